/*
 * Location helpers built on the Baidu map SDK. They create a configured LocationService,
 * reverse-geocode a coordinate into a TextView, and upload nearby POI records through the
 * inherited addReserveData request. The three methods share no state, and each call creates its
 * own service, geocoder or JSON objects.
 */
package com.fast.licheng.cloud.ui.presenter;

import android.util.Log;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CookHouseContract;
import com.fast.licheng.cloud.utils.LocationService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CookHousePresenter extends CookHouseContract {

    /**
     * Returns a new LocationService on every call, so callers should keep and reuse the returned
     * instance. It starts from the service's default options, then turns on GPS, sets a scan span
     * of 500 and selects high-accuracy mode before applying them.
     */
    public LocationService getLocationService() {
        LocationService mLocationService = new LocationService(BaseApplication.getInstance().getApplicationContext());
        LocationClientOption option = mLocationService.getDefaultLocationClientOption();
        option.setOpenGps(true);
        option.setScanSpan(500);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationService.setLocationOption(option);
        return mLocationService;
    }

    /**
     * Starts an asynchronous reverse geocode. The address is written to the text view later from
     * the listener, not before this method returns.
     */
    public void getAdress(double lat, double lng, TextView textView) {
        GeoCoder mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                List<PoiInfo> poilist = reverseGeoCodeResult.getPoiList();
                // Uses only the first POI's address. A null or empty POI list leaves the text view
                // unchanged.
                if (poilist != null && poilist.size() > 0) {
                    textView.setText(poilist.get(0).address);
                }
                // The geocoder is released once the reverse result arrives, whether or not an
                // address was found.
                mCoder.destroy();
            }
        });
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }

    /**
     * Sends one request per POI. Each PoiInfo needs a non-null poiDetailInfo and location,
     * otherwise reading those fields throws and stops the loop.
     */
    public void addReserveData(List<PoiInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            PoiInfo mPoiInfo = list.get(i);
            JSONObject json = new JSONObject();
            try {
                json.put("uid", mPoiInfo.poiDetailInfo.getUid());
                json.put("streetID", mPoiInfo.poiDetailInfo.getStreetId());
                json.put("province", mPoiInfo.poiDetailInfo.getProvince());
                json.put("city", mPoiInfo.poiDetailInfo.getCity());
                json.put("area", mPoiInfo.poiDetailInfo.getArea());
                json.put("phone", mPoiInfo.phoneNum);
                json.put("name", mPoiInfo.poiDetailInfo.getName());
                json.put("address", mPoiInfo.poiDetailInfo.getAddress());
                json.put("latitude", mPoiInfo.getLocation().latitude);
                json.put("longitude", mPoiInfo.getLocation().longitude);
                json.put("distance", mPoiInfo.poiDetailInfo.getDistance());
                json.put("type", mPoiInfo.poiDetailInfo.getType());
                json.put("tag", mPoiInfo.poiDetailInfo.getTag());
                json.put("detailURL", mPoiInfo.poiDetailInfo.getDetail());
                json.put("price", mPoiInfo.poiDetailInfo.getPrice());
                json.put("openingHours", mPoiInfo.poiDetailInfo.getShopHours());
                json.put("overallRating", mPoiInfo.poiDetailInfo.getOverallRating());
                json.put("tasteRating", mPoiInfo.poiDetailInfo.getTasteRating());
                json.put("serviceRating", mPoiInfo.poiDetailInfo.getServiceRating());
                json.put("environmentRating", mPoiInfo.poiDetailInfo.getEnvironmentRating());
                json.put("hygieneRating", mPoiInfo.poiDetailInfo.getHygieneRating());
                json.put("technologyRating", mPoiInfo.poiDetailInfo.getTechnologyRating());
                json.put("facilityRating", mPoiInfo.poiDetailInfo.getFacilityRating());
                json.put("imageNumber", mPoiInfo.poiDetailInfo.getImageNum());
                json.put("grouponNumber", mPoiInfo.poiDetailInfo.getGrouponNum());
                json.put("discountNumber", mPoiInfo.poiDetailInfo.getDiscountNum());
                json.put("commentNumber", mPoiInfo.poiDetailInfo.getCommentNum());
                json.put("favoriteNumber", mPoiInfo.poiDetailInfo.getFavoriteNum());
                json.put("checkInNumber", mPoiInfo.poiDetailInfo.getCheckinNum());
            } catch (JSONException e) {
                e.printStackTrace();
                // A failed put skips only this POI, and the loop carries on with the next one.
                continue;
            }
            // The loop index is copied because the anonymous callback may only capture an
            // effectively final variable. For the third POI the success log shows 2.
            int finalI = i;
            this.addReserveData(json, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    Log.e("addReserveData---", finalI + "");
                }
            });
        }
    }
}
