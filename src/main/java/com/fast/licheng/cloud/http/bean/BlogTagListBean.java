/*
 * Wraps a list of tags, each with an int value, a name and a mutable click flag.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class BlogTagListBean {
    private List<BlogTagBean> list;

    public List<BlogTagBean> getList() {
        return list;
    }

    /**
     * This nested class is not the top-level BlogTagBean; inside this file the simple name
     * resolves to this nested type.
     */
    public static class BlogTagBean {
        private int tagValue;
        private boolean isclick;
        private String tagName;

        public int getTagValue() {
            return tagValue;
        }

        public boolean isIsclick() {
            return isclick;
        }

        public void setIsclick(boolean isclick) {
            this.isclick = isclick;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
