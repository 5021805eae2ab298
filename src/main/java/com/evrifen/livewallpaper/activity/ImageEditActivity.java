package com.evrifen.livewallpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.util.AppConst;
import com.evrifen.livewallpaper.util.Utility;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picked image (Utility.tempBitmap) around its centre to aspectX:aspectY. Save writes
 * the crop to the temp folder and returns its path as "image-path"; cancel or back returns
 * RESULT_CANCELED.
 */
public class ImageEditActivity extends TopParentActivity implements View.OnClickListener {
    ImageView ivEdit;
    Button btnSave, btnCancel;
    Bitmap cropBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        bindView();
        if (Utility.tempBitmap == null) {
            // Nothing could be decoded from the picked file, so there is nothing to crop.
            finish();
            return;
        }
        init();
        addListener();
    }

    private void bindView() {
        ivEdit = (ImageView) findViewById(R.id.ivedit);
        btnSave = (Button) findViewById(R.id.btnsave);
        btnCancel = (Button) findViewById(R.id.btncancel);
    }

    private void init() {
        Bitmap source = Utility.tempBitmap;
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        int width = source.getWidth();
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * aspectX / aspectY;
        }
        cropBitmap = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        ivEdit.setImageBitmap(cropBitmap);
    }

    private void addListener() {
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsave:
                saveCrop();
                break;
            case R.id.btncancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void saveCrop() {
        File file = new File(AppConst.Path.APP_TEMP_FOLDER, AppConst.Files.TEMP_IMG);
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            setResult(RESULT_OK, new Intent().putExtra("image-path", file.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
