package com.seldalix.appbase_libray.bean.home;

/**
 * Banner entry. pictureOrder and imageResouce are ints, so unset values read 0, not null.
 */
public class BannerAdBean {

    /**
     * pictureOrder : 1
     * pictureId : 1193895631723589632
     * title : 欢迎使用
     * content : 欢迎使用
     * location : 首页
     */

    public String pictureUrl;
    public int pictureOrder;
    public String pictureId;
    public String title;
    public String content;
    public String clickUrl;
    public int imageResouce;

}
