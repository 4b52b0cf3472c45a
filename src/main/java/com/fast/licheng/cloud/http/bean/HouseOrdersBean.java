/*
 * Read-only record of a housing order: location codes, building, unit and room identifiers, room
 * counts, area, orientation, telephone, amount, payment status, and add and payment times. No
 * setters exist, so every value comes from outside this class, and unset fields default to zero or
 * null.
 */
package com.fast.licheng.cloud.http.bean;

public class HouseOrdersBean {
    private String no;
    private long houseId;
    private int province;
    private int city;
    private int district;
    private String villageName;
    /**
     * House, unit and room numbers are kept as strings, so leading zeros and letters are
     * preserved. houseCompany and unitCompany are separate int fields.
     */
    private String houseNumber;
    private int houseCompany;
    private String unitNumber;
    private int unitCompany;
    private String roomNumber;
    private int residence;
    private int livingRoom;
    private int toilet;
    private double housingArea;
    private int orientation;
    private String telephone;
    /**
     * money and housingArea are doubles, so decimal amounts may carry binary rounding error.
     */
    private double money;
    private int paymentStatus;
    private String addTime;
    /**
     * Both times are strings; nothing here parses or orders them.
     */
    private String paymentTime;

    public String getNo() {
        return no;
    }

    public long getHouseId() {
        return houseId;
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

    public String getVillageName() {
        return villageName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public int getHouseCompany() {
        return houseCompany;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public int getUnitCompany() {
        return unitCompany;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public int getResidence() {
        return residence;
    }

    public int getLivingRoom() {
        return livingRoom;
    }

    public int getToilet() {
        return toilet;
    }

    public double getHousingArea() {
        return housingArea;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getMoney() {
        return money;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }
}
