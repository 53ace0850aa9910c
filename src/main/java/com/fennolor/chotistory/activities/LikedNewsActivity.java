/*
 * Shows the signed-in user's liked news as an endlessly scrolling list with swipe-to-refresh and a
 * banner ad. onCreate builds the views, adapter and listeners. It fetches the first page only when
 * a user token and a network connection exist, and otherwise shows the empty or offline state.
 * getLikedNews enqueues one Retrofit call and appends each reply to newsList, and the scroll
 * listener calls loadMore, which moves the PAGE offset forward by PER_PAGE. refresh and onDestroy
 * cancel the pending call, and the cancelled reply is ignored in onFailure.
 */
package com.fennolor.chotistory.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.NewsPopularAdapter;
import com.fennolor.chotistory.databinding.ActivityLikedNewsBinding;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedNewsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private RecyclerView rvLikedNews;

    private StatefulLayout mStateful;
    private SwipeRefreshLayout mSwipeRefresh;
    private LinearLayout layoutLoading;
    private View parentLayout;

    private NewsPopularAdapter newsAdapter;
    private List<NewsModel> newsList;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Kept so refresh and onDestroy can cancel the request in flight; each getLikedNews call
     * overwrites it with the newest call.
     */
    private Call<List<NewsModel>> callLikedNews = null;

    /**
     * Starting total used by loadMore until the first non-empty reply overwrites it with
     * getTotalRows() of its first item.
     */
    private int TOTAL_ROWS = 100;
    private int PER_PAGE = 10;
    /**
     * PAGE is an item offset, not a page number: loadMore adds PER_PAGE each time, so requests go
     * out with 0, 10, 20 and so on.
     */
    private int PAGE = 0;
    /**
     * PAGES holds the page count reported by the server, and REQS counts non-empty replies since
     * the last refresh; together they stop appending once REQS exceeds PAGES.
     */
    private int PAGES = 0;
    private int REQS = 0;

    private ActivityLikedNewsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLikedNewsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();
        initDatas();
        initListeners();

        // With animation off, switches between the loading, content, empty and custom states
        // happen without a transition.
        mStateful.setAnimationEnabled(false);
        mStateful.showLoading();
        // Without a user token the empty state is shown and no request is made.
        if (MyUtils.getUserToken() != null) {
            if (MyUtils.isNetworkAvailable(this)) {
                getLikedNews(PAGE);
            } else {
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.stfOfflineMessage))
                        .image(R.drawable.stf_ic_offline));
            }
        } else {
            mStateful.showEmpty();
        }

        // The banner is requested in every case, including the offline and empty states.
        AdHelper.showBannerAd(this, binding.adContainer, rvLikedNews);
    }

    private void getLikedNews(int mPage) {
        // The token, the offset and the page size go to the API; with PER_PAGE at 10, the third
        // request asks for offset 20.
        callLikedNews = App.API().getLikedNews(MyUtils.getUserToken(), mPage, PER_PAGE);

        callLikedNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            // The totals are read from the first item of each non-empty reply, so
                            // every page refreshes them.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;

                            // With PAGES at 2, the first two non-empty replies are appended and a
                            // third is dropped, though the loading views are still hidden below.
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                newsAdapter.notifyDataSetChanged();
                            }
                        }

                        // An empty list still ends in the content state, which keeps the items
                        // already loaded visible.
                        mSwipeRefresh.setRefreshing(false);
                        mStateful.showContent();
                        MyUtils.hideLoading(layoutLoading);
                    } else {
                        mSwipeRefresh.setRefreshing(false);
                        MyUtils.hideLoading(layoutLoading);
                        // A null body switches to the empty state even when earlier pages were
                        // loaded.
                        mStateful.showEmpty();
                    }

                } else {
                    // An error status, e.g. an expired token, is shown as a failure.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                // A call cancelled by refresh or onDestroy is no failure.
                if (call.isCanceled()) return;
                // A real failure replaces the list with the server-error state and also shows a
                // snackbar.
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
     * Called by the swipe gesture; when offline it only stops the spinner and leaves the current
     * list in place.
     */
    private void refresh() {
        //if internet is connected, reload the liked news from the first page
        if (!MyUtils.isNetworkAvailable(this)) {
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            mSwipeRefresh.setRefreshing(false);
        } else {
            // A pending load-more is cancelled, so its reply is not added to the cleared list.
            cancelRequests();
            // The counters, the list and the scroll listener are reset together, so the refetched
            // first page counts as REQS 1 and lands in an empty list.
            REQS = 0;
            PAGE = 0;
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            scrollListener.resetState();
            getLikedNews(PAGE);
        }
    }

    private void initViews() {
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        txtToolbarTitle = binding.layoutToolbar.toolbarTitle;
        txtToolbarTitle.setText(getString(R.string.activity_liked_news));

        rvLikedNews = binding.rvLikedNews;
        mStateful = binding.stateful;
        mSwipeRefresh = binding.swipeRefresh;
        layoutLoading = binding.layoutLoading.layoutLoading;
        parentLayout = findViewById(android.R.id.content);

        mSwipeRefresh.setOnRefreshListener(this::refresh);
    }

    private void initDatas() {
        newsList = new ArrayList<>();
        // The adapter is given newsList, and the response callback adds to that same list before
        // calling notifyDataSetChanged().
        newsAdapter = new NewsPopularAdapter(LikedNewsActivity.this, newsList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLikedNews.setLayoutManager(manager);
        rvLikedNews.setHasFixedSize(true);

        // The listener gets the same PER_PAGE used as the request size, and any load it triggers
        // goes through loadMore.
        scrollListener = new EndlessRecyclerViewScrollListener(manager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };

        // Clearing first leaves scrollListener as the only scroll listener on the list.
        rvLikedNews.clearOnScrollListeners();
        rvLikedNews.addOnScrollListener(scrollListener);
        rvLikedNews.setAdapter(newsAdapter);

    }

    private void initListeners() {
        // The clicked item is cast to NewsModel, and its id, type, title, date, category name and
        // comment count are passed as extras to the detail screen.
        newsAdapter.setOnItemClickListener((v, item, pos) -> {
            NewsModel model = (NewsModel) item;

            Intent intent = new Intent(LikedNewsActivity.this, NewsDetailActivity.class);
            intent.putExtra("newsId", model.getNewsId());
            intent.putExtra("newsType", model.getNewsType());
            intent.putExtra("newsTitle", model.getNewsTitle());
            intent.putExtra("newsDate", model.getNewsDate());
            intent.putExtra("newsCatName", model.getNewsCatName());
            intent.putExtra("newsComments", model.getNewsCommentsCnt());
            startActivity(intent);
        });
    }

    private void loadMore() {
        // Loads more only while the list holds at most TOTAL_ROWS and at most
        // Config.NEWS_TOTAL_ROWS items. With TOTAL_ROWS at 25, a list of 20 requests the next
        // offset, while a list of 30 stops.
        if (newsList.size() <= TOTAL_ROWS && newsList.size() <= Config.NEWS_TOTAL_ROWS) {
            // The loading view shown here is hidden again by the response or failure callback.
            MyUtils.showLoading(layoutLoading);
            PAGE = PAGE + PER_PAGE;
            getLikedNews(PAGE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // As in the other screens, the up arrow counts toward the interstitial interval before the
        // activity finishes.
        if (item.getItemId() == android.R.id.home) {
            MyUtils.incrementInterstitialInterval();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels only the call held in callLikedNews; its callback then sees isCanceled() and returns
     * without touching the views.
     */
    private void cancelRequests() {
        if (callLikedNews != null) {
            callLikedNews.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy() keeps a late reply from updating the views of a
        // destroyed screen.
        cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so view inflation in this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
