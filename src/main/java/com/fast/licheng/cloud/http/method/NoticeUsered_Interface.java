/*
 * Declares Retrofit calls on ips-api for a second-hand goods market: the home listing, per-item
 * create, read, update and delete, and sale-state changes. It also covers the order flow from
 * placing an order through time extension, cancel, shipping, receipt and deletion, plus item and
 * order counts, saved express entries and logistics details. Each method either maps its arguments
 * onto the path or passes a caller-built RequestBody through unchanged, and returns an unsent
 * Call. The interface holds no state and imposes no call order. Several state changes, such as
 * cancelOrder, sendgoods and takeGoods, are GET requests with every value in the path.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.base.UseredphoneDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ExpressResponse;
import com.fast.licheng.cloud.http.bean.LogisticsResponse;
import com.fast.licheng.cloud.http.bean.MyOrStateUsered;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.OrderInfoResponse;
import com.fast.licheng.cloud.http.bean.OrdercountResponse;
import com.fast.licheng.cloud.http.bean.UseredNumBean;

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
 * getmainusered fills fifteen path segments in parameter order. The doubles use Java's
 * String.valueOf form, so a lat of 39.9 becomes 39.9 while 0.0001 becomes 1.0E-4. String values,
 * such as the no and brand arguments of sendgoods, are percent-encoded: a '/' inside them becomes
 * %2F instead of starting a new segment, and a null value throws IllegalArgumentException when the
 * request is built. Ordersdetail takes infoId as a String, while timeExpand, cancelOrder,
 * takeGoods and logisticsDetails take it as a long, so a numeric id must be converted for the
 * detail call.
 */
public interface NoticeUsered_Interface {

    //首页二手市场列表;
    @GET("ips-api/findJunkList/{sort}/{userId}/{province}/{city}/{district}/{minPrice}/{maxPrice}/{usedSort1}/{usedSort2}/{usedSort3}/{lat}/{lon}/{give}/{page}/{count}")
    Call<BaseResponse<List<UseredphoneDetail>>> getmainusered(@Path("sort") int sort,
                                                              @Path("userId") long userId,
                                                              @Path("province") int province,
                                                              @Path("city") int city,
                                                              @Path("district") int district,
                                                              @Path("minPrice") int minPrice,
                                                              @Path("maxPrice") int maxPrice,
                                                              @Path("usedSort1") int usedSort1,
                                                              @Path("usedSort2") int usedSort2,
                                                              @Path("usedSort3") int usedSort3,
                                                              @Path("lat") double lat,
                                                              @Path("lon") double lon,
                                                              @Path("give") int give,
                                                              @Path("page") int page,
                                                              @Path("count") int count);

    //二手商品详情;
    @GET("ips-api/getJunk/{id}")
    Call<BaseResponse<UseredphoneDetail>> DetailUsered(@Path("id") long id);

    //发布二手商品;
    @POST("ips-api/addJunk/")
    Call<BaseResponse<UseredBackBean>> addUsered(@Body RequestBody requestBody);

    //删除二手商品;
    @DELETE("ips-api/delJunk/{id}/{userId}")
    Call<BaseResponse> deleusered(@Path("id") long id, @Path("userId") long userId);

    //我的二手市场状态列表;
    @GET("ips-api/findJunkState/{userId}/{sellType}/{page}/{count}")
    Call<BaseResponse<MyOrStateUsered>> getmyuseredinfo(@Path("userId") long userId,
                                                        @Path("sellType") int sellType,
                                                        @Path("page") int page,
                                                        @Path("count") int count);

    //修改二手商品;
    @PUT("ips-api/updateJunk/")
    Call<BaseResponse<UseredBackBean>> UpdateUsered(@Body RequestBody requestBody);

    //修改商品出售状态;
    @GET("ips-api/updateBusiness/{id}/{sellType}")
    Call<BaseResponse> updateUseredstate(@Path("id") long id, @Path("sellType") int sellType);

    //添加订单;
    @POST("ips-api/addOrders/")
    Call<BaseResponse<OrderBackBean>> addOrder(@Body RequestBody requestBody);

    //订单详情;
    @GET("ips-api/ordersDetails/{infoId}/{identity}")
    Call<BaseResponse<OrderInfoResponse>> Ordersdetail(@Path("infoId") String infoId,
                                                       @Path("identity") long identity);

    //延长时间;
    @GET("ips-api/timeExpand/{infoId}/{identity}")
    Call<BaseResponse> timeExpand(@Path("infoId") long infoId,
                                  @Path("identity") long identity);

    //取消订单;
    @GET("ips-api/cancelOrders/{infoId}/{identity}")
    Call<BaseResponse> cancelOrder(@Path("infoId") long infoId,
                                   @Path("identity") long identity);

    //发货;
    @GET("ips-api/changeDeliverGoods/{infoId}/{no}/{brand}")
    Call<BaseResponse> sendgoods(@Path("infoId") long infoId,
                                 @Path("no") String no,
                                 @Path("brand") String brand);

    //收货;
    @GET("ips-api/changeGoodsReceipt/{infoId}")
    Call<BaseResponse> takeGoods(@Path("infoId") long infoId);


    //删除订单;
    @DELETE("ips-api/delOrders/{id}")
    Call<BaseResponse> deleOrders(@Path("id") long id);

    //订单列表;
    @GET("ips-api/findOrdersList/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<OrderInfoResponse>>> OrdersList(@Path("identity") long identity,
                                                           @Path("ordersType") int ordersType,
                                                           @Path("page") int page,
                                                           @Path("count") int count);

    //获得数量;
    @GET("ips-api/statisticsJunk/{userId}")
    Call<BaseResponse<UseredNumBean>> Userednum(@Path("userId") long userId);

    //获得订单数量;
    @GET("ips-api/findBabyCount/{identity}")
    Call<BaseResponse<OrdercountResponse>> OrderCount(@Path("identity") long identity);

    //添加快递;
    @POST("ips-api/addExpress/")
    Call<BaseResponse> addExpress(@Body RequestBody requestBody);

    //获得快递;
    @GET("ips-api/findExpress/{userId}/{page}/{count}")
    Call<BaseResponse<ExpressResponse>> ExpressList(@Path("userId") long userId,
                                                    @Path("page") int page,
                                                    @Path("count") int count);

    //删除快递;
    @DELETE("ips-api/delExpress/{id}")
    Call<BaseResponse> deleExpress(@Path("id") long id);

    // 物流详情;
    @GET("ips-api/logisticsDetails/{infoId}")
    Call<BaseResponse<LogisticsResponse>> logisticsDetails(@Path("infoId") long infoId);

}
