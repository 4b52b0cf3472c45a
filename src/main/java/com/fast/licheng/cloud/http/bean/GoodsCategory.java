/*
 * Contains only an empty nested GoodsType class; neither type declares members.
 */
package com.fast.licheng.cloud.http.bean;

public class GoodsCategory {
    public static class GoodsType {
    }
}
