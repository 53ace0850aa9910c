/*
 * Holds app-wide settings as static constants: server addresses and image paths, paging and timing
 * numbers, and ad settings. Plain string and number literals are compile-time constants copied
 * into the code that reads them. Fields filled from MyUtils calls or System.getProperty are
 * computed once, when Config is first initialized, and then stay fixed for the process.
 */
package com.fennolor.chotistory;

import com.fennolor.chotistory.utils.MyUtils;

public class Config {

    public static final String APPLICATION_ID = "com.fennolor.chotistory";
    /**
     * A compile-time constant, so reading TAG does not initialize Config or run its MyUtils
     * lookups.
     */
    public static final String TAG = "MYMY";
    /**
     * Retrofit requires a base URL that ends in "/", so keep the trailing slash. Endpoint paths
     * resolve against it. The system property "api.url", when set, takes the place of the given URL.
     */
    static final String API_URL = System.getProperty("api.url", "https://data.newsapp.example/api/mobileapi/");
    public static final String SITE_URL = "https://data.newsapp.example/";
   
    
    public static final int SPLASH_SCREEN_DURATION = 500;
    
    public static final int NEWS_PER_PAGE = 500000;
    public static final int NEWS_TOTAL_ROWS = 1000;
    public static final int COMMENTS_TOTAL_ROWS = 150;
    public static final int BANNER_DELAY_TIME = 500;
    public static final int SPACE_FOR_ADS = 137;                //---------- default 137
    
    /**
     * Computed once during class initialization; a later change to whatever MyUtils reads is not
     * seen here until the process restarts.
     */
    public static final String YOUTUBE_API_KEY = MyUtils.getYoutubeApiKey();
    
    public static final String AVATAR_PATH = "https://data.newsapp.example/public/uploads/images/avatar.png";
    /**
     * These two paths are relative, with no host, while AVATAR_PATH and BANNER_IMAGE_PATH hold
     * full addresses.
     */
    public static final String IMAGE_PATH_NEWS = "public/uploads/images/";
   
    public static final String IMAGE_PATH_NEWS_THUMBS = "public/uploads/images/thumbs/";
    public static final String BANNER_IMAGE_PATH = "https://data.newsapp.example/public/uploads/images/";
    public static final boolean BANNER_WITH_TITLES = true;
    
    /**
     * Both intervals are fixed at class initialization like the other MyUtils-backed fields.
     */
    public static final int RV_NATIVE_AD_REPEAT_INTERVAL = MyUtils.getNativeAdsInterval();
    public static final int INTERSTITIAL_AD_CLICK_INTERVAL = MyUtils.getInterstitialAdClickInterval();
    
    
    public static final String ADMOB_BANNER_AD_ID = MyUtils.getAdMobBannerAdId();
    public static final String ADMOB_NATIVE_AD_ID = MyUtils.getAdMobNativeAdId();
    public static final String ADMOB_INTERSTITIAL_AD_ID = MyUtils.getAdMobInterstitialAdId();
    public static final String FB_BANNER_AD_ID = MyUtils.getFbBannerAdId();
    public static final String FB_NATIVE_AD_ID = MyUtils.getFbNativeAdId();
    public static final String FB_INTERSTITIAL_AD_ID = MyUtils.getFbInterstitialAdId();
    
    
    
    /**
     * Read once at class initialization, so flipping the underlying setting has no effect on this
     * value in a running process.
     */
    public static final boolean SHOW_ADS = MyUtils.getShowAds();
    
    // Default values
    public static final boolean DF_SHOW_ADS = true;
    public static final String RV_NATIVE_AD_TYPE = "custom";
    public static final int DF_RV_NATIVE_AD_REPEAT_INTERVAL = 5;
    public static final int DF_INTERSTITIAL_AD_CLICK_INTERVAL = 5;
    
}
