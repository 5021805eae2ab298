/*
 * Base activity for the app's screens. On creation it loads a Facebook interstitial, makes the
 * system bars translucent and lays a colored strip over the status bar. It then reads the stored
 * style color and language from ConfigurationManager to pick a theme and locale. getStyle maps
 * that color to one of six themes, with purple when nothing matches, and setColor uses it to style
 * a dialog that stores a newly tapped color and restarts the main menu. Every lifecycle callback
 * also forwards to registered LifeCycleListener objects.
 */
package com.evrifen.livewallpaper.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.style.ConfigurationManager;
import com.evrifen.livewallpaper.style.ThemeColorUtils;
import com.evrifen.livewallpaper.style.ThemeEPreferences;
import com.evrifen.livewallpaper.util.Utility;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

@SuppressLint("NewApi")
public abstract class TopParentActivity extends AppCompatActivity{
    /**
     * Created in initTop; public so subclasses can read settings after onCreate.
     */
    public ConfigurationManager configurationManager;
    /**
     * Stored style color, 0 until initTop runs, so the strip's first background in onCreate uses 0
     * and is replaced by changeColor.
     */
    int currentColor;
    boolean isSupported = false;
    TextView statusBarView;
    ThemeEPreferences ePref;
    /**
     * Static, so it holds the tag of the last confirmed color across all instances of this class.
     */
    public static String currentColorVal;
    /**
     * Replaced with a fresh ad in showFBInterstitial each time one is shown.
     */
    InterstitialAd interstitialAd;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts here, so showFBInterstitial only finds a loaded ad if it has had time to
        // arrive since this screen was created.
        loadFBInterstitial();
        for (LifeCycleListener listener : mListeners) {
            listener.onActivityCreated(this);
        }
        // From KitKat on, the translucent flags let content draw behind the system bars, and a
        // TextView as tall as the status bar is added to the decor view to paint a solid color
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            statusBarView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, Utility.getStatusBarHeight(this));
            statusBarView.setBackgroundColor(currentColor);
            statusBarView.setLayoutParams(layoutParams);
            ((ViewGroup) this.getWindow().getDecorView()).addView(statusBarView);
        }
        // initTop must run before setStyle and changeColor, because it loads currentColor and the
        // configuration they use.
        initTop();
        setStyle(currentColor);
        changeColor(currentColor);
    }

    /**
     * Initializes ConfigurationManager once per instance, caches the stored style color, and
     * applies the stored language as the default locale and the resources' configuration, so
     * strings loaded afterwards use that language.
     */
    private void initTop(){

        ePref = ThemeEPreferences.getInstance(this);
        if (configurationManager ==null) {
            ConfigurationManager.Init(this);
            configurationManager = ConfigurationManager.getInstance();
        }
        this.currentColor = configurationManager.getStyleColor();

        Locale locale = new Locale(configurationManager.getLanguage());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

    }
    /**
     * Paints the status strip with the current theme's primary-dark color, which is why it runs
     * after setStyle; below KitKat no strip exists and nothing happens.
     */
    private void changeColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBarView.setBackgroundColor(ThemeColorUtils.getColorPrimaryDark(this));
        }
    }
    /**
     * Picks the theme whose 500 color equals the stored one exactly, with purple for an unknown
     * color. Colors are compared as packed ints, so a stored color with a different alpha matches
     * nothing.
     */
    private void setStyle(int color) {
        if (color == getResources().getColor(R.color.black_500)) {
            setTheme(R.style.AppTheme_Black);
        } else if ((color == getResources().getColor(R.color.green_500))) {
            setTheme(R.style.AppTheme_Green);
        } else if (color == getResources().getColor(R.color.red_500)) {
            setTheme(R.style.AppTheme_red);
        } else if (color == getResources().getColor(R.color.blue_500)) {
            setTheme(R.style.AppTheme_blue);
        } else if (color == getResources().getColor(R.color.orange_500)) {
            setTheme(R.style.AppTheme_orange);
        } else if (color == getResources().getColor(R.color.purple_500)) {
            setTheme(R.style.AppTheme_purple);
        } else {
            setTheme(R.style.AppTheme_purple);
        }
    }
    /**
     * Same mapping as setStyle but returns the style id instead of applying it; it calls
     * ConfigurationManager.Init each time, so it works with just a Context.
     */
    public static int getStyle(Context context) {
        int style = 0;
        ConfigurationManager.Init(context);
        int color = ConfigurationManager.getInstance().getStyleColor();
        if (color == context.getResources().getColor(R.color.black_500)) {
            style = R.style.AppTheme_Black;
        } else if (color == context.getResources().getColor(R.color.green_500)) {
            style = R.style.AppTheme_Green;
        } else if (color == context.getResources().getColor(R.color.red_500)) {
            style = R.style.AppTheme_red;
        } else if (color == context.getResources().getColor(R.color.blue_500)) {
            style = R.style.AppTheme_blue;
        } else if (color == context.getResources().getColor(R.color.orange_500)) {
            style = R.style.AppTheme_orange;
        } else if (color == context.getResources().getColor(R.color.purple_500)) {
            style = R.style.AppTheme_purple;
        } else {
            style = R.style.AppTheme_purple;
        }
        return style;
    }

    /**
     * Click entry point for color views: the tapped view's tag must hold a string Color.parseColor
     * accepts, such as "#FF0000", or parsing throws IllegalArgumentException.
     */
    public void onColorClicked(View v) {
        setColor(v);
    }

    @Override
    protected  void onResume(){
        super.onResume();

        for (LifeCycleListener listener : mListeners) {
            listener.onActivityResumed(this);
        }
    }

    private void setColor(final View v) {

        AlertDialog.Builder builder = null;

        // The dialog style follows the current theme; getStyle reloads the stored color for each
        // comparison, and an unmatched style falls back to the blue dialog.
        if (getStyle(this)== R.style.AppTheme_Black) {
            builder = new AlertDialog.Builder(this,R.style.app_dialog_black);
        }else if (getStyle(this)== R.style.AppTheme_blue){
            builder = new AlertDialog.Builder(this,R.style.app_dialog_blue);
        }else if (getStyle(this)== R.style.AppTheme_Green){
            builder = new AlertDialog.Builder(this,R.style.app_dialog_green);
        }else if (getStyle(this)== R.style.AppTheme_orange){
            builder = new AlertDialog.Builder(this,R.style.app_dialog_orange);
        }else if (getStyle(this)== R.style.AppTheme_purple){
            builder = new AlertDialog.Builder(this,R.style.app_dialog_purple);
        }else if (getStyle(this)== R.style.AppTheme_red){
            builder = new AlertDialog.Builder(this,R.style.app_dialog_red);
        }else{
            builder = new AlertDialog.Builder(this,R.style.app_dialog_blue);
        }
        builder.setTitle(getResources().getString(R.string.theme));
        builder.setMessage(getResources().getString(R.string.theme_message));
        builder.setPositiveButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new color is saved, then the task is cleared and the main menu
                        // restarted so screens are recreated with the new theme; the interstitial
                        // shows only if it had already loaded.
                        configurationManager.setStyleColor(Color.parseColor(v.getTag()
                                .toString()));
                        currentColorVal= v.getTag().toString();
                        overridePendingTransition(R.anim.activity_open_translate,
                                R.anim.activity_close_translate);
                        Intent iMainMenu = new Intent(TopParentActivity.this, MainMenuActivity.class);
                        iMainMenu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(iMainMenu);
                        showFBInterstitial();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
    /**
     * Looks for a running service by comparing fully qualified class names; Integer.MAX_VALUE asks
     * for every running service the system reports.
     */
    public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        for (LifeCycleListener listener : mListeners) {
            listener.onActivityPaused(this);
        }
    }

    /**
     * Mirrors the activity lifecycle; each method receives the activity whose callback fired.
     */
    public interface LifeCycleListener {
        public void onActivityCreated(TopParentActivity activity);
        public void onActivityDestroyed(TopParentActivity activity);
        public void onActivityStarted(TopParentActivity activity);
        public void onActivityStopped(TopParentActivity activity);
        public void onActivityPaused(TopParentActivity activity);
        public void onActivityResumed(TopParentActivity activity);
    }

    /**
     * Empty implementation so a listener overrides only the callbacks it needs.
     */
    public static class LifeCycleAdapter implements LifeCycleListener {

        public void onActivityCreated(TopParentActivity activity) {}
        public void onActivityDestroyed(TopParentActivity activity) {}
        public void onActivityStarted(TopParentActivity activity) {}
        public void onActivityStopped(TopParentActivity activity) {}
        public void onActivityPaused(TopParentActivity activity) {}
        public void onActivityResumed(TopParentActivity activity) {}
    }
    /**
     * Notified in insertion order by each lifecycle override, always after the super call.
     */
    private final ArrayList<LifeCycleListener> mListeners = new ArrayList<LifeCycleListener>();
    public void addLifeCycleListener(LifeCycleListener listener) {

        // A listener equal to one already registered is ignored, so each is notified once per
        // event.
        if (mListeners.contains(listener)) return;

        mListeners.add(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        // Removes one matching entry; removing an unregistered listener does nothing.
        mListeners.remove(listener);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        for (LifeCycleListener listener : mListeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onStart() {

        super.onStart();

        for (LifeCycleListener listener : mListeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        for (LifeCycleListener listener : mListeners) {
            listener.onActivityStopped(this);
        }
    }

    /**
     * Builds a new Facebook interstitial and starts loading it; the listener callbacks are empty,
     * so a failed load leaves isAdLoaded false and showFBInterstitial skips the ad.
     */
    private void loadFBInterstitial(){
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only if loaded, then at once replaces the field with a new ad that starts
     * loading for the next time.
     */
    private void showFBInterstitial(){
        if(interstitialAd!=null){
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                loadFBInterstitial();
            }
        }
    }
}
