/*
 * Displays one news article fetched by id, with a media header chosen by its type, an HTML body in
 * a WebView, related articles, likes, bookmarks, sharing, ads and a bottom-sheet comment list.
 * onCreate reads the article fields from the intent and marks the bookmark from any cached
 * database row. Online, it then fetches the article and the like state; offline, it renders the
 * cached row, but only when opened from bookmarks. Every article model reaches the views through
 * populateDatas, which also writes it to the local database. Comment paging state lives in fields
 * shared by getComments, loadMore and postSendComment.
 */
package com.fennolor.chotistory.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.App;
import com.fennolor.chotistory.Config;
import com.fennolor.chotistory.DBHandler;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.adapters.CommentsAdapter;
import com.fennolor.chotistory.adapters.RelatedNewsAdapter;
import com.fennolor.chotistory.databinding.ActivityNewsDetailBinding;
import com.fennolor.chotistory.models.CommentsModel;
import com.fennolor.chotistory.models.LikeModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.utils.AdHelper;
import com.fennolor.chotistory.utils.CustomJzvd.JzvdStdMp3;
import com.fennolor.chotistory.utils.EndlessRecyclerViewScrollListener;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.google.android.ads.rvadapter.AdmobNativeAdAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.gturedi.views.CustomStateOptions;
import com.gturedi.views.StatefulLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailActivity extends AppCompatActivity {
    private ActivityNewsDetailBinding binding;
    private WebView webView;
    private ProgressBar progressBarContent;
    private TextView txtNewsTitle, txtNewsDate, txtNewsVisited, txtNewsComments, txtToolbarTitle, txtLike;
    private ImageView imgNews, imgLike, imgBookmark, imgShare, imgComments;
    private JzvdStdMp3 jzvdStdMp3;
    private JzvdStd jzvdStd;
    /**
     * news holds the latest server reply and stays null until one arrives, so the header builders
     * only use it after an online load; newsObj is the model the bookmark button edits, taken
     * first from the database row and then replaced by each populated article.
     */
    private NewsModel news = null, newsObj;
    private Call<NewsModel> callNews = null;
    private Call<Void> callVisitedPost = null;
    /**
     * isExistInDb mirrors whether a database row for newsId exists, and isBookmark whether that
     * row's flag is "1"; the bookmark click handler branches on both.
     */
    private boolean isBookmark = false, isExistInDb = false;
    private Intent intent;
    /**
     * Cached row loaded in onCreate or set after the first insert; populateDatas compares its date
     * with the fetched article to decide whether to rewrite the row.
     */
    private NewsModel newsDb;
    private String newsId, newsType, newsCatName, newsTitle, newsImage, newsDate;
    private LinearLayout layoutYoutube, layoutVideo, layoutImage, layoutAudio, layoutEmbed;
    private StatefulLayout mStateful, mStatefulComments;
    private DBHandler db;
    /**
     * True when the intent carries any "from" string, whatever its value; back and up navigation
     * then open MainActivity as well.
     */
    private boolean fromNotification = false;
    private boolean fromBookmarks = false;
    /**
     * Kept in step by the YouTube fullscreen listener, so back leaves fullscreen before it closes
     * the screen.
     */
    private boolean isYoutubeFullscreen = false;
    private YouTubePlayer youTubePlayer;
    /**
     * Like count shown next to the icon; set from the server check and then moved by one on each
     * toggle, never below zero.
     */
    private int newsLikes = 0;
    private boolean isLiked = false, isLogged = false;

    private RecyclerView rvRelatedNews, rvComments;
    private List<NewsModel> listRelatedNews;
    private RelatedNewsAdapter relNewsAdapter;
    private CardView cardRelatedNews;
    private CommentsAdapter commentsAdapter;
    private List<CommentsModel> commentList;

    private LinearLayout mBottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private View parentLayout;
    private InterstitialAd mInterstitialAd;

    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Set once the sheet has been opened while online, so later openings keep the loaded list
     * instead of fetching it again.
     */
    private boolean bSheetOpened = false;
    private FirebaseAuth mAuth;
    private EditText etComment;
    private CardView cardSendComment;
    private RelativeLayout layoutComment;
    private ImageView imgCommentSend;
    private ProgressBar pbCommentSending;

    /**
     * Value passed as the page argument of the comments request; it starts at 0, grows by PER_PAGE
     * on each loadMore (0, 5, 10, ...) and is reset to 0 after a comment is posted.
     */
    private int PAGE = 0;
    private int PER_PAGE = 5;
    private Call<List<CommentsModel>> callComments = null;
    private Call<RespModel> callPostComment = null;
    /**
     * Total comment rows taken from the first row of the latest non-empty reply; the starting 100
     * only matters before any reply has arrived.
     */
    private int TOTAL_ROWS = 100;
    /**
     * PAGES is the page count from the latest reply and REQS counts non-empty replies since the
     * last reset; replies beyond PAGES are not appended.
     */
    private int PAGES = 0;
    private int REQS = 0;
    /**
     * Comment count handed in through the intent, used only for the toolbar badge.
     */
    private int mTotalComments = 0;
    private TextView txtComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewsDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        db = new DBHandler(this);
        intent = getIntent();
        mAuth = FirebaseAuth.getInstance();
        // Counts this opening toward the interstitial interval; showInterstitialAd calls the same
        // helper again when ads apply.
        MyUtils.incrementInterstitialInterval();
        if (mAuth.getCurrentUser() != null) {
            isLogged = true;
        }
        this.newsId = intent.getStringExtra("newsId");
        this.newsType = intent.getStringExtra("newsType");
        this.newsCatName = intent.getStringExtra("newsCatName");
        this.newsTitle = intent.getStringExtra("newsTitle");
        this.newsImage = intent.getStringExtra("newsImage");
        this.newsDate = intent.getStringExtra("newsDate");
        this.fromNotification = intent.getStringExtra("from") != null;
        this.fromBookmarks = intent.getBooleanExtra("fromBookmarks", false);
        String totalComments = intent.getStringExtra("newsComments");
        // The count arrives as a string and must be numeric; when the extra is absent the badge
        // stays hidden at 0.
        if (totalComments != null) {
            mTotalComments = Integer.parseInt(totalComments);
        }

        // Initialisation of the Mobile Ads SDK only logs its status; the ad loads below do not
        // wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(Config.TAG, "ad status: " + initializationStatus);
            }
        });

        // Interstitials, and the native ads further down, are skipped for YouTube articles.
        if (Config.SHOW_ADS && !newsType.equals("youtube")) {
            showInterstitialAd();
        }

        // Order matters: initViews binds the views the next three methods use, and initDatas
        // creates the related-news adapter that initListeners attaches to. initializeBottomSheet
        // creates bottomSheetBehavior, which the click handlers read once they fire.
        initViews();
        initDatas();
        initListeners();
        initializeBottomSheet();

        // The loading state stays until the article reply, the offline bookmark path or an error
        // replaces it.
        mStateful.showLoading();

        // A cached row gives the bookmark button something to toggle before the network reply, and
        // it supplies the content for the offline path below.
        if (db.existNews(newsId)) {
            isExistInDb = true;
            newsDb = db.getSingleNews(newsId);
            newsObj = newsDb;
            if (newsDb.getIsBookmark().equals("1")) {
                isBookmark = true;
                imgBookmark.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
            }
        }

        // The article body is HTML rendered in this view; LOAD_NO_CACHE makes the WebView skip its
        // cache on each load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultFontSize(16);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Online, the article and the like state are requested in parallel; offline, only an
        // article opened from bookmarks can be shown, from the cached row.
        if (MyUtils.isNetworkAvailable(this)) {
            getNewsSingle();
            getCheckLikedNews();
        } else {
            // offline
            if (fromBookmarks) {
                populateDatas(newsObj);
                mStateful.showContent();
                // With the same 500 ms delay the online path uses, the spinner is hidden and the
                // WebView shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressBarContent.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            } else {
                mStateful.showCustom(new CustomStateOptions()
                        .image(R.drawable.sad)
                        .message(getString(R.string.str_err_server_connection)));
            }
        }

        // Two native ads fill fixed containers, a medium one and a small one.
        if (Config.SHOW_ADS && !newsType.equals("youtube")) {
            AdHelper.showNativeAd(this, "medium", R.id.native_ad_container);
            AdHelper.showNativeAd(this, "small", R.id.native_ad_container2);
        }

    }

    /**
     * Creates the related-news list and adapter and attaches them to a horizontal list; the list
     * starts empty and is filled later from the article reply.
     */
    private void initDatas() {
        listRelatedNews = new ArrayList<>();
        relNewsAdapter = new RelatedNewsAdapter(this, listRelatedNews);
        rvRelatedNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRelatedNews.setHasFixedSize(true);
        // Nested scrolling is disabled so the strip does not take part in the nested scrolling of
        // the page around it.
        rvRelatedNews.setNestedScrollingEnabled(false);
        rvRelatedNews.setAdapter(relNewsAdapter);
    }

    /**
     * Shows the comment count on the toolbar badge, hiding it at 0 and capping the text at 99, so
     * 150 comments reads "99". It does nothing until onCreateOptionsMenu has found the badge view.
     */
    private void setupBadge() {
        if (txtComments != null) {
            if (mTotalComments == 0) {
                if (txtComments.getVisibility() != View.GONE) {
                    txtComments.setVisibility(View.GONE);
                }
            } else {
                txtComments.setText(String.valueOf(Math.min(mTotalComments, 99)));
                if (txtComments.getVisibility() != View.VISIBLE) {
                    txtComments.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Renders one article model and syncs it with the local database. A model without an id is
     * shown as a missing article, and nothing else is touched.
     */
    private void populateDatas(NewsModel newsModel) {
        newsObj = newsModel;
        if (newsModel.getNewsId() == null) {
            mStateful.showEmpty(getString(R.string.str_article_not_exist));
        } else {
            txtNewsTitle.setText(newsModel.getNewsTitle());
            txtNewsComments.setText(newsModel.getNewsCommentsCnt());
            txtNewsVisited.setText(newsModel.getNewsVisited() + " views");
            txtToolbarTitle.setText(newsModel.getNewsTitle());

            // The date field holds epoch seconds as a string, so "90" becomes 90000 ms; Joda then
            // formats it in the device time zone with the device locale.
            long timestamp = Long.valueOf(newsModel.getNewsDate()) * 1000L;
            Date date = new Date(timestamp);
            DateTime dateTime = new DateTime(Long.valueOf(date.getTime()), DateTimeZone.getDefault());
            txtNewsDate.setText(dateTime.toString("YYYY-MMM-dd, HH:mm", Locale.getDefault()));

            // newsTitle is refreshed so sharing and the collapsed-sheet toolbar use the loaded
            // title rather than the one from the intent.
            newsTitle = newsModel.getNewsTitle();
            Glide.with(this)
                    .load("https://data.newsapp.example/public/uploads/images/" + newsModel.getNewsImage())
                    .centerCrop()
                    .into(imgNews);

            // Online, the header matches the article type; offline, only the bookmarked case gets
            // the plain image header, whose image was already requested above.
            if (MyUtils.isNetworkAvailable(this)) {
                loadHeader();
            } else {
                // offline
                if (fromBookmarks) {
                    headerDefault();
                }
            }

            // The stylesheet is chosen by the dark-mode preference and resolved against the asset
            // folder given as base URL, so styles.css and styles-night.css are read from the app's
            // assets.
            final String css = SharedPreferencesHelper.getBoolean("isDark", false) ? "styles-night.css" : "styles.css";
            // The direction rule applies to every element of the body.
            String direction = MyUtils.isRTL() ? "rtl;" : "ltr;";
            String mimeType = "text/html";
            String encoding = "UTF-8";
            // Encoded apostrophes "&#39;" are turned back into plain ones before the body is
            // appended after the style and link tags.
            String htmlContent = "<style>* { direction: " + direction + "}</style>" + "<link rel=\"stylesheet\" type=\"text/css\" href=" + css +
                    " />" + newsModel.getNewsDescription().replaceAll("&#39;", "'");
            webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, mimeType, encoding, null);

            // An existing row is rewritten only when the fetched date differs, and it keeps its
            // stored bookmark flag. A new article is inserted and, once the insert is confirmed,
            // becomes both the cached row and the bookmark target. On the offline path the model
            // is the cached row itself, so the dates match and nothing is written.
            if (db.existNews(newsId)) {
                if (!newsDb.getNewsDate().equals(newsModel.getNewsDate())) {
                    newsModel.setIsBookmark(newsDb.getIsBookmark());
                    db.updateNewsSingle(newsModel);
                }
            } else {
                db.addNews(newsModel);
                if (db.existNews(newsId)) {
                    isExistInDb = true;
                    newsDb = newsModel;
                    newsObj = newsModel;
                }
            }

        }
    }

    /**
     * Fetches the article by id. A successful reply is rendered through populateDatas, fills the
     * related-news strip, records the visit and reveals the content; any failure swaps in the
     * server-error state and hides the spinner.
     */
    private void getNewsSingle() {
        callNews = App.API().getNewsById(newsId);
        callNews.enqueue(new Callback<NewsModel>() {
            @Override
            public void onResponse(Call<NewsModel> call, final Response<NewsModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    news = response.body();
                    populateDatas(news);

                    // Related articles are appended only when the list is present and non-empty;
                    // otherwise the card stays hidden.
                    if (response.body().getRelatedNews() != null) {
                        if (response.body().getRelatedNews().size() != 0) {
                            listRelatedNews.addAll(response.body().getRelatedNews());
                            relNewsAdapter.notifyDataSetChanged();
                            cardRelatedNews.setVisibility(View.VISIBLE);
                        }
                    }
                    // The visit is posted whether or not the reply carries an id.
                    postNewsVisited();
                    // A reply without news_id keeps the "article does not exist" state.
                    if (news.getNewsId() != null) mStateful.showContent();
                    // After 500 ms the spinner gives way to the WebView, whichever state was shown
                    // above.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressBarContent.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                } else {
                    // An error status or an empty body is shown as a failure is.
                    mStateful.showCustom(new CustomStateOptions()
                            .message(getString(R.string.str_err_server_connection))
                            .image(R.drawable.sad));
                    progressBarContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                mStateful.showCustom(new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad));
                progressBarContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts one view for the article and skips the call when the stored "visitedId" already equals
     * newsId. Only the latest counted id is kept, so reopening A at once does not count again, but
     * A, then B, then A counts A twice. A failed post stores nothing, so the next opening tries
     * again.
     */
    private void postNewsVisited() {
        if (SharedPreferencesHelper.getString("visitedId", "").equals(newsId)) {
            return;
        }
        callVisitedPost = App.API().postNewsVisited(newsId);
        callVisitedPost.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    SharedPreferencesHelper.setString("visitedId", newsId);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Picks the header for newsType: "video", "youtube", "embed" and "audio" get players, and any
     * other type gets the plain image.
     */
    private void loadHeader() {
        switch (newsType) {
            case "video":
                headerVideo();
                break;
            case "youtube":
                headerYoutube();
                break;
            case "embed":
                headerVideoEmbed();
                break;
            case "audio":
                headerAudio();
                break;
            default:
                headerDefault();
                break;
        }
    }

    /**
     * Sets the Jzvd player to the article's video URL with the article image as its poster;
     * nothing is set up while no server reply exists.
     */
    private void headerVideo() {
        layoutVideo.setVisibility(View.VISIBLE);
        jzvdStd = findViewById(R.id.videoplayer);
        if (news != null) {
            jzvdStd.setUp(news.getNewsVideoUrl(), "");
            Glide
                    .with(this)
                    .load("https://data.newsapp.example/public/uploads/images/" + news.getNewsImage())
                    .into(jzvdStd.posterImageView);
        }
    }

    /**
     * Initialises the YouTube fragment with the configured key. On success the video is cued, not
     * played, and the player is kept for back handling and release in onDestroy; a failed
     * initialisation leaves the layout visible but empty.
     */
    private void headerYoutube() {
        layoutYoutube.setVisibility(View.VISIBLE);
        YouTubePlayerFragment youTubePlayerFragment =
                (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeFragment);
        youTubePlayerFragment.initialize(Config.YOUTUBE_API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                if (news != null) {
                    player.cueVideo(news.getNewsVideoYoutube(), 0);
                }
                youTubePlayer = player;

                // The fullscreen state is recorded for onBackPressed.
                youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullscreen) {
                        isYoutubeFullscreen = isFullscreen;
                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

            }
        });
    }

    /**
     * Shows the image header and, when a server reply exists, loads its image into the same view
     * populateDatas already filled.
     */
    private void headerDefault() {
        layoutImage.setVisibility(View.VISIBLE);
        if (news != null) {
            Glide
                    .with(this)
                    .load("https://data.newsapp.example/public/uploads/images/" + news.getNewsImage())
                    .centerCrop()
                    .into(imgNews);
        }
    }

    /**
     * Sets up the mp3 player with the audio URL and a play icon, then loads the article image as
     * its poster.
     */
    private void headerAudio() {
        layoutAudio.setVisibility(View.VISIBLE);
        jzvdStdMp3 = findViewById(R.id.mp3Player);
        jzvdStdMp3.setUp(news.getNewsAudioUrl(), "", 0);
        jzvdStdMp3.startButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_audio));
        if (news != null) {
            Glide
                    .with(this)
                    .load("https://data.newsapp.example/public/uploads/images/" + news.getNewsImage())
                    .centerCrop()
                    .into(jzvdStdMp3.posterImageView);
        }
    }

    /**
     * Wraps the article's embed snippet in a page whose iframe is sized to the screen width in dp
     * and a fixed 200 px height; for a 1080 px screen at density 2.75 that is about 392.7 CSS px
     * wide. This local WebView is the embed view, not the article body view.
     */
    private void headerVideoEmbed() {
        WebView webView = findViewById(R.id.videoembed);
        layoutEmbed.setVisibility(View.VISIBLE);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

        // A plain WebViewClient keeps page loads inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int height = 200;
        int width = displayMetrics.widthPixels;
        float pixelDensity = displayMetrics.density;
        float widthPixel = width / pixelDensity;

        String html = "<html><body><style>* {margin:0; padding:0;}iframe {width:" +
                widthPixel + "px !important; height:" + height + "px !important;}" +
                "</style>" + news.getNewsVideoEmbed() + "</body></html>";
        webView.loadData(html, "text/html; charset=utf-8", "UTF-8");

    }

    /**
     * Sets up the toolbar with an up arrow and an empty default title, binds the views, and shows
     * the title from the intent until the article loads.
     */
    private void initViews() {
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        mStateful = binding.stateful;

        progressBarContent = binding.progressBarContent;
        txtNewsTitle = binding.txtNewsTitle;
        txtNewsDate = binding.txtNewsDate;
        txtNewsVisited = binding.txtNewsViewed;
        txtNewsComments = binding.txtNewsComments;
        txtToolbarTitle = binding.layoutToolbar.toolbarTitle;
        imgNews = binding.imgNews;
        webView = binding.webView;
        txtLike = binding.txtLike;
        imgLike = binding.imgLike;
        imgComments = binding.imgComments;
        imgShare = binding.imgShare;
        rvRelatedNews = binding.rvRelatedNews;
        cardRelatedNews = binding.cardRelatedNews;
        layoutYoutube = binding.layoutYoutube;
        layoutVideo = binding.layoutVideo;
        layoutImage = binding.layoutImage;
        layoutAudio = binding.layoutAudio;
        layoutEmbed = binding.layoutEmbed;

        imgBookmark = binding.imgBookmark;
        txtNewsTitle.setText(newsTitle);
        txtToolbarTitle.setText(newsTitle);

        mBottomSheet = binding.bottomsheet.bottomSheet;
        etComment = binding.bottomsheet.etComment;
        imgCommentSend = binding.bottomsheet.imgCommentSend;
        cardSendComment = binding.bottomsheet.cardCommentSend;
        layoutComment = binding.layoutComment;

        // bottomSheetBehavior is only read when the bar is tapped, by which time
        // initializeBottomSheet has created it.
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Builds the comment list and the sheet. The comments adapter is wrapped so native ad rows
     * appear every Config.RV_NATIVE_AD_REPEAT_INTERVAL items, while changes are still announced on
     * the inner adapter.
     */
    private void initializeBottomSheet() {
        parentLayout = findViewById(android.R.id.content);
        rvComments = findViewById(R.id.rvComments);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(manager);
        mStatefulComments = findViewById(R.id.statefulComment);
        pbCommentSending = findViewById(R.id.progressSend);

        commentList = new ArrayList<>();
        commentsAdapter = new CommentsAdapter(this, commentList);
        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(Config.ADMOB_NATIVE_AD_ID, commentsAdapter, "small")
                .adItemIterval(Config.RV_NATIVE_AD_REPEAT_INTERVAL)
                .build();
        rvComments.setAdapter(adapter);

        // The page and count arguments of the endless-scroll callback are ignored; loadMore tracks
        // paging in the fields instead.
        scrollListener = new EndlessRecyclerViewScrollListener(manager, PER_PAGE) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }
        };
        // Earlier scroll listeners are removed so only this one triggers loads.
        rvComments.clearOnScrollListeners();
        rvComments.addOnScrollListener(scrollListener);

        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Any state other than collapsed, including dragging and settling, switches the
                // toolbar to the comments title and, on the first opening, starts loading.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    txtToolbarTitle.setText(newsTitle);
                } else {
                    txtToolbarTitle.setText(getString(R.string.action_comments));
                    if (!bSheetOpened) {
                        mStatefulComments.showLoading();
                        // check internet; stay unopened so comments load once back online
                        if (!MyUtils.isNetworkAvailable(NewsDetailActivity.this)) {
                            mStatefulComments.showCustom(new CustomStateOptions()
                                    .image(R.drawable.stf_ic_offline)
                                    .message(getString(R.string.stfOfflineMessage)));
                            return;
                        } else {
                            // Without an article id there is nothing to request, so the empty
                            // state is shown and the sheet counts as opened.
                            if (newsId != null) {
                                getComments(PAGE);
                            } else {
                                mStatefulComments.showEmpty();
                            }
                        }
                    }
                    bSheetOpened = true;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

            }
        });
    }

    /**
     * Requests PER_PAGE comments for the given page value and appends them. The first row of each
     * non-empty reply carries the total rows and page count that loadMore and the REQS check rely
     * on. An empty reply shows the empty state only when nothing was loaded before, so paging past
     * the end leaves the list as it is.
     */
    private void getComments(int mPage) {
        callComments = App.API().getComments(newsId, mPage, PER_PAGE);
        callComments.enqueue(new Callback<List<CommentsModel>>() {
            @Override
            public void onResponse(Call<List<CommentsModel>> call, Response<List<CommentsModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().size() != 0) {
                        TOTAL_ROWS = response.body().get(0).getTotalRows();
                        PAGES = response.body().get(0).getPages();

                        REQS++;
                        // With PAGES at 2, the first two non-empty replies are appended and a
                        // third is dropped, although its totals are still taken.
                        if (REQS <= PAGES) {
                            commentList.addAll(response.body());
                            commentsAdapter.notifyDataSetChanged();
                        }
                        // The input is cleared after a non-empty first page, which includes the
                        // reload that follows a successful post; later pages keep what is typed.
                        if (mPage == 0) etComment.setText("");

                        // The content state replaces the loader 500 ms after the list is updated.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mStatefulComments.showContent();
                            }
                        }, 500);
                    } else {
                        if (commentList.size() == 0) {
                            mStatefulComments.showEmpty();
                        }
                    }
                } else {
                    // An error status or an empty body is shown as a failure is.
                    MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                    mStatefulComments.showCustom(new CustomStateOptions()
                            .message(getString(R.string.str_err_server_connection))
                            .image(R.drawable.sad));
                }
            }

            @Override
            public void onFailure(Call<List<CommentsModel>> call, Throwable t) {
                MyUtils.showSnackbar(parentLayout, getString(R.string.str_err_server_connection));
                mStatefulComments.showCustom(new CustomStateOptions()
                        .message(getString(R.string.str_err_server_connection))
                        .image(R.drawable.sad));
            }
        });

        // The keyboard is hidden as soon as the request is queued, before any reply.
        etComment.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        }
    }

    /**
     * Asks for the next page while the loaded count is within both the server total and
     * Config.COMMENTS_TOTAL_ROWS. Both checks use <=, so with TOTAL_ROWS at 10 and 10 comments
     * loaded one more request still goes out; the first call moves PAGE from 0 to 5.
     */
    private void loadMore() {
        if (commentList.size() <= TOTAL_ROWS) {
            if (commentList.size() <= Config.COMMENTS_TOTAL_ROWS) {
                PAGE = PAGE + PER_PAGE;
                getComments(PAGE);
            }
        }
    }

    /**
     * Signed-in users send the typed comment with the article id and user token. Others are sent
     * to AuthActivity, and onResume re-reads the signed-in state on their return.
     */
    View.OnClickListener sendCommentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isLogged) {
                boolean validate = true;
                Map<String, String> params = new HashMap<>();
                String commentBody = etComment.getText().toString();
                params.put("news_id", newsId);
                params.put("user_token", MyUtils.getUserToken());
                params.put("comment", commentBody);

                // validate text
                if (commentBody.length() < 10) {
                    validate = false;
                    Toast.makeText(NewsDetailActivity.this, getString(R.string.str_input_err_comment_length), Toast.LENGTH_SHORT).show();
                }

                if (validate) {
                    postSendComment(params);
                }

            } else {
                startActivity(new Intent(NewsDetailActivity.this, AuthActivity.class)
                        .putExtra("fromComments", true));
            }
        }
    };

    private void initListeners() {
        // A row already in the database has its flag toggled. Otherwise a loaded article is
        // inserted with the flag set to "1"; before it has loaded there is nothing to keep.
        imgBookmark.setOnClickListener(view -> {
            if (isExistInDb) {
                if (isBookmark) {
                    imgBookmark.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark_empty));
                    Toast.makeText(this, getString(R.string.str_bookmark_deleted), Toast.LENGTH_SHORT).show();
                    newsObj.setIsBookmark("0");
                    db.updateNewsSingle(newsObj);
                    isBookmark = false;
                } else {
                    imgBookmark.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
                    Toast.makeText(this, getString(R.string.str_bookmark_added), Toast.LENGTH_SHORT).show();
                    newsObj.setIsBookmark("1");
                    db.updateNewsSingle(newsObj);
                    isBookmark = true;
                }
            } else if (newsObj != null && newsObj.getNewsId() != null) {
                newsObj.setIsBookmark("1");
                db.addNews(newsObj);
                imgBookmark.setImageDrawable(getResources().getDrawable(R.drawable.ic_bookmark));
                isExistInDb = true;
                isBookmark = true;
            }
        });

        // A related article opens a new instance of this screen on top. No image, bookmark or
        // notification extras are passed, so the new screen fetches everything itself.
        relNewsAdapter.setOnItemClickListener((view, object, pos) -> {
            NewsModel newsModel = (NewsModel) object;
            Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
            intent.putExtra("newsId", newsModel.getNewsId());
            intent.putExtra("newsType", newsModel.getNewsType());
            intent.putExtra("newsTitle", newsModel.getNewsTitle());
            intent.putExtra("newsDate", newsModel.getNewsDate());
            intent.putExtra("newsCatName", newsModel.getNewsCatName());
            // The comment count is passed so the new screen's badge can show it.
            intent.putExtra("newsComments", newsModel.getNewsCommentsCnt());
            startActivity(intent);

        });

        imgLike.setOnClickListener(imgLikeListener);

        imgComments.setOnClickListener(view -> {
            showHideComments();
        });

        imgShare.setOnClickListener(view -> {
            actionShare();
        });

        // The send button uses the shared listener field so postSendComment can detach and
        // reattach it.
        cardSendComment.setOnClickListener(sendCommentListener);
    }

    /**
     * Posts a comment while the send button is disabled and a spinner shows in its place,
     * restoring both on every reply or failure. A successful reply with a body resets the paging
     * fields, reloads from page 0 (which also clears the input) and toasts the server's message; a
     * successful reply without a body only re-enables the button.
     */
    private void postSendComment(Map<String, String> params) {

        // Removing the click listener blocks a second send while this one is in flight.
        cardSendComment.setOnClickListener(null);
        imgCommentSend.setVisibility(View.GONE);
        pbCommentSending.setVisibility(View.VISIBLE);

        callPostComment = App.API().postComment(params);
        callPostComment.enqueue(new Callback<RespModel>() {
            @Override
            public void onResponse(Call<RespModel> call, Response<RespModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        commentList.clear();
                        mStatefulComments.showLoading();

                        // All three counters go back to their start so the reload is treated as a
                        // first page and its replies are appended again.
                        PAGE = 0;
                        PAGES = 0;
                        REQS = 0;
                        getComments(PAGE);
                        Toast.makeText(NewsDetailActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewsDetailActivity.this, getString(R.string.str_err_server_connection), Toast.LENGTH_SHORT).show();
                }
                cardSendComment.setOnClickListener(sendCommentListener);
                pbCommentSending.setVisibility(View.GONE);
                imgCommentSend.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<RespModel> call, Throwable t) {
                cardSendComment.setOnClickListener(sendCommentListener);
                pbCommentSending.setVisibility(View.GONE);
                imgCommentSend.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Held in a field so addToLikedNews can detach and reattach the same listener.
     */
    View.OnClickListener imgLikeListener = v -> {
        if (isLogged) {
            addToLikedNews();
        } else {
            startActivity(new Intent(this, AuthActivity.class).putExtra("fromNewsDetail", true));
        }
    };

    /**
     * Toggles the like on the server, and the reply's status tells which way it went: 1 for added,
     * 0 for removed. The local count moves by one, so 5 becomes 6 or 4, and other statuses change
     * nothing. The icon cannot be clicked until the reply or failure arrives.
     */
    private void addToLikedNews() {
        imgLike.setOnClickListener(null);
        Call<RespModel> call = App.API().postAddToLikedNews(newsId, MyUtils.getUserToken());
        call.enqueue(new Callback<RespModel>() {
            @Override
            public void onResponse(Call<RespModel> call, Response<RespModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        newsLikes = newsLikes + 1;
                        addLike();
                        Toast.makeText(NewsDetailActivity.this, getString(R.string.str_like_add), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        newsLikes = newsLikes == 0 ? 0 : newsLikes - 1;
                        removeLike();
                        Toast.makeText(NewsDetailActivity.this, getString(R.string.str_like_remove), Toast.LENGTH_SHORT).show();
                    }
                }
                imgLike.setOnClickListener(imgLikeListener);
            }

            @Override
            public void onFailure(Call<RespModel> call, Throwable t) {
                imgLike.setOnClickListener(imgLikeListener);
            }
        });
    }

    /**
     * Reads the like state and total: status 2 shows the active icon, 1 the plain icon, and any
     * other status only the count. It runs for signed-out users too, sending whatever
     * MyUtils.getUserToken returns, and failures are only logged.
     */
    private void getCheckLikedNews() {
        Call<LikeModel> call = App.API().checkLikedNews(newsId, MyUtils
                .getUserToken());
        call.enqueue(new Callback<LikeModel>() {
            @Override
            public void onResponse(Call<LikeModel> call, Response<LikeModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 2) {
                        newsLikes = response.body().getTotalLikes();
                        Log.d(Config.TAG, "rtt" + response.body().getTotalLikes());
                        addLike();
                    } else if (response.body().getStatus() == 1) {
                        newsLikes = response.body().getTotalLikes();
                        removeLike();
                    } else {
                        newsLikes = response.body().getTotalLikes();
                        txtLike.setText("" + newsLikes);
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeModel> call, Throwable t) {
                Log.d(Config.TAG, "" + t.toString());
            }
        });
    }

    private void addLike() {
        imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_active));
        txtLike.setText("" + newsLikes);
    }

    private void removeLike() {
        imgLike.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
        // A zero count shows no number, whereas addLike always prints it.
        txtLike.setText((newsLikes == 0) ? "" : ("" + newsLikes));
    }

    /**
     * Back is handled in order: a Jzvd player takes it first, then an expanded sheet collapses,
     * and only after that does the screen react.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        // From a notification, MainActivity is started with its task cleared, and the screen still
        // falls through to super.onBackPressed below.
        if (fromNotification && !isYoutubeFullscreen) {
            startActivity(new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }

        // In YouTube fullscreen the press only leaves fullscreen; the notification branch above is
        // skipped in that case, so nothing is launched.
        if (youTubePlayer != null && isYoutubeFullscreen) {
            youTubePlayer.setFullscreen(false);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signing in from AuthActivity returns here, so the signed-in state is read again.
        isLogged = mAuth.getCurrentUser() != null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops all Jzvd playback and, once it is finishing, cancels the article
        // and visit requests; a screen only covered (e.g. by the interstitial) keeps them.
        Jzvd.releaseAllVideos();
        if (isFinishing()) cancelRequests();
    }

    /**
     * Wraps the base context with ViewPump so its registered inflation interceptors apply to this
     * screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The comments item uses a custom action view, which does not route clicks to
     * onOptionsItemSelected by itself, so the view's click forwards the item there. The badge is
     * found here and filled by setupBadge.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        MenuItem itemComments = menu.findItem(R.id.action_comments);
        View actionView = itemComments.getActionView();
        txtComments = actionView.findViewById(R.id.comment_badge);
        setupBadge();
        actionView.setOnClickListener(v -> onOptionsItemSelected(itemComments));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up collapses an open sheet first. Otherwise, from a notification it counts toward the
        // interstitial interval and opens MainActivity with CLEAR_TOP, and in other cases it
        // finishes.
        if (id == android.R.id.home) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                if (fromNotification) {
                    MyUtils.incrementInterstitialInterval();
                    startActivity(new Intent(this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    finish();
                }
            }
        } else if (id == R.id.action_share) {
            actionShare();
        } else if (id == R.id.action_comments) {
            showHideComments();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the title, the app name and the app's store page as plain text; an exception from
     * startActivity, such as when no app can receive it, is only printed.
     */
    private void actionShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, newsTitle + " in " + getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        try {
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the sheet from the toolbar item or the comment icon. Expanding before the sheet has
     * been marked opened requests the current page directly, and the state callback then runs its
     * own first-opening steps.
     */
    private void showHideComments() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            txtToolbarTitle.setText(newsTitle);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            txtToolbarTitle.setText(getString(R.string.action_comments));
            if (!bSheetOpened) {
                getComments(PAGE);
            }
        }
    }

    /**
     * Counts a visit toward the interstitial interval. Once the stored "inter_total" count reaches
     * Config.INTERSTITIAL_AD_CLICK_INTERVAL, it loads an interstitial and shows it as soon as it
     * loads. The counter is reset to 0 only when the ad is actually shown, so a failed load or
     * show tries again on the next opening.
     */
    private void showInterstitialAd() {
        MyUtils.incrementInterstitialInterval();
        int clickCount = SharedPreferencesHelper.getInt("inter_total", 0);
        if (Config.SHOW_ADS) {
            if (clickCount >= Config.INTERSTITIAL_AD_CLICK_INTERVAL) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, Config.ADMOB_INTERSTITIAL_AD_ID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitialAd.show(NewsDetailActivity.this);
                        mInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                Log.d(Config.TAG, "ad interstitiall failed fullscreen: " + adError);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(Config.TAG, "ad interstitial showed fullscreen");
                                SharedPreferencesHelper.setInt("inter_total", 0);
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(Config.TAG, "ad interstitial dismissed fullscreen");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(Config.TAG, "ad interstitial error: " + loadAdError);
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    /**
     * Cancels the article and visit calls if they were started; comment, like and comment-post
     * calls are not held here, and their replies can still arrive afterwards.
     */
    private void cancelRequests() {
        if (callNews != null) {
            callNews.cancel();
        }
        if (callVisitedPost != null) {
            callVisitedPost.cancel();
        }
    }

    /**
     * Releases the Jzvd players and the YouTube player, cancels the tracked requests again in case
     * onPause ran while the screen was not finishing, and drops the interstitial reference.
     */
    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        cancelRequests();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.onDestroy();
    }

}
