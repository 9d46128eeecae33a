package com.calrotia.kr.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One upload batch for UpLoadImageUtils: the local paths, the index of the item they belong to,
 * the upload type (0 head icon, 1 add-package, 2 order-show) and the remote paths done so far.
 */
public class UpLoadImageValueBean {
    private final List<String> imagePathList;
    private final int index;
    private final int type;
    private final List<String> tempCompleteList = Collections.synchronizedList(new ArrayList<String>());

    private UpLoadImageValueBean(Builder builder) {
        imagePathList = builder.imagePathList;
        index = builder.index;
        type = builder.type;
    }

    public List<String> getImagePathList() {
        return imagePathList;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public List<String> getTempCompleteList() {
        return tempCompleteList;
    }

    public static class Builder {
        private List<String> imagePathList = new ArrayList<>();
        private int index;
        private int type;

        public Builder setImagePathList(List<String> imagePathList) {
            this.imagePathList = imagePathList;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public UpLoadImageValueBean build() {
            return new UpLoadImageValueBean(this);
        }
    }
}
