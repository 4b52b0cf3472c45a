/*
 * Declares Retrofit endpoints for cloud video: uploading and listing a user's videos, checking and
 * joining participation, listing participants and entries, posting entries, checking TV VIP
 * status, placing VIP orders, and voting on entries.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CloudInfoBean;
import com.fast.licheng.cloud.http.bean.IsTvVipBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * isTvVip and AddCloudVIpOrder are typed as IsTvVipBean, not BaseResponse<...>, so their JSON is
 * parsed straight into that type. If that body is not a BaseResponse, RetrofitCallBack's cast
 * fails inside its try, the WebStatusCode check is skipped, and onSuccess still runs. addGearShift
 * instead wraps IsTvVipBean inside BaseResponse.
 */
public interface CloudVideo_Interface {

    //云视频 添加
    @POST("activity-api/uploadCloudVideo")
    Call<BaseResponse> uploadCloud(@Body RequestBody accountdate);

    //查询自己的视频
    @GET("activity-api/findCloudVideoList/{searchType}/{userId}/{page}/{count}")
    Call<BaseResponse<CloudInfoBean>> findmyCloud(@Path("searchType") int searchType,
                                                  @Path("userId") long userId,
                                                  @Path("page") int page,
                                                  @Path("count") int count);



    //云视频 判断是否参加

    @GET("activity-api/judgeJoin/{selectionType}")
    Call<BaseResponse<IsTvVipBean>> judgeJoin(@Path("selectionType") int selectionType);
    //获得参与者列表
    @GET("activity-api/findPersonnel/{selectionType}/{page}/{count}")
    Call<BaseResponse<CloudInfoBean>> findPersonnel(@Path("selectionType") int selectionType,
                                                    @Path("page") int page,
                                                    @Path("count") int count);
    //获得参赛作品列表
    @GET("activity-api/findGearShiftList/{page}/{count}")
    Call<BaseResponse<CloudInfoBean>> findGearShift(@Path("page") int page,
                                                    @Path("count") int count);
    //发布参赛作品
    @POST("activity-api/addGearShift")
    Call<BaseResponse<IsTvVipBean>> addGearShift(@Body RequestBody accountdate);
    //立即参赛
    @POST("activity-api/joinCloudVideo")
    Call<BaseResponse> joinCloud(@Body RequestBody accountdate);
    //判断是否是 tv vip
    @GET("activity-api/rightVip/{userId}")
    Call<IsTvVipBean> isTvVip(@Path("userId") long userId);
    //添加tv vip 订单
    @POST("activity-api/addGearShiftOrder")
    Call<IsTvVipBean> AddCloudVIpOrder(@Body RequestBody accountdate);
    //参赛作品 投票
    @POST("activity-api/cloudVideoVote")
    Call<BaseResponse> VideoVote(@Body RequestBody accountdate);

}
