package com.calrotia.kr.bean;

import java.util.ArrayList;
import java.util.Collection;

/**
 * What ShareManager2Friend shares: a title, a text, a link and the images that go with it.
 */
public class ShareFriendsBean {
    private String title;
    private String info;
    private String url;
    private String bitmap;
    private String image = "";
    private Collection<String> imgs = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The URL of the thumbnail sent to WeChat; null sends none.
     */
    public String getBitmap() {
        return bitmap;
    }

    public String getImage() {
        return image;
    }

    public Collection<String> getImgs() {
        return imgs;
    }
}
