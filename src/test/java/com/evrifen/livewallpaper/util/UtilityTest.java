/*
 * Robolectric tests for two helpers. Utility.getPath turns a picked image Uri into a file path,
 * and ImageStore.getResizedBitmap scales a bitmap to a size limit. A stub provider registered
 * under the media authority answers the gallery lookups, so both file and content Uris run without
 * a real gallery.
 */
package com.evrifen.livewallpaper.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /** A gallery holding one picture, row 7, at /sdcard/DCIM/seven.jpg. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow needs one value per projected column, so this one-value row fits
            // a single-column query; any id other than 7 yields an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/seven.jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPathIsTheFilesOwnOrTheGallerysDataColumn() {
        // Registering under MediaStore.AUTHORITY routes queries on the external images Uri to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Uri pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // A file Uri gives back its own path with the space intact; row 7 gives the stored data
        // path, and row 8, having no row, gives null.
        assertEquals("/sdcard/a b.jpg", Utility.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(new java.io.File("/sdcard/a b.jpg"))));
        assertEquals("/sdcard/DCIM/seven.jpg", Utility.getPath(RuntimeEnvironment.getApplication(), Uri.withAppendedPath(pictures, "7")));
        assertNull(Utility.getPath(RuntimeEnvironment.getApplication(), Uri.withAppendedPath(pictures, "8")));
    }

    @Test
    public void imagesFitTheirLongerSideToTheLimit() {
        // A 300 by 200 image at limit 512 scales by 512/300, so its height of 200 becomes 341.3,
        // kept as 341. A 200 by 400 image scales by 512/400, giving a width of 256, so small
        // images are enlarged too.
        Bitmap wide = ImageStore.getResizedBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888), 512);
        assertEquals(512, wide.getWidth());
        assertEquals(341, wide.getHeight());
        Bitmap tall = ImageStore.getResizedBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 512);
        assertEquals(256, tall.getWidth());
        assertEquals(512, tall.getHeight());
    }
}
