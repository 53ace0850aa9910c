package com.fennolor.chotistory;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.chotistory.activities.AuthActivity;
import com.fennolor.chotistory.activities.CategoryActivity;
import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.SearchActivity;
import com.fennolor.chotistory.activities.SettingsActivity;
import com.fennolor.chotistory.fragments.NewsFragment;
import com.fennolor.chotistory.fragments.PopularFragment;
import com.fennolor.chotistory.fragments.TopStoriesFragment;
import com.fennolor.chotistory.fragments.VideoNewsFragment;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J0/J1: the main screen's tabs, drawer, settings, cache, menu and drawer routes. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsAndDrawerFromServerThenFromCacheOfflineAndWithServerDown() {
        ActivityController<MainActivity> online = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = online.get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        Ui.waitUntil(() -> pager.getAdapter().getCount() == 6);
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology]", tabs(main).toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof TopStoriesFragment);
        assertTrue(pages.getItem(1) instanceof PopularFragment);
        assertTrue(pages.getItem(2) instanceof VideoNewsFragment);
        assertTrue(pages.getItem(3) instanceof NewsFragment);
        assertEquals("13", pages.getItem(3).getArguments().getString("catId"));
        assertEquals("[Culture, Science, Sports, Technology, World]", drawerSubcats(main).toString());
        assertTrue(SharedPreferencesHelper.getBoolean("show_ads", false));
        assertEquals(5, SharedPreferencesHelper.getInt("native_ads_interval", 0));
        assertEquals("stub-native-id", SharedPreferencesHelper.getString("admob_native_ad_id", ""));
        assertEquals("stub-youtube-key", SharedPreferencesHelper.getString("youtube_api_key", ""));
        assertEquals("logo.png", SharedPreferencesHelper.getString("app_logo", ""));
        online.pause().stop().destroy();

        // Next start offline: the tabs and the drawer come from the SQLite cache.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity cached = offline.get();
        Ui.waitUntil(() -> main.getString(R.string.str_err_network_connection).equals(snackbar(cached)));
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology]", tabs(cached).toString());
        assertEquals("[Culture, Science, Sports, Technology, World]", drawerSubcats(cached).toString());
        assertTrue(shows(page(cached, 3), main.getString(R.string.stfOfflineMessage)));
        offline.pause().stop().destroy();

        // Next start with the server unreachable: cached tabs, each tab shows the server-connection state.
        shadowOf(cm).setActiveNetworkInfo(network);
        AppTestRunner.StubApi.down();
        try {
            MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
            String error = main.getString(R.string.str_err_server_connection);
            Ui.waitUntil(() -> shows(page(down, 0), error) && shows(page(down, 3), error));
            assertEquals(6, tabs(down).size());
            assertEquals(error, snackbar(down));
        } finally {
            AppTestRunner.StubApi.up();
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void menuAndDrawerItemsRouteByIdentifier() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(main);
        screen.clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.action_about);
        assertEquals("about", screen.getNextStartedActivity().getStringExtra("fragment"));

        Ui.waitUntil(() -> drawerSubcats(main).size() == 5);
        View drawer = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        tap(drawer, "Sports");
        Intent category = screen.getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("5", category.getStringExtra("catId"));
        assertEquals("Sports", category.getStringExtra("catName"));
        assertEquals(false, category.getBooleanExtra("isSubcat", true));
        String[] fragments = {"bookmarks", "subscribes", "contact"};
        int[] labels = {R.string.str_menu_bookmarks, R.string.str_menu_subscribes, R.string.str_menu_contact};
        for (int i = 0; i < 3; i++) {
            tap(drawer, main.getString(labels[i]));
            Intent next = screen.getNextStartedActivity();
            assertEquals(FragmentsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(fragments[i], next.getStringExtra("fragment"));
        }
        tap(drawer, main.getString(R.string.str_menu_settings));
        assertEquals(SettingsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        tap(drawer, main.getString(R.string.str_menu_rate_us));
        assertEquals("market://details?id=com.fennolor.chotistory", screen.getNextStartedActivity().getDataString());
        tap(drawer, main.getString(R.string.str_menu_share_app));
        Intent share = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.chotistory", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(main.getWindow().getDecorView(), main.getString(R.string.str_auth_title));
        assertEquals(AuthActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> tabs(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    private static View page(MainActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Opens the drawer's categories item and reads the subcategories under it. */
    private static List<String> drawerSubcats(MainActivity activity) {
        Ui.find(activity.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        RecyclerView list = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        tap(list, activity.getString(R.string.str_menu_categories));
        Ui.waitUntil(() -> list.getAdapter().getItemCount() > 8);
        List<String> names = rows(list, com.mikepenz.materialdrawer.R.id.material_drawer_name);
        return names.subList(1, names.indexOf(activity.getString(R.string.str_menu_bookmarks)));
    }

    /** What each row of the list shows in its text view of the given id, seen on screen or not. */
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(textId);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    static String snackbar(android.app.Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static boolean shows(android.app.Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that handles taps on the shown text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Ui.waitUntil(() -> true);
    }
}
