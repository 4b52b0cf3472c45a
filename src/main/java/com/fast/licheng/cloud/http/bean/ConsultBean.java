/*
 * Read-only pair of an int duration and a double cost.
 */
package com.fast.licheng.cloud.http.bean;

public class ConsultBean {
    private int duration;
    private double cost;

    public int getDuration() {
        return duration;
    }

    public double getCost() {
        return cost;
    }
}
