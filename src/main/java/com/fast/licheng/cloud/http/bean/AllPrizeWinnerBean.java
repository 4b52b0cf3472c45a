/*
 * Wraps a list of PrizeWinnerBean entries behind one read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class AllPrizeWinnerBean {
    private List<PrizeWinnerBean> list;

    public List<PrizeWinnerBean> getList() {
        return list;
    }
}
