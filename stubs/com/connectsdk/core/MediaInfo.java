// Stands in for Connect SDK: the media a TV is asked to play (address, type, title, images).
package com.connectsdk.core;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private String url;
    private String mimeType;
    private String title;
    private String description;
    private List<ImageInfo> images = new ArrayList<ImageInfo>();

    public MediaInfo(String url, String mimeType, String title, String description) {
        this.url = url;
        this.mimeType = mimeType;
        this.title = title;
        this.description = description;
    }

    public String getUrl() { return url; }
    public String getMimeType() { return mimeType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public List<ImageInfo> getImages() { return images; }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;
        private String icon;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setIcon(String icon) { this.icon = icon; return this; }

        public MediaInfo build() {
            MediaInfo info = new MediaInfo(url, mimeType, title, description);
            if (icon != null) info.images.add(new ImageInfo(icon));
            return info;
        }
    }
}
