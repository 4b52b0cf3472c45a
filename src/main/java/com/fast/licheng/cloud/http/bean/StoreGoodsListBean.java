/*
 * Wraps a list of StoreGoods, each a title and price pair; the nested class is static, so it needs
 * no outer instance.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class StoreGoodsListBean {
    private List<StoreGoods> list;

    public List<StoreGoods> getList() {
        return list;
    }

    public static class StoreGoods {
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
