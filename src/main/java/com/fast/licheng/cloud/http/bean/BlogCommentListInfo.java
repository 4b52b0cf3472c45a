package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class BlogCommentListInfo {
    private List<BlogCommentList> list;

    public List<BlogCommentList> getList() {
        return list;
    }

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
