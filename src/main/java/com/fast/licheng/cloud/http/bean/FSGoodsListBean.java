package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class FSGoodsListBean {
    private List<FSGoodsList> list;

    public List<FSGoodsList> getList() {
        return list;
    }

    public static class FSGoodsList {
    }
}
