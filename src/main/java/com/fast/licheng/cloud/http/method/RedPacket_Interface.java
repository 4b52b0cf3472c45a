/*
 * Declares Retrofit GET endpoints under otherServer-api for opening a red packet by its payment
 * key, paging a user's red-packet records and the ranking, and reading the share and browse task
 * counts.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PaymentKeyResponse;
import com.fast.licheng.cloud.http.bean.RedRainRecordResponse;
import com.fast.licheng.cloud.http.bean.RedRankingResponse;
import com.fast.licheng.cloud.http.bean.TaskfinishBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The Java parameters index and size bind to the {page} and {count} placeholders, so
 * getRedBagDate(1, 10) requests findRedBagList/1/10. The trailing slash of findTaskList stays in
 * the requested URL.
 */
public interface RedPacket_Interface {

    /*
        拆红包
    */
    @GET("otherServer-api/dismantling/{paymentKey}")
    Call<BaseResponse<PaymentKeyResponse>> dismantling(@Path("paymentKey") String paymentKey);


    /*获取红包记录列表*/
    @GET("otherServer-api/findPrizeList/{userId}/{page}/{count}")
    Call<BaseResponse<RedRainRecordResponse>> getredRecordsDate(
            @Path("userId") long userId,
            @Path("page") int index,
            @Path("count") int size);


    /*获取红包排行榜列表*/
    @GET("otherServer-api/findRedBagList/{page}/{count}")
    Call<BaseResponse<List<RedRankingResponse>>> getRedBagDate(
            @Path("page") int index,
            @Path("count") int size);


    /*
      获取分享和浏览任务数
   */
    @GET("otherServer-api/findTaskList/")
    Call<BaseResponse<TaskfinishBean>> getTaskfinish();
}
