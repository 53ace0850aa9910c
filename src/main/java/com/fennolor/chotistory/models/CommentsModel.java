/*
 * Holds comment data that Gson parses from JSON. It serves as the paged response envelope, holding
 * the comments list with total_rows and pages, and also as each comment entry in that list. Each
 * entry carries the comment, the author's full name and photo URL, and the title and type of the
 * news item it belongs to. Fields whose keys are absent stay null.
 */
package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsModel {

    @SerializedName("comments")
    private List<CommentsModel> mComments;

    /**
     * Boxed Integer rather than int, so these paging counts read null, not 0, when the key is
     * missing; unboxing them without a check throws NullPointerException.
     */
    @SerializedName("total_rows")
    private Integer mTotalRows;

    @SerializedName("pages")
    private Integer mPages;

    @SerializedName("comment_id")
    private String mCommentId;
    @SerializedName("comment_news_id")
    private String mCommentNewsId;
    @SerializedName("comment_user_id")
    private String mCommentUserId;
    @SerializedName("comment_date")
    private String mCommentDate;
    @SerializedName("comment_text")
    private String mCommentText;
    @SerializedName("user_fullname")
    private String mFullname;
    @SerializedName("user_photo_url")
    private String mUserPhotoUrl;
    @SerializedName("news_title")
    private String mNewsTitle;
    @SerializedName("news_type")
    private String mNewsType;

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public String getNewsType() {
        return mNewsType;
    }

    public void setNewsType(String mNewsType) {
        this.mNewsType = mNewsType;
    }

    public Integer getTotalRows() {
        return mTotalRows;
    }

    public Integer getPages() {
        return mPages;
    }

    public String getCommentDate() {
        return mCommentDate;
    }

    public String getCommentId() {
        return mCommentId;
    }

    public String getCommentNewsId() {
        return mCommentNewsId;
    }

    public String getCommentText() {
        return mCommentText;
    }

    public String getCommentUserId() {
        return mCommentUserId;
    }

    public List<CommentsModel> getComments() {
        return mComments;
    }

    public void setComments(List<CommentsModel> comments) {
        this.mComments = comments;
    }

    public String getFullname() {
        return mFullname;
    }

    public String getNewsTitle() {
        return mNewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.mNewsTitle = newsTitle;
    }

}
