// Stands in for Connect SDK: one image (icon or poster) of a media item.
package com.connectsdk.core;

public class ImageInfo {
    public String url;

    public ImageInfo(String url) {
        this.url = url;
    }
}
