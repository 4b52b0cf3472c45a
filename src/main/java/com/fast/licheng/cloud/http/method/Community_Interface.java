/*
 * Declares Retrofit endpoints for community management: community lists and joined communities,
 * creating and editing communities, residents and houses, notices, settings permissions, identity
 * tags, message boards and replies, tasks, property certificates, news, read tracking, passes with
 * admin review and audit counts, and community time. Reads use GET with every argument in the
 * path. Creates use POST and edits or reviews use PUT, each with a caller-built RequestBody.
 * Removals use DELETE with the ids in the path.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.AnnounceLookListInfo;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.bean.CMNoticeInfo;
import com.fast.licheng.cloud.http.bean.CommunityBean;
import com.fast.licheng.cloud.http.bean.CommunityEventBean;
import com.fast.licheng.cloud.http.bean.CommunityEventListBean;
import com.fast.licheng.cloud.http.bean.CommunityInfo;
import com.fast.licheng.cloud.http.bean.CommunityListBean;
import com.fast.licheng.cloud.http.bean.CommunityMessageListInfo;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;
import com.fast.licheng.cloud.http.bean.Hotelchecknum;
import com.fast.licheng.cloud.http.bean.IdentityTagListinfo;
import com.fast.licheng.cloud.http.bean.JoinCommunityInfo;
import com.fast.licheng.cloud.http.bean.MCMessageListInfo;
import com.fast.licheng.cloud.http.bean.PassWardInformationInfo;
import com.fast.licheng.cloud.http.bean.ResidentListInfo;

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
 * The bulk deletes (delResident, delCommunityHouse, delNotice, delSetUp, delTags,
 * delCommunityEventReportin) pass ids as one String path value. Retrofit escapes slashes in that
 * value, so it stays a single segment. findCommunityList puts doubles into the path through their
 * string form, so lon 116.4 and lat 39.9 appear as .../116.4/39.9/.... A null search or homeNumber
 * makes Retrofit throw before any request is sent.
 */
public interface Community_Interface {

    //////////////////////// APP社区首页 ////////////////////////
    //应用社区首页列表
    @GET("otherServer-api/findCommunityList/{userId}/{lon}/{lat}/{search}/{province}/{city}/{district}/{page}/{count}")
    Call<BaseResponse<List<CommunityInfo>>> findCommunityList(@Path("userId") long userId,
                                                              @Path("lon") double lon,
                                                              @Path("lat") double lat,
                                                              @Path("search") String search,
                                                              @Path("province") int province,
                                                              @Path("city") int city,
                                                              @Path("district") int district,
                                                              @Path("page") int page,
                                                              @Path("count") int count);
    //应用社区首页列表  用户加入的社区
    @GET("otherServer-api/findJoinCommunity/{userId}")
    Call<BaseResponse<JoinCommunityInfo>> findJoinCommunity(@Path("userId") long userId);

    //社区名称
    @GET("otherServer-api/findCommunity/{id}")
    Call<BaseResponse<CommunityInfo>> findCommunity(@Path("id") long id);


    /////////////////////// 创建社区 ///////////////////////
    //创建社区
    @POST("otherServer-api/addCommunity")
    Call<BaseResponse<UseredBackBean>> addCommunity(@Body RequestBody accountdate);

    ///// 编辑社区信息 /////
    @PUT("otherServer-api/changeCommunity")
    Call<BaseResponse> editCommunityinfo(@Body RequestBody accountdate);

    //// 社区住户
    //添加住户
    @POST("otherServer-api/addResident")
    Call<BaseResponse> addResident(@Body RequestBody accountdate);

    //修改社区住户
    @PUT("otherServer-api/changePResident")
    Call<BaseResponse> changeResident(@Body RequestBody accountdate);

    //删除住户用户
    @DELETE("otherServer-api/delResident/{type}/{ids}/{communityId}")
    Call<BaseResponse> delResident(@Path("type") int type,
                                   @Path("ids") String ids,
                                   @Path("communityId") long communityId);

    //查询社区房产详情
    @GET("otherServer-api/findCommunityHouse/{id}")
    Call<BaseResponse<CommunityBean>> findCommunityHouse(@Path("id") long id);

    //查询社区房产列表
    @GET("otherServer-api/findCommunityHouseList/{communityId}/{userId}/{page}/{count}")
    Call<BaseResponse<CommunityListBean>> findCommunityHouseList(@Path("communityId") long communityId,
                                                                 @Path("userId") long userId,
                                                                 @Path("page") int page,
                                                                 @Path("count") int count);

    //添加社区房产
    @POST("otherServer-api/addCommunityHouse")
    Call<BaseResponse> addCommunityHouse(@Body RequestBody accountdate);

    //修改社区房产
    @PUT("otherServer-api/changeCommunityHouse")
    Call<BaseResponse> changeCommunityHouse(@Body RequestBody accountdate);

    //删除社区房产
    @DELETE("otherServer-api/delCommunityHouse/{ids}")
    Call<BaseResponse> delCommunityHouse(@Path("ids") String ids);

    // 社区住户列表  type 0普通用户 1管理员
    @GET("otherServer-api/findResidentList/{type}/{communityId}/{page}/{count}")
    Call<BaseResponse<List<ResidentListInfo>>> findResidentList(@Path("type") int type,
                                                                @Path("communityId") long communityId,
                                                                @Path("page") int page,
                                                                @Path("count") int count);
    //社区成员查找
    @GET("otherServer-api/findResiden/{communityId}/{homeNumber}")
    Call<BaseResponse<ResidentListInfo>> findResiden(@Path("communityId") long communityId,@Path("homeNumber")String homeNumber);

    //社区成员批量设置管理权限
    @PUT("otherServer-api/changeResidentTag")
    Call<BaseResponse> changeResidentTag(@Body RequestBody accountdate);

    //修改社区住户
    @PUT("otherServer-api/changeResident")
    Call<BaseResponse> changeCommunityResident(@Body RequestBody accountdate);


    //////////////////////// 社区公告 ////////////////////////
    //通告列表
    @GET("otherServer-api/findNoticeList/{communityId}/{type}/{page}/{count}")
    Call<BaseResponse<CMNoticeInfo>> findNoticeList(@Path("communityId") long communityId,
                                                    @Path("type") int type,
                                                    @Path("page") int page,
                                                    @Path("count") int count);
    //添加通用公告
    @POST("otherServer-api/addNotice")
    Call<BaseResponse> addNotice(@Body RequestBody accountdate);


    //编辑通用公告
    @PUT("otherServer-api/editNotice")
    Call<BaseResponse> editNotice(@Body RequestBody accountdate);


    //删除通用公告
    @DELETE("otherServer-api/delNotice/{ids}")
    Call<BaseResponse> delNotice(@Path("ids")String ids);

    //////////////////////// 社区设置 ////////////////////////
    //添加社区设置权限
    @POST("otherServer-api/addSetUp")
    Call<BaseResponse> addSetUp(@Body RequestBody accountdate);

    //删除社区设置权限
    @DELETE("otherServer-api/delSetUp/{ids}")
    Call<BaseResponse> delSetUp(@Path("ids") String ids);

    //修改社区设置权限
    @PUT("otherServer-api/changeSetUp")
    Call<BaseResponse> updateSetUp(@Body RequestBody accountdate);
    //获取社区设置权限列表
    @GET("otherServer-api/findSetUpList/{communityId}/{page}/{count}")
    Call<BaseResponse<SetUpMemebrListInfo>> findSetUpList(@Path("communityId")long communityId,
                                                          @Path("page") int page,
                                                          @Path("count") int count);

    // 社区 身份标签信息
    //获取社区身份标签列表
    @GET("otherServer-api/findTaglist/{id}")
    Call<BaseResponse<IdentityTagListinfo>> findTaglist(@Path("id") long id);
    //添加社区身份标签
    @POST("otherServer-api/addTag")
    Call<BaseResponse> addTag(@Body RequestBody accountdate);

    // 修改社区标签
    @PUT("otherServer-api/updateTag")
    Call<BaseResponse> updateTag(@Body RequestBody accountdate);

    //删除社区身份标签
    @DELETE("otherServer-api/delTags/{communityId}/{ids}")
    Call<BaseResponse> delTags(@Path("communityId") long communityId, @Path("ids") String ids);


    //////////////////////// 社区消息 ////////////////////////
    //获取社区消息数量
    @GET("otherServer-api/getMessageCount/{communityType}/{communityId}/{userId}")
    Call<BaseResponse<FSCartNumBean>> getMessageCount(@Path("communityType") int communityType,
                                                      @Path("communityId") long communityId,
                                                      @Path("userId") long userId);

    //删除社区留言
    @DELETE("otherServer-api/delMessageBoard/{id}/{communityId}")
    Call<BaseResponse> delMessageBoard(@Path("id") long id, @Path("communityId") long communityId);

    //评论列表
    @GET("otherServer-api/findMessageBoardReplyList/{contentId}/{page}/{count}")
    Call<BaseResponse<CommunityMessageListInfo>> findMessageBoardReplyList(@Path("contentId") long contentId,
                                                                           @Path("page") int page,
                                                                           @Path("count") int count);

    //添加评论
    @POST("otherServer-api/addMessageBoard")
    Call<BaseResponse> addMessageBoard(@Body RequestBody accountdate);
    //////////////////////// 任务 ////////////////////////
    //获取任务列表
    @GET("otherServer-api/findMessageList/{communityType}/{communityId}/{type}/{userId}/{page}/{count}")
    Call<BaseResponse<List<MCMessageListInfo>>> findMessageList(@Path("communityType") int communityType, @Path("communityId") long communityId,
                                                                @Path("type") int type,
                                                                @Path("userId") long userId,
                                                                @Path("page") int page,
                                                                @Path("count") int count);


    //////////////////////// 房产证书 ////////////////////////
    //房产证书列表  type 类型 0普通用户 1管理员
    @GET("otherServer-api/findCommunityEventReportinList/{communityId}/{userId}/{communityHouseId}/{type}/{page}/{count}")
    Call<BaseResponse<CommunityEventListBean>> findCommunityEventReportinList(@Path("communityId") long communityId,
                                                                    @Path("userId") long userId,
                                                                    @Path("communityHouseId") long communityHouseId,
                                                                    @Path("type") int type,
                                                                    @Path("page") int page,
                                                                    @Path("count") int count);
    //根据房产证书获取详情
    @GET("otherServer-api/findCommunityEventReportin/{id}")
    Call<BaseResponse<CommunityEventBean>> findCommunityEventReportin(@Path("id") long id);

    //添加房产证书
    @POST("otherServer-api/addCommunityEventReporting")
    Call<BaseResponse> addCommunityEventReporting(@Body RequestBody accountdate);
    //修改房产证书
    @PUT("otherServer-api/changeCommunityEventReporting")
    Call<BaseResponse> changeCommunityEventReporting(@Body RequestBody accountdate);
    //审核房产证书
    @PUT("otherServer-api/toExamineCommunityEventReporting")
    Call<BaseResponse> toExamineCommunityEventReporting(@Body RequestBody accountdate);
    //删除房产证书
    @DELETE("otherServer-api/delCommunityEventReportin/{ids}")
    Call<BaseResponse> delCommunityEventReportin(@Path("ids") String ids);


    //////////////////////// 社区新闻 ////////////////////////
    //资讯列表
    @GET("otherServer-api/findNewsList/{noticeType}/{communityId}/{newsType}/{page}/{count}")
    Call<BaseResponse<CMInformationInfo>> findInformationList(@Path("noticeType") int noticeType,
                                                              @Path("communityId") long communityId,
                                                              @Path("newsType") int newsType,
                                                              @Path("page") int page,
                                                              @Path("count") int count);

    ///// 获取小区资讯的内容  /////
    @GET("otherServer-api/findPress/{infoId}")
    Call<BaseResponse<CMInformationInfo.CMInformationlist>> findInformation(@Path("infoId") long infoId);

    ///// 社区资讯 编辑/////
    @PUT("otherServer-api/editNews")
    Call<BaseResponse> editInformationinfo(@Body RequestBody accountdate);
    ///// 社区资讯 添加/////
    @POST("otherServer-api/addNews")
    Call<BaseResponse> addInformation(@Body RequestBody accountdate);
    ///// 社区资讯 删除/////
    @DELETE("otherServer-api/delNews/{id}")
    Call<BaseResponse> delNews(@Path("id") long id);


    //////////////////////// 详情 ////////////////////////
    //获取公告阅读信息
    @GET("otherServer-api/findLook/{id}/{page}/{count}")
    Call<BaseResponse<List<AnnounceLookListInfo>>> findLook(@Path("id") long id,
                                                            @Path("page") int page,
                                                            @Path("count") int count);

    // 获取留言板信息
    @GET("otherServer-api/findMessageBoardList/{type}/{communityId}/{page}/{count}")
    Call<BaseResponse<CommunityMessageListInfo>> getMessageBoardList(@Path("type") int type,
                                                                     @Path("communityId") long communityId,
                                                                     @Path("page") int page,
                                                                     @Path("count") int count);
    // 社区 通行证---------------------------------------------------------------------------
    //添加通行证
    @POST("otherServer-api/addPassProve")
    Call<BaseResponse> addPassProve(@Body RequestBody accountdate);

    //查询通行证列表
    @GET("otherServer-api/findPassProveList/{communityId}/{userId}/{type}/{auditType}/{page}/{count}")
    Call<BaseResponse<PassWardInformationInfo>> findPassProveList(@Path("communityId") long communityId,
                                                                    @Path("userId") long userId,
                                                                     @Path("type") int type,
                                                                     @Path("auditType") int auditType,
                                                                     @Path("page") int page,
                                                                     @Path("count") int count);
    //查询个人通行证
    @GET("otherServer-api/findPassProve/{id}")
    Call<BaseResponse<PassWardInformationInfo.PassWardList>> findPassProve(@Path("id") long id);
    //查询用户通行证
    @GET("otherServer-api/findUserPassProve/{communityId}/{userId}/{type}")
    Call<BaseResponse> findUserPassProve(@Path("communityId") long communityId,@Path("userId") long userId,@Path("type") int type);

    // 管理员审核通行证
    @PUT("otherServer-api/toExaminePassProve")
    Call<BaseResponse> toExaminePassProve(@Body RequestBody accountdate);
    //修改通行证有效时间
    @PUT("otherServer-api/changePassProve")
    Call<BaseResponse> changePassProve(@Body RequestBody accountdate);

    //查询各个管理员审核类别有多少个待审核
    @GET("otherServer-api/countPassProveAuditType/{communityId}/{type}")
    Call<BaseResponse<Hotelchecknum>> countPassProveAuditType(@Path("communityId") long communityId,
                                                              @Path("type") int type);

    //更改社区时间
    @PUT("otherServer-api/changeCommunityTime")
    Call<BaseResponse> changeCommunityTime(@Body RequestBody accountdate);
}
