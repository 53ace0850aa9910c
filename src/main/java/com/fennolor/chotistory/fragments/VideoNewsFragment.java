/*
 * Shows the "video" news type as a single-column paged list, with the same paging, refresh and
 * error handling as the top-stories grid. onCreateView sets count, then wires the views, builds
 * the list, adapter and scroll listener, and registers the click and refresh listeners, each step
 * using fields the one before set. getVideoNews asks the API for PER_PAGE items from offset PAGE
 * and appends non-empty replies to newsList, the list the adapter reads. onResume starts the first
 * fetch, loadMore continues on scroll, refresh starts over at offset 0, and onDestroy cancels the
 * latest call.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.VideoNewsAdapter;
import com.fennolor.chotistory.databinding.FragmentVideoBinding;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;
import com.google.android.ads.rvadapter.AdmobNativeAdAdapter;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoNewsFragment extends Fragment {

    private View parentLayout;
    private FragmentVideoBinding binding;
    private DBHandler db;
    private Context context;
    private List<NewsModel> newsList;
    private RecyclerView rvNews;
    private LinearLayout layoutLoading;
    private StatefulLayout mStateful;
    private SwipeRefreshLayout mSwipeRefresh;
    private VideoNewsAdapter newsAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private boolean isVisible = false, dataLoaded = false;
    /**
     * PAGE is an item offset that grows by PER_PAGE, so the third request starts at 20. TOTAL_ROWS
     * and PAGES keep these starting values until a non-empty reply replaces them.
     */
    private int TOTAL_ROWS = 100, PER_PAGE = 10, PAGE = 0, PAGES = 0, REQS = 0;
    /**
     * Holds the latest request only, which is the one cancelRequests and onDestroy act on.
     */
    private Call<List<NewsModel>> callNews = null;
    /**
     * Set to 1 in onCreateView and raised by each resume; onFailure's error state needs it above
     * 1.
     */
    private int count = 0;

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        count++;

        // dataLoaded is set only by an empty page, and refresh does not clear it. Until then, a
        // resume requests the current offset again while it is not listed yet, in place of a
        // request for it still on its way.
        if (!dataLoaded && newsList.size() <= PAGE) {
            // Full-screen loading only for an empty list; otherwise the page reloads behind the
            // shown items.
            if (newsList.size() == 0){
                mStateful.showLoading();
            }
            if (MyUtils.isNetworkAvailable(getActivity())) {
                // Cancelling first keeps an earlier request for the same offset from adding its
                // items twice.
                cancelRequests();
                getVideoNews(PAGE);
            }else{
                // Offline, no request is made and the offline state covers the screen until a
                // later request succeeds.
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.stfOfflineMessage))
                        .image(R.drawable.stf_ic_offline));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentVideoBinding.inflate(inflater, container, false); // Inflate the layout for this fragment
        View root = binding.getRoot();

        context = root.getContext();
        db = new DBHandler(context);
        // Set before the init calls; the first onResume then raises it to 2.
        count = 1;

        // initViews must run first: initDatas uses rvNews, and initListeners uses mSwipeRefresh
        // and the adapter that initDatas creates.
        initViews(root);
        initDatas();
        initListeners();

        return root;
    }

    private void initViews(View v) {
        parentLayout = v.getRootView();
        mSwipeRefresh = binding.swipeRefresh;
        mStateful = binding.stateful;
        rvNews = binding.rvNews;
        layoutLoading = binding.layoutLoading.layoutLoading;
    }

    private void initDatas() {
        newsList = new ArrayList<>();
        // A view made anew starts with an empty list, so paging starts over with it.
        REQS = 0;
        PAGE = 0;
        dataLoaded = false;
        newsAdapter = new VideoNewsAdapter(context, newsList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip measuring itself again.
        rvNews.setHasFixedSize(true);

        // setPadding takes pixels, so Config.SPACE_FOR_ADS is not scaled by density.
        if (Config.SHOW_ADS) rvNews.setPadding(0, 0, 0, Config.SPACE_FOR_ADS);

        rvNews.setLayoutManager(mLayoutManager);

        // The page and count reported are ignored, since loadMore keeps its own offset in PAGE.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };

        // Clearing first leaves just this paging listener on the view.
        rvNews.clearOnScrollListeners();
        rvNews.addOnScrollListener(scrollListener);

        // Built every time but set only when Config.SHOW_ADS is on.
        RecyclerView.Adapter adapterWrapper = AdmobNativeAdAdapter
                .Builder
                .with(Config.ADMOB_NATIVE_AD_ID, newsAdapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();

        rvNews.setAdapter(!Config.SHOW_ADS ? newsAdapter : adapterWrapper);

    }

    private void loadMore() {
        // More is requested while the list is at or below both TOTAL_ROWS and
        // Config.NEWS_TOTAL_ROWS. With TOTAL_ROWS 30, 30 listed items still send one more request,
        // and an empty reply to it sets dataLoaded.
        boolean loadMore = newsList.size() <= TOTAL_ROWS && newsList.size() <= Config.NEWS_TOTAL_ROWS;

        if (loadMore) {
            MyUtils.showLoading(layoutLoading);
            // Advanced before the reply, so after a failure the next scroll asks for the following
            // offset.
            PAGE = PAGE + PER_PAGE;
            getVideoNews(PAGE);
        }
    }

    private void refresh() {
        // Offline, the list stays as it is and the spinner is stopped here, as no request will
        // stop it.
        if (!MyUtils.isNetworkAvailable(context)){
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            mSwipeRefresh.setRefreshing(false);

        } else {
            REQS = 0;
            PAGE = 0;

            // Emptied before the request, matching REQS and PAGE reset above, so the first page
            // lands alone.
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            scrollListener.resetState();

            // A page still on its way would land in the fresh list, so its request is cancelled.
            cancelRequests();
            getVideoNews(PAGE);
        }
    }

    private void initListeners() {

        mSwipeRefresh.setOnRefreshListener(() -> refresh());

        // handle item click events
        newsAdapter.setOnItemClickListener((view, obj, position) -> {
            Intent intent;
            // The cast throws unless the adapter hands a NewsModel for the clicked item.
            NewsModel news = (NewsModel) obj;

            // These extra keys must match the ones NewsDetailActivity reads.
            intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtra("newsId", news.getNewsId());
            intent.putExtra("newsType", news.getNewsType());
            intent.putExtra("newsTitle", news.getNewsTitle());
            intent.putExtra("newsDate", news.getNewsDate());
            intent.putExtra("newsCatName", news.getNewsCatName());
            intent.putExtra("newsComments", news.getNewsCommentsCnt());
            startActivity(intent);

        });
    }

    private void cancelRequests(){
        // A cancelled Retrofit call reports to onFailure, which returns at its isCanceled check.
        if (callNews != null) callNews.cancel();
    }

    private void getVideoNews(final int mPage) {

        // Only the latest call is stored, so cancelRequests cancels just that one.
        callNews = App.API().getNewsByType("video", mPage, PER_PAGE);
        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // An empty page only sets dataLoaded, which onResume checks and loadMore
                        // does not.
                        if (response.body().size() == 0) {
                            dataLoaded = true;
                        } else {
                            // Read from the first item of every non-empty reply; with PAGES 2, the
                            // third non-empty reply is dropped.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;

                            // REQS counts non-empty responses since the list was last emptied.
                            // Pages beyond PAGES are fetched but not shown.
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                newsAdapter.notifyDataSetChanged();
                            }

                        }

                        // Runs for any non-null body, so every indicator stops even for an empty
                        // or dropped page.
                        mSwipeRefresh.setRefreshing(false);
                        mStateful.showContent();
                        MyUtils.hideLoading(layoutLoading);

                    } else {
                        // An empty body ends the loading as a failed request does.
                        onFailure(call, new Throwable("empty body"));
                    }
                } else {
                    // An error status ends the loading as a failed request does.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                // A cancelled request was replaced by a newer one, or its view is gone.
                if (call.isCanceled()) return;
                // Also reached for error statuses and null bodies through the calls above.
                mSwipeRefresh.setRefreshing(false);
                MyUtils.hideLoading(layoutLoading);

                // The error screen and snackbar appear only with nothing listed and the fragment
                // attached, as getResources and getString need an attached fragment.
                if (count > 1 && newsList.size() == 0 && getActivity() != null){
                    if (mStateful != null) {
                        mStateful.showCustom(new CustomStateOptions()
                                .message(getResources().getString(R.string.str_err_server_connection))
                                .image(R.drawable.sad));
                    }

                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelled before super, so a pending reply ends in onFailure's early return instead of
        // updating views.
        cancelRequests();
        super.onDestroy();
    }

}
