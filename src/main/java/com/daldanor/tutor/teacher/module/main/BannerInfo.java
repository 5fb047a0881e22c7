/*
 * One banner of the home screen as the server sends it: id, title, link and content. Serializable
 * so MainActivity can pass a banner in an Intent.
 */
package com.daldanor.tutor.teacher.module.main;

import java.io.Serializable;

/**
 * 首页广告栏
 */
public class BannerInfo implements Serializable {

    private int id;
    private String title;
    private String url;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
