package com.fast.licheng.cloud.http.bean;

public class BlogCommentListInfo {
    public static class BlogCommentList {
        private long id;
        private long userId;
        private long blogId;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public long getBlogId() {
            return blogId;
        }
    }
}
