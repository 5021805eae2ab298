package com.evrifen.livewallpaper.activity;

import android.content.Intent;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.util.StorePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackGroundActivityTest {

    @Test
    public void tappingATileSavesItsNumberTellsAndRestartsTheMenu() {
        BackGroundActivity screen = Robolectric.setupActivity(BackGroundActivity.class);
        screen.findViewById(R.id.wallbacks7).performClick();

        assertEquals("7", new StorePreference(screen).getString(StorePreference.IMG_BACKGROUND));
        assertEquals(screen.getString(R.string.background_change_successfully), ShadowToast.getTextOfLatestToast());
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                menu.getFlags());
    }
}
