package com.landavan.lib_widget;

/**
 * What a share poster shows: the cover image and the link its QR code carries.
 */
public class ShareModule {
    private String url;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
