/*
 * Wraps a list of HourlyType items, where HourlyType is a nested class without members.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class HwWorkBean {
    private List<HourlyType> list;

    public List<HourlyType> getList() {
        return list;
    }

    public static class HourlyType {
    }
}
