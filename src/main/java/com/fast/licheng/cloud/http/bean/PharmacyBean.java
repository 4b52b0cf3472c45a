/*
 * Describes one pharmacy by its id, licence, name, picture, type and tips, a rating stored as
 * averageScore with totalEvaluate, a distance, region codes and lon/lat coordinates. It implements
 * Serializable with primitive and String fields only, and every value is read-only through a
 * getter.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class PharmacyBean implements Serializable {
    private long id;
    private String licence;
    private String pharmacyName;
    private String picture;
    private String type;
    private String tips;
    /**
     * The score is a stored float rather than something computed from totalEvaluate, so the two
     * values are read independently of each other.
     */
    private float averageScore;
    private int totalEvaluate;
    private double distance;
    private int province;
    private int city;
    private int district;
    private double lon;
    private double lat;

    public long getId() {
        return id;
    }

    public String getLicence() {
        return licence;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public String getPicture() {
        return picture;
    }

    public String getType() {
        return type;
    }

    public String getTips() {
        return tips;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public int getTotalEvaluate() {
        return totalEvaluate;
    }

    public double getDistance() {
        return distance;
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

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
