/*
 * Declares Retrofit endpoints under activity-api for several resources: a per-user ESabout record,
 * the latest and paged situation reports, campaign awards with joining, voting, review and
 * draft-money extraction, trajectories per entry, an Htrajectory per user, and an SMS send. Writes
 * send a RequestBody that the caller builds. Reads and deletions pass ids and paging as path
 * segments. Each method yields an unexecuted Call. Only the find calls give BaseResponse a payload
 * type; the rest declare none.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CampaignAwardListBean;
import com.fast.licheng.cloud.http.bean.ESAllInfoBean;
import com.fast.licheng.cloud.http.bean.ESAuditingListBean;
import com.fast.licheng.cloud.http.bean.ESNew2InfoBean;
import com.fast.licheng.cloud.http.bean.ESNewInfoBean;
import com.fast.licheng.cloud.http.bean.ESaboutBean;
import com.fast.licheng.cloud.http.bean.EsTravelBean;
import com.fast.licheng.cloud.http.bean.HtravelBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface epidemicsituation_Interface {
    /**
     * addESabout posts a new record and changeESabout puts an edited one; findESabout reads the
     * record back by user id.
     */
    @POST("activity-api/addESabout")
    Call<BaseResponse> addESabout(@Body RequestBody body);

    @PUT("activity-api/changeESabout")
    Call<BaseResponse> changeESabout(@Body RequestBody body);

    @GET("activity-api/findESabout/{userId}")
    Call<BaseResponse<ESaboutBean>> findESabout(@Path("userId") long userId);

    @GET("activity-api/findNewEStianQi")
    Call<BaseResponse<ESNewInfoBean>> findNewEStianQi();

    @GET("activity-api/findNewES")
    Call<BaseResponse<ESNew2InfoBean>> findNewES();

    @GET("activity-api/findEStianQi/{pageNum}/{pageSize}")
    Call<BaseResponse<ESAllInfoBean>> findEStianQi(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    @POST("activity-api/joinCampaignAward")
    Call<BaseResponse> joinCampaignAward(@Body RequestBody body);

    /**
     * findType is passed through unchanged as the first segment, followed by the user id and then
     * pageNum and pageSize.
     */
    @GET("activity-api/findCampaignAwardList/{findType}/{userId}/{pageNum}/{pageSize}")
    Call<BaseResponse<List<CampaignAwardListBean>>> findCampaignAwardList(@Path("findType") int findType, @Path("userId") long userId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    @DELETE("activity-api/delCampaignAward/{camId}")
    Call<BaseResponse> delCampaignAward(@Path("camId") long camId);

    @PUT("activity-api/editCampaignAward")
    Call<BaseResponse> editCampaignAward(@Body RequestBody body);

    @GET("activity-api/findCampaignAward/{camId}")
    Call<BaseResponse<CampaignAwardListBean>> findCampaignAward(@Path("camId") long camId);

    @POST("activity-api/addTrajectory")
    Call<BaseResponse> addTrajectory(@Body RequestBody body);

    /**
     * Trajectory ids are Strings here, while campaign ids are longs, so each id must be kept in
     * the form its own endpoint takes.
     */
    @DELETE("activity-api/delTrajectory/{id}")
    Call<BaseResponse> delTrajectory(@Path("id") String id);

    @PUT("activity-api/editTrajectory")
    Call<BaseResponse> editTrajectory(@Body RequestBody body);

    /**
     * This page comes wrapped in BaseListBean, unlike findCampaignAwardList and findExamineList,
     * which put a plain List inside BaseResponse.
     */
    @GET("activity-api/findTrajectoryList/{userId}/{pageNum}/{pageSize}")
    Call<BaseResponse<BaseListBean<EsTravelBean>>> findTrajectoryList(@Path("userId") String userId, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    @GET("activity-api/findTrajectory/{id}")
    Call<BaseResponse<EsTravelBean>> findTrajectory(@Path("id") String id);

    @POST("activity-api/addHtrajectory")
    Call<BaseResponse> addHtrajectory(@Body RequestBody body);

    /**
     * find and delete take only the user id, with no separate record id as the Trajectory calls
     * have.
     */
    @GET("activity-api/findHtrajectory/{userId}")
    Call<BaseResponse<HtravelBean>> findHtrajectory(@Path("userId") String userId);

    @DELETE("activity-api/delHtrajectory/{userId}")
    Call<BaseResponse> delHtrajectory(@Path("userId") String userId);

    @POST("activity-api/voteCampaignAward")
    Call<BaseResponse> voteCampaignAward(@Body RequestBody body);

    @GET("activity-api/findExamineList/{findType}/{pageNum}/{pageSize}")
    Call<BaseResponse<List<ESAuditingListBean>>> findExamineList(@Path("findType") int findType, @Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

    /**
     * All three values go into the path: entry 9 with examineType 1 and draftMoney 50 requests
     * examineWorks/9/1/50.
     */
    @GET("activity-api/examineWorks/{id}/{examineType}/{draftMoney}")
    Call<BaseResponse> examineWorks(@Path("id") long id, @Path("examineType") int examineType, @Path("draftMoney") int draftMoney);

    @GET("activity-api/extractDraftMoney/{id}/{userId}")
    Call<BaseResponse> extractDraftMoney(@Path("id") long id, @Path("userId") long userId);

    /**
     * phone and param are sent as path text; phoneType is sent as its number.
     */
    @GET("activity-api/sendMessageByEpidemicSituation/{phone}/{phoneType}/{param}")
    Call<BaseResponse> sendMessageByEpidemicSituation(@Path("phone") String phone, @Path("phoneType") int phoneType, @Path("param") String param);
}
