/*
 * Despite its name, it holds a single record: a name, a money double and a time string.
 */
package com.fast.licheng.cloud.http.bean;

public class PourRecordList {
    private String name;
    private double money;
    private String time;

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }
}
