package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.AddressBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChFoodListBean;
import com.fast.licheng.cloud.http.bean.ChOrderBean;
import com.fast.licheng.cloud.http.bean.CollectChBean;
import com.fast.licheng.cloud.http.bean.CookhouseBean;
import com.fast.licheng.cloud.http.bean.FoodType;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.SeatBean;
import com.fast.licheng.cloud.http.bean.SeatFoodListBean;
import com.fast.licheng.cloud.http.bean.SeatOrderBean;
import com.fast.licheng.cloud.http.bean.SeatRoomBean;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;
import com.fast.licheng.cloud.http.bean.UpperTime;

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
 * 厨房相关
 */

public interface CookHouse_Interface {
    /***************************商家管理**************************************/

    /**
     * 厨房详情/智慧餐厅详情
     * @param userId
     * @return
     */
    @GET("otherServer-api/findKitchen/{userId}")
    Call<BaseResponse<CookhouseBean>> findKitchen(@Path("userId") String userId);

    /**
     * 创建或修改厨房/智慧餐厅
     * @param body
     * @return
     */
    @PUT("otherServer-api/changeKitchen")
    Call<BaseResponse> changeKitchen(@Body RequestBody body);
    @POST("otherServer-api/addKitchen")
    Call<BaseResponse> addKitchen(@Body RequestBody body);

    /**
     * 立即入驻厨房
     * @param body
     * @return
     */
    @PUT("otherServer-api/claimKitchen")
    Call<BaseResponse> claimKitchen(@Body RequestBody body);

    /**
     * 完成入驻厨房
     * @param body
     * @return
     */
    @PUT("otherServer-api/updKitchenStatus")
    Call<BaseResponse> updKitchenStatus(@Body RequestBody body);
    /*************************菜品管理**************************************/

    /**
     * 添加菜品分类
     * @param body
     * @return
     */
    @POST("otherServer-api/addFoodSort")
    Call<BaseResponse> addFoodSort(@Body RequestBody body);

    /**
     * 添加菜品
     * @param body
     * @return
     */
    @POST("otherServer-api/addFood")
    Call<BaseResponse> addFood(@Body RequestBody body);

    /**
     * 更新菜品分类
     * @param body
     * @return
     */
    @PUT("otherServer-api/updateFoodSort")
    Call<BaseResponse> updateFoodSort(@Body RequestBody body);

    /**
     * 更新菜品
     * @param body
     * @return
     */
    @PUT("otherServer-api/updateFood")
    Call<BaseResponse> updateFood(@Body RequestBody body);

    /**
     * 删除菜品分类(多个id英文逗号分割)
     * @return
     */
    @DELETE("otherServer-api/delFoodSort/{ids}")
    Call<BaseResponse> delFoodSort(@Path("ids") String ids);

    /**
     * 删除菜品(多个id英文逗号分割)
     * @return
     */
    @DELETE("otherServer-api/delFood/{ids}")
    Call<BaseResponse> delFood(@Path("ids") String ids);

    /**
     * 商家拥有的菜品分类
     * @param bookedState
     * @param kitchenId
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findDishesSortList/{bookedState}/{kitchenId}/{page}/{count}")
    Call<BaseResponse<FoodType>> findDishesSortList(@Path("bookedState") int bookedState, @Path("kitchenId") String kitchenId,
                                                      @Path("page") int page, @Path("count") int count);

    /**
     * 商家拥有的菜品
     * @param bookedState
     * @param kitchenId
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findDishesList/{bookedState}/{kitchenId}/{page}/{count}")
    Call<BaseResponse<ChFoodListBean>> findDishesList(@Path("bookedState") int bookedState, @Path("kitchenId") String kitchenId,
                                                      @Path("page") int page, @Path("count") int count);
    /**
     * 商家拥有的智慧餐厅菜品
     * @param bookedState
     * @param kitchenId
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findDishesList/{bookedState}/{kitchenId}/{page}/{count}")
    Call<BaseResponse<SeatFoodListBean>> findDishesList2(@Path("bookedState") int bookedState, @Path("kitchenId") String kitchenId,
                                                      @Path("page") int page, @Path("count") int count);

    /*******************************订单管理***************************************/

    /**
     * 创建订单
     * @param body
     * @return
     */
    @PUT("otherServer-api/addToFood")
    Call<BaseResponse<OrderBackBean>> addToFood(@Body RequestBody body);

    /**
     * 清台
     * @param kitchenId
     * @return
     */
    @GET("otherServer-api/clearTable/{id}")
    Call<BaseResponse> clearTable(@Path("id") String kitchenId);

    /**
     * 上桌
     * @param kitchenId
     * @return
     */
    @GET("otherServer-api/upperTable/{id}")
    Call<BaseResponse> upperTable(@Path("id") String kitchenId);

    /**
     * 商家订单列表
     * @param kitchenId
     * @param identity
     * @param ordersType
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findKitchenOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<ChOrderBean>>> findKitchenOrderList(@Path("userId") String kitchenId, @Path("identity") int identity,
                                                               @Path("ordersType") int ordersType, @Path("page") int page,
                                                               @Path("count") int count);

    /**
     * 找订单详情
     * @param ordersId
     * @return
     */
    @GET("otherServer-api/findKitchenOrders/{id}")
    Call<BaseResponse<ChOrderBean>> findKitchenOrders(@Path("id") long ordersId);

    /**
     * 配送
     * @param ordersId
     * @return
     */
    @GET("otherServer-api/kitchenDelivery/{id}")
    Call<BaseResponse> kitchenDelivery(@Path("id") long ordersId);

    /**
     * 完成订单
     * @param ordersId
     * @return
     */
    @GET("otherServer-api/kitchenSell/{id}")
    Call<BaseResponse> kitchenSell(@Path("id") long ordersId);

    /**
     * 确认收货
     * @param ordersId
     * @return
     */
    @GET("otherServer-api/kitchenReceipt/{id}")
    Call<BaseResponse> kitchenReceipt(@Path("id") long ordersId);

    /**
     * 取消订单
     * @param ordersId
     * @return
     */
    @GET("otherServer-api/cancelKitchenOrders/{id}")
    Call<BaseResponse> cancelKitchenOrders(@Path("id") long ordersId);

    /**
     * 删除订单
     * @param ordersId
     * @return
     */
    @DELETE("otherServer-api/delKitchenOrders/{id}")
    Call<BaseResponse> delKitchenOrders(@Path("id") long ordersId);

    /**
     * 订座订单删除
     * @param recordId
     * @return
     */
    @DELETE("otherServer-api/delBookedOrder/{id}")
    Call<BaseResponse> delBookedOrder(@Path("id") String recordId);

    /*******************************餐厅管理***********************************************/

    /**
     * 创建预约
     * @param body
     * @return
     */
    @POST("otherServer-api/addReserve")
    Call<BaseResponse> addReserve(@Body RequestBody body);

    /**
     * 转让包间
     * @param body
     * @return
     */
    @PUT("otherServer-api/changePrivateRoom")
    Call<BaseResponse> changePrivateRoom(@Body RequestBody body);
    @DELETE("otherServer-api/delPrivateRoom/{ids}")
    Call<BaseResponse> delPrivateRoom(@Path("ids") String ids);

    /**
     * 创建时间
     * @param body
     * @return
     */
    @POST("otherServer-api/addUpperTime")
    Call<BaseResponse> addUpperTime(@Body RequestBody body);
    @PUT("otherServer-api/updateUpperTime")
    Call<BaseResponse> updateUpperTime(@Body RequestBody body);

    /**
     * 赞助包间
     * @param body
     * @return
     */
    @POST("otherServer-api/addPrivateRoom")
    Call<BaseResponse> addPrivateRoom(@Body RequestBody body);

    /**
     * 创建数据
     * @param body
     * @return
     */
    @POST("otherServer-api/addReserveData")
    Call<BaseResponse> addReserveData(@Body RequestBody body);

    /**
     * 某天包间
     * @param eatTime
     * @param userId
     * @param bookedType
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findPrivateRoom/{eatTime}/{userId}/{bookedType}/{page}/{count}")
    Call<BaseResponse<List<SeatRoomBean>>> findPrivateRoom(@Path("eatTime") String eatTime, @Path("userId") String userId,
                                                           @Path("bookedType") int bookedType,
                                                           @Path("page") int page,
                                                           @Path("count") int count);

    /**
     * 找单个包间
     * @param roomId
     * @return
     */
    @GET("otherServer-api/findRoom/{id}")
    Call<BaseResponse<SeatRoomBean>> findRoom(@Path("id") String roomId);

    /**
     * 包间列表
     * @param type
     * @param watchVideos
     * @param sortType
     * @param kitchenName
     * @param lat
     * @param lon
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findKitchenList/{type}/{watchVideos}//{sortType}/{kitchenName}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<CookhouseBean>>> findKitchenList(@Path("type") int type, @Path("watchVideos") int watchVideos,
                                                            @Path("sortType") int sortType, @Path("kitchenName") String kitchenName,
                                                            @Path("lat") double lat, @Path("lon") double lon,
                                                            @Path("page") int page, @Path("count") int count);

    /**
     * 创建或更新预约
     * @param body
     * @return
     */
    @PUT("otherServer-api/changeReserve")
    Call<BaseResponse> changeReserve(@Body RequestBody body);

    /**
     * 预约列表
     * @param offlineCourse
     * @param watchVideos
     * @param sortType
     * @param merchantsName
     * @param lat
     * @param lon
     * @param merchantsType
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findReserveList/{cuisine}/{watchVideos}/{sortType}/{kitchenName}/{lat}/{lon}/{merchantsType}/{page}/{count}")
    Call<BaseResponse<List<CookhouseBean>>> findReserveList(@Path("cuisine") String offlineCourse, @Path("watchVideos") int watchVideos,
                                                            @Path("sortType") int sortType, @Path("kitchenName") String merchantsName,
                                                            @Path("lat") double lat, @Path("lon") double lon,
                                                            @Path("merchantsType") int merchantsType,
                                                            @Path("page") int page, @Path("count") int count);

    /**
     * 更新实名住址信息
     * @param body
     * @return
     */
    @PUT("otherServer-api/uploadReserveLicence")
    Call<BaseResponse> uploadReserveLicence(@Body RequestBody body);

    /**
     * 更新实名住址信息
     * @param body
     * @return
     */
    @PUT("otherServer-api/uploadKitchenLicence")
    Call<BaseResponse> uploadKitchenLicence(@Body RequestBody body);

    /**
     * 找最近包间
     * @param houses
     * @return
     */
    @GET("otherServer-api/findKitchenBooked/{userId}")
    Call<BaseResponse<SeatBean>> findKitchenBooked(@Path("userId") String houses);

    /**
     * 添加预约
     * @param body
     * @return
     */
    @POST("otherServer-api/addKitchenBooked")
    Call<BaseResponse> addKitchenBooked(@Body RequestBody body);

    /**
     * 更换用户或者商家预约
     * @param body
     * @return
     */
    @PUT("otherServer-api/changeKitchenBooked")
    Call<BaseResponse> changeKitchenBooked(@Body RequestBody body);

    /**
     * 实名状态(预约独用)
     * @param userId    用户id
     * @return
     */
    @GET("otherServer-api/realNameStatus/{userId}")
    Call<BaseResponse<String>> realNameStatus(@Path("userId") String userId);

    /**
     * 厨房/智慧餐厅评论
     * @param body
     * @return
     */
    @POST("otherServer-api/addKitchenEvaluate")
    Call<BaseResponse> addKitchenEvaluate(@Body RequestBody body);

    /*********************************商家地址管理*********************************************/

    /**
     * 获取默认地址
     * @return
     */
    @GET("otherServer-api/getDefault")
    Call<BaseResponse<AddressBean>> getDefault();

    /*********************************订位订单***************************************************/

    /**
     * 添加订座订单(智慧餐厅)
     * @param body
     * @return
     */
    @POST("otherServer-api/addBookedOrder")
    Call<BaseResponse<OrderBackBean>> addBookedOrder(@Body RequestBody body);

    /**
     * 添加厨房订单
     * @param body
     * @return
     */
    @POST("otherServer-api/addKitchenOrders")
    Call<BaseResponse<OrderBackBean>> addKitchenOrders(@Body RequestBody body);

    /**
     * 订座订单列表
     * @param userId
     * @param identity
     * @param ordersType
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findBookedOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<SeatOrderBean>>> findBookedOrderList(@Path("userId") String userId, @Path("identity") int identity,
                                                                @Path("ordersType") int ordersType, @Path("page") int page,
                                                                @Path("count") int count);

    /**
     * 查看订位订单
     * @param orderId
     * @return
     */
    @GET("otherServer-api/findBookedOrder/{no}")
    Call<BaseResponse<SeatOrderBean>> findBookedOrder(@Path("no") String orderId);

    /**
     * 推荐吃饭收款
     * @param orderId
     * @return
     */
    @GET("otherServer-api/receiptBooked/{id}")
    Call<BaseResponse> receiptBooked(@Path("id") String orderId);

    /**
     * 推荐吃饭完成
     * @param orderId
     * @return
     */
    @GET("otherServer-api/completeBooked/{id}")
    Call<BaseResponse> completeBooked(@Path("id") String orderId);

    /**
     * 取消订位订单
     * @param orderId
     * @return
     */
    @GET("otherServer-api/cancelBookedOrders/{id}")
    Call<BaseResponse> cancelBookedOrders(@Path("id") String orderId);

    /**********************************收藏餐厅*****************************************************/

    /**
     * 添加子厨房收藏
     * @param body
     * @return
     */
    @POST("otherServer-api/addKitchenCollect")
    Call<BaseResponse> addKitchenCollect(@Body RequestBody body);

    /**
     * 删除子厨房收藏(id英文逗号分割)
     * @param ids
     * @return
     */
    @DELETE("otherServer-api/delKitchenCollect/{ids}")
    Call<BaseResponse> delKitchenCollect(@Path("ids") String ids);

    /**
     * 子厨房收藏列表
     * @param kitchenId
     * @param bookedState
     * @param lat
     * @param lon
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findKitchenCollectList/{userId}/{bookedState}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<CollectChBean>>> findKitchenCollectList(@Path("userId") String kitchenId, @Path("bookedState") int bookedState,
                                                                   @Path("lat") double lat, @Path("lon") double lon,
                                                                   @Path("page") int page, @Path("count") int count);

    /********************************预约搜索相关*******************************************************************/

    /**
     * 店铺搜索
     * @param key
     * @param lat
     * @param lon
     * @param page
     * @param count
     * @return
     */
    @GET("otherServer-api/findReserveDataList/{kitchenName}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<SeatStoreBean>>> findReserveDataList(@Path("kitchenName") String key, @Path("lat") double lat,
                                                      @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    /**
     * 找单个厨房
     * @param kitchenId
     * @return
     */
    @GET("otherServer-api/findReserve/{userId}")
    Call<BaseResponse<CookhouseBean>> findReserve(@Path("userId") String kitchenId);

    /**
     * 查看预约时间
     * @param kitchenId
     * @return
     */
    @GET("otherServer-api/findUpperTime/{kitchenId}")
    Call<BaseResponse<UpperTime>> findUpperTime(@Path("kitchenId") String kitchenId);

    /**
     * 完成入驻预约
     * @param body
     * @return
     */
    @PUT("otherServer-api/updReserveStatus")
    Call<BaseResponse> updReserveStatus(@Body RequestBody body);

}
