package com.umeng.socialize.media;

/**
 * Stand-in for Umeng's share SDK (com.umeng.socialize, a share service not served by any
 * registry): a WeChat mini program card to share (the page shown to older clients, its title,
 * thumbnail, path and the mini program's ID); nothing is shared.
 */
public class UMMin {

    private final String webUrl;
    private String title;
    private UMImage thumb;
    private String path;
    private String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
