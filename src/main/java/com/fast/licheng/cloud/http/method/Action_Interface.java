/*
 * Declares Retrofit endpoints for activity features: record lists, votes, joining, editing, audit
 * counts and state changes, and cover setting. Each method only builds a Call, and nothing is sent
 * until the caller enqueues or executes it. With a RetrofitCallBack, the BaseResponse status goes
 * to WebStatusCode before onSuccess runs.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.ActionAuditBean;
import com.fast.licheng.cloud.http.bean.ActionPeosonDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsJoinAction;
import com.fast.licheng.cloud.ui.activity.homeaction.MainActioninfo;
import com.fast.licheng.cloud.ui.activity.homeaction.VoteNumInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Action_Interface {

    /**
     * For example, selectionType 1, infoId 5, s_name "a", auditType 0, page 1 and count 10 give
     * activity-api/findMyRecordList/1/5/a/0/1/10. A null s_name makes Retrofit throw
     * IllegalArgumentException while it builds the request.
     */
    @GET("activity-api/findMyRecordList/{selectionType}/{infoId}/{s_name}/{auditType}/{page}/{count}")
    Call<BaseResponse<MainActioninfo>> findMyRecordList(@Path("selectionType") int selectionType,
                                                        @Path("infoId") long infoId,
                                                        @Path("s_name") String s_name,
                                                        @Path("auditType") int auditType,
                                                        @Path("page") int page,
                                                        @Path("count") int count);

    /**
     * The caller builds the whole body, including its media type. Only the BaseResponse envelope
     * is typed, with no payload class.
     */
    @POST("activity-api/vote")
    Call<BaseResponse> addvote(@Body RequestBody accountdate);

    @GET("activity-api/findJoin/{id}")
    Call<BaseResponse<ActionPeosonDetail>> findjoindetail(@Path("id") long id);

    @PUT("activity-api/editActivity")
    Call<BaseResponse> updateaction(@Body RequestBody accountdate);

    @GET("activity-api/countAuditState/{type}")
    Call<BaseResponse<ActionAuditBean>> countAuditState(@Path("type") int type);

    /**
     * The state change goes through a GET with every value in the path. Retrofit escapes any slash
     * in name, so the name stays one segment.
     */
    @GET("activity-api/changeAuditState/{auditType}/{id}/{name}")
    Call<BaseResponse> changeAuditState(@Path("auditType") int auditType,
                                        @Path("id") long id,
                                        @Path("name") String name);

    /**
     * The trailing slash is kept, so the request path ends in joinActivity/.
     */
    @POST("activity-api/joinActivity/")
    Call<BaseResponse> addaction(@Body RequestBody accountdate);

    @GET("activity-api/isJoin/{selectionType}")
    Call<BaseResponse<IsJoinAction>> isjoin(@Path("selectionType") int selectionType);


    /**
     * Vote history for one user, split into pages by page and count.
     */
    @GET("activity-api/findVoteHistory/{userId}/{selectionType}/{page}/{count}")
    Call<BaseResponse<VoteNumInfo>> getVoteHistory(@Path("userId") long userId,
                                                   @Path("selectionType") int selectionType,
                                                   @Path("page") int page,
                                                   @Path("count") int count);
    //设置封面
    @PUT("activity-api/setCover")
    Call<BaseResponse> setcover(@Body RequestBody accountdate);

    //获取参与活动列表
    @GET("activity-api/findMyRecord/{searchType}/{selectionType}/{findType}/{infoId}/{orderVoteCountType}/{s_name}/{s_province}/{s_city}/{s_district}/{s_job}/{page}/{count}")
    Call<BaseResponse<MainActioninfo>> getjoinList(@Path("searchType") int searchType,
                                                   @Path("selectionType") int selectionType,
                                                   @Path("findType") int findType,
                                                   @Path("infoId") long infoId,
                                                   @Path("orderVoteCountType") int orderVoteCountType,
                                                   @Path("s_name") String s_name,
                                                   @Path("s_province") int s_province,
                                                   @Path("s_city") int s_city,
                                                   @Path("s_district") int s_district,
                                                   @Path("s_job") int s_job,
                                                   @Path("page") int page,
                                                   @Path("count") int count);

}
