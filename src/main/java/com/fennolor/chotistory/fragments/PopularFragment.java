/*
 * Shows the most-viewed news as an endlessly scrolling list that is fetched page by page from the
 * API, and opens NewsDetailActivity when an item is tapped. onCreateView builds the views, a fresh
 * empty list and the scroll listener. onResume then asks for the current offset, the scroll
 * listener calls loadMore to step that offset by PER_PAGE, and swipe-to-refresh resets every
 * counter and starts again at offset 0. Each response goes through the one callback in getNews,
 * which appends items, reads the total rows and page count from the first item, and switches the
 * stateful layout between its loading, content, offline and error views. Only the latest call is
 * kept in callNews, so cancelRequests reaches just that one.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.NewsPopularAdapter;
import com.fennolor.chotistory.databinding.FragmentPopularBinding;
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

public class PopularFragment extends Fragment {

    private FragmentPopularBinding binding;

    /**
     * Holds the latest request only, because each getNews call overwrites it, so cancelRequests
     * cancels just the most recent page request.
     */
    private Call<List<NewsModel>> callNews = null;
    private RecyclerView rvNews;
    private NewsPopularAdapter newsAdapter;
    private List<NewsModel> newsList;
    private SwipeRefreshLayout mSwipeRefresh;
    private StatefulLayout mStateful;

    private LinearLayout layoutLoading;
    private View parentLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    private boolean isVisible = false;
    /**
     * Set when a response comes back with an empty list, which marks the end of the data; it stops
     * onResume from requesting again until initDatas clears it.
     */
    private boolean dataLoaded = false;

    /**
     * Row count the server reports in the first item of each non-empty page; 100 is only the bound
     * that loadMore checks before any page has arrived.
     */
    private int TOTAL_ROWS = 100;
    private final int PER_PAGE = 10;
    /**
     * Offset of the most recently requested page, not a page number: it goes 0, 10, 20 as loadMore
     * adds PER_PAGE, and it is sent as the page argument of the API call.
     */
    private int PAGE = 0;
    private int PAGES = 0;
    /**
     * Number of non-empty responses since the last reset; a page is appended only while this stays
     * at or below PAGES.
     */
    private int REQS = 0;
    /**
     * Set to 1 when the view is built and raised by each onResume, so it is above 1 only once the
     * fragment has resumed; onFailure shows its error state only then.
     */
    private int count = 0;
    private Context context;

    public PopularFragment() {

    }

    @Override
    public void onResume(){
        super.onResume();

        isVisible = true;

        count ++;

        // A resume requests the current offset again while that page is not listed yet, in place
        // of a request for it still on its way, until a response with an empty body sets
        // dataLoaded.
        if (!dataLoaded && newsList.size() <= PAGE) {

            if(newsList.size() == 0){
                mStateful.showLoading();
            }

            if(MyUtils.isNetworkAvailable(getActivity())) {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPopularBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        context = rootView.getContext();

        count = 1;

        initViews(rootView);
        initDatas();
        initListeners();

        return rootView;
    }

    private void initDatas() {
        newsList = new ArrayList<>();
        // A view made anew starts with an empty list, so paging starts over with it.
        REQS = 0;
        PAGE = 0;
        dataLoaded = false;
        newsAdapter = new NewsPopularAdapter(context, newsList);
        final LinearLayoutManager pLayoutManager = new LinearLayoutManager(context);
        rvNews.setLayoutManager(pLayoutManager);
        rvNews.setHasFixedSize(true);

        // With ads on, bottom padding of Config.SPACE_FOR_ADS leaves room below the last row.
        if (Config.SHOW_ADS)
            rvNews.setPadding(0, 0, 0, Config.SPACE_FOR_ADS);

        scrollListener = new EndlessRecyclerViewScrollListener(pLayoutManager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's own page and item counts are ignored, because loadMore keeps its
                // offset in PAGE.
                loadMore();
            }
        };

        // Any listener already on the view is removed, so only this one triggers loadMore.
        rvNews.clearOnScrollListeners();
        rvNews.addOnScrollListener(scrollListener);

        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(Config.ADMOB_NATIVE_AD_ID, newsAdapter, Config.RV_NATIVE_AD_TYPE)
                        .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL).build();

        rvNews.setAdapter(!Config.SHOW_ADS ? newsAdapter : admobNativeAdAdapter);

    }

    private void getNews(final int mPage) {
        // "mostviewed" selects the list type; mPage is the row offset, for example 20 for the
        // third page, and PER_PAGE is the page size.
        callNews = App.API().getNewsByType("mostviewed", mPage, PER_PAGE);
        callNews.enqueue(new Callback<List<NewsModel>>() {

            @Override
            public void onResponse(@NonNull Call<List<NewsModel>> call, @NonNull Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        if (response.body().size() != 0) {

                            // Total rows and page count are read again from the first item of
                            // every non-empty page, so they follow the server's latest figures.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            REQS++;
                            Log.d(Config.TAG, "REQS: " + REQS);
                            Log.d(Config.TAG, "PAGES: " + PAGES);

                            // Worked example: with PAGES = 3, the first three non-empty responses
                            // are appended, and a fourth one, say from a repeated onResume
                            // request, is counted but dropped.
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                newsAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page marks the end of the data; nothing is appended, but
                            // the loading views below still close.
                            dataLoaded = true;
                        }

                        // Reached for empty and non-empty pages alike, this closes the swipe
                        // spinner, the footer loader and any loading state.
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
            public void onFailure(@NonNull Call<List<NewsModel>> call, @NonNull Throwable t) {
                // A cancelled request was replaced by a newer one, or its view is gone.
                if (call.isCanceled()) return;
                mSwipeRefresh.setRefreshing(false);
                MyUtils.hideLoading(layoutLoading);

                // The error view and snackbar need count above 1 and an empty list; when rows are
                // already shown, a failed page only stops the loaders.
                if (count > 1) {

                    if (newsList.size() == 0) {
                        // getActivity is checked because getResources and getString need the
                        // fragment to be attached.
                        if (getActivity() != null) {
                            if (mStateful != null) {
                                mStateful.showCustom(new CustomStateOptions()
                                        .message(getResources().getString(R.string.str_err_server_connection))
                                        .image(R.drawable.sad));
                            }
                            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {

        // Stops once the list holds more rows than the server total or the app-wide cap. For
        // example, with TOTAL_ROWS 30 and 30 rows listed it still requests once more, and if that
        // reply is empty it sets dataLoaded.
        if (newsList.size() > TOTAL_ROWS || newsList.size() > Config.NEWS_TOTAL_ROWS) return;

        MyUtils.showLoading(layoutLoading);
        // The offset moves forward before the request is sent, so it stays advanced even if that
        // request fails.
        PAGE = PAGE + PER_PAGE;
        getNews(PAGE);
    }

    private void initViews(View rootView) {
        parentLayout = rootView.findViewById(android.R.id.content);
        rvNews = rootView.findViewById(R.id.rvNews);
        layoutLoading = binding.layoutLoading.layoutLoading;
        // parentLayout ends up as the fragment's root view, which anchors the snackbars.
        parentLayout = rootView;
        mStateful = binding.stateful;
        mSwipeRefresh = binding.swipeRefresh;

    }

    private void initListeners() {

        mSwipeRefresh.setOnRefreshListener(() -> {
            refresh();
        });

        newsAdapter.setOnItemClickListener((view, obj, pos) -> {
            NewsModel news = (NewsModel) obj;
            Intent intent = new Intent(context, NewsDetailActivity.class);
            // Only these six fields are passed as extras; the detail screen is not handed the
            // model itself.
            intent.putExtra("newsId", news.getNewsId());
            intent.putExtra("newsType", news.getNewsType());
            intent.putExtra("newsTitle", news.getNewsTitle());
            intent.putExtra("newsDate", news.getNewsDate());
            intent.putExtra("newsCatName", news.getNewsCatName());
            intent.putExtra("newsComments", news.getNewsCommentsCnt());
            startActivity(intent);
        });

    }

    private void refresh() {
        if (!MyUtils.isNetworkAvailable(context)) {
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            mSwipeRefresh.setRefreshing(false);

        } else {
            // The counters, the list and the scroll listener all return to their starting state,
            // so the next page requested is at offset 0 again.
            REQS = 0;
            PAGE = 0;
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
            scrollListener.resetState();

            // A page still on its way would land in the fresh list, so its request is cancelled.
            cancelRequests();
            getNews(PAGE);
        }
    }

    private void cancelRequests() {
        if (callNews != null) callNews.cancel();
    }

    @Override
    public void onDestroy() {
        // The cancelled call then reaches onFailure with isCanceled true and returns early, so no
        // views are touched.
        cancelRequests();
        super.onDestroy();
    }

}
