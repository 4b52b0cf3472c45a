// Stand-in for the Baidu map SDK: address lookup, a remote service that cannot be reached here (finds nothing).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
