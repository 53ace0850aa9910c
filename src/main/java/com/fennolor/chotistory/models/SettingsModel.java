/*
 * Holds remote app settings that Gson parses from JSON: ad unit ids for two ad networks, ad pacing
 * values, an ads switch, a YouTube API key and two logo URLs. String fields stay null and int
 * fields stay 0 when their keys are missing, so callers see 0 rather than an error for absent
 * pacing values. toString only writes a field dump to the log.
 */
package com.fennolor.chotistory.models;

import android.util.Log;

import com.fennolor.chotistory.Config;
import com.google.gson.annotations.SerializedName;

public class SettingsModel {


    //admob ads
    @SerializedName("admob_banner_ad_id")
    private String adMobBannerAdId;

    @SerializedName("admob_native_ad_id")
    private String adMobNativeAdId;

    @SerializedName("admob_interstitial_ad_id")
    private String adMobInterstitialAdId;

    /**
     * The fb_ group mirrors the AdMob group with one id per ad format: banner, native and
     * interstitial.
     */
    @SerializedName("fb_banner_ad_id")
    private String fbBannerAdId;

    @SerializedName("fb_native_ad_Id")
    private String fbNativeAdId;

    @SerializedName("fb_interstitial_ad_id")
    private String fbInterstitialAdId;

    /**
     * Both intervals are primitive ints, so a missing key leaves 0; a caller that divides or takes
     * a remainder by them must guard against 0.
     */
    @SerializedName("interstitial_ad_click_interval")
    private int interstitialAdClickInterval;

    @SerializedName("native_ads_interval")
    private int nativeAdsInterval;

    /**
     * An int flag rather than a boolean; it reads 0 when the key is absent.
     */
    @SerializedName("show_ads")
    private int showAds;

    @SerializedName("youtube_api_key")
    private String youtubeApiKey;

    /**
     * The white logo key maps to appLogo and the dark one to appLogoDark; both have getters only.
     */
    @SerializedName("logo_white")
    private String appLogo;

    @SerializedName("logo_dark")
    private String appLogoDark;

    public String getYoutubeApiKey() {
        return youtubeApiKey;
    }

    public void setYoutubeApiKey(String youtubeApiKey) {
        this.youtubeApiKey = youtubeApiKey;
    }


    public String getFbNativeAdId() {
        return fbNativeAdId;
    }

    public String getFbInterstitialAdId() {
        return fbInterstitialAdId;
    }

    public String getFbBannerAdId() {
        return fbBannerAdId;
    }

    public String getAdMobNativeAdId() {
        return adMobNativeAdId;
    }

    public String getAdMobInterstitialAdId() {
        return adMobInterstitialAdId;
    }

    public String getAdMobBannerAdId() {
        return adMobBannerAdId;
    }

    public int getInterstitialAdClickInterval() {
        return interstitialAdClickInterval;
    }

    public int getNativeAdsInterval() {
        return nativeAdsInterval;
    }

    public int getShowAds() {
        return showAds;
    }

    public void setFbNativeAdId(String fbNativeAdId) {
        this.fbNativeAdId = fbNativeAdId;
    }

    public void setFbInterstitialAdId(String fbInterstitialAdId) {
        this.fbInterstitialAdId = fbInterstitialAdId;
    }

    public void setFbBannerAdId(String fbBannerAdId) {
        this.fbBannerAdId = fbBannerAdId;
    }

    public void setAdMobNativeAdId(String adMobNativeAdId) {
        this.adMobNativeAdId = adMobNativeAdId;
    }

    public void setAdMobInterstitialAdId(String adMobInterstitialAdId) {
        this.adMobInterstitialAdId = adMobInterstitialAdId;
    }

    public void setAdMobBannerAdId(String adMobBannerAdId) {
        this.adMobBannerAdId = adMobBannerAdId;
    }

    public void setInterstitialAdClickInterval(int interstitialAdClickInterval) {
        this.interstitialAdClickInterval = interstitialAdClickInterval;
    }

    public void setNativeAdsInterval(int nativeAdsInterval) {
        this.nativeAdsInterval = nativeAdsInterval;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppLogoDark() {
        return appLogoDark;
    }

    @Override
    public String toString() {

        // Logs every setting under Config.TAG, printing the YouTube key as a placeholder when it
        // is set and as null when it is not. The returned value carries none of this text, so the
        // method serves logging, not display.
        Log.d(Config.TAG, ""+"SettingsModel\n"
        +"showAds: " + showAds + "\n"
        +"adMobBannerAdId: " + adMobBannerAdId +"\n"
        +"adMobNativeAdId: " + adMobNativeAdId +"\n"
        +"adMobInterstitialAdId: " + adMobInterstitialAdId +"\n"
        +"fbBannerAdId: " + fbBannerAdId +"\n"
        +"fbNativeAdId: " + fbNativeAdId +"\n"
        +"fbInterstitialAdId: " + fbInterstitialAdId +"\n"
        +"interstitialAdClickInterval: " + interstitialAdClickInterval +"\n"
        +"nativeAdsInterval: " + nativeAdsInterval +"\n"
        +"appLogo: " + appLogo +"\n"
        +"appLogo Dark: " + appLogoDark +"\n"
        // the API key itself is kept out of the log
        +"YoutubeApiKey:" + (youtubeApiKey != null ? "<hidden>" : null));
        return "";
    }
}
