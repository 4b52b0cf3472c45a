/*
 * Wraps the shipping-address endpoints of ShoppingAddress_Interface: listing, adding, updating,
 * viewing, deleting, reading the default address and setting the default. Each method builds a
 * proxy from the shared Retrofit instance and enqueues one call with the caller's BaseCallBack, so
 * results come back only through that callback. Add and update send a JSONObject body built by
 * OkhttpHelper, while the others pass ids or paging values. The nested interfaces declare the
 * callbacks that receive the unwrapped results.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ShoppingAddressDetail;
import com.fast.licheng.cloud.http.bean.ShoppingAddressResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.ShoppingAddress_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * 收货地址接口方法
 */

public class ShoppingAddressContract {
    /**
     * page and count are forwarded unchanged, and the list arrives wrapped in
     * ShoppingAddressResponse.
     */
    public void getAddressList(int page, int count, BaseCallBack<BaseResponse<ShoppingAddressResponse>> back) {
        RetrofitHelper.getInsdance().getRetrofit()
                .create(ShoppingAddress_Interface.class)
                .getAddressList(page, count).enqueue(back);
    }

    public void addAddress(JSONObject object, BaseCallBack<BaseResponse> back) {
        // The JSONObject is sent whole as the body; no field is checked here.
        RetrofitHelper.getInsdance().getRetrofit().create(ShoppingAddress_Interface.class)
                .addAddress(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    public void updateAddress(JSONObject object, BaseCallBack<BaseResponse> back) {
        // No id parameter exists, so the address to change is named only inside object.
        RetrofitHelper.getInsdance().getRetrofit().create(ShoppingAddress_Interface.class)
                .UpdateAddress(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    //地址详情
    public void AddressDetail(long id, BaseCallBack<BaseResponse<ShoppingAddressDetail>> back) {
        RetrofitHelper.getInsdance().getRetrofit()
                .create(ShoppingAddress_Interface.class)
                .DetailAddress(id).enqueue(back);
    }

    //删除地址
    public void deleAddress(long id, long userId, BaseCallBack<BaseResponse> back) {
        // Sends both the address id and userId.
        RetrofitHelper.getInsdance().getRetrofit().create(ShoppingAddress_Interface.class)
                .deleAddress(id, userId).enqueue(back);
    }

    //默认地址
    public void DefaultAddress(BaseCallBack<BaseResponse<ShoppingAddressDetail>> back) {
        // No id or user is sent, so the request names no address or user.
        RetrofitHelper.getInsdance().getRetrofit()
                .create(ShoppingAddress_Interface.class)
                .DefaultAddress().enqueue(back);
    }

    //设置地址为默认
    public void setDefaultAddress(long id, BaseCallBack<BaseResponse> back) {
        // Only the address id is sent; the untyped response just signals success or failure.
        RetrofitHelper.getInsdance().getRetrofit()
                .create(ShoppingAddress_Interface.class)
                .setDefaultAddress(id).enqueue(back);
    }


    /***************************************************************************************
     * 回调接口
     *******************************************************/

    //设置地址为默认
    public interface setdefaAddressView {
        void setAddress();
    }

    //删除地址
    public interface deleAddressView {
        void deleAddress();
    }


    //添加、更新地址
    public interface addAddressView {
        /**
         * One interface covers both addAddress and updateAddress; neither callback takes a
         * payload, since both responses are untyped.
         */
        void addAddress();

        void updateAddress();
    }

    //默认地址
    public interface addressDefaultView {
        void addressDefault(ShoppingAddressResponse.ShoppingAddress info);
    }

    //地址详情
    public interface addressdetailView {
        void addressdetail(ShoppingAddressDetail.AddressDetail info);
    }


    //地址列表
    public interface addressListView {
        /**
         * Takes the ShoppingAddress entries, which the caller pulls out of the
         * ShoppingAddressResponse returned by getAddressList.
         */
        void addressList(List<ShoppingAddressResponse.ShoppingAddress> info);
    }


}
