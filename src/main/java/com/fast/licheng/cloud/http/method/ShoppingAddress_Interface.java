/*
 * Declares Retrofit endpoints under otherServer-api for the user's shipping addresses: paging the
 * list, adding an address, reading one, deleting, editing, and setting or reading the default.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ShoppingAddressDetail;
import com.fast.licheng.cloud.http.bean.ShoppingAddressResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * getAddressList binds its index and size to {page} and {count}, so getAddressList(1, 10) requests
 * findAddressList/1/10. DetailAddress and DefaultAddress share the ShoppingAddressDetail payload.
 * deleAddress needs both the address id and the userId, and setDefault changes state through a
 * GET.
 */
public interface ShoppingAddress_Interface {
    /*
         获取地址列表
     */
    @GET("otherServer-api/findAddressList/{page}/{count}")
    Call<BaseResponse<ShoppingAddressResponse>> getAddressList(@Path("page") int index,
                                                               @Path("count") int size);


    /*
         添加地址
     */
    @POST("otherServer-api/addAddress/")
    Call<BaseResponse>addAddress(@Body RequestBody body);


    /*
         获取单个地址信息
     */
    @GET("otherServer-api/getAddress/{id}")
    Call<BaseResponse<ShoppingAddressDetail>> DetailAddress(@Path("id") long id);


    /*
         删除地址
     */
    @DELETE("otherServer-api/delAddress/{id}/{userId}")
    Call<BaseResponse> deleAddress(@Path("id") long id,
                                @Path("userId") long userId);


    /*
        设置默认地址
     */
    @GET("otherServer-api/setDefault/{id}")
    Call<BaseResponse> setDefaultAddress(@Path("id") long id);

    /*
     编辑地址
    */
    @PUT("otherServer-api/updateAddress/")
    Call<BaseResponse>UpdateAddress(@Body RequestBody body);

    /*
       获取默认地址
    */
    @GET("otherServer-api/getDefault/")
    Call<BaseResponse<ShoppingAddressDetail>>  DefaultAddress();
}
