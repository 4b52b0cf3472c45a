/*
 * Wraps a list of news items, each carrying only a title string.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class DayNewsBean {
    private List<DayNews> list;

    public List<DayNews> getList() {
        return list;
    }

    public static class DayNews {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
