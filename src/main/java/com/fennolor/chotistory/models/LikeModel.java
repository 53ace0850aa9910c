package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of check_liked_news. Status 2 means this user liked the article, 1 means not liked.
 */
public class LikeModel {

    @SerializedName("status")
    private int status;

    @SerializedName("total_likes")
    private int totalLikes;

    public int getStatus() {
        return status;
    }

    public int getTotalLikes() {
        return totalLikes;
    }
}
