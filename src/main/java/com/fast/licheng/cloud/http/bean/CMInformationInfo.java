/*
 * Wraps a list of information entries, each with an id, a title, content, a refresh time string,
 * an int format code and media URLs held as strings.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class CMInformationInfo {
    private List<CMInformationlist> list;

    public List<CMInformationlist> getList() {
        return list;
    }

    public static class CMInformationlist {
        private long id;
        private String title;
        private String content;
        private String refreshTime;
        /**
         * The format is an int code returned exactly as stored; nothing in this class interprets
         * it.
         */
        private int newsFormat;
        /**
         * Held as a single String rather than a list; getImgUrls returns it unparsed.
         */
        private String imgUrls;
        private String coverUrl;
        private String videoUrl;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public int getNewsFormat() {
            return newsFormat;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
