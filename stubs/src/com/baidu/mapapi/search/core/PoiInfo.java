// Stand-in for the Baidu map SDK: a place found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String address;
    public String phoneNum;
    public String name;
    public PoiDetailInfo poiDetailInfo;
    public LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
