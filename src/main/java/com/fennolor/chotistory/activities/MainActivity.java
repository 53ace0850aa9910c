/*
 * Runs the app's home screen: a tabbed pager of news categories, a side drawer with a profile
 * header, category sub-items and menu links, and a banner ad. On create it reads the sign-in state
 * from Firebase, builds the drawer, and fills the tabs and drawer categories from the local
 * database. It then fetches categories from the API through Retrofit. The response also carries
 * app settings, which go into shared preferences. When the response's update stamp differs from
 * the stored one, the database, tabs and drawer are rebuilt from it. The pending call is cancelled
 * when the screen finishes or is destroyed.
 */
package com.fennolor.chotistory.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.TabPagerAdapter;
import com.fennolor.chotistory.databinding.ActivityMainBinding;
import com.fennolor.chotistory.fragments.NewsFragment;
import com.fennolor.chotistory.fragments.PopularFragment;
import com.fennolor.chotistory.fragments.TopStoriesFragment;
import com.fennolor.chotistory.fragments.VideoNewsFragment;
import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.SettingsModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * The view binding, and the content root used as the anchor for every snackbar this screen
     * shows.
     */
    private ActivityMainBinding binding = null;
    private View parentLayout =null;
    private Drawer drawer = null;
    private AccountHeader headerResult = null;
    /**
     * Kept so that cancelRequests can cancel the category request if it is still running when the
     * screen goes away.
     */
    private Call<List<CategoryModel>> callCats = null;

    private FirebaseAuth mAuth = null;
    /**
     * Snapshot of the Firebase sign-in state taken in onCreate; the profile header, the drawer
     * footer and the click handlers all read this value rather than asking Firebase again.
     */
    private boolean isLogged = false;

    private DBHandler db = null;
    /**
     * Sign-in provider read from preferences in initViews; a value containing "email" makes the
     * profile use the stored full name and the server avatar instead of the account's own name and
     * photo.
     */
    private String provider = "";
    /**
     * tabList holds categories shown as pager tabs and subcatList those listed in the drawer;
     * catList is filled only from a server response that carries a new update stamp, so its
     * emptiness means no such list arrived this session.
     */
    private List<CategoryModel> tabList=null, catList=null, subcatList=null;
    private TabPagerAdapter tabAdapter =null;

    private ProfileDrawerItem profile = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, so the inflated views pick it up.
        MyUtils.loadTheme();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = new DBHandler(this);

        // initViews must run before createDrawer, because it reads the provider that
        // populateProfile checks and creates the adapter and lists.
        initViews();

        mAuth = FirebaseAuth.getInstance();
        isLogged = mAuth.getCurrentUser() != null;
        SharedPreferencesHelper.setBoolean("isLogged", isLogged);

        // The drawer is built before populateSubcats runs, since that method replaces the drawer's
        // first item and would fail on a null drawer.
        createDrawer();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(Config.TAG,"ad status: "+initializationStatus);
            }
        });
        // Cached categories are loaded first so the screen has content before, or without, a
        // network response; getAllCats(true) gives the tab categories and getAllCats(false) the
        // drawer ones.
        subcatList = db.getAllCats(false);
        tabList = db.getAllCats(true);
        populateTabs(tabList);
        populateSubcats(subcatList);
        // Offline with a full cache, no fetch is made and only the network snackbar shows; offline
        // with either cached list empty, a fetch is still tried. Online, a fetch always runs so
        // settings and categories stay current.
        if (!MyUtils.isNetworkAvailable(this)) {
            if (subcatList.size()==0||tabList.size()==0){
                getCats();
            }
            MyUtils.showSnackbar(parentLayout,getString(R.string.str_err_network_connection));
        }else{
            getCats();
        }
        AdHelper.showBannerAd(this, binding.adContainer,null);
    }

    private void initViews(){
        setSupportActionBar(binding.toolbar);
        setTitle("");

        // The activity's content root is used as the snackbar parent so messages attach to the
        // whole screen.
        parentLayout = findViewById(android.R.id.content);

        // The tab strip is linked to the pager before any adapter is set; the tabs are filled
        // later when populateTabs sets the adapter.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabList = new ArrayList<>();
        catList = new ArrayList<>();
        subcatList = new ArrayList<>();

        provider = SharedPreferencesHelper.getString("provider","");
        // The logo file name comes from preferences through MyUtils.getAppLogo; the same load runs
        // again after a fresh settings response stores a new name.
        Glide.with(this).load("https://data.media-host.example/public/uploads/images/"+MyUtils.getAppLogo())
                .into(binding.imgLogo);
    }

    /**
     * Adds one fragment per category in list order: the slugs "popular", "topstories" and "video"
     * get their own fragment types, and any other slug gets a NewsFragment for that category id.
     * An empty list leaves the pager untouched.
     */
    private void populateTabs(List<CategoryModel> catList){
        if (catList.size()>0){
            for (CategoryModel cat: catList){
                switch (cat.getCategorySlug()){
                    case "popular":
                        tabAdapter.addFragment(new PopularFragment(),cat.getCategoryName());
                        break;
                    case "topstories":
                        tabAdapter.addFragment(new TopStoriesFragment(),cat.getCategoryName());
                        break;
                    case "video":
                        tabAdapter.addFragment(new VideoNewsFragment(),cat.getCategoryName());
                        break;
                    default:
                        tabAdapter.addFragment(NewsFragment.newInstance(cat.getCategoryId()),cat.getCategoryName());
                        break;
                }
                binding.viewpager.setAdapter(tabAdapter);
                // The offscreen limit equals the category count, so every tab fragment stays alive
                // while swiping; with 5 categories, all 5 pages are kept.
                binding.viewpager.setOffscreenPageLimit(catList.size());
            }
        }
    }

    /**
     * Builds the drawer's category sub-items. The list passed in is sorted by name in place, so
     * each item's tag is its index in that sorted list, and the click handler uses the tag to look
     * the category up in subcatList. An empty list leaves the placeholder item without sub-items.
     */
    private void populateSubcats(List<CategoryModel> catList){
        if (catList.size()>0){
            // The sort changes the caller's list itself; this keeps subcatList in the same order
            // as the tags given out below.
            Collections.sort(catList, (item1,item2)->item1.getCategoryName().compareTo(item2.getCategoryName()));
            List<IDrawerItem> subcats = new ArrayList<>();
            int i = 0;
            for (CategoryModel cat: catList) {
                // Each sub-item shares identifier 1 with the sign-in/profile footer item; the tag
                // is what lets the click listener tell them apart, since it checks the tag first.
                subcats.add(new SecondaryDrawerItem().withName(cat.getCategoryName())
                        .withIcon(R.drawable.ic_msubcats)
                        .withLevel(2)
                        .withTag(i)
                        .withTextColor(getResources().getColor(R.color.colorDrawerSubtext))
                        .withIdentifier(1)
                        .withSelectable(false));
                i++;
            }
            if (subcats.size()>0) {
                // Replaces the plain "categories" placeholder at drawer position 0 with an
                // expandable copy holding the sub-items; this relies on createDrawer adding that
                // placeholder as its first item.
                drawer.updateItemAtPosition(new PrimaryDrawerItem()
                        .withTextColor(getResources().getColor(R.color.colorDrawerText))
                        .withName(getString(R.string.str_menu_categories))
                        .withIcon(R.drawable.ic_mcats)
                        .withSelectedTextColor(getResources().getColor(R.color.colorDrawerText))
                        .withSelectedColor(getResources().getColor(android.R.color.transparent))
                        .withSubItems(subcats), 0);
            }
        }
    }

    /**
     * Builds the header profile from the sign-in snapshot. A signed-in email user gets the server
     * avatar and the stored "fullname"; other signed-in users get the Firebase photo URL and
     * display name. Signed-out users get a local icon and stored name and email, or built-in
     * defaults.
     */
    private ProfileDrawerItem populateProfile(){
        profile = new ProfileDrawerItem()
            .withTextColor(getResources().getColor(R.color.colorWhite))
                .withIdentifier(10);
        if (isLogged) {
            // Checked again because the account can be gone even when isLogged was true; in that
            // case the profile keeps only its colour and identifier.
            if (mAuth.getCurrentUser() != null) {
                if (provider.contains("email")) {
                    profile.withIcon("https://data.media-host.example/public/uploads/images/avatar.png");
                }else{
                    profile.withIcon(mAuth.getCurrentUser().getPhotoUrl());
                }
                profile.withName(provider.contains("email")?
                        SharedPreferencesHelper.getString("fullname",""):
                        mAuth.getCurrentUser().getDisplayName());
                profile.withEmail(mAuth.getCurrentUser().getEmail());

                // Registers a global drawer image loader that fetches URL icons with Glide; the
                // library needs this to show URL-based profile icons such as the avatar set above.
                DrawerImageLoader.init(new AbstractDrawerImageLoader() {
                    @Override
                    public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                        super.set(imageView, uri, placeholder);
                        Glide.with(MainActivity.this).load(uri)
                                .into(imageView);
                    }
                });
            }
        }else{
            profile.withIcon(R.drawable.ic_maccout);
            profile.withEmail(SharedPreferencesHelper.getString("user_email","example@gmail.com"));
            profile.withName(SharedPreferencesHelper.getString("user_fullname","Full Name"));
        }
        return profile;
    }

    private void createDrawerHeader(){
        // The header shows the single profile built by populateProfile, with the selection list
        // turned off because there is nothing to switch to.
        headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withTextColor(getResources().getColor(R.color.colorWhite))
                .addProfiles(populateProfile())
                .withSelectionListEnabledForSingleProfile(false)
                .withOnAccountHeaderListener((view, profile, current)->{
                    // A tap on the header opens the profile screen only when signed in; returning
                    // false leaves the event unconsumed so the library keeps its default handling.
                    if (isLogged){
                        startActivityFragment("profile");
                    }
                    return false;
                })
                .build();
    }

    private void createDrawer(){
        createDrawerHeader();
        // Item order matters: the first item is the category placeholder that populateSubcats
        // later replaces at position 0. The identifiers set here (3, 10, 4, 6, 7, 8) are the keys
        // the click switch below compares as strings.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(binding.toolbar)
                .withAccountHeader(headerResult)
                .withSliderBackgroundColor(getResources().getColor(R.color.colorDrawerBg))
                .addDrawerItems(new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_categories)).withIcon(R.drawable.ic_mcats).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),
                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_bookmarks)).withIcon(R.drawable.ic_mbookmarks).withIdentifier(3).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),
                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_subscribes)).withIcon(R.drawable.ic_msubscribes).withIdentifier(10).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),
                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_settings)).withIcon(R.drawable.ic_msettings).withIdentifier(4).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),
                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_contact)).withIcon(R.drawable.ic_mcontact).withIdentifier(6).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),

                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_rate_us)).withIcon(R.drawable.ic_mrate).withIdentifier(7).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent)),
                        new PrimaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_menu_share_app)).withIcon(R.drawable.ic_mshare).withIdentifier(8).withSelectable(false).withSelectedColor(getResources().getColor(android.R.color.transparent))
                )
                .withOnDrawerItemClickListener((view, position, drawerItem)-> {
                    // subcategory items carry their list index as tag
                    if (drawerItem.getTag()!=null){
                        // The tag is the index assigned in populateSubcats, valid only while
                        // subcatList keeps the sorted order built there.
                        int i = (Integer) drawerItem.getTag();
                        CategoryModel model = subcatList.get(i);
                        startActivity(new Intent(this, CategoryActivity.class)
                                .putExtra("catId",model.getCategoryId())
                                .putExtra("catName", model.getCategoryName())
                                .putExtra("isSubcat",false));
                    }else {
                        // The identifier is compared as text, so identifier 3 becomes "3";
                        // identifiers with no matching case do nothing.
                        String identifier = String.valueOf(drawerItem.getIdentifier());
                        switch (identifier) {
                            // Identifier 1 is the sticky footer item: it opens the profile when
                            // signed in, and otherwise opens sign-in only when a network is
                            // available.
                            case "1":
                                if (isLogged) {
                                    startActivityFragment("profile");
                                    break;
                                }
                                if (MyUtils.isNetworkAvailable(this)) {
                                    startActivity(new Intent(this, AuthActivity.class));
                                } else {
                                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
                                }
                                break;
                            case "3":
                                startActivityFragment("bookmarks");
                                break;
                            case "10":
                                startActivityFragment("subscribes");
                                break;
                            case "4":
                                startActivity(new Intent(this, SettingsActivity.class));
                                break;
                            case "6":
                                startActivityFragment("contact");
                                break;
                            case "5":
                                startActivityFragment("about");
                                break;
                            case "7":
                                if (getApplication() != null) {
                                    String myUrl = "https://play.google.com/store/apps/details?id=";
                                    try {
                                        // If the package com.android.vending is installed, the
                                        // store's market: scheme replaces the web link; if it is
                                        // missing, the exception is logged and the web link is
                                        // used.
                                        getPackageManager().getPackageInfo("com.android.vending", 0);
                                        myUrl = "market://details?id=";
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl + getPackageName())));
                                }
                                break;
                            case "8":
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // Shares the app's store link as plain text; a failure to start
                                // the chooser or target is caught and only logged.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ getPackageName());
                                sendIntent.setType("text/plain");
                                try {
                                    startActivity(sendIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                    // Returning false leaves the click unconsumed, so the drawer's own default
                    // handling still runs.
                    return false;
                })
                .build();
        // The footer always holds one item with identifier 1; only its label depends on the
        // sign-in snapshot, and the click switch decides between profile and sign-in.
        if (!isLogged) {
            drawer.addStickyFooterItem(new SecondaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_auth_title)).withSelectable(false).withIdentifier(1));
            drawer.getStickyFooter().setBackgroundColor(getResources().getColor(R.color.colorDrawerBg));
        }else{
            drawer.addStickyFooterItem(new SecondaryDrawerItem().withTextColor(getResources().getColor(R.color.colorDrawerText)).withName(getString(R.string.str_profile_title)).withIdentifier(1).withSelectable(false));
            drawer.getStickyFooter().setBackgroundColor(getResources().getColor(R.color.colorDrawerBg));
        }
    }

    /**
     * Opens the shared fragment host screen, which picks the fragment from the "fragment" extra.
     */
    private void startActivityFragment(String tag){
        startActivity(new Intent(this, FragmentsActivity.class)
                .putExtra("fragment",tag));
    }

    /**
     * Fetches categories asynchronously. The first element carries the update stamp and the
     * settings; settings and logo are saved whenever a stamp is present. Categories are rebuilt
     * only when the stamp differs: with stored "A" and received "A", only the settings change.
     */
    private void getCats(){
        callCats = App.API().getCats();
        callCats.enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                if (response.isSuccessful()){
                    if (response.body()!=null) {
                        if (response.body().size() > 0) {
                            // Read before anything is written, so the comparison below uses the
                            // stamp from the previous successful rebuild.
                            String prevUpdate = SharedPreferencesHelper.getString("catsLastUpdate", "");
                            if (response.body().get(0).getCatsLastUpdate()!=null){
                                String currentUpdate = response.body().get(0).getCatsLastUpdate();
                                SettingsModel settings = response.body().get(0).getSettings();
                                settings.toString();

                                // The server sends show_ads as a number; only 1 is stored as true.
                                SharedPreferencesHelper.setBoolean("show_ads",settings.getShowAds()==1);
                                SharedPreferencesHelper.setInt("native_ads_interval",settings.getNativeAdsInterval());
                                SharedPreferencesHelper.setInt("interstitial_ad_click_interval",settings.getInterstitialAdClickInterval());
                                SharedPreferencesHelper.setString("admob_native_ad_id",settings.getAdMobNativeAdId());
                                SharedPreferencesHelper.setString("admob_banner_ad_id",settings.getAdMobBannerAdId());
                                SharedPreferencesHelper.setString("admob_interstitial_ad_id",settings.getAdMobInterstitialAdId());
                                SharedPreferencesHelper.setString("fb_banner_ad_id",settings.getFbBannerAdId());
                                SharedPreferencesHelper.setString("fb_native_ad_id",settings.getFbNativeAdId());
                                SharedPreferencesHelper.setString("fb_interstitial_ad_id",settings.getFbInterstitialAdId());
                                SharedPreferencesHelper.setString("youtube_api_key",settings.getYoutubeApiKey());
                                SharedPreferencesHelper.setString("app_logo",(settings.getAppLogo()));
                                SharedPreferencesHelper.setString("app_logo_dark",(settings.getAppLogoDark()));

                                Glide.with(MainActivity.this).load("https://data.media-host.example/public/uploads/images/"+MyUtils.getAppLogo())
                                        .into(binding.imgLogo);

                                Log.d(Config.TAG, "respo:" + response.body().size());
                                if (!prevUpdate.equals(currentUpdate)) {

                                    // The database table is emptied before the new list is
                                    // written, so categories the server no longer sends are
                                    // dropped.
                                    catList.clear();
                                    catList.addAll(response.body());
                                    db.truncateTableCats();

                                    subcatList.clear();
                                    tabList.clear();
                                    // The new stamp is saved before the rebuild, so a later
                                    // response with the same stamp skips the rebuild.
                                    SharedPreferencesHelper.setString("catsLastUpdate", currentUpdate);
                                    // A fresh adapter is used so the new tabs replace the old ones
                                    // instead of being appended to them.
                                    tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
                                    if (catList.size() > 0) {
                                        for (CategoryModel cat : catList) {
                                            // A category can land in both lists: a show-in-tab
                                            // value of "1" makes it a tab, and an immunity value
                                            // of "0" lists it in the drawer.
                                            if (cat.getCategoryShowInApptab().equals("1")) {
                                                tabList.add(cat);
                                            }
                                            if (cat.getCategoryImmunity().equals("0")) {
                                                subcatList.add(cat);
                                            }
                                            // Each category is updated if its id already exists in
                                            // the database, and inserted otherwise.
                                            if (db.existCat(cat.getCategoryId())) {
                                                db.updateCat(cat);
                                            } else {
                                                db.addCat(cat);
                                            }
                                        }
                                        populateTabs(tabList);
                                        populateSubcats(subcatList);
                                    }
                                }
                            }
                        }
                    }else {
                        // A response with no body shows the server error only if catList is empty;
                        // content already shown is left alone.
                        if (catList.size()==0) {
                            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                        }
                    }
                }else {
                    Log.d(Config.TAG, "getCats unsuccess");
                    if (catList.size()==0) {
                        MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                // Network failures, including a cancelled call, always show the server error,
                // whatever content is on screen.
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                Log.d(Config.TAG, "getCats failed: "+t.toString());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen is left. The categories call is cancelled only
        // once the screen is finishing; a screen only covered keeps it, as nothing fetches again.
        Jzvd.releaseAllVideos();
        if (isFinishing()) cancelRequests();
    }

    @Override
    protected void onDestroy() {
        // Cancels again on destroy, covering the case where onPause ran without the activity
        // finishing.
        cancelRequests();
        super.onDestroy();
    }

    private void cancelRequests(){
        if (callCats != null) {
            callCats.cancel();
        }
    }


    /**
     * Back presses are handled in order: a full-screen video exits first. On any tab but the
     * first, the pager returns to tab 0 and any open drawer closes. On tab 0 an open drawer
     * closes. Only then does the screen close. From tab 3 with the drawer open, one press reaches
     * tab 0 and closes the drawer.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        if (binding.viewpager.getCurrentItem() != 0) {
            binding.viewpager.setCurrentItem(0);
            if (drawer.isDrawerOpen()) {
                drawer.closeDrawer();
            }
            return;
        }
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
            return;
        }
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings returns true directly. Search and about start their screens and then fall through
     * to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }else if (id==R.id.action_search){
            startActivity(new Intent(this,SearchActivity.class));
        }else if (id==R.id.action_about){
            startActivity(new Intent(this, FragmentsActivity.class)
                    .putExtra("fragment","about"));
        }

        return super.onOptionsItemSelected(item);
    }
}
