package com.evrifen.livewallpaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.util.ImageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CubeImageActivityTest {

    /** A 300x200 picture in the gallery, as a file Uri. */
    private static Intent pickedImage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Taps face 4 and hands back the gallery's result; returns the editor's intent, if any. */
    private static Intent pick(CubeImageActivity screen, int resultCode) throws Exception {
        screen.findViewById(R.id.ivcube4).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        shadowOf(screen).receiveResult(gallery.intent, resultCode, pickedImage());
        ShadowActivity.IntentForResult editor = shadowOf(screen).getNextStartedActivityForResult();
        return editor == null ? null : editor.intent;
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void pickedImageIsCroppedSavedOnTheTappedFaceAndShown() throws Exception {
        final File face4 = new File(ImageStore.getPath(4));
        face4.delete();
        CubeImageActivity screen = Robolectric.setupActivity(CubeImageActivity.class);
        Intent editorIntent = pick(screen, Activity.RESULT_OK);
        assertEquals(ImageEditActivity.class.getName(), editorIntent.getComponent().getClassName());

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, editorIntent).setup().get();
        editor.findViewById(R.id.btnsave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getStringExtra("image-path"));
        assertEquals(200, crop.getWidth());
        assertEquals(200, crop.getHeight());

        shadowOf(screen).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The screen stays while the save runs, then reloads once
        assertFalse(screen.isFinishing());
        waitFor(screen::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(face4.getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());

        Intent reload = shadowOf(screen).getNextStartedActivity();
        int reloads = 0;
        for (Intent next = reload; next != null; next = shadowOf(screen).getNextStartedActivity()) {
            reloads += next.filterEquals(screen.getIntent()) ? 1 : 0;
        }
        assertEquals(1, reloads);
        final ImageView shown = (ImageView) Robolectric.buildActivity(CubeImageActivity.class, reload).setup().get()
                .findViewById(R.id.ivcube4);
        // Glide shows the saved file in place of the loading placeholder
        waitFor(() -> shown.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void cancelledPickOrEditChangesNoFace() throws Exception {
        File face4 = new File(ImageStore.getPath(4));
        face4.delete();
        CubeImageActivity screen = Robolectric.setupActivity(CubeImageActivity.class);
        assertNull(pick(screen, Activity.RESULT_CANCELED));

        Intent editorIntent = pick(screen, Activity.RESULT_OK);
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, editorIntent).setup().get();
        editor.findViewById(R.id.btncancel).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        shadowOf(screen).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(face4.exists());
        assertFalse(screen.isFinishing());
    }
}
