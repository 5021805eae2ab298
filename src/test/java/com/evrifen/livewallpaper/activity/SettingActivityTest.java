package com.evrifen.livewallpaper.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.style.ThemeColorUtils;
import com.evrifen.livewallpaper.util.StorePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static boolean checked(SettingActivity screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    private static void assertStartsMenu(SettingActivity screen) {
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
    }

    @Test
    public void choicesAreShownSavedAtOnceAndDoneOrTheArrowGoBack() {
        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(checked(screen, R.id.rbtnmedium) && checked(screen, R.id.rbtnbounce) && checked(screen, R.id.rbtnyes));
        ImageView cube = (ImageView) screen.findViewById(R.id.ivcube);
        int medium = cube.getLayoutParams().width;
        assertEquals(new PorterDuffColorFilter(ThemeColorUtils.getColorAccent(screen), PorterDuff.Mode.SRC_ATOP),
                cube.getDrawable().getColorFilter());

        screen.findViewById(R.id.rbtnspin).performClick();
        screen.findViewById(R.id.rbtnsmall).performClick();
        screen.findViewById(R.id.rbtnno).performClick();
        StorePreference sPref = new StorePreference(screen);
        assertEquals("spin", sPref.getString(StorePreference.CUBE_ROTATED));
        assertEquals("small", sPref.getString(StorePreference.CUBE_SIZE));
        assertEquals("no", sPref.getString(StorePreference.BACKGROUND_ROTATED));
        assertTrue(cube.getLayoutParams().width < medium);
        assertEquals(cube.getLayoutParams().width * 45, medium * 42);

        screen.findViewById(R.id.tvsave_setting).performClick();
        assertStartsMenu(screen);
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar_setting);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertStartsMenu(screen);

        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(checked(again, R.id.rbtnsmall) && checked(again, R.id.rbtnspin) && checked(again, R.id.rbtnno));
    }
}
