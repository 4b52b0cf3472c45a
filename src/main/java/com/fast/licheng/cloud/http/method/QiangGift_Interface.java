/*
 * Declares Retrofit endpoints under activity-api for a gift-grabbing activity: the home-page gift
 * info, a POST grab attempt whose RequestBody the caller builds, and two paged winner lists.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MainQiangGiftInfo;
import com.fast.licheng.cloud.http.bean.MyGiftListInfo;
import com.fast.licheng.cloud.http.bean.QaingGiftBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * findWinList returns a bare list of the nested MyGiftListInfo.MyGiftInfo items, while findMyList
 * returns the enclosing MyGiftListInfo, so the two lists arrive in different shapes.
 */
public interface QiangGift_Interface {

    /*
        查询主页抢礼物信息
    */
    @GET("activity-api/findGifts")
    Call<BaseResponse<MainQiangGiftInfo>> findGifts();


    /*
        抢中等奖
    */
    @POST("activity-api/grabMedium")
    Call<BaseResponse<QaingGiftBean>> grabMedium(@Body RequestBody body);


    /*
        中奖名单全部
    */
    @GET("activity-api/findWinList/{page}/{count}")
    Call<BaseResponse<List<MyGiftListInfo.MyGiftInfo>>> findWinList(@Path("page") int page,
                                                                    @Path("count") int count);

    /*
        我的抢礼物列表
    */
    @GET("activity-api/findMyList/{page}/{count}")
    Call<BaseResponse<MyGiftListInfo>> findMyList(@Path("page") int page,
                                                                    @Path("count") int count);
}
