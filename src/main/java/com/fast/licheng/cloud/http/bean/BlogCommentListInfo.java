/*
 * Read-only holder for a list of comment records, each tying a user id and name to a blog id, with
 * content and a time string.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class BlogCommentListInfo {
    private List<BlogCommentList> list;

    /**
     * Returns the stored reference rather than a copy, so changes to it affect this holder; it is
     * null if never set.
     */
    public List<BlogCommentList> getList() {
        return list;
    }

    public static class BlogCommentList {
        private long id;
        private long userId;
        private long blogId;
        private String userName;
        private String content;
        private String time;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public long getBlogId() {
            return blogId;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
