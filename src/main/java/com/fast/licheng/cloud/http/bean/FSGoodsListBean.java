/*
 * Wraps a list of goods entries, each a title with a double price; a double can carry binary
 * rounding error for decimal amounts.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class FSGoodsListBean {
    private List<FSGoodsList> list;

    public List<FSGoodsList> getList() {
        return list;
    }

    public static class FSGoodsList {
        private String goodsTitle;
        private double price;

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public double getPrice() {
            return price;
        }
    }
}
