/*
 * Holds one category as Gson reads it from the subscription list: its id, its name and the
 * subscribed flag.
 */
package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the user's subscription list; subscribed 1 means subscribed.
 */
public class SubscribeModel {

    @SerializedName("category_id")
    private String mCategoryId;

    @SerializedName("category_name")
    private String mCategoryName;

    @SerializedName("subscribed")
    private int mSubscribed;

    /**
     * Gson uses this to create the object before it fills the fields from JSON.
     */
    public SubscribeModel() {
    }

    /**
     * mSubscribed stays 0 here, so an object built this way counts as not subscribed.
     */
    public SubscribeModel(String categoryId, String categoryName) {
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public int getSubscribed() {
        return mSubscribed;
    }

}
