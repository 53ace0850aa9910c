/*
 * Holds news data that Gson parses from JSON, filling each annotated field from the key in its
 * @SerializedName. The class is both a response envelope, with lists of banners, top items,
 * related items and paging counts, and a single news item with title, description, media URLs and
 * counters. Nearly every value, including ids, dates and counts, arrives as a string. Three fields
 * have no annotation, an int id and two string flags, and start at their declared defaults.
 */
package com.fennolor.chotistory.models;

import android.util.Log;

import com.fennolor.chotistory.Config;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsModel {

    /**
     * Banner entries use BannerModel rather than this class; the list is null when the key is
     * absent.
     */
    @SerializedName("banners")
    private List<BannerModel> mBannerList;

    /**
     * Top items and related items are nested entries of this same class; either list is null when
     * its key is missing.
     */
    @SerializedName("tops")
    private List<NewsModel> mTops;

    @SerializedName("related")
    private List<NewsModel> mRelatedNews;



    @SerializedName("news_active")
    private String mNewsActive;
    @SerializedName("news_audio_url")
    private String mNewsAudioUrl;
    @SerializedName("news_cat_id")
    private String mNewsCatId;
    @SerializedName("category_name")
    private String mNewsCatName;
    @SerializedName("news_date")
    private String mNewsDate;
    @SerializedName("news_description")
    private String mNewsDescription;
    @SerializedName("news_id")
    private String mNewsId;
    @SerializedName("news_image")
    private String mNewsImage;
    @SerializedName("news_media_duration")
    private String mNewsMediaDuration;
    /**
     * The top-list marker arrives as a string flag, not a boolean.
     */
    @SerializedName("news_show_in_top")
    private String mNewsShowInTop;
    @SerializedName("news_title")
    private String mNewsTitle;
    @SerializedName("news_type")
    private String mNewsType;
    @SerializedName("news_video_embed")
    private String mNewsVideoEmbed;

    public List<NewsModel> getRelatedNews() {
        return mRelatedNews;
    }

    public void setRelatedNews(List<NewsModel> relatedNews) {
        this.mRelatedNews = relatedNews;
    }

    public void setBannerList(List<BannerModel> mBannerList) {
        this.mBannerList = mBannerList;
    }

    /**
     * These are declared after some accessors, but Gson matches fields by annotation, not by
     * position, so they parse like the fields above.
     */
    @SerializedName("news_video_url")
    private String mNewsVideoUrl;
    @SerializedName("news_video_youtube")
    private String mNewsVideoYoutube;
    @SerializedName("news_visited")
    private String mNewsVisited;
    /**
     * The comment count arrives as a string and has a getter but no setter.
     */
    @SerializedName("comments_cnt")
    private String mNewsCommentsCnt;

    /**
     * Boxed so that both read null rather than 0 when a response has no paging keys.
     */
    @SerializedName("total_rows")
    private Integer mTotalRows;
    @SerializedName("pages")
    private Integer mPages;

    /**
     * Not annotated and initialised to the string "0", which getIsBookmark returns until
     * setIsBookmark changes it. Gson builds this class through its no-argument constructor, so the
     * default survives parsing when no matching key is present.
     */
    private String isBookmark = "0";

    /**
     * A local int id, separate from the string news_id; it reads 0 until it is assigned.
     */
    private int id;

    private String isSaved ="0";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getNewsCatName() {
        return mNewsCatName;
    }

    public String getNewsActive() {
        return mNewsActive;
    }

    public void setNewsActive(String newsActive) {
        mNewsActive = newsActive;
    }

    public String getNewsAudioUrl() {
        return mNewsAudioUrl;
    }

    public void setNewsAudioUrl(String newsAudioUrl) {
        mNewsAudioUrl = newsAudioUrl;
    }

    public String getNewsCatId() {
        return mNewsCatId;
    }

    public String getNewsVideoEmbed() {
        return mNewsVideoEmbed;
    }

    public void setNewsVideoEmbed(String mNewsVideoEmbed) {
        this.mNewsVideoEmbed = mNewsVideoEmbed;
    }

    public void setNewsCatId(String newsCatId) {
        mNewsCatId = newsCatId;
    }

    public String getNewsDate() {
        return mNewsDate;
    }

    public void setNewsDate(String newsDate) {
        mNewsDate = newsDate;
    }

    public String getNewsDescription() {
        return mNewsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        mNewsDescription = newsDescription;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public void setNewsId(String newsId) {
        mNewsId = newsId;
    }

    public String getNewsImage() {
        return mNewsImage;
    }

    public void setNewsImage(String newsImage) {
        mNewsImage = newsImage;
    }

    public String getNewsMediaDuration() {
        return mNewsMediaDuration;
    }

    public void setNewsMediaDuration(String newsMediaDuration) {
        mNewsMediaDuration = newsMediaDuration;
    }

    public String getNewsShowInTop() {
        return mNewsShowInTop;
    }

    public void setNewsShowInTop(String newsShowInTop) {
        mNewsShowInTop = newsShowInTop;
    }

    public String getNewsTitle() {
        return mNewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        mNewsTitle = newsTitle;
    }

    public String getNewsType() {
        return mNewsType;
    }

    public void setNewsType(String newsType) {
        mNewsType = newsType;
    }

    public String getNewsVideoUrl() {
        return mNewsVideoUrl;
    }

    public void setNewsVideoUrl(String newsVideoUrl) {
        mNewsVideoUrl = newsVideoUrl;
    }

    public String getNewsVideoYoutube() {
        return mNewsVideoYoutube;
    }

    public void setNewsVideoYoutube(String newsVideoYoutube) {
        mNewsVideoYoutube = newsVideoYoutube;
    }

    public String getNewsVisited() {
        return mNewsVisited;
    }

    public void setNewsVisited(String newsVisited) {
        mNewsVisited = newsVisited;
    }

    public List<NewsModel> getTops() {
        return mTops;
    }

    public void setTops(List<NewsModel> tops) {
        this.mTops = tops;
    }

    public String getNewsCommentsCnt() {
        return mNewsCommentsCnt;
    }

    public void setNewsCatName(String newsCatName) {
        this.mNewsCatName = newsCatName;
    }

    public void setPages(Integer pages) {
        mPages = pages;
    }

    public Integer getPages() {
        return mPages;
    }

    public Integer getTotalRows() {
        return mTotalRows;
    }

    public void setTotalRows(Integer totalRows) {
        mTotalRows = totalRows;
    }

    @Override
    public String toString() {

        Log.d(Config.TAG, ""      +"NEWS:\n"
                +"Id: " +getId()+"\n"
                +"newsId: " +getNewsId()+"\n"
                +"newsTitle: " +getNewsTitle()+"\n"
                +"newsDesc: " +"\n"
                +"newsCatId: " +getNewsCatId() +"\n"
                +"newsCatName: " +getNewsCatName() +"\n"
                +"newsType: " +getNewsType() +"\n"
                +"newsVideoYoutube: " +getNewsVideoYoutube() +"\n"
                +"newsVideoUrl: " +getNewsVideoUrl() +"\n"
                +"newsAudioUrl: " +getNewsAudioUrl() +"\n"
                +"newsVideoEmbed: " +getNewsVideoEmbed() +"\n"
                +"newsImage: " +getNewsImage() +"\n"
                +"news_date: " +getNewsDate() +"\n"
                +"news_visited: " +getNewsVisited() +"\n"
                +"news_is_bookmark: " +getIsBookmark() +"\n"
                +"================END NEWS");
        return super.toString();
    }
}
