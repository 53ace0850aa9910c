/*
 * Runs a live news search as the user types and shows the results in a list. Each text change
 * longer than three characters shows a loading state and sends the text to the API search call,
 * and a successful reply replaces the list in place. Only the latest request is kept in callNews:
 * a new search cancels the old one, onPause cancels it, and onResume sends the stored query again
 * if that call never answered. A StatefulLayout switches between prompt, loading, content, empty
 * and error views, and opening the screen may trigger an interstitial ad.
 */
package com.fennolor.chotistory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.NewsPopularAdapter;
import com.fennolor.chotistory.databinding.ActivitySearchBinding;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.ads.rvadapter.AdmobNativeAdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    EditText etSearch;
    ImageView btnClear;
    StatefulLayout mStateful;
    private RecyclerView rvNews;
    private NewsPopularAdapter newsAdapter;
    private List<NewsModel> newsList;
    private View parentLayout;

    /**
     * Holds the one search request not yet answered; it is set to null once a reply or a real
     * failure arrives, and stays non-null but cancelled after onPause.
     */
    private Call<List<NewsModel>> callNews = null;

    /**
     * Query map sent to the search endpoint; only the "text" key is ever written, and onResume
     * reads it back to repeat the last search.
     */
    Map<String, String> filter;

    private InterstitialAd mInterstitialAd;

    private ActivitySearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        showInterstitialAd();

        // Order matters: initViews finds rvNews before initDatas sets its adapter, and initDatas
        // creates newsAdapter before initListeners registers the click listener on it.
        initViews();
        initDatas();
        initListeners();

        // The list starts empty, so the screen opens on the search prompt.
        stateEnterText();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // if length more than 3
                if (editable.length() > 3) {
                    mStateful.showLoading();
                    getSearch(String.valueOf(editable));
                }
                // Three characters or fewer sends nothing. The prompt is shown if no results are
                // held, otherwise the last results stay visible; for example, deleting "news" down
                // to "new" keeps the results found for "news".
                if (editable.length() <= 3) {
                    if (newsList.size() == 0) {
                        stateEnterText();
                    } else {
                        mStateful.showContent();
                    }
                }
            }

        });

        AdHelper.showBannerAd(SearchActivity.this, binding.adContainer, rvNews);

    }

    private void initViews() {

        // The activity's content root, used as the snackbar anchor when a search fails.
        parentLayout = findViewById(android.R.id.content);

        etSearch = findViewById(R.id.et_search);
        btnClear = findViewById(R.id.btnClear);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        rvNews = findViewById(R.id.rvNews);
        rvNews.setLayoutManager(new LinearLayoutManager(this));

        // setPadding takes pixels, not dp, so this bottom gap changes in visual size with screen
        // density.
        if (Config.SHOW_ADS) {
            rvNews.setPadding(0, 0, 0, 187);
        }

        mStateful = findViewById(R.id.stateful);

    }

    private void initListeners() {

        // The clicked item is cast to NewsModel, and its fields are passed as extras so the detail
        // screen opens with id, type, title, date, category and comment count.
        newsAdapter.setOnItemClickListener((view, obj, pos) -> {
            NewsModel model = (NewsModel) obj;
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("newsId", model.getNewsId());
            intent.putExtra("newsType", model.getNewsType());
            intent.putExtra("newsTitle", model.getNewsTitle());
            intent.putExtra("newsDate", model.getNewsDate());
            intent.putExtra("newsCatName", model.getNewsCatName());
            intent.putExtra("newsComments", model.getNewsCommentsCnt());

            startActivity(intent);

        });

        btnClear.setOnClickListener(view -> clearInput());

    }

    private void initDatas() {

        filter = new HashMap<>();

        newsList = new ArrayList<>();
        // The adapter is given this same list, so onResponse only has to clear and refill newsList
        // and then notify. The cast needs newsList to stay an ArrayList.
        newsAdapter = new NewsPopularAdapter(SearchActivity.this, (ArrayList<NewsModel>) newsList);

        // The native-ad wrapper is built every time, but it is set on the list only when
        // Config.SHOW_ADS is true; otherwise the plain adapter is used.
        RecyclerView.Adapter adapter = AdmobNativeAdAdapter.Builder
                .with(Config.ADMOB_NATIVE_AD_ID, newsAdapter, Config.RV_NATIVE_AD_TYPE)
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();

        rvNews.setAdapter(!Config.SHOW_ADS ? newsAdapter : adapter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling leaves callNews non-null and cancelled, which is the mark onResume looks for
        // to repeat the search.
        cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A search that onPause cancelled before its reply came is sent again.
        if (callNews != null && callNews.isCanceled()) getSearch(filter.get("text"));
    }

    /**
     * setText("") first fires afterTextChanged with length 0, which may show old results;
     * stateEnterText then forces the prompt. newsList is not cleared, so those results come back
     * if the user types three or fewer characters again.
     */
    private void clearInput() {
        etSearch.setText("");
        stateEnterText();
        btnClear.setVisibility(View.GONE);
    }

    private void stateEnterText() {

        CustomStateOptions cso = new CustomStateOptions()
                .image(R.drawable.ic_action_search)
                .message(getString(R.string.str_input_search_info));

        mStateful.showCustom(cso);

    }

    private void getSearch(String query) {
        // The query is stored before the call is made so onResume can resend it if this call is
        // cancelled.
        filter.put("text", query);

        // A search still in flight is cancelled, so its late reply cannot replace newer results.
        if (callNews != null) callNews.cancel();
        callNews = App.API().getSearch(filter);
        callNews.enqueue(new Callback<List<NewsModel>>() {
            @Override
            public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response) {
                // Answered, so onResume has nothing to send again.
                callNews = null;
                // A successful reply replaces the whole list rather than appending to it.
                if (response.isSuccessful() && response.body() != null) {
                    newsList.clear();
                    newsList.addAll(response.body());

                    if (newsList.size() > 0) {
                        mStateful.showContent();
                        newsAdapter.notifyDataSetChanged();
                        // The clear button only appears after a search returns at least one
                        // result.
                        btnClear.setVisibility(View.VISIBLE);
                    } else {
                        // The list was already cleared, so later short input falls back to the
                        // prompt rather than stale content.
                        mStateful.showEmpty(getString(R.string.str_err_search_result));
                    }

                } else {
                    // An error status or an empty body is shown as a failure.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<NewsModel>> call, Throwable t) {
                // A cancelled search is no failure: a newer search replaced it, or onPause stopped
                // it and onResume sends it again.
                if (call.isCanceled()) return;
                callNews = null;

                // Real failures replace the list view with an error state and also show a
                // snackbar.
                CustomStateOptions cso = new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad);

                mStateful.showCustom(cso);

                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the toolbar arrow also calls MyUtils.incrementInterstitialInterval, just
            // as opening the screen does.
            MyUtils.incrementInterstitialInterval();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void cancelRequests() {
        if (callNews != null) {
            callNews.cancel();
        }
    }

    // display google ad mob interstitial ad
    private void showInterstitialAd() {

        // The ad is only requested once the stored "inter_total" value has reached
        // Config.INTERSTITIAL_AD_CLICK_INTERVAL and ads are enabled.
        MyUtils.incrementInterstitialInterval();

        if (Config.SHOW_ADS && SharedPreferencesHelper.getInt("inter_total", 0) >= Config.INTERSTITIAL_AD_CLICK_INTERVAL) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, Config.ADMOB_INTERSTITIAL_AD_ID, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd.show(SearchActivity.this);
                            mInterstitialAd = interstitialAd;

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.d(Config.TAG, "ad interstitiall failed fullscreen: " + adError);
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    Log.d(Config.TAG, "ad interstitial showed fullscreen");
                                    // The counter is reset only when the ad is actually shown, so
                                    // a failure to load or show leaves it as it was and the next
                                    // visit tries again.
                                    SharedPreferencesHelper.setInt("inter_total", 0);
                                    mInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad dismissed fullscreen content.
                                    Log.d(Config.TAG, "ad interstitial dismissed fullscreen");
                                }

                            });

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.d(Config.TAG, "ad interstitial error: " + loadAdError);
                            mInterstitialAd = null;
                        }
                    });

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The pending search is cancelled so its callback does not update views after the activity
        // is gone.
        cancelRequests();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();
    }

}
