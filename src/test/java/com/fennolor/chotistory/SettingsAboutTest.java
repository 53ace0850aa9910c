/*
 * Robolectric tests that drive the about and settings screens with real taps. Each screen is
 * opened through MainActivity's menu. The tests check the intents its links start, the OneSignal
 * push state, the licences dialog and the dark-theme restart. After the restart they check the
 * night configuration, the tab colour and which stylesheet an opened article links. A hook runs
 * before and after each test: it empties AppCompat's static delegate list and resets night mode to
 * off, so every test starts in day mode.
 */
package com.fennolor.chotistory;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.activities.SettingsActivity;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and its links (J26); settings: dark theme, notifications, licences (J27). */
@RunWith(AppTestRunner.class)
public class SettingsAboutTest {

    /**
     * AppCompat keeps every activity of the JVM that was never destroyed, earlier tests' too, and
     * recreates them all when the night mode changes; in a test those belong to a dead looper.
     */
    @Before
    @After
    public void forgetEarlierActivities() throws Exception {
        // The field is private and static, so it is read by reflection with a null receiver.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Running after each test as well stops the dark theme switched on below from reaching
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void aboutOpensPrivacyMailAndLicences() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        // getNextStartedActivity pops the intent recorded by the menu click, and that intent
        // builds the about screen.
        FragmentsActivity about = Robolectric.buildActivity(FragmentsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        about.findViewById(R.id.txtPrivacyPolicy).performClick();
        // Each call consumes one recorded intent, so each link must be clicked and checked before
        // the next one.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());

        about.findViewById(R.id.txtWriteUs).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());

        about.findViewById(R.id.txtOpenSource).performClick();
        assertLicencesShown();
    }

    @Test
    public void settingsSwitchThemeAndNotificationsAndShowLicences() {
        Application app = RuntimeEnvironment.getApplication();
        // The trailing space makes the match end exactly at the attribute value.
        assertTrue(articleHtml().contains("href=styles.css "));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        // The controller is kept so this activity can be destroyed before the restarted one is
        // built.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        SettingsActivity settings = controller.get();

        // on means notifications on, as at install
        assertFalse(OneSignal.getDeviceState().isPushDisabled());
        // Two taps turn push off and then on again, leaving the state as it was at the start.
        tapPreference(settings, "Notifications");
        assertTrue(OneSignal.getDeviceState().isPushDisabled());
        tapPreference(settings, "Notifications");
        assertFalse(OneSignal.getDeviceState().isPushDisabled());

        tapPreference(settings, "Open-source licences");
        assertLicencesShown();

        // The theme switch stores isDark and starts MainActivity again; that intent is read from
        // the application's shadow.
        tapPreference(settings, "Dark theme");
        assertTrue(SharedPreferencesHelper.getBoolean("isDark", false));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // the flags clear the task
        controller.pause().stop().destroy();
        // Settings is torn down first, then main, the reverse of the order they were opened.
        main.pause().stop().destroy();
        MainActivity night = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The mask keeps only the night bits of uiMode; for example, UI_MODE_NIGHT_YES is 0x20
        // under the mask 0x30.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // the selected tab's label is light on the dark strip
        TabLayout tabs = night.findViewById(R.id.tabLayout);
        // Luminance runs from 0 to 1, and the fallback colour 0 has luminance 0, so a missing
        // selected-state colour fails.
        assertTrue(ColorUtils.calculateLuminance(tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0)) > 0.4);
        // The article opened after the switch must link the night stylesheet instead.
        assertTrue(articleHtml().contains("href=styles-night.css "));
    }

    /** The HTML an opened article puts into its web view. */
    private static String articleHtml() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", "103").putExtra("newsType", "image").putExtra("newsComments", "0");
        ActivityController<NewsDetailActivity> article = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        WebView web = article.get().findViewById(R.id.webView);
        // The HTML is not there when setup returns, so the main looper runs until a load is
        // recorded.
        Ui.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The shadow keeps the last loaded data, so it is still read after the activity is
        // destroyed.
        article.pause().stop().destroy();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void tapPreference(SettingsActivity settings, String title) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        RecyclerView list = fragment.getListView();
        // Only rows currently laid out are children, so the preference must be on screen. Every
        // row with a text view equal to the title is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(title)) list.getChildAt(i).performClick();
        }
    }

    private static void assertLicencesShown() {
        // isShowing is checked as well because getLatestDialog can still return an earlier,
        // dismissed dialog.
        Ui.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).contains("Open-source licences"));
        WebView web = Ui.find(dialog.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).getLastLoadedUrl());
        // Dismissing here keeps this dialog from passing the next call's isShowing check.
        dialog.dismiss();
    }

}
