package com.calrotia.kr.bean;

import java.io.Serializable;

/**
 * One image of an item: its url and its width/height ratio (mirror of CsBase.ItemImage).
 */
public class ItemImageBean implements Serializable {
    private float image_ratio;
    private String image_url;

    public float getImage_ratio() {
        return image_ratio;
    }

    public void setImage_ratio(float image_ratio) {
        this.image_ratio = image_ratio;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
