package com.evrifen.livewallpaper.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;

import com.evrifen.livewallpaper.R;
import com.evrifen.livewallpaper.style.ConfigurationManager;
import com.evrifen.livewallpaper.style.ThemeColorUtils;
import com.evrifen.livewallpaper.style.ThemeEPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshPreferences() {
        // The preferences wrapper is a process-wide singleton; each test has a new application
        ReflectionHelpers.setStaticField(ThemeEPreferences.class, "pref", null);
    }

    private static int accent(Context themed) {
        TypedValue value = new TypedValue();
        themed.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    /** Clicks the green swatch; returns the confirm dialog. */
    private static AlertDialog clickGreen(ThemeActivity screen) {
        screen.findViewById(R.id.toolbar_themes_change).getRootView().findViewWithTag("#388E3C").performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmSavesTheColourAndRestartsTheMenuInItsTheme() {
        ThemeActivity screen = Robolectric.setupActivity(ThemeActivity.class);
        AlertDialog dialog = clickGreen(screen);
        assertTrue(dialog.isShowing());
        // The dialog takes the current (default, blue) theme's dialog style
        assertEquals(context.getResources().getColor(R.color.blue_500), accent(dialog.getContext()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int green = context.getResources().getColor(R.color.green_500);
        assertEquals(green, ConfigurationManager.getInstance().getStyleColor());
        assertTrue(screen.isFinishing());
        Intent menu = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                menu.getFlags());

        MainMenuActivity next = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        assertEquals(R.style.AppTheme_Green, TopParentActivity.getStyle(next));
        assertEquals(green, ThemeColorUtils.getColorPrimary(next));
        // and the next dialog takes the green dialog style
        assertEquals(green, accent(clickGreen(Robolectric.setupActivity(ThemeActivity.class)).getContext()));
    }

    @Test
    public void cancelChangesNothing() {
        ThemeActivity screen = Robolectric.setupActivity(ThemeActivity.class);
        int before = ConfigurationManager.getInstance().getStyleColor();
        AlertDialog dialog = clickGreen(screen);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(before, ConfigurationManager.getInstance().getStyleColor());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void eachThemeColourMapsToItsThemeAndAnyOtherToPurple() {
        int[] colours = {R.color.black_500, R.color.green_500, R.color.red_500, R.color.blue_500,
                R.color.orange_500, R.color.purple_500};
        int[] styles = {R.style.AppTheme_Black, R.style.AppTheme_Green, R.style.AppTheme_red, R.style.AppTheme_blue,
                R.style.AppTheme_orange, R.style.AppTheme_purple};
        ConfigurationManager.Init(context);
        for (int i = 0; i < colours.length; i++) {
            ConfigurationManager.getInstance().setStyleColor(context.getResources().getColor(colours[i]));
            assertEquals(styles[i], TopParentActivity.getStyle(context));
        }
        ConfigurationManager.getInstance().setStyleColor(0xFF123456);
        assertEquals(R.style.AppTheme_purple, TopParentActivity.getStyle(context));
    }
}
