/*
 * Wraps a list of goods rows, each with an id, title, image and video-cover strings, a double
 * price and two int counters. The nested USGoodsList is static and read-only, so its fields can
 * only be filled by reflection, and the counters read 0 when absent.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class USGoodsListBean {
    /**
     * Null until filled, so callers meet null rather than an empty list when no list was set.
     */
    private List<USGoodsList> list;

    public List<USGoodsList> getList() {
        return list;
    }

    public static class USGoodsList {
        private long id;
        private String goodsTitle;
        private String imgUrl;
        private String videoCoverUrl;
        private double price;
        private int commentNum;
        private int monthSales;

        public long getId() {
            return id;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getMonthSales() {
            return monthSales;
        }
    }
}
