/*
 * Exposes an int array whose getter returns the array itself, not a copy.
 */
package com.fast.licheng.cloud.http.bean;

public class CalendarBean {
    private int[] startDate;

    public int[] getStartDate() {
        return startDate;
    }
}
