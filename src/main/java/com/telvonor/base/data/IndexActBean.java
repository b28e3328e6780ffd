/*
 * Holds one activity slot, identified by an int type, and its list of image-and-link items. Both
 * are filled from JSON, and the list getter never returns null.
 */
package com.telvonor.base.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动配置（启动页、首页 Banner、弹窗、悬浮图、我的页弹窗），activityType 区分位置。
 */
public class IndexActBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int activityType;
    private List<ContentListBean> contentList;

    public int getActivityType() {
        return activityType;
    }

    /**
     * Never null: a missing list in the JSON reads as empty.
     */
    public List<ContentListBean> getContentList() {
        // Created lazily and stored in the field, so later calls return the same list and items
        // added to it are kept.
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        return contentList;
    }

    /**
     * One image with its link; both fields stay null when the JSON leaves them out, and the class
     * has no setters.
     */
    public static class ContentListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 图片地址（相对路径） */
        private String slideshow;
        /** 点击后打开的链接 */
        private String contentUrl;

        public String getSlideshow() {
            return slideshow;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
