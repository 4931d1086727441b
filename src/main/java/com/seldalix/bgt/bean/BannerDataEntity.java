/*
 * Holds a banner response as Gson builds it: the root's result object carries the list of
 * announcements. Fields are filled by reflection and have only getters, so a key missing from the
 * JSON leaves its getter returning null.
 */
package com.seldalix.bgt.bean;

import java.util.List;

/**
 * Response of the published home announcements, parsed with Gson from the whole response body.
 * Each announcement becomes one banner page: cover image, click URL and title.
 */
public class BannerDataEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /** 首页公告 */
        private List<HomeAnnouncementsBean> homeAnnouncements;

        /**
         * Returns null, not an empty list, when the response has no homeAnnouncements key.
         */
        public List<HomeAnnouncementsBean> getHomeAnnouncements() {
            return homeAnnouncements;
        }
    }

    public static class HomeAnnouncementsBean {

        /** 封面图片地址 */
        private String coverImgUrl;
        /** 点击打开的地址 */
        private String content;
        /** 标题 */
        private String title;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
