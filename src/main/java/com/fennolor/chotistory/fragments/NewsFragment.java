/*
 * Shows one category's news as a paged, pull-to-refresh list and opens NewsDetailActivity on a
 * tap. onCreateView builds the list and adapter, and onResume fetches the first missing page.
 * Scrolling near the end calls loadMore, which advances the PAGE offset by PER_PAGE and calls
 * getNews. getNews appends each non-empty page to the shared newsList until an empty page sets
 * dataLoaded, and refresh resets the offset and counters and starts over. The newest Retrofit call
 * is kept in callNews, so refresh and onResume cancel it before asking again, and onDestroy
 * cancels it on the way out.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.activities.NewsDetailActivity;
import com.fennolor.chotistory.adapters.NewsAdapter;
import com.fennolor.chotistory.databinding.FragmentNewsBinding;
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

public class NewsFragment extends Fragment {

    private Context context;
    private String catId;
    private boolean isVisible  = false;
    /**
     * Set once a request returns an empty page; while it is true, onResume makes no request.
     */
    private boolean dataLoaded = false;
    private LinearLayout layoutLoading;
    private RecyclerView rvNews;
    private SwipeRefreshLayout mSwipeRefresh;
    private List<NewsModel> newsList;
    private NewsAdapter newsAdapter;
    private Call<List<NewsModel>> callNews = null;
    private StatefulLayout mStateful;
    private View parentLayout;
    private FragmentNewsBinding binding;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Starts at 100 and is overwritten by the total row count carried on the first item of each
     * non-empty page; loadMore stops once the list grows past it.
     */
    private int TOTAL_ROWS = 100;
    private final int PER_PAGE = 10;
    /**
     * PAGE is a row offset, not a page number: it steps 0, 10, 20 by PER_PAGE. PAGES is the page
     * count the server reports, and REQS counts non-empty pages received since the last reset.
     */
    private int PAGE = 0, PAGES = 0, REQS = 0;
    /**
     * Set to 1 when the view is made and raised on each resume, so it is 2 after the first
     * onResume; getNews shows its error state only once it exceeds 1.
     */
    private int count= 0;


    @Override public void onResume() {
        super.onResume();
        isVisible = true;
        count++;
        // Until an empty page has arrived, a resume requests the current PAGE again while it is
        // not listed yet, in place of a request for it still on its way. The loading state only
        // appears while the list is empty.
        if (!dataLoaded && newsList.size() <= PAGE) {
            if (newsList.size() == 0) {
                mStateful.showLoading();
            }
            if (getArguments() != null) {
                if (MyUtils.isNetworkAvailable(getActivity())) {
                    // The call is cancelled first so only the fresh request can append to the
                    // list.
                    cancelRequests();
                    getNews(getArguments().getString("catId"), PAGE);
                } else {
                    mStateful.showCustom(new CustomStateOptions()
                    .message(getString(R.string.stfOfflineMessage))
                            .image(R.drawable.stf_ic_offline)
                    );
                }
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        isVisible = false;
    }


    public static NewsFragment newInstance(String id) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("catId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        context = rootView.getContext();
        count = 1;

        // newInstance is what supplies catId; the list, adapter and listeners are only set up when
        // arguments are present.
        if (getArguments() != null) {
            catId = getArguments().getString("catId");
            initViews(rootView);
            initDatas();
            initListeners();
        }
        return rootView;
    }


    private void initDatas() {
        newsList = new ArrayList<>();
        // A view made anew starts with an empty list, so paging starts over with it.
        REQS = PAGE = 0;
        dataLoaded = false;
        newsAdapter = new NewsAdapter(context, newsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvNews.setLayoutManager(mLayoutManager);
        rvNews.setHasFixedSize(true);
        if (Config.SHOW_ADS) rvNews.setPadding(0, 0, 0, Config.SPACE_FOR_ADS);

        // The page arguments passed to onLoadMore are ignored; loadMore keeps its own PAGE offset.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };
        // Clearing first leaves this scroll listener as the only one on the list.
        rvNews.clearOnScrollListeners();
        rvNews.addOnScrollListener(scrollListener);

        // AdMob Native
        RecyclerView.Adapter adapterAds = AdmobNativeAdAdapter.Builder
                .with(Config.ADMOB_NATIVE_AD_ID, newsAdapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();

        // With ads on, the AdmobNativeAdAdapter built around newsAdapter is attached in its place;
        // otherwise newsAdapter is attached directly.
        rvNews.setAdapter(!Config.SHOW_ADS ? newsAdapter : adapterAds);
    }


    private void getNews(String category, int mPage) {
        callNews = App.API().getNews(category, mPage, PER_PAGE);
        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<NewsModel>> call, @NonNull Response<List<NewsModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            // Every non-empty page refreshes TOTAL_ROWS and PAGES from its first
                            // item, so the newest server counts drive loadMore and the append
                            // limit.
                            TOTAL_ROWS = response.body().get(0).getTotalRows();
                            PAGES = response.body().get(0).getPages();
                            // Pages past the server's count are dropped: with PAGES at 3, the
                            // fourth non-empty reply raises REQS to 4 and is not appended.
                            REQS++;

                            // append to rv
                            if (REQS <= PAGES) {
                                newsList.addAll(response.body());
                                newsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page marks the end of the category; it still ends the
                            // spinner and shows the content below.
                            dataLoaded = true;
                        }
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

                // The error state and snackbar appear only when nothing is listed, the fragment
                // has resumed since its view was made, and it is still attached; a failure while
                // more pages load just hides the footer spinner.
                if (count > 1 && newsList.size() == 0 && getActivity() != null) {
                    // Connection error handling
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


    private void loadMore() {
        // More is asked for only while the list holds no more than TOTAL_ROWS and
        // Config.NEWS_TOTAL_ROWS rows: with TOTAL_ROWS at 25, a list of 20 moves the offset on by
        // 10, while a list of 30 stops.
        if (newsList.size() <= TOTAL_ROWS && newsList.size() <= Config.NEWS_TOTAL_ROWS) {
            MyUtils.showLoading(layoutLoading);
            // PAGE advances before the request is sent, so onResume's check compares the list
            // against the offset being loaded.
            PAGE += PER_PAGE;
            getNews(catId, PAGE);
        }
    }


    private void initViews(View rootView) {
        parentLayout = rootView.findViewById(android.R.id.content);
        rvNews = rootView.findViewById(R.id.rvNews);
        layoutLoading = binding.layoutLoading.layoutLoading;
        // The later assignment is the one kept, so snackbars anchor on the fragment's root view.
        parentLayout  = rootView;
        mStateful = binding.stateful;
        mSwipeRefresh = binding.swipeRefresh;
    }

    private void initListeners() {
        mSwipeRefresh.setOnRefreshListener(this::refresh);

        // item click
        newsAdapter.setOnItemClickListener((view, obj, position) -> {
            // The click hands back a plain object, cast to NewsModel; the detail screen gets its
            // id, type, title, date, category name and comment count as extras.
            NewsModel news = (NewsModel) obj;
            Intent i = new Intent(context, NewsDetailActivity.class);
            i.putExtra("newsId", news.getNewsId());
            i.putExtra("newsType", news.getNewsType());
            i.putExtra("newsTitle", news.getNewsTitle());
            i.putExtra("newsDate", news.getNewsDate());
            i.putExtra("newsCatName", news.getNewsCatName());
            i.putExtra("newsComments", news.getNewsCommentsCnt());
            startActivity(i);
        });
    }


    private void refresh() {
        // Offline, the refresh is abandoned with a snackbar and the list keeps its rows.
        if (!MyUtils.isNetworkAvailable(context)) {
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        // Counters, list and scroll listener are reset together so the next reply is treated as
        // the first page at offset 0.
        REQS = PAGE = 0;
        newsList.clear();
        newsAdapter.notifyDataSetChanged();
        scrollListener.resetState();
        // A page still on its way would land in the fresh list, so its request is cancelled.
        cancelRequests();
        getNews(catId, PAGE);
    }


    private void cancelRequests() {
        if (callNews != null) {
            callNews.cancel();
        }
    }

    @Override public void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }


}
