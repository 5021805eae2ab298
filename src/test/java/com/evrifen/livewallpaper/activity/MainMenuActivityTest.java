package com.evrifen.livewallpaper.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.service.CubeLaucher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void eachButtonOpensItsScreenOrTheWallpaperPreview() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        int[] buttons = {R.id.btncubeimage, R.id.btnbackground, R.id.btnsetting, R.id.btntheme};
        Class<?>[] screens = {CubeImageActivity.class, BackGroundActivity.class, SettingActivity.class, ThemeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }

        menu.findViewById(R.id.btnsetwallpaper).performClick();
        Intent preview = shadowOf(menu).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(menu, CubeLaucher.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
