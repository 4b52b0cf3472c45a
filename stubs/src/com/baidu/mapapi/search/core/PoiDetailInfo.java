// Stand-in for the Baidu map SDK: details of a place found by a search.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    /**
     * Nothing here sets these fields, so every getter returns null or zero; the SDK fills them
     * from search results and has setters.
     */
    private String uid, streetId, province, city, area, name, address, type, tag, shopHours;
    private int distance, detail, imageNum, grouponNum, discountNum, commentNum, favoriteNum, checkinNum;
    private double price, overallRating, tasteRating, serviceRating, environmentRating, hygieneRating,
            technologyRating, facilityRating;

    public String getUid() { return uid; }
    public String getStreetId() { return streetId; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getArea() { return area; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getType() { return type; }
    public String getTag() { return tag; }
    public String getShopHours() { return shopHours; }
    public int getDistance() { return distance; }
    public int getDetail() { return detail; }
    public int getImageNum() { return imageNum; }
    public int getGrouponNum() { return grouponNum; }
    public int getDiscountNum() { return discountNum; }
    public int getCommentNum() { return commentNum; }
    public int getFavoriteNum() { return favoriteNum; }
    public int getCheckinNum() { return checkinNum; }
    public double getPrice() { return price; }
    public double getOverallRating() { return overallRating; }
    public double getTasteRating() { return tasteRating; }
    public double getServiceRating() { return serviceRating; }
    public double getEnvironmentRating() { return environmentRating; }
    public double getHygieneRating() { return hygieneRating; }
    public double getTechnologyRating() { return technologyRating; }
    public double getFacilityRating() { return facilityRating; }
}
