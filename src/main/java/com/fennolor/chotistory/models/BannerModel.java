/*
 * Holds banner data that Gson parses from JSON, filling each field from the key named in its
 * @SerializedName annotation. The same class serves both as the envelope, whose banners list holds
 * the entries, and as each entry. An outer object normally has only that list set, and each inner
 * one has only the banner and news fields. Keys that are absent from the JSON leave their fields
 * null.
 */
package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerModel {

    /**
     * Nested list of this same type; null when the JSON has no banners key, so callers must check
     * it before iterating.
     */
    @SerializedName("banners")
    private List<BannerModel> mBanners;

    @SerializedName("banner_id")
    private String mBannerId;
    @SerializedName("banner_title")
    private String mBannerTitle;
    @SerializedName("banner_image")
    private String mBannerImage;
    @SerializedName("banner_type")
    private String mBannerType;
    @SerializedName("banner_post_value")
    private String mBannerPostValue;

    /**
     * These news keys share the object with the banner keys; category_name maps to mNewsCatName,
     * the same key NewsModel uses for its category name.
     */
    @SerializedName("news_id")
    private String mNewsId;
    @SerializedName("news_date")
    private String mNewsDate;
    @SerializedName("news_title")
    private String mNewsTitle;
    @SerializedName("news_type")
    private String mNewsType;
    @SerializedName("category_name")
    private String mNewsCatName;


    public String getBannerId() {
        return mBannerId;
    }

    public String getBannerTitle() {
        return mBannerTitle;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public List<BannerModel> getBanners() {
        return mBanners;
    }

    public String getBannerType() {
        return mBannerType;
    }

    public String getBannerPostValue() {
        return mBannerPostValue;
    }

    public void setBannerId(String bannerId) {
        this.mBannerId = bannerId;
    }

    public void setBannerTitle(String bannerTitle) {
        this.mBannerTitle = bannerTitle;
    }

    public void setBannerImage(String bannerImage) {
        this.mBannerImage = bannerImage;
    }

    public void setBannerType(String bannerType) {
        this.mBannerType = bannerType;
    }

    public void setBannerPostValue(String bannerPostValue) {
        this.mBannerPostValue = bannerPostValue;
    }

    public void setNewsId(String newsId) {
        this.mNewsId = newsId;
    }


    public void setNewsDate(String mNewsDate) {
        this.mNewsDate = mNewsDate;
    }

    public void setNewsTitle(String mNewsTitle) {
        this.mNewsTitle = mNewsTitle;
    }

    public void setNewsType(String mNewsType) {
        this.mNewsType = mNewsType;
    }

    public void setNewsCatName(String mNewsCatName) {
        this.mNewsCatName = mNewsCatName;
    }

    public String getNewsCatName() {
        return mNewsCatName;
    }

    public String getNewsDate() {
        return mNewsDate;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public String getNewsTitle() {
        return mNewsTitle;
    }

    public String getNewsType() {
        return mNewsType;
    }
}
