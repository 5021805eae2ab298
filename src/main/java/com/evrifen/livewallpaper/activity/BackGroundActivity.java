/*
 * Lets the user pick one of fifteen background thumbnails, save that choice and go back to the
 * main menu, with an AdMob interstitial shown along the way. onCreate builds the interstitial and
 * starts loading it, creates the preference store, binds the fifteen ImageViews, and only then
 * attaches this activity as their click listener. A tap goes through onClick, which maps the view
 * id to a number string from "1" to "15" and stores it through setBackgroundImage. It then shows
 * the interstitial if one has finished loading. setBackgroundImage restarts MainMenuActivity in a
 * fresh task, and closing the ad makes its listener request the next one.
 */
package com.evrifen.livewallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.util.StorePreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BackGroundActivity extends TopParentActivity implements View.OnClickListener {

    private int id;
    Toolbar toolbar;
    StorePreference sPref;
    /**
     * Fifteen thumbnail views: wallbacksN is bound to R.id.wallbacksN, and its number N is the
     * value stored as the background choice when it is tapped.
     */
    ImageView wallbacks1, wallbacks2, wallbacks3, wallbacks4, wallbacks5, wallbacks6, wallbacks7, wallbacks8, wallbacks9, wallbacks10, wallbacks11, wallbacks12, wallbacks13, wallbacks14, wallbacks15;


    /**
     * A single AdMob interstitial serves the whole activity. It is loaded in onCreate and
     * requested again each time it is closed.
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


    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_custom);
        // The ad object must exist before loadAdmobAd runs, because that method calls loadAd on
        // this field directly.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
        // sPref has to be ready before any tap, because setBackgroundImage writes through it.
        sPref = new StorePreference(this);
        // Views must be bound before addListener, which calls setOnClickListener on every
        // wallbacks field.
        bindView();
        init();
        addListener();

    }

    /**
     * Sets up the toolbar from the layout with a white title, a back-arrow icon and a navigation
     * click that only finishes this activity. It must run after setContentView so that
     * findViewById can find the toolbar.
     */
    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_background);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(R.string.background);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
    }

    private void addListener() {
        wallbacks1.setOnClickListener(this);
        wallbacks2.setOnClickListener(this);
        wallbacks3.setOnClickListener(this);
        wallbacks4.setOnClickListener(this);
        wallbacks5.setOnClickListener(this);
        wallbacks6.setOnClickListener(this);
        wallbacks7.setOnClickListener(this);
        wallbacks8.setOnClickListener(this);
        wallbacks9.setOnClickListener(this);
        wallbacks10.setOnClickListener(this);
        wallbacks11.setOnClickListener(this);
        wallbacks12.setOnClickListener(this);
        wallbacks13.setOnClickListener(this);
        wallbacks14.setOnClickListener(this);
        wallbacks15.setOnClickListener(this);

    }

    /**
     * The casts assume each id in activity_bg_custom is an ImageView. An id missing from the
     * layout leaves a null field, and addListener then fails when it calls setOnClickListener on
     * it.
     */
    private void bindView() {
        wallbacks1 = (ImageView) findViewById(R.id.wallbacks1);
        wallbacks2 = (ImageView) findViewById(R.id.wallbacks2);
        wallbacks3 = (ImageView) findViewById(R.id.wallbacks3);
        wallbacks4 = (ImageView) findViewById(R.id.wallbacks4);
        wallbacks5 = (ImageView) findViewById(R.id.wallbacks5);
        wallbacks6 = (ImageView) findViewById(R.id.wallbacks6);
        wallbacks7 = (ImageView) findViewById(R.id.wallbacks7);
        wallbacks8 = (ImageView) findViewById(R.id.wallbacks8);
        wallbacks9 = (ImageView) findViewById(R.id.wallbacks9);
        wallbacks10 = (ImageView) findViewById(R.id.wallbacks10);
        wallbacks11 = (ImageView) findViewById(R.id.wallbacks11);
        wallbacks12 = (ImageView) findViewById(R.id.wallbacks12);
        wallbacks13 = (ImageView) findViewById(R.id.wallbacks13);
        wallbacks14 = (ImageView) findViewById(R.id.wallbacks14);
        wallbacks15 = (ImageView) findViewById(R.id.wallbacks15);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Back-arrow handler: it closes this screen without storing anything and returns to whatever
     * is beneath it in the task.
     */
    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }


    @Override
    public void onClick(View clickid) {

        // Each case stores the thumbnail's number as text and then tries to show the ad; for
        // example, a tap on wallbacks7 stores "7". Ids outside the fifteen match no case and do
        // nothing. The ad call runs after setBackgroundImage has already started MainMenuActivity.
        switch (clickid.getId()) {

            case R.id.wallbacks1:
                setBackgroundImage("1");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks2:
                setBackgroundImage("2");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks3:
                setBackgroundImage("3");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks4:
                setBackgroundImage("4");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks5:
                setBackgroundImage("5");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks6:
                setBackgroundImage("6");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks7:
                setBackgroundImage("7");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks8:
                setBackgroundImage("8");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks9:
                setBackgroundImage("9");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks10:
                setBackgroundImage("10");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks11:
                setBackgroundImage("11");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks12:
                setBackgroundImage("12");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks13:
                setBackgroundImage("13");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks14:
                setBackgroundImage("14");
                ShowGoogleInterstitial();
                break;
            case R.id.wallbacks15:
                setBackgroundImage("15");
                ShowGoogleInterstitial();
                break;


        }

    }

    /**
     * Builds the AdMob interstitial with the unit id from resources but neither loads nor shows
     * it. Closing the ad calls loadAdmobAd so that a fresh ad can be ready for the next tap; the
     * loaded and opened callbacks are empty.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }


    /**
     * Starts an asynchronous load. isLoaded stays false until the load completes, so taps made
     * before then show no ad.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only when one is loaded; otherwise the tap goes on with no ad.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Saves the choice under StorePreference.IMG_BACKGROUND, confirms it with a long toast on the
     * application context, and then moves to the main menu. onClick passes the bare number as
     * text, from "1" to "15".
     */
    public void setBackgroundImage(String text) {

        sPref.setString(StorePreference.IMG_BACKGROUND, text);
        Toast.makeText(getApplicationContext(),
                R.string.background_change_successfully, Toast.LENGTH_LONG)
                .show();
        id = 101;

        loadMainMenuActivity();

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK empties the current task
     * before MainMenuActivity starts. This screen is therefore removed rather than left on the
     * back stack.
     */
    private void loadMainMenuActivity() {
        Intent mainMenuIntent = new Intent(BackGroundActivity.this,
                MainMenuActivity.class);
        mainMenuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainMenuIntent);
    }


}
