/*
 * Holds category data that Gson parses from JSON, one field per @SerializedName key. One class
 * covers both the response envelope and each category entry inside its list. The envelope carries
 * the categories list and a nested SettingsModel. Every category attribute, including the order,
 * active and show-in-apptab values, arrives as a string, so any numeric or boolean use needs
 * parsing by the caller. Absent keys leave fields null.
 */
package com.fennolor.chotistory.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

    /**
     * Entries of this same type; null when the key is absent.
     */
    @SerializedName("categories")
    private List<CategoryModel> mCategories;

    @SerializedName("category_active")
    private String mCategoryActive;

    @SerializedName("category_id")
    private String mCategoryId;

    @SerializedName("category_image")
    private String mCategoryImage;

    @SerializedName("category_immunity")
    private String mCategoryImmunity;

    @SerializedName("category_name")
    private String mCategoryName;

    @SerializedName("category_order")
    private String mCategoryOrder;

    @SerializedName("category_show_in_apptab")
    private String mCategoryShowInApptab;

    @SerializedName("category_slug")
    private String mCategorySlug;

    /**
     * Has a getter but no setter, so after parsing it can only be read through this class's
     * methods.
     */
    @SerializedName("cats_last_update")
    private String mCatsLastUpdate;

    /**
     * Gson parses this nested object into a SettingsModel; it is null when the response has no
     * settings key.
     */
    @SerializedName("settings")
    private SettingsModel mSettings;

    public List<CategoryModel> getCategories() {
        return mCategories;
    }

    public SettingsModel getSettings() {
        return mSettings;
    }

    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCategories(List<CategoryModel> categories) {
        this.mCategories = categories;
    }

    public String getCategoryActive() {
        return mCategoryActive;
    }

    public void setCategoryActive(String categoryActive) {
        this.mCategoryActive = categoryActive;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryImage() {
        return mCategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.mCategoryImage = categoryImage;
    }

    public String getCategoryImmunity() {
        return mCategoryImmunity;
    }

    public void setCategoryImmunity(String categoryImmunity) {
        this.mCategoryImmunity = categoryImmunity;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public String getCategoryOrder() {
        return mCategoryOrder;
    }

    public void setCategoryOrder(String categoryOrder) {
        this.mCategoryOrder = categoryOrder;
    }

    public String getCategoryShowInApptab() {
        return mCategoryShowInApptab;
    }

    public void setCategoryShowInApptab(String categoryShowInApptab) {
        this.mCategoryShowInApptab = categoryShowInApptab;
    }

    public String getCategorySlug() {
        return mCategorySlug;
    }

    public void setCategorySlug(String mCategorySlug) {
        this.mCategorySlug = mCategorySlug;
    }

    public String getCatsLastUpdate() {
        return mCatsLastUpdate;
    }
}
