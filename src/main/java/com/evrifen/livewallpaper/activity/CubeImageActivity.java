/*
 * Lets the user replace each of six cube faces with a cropped photo from the gallery, and shows
 * Facebook and AdMob interstitials at points in the flow. onCreate starts both ads loading, binds
 * the views and shows the current face images. Tapping any of a face's three views records that
 * face number in the static Utility.photonumber and opens the picker. The picked image goes to
 * ImageEditActivity for a square crop, and the cropped file is decoded into Utility.tempBitmap.
 * saveimageAsyncTask then writes it through ImageStore and restarts this activity so the new face
 * appears, with the static Utility fields carrying the face number and bitmap between these steps.
 */
package com.evrifen.livewallpaper.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.util.AppConst;
import com.evrifen.livewallpaper.util.ImageStore;
import com.evrifen.livewallpaper.util.StorePreference;
import com.evrifen.livewallpaper.util.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CubeImageActivity extends TopParentActivity implements View.OnClickListener {


    /**
     * For each face n, the thumbnail ivCuben, the label btnCuben (a TextView bound from tvcuben)
     * and the container rlcuben all open the picker for that face.
     */
    ImageView ivCube1, ivCube2, ivCube3, ivCube4, ivCube5, ivCube6;
    String picstrings;
    Point deviceResolution;
    TextView btnCube1, btnCube2, btnCube3, btnCube4, btnCube5, btnCube6;
    RelativeLayout rlcube1, rlcube2, rlcube3, rlcube4, rlcube5, rlcube6;
    /**
     * outputStream and picfilepath are read and written only by saveBitmapToSDCard, which writes
     * into picfilepath.
     */
    OutputStream outputStream;
    File picfilepath;
    int picpos;
    static final int Code_Gallery = 3;
    StorePreference sPref;
    Toolbar toolbar;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);

    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }

    /**
     * interstitialAd is the Facebook Audience Network ad and mInterstitialAdMob is the AdMob one.
     * Both libraries name their class InterstitialAd, which is why the AdMob type is fully
     * qualified.
     */
    InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube_image);
        loadFBInterstitial();
        // mInterstitialAdMob must be assigned before loadAdmobAd runs, because that method loads
        // into this field.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        deviceResolution = getDeviceResolution();
        bindView();
        // init needs the toolbar and image views that bindView looks up, so these calls must stay
        // in this order.
        init();
        addListener();

    }

    /**
     * Creates the preference store, sets up the toolbar, and loads faces 1 to 6 from the path
     * ImageStore returns for each face number.
     */
    private void init() {
        sPref = new StorePreference(this);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(R.string.cube_image);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        setImageUrl(ImageStore.getPath(1), ivCube1);
        setImageUrl(ImageStore.getPath(2), ivCube2);
        setImageUrl(ImageStore.getPath(3), ivCube3);
        setImageUrl(ImageStore.getPath(4), ivCube4);
        setImageUrl(ImageStore.getPath(5), ivCube5);
        setImageUrl(ImageStore.getPath(6), ivCube6);
    }

    /**
     * Loads an image into iv with Glide and shows the loading drawable until it arrives. Disk and
     * memory caching are off, and the signature is the current time in milliseconds. Every call
     * therefore counts as a new key, so a file just rewritten at the same path is read again
     * rather than served from a cache.
     */
    public void setImageUrl(String url, ImageView iv) {

        Glide.with(CubeImageActivity.this).load(url)
                .placeholder(R.drawable.loading)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(iv);

    }

    /**
     * The back arrow does more than finish: it restarts MainMenuActivity in a cleared task, just
     * as onBackPressed does.
     */
    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent mainIntent = new Intent(CubeImageActivity.this, MainMenuActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
    }

    /**
     * All eighteen views share this activity as their listener, and onClick tells them apart by
     * id.
     */
    private void addListener() {

        btnCube1.setOnClickListener(this);
        btnCube2.setOnClickListener(this);
        btnCube4.setOnClickListener(this);
        btnCube3.setOnClickListener(this);
        btnCube5.setOnClickListener(this);
        btnCube6.setOnClickListener(this);

        ivCube1.setOnClickListener(this);
        ivCube2.setOnClickListener(this);
        ivCube3.setOnClickListener(this);
        ivCube4.setOnClickListener(this);
        ivCube5.setOnClickListener(this);
        ivCube6.setOnClickListener(this);


        rlcube1.setOnClickListener(this);
        rlcube2.setOnClickListener(this);
        rlcube3.setOnClickListener(this);
        rlcube4.setOnClickListener(this);
        rlcube5.setOnClickListener(this);
        rlcube6.setOnClickListener(this);


    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_cube_image);
        ivCube1 = (ImageView) findViewById(R.id.ivcube1);
        ivCube2 = (ImageView) findViewById(R.id.ivcube2);
        ivCube3 = (ImageView) findViewById(R.id.ivcube3);
        ivCube4 = (ImageView) findViewById(R.id.ivcube4);
        ivCube5 = (ImageView) findViewById(R.id.ivcube5);
        ivCube6 = (ImageView) findViewById(R.id.ivcube6);

        btnCube1 = (TextView) findViewById(R.id.tvcube1);
        btnCube2 = (TextView) findViewById(R.id.tvcube2);
        btnCube3 = (TextView) findViewById(R.id.tvcube3);
        btnCube4 = (TextView) findViewById(R.id.tvcube4);
        btnCube5 = (TextView) findViewById(R.id.tvcube5);
        btnCube6 = (TextView) findViewById(R.id.tvcube6);

        rlcube1 = (RelativeLayout) findViewById(R.id.rlcube1);
        rlcube2 = (RelativeLayout) findViewById(R.id.rlcube2);
        rlcube3 = (RelativeLayout) findViewById(R.id.rlcube3);
        rlcube4 = (RelativeLayout) findViewById(R.id.rlcube4);
        rlcube5 = (RelativeLayout) findViewById(R.id.rlcube5);
        rlcube6 = (RelativeLayout) findViewById(R.id.rlcube6);
    }

    /**
     * Display.getSize is missing on old platforms, where calling it throws NoSuchMethodError. The
     * catch then falls back to the older getWidth and getHeight.
     */
    @SuppressLint("NewApi")
    private Point getDeviceResolution() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();

        }
        return size;
    }


    /**
     * Starts the main menu in a cleared task, then lets super finish this activity.
     */
    @Override
    public void onBackPressed() {

        Intent mainIntent = new Intent(CubeImageActivity.this, MainMenuActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        super.onBackPressed();

    }


    /**
     * Sets the shared Utility.photonumber to the tapped face, 1 to 6, before opening the gallery;
     * the save task takes this static value when it is made to choose which face to write.
     */
    @Override
    public void onClick(View click) {
        switch (click.getId()) {
            case R.id.rlcube1:
                Utility.photonumber = 1;
                break;
            case R.id.ivcube1:
                Utility.photonumber = 1;

                break;
            case R.id.tvcube1:
                Utility.photonumber = 1;
                break;
            case R.id.rlcube2:
                Utility.photonumber = 2;
                break;
            case R.id.ivcube2:
                Utility.photonumber = 2;
                break;
            case R.id.tvcube2:
                Utility.photonumber = 2;
                break;
            case R.id.rlcube3:
                Utility.photonumber = 3;
                break;
            case R.id.ivcube3:
                Utility.photonumber = 3;
                break;
            case R.id.tvcube3:
                Utility.photonumber = 3;
                break;
            case R.id.rlcube4:
                Utility.photonumber = 4;
                break;
            case R.id.ivcube4:
                Utility.photonumber = 4;
                break;
            case R.id.tvcube4:
                Utility.photonumber = 4;
                break;
            case R.id.rlcube5:
                Utility.photonumber = 5;
                break;
            case R.id.ivcube5:
                Utility.photonumber = 5;
                break;
            case R.id.tvcube5:
                Utility.photonumber = 5;
                break;
            case R.id.rlcube6:
                Utility.photonumber = 6;
                break;
            case R.id.ivcube6:
                Utility.photonumber = 6;
                break;
            case R.id.tvcube6:
                Utility.photonumber = 6;
                break;


        }
        // Runs for every click. An id outside the switch leaves whatever face number was set last.
        openGallery();
    }


    /**
     * Writes bmp as a JPEG at quality 100 to filename inside picfilepath. Any exception is printed
     * and the method returns normally.
     */
    public void saveBitmapToSDCard(Bitmap bmp, String filename) {

        try {
            outputStream = new FileOutputStream(new File(picfilepath, filename));
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a cancelled result is ignored, and both handled request codes read from data.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Resolves the picked Uri to a file path, decodes it in ARGB_8888 into the shared
                // tempBitmap, and passes the path to ImageEditActivity with aspect 3:3, a square
                // crop, under request 1112. Any exception here is swallowed, and the method
                // returns without reloading the screen.
                case 1001:
                    try {
                        Utility.createApplicationFolder();
                        Uri selectedImage = data.getData();
                        String picpath = Utility.getPath(CubeImageActivity.this, selectedImage);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Utility.tempBitmap = BitmapFactory.decodeFile(picpath, options);
                        Intent cropIntent = new Intent(getApplicationContext(), ImageEditActivity.class);
                        cropIntent.putExtra("image-path", picpath);
                        cropIntent.putExtra("aspectX", 3);
                        cropIntent.putExtra("aspectY", 3);
                        startActivityForResult(cropIntent, 1112);
                        ShowGoogleInterstitial();
                    } catch (Exception e) {

                    }
                    return;
                // 1003 breaks out of the switch and so reaches the reload below, while the other
                // cases return before it.
                case 1003:
                    break;
                case 1112:
                    // The editor returns the cropped file's path in the same "image-path" extra.
                    // When the path is null, nothing is saved.
                    String imagePath = data.getStringExtra("image-path");
                    if (imagePath == null) {
                        return;
                    }
                    Bitmap b = BitmapFactory.decodeFile(imagePath);
                    // Converted to RGB_565 before saving; the save task takes this static copy
                    // when it is made.
                    Utility.tempBitmap = b.copy(Bitmap.Config.RGB_565, false);
                    saveimageAsyncTask myTask = new saveimageAsyncTask();
                    myTask.execute();
                    // The task reloads this screen once the save is done.
                    return;
                default:
                    return;
            }
            // reload this screen without transition animations
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Creates a Facebook interstitial with the unit id from resources and starts loading it. Every
     * listener callback is empty, so nothing reacts to a failed load.
     */
    private void loadFBInterstitial() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }


    /**
     * Shows the Facebook ad only if it has loaded, then creates and loads a new one for the next
     * save.
     */
    private void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            loadFBInterstitial();
        }
    }

    /**
     * Builds the AdMob interstitial without loading it. Closing the ad calls loadAdmobAd so that
     * another one is being fetched.
     */
    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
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


    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called right after the cropper is launched. It does nothing if no AdMob ad has loaded yet.
     */
    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    /**
     * Shows a non-cancelable progress dialog, writes the face on a worker thread, and then reloads
     * the screen on the main thread.
     */
    class saveimageAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        // This save's face and image, kept should another pick change the shared ones meanwhile
        final int photonumber = Utility.photonumber;
        final Bitmap tempBitmap = Utility.tempBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(CubeImageActivity.this);
            pd.setMessage(getResources().getString(R.string.please_wait_));
            pd.setCancelable(false);
            pd.show();

            // Deletes the old face file in the cube folder before the write starts; for example,
            // face 3 gives IMAGE_PREFIX + "3.jpg" under APP_CUBE_FOLDER. This step runs on the
            // main thread.
            File cubeFile = new File(AppConst.Path.APP_CUBE_FOLDER + File.separator
                    + AppConst.Files.IMAGE_PREFIX + photonumber
                    + ".jpg");
            if (cubeFile.exists()) {
                cubeFile.delete();
            }

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Makes sure the app folder exists, then clears and recreates the folder ImageStore
            // keeps for this face. It saves the bitmap after resizing it with 512 as the size
            // argument.
            Utility.createApplicationFolder();
            ImageStore.deleteFolder(photonumber);
            ImageStore.mkdirFolder(photonumber);
            ImageStore.saveImage(
                    photonumber,
                    ImageStore.getResizedBitmap(
                            tempBitmap, 512));

            // Asks the media scanner to index the saved file under FOLDER_IMAGE1. The completion
            // listener is empty, and the task does not wait for the scan to finish.
            MediaScannerConnection.scanFile(
                    CubeImageActivity.this,
                    new String[]{AppConst.Folders.FOLDER_IMAGE1 + File.separator
                            + AppConst.Files.IMAGE_PREFIX + photonumber
                            + ".jpg"},
                    null, new MediaScanCompletedListener());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();

            // Restarts this activity from its own intent with no animations so that init reloads
            // every face. The time-based Glide signature makes the new file show, and the Facebook
            // ad is shown between the restart and the second animation override.
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            showFBInterstitial();
            overridePendingTransition(0, 0);

        }

        class MediaScanCompletedListener implements
                MediaScannerConnection.OnScanCompletedListener {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        }
    }
}
