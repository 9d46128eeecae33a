package com.calrotia.kr.bean;

/**
 * The image host's JSON answer to an upload: the path the file was saved under.
 */
public class UpLoadImgBean {
    private String path;

    public String getPath() {
        return path;
    }
}
