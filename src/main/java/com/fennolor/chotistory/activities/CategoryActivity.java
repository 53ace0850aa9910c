/*
 * Shows one category's news as an endlessly scrolling list, with a horizontal row of its
 * subcategories above it and a toolbar bell that toggles a subscription. The category id, name and
 * an isSubcat flag arrive as intent extras. For a subcategory, the subcategory row is never loaded
 * and the bell is hidden. getNews fetches news pages using the offset PAGE, which starts at 0 and
 * grows by NEWS_PER_PAGE in loadMore when the scroll listener asks for more; the first item of
 * each reply carries the total row and page counts. Pull to refresh cancels pending calls, clears
 * the lists and counters, and loads again.
 */
package com.fennolor.chotistory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.CatsAdapter;
import com.fennolor.chotistory.adapters.NewsAdapter;
import com.fennolor.chotistory.databinding.ActivityCategoriesBinding;
import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.models.SubscribeModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;
import com.google.android.ads.rvadapter.AdmobNativeAdAdapter;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends BaseActivity {

    // variables
    private ActivityCategoriesBinding binding;

    private DBHandler db;
    private Intent intent;
    private View parentLayout;
    private TextView txtToolbarTitle;
    private RecyclerView rvNews, rvCats;
    private StatefulLayout mStateful;
    private SwipeRefreshLayout mSwipeRefresh;
    private LinearLayout layoutLoading;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * TOTAL_ROWS holds 100 until the first reply reports the real total. PAGE is an item offset,
     * not a page index. PAGES comes from the server, and REQS counts non-empty news replies.
     */
    private int TOTAL_ROWS = 100, PAGE = 0, PAGES = 0, REQS = 0;
    private String catId, catName, mOneSignalPlayerId;
    /**
     * True when this screen was opened from another category's subcategory row; it turns off the
     * subcategory request and the bell.
     */
    private boolean isSubcat;
    private List<NewsModel> newsList;
    private List<CategoryModel> catList;
    private CatsAdapter catsAdapter;
    private NewsAdapter newsAdapter;
    private Call<RespModel> callPostSubscribe = null;
    private Call<List<CategoryModel>> callCats = null;
    private Call<List<NewsModel>> callNews = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        db = new DBHandler(this);

        // get vars from intent
        intent = getIntent();
        catId = intent.getStringExtra("catId");
        catName = intent.getStringExtra("catName");
        isSubcat = intent.getBooleanExtra("isSubcat", false);

        // get OneSignal player id
        mOneSignalPlayerId = OneSignal.getDeviceState().getUserId();

        // Runs after catName is read, because initViews writes it into the toolbar title.
        initViews();
        mStateful.setAnimationEnabled(false);
        // The loading state remains until the first news reply, or until the offline message below
        // replaces it.
        mStateful.showLoading();

        newsList = new ArrayList<>();
        catList = new ArrayList<>();
        // The cast holds because catList was just created as an ArrayList. Each adapter keeps a
        // reference to this same list, so the later addAll or clear plus notify calls change what
        // is displayed.
        catsAdapter = new CatsAdapter(CategoryActivity.this, (ArrayList<CategoryModel>) catList);
        newsAdapter = new NewsAdapter(CategoryActivity.this, newsList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvNews.setLayoutManager(layoutManager);
        rvNews.setHasFixedSize(true);
        // NEWS_PER_PAGE matches the count sent in getNews and the step added to PAGE in loadMore.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager, Config.NEWS_PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };
        // Any earlier scroll listeners are removed, so only this endless listener triggers
        // loadMore.
        rvNews.clearOnScrollListeners();
        rvNews.addOnScrollListener(scrollListener);

        rvCats.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCats.setAdapter(catsAdapter);

        // The ad adapter wraps newsAdapter and puts a native ad every RV_NATIVE_AD_REPEAT_INTERVAL
        // items. It is always built, but Config.SHOW_ADS decides whether the list uses it.
        RecyclerView.Adapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                .with(Config.ADMOB_NATIVE_AD_ID, newsAdapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();
        rvNews.setAdapter(!Config.SHOW_ADS ? newsAdapter : admobNativeAdAdapter);

        if (MyUtils.isNetworkAvailable(this)) {
            // Subcategories are requested only for a top-level category, and news is requested in
            // both cases.
            if (!isSubcat) getSubcats();
            getNews(PAGE);
        } else {
            // With no network, neither request is made and only the offline state is shown; pull
            // to refresh can try again later.
            mStateful.showCustom(new CustomStateOptions()
                    .message(getResources().getString(R.string.stfOfflineMessage))
                    .image(R.drawable.stf_ic_offline)
            );
        }

        initListeners();

        AdHelper.showBannerAd(this, binding.adContainer, rvNews);
    }

    private void initListeners() {
        // item click to show news detail
        newsAdapter.setOnItemClickListener((view, item, position) -> {
            NewsModel model = (NewsModel) item;
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("newsId", model.getNewsId());
            intent.putExtra("newsType", model.getNewsType());
            intent.putExtra("newsTitle", model.getNewsTitle());
            intent.putExtra("newsDate", model.getNewsDate());
            intent.putExtra("newsCatName", model.getNewsCatName());
            intent.putExtra("newsComments", model.getNewsCommentsCnt());
            startActivity(intent);
        });

        // item click to open the subcategory
        catsAdapter.setOnItemClickListener((view, item, position) -> {
            CategoryModel model = (CategoryModel) item;
            Intent intent = new Intent(this, CategoryActivity.class);
            intent.putExtra("catId", model.getCategoryId());
            intent.putExtra("catName", model.getCategoryName());
            intent.putExtra("isSubcat", true);
            startActivity(intent);
        });
    }

    private void getNews(int mPage) {
        // mPage is 0 for the first load and grows by NEWS_PER_PAGE with each loadMore.
        callNews = App.API().getNews(catId, mPage, Config.NEWS_PER_PAGE);
        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            // Totals are read from the first item of every non-empty reply,
                            // replacing the initial TOTAL_ROWS guess.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;

                            // Pages past the reported count are dropped. For example, with PAGES =
                            // 3 the first three non-empty replies are appended and a fourth is
                            // ignored.
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                newsAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty page still reaches the content state and does not switch to the
                        // empty state; only a null body below does that.
                        mSwipeRefresh.setRefreshing(false);
                        mStateful.showContent();
                        MyUtils.hideLoading(layoutLoading);

                    } else {
                        mSwipeRefresh.setRefreshing(false);
                        MyUtils.hideLoading(layoutLoading);
                        mStateful.showEmpty();
                    }
                } else {
                    // An error status is shown as a failure.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                // A call cancelled by refresh or onDestroy is no failure.
                if (call.isCanceled()) return;
                mSwipeRefresh.setRefreshing(false);
                MyUtils.hideLoading(layoutLoading);
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad));
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }

    /**
     * Fills the horizontal subcategory row. A failed request is ignored, so the row simply stays
     * empty.
     */
    private void getSubcats() {
        callCats = App.API().getSubcats(catId);
        callCats.enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Results are appended, so refresh clears catList before it calls this again.
                    catList.addAll(response.body());
                    catsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
            }
        });
    }

    private void refresh() {
        // Without a network, the current list is left unchanged and only the spinner is stopped.
        if (!MyUtils.isNetworkAvailable(this)) {
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            mSwipeRefresh.setRefreshing(false);
        } else {

            // Counters are reset before getNews, and resetState lets the endless listener fire
            // again after the list is cleared. Pending requests are cancelled first, so their
            // replies are not added to the cleared lists.
            cancelRequests();
            REQS = 0;
            PAGE = 0;

            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            scrollListener.resetState();
            getNews(PAGE);

            if(!isSubcat) {
                catList.clear();
                catsAdapter.notifyDataSetChanged();
                getSubcats();
            }
        }
    }

    private void initViews() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        txtToolbarTitle = binding.toolbarTitle;
        txtToolbarTitle.setText(catName);
        rvNews = binding.rvNews;
        rvCats = binding.rvCats;
        mStateful = binding.stateful;
        mSwipeRefresh = binding.swipeRefresh;
        layoutLoading = binding.layoutLoading.layoutLoading;
        parentLayout = binding.getRoot();
        // A pull gesture runs refresh, which either reloads or stops the spinner when there is no
        // network.
        mSwipeRefresh.setOnRefreshListener(() -> refresh());
    }

    private void loadMore() {

        // The check uses strict greater-than, so loading continues while the size equals a limit.
        // For example, with TOTAL_ROWS at 100, a list of 100 items still loads and a list of 101
        // stops.
        if(newsList.size() > TOTAL_ROWS || newsList.size() > Config.NEWS_TOTAL_ROWS) return;

        MyUtils.showLoading(layoutLoading);
        // PAGE advances before the request, so with NEWS_PER_PAGE = 10 the offsets go 0, 10, 20
        // and so on.
        PAGE += Config.NEWS_PER_PAGE;
        getNews(PAGE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_subscribe) {
            // A null user token means the user is not signed in, so AuthActivity opens instead of
            // the subscription call. Without its return extras, AuthActivity ends by starting
            // MainActivity.
            if (MyUtils.getUserToken() != null) {
                postAddToSubscribes(item);
            } else {
                Intent i = new Intent(CategoryActivity.this, AuthActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        }

        // The home and subscribe items are handled above, and the superclass still sees every
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cats, menu);

        MenuItem item = menu.findItem(R.id.action_subscribe);

        // The icon and checked state come from the local subscriptions table, which AuthActivity
        // fills on sign-in and postAddToSubscribes updates.
        if (db.isSubscribed(catId)) {
            item.setIcon(R.drawable.ic_notification);
            item.setChecked(true);
        } else {
            item.setIcon(R.drawable.ic_notification_empty);
            item.setChecked(false);
        }

        // The item is still inflated and set up for a subcategory, but it is not shown.
        if(isSubcat) item.setVisible(false);

        return true;
    }

    // call api
    private void postAddToSubscribes(MenuItem item) {
        // Disabled against repeated taps; it is enabled again when a response arrives or the call
        // fails.
        item.setEnabled(false);
        // The call carries the user token, the category id and the OneSignal id read in onCreate.
        callPostSubscribe = App.API().postAddToSubscribes(MyUtils.getUserToken(), catId, mOneSignalPlayerId);
        callPostSubscribe.enqueue(new Callback<RespModel>() {
            @Override
            public void onResponse(Call<RespModel> call, Response<RespModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    int status = response.body().getStatus();

                    // Status 1 means the category is now subscribed and status 2 means it is now
                    // unsubscribed. Any other status changes neither the icon nor the table, but
                    // the item is still enabled again.
                    if (status == 1) {
                        Toast.makeText(CategoryActivity.this, getString(R.string.str_subscribed, catName), Toast.LENGTH_SHORT).show();
                        db.addToSubscribes(new SubscribeModel(catId, catName));
                        item.setIcon(R.drawable.ic_notification);
                        item.setChecked(true);
                    }
                    if (status == 2) {
                        Toast.makeText(CategoryActivity.this, getString(R.string.str_unsubscribed, catName), Toast.LENGTH_SHORT).show();
                        item.setIcon(R.drawable.ic_notification_empty);
                        item.setChecked(false);
                        db.deleteFromSubscribes(catId);
                    }
                    item.setEnabled(true);
                } else {
                    // An error status or an empty body is shown as a failure.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<RespModel> call, Throwable t) {
                item.setEnabled(true);
                // The snackbar is shown only if the view was assigned, since this callback can
                // arrive late.
                if (parentLayout != null)
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }

    private void cancelRequests() {
        // Cancels the pending news and subcategory requests, so their callbacks do not update
        // views after destroy or add to the lists that refresh cleared.
        if (callNews != null) callNews.cancel();
        if (callCats != null) callCats.cancel();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default Back behaviour, which finishes this screen.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }
}
