/*
 * Holds a list of post entries for display, each carrying author details, media URLs, counters and
 * per-viewer flags. The entries implement Serializable, so one entry can be passed whole wherever
 * Java serialization is used; the outer wrapper does not implement it. Most fields are read-only.
 * Only the like count, the look count and the like flag have setters, which lets callers update an
 * entry in place.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;
import java.util.List;

public class BlogShowList {
    private List<BlogShow> list;

    public List<BlogShow> getList() {
        return list;
    }

    /**
     * No explicit serialVersionUID is declared, so the JVM computes one from the class shape.
     * Adding, removing or retyping fields changes it, and instances serialized under the old shape
     * can then no longer be read.
     */
    public static class BlogShow implements Serializable {
        private long id;
        private long userId;
        private String userName;
        private String userHead;
        private int proTypeId;
        private long houseNumber;
        private int anonymousType;
        private int sendType;
        private String videoUrl;
        private int commentCount;
        private int likeCount;
        private int lookCount;
        /**
         * Flags are stored as int rather than boolean; setIsLike writes any int without checking
         * its range.
         */
        private int isLike;
        private int isFollow;
        private int isFriend;
        private String coverUrl;
        private String content;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHead() {
            return userHead;
        }

        public int getProTypeId() {
            return proTypeId;
        }

        public long getHouseNumber() {
            return houseNumber;
        }

        public int getAnonymousType() {
            return anonymousType;
        }

        public int getSendType() {
            return sendType;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Overwrites the count as given, with no check against negative values or against the
         * isLike flag.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLookCount() {
            return lookCount;
        }

        public void setLookCount(int lookCount) {
            this.lookCount = lookCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
