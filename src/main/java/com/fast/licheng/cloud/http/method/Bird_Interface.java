/*
 * Declares Retrofit endpoints for bird feeding and eggs: remaining feed count, feeding, deleting
 * feed records, hitting eggs, egg state, winner and newest-prize lists, own prizes, and a random
 * chat-room member list. Most methods take a userId path value, and the list endpoints page with
 * page and count. Results come back wrapped in BaseResponse, some holding a List.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BirdRecordsResponse;
import com.fast.licheng.cloud.http.bean.BreakEggsBean;
import com.fast.licheng.cloud.http.bean.ChatRoomUserBean;
import com.fast.licheng.cloud.http.bean.EggStateBean;
import com.fast.licheng.cloud.http.bean.FeedBirdNumBean;
import com.fast.licheng.cloud.http.bean.MyPrizeBean;
import com.fast.licheng.cloud.http.bean.NewPrizeResponse;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdPrizeInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Feeding and hitting eggs go out as GET requests with every value in the path. Deleting a feed
 * record needs both the record id and the userId. A Retrofit Call runs only once, so a retry needs
 * a fresh call from this interface or Call.clone().
 */
public interface Bird_Interface {

    /**
     * 随机分配聊天室人员
     */
    @GET("login-api/randomPeople")
    Call<BaseResponse<List<ChatRoomUserBean>>> randomPeople();

    /**
     * 获取剩余次数
     */
    @GET("otherServer-api/getRemainder/{userId}")
    Call<BaseResponse<FeedBirdNumBean>> getbirdnum(@Path("userId") long userId);

    /**
     * 喂鸟
     */
    @GET("otherServer-api/addBirdLog/{userId}")
    Call<BaseResponse> addBirdFeed(@Path("userId") long userId);

    /**
     * 删除鸟记录
     */
    @DELETE("otherServer-api/delBirdRecord/{id}/{userId}")
    Call<BaseResponse> deleBirdFeed(@Path("id") long id,
                                    @Path("userId") long userId);


    /**
     * 查询中奖记录
     */
    @GET("otherServer-api/findWinningList/{eggType}/{issue}/{page}/{count}")
    Call<BaseResponse<BirdPrizeInfo>> findWinning(@Path("eggType") int eggType,
                                                  @Path("issue") int issue,
                                                  @Path("page") int page,
                                                  @Path("count") int count);

    /**
     * 最新 中奖嘉宾
     */
    @GET("otherServer-api/findNewPrize/{eggType}")
    Call<BaseResponse<List<NewPrizeResponse>>> getbirdprize(@Path("eggType") int eggType);

    /**
     * 砸蛋
     */
    @GET("otherServer-api/hitEgg/{userId}/{hitEggType}/{issue}")
    Call<BaseResponse<BreakEggsBean>> breakeggs(@Path("userId") long userId,
                                                @Path("hitEggType") int hitEggType,
                                                @Path("issue") int issue);

    /**
     * 查询蛋
     */
    @GET("otherServer-api/findBirdEgg/{userId}")
    Call<BaseResponse<EggStateBean>> getEggStatus(@Path("userId") long userId);


    /**
     * 查询我的奖品
     */
    @GET("otherServer-api/findOwnList/{userId}/{eggType}/{page}/{count}")
    Call<BaseResponse<MyPrizeBean>> getMyprize(@Path("userId") long userId,
                                               @Path("eggType") int eggType,
                                               @Path("page") int page,
                                               @Path("count") int count);

    /**
     * 查询喂鸟记录
     */
    @GET("otherServer-api/findBirdList/{userId}/{state}/{page}/{count}")
    Call<BaseResponse<List<BirdRecordsResponse>>> getBirdRecordsDate(@Path("userId") long userId,
                                                                     @Path("state") int state,
                                                                     @Path("page") int page,
                                                                     @Path("count") int count);

}
