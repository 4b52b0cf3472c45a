/*
 * Reverse-geocodes a point with the platform Geocoder in the China locale and returns the first
 * line of the first match.
 */
package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

/**
 * Street address of a point, empty when the geocoder has none.
 */
public class GetAddressUtil {
    private Context context;

    public GetAddressUtil(Context context) {
        this.context = context;
    }

    public String getAddress(double lon, double lat) {
        try {
            // Geocoder takes latitude first, so the arguments are swapped from this method's own
            // (lon, lat) order; at most one result is asked for.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lon, 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // Any failure, such as no network or no geocoder service, is logged and ends in "",
            // the same as no match.
            e.printStackTrace();
        }
        return "";
    }
}
