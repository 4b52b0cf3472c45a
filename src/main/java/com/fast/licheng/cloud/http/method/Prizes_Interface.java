/*
 * Declares Retrofit GET endpoints under activity-api for listing memorial, novelty, own and full
 * winner lists of a prize activity, for joining an issue, and for claiming a prize. Retrofit
 * generates the implementation at runtime. Each method only builds a Call, and no request is sent
 * until the caller runs execute() or enqueue() on it. Each argument is converted to text,
 * URL-encoded and put into its named placeholder, so findMemorial(2, 20) requests
 * activity-api/findMemorialList/2/20 relative to the base URL.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.AllPrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.PrizesResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * All inputs travel in the path, so takePrize carries the infoId and the recipient's address,
 * contact name, phone and postal code as five separate path segments. A null String argument makes
 * Retrofit throw an IllegalArgumentException instead of sending the request.
 */
public interface Prizes_Interface {

    /*
       纪念奖
     */
    @GET("activity-api/findMemorialList/{page}/{count}")
    Call<BaseResponse<PrizesResponse>> findMemorial(@Path("page") int page,
                                                    @Path("count") int count);

    /*
       新奇奖
     */
    @GET("activity-api/findNewList/{page}/{count}")
    Call<BaseResponse<PrizeNewBean>> findNew(@Path("page") int page,
                                                    @Path("count") int count);

    /*
       自己中奖
     */
    @GET("activity-api/findOwnList/{openTim}/{page}/{count}")
    Call<BaseResponse<List<PrizeWinnerBean>>> findOwn(@Path("openTim") String openTim,
                                                    @Path("page") int page,
                                                    @Path("count") int count);

    /*
      所有中奖名单
     */
    @GET("activity-api/findWinningList/{issue}/{grade}/{page}/{count}")
    Call<BaseResponse<AllPrizeWinnerBean>> findWinning(@Path("issue") int issue,
                                                   @Path("grade") int grade,
                                                   @Path("page") int page,
                                                   @Path("count") int count);

    /*
        参加奖
    */
    @GET("activity-api/participateIn/{issue}")
    Call<BaseResponse> joinprize(@Path("issue") int issue);

    /*
        领取奖品
    */
    @GET("activity-api/takeThePrize/{infoId}/{address}/{contactsName}/{contactsPhone}/{postalcode}")
    Call<BaseResponse> takePrize(@Path("infoId") long infoId,
                                 @Path("address") String address,
                                 @Path("contactsName") String contactsName,
                                 @Path("contactsPhone") String contactsPhone,
                                 @Path("postalcode") String postalcode);
}
