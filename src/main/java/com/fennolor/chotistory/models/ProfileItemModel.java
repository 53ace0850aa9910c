package com.fennolor.chotistory.models;

/**
 * One row of the profile menu: an id the click handler checks and the text shown.
 */
public class ProfileItemModel {

    private String menuId;
    private String menuName;

    public ProfileItemModel(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }
}
