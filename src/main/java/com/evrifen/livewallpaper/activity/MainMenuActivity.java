package com.evrifen.livewallpaper.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.service.CubeLaucher;

/**
 * Start screen: leads to the cube image, background, setting and theme screens, and to the
 * system's live wallpaper preview of the cube.
 */
public class MainMenuActivity extends TopParentActivity implements View.OnClickListener {
    Toolbar toolbar;
    Button btnCubeImage, btnBackground, btnSetting, btnTheme, btnSetWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        bindView();
        addListener();
    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main_menu);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        btnCubeImage = (Button) findViewById(R.id.btncubeimage);
        btnBackground = (Button) findViewById(R.id.btnbackground);
        btnSetting = (Button) findViewById(R.id.btnsetting);
        btnTheme = (Button) findViewById(R.id.btntheme);
        btnSetWallpaper = (Button) findViewById(R.id.btnsetwallpaper);
    }

    private void addListener() {
        btnCubeImage.setOnClickListener(this);
        btnBackground.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnTheme.setOnClickListener(this);
        btnSetWallpaper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btncubeimage:
                startActivity(new Intent(this, CubeImageActivity.class));
                break;
            case R.id.btnbackground:
                startActivity(new Intent(this, BackGroundActivity.class));
                break;
            case R.id.btnsetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btntheme:
                startActivity(new Intent(this, ThemeActivity.class));
                break;
            case R.id.btnsetwallpaper:
                Intent preview = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                preview.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, CubeLaucher.class));
                startActivity(preview);
                break;
        }
    }
}
