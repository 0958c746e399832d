/*
 * Plain holder for a banner's image address, link and title, read and written only through its
 * getters and setters, with no checks or defaults beyond null.
 */
package com.example.bzc.myreader.model;

public class BannerVo {
    private String bannerUrl;
    private String link;
    private String title;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
