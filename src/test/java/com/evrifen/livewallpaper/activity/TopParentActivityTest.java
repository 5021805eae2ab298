/*
 * Robolectric tests for the screens' shared parent activity. One test saves a language through
 * ConfigurationManager and checks that both the next activity built and the JVM default locale use
 * it. Another checks how the language falls back to the system locale, and a third records
 * lifecycle callbacks on registered listeners. The static preference holder is cleared before each
 * test and the default locale is restored after it, since both outlive a single test.
 */
package com.evrifen.livewallpaper.activity;

import com.evrifen.livewallpaper.style.ConfigurationManager;
import com.evrifen.livewallpaper.style.ThemeEPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopParentActivityTest {

    private final Locale systemLocale = Locale.getDefault();

    @Before
    public void freshPreferences() {
        // Nulls the static pref field by reflection so no test starts with the ThemeEPreferences
        // instance an earlier test left there.
        ReflectionHelpers.setStaticField(ThemeEPreferences.class, "pref", null);
    }

    @After
    public void restoreLocale() {
        // Tests move the JVM default to French, Canadian French or Taiwan; putting back the locale
        // captured at construction keeps later tests from inheriting it.
        Locale.setDefault(systemLocale);
    }

    @Test
    public void savedLanguageIsAppliedToTheNextScreen() {
        ConfigurationManager.Init(RuntimeEnvironment.getApplication());
        ConfigurationManager.getInstance().setLanguage("fr");

        SettingActivity screen = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("fr", screen.getResources().getConfiguration().locale.getLanguage());
        assertEquals("fr", Locale.getDefault().getLanguage());
    }

    @Test
    public void languageDefaultsToTheSystemsAndKeepsTheRegionOnlyForChinese() {
        ConfigurationManager.Init(RuntimeEnvironment.getApplication());
        // Canadian French is fr_CA, yet only fr is expected, while Taiwan's zh_TW keeps its
        // region; a language set afterwards wins over the system one.
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("fr", ConfigurationManager.getInstance().getLanguage());
        Locale.setDefault(Locale.TAIWAN);
        assertEquals("zh_TW", ConfigurationManager.getInstance().getLanguage());
        ConfigurationManager.getInstance().setLanguage("de");
        assertEquals("de", ConfigurationManager.getInstance().getLanguage());
    }

    /**
     * Logs the four overridden callbacks by name in arrival order, so one list comparison checks
     * both count and order.
     */
    static class Recorder extends TopParentActivity.LifeCycleAdapter {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onActivityCreated(TopParentActivity activity) {
            heard.add("created");
        }

        @Override
        public void onActivityStarted(TopParentActivity activity) {
            heard.add("started");
        }

        @Override
        public void onActivityStopped(TopParentActivity activity) {
            heard.add("stopped");
        }

        @Override
        public void onActivityDestroyed(TopParentActivity activity) {
            heard.add("destroyed");
        }
    }

    @Test
    public void listenersHearEachLifecycleEventOnceAndRemovedOnesNone() {
        Recorder kept = new Recorder();
        Recorder removed = new Recorder();
        ActivityController<BackGroundActivity> controller = Robolectric.buildActivity(BackGroundActivity.class);
        // Listeners go on before setup() because buildActivity has not yet run onCreate; kept is
        // added twice yet must hear each event only once.
        controller.get().addLifeCycleListener(kept);
        controller.get().addLifeCycleListener(kept);
        controller.get().addLifeCycleListener(removed);
        controller.get().removeLifeCycleListener(removed);

        // Pause and resume also run here, but Recorder does not override them, so only four
        // entries are expected.
        controller.setup().pause().stop().destroy();

        assertEquals(Arrays.asList("created", "started", "stopped", "destroyed"), kept.heard);
        assertTrue(removed.heard.isEmpty());
    }
}
