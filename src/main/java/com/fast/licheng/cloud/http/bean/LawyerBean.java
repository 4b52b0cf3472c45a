/*
 * Holds one lawyer profile: id numbers, name and head-cover image, region codes and coordinates,
 * firm and title, descriptive text and media URLs, plus audit and business status codes. It
 * implements Serializable, and every field is a primitive or a String, so an instance can be
 * written whole through Java serialization. Each field has a getter, and businessStatus is the
 * only one with a setter, so it is the single value that callers can change through this class.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class LawyerBean implements Serializable {
    private long id;
    private long userId;
    private String lvshiName;
    private String headCover;
    private int proTypeId;
    private long houseNumber;
    private int sex;
    private int age;
    private int province;
    private int city;
    private int district;
    private int cityId;
    /**
     * Coordinates are plain doubles with no range check here, and 0.0 is also what an unassigned
     * value reads as.
     */
    private double longitude;
    private double latitude;
    private int lvshiType;
    private long lvshiNumber;
    private String lawFirm;
    private int title;
    private int jobStatus;
    private int helpNumber;
    private String content;
    private String beGoodAt;
    private String imgUrl;
    private String videoUrl;
    private String videoCoverUrl;
    private int auditType;
    private int businessStatus;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getLvshiName() {
        return lvshiName;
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

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public int getCityId() {
        return cityId;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLvshiType() {
        return lvshiType;
    }

    public long getLvshiNumber() {
        return lvshiNumber;
    }

    public String getLawFirm() {
        return lawFirm;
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

    public String getContent() {
        return content;
    }

    public String getBeGoodAt() {
        return beGoodAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public int getAuditType() {
        return auditType;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    /**
     * Takes any int without validation; as the only mutator, it leaves every other field as first
     * assigned.
     */
    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }
}
