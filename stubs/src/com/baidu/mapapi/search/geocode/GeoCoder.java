// Stand-in for the Baidu map SDK: address lookup, a remote service that cannot be reached here: it finds
// nothing, except the place of the device's own position (the street and city of the "location" setting).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        String[] s = System.getProperty("location", "39.9087,116.3975,北京市,131,长安街").split(",");
        if (option.location != null && option.location.latitude == Double.parseDouble(s[0])
                && option.location.longitude == Double.parseDouble(s[1])) {
            PoiInfo place = new PoiInfo();
            place.location = option.location;
            place.address = s[2];
            place.name = s[4];
            result.poiList = new ArrayList<>();
            result.poiList.add(place);
            result.cityCode = Integer.parseInt(s[3]);
        }
        if (listener != null) listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
