/*
 * Lets the user pick three wallpaper options (background rotation, cube motion and cube size) and
 * saves each choice to StorePreference the moment its radio button is clicked. onCreate builds and
 * loads an AdMob interstitial and binds the views. Then init reads the stored values to check the
 * matching buttons and size the cube preview, and addListener wires the clicks. The preview is a
 * tinted drawable whose edge is a share of the screen width. Leaving through Done or the toolbar
 * arrow restarts MainMenuActivity in a cleared task, and Done also shows the interstitial if one
 * has loaded.
 */
package com.evrifen.livewallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.style.ThemeColorUtils;
import com.evrifen.livewallpaper.util.AppConst;
import com.evrifen.livewallpaper.util.StorePreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends TopParentActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView tvDone;
    RadioButton rbtnyes,rbtnno,rbtnnone,rbtnspin,rbtnbounce,rbtnsmall,rbtnmedium;
    /**
     * Stored values read once in init to set the initial radio state; clicks write to
     * StorePreference directly and do not update these fields.
     */
    String bgRotate,cubeRotate,cubeSize;
    StorePreference sPref;
    ImageView ivCube;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Shared by loadAdmobAd, the close listener and ShowGoogleInterstitial, so it must be assigned
     * before the first load.
     */
    InterstitialAd mInterstitialAdMob;
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The field is assigned before loadAdmobAd runs, since that method loads through it;
        // bindView must come before init and addListener because both use the bound views.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        bindView();
        init();
        addListener();
    }

    public void bindView(){
        toolbar=(Toolbar)findViewById(R.id.toolbar_setting);
        tvDone=(TextView)findViewById(R.id.tvsave_setting);
        ivCube=(ImageView)findViewById(R.id.ivcube);
        rbtnsmall=(RadioButton)findViewById(R.id.rbtnsmall);
        rbtnmedium=(RadioButton)findViewById(R.id.rbtnmedium);
        rbtnnone=(RadioButton)findViewById(R.id.rbtnnone);
        rbtnspin=(RadioButton)findViewById(R.id.rbtnspin);
        rbtnbounce=(RadioButton)findViewById(R.id.rbtnbounce);

        rbtnyes=(RadioButton)findViewById(R.id.rbtnyes);
        rbtnno=(RadioButton)findViewById(R.id.rbtnno);
    }

    /** Creates the full screen ad, which reloads itself once closed */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd mInterstitialAdMob=new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));

        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each close so a later Done tap can find a loaded one.
                loadAdmobAd();
            }
        });

        return mInterstitialAdMob;
    }

    private void loadAdmobAd(){
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Shows the ad only when it has finished loading; otherwise the call does nothing and no
     * request is queued.
     */
    private void ShowGoogleInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAdMob != null) {
            if (mInterstitialAdMob.isLoaded()) {
                mInterstitialAdMob.show();
            }
        }
    }

    public void init(){

        sPref=new StorePreference(this);
        toolbar.setTitle("Setting");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

        bgRotate= sPref.getString(StorePreference.BACKGROUND_ROTATED);
        cubeRotate=sPref.getString(StorePreference.CUBE_ROTATED);
        cubeSize=sPref.getString(StorePreference.CUBE_SIZE);


        // Each stored value picks its radio button; a value matching none of the known constants
        // falls back to the default: background rotation yes, cube motion bounce, size medium.
        if(bgRotate.equals(AppConst.Background_Rotated.YES)){
            rbtnyes.setChecked(true);
        }else if(bgRotate.equals(AppConst.Background_Rotated.NO)){
            rbtnno.setChecked(true);
        }else{
            rbtnyes.setChecked(true);
        }

        if(cubeRotate.equals(AppConst.Cube_Rotated.NONE)){
            rbtnnone.setChecked(true);
        }else if(cubeRotate.equals(AppConst.Cube_Rotated.BOUNCE)){
            rbtnbounce.setChecked(true);
        }else if(cubeRotate.equals(AppConst.Cube_Rotated.SPIN)){
            rbtnspin.setChecked(true);
        }else{
            rbtnbounce.setChecked(true);
        }


        // The size choice also resizes the preview, so the checked button and the cube's pixel
        // size agree from the start.
        if(cubeSize.equals(AppConst.Cube.SMALL)){
            rbtnsmall.setChecked(true);
            changeCubeSize("S");
        }else if(cubeSize.equals(AppConst.Cube.MEDIUM)){
            rbtnmedium.setChecked(true);
            changeCubeSize("M");
        }else{
            rbtnmedium.setChecked(true);
            changeCubeSize("M");
        }
        // The preview is tinted after it is sized, with the theme's accent color.
        ivCube.setImageDrawable(setCubeColor());
    }

    public void addListener(){
            rbtnyes.setOnClickListener(this);
            rbtnno.setOnClickListener(this);

            rbtnnone.setOnClickListener(this);
            rbtnspin.setOnClickListener(this);
            rbtnbounce.setOnClickListener(this);

            rbtnsmall.setOnClickListener(this);
            rbtnmedium.setOnClickListener(this);

            // Done saves nothing itself, since each radio click has already stored its value; it
            // restarts the main menu in a cleared task, then tries the interstitial.
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainIntent=new Intent(SettingActivity.this,MainMenuActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every activity in the task, including this
                    // one, so Back from the main menu does not return here.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(mainIntent);
                    ShowGoogleInterstitial();


                }
            });

        // The back arrow leaves the same way as Done but shows no ad.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent=new Intent(SettingActivity.this,MainMenuActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(mainIntent);
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

    }
    /**
     * SRC_ATOP paints the accent color only where the drawable has pixels, keeping its transparent
     * parts clear.
     */
    private Drawable setCubeColor(){
        int color=ThemeColorUtils.getColorAccent(this);
        Drawable drawable = getResources().getDrawable(R.drawable.cubecolor);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        return drawable;
    }
    /**
     * Handles the seven radio buttons registered in addListener; each click writes its constant at
     * once, and only the size buttons change anything on this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbtnsmall:
                sPref.setString(StorePreference.CUBE_SIZE,AppConst.Cube.SMALL);
                changeCubeSize("S");
                break;
            case R.id.rbtnmedium:
                sPref.setString(StorePreference.CUBE_SIZE,AppConst.Cube.MEDIUM);
                changeCubeSize("M");
                break;
            case R.id.rbtnnone:
                sPref.setString(StorePreference.CUBE_ROTATED,AppConst.Cube_Rotated.NONE);
                break;
            case R.id.rbtnspin:
                sPref.setString(StorePreference.CUBE_ROTATED,AppConst.Cube_Rotated.SPIN);
                break;
            case R.id.rbtnbounce:
                sPref.setString(StorePreference.CUBE_ROTATED,AppConst.Cube_Rotated.BOUNCE);
                break;
            case R.id.rbtnyes:
                sPref.setString(StorePreference.BACKGROUND_ROTATED,AppConst.Background_Rotated.YES);
                break;
            case R.id.rbtnno:
                sPref.setString(StorePreference.BACKGROUND_ROTATED,AppConst.Background_Rotated.NO);
                break;
        }

    }

    /**
     * Sizes the preview square in hundredths of the screen width, computed with integer division.
     * For a 1080-pixel-wide screen widthUnit is 10, so S gives 420, M 450 and L 500 pixels; 1079
     * pixels also gives a unit of 10. Any other code leaves the size at 0.
     */
    public void changeCubeSize(String sSize) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthUnit = displaymetrics.widthPixels / 100;

        int setSize = 0;

        if (sSize.equals("S")) {
            setSize = widthUnit * 42;
        }
        if (sSize.equals("M")) {
            setSize = widthUnit * 45;
        }
        if (sSize.equals("L")) {
            setSize = widthUnit * 50;
        }
        ivCube.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // New LinearLayout params replace the old ones, which assumes the preview sits inside a
        // LinearLayout.
        LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(
                setSize, setSize);
        ivCube.setLayoutParams(vp);
        ivCube.setMinimumWidth(setSize);
        ivCube.setMinimumHeight(setSize);
    }
}
