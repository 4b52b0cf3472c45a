/*
 * Declares Retrofit calls on otherServer-api for pharmacies: looking up, listing, adding, changing
 * and claiming a pharmacy, and managing its drugs. It also covers listing and adding pharmacy data
 * records and comments, favourites, and orders from creation through status change, voucher-code
 * receipt, cancel and delete. Each method maps its arguments onto path segments or forwards a
 * caller-built RequestBody, and returns an unsent Call that does nothing until it is executed or
 * enqueued. The interface holds no state and enforces no call order. Ids are declared as long in
 * some calls and as String in others, so callers must pass the declared type.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HotelBusinessListBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PharmacyBean;
import com.fast.licheng.cloud.http.bean.PharmacyCollect;
import com.fast.licheng.cloud.http.bean.PharmacyOrderListBean;
import com.fast.licheng.cloud.http.bean.PharmacydrugsBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * findPharmacyList fills nine segments in order: watchVideos 1, name "abc", province 11, city 0,
 * district 0, lat 31.2, lon 121.5, page 1 and count 20 give
 * otherServer-api/findPharmacyList/1/abc/11/0/0/31.2/121.5/1/20. String values are
 * percent-encoded, with '/' sent as %2F; these include name, the batch ids of delPharmacyDrugs and
 * delPharmacyCollect, and voucherCode. A null String value throws IllegalArgumentException when
 * the request is built. receiptPharmacy and cancelPharmacyOrders change orders through GET, with
 * every value in the path.
 */
public interface Pharmacy_Interface {

    //查询药店详情
    @GET("otherServer-api/findPharmacy/{userId}")
    Call<BaseResponse<PharmacyBean>> findPharmacy(@Path("userId") long userId);

    //查询药店列表
    @GET("otherServer-api/findPharmacyList/{watchVideos}/{name}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<PharmacyBean>>> findPharmacyList(@Path("watchVideos") int watchVideos,
                                                            @Path("name") String name,
                                                            @Path("province") int province,
                                                            @Path("city") int city,
                                                            @Path("district") int district,
                                                            @Path("lat") double lat,
                                                            @Path("lon") double lon,
                                                            @Path("page") int page,
                                                            @Path("count") int count);

    //添加药店
    @POST("otherServer-api/addPharmacy")
    Call<BaseResponse<UseredBackBean>> addPharmacy(@Body RequestBody requestBody);

    //修改药店
    @PUT("otherServer-api/changePharmacy/")
    Call<BaseResponse> changePharmacy(@Body RequestBody requestBody);

    //认领药店
    @PUT("otherServer-api/claimPharmacy/")
    Call<BaseResponse> claimPharmacy(@Body RequestBody requestBody);

    //查询药品列表
    @GET("otherServer-api/findPharmacyDrugsList/{id}/{natureType}/{page}/{count}")
    Call<BaseResponse<PharmacydrugsBean>> findPharmacyDrugsList(@Path("id") long id,
                                                                @Path("natureType") int natureType,
                                                                @Path("page") int page,
                                                                @Path("count") int count);

    //查询药品详情
    @GET("otherServer-api/findPharmacyDrugs/{id}")
    Call<BaseResponse<PharmacydrugsBean.Pharmacydrugs>> findPharmacyDrugs(@Path("id") long id);

    //修改药品
    @PUT("otherServer-api/updatePharmacyDrugs/")
    Call<BaseResponse> updatePharmacyDrugs(@Body RequestBody requestBody);

    //删除药品
    @DELETE("otherServer-api/delPharmacyDrugs/{ids}")
    Call<BaseResponse> delPharmacyDrugs(@Path("ids") String ids);

    //添加药品
    @POST("otherServer-api/addPharmacyDrugs")
    Call<BaseResponse<UseredBackBean>> addPharmacyDrugs(@Body RequestBody requestBody);

    //查询数据列表
    @GET("otherServer-api/findPharmacyDataList/{name}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HotelBusinessListBean>>> findPharmacyDataList(@Path("name") String name,
                                                                         @Path("lat") double lat,
                                                                         @Path("lon") double lon,
                                                                         @Path("page") int page,
                                                                         @Path("count") int count);

    //查询数据详情
    @GET("otherServer-api/findPharmacyData/{id}")
    Call<BaseResponse<HotelBusinessListBean>> findPharmacyData(@Path("id") long id);

    //新增评论
    @POST("otherServer-api/addPharmacyComment")
    Call<BaseResponse> addPharmacyComment(@Body RequestBody requestBody);

    //新增数据
    @POST("otherServer-api/addPharmacyData")
    Call<BaseResponse> addPharmacyData(@Body RequestBody requestBody);

    //查询收藏列表
    @GET("otherServer-api/findPharmacyCollectList/{userId}/{page}/{count}")
    Call<BaseResponse<BaseListBean<PharmacyCollect>>> findPharmacyCollectList(@Path("userId") String userId,
                                                                              @Path("page") int page,
                                                                              @Path("count") int count);

    //删除收藏
    @DELETE("otherServer-api/delPharmacyCollect/{ids}")
    Call<BaseResponse> delPharmacyCollect(@Path("ids") String ids);

    //新增收藏
    @POST("otherServer-api/addPharmacyCollect")
    Call<BaseResponse> addPharmacyCollect(@Body RequestBody requestBody);

    //添加订单
    @POST("otherServer-api/addPharmacyOrder")
    Call<BaseResponse<OrderBackBean>> addPharmacyOrder(@Body RequestBody requestBody);

    //修改订单状态
    @PUT("otherServer-api/updPharmacyStatus/")
    Call<BaseResponse> updPharmacyStatus(@Body RequestBody requestBody);

    //删除订单
    @DELETE("otherServer-api/delPharmacyOrder/{id}")
    Call<BaseResponse> delPharmacyOrder(@Path("id") String id);

    //获取订单列表
    @GET("otherServer-api/findPharmacyOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<PharmacyOrderListBean>>> findPharmacyOrderList(@Path("userId") String userId,
                                                                          @Path("identity") int identity,
                                                                          @Path("ordersType") int ordersType,
                                                                          @Path("page") int page, @Path("count") int count);

    /**
     * Overloads the String-userId version with the same URL. Java picks one at compile time by
     * argument type, and an int argument widens to this long form. Both send the same text: userId
     * 42, identity 1, ordersType 0, page 1 and count 10 give
     * otherServer-api/findPharmacyOrderList/42/1/0/1/10.
     */
    @GET("otherServer-api/findPharmacyOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<PharmacyOrderListBean>>> findPharmacyOrderList(@Path("userId") long userId,
                                                                          @Path("identity") int identity,
                                                                          @Path("ordersType") int ordersType,
                                                                          @Path("page") int page, @Path("count") int count);

    //凭券码确认订单
    @GET("otherServer-api/receiptPharmacy/{id}/{voucherCode}")
    Call<BaseResponse<PharmacyOrderListBean>> receiptPharmacy(@Path("id") long id, @Path("voucherCode") String voucherCode);

    //取消订单
    @GET("otherServer-api/cancelPharmacyOrders/{id}")
    Call<BaseResponse> cancelPharmacyOrders(@Path("id") String id);
}
