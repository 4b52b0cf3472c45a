/*
 * Wraps a list of MainPageFootprintsResponseList entries; that nested class declares no fields.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class MainPageFootprintsResponse {
    private List<MainPageFootprintsResponseList> list;

    /**
     * Returns the stored list itself, which is null until assigned.
     */
    public List<MainPageFootprintsResponseList> getList() {
        return list;
    }

    public static class MainPageFootprintsResponseList {
    }
}
