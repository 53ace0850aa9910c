/*
 * Shows a paged news list for category "13" and a horizontal strip of categories. getNews appends
 * each reply to newsList. The scroll listener calls loadMore near the end of the list, and
 * loadMore moves PAGE forward by PER_PAGE and requests the next block until the list passes a row
 * limit. refresh resets the paging state and loads from the start again.
 */
package com.fennolor.chotistory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.CatsAdapter;
import com.fennolor.chotistory.adapters.NewsAdapter;
import com.fennolor.chotistory.databinding.ActivityTestBinding;
import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestActivity extends BaseActivity {

    /**
     * TOTAL_ROWS caps how far loadMore pages. PAGE is sent as the page argument and grows by
     * PER_PAGE each time, so the values go 0, 10, 20 and so on.
     */
    private int TOTAL_ROWS = 100;
    private int PER_PAGE = 10;
    private int PAGE = 0;
    private int PAGES = 0;
    private int REQS = 0;

    private View parentLayout;
    private RecyclerView rvNews, rvCats;
    private NewsAdapter newsAdapter;
    private CatsAdapter catsAdapter;
    private List<NewsModel> newsList;
    private List<CategoryModel> catList;
    private LinearLayout layoutLoading;

    private EndlessRecyclerViewScrollListener scrollListener;

    private Intent intent;

    private String catId, catName;

    private ActivityTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        initViews();
        initData();
    }

    private void initViews() {
        parentLayout = binding.getRoot();

        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        setTitle("");
        layoutLoading = binding.layoutLoading.layoutLoading;

        binding.toolbarLayout.toolbarTitle.setText("Animation");

        rvNews = binding.rvNews;
        rvCats = binding.rvCats;
    }

    private void initData() {
        newsList = new ArrayList<NewsModel>();
        catList = new ArrayList<CategoryModel>();

        newsAdapter = new NewsAdapter(TestActivity.this, (ArrayList<NewsModel>) newsList);

        // The listener is given PER_PAGE as its threshold and calls loadMore whenever it asks for
        // more; the page number it passes in is ignored.
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) rvNews.getLayoutManager(), PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };

        rvNews.setHasFixedSize(true);
        // Removing any existing scroll listeners first means only this listener can trigger more
        // loading.
        rvNews.clearOnScrollListeners();
        rvNews.addOnScrollListener(scrollListener);
        rvNews.setAdapter(newsAdapter);

        getCats();
        getNews(PAGE);


        catsAdapter = new CatsAdapter(TestActivity.this, (ArrayList<CategoryModel>) catList);
        rvCats.setLayoutManager(new LinearLayoutManager(TestActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The category list is filled by getCats' asynchronous reply, which notifies catsAdapter
        // once the data arrives.
        rvCats.setAdapter(catsAdapter);

    }

    private void getNews(int page) {
        // The category id is fixed at "13"; page is the value of PAGE that the caller passed.
        Call<List<NewsModel>> call = App.API().getNews("13", page, PER_PAGE);
        call.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                // The loading row is hidden on any reply, successful or not.
                MyUtils.hideLoading(layoutLoading);
                if (response.isSuccessful() && response.body() != null) {
                    // Each reply is appended rather than replacing the list, which is how paging
                    // builds the list up.
                    newsList.addAll(response.body());
                    newsAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                MyUtils.hideLoading(layoutLoading);
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });
    }

    private void getCats() {

        Call<List<CategoryModel>> call = App.API().getCats();
        call.enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    catList.addAll(response.body());
                    catsAdapter.notifyDataSetChanged();
                }
            }

            // A failed category request is ignored, so the category strip just stays empty.
            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {

            }
        });
    }

    private void loadMore() {
        // The check uses > rather than >=, so loading continues while the list holds 100 rows or
        // fewer. For example, with 100 rows one more page is still fetched, giving 110, and only
        // then does loading stop.
        if (newsList.size() > TOTAL_ROWS || newsList.size() > Config.NEWS_TOTAL_ROWS) {
            return;
        }
        MyUtils.showLoading(layoutLoading);

        // PAGE is advanced before the request, so the value sent and the stored value always
        // match.
        getNews(PAGE += PER_PAGE);

    }

    private void refresh() {
        // The network is checked first so the current list is not cleared when a reload cannot
        // succeed.
        if (!MyUtils.isNetworkAvailable(TestActivity.this)) {
            MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_network_connection));
            return;
        }

        REQS = 0;
        PAGE = 0;
        newsList.clear();
        newsAdapter.notifyDataSetChanged();

        // Resetting the scroll listener lets it trigger loadMore again from the top of the
        // now-empty list.
        scrollListener.resetState();

        getNews(PAGE);

    }

}
