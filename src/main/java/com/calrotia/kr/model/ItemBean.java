package com.calrotia.kr.model;

import java.io.Serializable;

/**
 * One product as the screens use it. ClassUtil fills the public fields from a CsBase.Item, field
 * by field and with the same types; the bean travels in Bundles, so it is Serializable.
 */
public class ItemBean implements Serializable {

    public long itemid;
    public String name;
    public String title;
    public String image_url;
    public String default_currency;
    public float default_price;
    public String desc;
    public int like_count;
    public boolean is_like;
    public float exchange_rate;
    public int album_id;
    public float image_ratio;
    public boolean cannot_buyit;
    public long crowd_id;
    public String place;
    public int crowd_product_id;
    public int product_id;
    public int alert_type;
    public boolean is_crowd;
    public int crowd_order_id;
    public int create_id;
    public String currency_code;
    public float price;

    public long getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return image_url;
    }

    public float getDefaultPrice() {
        return default_price;
    }

    public float getExchangeRate() {
        return exchange_rate;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public float getImageRatio() {
        return image_ratio;
    }

    public int getCrowdProductId() {
        return crowd_product_id;
    }

    public int getLikeCount() {
        return like_count;
    }

    /**
     * Whether the current user likes this item.
     */
    public boolean hasIsLike() {
        return is_like;
    }

    public int getAlertType() {
        return alert_type;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
