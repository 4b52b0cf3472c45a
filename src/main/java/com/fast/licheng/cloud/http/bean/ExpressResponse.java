/*
 * Wraps a list of ExpressInfo items, where ExpressInfo is a nested class with no members.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class ExpressResponse {
    private List<ExpressInfo> list;

    public List<ExpressInfo> getList() {
        return list;
    }

    public static class ExpressInfo {
    }
}
