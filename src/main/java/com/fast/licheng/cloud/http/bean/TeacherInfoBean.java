/*
 * Read-only teacher profile holding ids, name, cover image string, several int codes, a help count
 * and a beGoodAt string. It is Serializable and all of its fields are primitives or Strings, so
 * default Java serialization handles it as is.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class TeacherInfoBean implements Serializable {
    private long id;
    private long userId;
    private String teacherName;
    private String headCover;
    private int proTypeId;
    /**
     * A long here, unlike the String houseNumber in UserBaseInfoBean.
     */
    private long houseNumber;
    private int teacherType;
    /**
     * title holds an int code, not display text.
     */
    private int title;
    private int jobStatus;
    private int helpNumber;
    private String beGoodAt;
    private int businessStatus;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getHeadCover() {
        return headCover;
    }

    public int getProTypeId() {
        return proTypeId;
    }

    public long getHouseNumber() {
        return houseNumber;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public int getTitle() {
        return title;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public int getHelpNumber() {
        return helpNumber;
    }

    public String getBeGoodAt() {
        return beGoodAt;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }
}
