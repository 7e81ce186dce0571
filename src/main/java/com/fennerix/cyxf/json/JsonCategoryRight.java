package com.fennerix.cyxf.json;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the category screen, built from the category reply: the item type picks the
 * layout (1 text, 2 image, 3 image with text), liftPosition is the index of its left-hand group.
 */
public class JsonCategoryRight implements MultiItemEntity {

    private String title;
    private String android_url;
    private int liftPosition;
    private int itemType;

    public JsonCategoryRight(String title, String android_url, int liftPosition, int itemType) {
        this.title = title;
        this.android_url = android_url;
        this.liftPosition = liftPosition;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public int getLiftPosition() {
        return liftPosition;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
