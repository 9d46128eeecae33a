// Stand-in for CropIwa's aspect ratio of the crop frame (width : height).
package com.steelkiwi.cropiwa;

public class AspectRatio {

    final int width;
    final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
