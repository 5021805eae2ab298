/*
 * Robolectric tests for the cube live wallpaper: the CubeLaucher service's GL engine and the
 * WallpaperRenderer it installs. One helper fakes the device's OpenGL ES version before the
 * service starts, so the engine can be checked with and without a renderer. Another stores cube
 * size and motion settings, then builds a renderer and draws one frame. Renderer tests read the
 * size, background and model matrices it exposes, advancing the clock to see what moves between
 * frames, and check the face images it writes on surface creation.
 */
package com.evrifen.livewallpaper.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.evrifen.livewallpaper.util.ImageStore;
import com.evrifen.livewallpaper.util.StorePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Hands back the engine through the one-slot array and returns the service. reqGlEsVersion
     * keeps the major version in the high 16 bits, so 0x20000 means ES 2.0 and 0x10001 means ES
     * 1.1; it is set before the service and its engine are created.
     */
    private CubeLaucher startEngine(int glEsVersion, WallpaperService.Engine[] engineOut) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        CubeLaucher service = Robolectric.setupService(CubeLaucher.class);
        engineOut[0] = service.onCreateEngine();
        engineOut[0].onCreate(engineOut[0].getSurfaceHolder());
        return service;
    }

    @Test
    public void engineOnEs2SetsTheRendererAndRunsThroughVisibilityAndDestroy() {
        WallpaperService.Engine[] engine = new WallpaperService.Engine[1];
        CubeLaucher service = startEngine(0x20000, engine);
        // A preview engine opened and closed beside the active one leaves the active one's view running
        WallpaperGLSurfaceService.GLEngine preview = (WallpaperGLSurfaceService.GLEngine) service.onCreateEngine();
        preview.onCreate(preview.getSurfaceHolder());
        preview.onDestroy();
        WallpaperGLSurfaceService.GLEngine active = (WallpaperGLSurfaceService.GLEngine) engine[0];

        // hasRenderer must agree with the view's mRenderer field, read by reflection, which must
        // hold a WallpaperRenderer.
        assertTrue(active.hasRenderer);
        assertTrue(ReflectionHelpers.getField(active.wallSurfaceView, "mRenderer") instanceof WallpaperRenderer);
        assertTrue(ReflectionHelpers.getField(preview.wallSurfaceView, "mDetached"));
        assertFalse(ReflectionHelpers.getField(active.wallSurfaceView, "mDetached"));
        // The hide, show and destroy calls carry no assertions; the test fails only if one of them
        // throws.
        engine[0].onVisibilityChanged(false);
        engine[0].onVisibilityChanged(true);
        engine[0].onDestroy();
    }

    @Test
    public void engineWithoutEs2SetsNoRenderer() {
        WallpaperService.Engine[] engine = new WallpaperService.Engine[1];
        startEngine(0x10001, engine);
        WallpaperGLSurfaceService.GLEngine only = (WallpaperGLSurfaceService.GLEngine) engine[0];

        assertFalse(only.hasRenderer);
        assertNull(ReflectionHelpers.getField(only.wallSurfaceView, "mRenderer"));
        // Showing an engine that has no renderer must not throw.
        engine[0].onVisibilityChanged(true);
    }

    private WallpaperRenderer draw(String size, String motion) {
        StorePreference sPref = new StorePreference(context);
        sPref.setString(StorePreference.CUBE_SIZE, size);
        sPref.setString(StorePreference.CUBE_ROTATED, motion);
        WallpaperRenderer renderer = new WallpaperRenderer(context);
        // Null GL10 and EGLConfig arguments are passed, and 1080 by 1920 gives a portrait surface.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        return renderer;
    }

    @Test
    public void rendererReadsEachSettingAndItsDefault() {
        WallpaperRenderer renderer = new WallpaperRenderer(context);
        renderer.onSurfaceCreated(null, null);
        // With no stored settings the renderer uses a size of 45 percent and background 1.
        assertEquals(45, renderer.sizePercent);
        assertEquals(1, renderer.background);
        renderer.onDrawFrame(null);

        StorePreference sPref = new StorePreference(context);
        sPref.setString(StorePreference.BACKGROUND_ROTATED, "no");
        sPref.setString(StorePreference.IMG_BACKGROUND, "15");
        renderer = draw("large", "spin");
        assertEquals(50, renderer.sizePercent);
        assertEquals("spin", renderer.cubeRotated);
        assertEquals(15, renderer.background);
        float[] still = renderer.backgroundModel.clone();
        // Under Robolectric, SystemClock.sleep advances the test clock instead of blocking; with
        // BACKGROUND_ROTATED set to no, the background matrix must stay exactly equal after five
        // seconds.
        SystemClock.sleep(5000);
        renderer.onDrawFrame(null);
        assertArrayEquals(still, renderer.backgroundModel, 0f);

        // An empty BACKGROUND_ROTATED must instead let the background turn; small maps to 42
        // percent, against 45 for medium and 50 for large.
        sPref.setString(StorePreference.BACKGROUND_ROTATED, "");
        renderer = draw("small", "none");
        assertEquals(42, renderer.sizePercent);
        still = renderer.backgroundModel.clone();
        SystemClock.sleep(5000);
        renderer.onDrawFrame(null);
        assertFalse(Arrays.equals(still, renderer.backgroundModel));
    }

    @Test
    public void rendererWritesMissingFaceImagesAndKeepsExistingOnes() throws Exception {
        // Pre-writes a 30 by 20 JPEG as face 3, making its folder first because FileOutputStream
        // will not. After surface creation, faces 1 to 6 must all decode, with face 3 still 30
        // wide and the rest 512 wide.
        new File(ImageStore.getPath(3)).getParentFile().mkdirs();
        Bitmap own = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(ImageStore.getPath(3));
        own.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        new WallpaperRenderer(context).onSurfaceCreated(null, null);

        for (int n = 1; n <= 6; n++) {
            Bitmap face = BitmapFactory.decodeFile(ImageStore.getPath(n));
            assertEquals(n == 3 ? 30 : 512, face.getWidth());
        }
    }

    @Test
    public void cubeMovesByItsMotionAndScalesBySize() {
        for (String motion : new String[]{"none", "spin", "bounce", ""}) {
            WallpaperRenderer renderer = draw("medium", motion);
            float[] first = renderer.cubeModel.clone();
            boolean still = true;
            // Two steps, since a bounce is at the same height either side of its top
            for (int step : new int[]{100, 200}) {
                SystemClock.sleep(step);
                renderer.onDrawFrame(null);
                still &= Arrays.equals(first, renderer.cubeModel);
            }
            // An empty motion must also move the cube; only none keeps the model matrix equal
            // across both steps, and the motion name labels any failure.
            assertEquals(motion, motion.equals("none"), still);
        }

        float[] small = draw("small", "none").cubeModel;
        float[] medium = draw("medium", "none").cubeModel;
        // Compares the first 12 of the 16 entries: each small entry divided by 42 must equal the
        // medium one divided by 45, so a medium 0.45 pairs with a small 0.42.
        for (int i = 0; i < 12; i++) {
            assertEquals(small[i] / 42f, medium[i] / 45f, 1e-6f);
        }
    }
}
