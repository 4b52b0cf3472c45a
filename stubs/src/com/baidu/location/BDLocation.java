// Stand-in for the Baidu location SDK: one position fix.
package com.baidu.location;

import java.util.Collections;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    private final double latitude, longitude;
    private final String city, cityCode, street;

    BDLocation(double latitude, double longitude, String city, String cityCode, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
    }

    public int getLocType() {
        // Always the GPS type (61) in this stub; the SDK reports each fix's own type, such as
        // network (161).
        return TypeGpsLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    /** The places at the fix: here the street. */
    public List<Poi> getPoiList() {
        return Collections.singletonList(new Poi(street));
    }
}
