// Stand-in for the Baidu map SDK: place search, a remote service that cannot be reached here (finds nothing).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener != null) listener.onGetPoiResult(new PoiResult());
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener != null) listener.onGetPoiResult(new PoiResult());
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
