/*
 * Read-only record of a teacher consultation: teacher identity, type codes, money, time, duration,
 * order number, status and prescribed text. It implements Serializable, and every field is a
 * primitive or a String, so default Java serialization handles it without extra code.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class TeacherConsultBean implements Serializable {
    private long teacherId;
    private String name;
    private String head;
    private int proTypeId;
    /**
     * houseNumber is a long here but a String in RewardInfo and UserBaseInfoBean.
     */
    private long houseNumber;
    private int type;
    private double money;
    private String time;
    private int duration;
    private String orderNumber;
    private int consultationStatus;
    private String prescribed;

    public long getTeacherId() {
        return teacherId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public int getDuration() {
        return duration;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getConsultationStatus() {
        return consultationStatus;
    }

    public String getPrescribed() {
        return prescribed;
    }
}
