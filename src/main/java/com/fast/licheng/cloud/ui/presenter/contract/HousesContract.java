/*
 * Wraps the house-listing and house-order calls of Houses_Interface so that each request is one
 * method call whose parsed result arrives later in a BaseCallBack. Each method builds a Retrofit
 * proxy from a RetrofitHelper instance, calls one interface method and enqueues the returned call.
 * Nothing is returned and no state is kept between calls. Writes pass their JSONObject through
 * OkhttpHelper.getRequestBody first, while reads and deletes forward ids and filters as they are.
 * Only getHouseInfoUserId uses getInsdance2 instead of getInsdance.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HouseOrdersBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.RentAhouseBean;
import com.fast.licheng.cloud.http.bean.RentingHouseDeposit;
import com.fast.licheng.cloud.http.bean.UserIdBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Houses_Interface;

import java.util.List;

import org.json.JSONObject;

public class HousesContract {
    public HousesContract() {
    }

    /**
     * Because the call is only enqueued, the UseredBackBean is available in the callback, not when
     * this method returns.
     */
    public void JoinHouses(JSONObject jsonParams, BaseCallBack<BaseResponse<UseredBackBean>> funcialInfoBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).addRentAhouse(OkhttpHelper.getRequestBody(jsonParams)).enqueue(funcialInfoBeanCallback);
    }

    public void updateHouses(JSONObject jsonParams, BaseCallBack<BaseResponse> funcialInfoBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).changeRentAhouse(OkhttpHelper.getRequestBody(jsonParams)).enqueue(funcialInfoBeanCallback);
    }

    public void getRentAhouseinfo(long rentHouseId, BaseCallBack<BaseResponse<RentAhouseBean.RentAhouse>> identityInfoBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).findRentAhouse(rentHouseId).enqueue(identityInfoBeanCallback);
    }

    /**
     * All 27 filter and paging values go to findRentAhouseList positionally, in exactly this
     * order. Nearly all of them are int, so swapping two still compiles but filters on the wrong
     * field; keep both parameter lists in step. lon and lat are the only doubles and string is the
     * only text value.
     */
    public void getRentAhouselist(long userId, int houseCategory, int sellState, int roomState, int sort, int nearby, int residence, int roomType, double lon, double lat, int province, int city, int district, int minPrice, int maxPrice, int minArea, int maxArea, int orientation, int renovation, int floor, int bedroomType, int houseType, int paymentMethod, int lookHomeTime, String string, int page, int count, BaseCallBack<BaseResponse<RentAhouseBean>> identityInfoBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).findRentAhouseList(userId, houseCategory, sellState, roomState, sort, nearby, residence, roomType, lon, lat, province, city, district, minPrice, maxPrice, minArea, maxArea, orientation, renovation, floor, bedroomType, houseType, paymentMethod, lookHomeTime, string, page, count).enqueue(identityInfoBeanCallback);
    }


    /**
     * rentHouseIds is one String handed to delRentAhouse unchanged, with no splitting or checks
     * here.
     */
    public void deleRentAhouse(String rentHouseIds, BaseCallBack<BaseResponse> funcialInfoBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).delRentAhouse(rentHouseIds).enqueue(funcialInfoBeanCallback);
    }

    public void addHouseOrder(JSONObject jsonParams, BaseCallBack<BaseResponse<OrderBackBean>> jsonBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).addHouseOrders(OkhttpHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    /**
     * The callback receives a bare List<HouseOrdersBean>, not a wrapper bean like the
     * RentAhouseBean returned by getRentAhouselist.
     */
    public void getHouseOrdersList(int identity, int state, int page, int count, BaseCallBack<BaseResponse<List<HouseOrdersBean>>> listBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).findHouseOrdersList(identity, state, page, count).enqueue(listBack);
    }

    public void gethouseOrdersDetails(String orderId, BaseCallBack<BaseResponse<HouseOrdersBean>> jsonBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).houseOrdersDetails(orderId).enqueue(jsonBeanCallback);
    }

    public void signAgreement(String rentingHouseOrderId, BaseCallBack<BaseResponse> jsonBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).signAgreement(rentingHouseOrderId).enqueue(jsonBeanCallback);
    }

    public void terminateAgreement(String rentingHouseOrderId, BaseCallBack<BaseResponse> jsonBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).terminateAgreement(rentingHouseOrderId).enqueue(jsonBeanCallback);
    }

    /**
     * Takes the order id as a long, while signAgreement and terminateAgreement take theirs as a
     * String.
     */
    public void getHouseDepositList(long rentHouseOrderId, BaseCallBack<BaseResponse<RentingHouseDeposit>> listBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).findHouseDepositList(rentHouseOrderId).enqueue(listBack);
    }

    /**
     * isReturnDeposit is forwarded as given; this class does not limit its values.
     */
    public void returnDeposit(String rentingHouseOrderIds, int isReturnDeposit, BaseCallBack<BaseResponse> jsonBeanCallback) {
        RetrofitHelper.getInsdance().getRetrofit().create(Houses_Interface.class).returnDeposit(rentingHouseOrderIds, isReturnDeposit).enqueue(jsonBeanCallback);
    }
    /**
     * This is the one method here built on RetrofitHelper.getInsdance2() rather than
     * getInsdance(), so it goes through that separate Retrofit instance; it sends no parameters.
     */
    public void getHouseInfoUserId(BaseCallBack<BaseResponse<UserIdBean>> infoBack) {
        RetrofitHelper.getInsdance2().getRetrofit().create(Houses_Interface.class).getHouseInfoUserId().enqueue(infoBack);
    }
}
