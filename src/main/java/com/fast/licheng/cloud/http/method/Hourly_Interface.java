/*
 * Declares Retrofit endpoints under otherServer-api for hourly workers, their service types,
 * collections, orders and evaluations. Each method returns an unexecuted Call whose body is read
 * as BaseResponse; creates and updates send a caller-built RequestBody, while lookups, deletes and
 * state changes put their arguments into path segments.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CollectHwBean;
import com.fast.licheng.cloud.http.bean.HwOrderBean;
import com.fast.licheng.cloud.http.bean.HwWorkBean;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Hourly_Interface {
    @POST("otherServer-api/addhourly")
    Call<BaseResponse<UseredBackBean>> addhourly(@Body RequestBody body);

    /**
     * Returns UseredBackBean just like addhourly, whereas updateBusiness reads only the raw
     * envelope.
     */
    @PUT("otherServer-api/updatehourly")
    Call<BaseResponse<UseredBackBean>> updatehourly(@Body RequestBody body);

    @PUT("otherServer-api/updateBusiness")
    Call<BaseResponse> updateBusiness(@Body RequestBody body);

    /**
     * Eight ordered segments: HourlyList(0, 1, "clean", 2, 30.25, 120.16, 1, 20) requests
     * otherServer-api/HourlyList/0/1/clean/2/30.25/120.16/1/20. A null name fails the call with
     * IllegalArgumentException.
     */
    @GET("otherServer-api/HourlyList/{watchVideos}/{sortType}/{name}/{type}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HwWorkerBean>>> HourlyList(@Path("watchVideos") int watchVideos, @Path("sortType") int sortType, @Path("name") String name, @Path("type") int type, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    /**
     * Looks up one worker by userId plus a type code, not by a worker id.
     */
    @GET("otherServer-api/Hourlyinfo/{userId}/{type}")
    Call<BaseResponse<HwWorkerBean>> Hourlyinfo(@Path("userId") long userId, @Path("type") int type);

    /**
     * Lists a worker's types by workerId, a different key from the userId used by Hourlyinfo.
     */
    @GET("otherServer-api/HourlytypeList/{type}/{workerId}/{page}/{count}")
    Call<BaseResponse<HwWorkBean>> HourlytypeList(@Path("type") int type, @Path("workerId") long workerId, @Path("page") int page, @Path("count") int count);

    @POST("otherServer-api/addhourlytype")
    Call<BaseResponse<UseredBackBean>> addhourlytype(@Body RequestBody body);

    @PUT("otherServer-api/updatehourlytype")
    Call<BaseResponse<UseredBackBean>> updatehourlytype(@Body RequestBody body);

    /**
     * Takes ids as one String segment, while delHourlyOrders takes a single long id.
     */
    @DELETE("otherServer-api/delHourlyType/{ids}")
    Call<BaseResponse> delHourlyType(@Path("ids") String ids);

    @POST("otherServer-api/addhourlyCollect")
    Call<BaseResponse> addhourlyCollect(@Body RequestBody body);

    /**
     * Returns a List of CollectHwBean, unlike the hotel collection list, which is one object.
     */
    @GET("otherServer-api/HourlyCollectList/{userId}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<CollectHwBean>>> HourlyCollectList(@Path("userId") long userId, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @DELETE("otherServer-api/delHourlyCollect/{ids}")
    Call<BaseResponse> delHourlyCollect(@Path("ids") String ids);

    @POST("otherServer-api/addhourlyOrders")
    Call<BaseResponse<OrderBackBean>> addhourlyOrders(@Body RequestBody body);

    @GET("otherServer-api/HourlyOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<HwOrderBean>>> HourlyOrderList(@Path("userId") long userId, @Path("identity") int identity, @Path("ordersType") int ordersType, @Path("page") int page, @Path("count") int count);

    /**
     * Fetches one order by its String number, while the state calls below key orders by long id.
     */
    @GET("otherServer-api/HourlyOrdersinfo/{no}")
    Call<BaseResponse<HwOrderBean>> HourlyOrdersinfo(@Path("no") String no);

    @DELETE("otherServer-api/delHourlyOrders/{id}")
    Call<BaseResponse> delHourlyOrders(@Path("id") long id);

    /**
     * changeHourlystate, hourlyorderComplete and quxiaoorder each change an order through a GET
     * with only the id and no body.
     */
    @GET("otherServer-api/changeHourlystate/{id}")
    Call<BaseResponse> changeHourlystate(@Path("id") long id);

    @GET("otherServer-api/hourlyorderComplete/{id}")
    Call<BaseResponse> hourlyorderComplete(@Path("id") long id);

    @GET("otherServer-api/quxiaoorder/{id}")
    Call<BaseResponse> quxiaoorder(@Path("id") long id);

    @POST("otherServer-api/addEvaluate")
    Call<BaseResponse> addEvaluate(@Body RequestBody body);
}
