/*
 * Robolectric tests of MainActivity: loading tabs and the drawer online, from the cache offline,
 * and with the server down or failing; menu and drawer routing; and paging, refresh and row types
 * of the tab lists, plus adapter rebinding checked directly. Helpers reach the state: tabsLoaded
 * waits for six pager pages, fragment and page read a tab's fragment and its view from the pager
 * adapter, and openTab selects a tab and returns its RecyclerView. Replies are awaited with
 * Ui.waitUntil, and settle waits one more second so late duplicate rows would show. tap, which
 * climbs from matching text to the nearest clickable ancestor, is also imported by
 * CategoryScreenTest.
 */
package com.fennolor.chotistory;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.chotistory.activities.AuthActivity;
import com.fennolor.chotistory.activities.CategoryActivity;
import com.fennolor.chotistory.activities.FragmentsActivity;
import com.fennolor.chotistory.activities.MainActivity;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.activities.SearchActivity;
import com.fennolor.chotistory.activities.SettingsActivity;
import com.fennolor.chotistory.adapters.NewsAdapter;
import com.fennolor.chotistory.adapters.RelatedNewsAdapter;
import com.fennolor.chotistory.adapters.TopStoriesAdapter;
import com.fennolor.chotistory.fragments.NewsFragment;
import com.fennolor.chotistory.fragments.PopularFragment;
import com.fennolor.chotistory.fragments.TopStoriesFragment;
import com.fennolor.chotistory.fragments.VideoNewsFragment;
import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J0/J1 the main screen (tabs, drawer, settings, cache, menu, drawer routes) and J2-J5 its tab lists. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsAndDrawerFromServerThenFromCacheOfflineAndWithServerDown() {
        // The first start is online and fills the SQLite cache and the preferences checked below.
        ActivityController<MainActivity> online = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = online.get();
        ViewPager pager = tabsLoaded(main);
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology]", tabs(main).toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof TopStoriesFragment);
        assertTrue(pages.getItem(1) instanceof PopularFragment);
        assertTrue(pages.getItem(2) instanceof VideoNewsFragment);
        assertTrue(pages.getItem(3) instanceof NewsFragment);
        // The fourth tab is a plain category list, for category 13, passed as the fragment's catId
        // argument.
        assertEquals("13", pages.getItem(3).getArguments().getString("catId"));
        assertEquals("[Culture, Science, Sports, Technology, World]", drawerSubcats(main).toString());
        // These preference values come from the server's settings reply and must be stored by the
        // first online start.
        assertTrue(SharedPreferencesHelper.getBoolean("show_ads", false));
        assertEquals(5, SharedPreferencesHelper.getInt("native_ads_interval", 0));
        assertEquals("stub-native-id", SharedPreferencesHelper.getString("admob_native_ad_id", ""));
        assertEquals("stub-youtube-key", SharedPreferencesHelper.getString("youtube_api_key", ""));
        assertEquals("logo.png", SharedPreferencesHelper.getString("app_logo", ""));
        // The online activity is taken through pause, stop and destroy, so the offline run starts
        // from a new instance.
        online.pause().stop().destroy();

        // Next start offline: the tabs and the drawer come from the SQLite cache.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so the server-down run can put it back after the offline
        // run.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity cached = offline.get();
        // Offline, a network-connection snackbar is expected, yet the tab titles and subcategories
        // match the online lists, so they came from the cache.
        Ui.waitUntil(() -> main.getString(R.string.str_err_network_connection).equals(snackbar(cached)));
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology]", tabs(cached).toString());
        assertEquals("[Culture, Science, Sports, Technology, World]", drawerSubcats(cached).toString());
        // Page 3 is the category list, which shows the offline message instead of rows.
        assertTrue(shows(page(cached, 3), main.getString(R.string.stfOfflineMessage)));
        offline.pause().stop().destroy();

        // Next start with the server unreachable: cached tabs, each tab shows the server-connection state.
        shadowOf(cm).setActiveNetworkInfo(network);
        // StubApi.down() is paired with up() in finally so the server is back for the next run
        // even if a wait or assertion throws.
        AppTestRunner.StubApi.down();
        try {
            MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
            String error = main.getString(R.string.str_err_server_connection);
            Ui.waitUntil(() -> shows(page(down, 0), error) && shows(page(down, 3), error));
            // All six tabs still come from the cache, and the snackbar carries the
            // server-connection text instead of the network one.
            assertEquals(6, tabs(down).size());
            assertEquals(error, snackbar(down));
        } finally {
            AppTestRunner.StubApi.up();
        }

        // The server answers the tab lists with an error status: each kind of tab shows the server-connection state.
        AppTestRunner.StubApi.fail("tab_news", "news");
        // Tabs 0 to 3 cover each of the four page classes checked at the top, so every kind must
        // reach the error state.
        try {
            MainActivity failing = Robolectric.buildActivity(MainActivity.class).setup().get();
            String error = main.getString(R.string.str_err_server_connection);
            Ui.waitUntil(() -> Arrays.asList(0, 1, 2, 3).stream().allMatch(tab -> shows(page(failing, tab), error)));
        } finally {
            AppTestRunner.StubApi.fail();
        }
    }

    @Test
    public void categoriesLoadAfterAPauseWhileTheyLoad() {
        // Another screen covers the main screen while the categories load (18)
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        // setup() is split so the pause and second resume come right after the first resume,
        // before anything is awaited.
        screen.pause().resume().visible();
        tabsLoaded(screen.get());
        // No snackbar means the interrupted load did not end in an error.
        assertEquals(null, snackbar(screen.get()));
    }

    @Test
    public void tabsRebuiltFromTheServerShowTheirOwnPages() throws Exception {
        // A list cached by an earlier start, older than the server's: six other categories as tabs
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // The stub API is called synchronously to get real category models for seeding the cache.
        for (CategoryModel cat : App.API().getCats().execute().body()) {
            // Six chosen ids are marked as app tabs and stored, and catsLastUpdate is set to "1",
            // so the cached tab list differs from the one the server sends.
            if (Arrays.asList("7", "8", "9", "11", "12", "14").contains(cat.getCategoryId())) {
                cat.setCategoryShowInApptab("1");
                db.addCat(cat);
            }
        }
        SharedPreferencesHelper.setString("catsLastUpdate", "1");
        // The cached tabs show while the server is unreachable; made anew with it back, the screen
        // rebuilds them from the server's list
        AppTestRunner.StubApi.down();
        // Declared before the try so the same controller can be recreated after the server is back
        // up.
        ActivityController<MainActivity> screen;
        try {
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            Ui.waitUntil(() -> snackbar(screen.get()) != null);
        } finally {
            AppTestRunner.StubApi.up();
        }
        // recreate() makes a new activity instance; Top Stories in first place shows that the
        // server's list replaced the cached tabs.
        MainActivity main = screen.recreate().get();
        Ui.waitUntil(() -> tabs(main).get(0).equals("Top Stories"));
        assertEquals("[Top Stories, Popular, Video, World, Sports, Technology]", tabs(main).toString());
        ViewPager pager = main.findViewById(R.id.viewpager);
        // For each tab, the page laid out at the pager's scroll position must be the view of the
        // fragment the adapter gives, so no tab keeps a page built from the cached list.
        for (int tab = 0; tab < 6; tab++) {
            pager.setCurrentItem(tab, false);
            Ui.waitUntil(() -> true);
            assertSame(page(main, tab), shownPage(pager));
        }
        // After the loop the pager stays on tab 5, Technology, so the list read here is that
        // tab's.
        RecyclerView technology = Ui.find(shownPage(pager), RecyclerView.class);
        Ui.waitUntil(() -> Ui.rows(technology, R.id.txtNewsTitle).size() == 4);
        assertEquals("[Phone makers agree on one charger, Podcast: what a data centre really uses, How solar roof tiles are made,"
                + " School coding clubs double in size]", Ui.rows(technology, R.id.txtNewsTitle).toString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void menuAndDrawerItemsRouteByIdentifier() {
        // The h1000dp qualifier gives a tall screen, so the drawer lays out all its rows and find,
        // which only sees shown views, reaches every label without scrolling.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity screen = shadowOf(main);
        screen.clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.action_about);
        assertEquals("about", screen.getNextStartedActivity().getStringExtra("fragment"));

        // drawerSubcats also leaves the categories item expanded, so "Sports" is on screen for the
        // tap below.
        assertEquals(5, drawerSubcats(main).size());
        View drawer = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        tap(drawer, "Sports");
        Intent category = screen.getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("5", category.getStringExtra("catId"));
        assertEquals("Sports", category.getStringExtra("catName"));
        // The default of true makes this fail if isSubcat were missing, so false must be set
        // explicitly.
        assertEquals(false, category.getBooleanExtra("isSubcat", true));
        // Parallel arrays: the label at index i must start FragmentsActivity with the fragment
        // name at the same index.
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
        tap(drawer, main.getString(R.string.str_menu_share_app));
        Intent share = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fennolor.chotistory", share.getStringExtra(Intent.EXTRA_TEXT));
        // The sign-in entry is searched in the whole window, not only in the drawer's list.
        tap(main.getWindow().getDecorView(), main.getString(R.string.str_auth_title));
        assertEquals(AuthActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabPagesToTheEndOpensAnArticleAndRefreshes() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView list = openTab(main, 3);
        Ui.waitUntil(() -> Ui.rows(list, R.id.txtNewsTitle).size() == 10);
        // The first three rows use three different holder classes, read by kinds from fresh
        // holders.
        assertEquals("[NewsTopVH, NewsVideoInlineVH, NewsPopularVH]", kinds(list).subList(0, 3).toString());

        tap(list, "Coastal towns prepare for the storm season");
        // The article intent carries everything the detail screen needs to show before loading:
        // id, type, title, date, category name and comment count.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("newsId"));
        assertEquals("image", article.getStringExtra("newsType"));
        assertEquals("Coastal towns prepare for the storm season", article.getStringExtra("newsTitle"));
        assertEquals("1718000000", article.getStringExtra("newsDate"));
        assertEquals("World", article.getStringExtra("newsCatName"));
        assertEquals("7", article.getStringExtra("newsComments"));
        // Back from the article: the page is not listed again.
        screen.pause().resume();
        // After the pause and resume, the wait lets any second load land; still ten rows shows the
        // first page was not appended again.
        settle();
        assertEquals(10, Ui.rows(list, R.id.txtNewsTitle).size());

        View loader = page(main, 3).findViewById(R.id.layout_loading);
        // The first page holds 10 rows; scrolling to the end brings the remaining 2 of the 12.
        scrollDown(list);
        Ui.waitUntil(() -> Ui.rows(list, R.id.txtNewsTitle).size() == 12);
        // The server's total is reached: one more request brings an empty page, which ends the paging.
        scrollDown(list);
        // Paging counts as ended only when the fragment's dataLoaded flag is set, which the test
        // expects after the empty page.
        Ui.waitUntil(() -> pagingEnded(main, 3));
        assertEquals(View.GONE, loader.getVisibility());
        // A further scroll after the end must leave the loader hidden.
        scrollDown(list);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals("Old lighthouse becomes a guest house", Ui.rows(list, R.id.txtNewsTitle).get(11));

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, instead of a pull gesture.
        SwipeRefreshLayout pull = page(main, 3).findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // A refresh must reload only the first page of 10 rows and turn off the refreshing
        // indicator.
        Ui.waitUntil(() -> Ui.rows(list, R.id.txtNewsTitle).size() == 10 && !pull.isRefreshing());
    }

    @Test
    public void popularTopStoriesAndVideoTabsPageThroughTabNews() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView popular = openTab(main, 1);
        Ui.waitUntil(() -> Ui.rows(popular, R.id.txtNewsTitle).size() == 10);
        assertEquals("[Rocket test ends in a safe landing, Night trains return to the northern line]",
                Ui.rows(popular, R.id.txtNewsTitle).subList(0, 2).toString());
        scrollDown(popular);
        // One scroll brings a second page of 10, giving 20 rows.
        Ui.waitUntil(() -> Ui.rows(popular, R.id.txtNewsTitle).size() == 20);
        // Empty kinds are allowed because getSimpleName gives "" for an anonymous class, the kind
        // used for ad rows here.
        assertTrue(kinds(popular).stream().allMatch(kind -> kind.equals("NewsPopularVH") || kind.isEmpty()));
        screen.pause().resume();
        settle();
        // A set of the titles with the same size as the list shows that no title repeats after the
        // return.
        assertEquals(20, new HashSet<>(Ui.rows(popular, R.id.txtNewsTitle)).size());
        assertEquals(20, Ui.rows(popular, R.id.txtNewsTitle).size());

        RecyclerView top = openTab(main, 0);
        // Top Stories shows 7 rows: one large card, a run of grid cards, and a popular-style row
        // at position 6.
        Ui.waitUntil(() -> Ui.rows(top, R.id.txtNewsTitle).size() == 7);
        assertEquals("[ViewHolderTop, NewsGridVH, NewsGridVH, NewsGridVH, NewsGridVH]", kinds(top).subList(0, 5).toString());
        GridLayoutManager grid = (GridLayoutManager) top.getLayoutManager();
        // Position 0 spans two columns and position 1 takes one, so the grid cards sit side by
        // side under the large card.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("NewsPopularVH", kinds(top).get(6));

        RecyclerView video = openTab(main, 2);
        Ui.waitUntil(() -> Ui.rows(video, R.id.txtNewsTitle).size() == 10);
        assertTrue(kinds(video).stream().allMatch(kind -> kind.equals("NewsAnyVideoVH") || kind.isEmpty()));
        scrollDown(video);
        // One scroll on the video tab ends the paging with the row count still 10, so its second
        // page is empty.
        Ui.waitUntil(() -> pagingEnded(main, 2));
        assertEquals(View.GONE, page(main, 2).findViewById(R.id.layout_loading).getVisibility());
        assertEquals(10, Ui.rows(video, R.id.txtNewsTitle).size());
    }

    @Test
    public void tabPagesAreListedOnceWhenResumedRefreshedOrMadeAnewMidLoad() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        RecyclerView popular = openTab(main, 1);
        Ui.waitUntil(() -> Ui.rows(popular, R.id.txtNewsTitle).size() == 10);
        String first = Ui.rows(popular, R.id.txtNewsTitle).get(0);
        // The screen is left and back (an article opened) while the next page is on its way
        scrollDown(popular);
        // The pause and resume come while the page asked for by the scroll above may still be on
        // its way.
        screen.pause().resume();
        listedOnceFrom(first, popular);

        // Pulled down at the top while the next page is on its way, and left and back before the fresh page came
        RecyclerView news = openTab(main, 3);
        Ui.waitUntil(() -> Ui.rows(news, R.id.txtNewsTitle).size() == 10);
        scrollDown(news);
        // Scrolled back to the top, where a pull refresh starts, before the listener is called
        // during the pending page load.
        news.scrollBy(0, -100000);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page(main, 3).findViewById(R.id.swipeRefresh), "mListener")).onRefresh();
        screen.pause().resume();
        listedOnceFrom("Coastal towns prepare for the storm season", news);
        scrollDown(news);
        Ui.waitUntil(() -> Ui.rows(news, R.id.txtNewsTitle).size() == 12);

        // Each view is made anew while its fragment is kept, as a pager does with a page out of its range
        for (int tab : new int[] {1, 3}) {
            // commitNow applies each transaction at once: detach drops the fragment's view, and
            // attach builds a new one for the same fragment.
            main.getSupportFragmentManager().beginTransaction().detach(fragment(main, tab)).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(fragment(main, tab)).commitNow();
        }
        // The lists are looked up again because the old RecyclerViews went with the discarded
        // views.
        listedOnceFrom(first, Ui.find(page(main, 1), RecyclerView.class));
        listedOnceFrom("Coastal towns prepare for the storm season", Ui.find(page(main, 3), RecyclerView.class));
    }

    /** Once no more replies come, the list starts with the given title and lists each article once. */
    private static void listedOnceFrom(String first, RecyclerView list) {
        // At least one page of 10 rows must show before settle lets any late reply land, so a
        // duplicate page would show.
        Ui.waitUntil(() -> Ui.rows(list, R.id.txtNewsTitle).size() >= 10);
        settle();
        List<String> rows = Ui.rows(list, R.id.txtNewsTitle);
        assertEquals(first, rows.get(0));
        // Equal sizes of the list and its set mean each title appears once.
        assertEquals(rows.size(), new HashSet<>(rows).size());
    }

    @Test
    public void recycledRowsOfPlainArticlesHideTheVideoIcon() throws Exception {
        // 101 image, 102 video, 104 youtube, 113 image
        List<NewsModel> top = App.API().getNewsByType("top", 0, 10).execute().body();
        // The adapters inflate themed layouts, so a context with AppTheme is built; the
        // FrameLayout only serves as the parent for inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        // "0 8" is VISIBLE on the first bind and GONE after the rebind; each call gets its own
        // holder.
        assertEquals("0 8", iconOnRebind(new TopStoriesAdapter(context, top, new ArrayList<>()), parent, R.id.frameIcon, 1, 3));
        assertEquals("0 8", iconOnRebind(new RelatedNewsAdapter(context, top), parent, R.id.frameIcon, 1, 0));
        // The large card of a category list, after a refresh brings a plain article to row 0.
        List<NewsModel> list = new ArrayList<>(top.subList(1, 2));
        // The copied sublist holds only the second top item, so it sits at row 0 of this adapter.
        NewsAdapter news = new NewsAdapter(context, list);
        RecyclerView.ViewHolder row = news.createViewHolder(parent, news.getItemViewType(0));
        news.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.frameVideo).getVisibility());
        // Row 0 now holds the first top item, and the same holder is bound again.
        list.set(0, top.get(0));
        news.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.frameVideo).getVisibility());
    }

    /** The icon's visibility on a row bound to the first position, then reused for the second. */
    private static String iconOnRebind(RecyclerView.Adapter adapter, ViewGroup parent, int icon, int first, int second) {
        // One holder, made for the first position's view type, is bound twice so the second bind
        // must reset what the first set.
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        int before = row.itemView.findViewById(icon).getVisibility();
        adapter.bindViewHolder(row, second);
        // Both visibilities are ints joined by a space; VISIBLE then GONE gives "0 8".
        return before + " " + row.itemView.findViewById(icon).getVisibility();
    }

    /** Taps the tab and waits for its page. */
    private static RecyclerView openTab(MainActivity activity, int tab) {
        // The tabs must be in first, or getTabAt could not find the tab.
        tabsLoaded(activity);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // A fragment's view stays null until the pager has created its page.
        Ui.waitUntil(() -> page(activity, tab) != null);
        return Ui.find(page(activity, tab), RecyclerView.class);
    }

    private static void scrollDown(RecyclerView list) {
        // 100000 px lies beyond the length of any list in these tests, so one call reaches the
        // end, where the next page is expected to be asked for.
        list.scrollBy(0, 100000);
    }

    /** Whether the tab's list has met the empty page that ends its paging. */
    private static boolean pagingEnded(MainActivity activity, int tab) {
        // Reads the private dataLoaded field by reflection; the value is unboxed to boolean, so a
        // missing field fails the test.
        return ReflectionHelpers.getField(fragment(activity, tab), "dataLoaded");
    }

    /** Lets the main looper run for a second, for replies that may come. */
    private static void settle() {
        // The deadline uses the system clock, so the wait lasts one real second no matter how
        // often waitUntil tests the condition.
        long end = System.currentTimeMillis() + 1000;
        Ui.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The kind of row at each position ("" for an ad row). */
    private static List<String> kinds(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder is made for each position's view type instead of reading laid-out
            // children, so rows off screen are classed too.
            out.add(list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i)).getClass().getSimpleName());
        }
        return out;
    }

    /** Waits for the six tabs (the drawer's subcategories come with them). */
    private static ViewPager tabsLoaded(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The null check comes first, because getCount on a pager with no adapter yet would throw.
        Ui.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        return pager;
    }

    private static List<String> tabs(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        // The titles come from the adapter's getPageTitle, not from the TabLayout.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    private static Fragment fragment(MainActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter's getItem gives the fragment for the tab;
        // tabsRebuiltFromTheServerShowTheirOwnPages asserts that its view is the page the pager
        // lays out.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The page view that the pager has laid out where it is scrolled to. */
    private static View shownPage(ViewPager pager) {
        // Children are pages kept by the pager at different offsets; one only counts after it is
        // laid out with a width.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page at the scroll offset is the one on screen; with 1080-px pages and tab 3
            // chosen, scrollX and that page's left are both 3240.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) return page;
        }
        return null;
    }

    private static View page(MainActivity activity, int tab) {
        return fragment(activity, tab).getView();
    }

    /** Opens the drawer's categories item and reads the subcategories under it. */
    private static List<String> drawerSubcats(MainActivity activity) {
        // The categories item is only in the drawer once the tabs have loaded.
        tabsLoaded(activity);
        Ui.find(activity.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        RecyclerView list = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        tap(list, activity.getString(R.string.str_menu_categories));
        // More than 8 rows are awaited so the expanded subcategory rows are in the list before the
        // names are read.
        Ui.waitUntil(() -> list.getAdapter().getItemCount() > 8);
        List<String> names = Ui.rows(list, com.mikepenz.materialdrawer.R.id.material_drawer_name);
        // The names after the first one up to, but not including, the bookmarks label; if that
        // label were missing, indexOf would give -1 and subList would throw.
        return names.subList(1, names.indexOf(activity.getString(R.string.str_menu_bookmarks)));
    }


    /**
     * Null when no snackbar is on screen, since findViewById then finds no snackbar_text view.
     */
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
        // Depth-first search: a TextView matches only if it is shown and its whole text is equal;
        // otherwise each child of a group is searched in order and the first match wins.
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
        // Walks up from the text until a view with a click listener is reached; if find gave null,
        // the walk throws and fails the test.
        view.performClick();
        // A condition that is already true is passed so waitUntil can run once after the click
        // before the caller reads its result.
        Ui.waitUntil(() -> true);
    }
}
