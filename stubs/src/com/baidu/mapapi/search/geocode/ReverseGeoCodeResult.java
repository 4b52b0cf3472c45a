// Stand-in for the Baidu map SDK: places at a position (null: none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    List<PoiInfo> poiList;
    int cityCode;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public int getCityCode() {
        return cityCode;
    }
}
