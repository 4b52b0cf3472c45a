/*
 * Wraps a list of NewPrizesBean entries; that nested class declares no fields.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class PrizesResponse {
    private List<NewPrizesBean> list;

    public List<NewPrizesBean> getList() {
        return list;
    }

    public static class NewPrizesBean {
    }
}
