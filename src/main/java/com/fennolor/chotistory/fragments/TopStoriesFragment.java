/*
 * Shows the "top" news type as a paged two-column grid that loads more on scroll, refreshes on
 * swipe and opens a detail screen on tap. onCreateView wires the views, then builds the list,
 * adapter and scroll listener, then the click and refresh listeners, in that order because each
 * step uses fields the one before set. Every fetch goes through getNews, which asks the API for
 * PER_PAGE items starting at the offset PAGE and appends the reply to newsList, the list the
 * adapter reads. onResume starts the first fetch, loadMore the next ones, and refresh starts over
 * from offset 0. Only the latest Call is kept, so only that one can be cancelled.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.TopStoriesAdapter;
import com.fennolor.chotistory.databinding.FragmentTopStoriesBinding;
import com.fennolor.chotistory.models.BannerModel;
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

public class TopStoriesFragment extends Fragment {

    /**
     * Topmost view of the window, used as the anchor for snackbars.
     */
    private View parentLayout;
    private FragmentTopStoriesBinding binding;
    private Context context;
    /**
     * Items are only added or cleared here, and each change is followed by notifyDataSetChanged on
     * the adapter.
     */
    private List<NewsModel> newsList;
    private List<BannerModel> bannerList;
    private RecyclerView rvTopStories;
    private GridLayoutManager mLayoutManager;
    private LinearLayout layoutLoading;
    private StatefulLayout mStateful;
    private SwipeRefreshLayout mSwipeRefresh;
    private TopStoriesAdapter topStoriesAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private boolean dataLoaded = false;
    private boolean isVisible = false;
    /**
     * PAGE is an item offset, not a page number: it grows by PER_PAGE, so the third request asks
     * for offset 20. TOTAL_ROWS and PAGES keep these starting values until a non-empty reply
     * replaces them.
     */
    private int TOTAL_ROWS = 100, PER_PAGE = 10, PAGE = 0, PAGES = 0, REQS = 0;
    /**
     * Holds the most recent request only; an earlier one still running can no longer be reached
     * through it.
     */
    private Call<List<NewsModel>> callNews = null;
    /**
     * Set to 1 when the view is made and raised by each resume; onFailure shows its error state
     * only once it is above 1.
     */
    private int count = 0;

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        count++;

        // dataLoaded turns true only after an empty page arrives, and refresh never clears it.
        // Until then, a resume requests the current offset again while it is not listed yet, in
        // place of a request for it still on its way.
        if (!dataLoaded && newsList.size() <= PAGE) {
            // The full-screen loading state appears only for an empty list; with items listed, the
            // page reloads behind them.
            if (newsList.size() == 0){
                mStateful.showLoading();
            }

            // Offline, no request is made and the offline state covers the screen; the next resume
            // tries again, since nothing here changes the condition above.
            if (MyUtils.isNetworkAvailable(getActivity())) {
                // Cancelled first so an earlier request for the same offset cannot add its items a
                // second time.
                cancelRequests();
                getNews(PAGE);
            }else{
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

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentTopStoriesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        context = root.getContext();

        // Order matters: initViews sets the view fields initDatas uses, and initDatas creates the
        // adapter that initListeners registers on.
        initViews(root);
        initDatas();
        initListeners();

        // Set after the init calls; the first onResume then raises it to 2.
        count = 1;

        return root;
    }

    private void initViews(View v) {
        parentLayout = v.getRootView();
        layoutLoading = binding.layoutLoading.layoutLoading;
        mStateful = binding.stateful;
        rvTopStories = binding.rvTopStories;
        rvTopStories.setNestedScrollingEnabled(false);
        mSwipeRefresh = binding.swipeRefresh;
    }

    private void initDatas() {
        // Two spans per row, so an item of span 1 fills half the width and one of span 2 the whole
        // row.
        mLayoutManager = new GridLayoutManager(context, 2);

        rvTopStories.setLayoutManager(mLayoutManager);

        // setPadding takes pixels, so Config.SPACE_FOR_ADS is not scaled by screen density.
        if (Config.SHOW_ADS) rvTopStories.setPadding(0, 0, 0, Config.SPACE_FOR_ADS);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize;
                // view types 1 and 4 take a single column, everything else the full row
                switch (topStoriesAdapter.getItemViewType(position)){
                    case 1:
                    case 4:
                        spanSize = 1;
                        break;
                    default:
                        spanSize = 2;
                        break;
                }

                return spanSize;
            }
        });

        // The page and item count the listener reports are ignored, since loadMore keeps its own
        // offset in PAGE.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };

        newsList = new ArrayList<>();
        bannerList = new ArrayList<>();
        // A view made anew starts with an empty list, so paging starts over with it.
        REQS = 0;
        PAGE = 0;
        dataLoaded = false;

        // Created after the lists so it receives the new, empty ones.
        topStoriesAdapter = new TopStoriesAdapter(context, newsList, bannerList);

        // Clearing first leaves just this one paging listener on the view.
        rvTopStories.clearOnScrollListeners();
        rvTopStories.addOnScrollListener(scrollListener);

        // The ad wrapper is built in every case but set only when Config.SHOW_ADS is on; it wraps
        // topStoriesAdapter with the configured ad type and interval.
        RecyclerView.Adapter adapterWrapper = AdmobNativeAdAdapter
                .Builder
                .with(Config.ADMOB_NATIVE_AD_ID, topStoriesAdapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();

        rvTopStories.setAdapter(!Config.SHOW_ADS ? topStoriesAdapter : adapterWrapper);
    }

    private void initListeners() {

        mSwipeRefresh.setOnRefreshListener(() -> refresh());

        // handle item click events
        topStoriesAdapter.setOnItemClickListener((view, obj, position) -> {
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

    private void loadMore() {
        // Another page is requested while the list is at or below both TOTAL_ROWS and
        // Config.NEWS_TOTAL_ROWS. With TOTAL_ROWS 25, 20 listed items load more and 30 do not; at
        // exactly 25 one more request goes out, and an empty reply to it sets dataLoaded.
        boolean loadMore = newsList.size() <= TOTAL_ROWS && newsList.size() <= Config.NEWS_TOTAL_ROWS;

        if (loadMore) {
            // Bottom loading strip, hidden again by whichever callback runs.
            MyUtils.showLoading(layoutLoading);
            // PAGE moves before the reply arrives. If this request fails, a later scroll asks for
            // the following offset, though a resume with newsList.size() <= PAGE asks for this one
            // again.
            PAGE = PAGE + PER_PAGE;
            getNews(PAGE);
        }
    }

    private void refresh() {
        // Without a network the list is kept as it is, and the spinner is stopped here because no
        // callback will stop it.
        if (!MyUtils.isNetworkAvailable(context)){
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            mSwipeRefresh.setRefreshing(false);
        } else {
            REQS = 0;
            PAGE = 0;

            // Cleared before the request so the first page lands in an empty list, matching REQS
            // and PAGE reset above.
            newsList.clear();
            topStoriesAdapter.notifyDataSetChanged();
            scrollListener.resetState();

            // A page still on its way would land in the fresh list, so its request is cancelled.
            cancelRequests();
            getNews(PAGE);
        }
    }

    private void getNews(final int mPage) {

        // Asks for PER_PAGE "top" items starting at offset mPage; the new Call replaces callNews.
        callNews = App.API().getNewsByType("top", mPage, PER_PAGE);

        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // An empty page stops only onResume from fetching again; loadMore does not
                        // check dataLoaded.
                        if (response.body().size() == 0) {
                            dataLoaded = true;
                        } else {
                            // Both limits are read from the first item of every non-empty page, so
                            // the latest reply decides them. With PAGES 3, the first three
                            // non-empty replies are added and a fourth is dropped.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;

                            // REQS counts non-empty responses since the list was last emptied.
                            // Once it passes PAGES, further pages are fetched but not added.
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                topStoriesAdapter.notifyDataSetChanged();
                            }

                        }

                        // Reached for any non-null body, empty or not, so the swipe spinner,
                        // loading strip and loading screen all end here.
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
                // Runs for network errors and, through the calls above, for error statuses and
                // null bodies.
                mSwipeRefresh.setRefreshing(false);
                MyUtils.hideLoading(layoutLoading);

                // The error screen and snackbar appear only when nothing is listed and the
                // fragment is attached, as getResources and getString need an attached fragment;
                // with items shown, a failed page just stops the indicators.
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


    private void cancelRequests(){
        // A cancelled Retrofit call reports to onFailure, which returns at its isCanceled check.
        if (callNews != null) callNews.cancel();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super, so a pending reply ends in onFailure's early return instead of
        // updating views.
        cancelRequests();
        super.onDestroy();
    }

}
