/*
 * Declares the profile, search, record and calendar, footprint, follow, album, task and
 * worker-listing endpoints as a Retrofit service spread over the login-api and otherServer-api
 * path prefixes. The caller supplies ids, filters and paging values as path arguments, or a
 * prebuilt RequestBody for PUT and POST. Retrofit substitutes and encodes those values and parses
 * each response into the declared type, usually a BaseResponse wrapper. The interface holds no
 * state, so calls do not depend on one another's order. Each returned Call still has to be
 * executed or enqueued, once.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.AdressBean;
import com.fast.licheng.cloud.http.bean.AlbumPicDetail;
import com.fast.licheng.cloud.http.bean.AlmancBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BigVExamineList;
import com.fast.licheng.cloud.http.bean.FootMarkBean;
import com.fast.licheng.cloud.http.bean.FootMarkPerBean;
import com.fast.licheng.cloud.http.bean.GalleryBean;
import com.fast.licheng.cloud.http.bean.GraffityListResponse;
import com.fast.licheng.cloud.http.bean.HolidayBean;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.http.bean.IsNewRewardLog;
import com.fast.licheng.cloud.http.bean.MainPageFootprintsResponse;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.NoteBookBean;
import com.fast.licheng.cloud.http.bean.OpinionInfoBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PictureNumBean;
import com.fast.licheng.cloud.http.bean.PourInfoBean;
import com.fast.licheng.cloud.http.bean.PourRecordList;
import com.fast.licheng.cloud.http.bean.PouroutRecommendLIstbean;
import com.fast.licheng.cloud.http.bean.RecordBeab;
import com.fast.licheng.cloud.http.bean.SearchUserResponse;
import com.fast.licheng.cloud.http.bean.TaskBean;
import com.fast.licheng.cloud.http.bean.ToTimeSavePicList;
import com.fast.licheng.cloud.http.bean.UpdateJurisdictionResponse;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.http.bean.UserDetailInfoBean;
import com.fast.licheng.cloud.http.bean.UserHeadInfoBean;
import com.fast.licheng.cloud.http.bean.UserIdBean;
import com.fast.licheng.cloud.http.bean.VIPHouseNumberInfo;
import com.fast.licheng.cloud.http.bean.WeatherBean;
import com.fast.licheng.cloud.http.bean.WeatherHistoryBean;
import com.fast.licheng.cloud.http.bean.hourlyauditBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface MainHome_Interface {


    /**
     * 我的主页信息
     **/
    @GET("login-api/findHomePageInfo/{userId}")
    Call<BaseResponse<MyHomeZhuyeBaseInfoResponse>> getMainHomeUserInfo(@Path("userId") long userId);


    /**
     * 主页背景图片
     */
    @GET("login-api/findUserHeadNote/{userId}")
    Call<BaseResponse<HomeImgInfoBean>> getMainHomeImgInfo(@Path("userId") long userId);


    /**
     * 我的页面基本信息
     */
    @GET("login-api/findUserInfo/{userId}")
    Call<BaseResponse<UserBaseInfoBean>> getUserBaseInfo(@Path("userId") long userId);

    /*获取我的页面头像相册信息*/
    @GET("login-api/findUserHeadAlbum/{userId}")
    Call<BaseResponse<UserHeadInfoBean>> getUserHeadInfo(@Path("userId") long userId);

    /**
     * 修改我的页面基本信息
     */
    @PUT("login-api/updateUserInfo/")
    Call<BaseResponse> updatebaseuserinfo(@Body RequestBody params);


    /**
     * 修改用户设备信息
     **/
    @PUT("login-api/updateUserHead/")
    Call<BaseResponse> updateuserhead(@Body RequestBody params);

    //更新相册
    @PUT("login-api/updateUserHeadAlbum/")
    Call<BaseResponse> updateUserHeadInfo(@Body RequestBody params);


    /*修改欢迎封面视频*/
    @PUT("login-api/updateWelcomeVideo/")
    Call<BaseResponse> updatewelcomevideo(@Body RequestBody params);

    /*删除欢迎视频*/
    @GET("login-api/delWelcomeVideo/{userId}")
    Call<BaseResponse> delWelcome(@Path("userId") long userId);

    /*更新用户上次访问时间*/
    @PUT("login-api/updateVisit")
    Call<BaseResponse> updateuservisit(@Body RequestBody params);

    /*更新闰豆封面*/
    @PUT("login-api/updateUserHeadNoteCover/")
    Call<BaseResponse> updatemaincover(@Body RequestBody params);


    /*用户详细基本信息*/
    @GET("login-api/findDetailedUserInfo/{userId}")
    Call<BaseResponse<UserDetailInfoBean>> getUserdetailInfo(@Path("userId") long userId);
    /*修改用户详细基本信息*/
    @PUT("login-api/updateDetailedUserInfo")
    Call<BaseResponse> updatedetailuserinfo(@Body RequestBody params);






    //闰豆门牌号访问我
    @GET("/login-api/walk")
    Call<BaseResponse<UserIdBean>> goWalk();

    //门牌号搬家
    @GET("login-api/houseMoving/{homeNumber}/{targetPassword}/{password}/{houseMoving}")
    Call<BaseResponse> movehouse(@Path("homeNumber") String homeNumber,
                                 @Path("targetPassword") String targetPassword,
                                 @Path("password") String password,
                                 @Path("houseMoving") int houseMoving);

    //更改账号状态
    @PUT("login-api/updateAccountStatus")
    Call<BaseResponse> updateAccountStatus(@Body RequestBody params);
    //更改上次离开时间
    @PUT("login-api/updateAwayTime")
    Call<BaseResponse> updateAway(@Body RequestBody params);


    //搜索友友
    @GET("login-api/fuzzySearchUser/{name}/{beginAge}/{endAge}/{sex}/{province}/{city}/{district}/{studyrank}/{maritalstatus}/{talkToSomeoneStatus}/{chatnteractionStatus}/{page}/{count}")
    Call<BaseResponse<SearchUserResponse>> fuzzySearchUser(@Path("name") String name,
                                                           @Path("beginAge") int beginAge,
                                                           @Path("endAge") int endAge,
                                                           @Path("sex") int sex,
                                                           @Path("province") int province,
                                                           @Path("city") int city,
                                                           @Path("district") int district,
                                                           @Path("studyrank") int studyrank,
                                                           @Path("maritalstatus") int maritalstatus,
                                                           @Path("talkToSomeoneStatus") int talkToSomeoneStatus,
                                                           @Path("chatnteractionStatus") int chatnteractionStatus,

                                                           @Path("page") int page,
                                                           @Path("count") int count
    );

    //精确搜索用户
    @GET("login-api/accurateSearchUser/{searchType}/{param}")
    Call<BaseResponse<UserBaseInfoBean>> accurateSearchUser(@Path("searchType") int searchType, @Path("param") String param);

    //更改托人状态
    @PUT("login-api/updateUserJurisdiction")
    Call<BaseResponse> updateJurisdiction(@Body RequestBody params);

    //查看其他用户托人状态权限
    @GET("login-api/findUserJurisdiction/{userId}")
    Call<BaseResponse<UpdateJurisdictionResponse>> findUserJurisdiction(@Path("userId") long userId);

    //记录账号聊天状态
    @PUT("login-api/updateChatnStatus/")
    Call<BaseResponse> updateChatnStatus(@Body RequestBody params);

    //历史记录列表
    @GET("otherServer-api/findMyRecord/{userId}/{options}/{page}/{count}")
    Call<BaseResponse> getRecordlist(@Path("userId") String userId, @Path("options") int options, @Path("page") int page, @Path("count") int count);

    //删除历史记录
    @DELETE("otherServer-api/delNotepad/{userId}/{infoId}")
    Call<BaseResponse> deleteRecordById(@Path("userId") String userId, @Path("infoId") int infoId);

    //编辑历史记录
    @PUT("otherServer-api/editNotepad")
    Call<BaseResponse> editNotepad(@Body RequestBody params);


    /**
     * Creates a notepad record from the caller-built body. Together with editNotepad (PUT),
     * deleteRecordById (DELETE by user and info id) and the find methods, it covers creating,
     * changing, removing and reading records on otherServer-api. The declared result is the
     * untyped BaseResponse, so no field of the new record comes back typed.
     */
    @POST("otherServer-api/addNotepad")
    Call<BaseResponse> addNotepad(@Body RequestBody params);

    //获取某一天的历史记录
    @GET("otherServer-api/findThisDateRecord/{timeStr}/{option}")
    Call<BaseResponse<List<NoteBookBean>>> findThisDateRecord(@Path("timeStr") String timeStr, @Path("option") int option);

    //获取一个月的历史记录
    @GET("otherServer-api/findByDayInfo/{userId}/{timeStr}/{option}")
    Call<BaseResponse<List<NoteBookBean>>> findByDayInfo(@Path("userId") String userId, @Path("timeStr") String timeStr, @Path("option") int option);

    //查询单个历史记录详情
    @GET("otherServer-api/findByIdInfo/{infoId}")
    Call<BaseResponse<NoteBookBean>> findRecordById(@Path("infoId") int infoId);

    //获取双日历列表
    @GET("otherServer-api/findCalendar/{timeStr}/{option}")
    Call<BaseResponse<AlmancBean>> getAlmanc(@Path("timeStr") String timeStr, @Path("option") int option);

    //获取黄历列表
    @GET("otherServer-api/findAlmanac/{thisYearId}")
    Call<BaseResponse<List<AlmancBean>>> findAlmanac(@Path("thisYearId") String thisYearId);

    //获取传输量
    @GET("otherServer-api/picNumber")
    Call<BaseResponse<PictureNumBean>> picNumber();

    //获取自己的足迹
    @GET("login-api/findFootprintList/{userId}/{isOnlineType}/{findType}/{page}/{count}")
    Call<BaseResponse<MainPageFootprintsResponse>> findFootlist(@Path("userId") long userId,
                                                                @Path("isOnlineType") int isOnlineType,
                                                                @Path("findType") int findType,
                                                                @Path("page") int page,
                                                                @Path("count") int count
    );


    //获取足迹权限
    @GET("login-api/findAuthority")
    Call<BaseResponse<FootMarkPerBean>> foorMarkPermiision();

    //修改足迹权限
    @PUT("login-api/setAffiche")
    Call<BaseResponse> setFootMarkPermiision(@Body RequestBody params);

    //获取临近用户
    @GET("login-api/nearbySearchUser/{sex}/{lat}/{lon}")
    Call<BaseResponse<List<UserBaseInfoBean>>> nearbySearchUser(@Path("sex") int sex, @Path("lat") double lat, @Path("lon") double lon);

    //获取足迹列表
    @GET("login-api/findFootmarkList/{userId}/{footmarkType}/{startTime}/{endTime}/{page}/{count}")
    Call<BaseResponse<FootMarkBean>> findFootmarkList(@Path("userId") String userId,
                                                      @Path("footmarkType") int footmarkType,
                                                      @Path("startTime") String startTime,
                                                      @Path("endTime") String endTime,
                                                      @Path("page") int page,
                                                      @Path("count") int count
    );

    //删除足迹
    @DELETE("login-api/delFootmark/{userId}/{id}")
    Call<BaseResponse> deleteFoorMark(@Path("userId") String userId, @Path("id") String id);


    //获取涂鸦记录列表
    @GET("login-api/findGraffitiChartLogList/{userId}/{page}/{count}")
    Call<BaseResponse<GraffityListResponse>> findGraffitilist(@Path("userId") long userId,
                                                              @Path("page") int page,
                                                              @Path("count") int count
    );

    //更改头像墙开关
    @POST("login-api/addGraffitiHead/")
    Call<BaseResponse> addGraffitiHead(@Body RequestBody params);

    //删除头像墙迹信息
    @DELETE("login-api/deleteGraffitiHead/{userId}")
    Call<BaseResponse> deleteGraffitiHead(@Path("userId") long userId);


    //  获取二维码 信息
    @POST("login-api/createVIPHouseNumber")
    Call<BaseResponse<VIPHouseNumberInfo>> createVIPHouseNumber(@Body RequestBody params);

    //添加某人聊
    @POST("otherServer-api/talkToSomeone/")
    Call<BaseResponse<OrderBackBean>> talkToSomeone(@Body RequestBody params);

    //查询某人聊
    @GET("otherServer-api/findSomeone/{userId}")
    Call<BaseResponse<PourInfoBean>> findSomeone(@Path("userId") long userId);

    //更改某人聊
    @PUT("otherServer-api/changeSomeone/")
    Call<BaseResponse> changeSomeone(@Body RequestBody params);

    //更改某人聊状态
    @PUT("otherServer-api/changeSomeoneState/")
    Call<BaseResponse> changeSomeoneState(@Body RequestBody params);

    //查询某人聊历史记录
    @GET("otherServer-api/findSomeoneHistoryList/{type}/{page}/{count}")
    Call<BaseResponse<List<PourRecordList>>> findSomeoneHistoryList(@Path("type") int type,
                                                                    @Path("page") int page,
                                                                    @Path("count") int count);

    //添加某人聊反馈意见
    @POST("otherServer-api/addFeedback/")
    Call<BaseResponse> addFeedback(@Body RequestBody params);

    //获取某人聊三个推荐人员信息
    @GET("login-api/talkToSomeoneRecommend/{talkToSomeoneStatus}/{chatnteractionStatus}")
    Call<BaseResponse<PouroutRecommendLIstbean>> talkToSomeoneRecommend(@Path("talkToSomeoneStatus") int talkToSomeoneStatus,
                                                                        @Path("chatnteractionStatus") int chatnteractionStatus);

    //添加朋友关注加入黑名单
    @POST("login-api/addFollow")
    Call<BaseResponse> addFollow(@Body RequestBody params);

    //取消关注或加入黑名单
    @DELETE("login-api/delFollow/{userId}/{followUserId}")
    Call<BaseResponse> delFollow(@Path("userId") long userId, @Path("followUserId") long followUserId);

    //查询三个关注的数量
    @GET("login-api/findFollowCounts/{userId}")
    Call<BaseResponse<FollowCounts>> FollowCounts(@Path("userId") long userId);

    //查询是否赠送了才比我
    @GET("otherServer-api/findNewRewardLog/{userId}")
    Call<BaseResponse<IsNewRewardLog>> NewRewardLog(@Path("userId") long userId);

    //添加青鸟上传信息
    @POST("otherServer-api/addLocalTask")
    Call<BaseResponse> commitTask(@Body RequestBody params);
    //获取我的位置信息
    @GET("login-api/findPositionInfo/{userId}")
    Call<BaseResponse<AdressBean>> findPosition(@Path("userId") String userId);

    //删除我的位置信息
    @DELETE("login-api/delPosition")
    Call<BaseResponse> delPosition();


    //查询单日或者日记和相册
    @GET("otherServer-api/findRecord/{findType}/{findTime}")
    //findType：0相册1日记
    Call<BaseResponse<RecordBeab>> findRecord(@Path("findType") int findType, @Path("findTime") String findTime);
    //存在Url 获取天气信息
    @GET
    Call<WeatherBean> getWaeater(@Url String url);
    //存在Url 获取历史天气信息
    @GET
    Call<WeatherHistoryBean> getWaeaterHistory(@Url String url);
    //添加小黄条
    @POST("otherServer-api/addSomeone/")
    Call<BaseResponse> addSomeone(@Body RequestBody params);
//判断相册密码
    @GET("otherServer-api/ckAlbumPass/{id}/{password}")
    Call<BaseResponse> ckAlbumPass(@Path("id") long id, @Path("password") String password);
//用户修改相册
    @PUT("otherServer-api/updateAlbum")
    Call<BaseResponse> updateAlbum(@Body RequestBody params);
    /**
     * Changes an album password through a PUT body, whereas ckAlbumPass and findAlbumPic carry the
     * password as a path segment of a GET. The caller assembles every field of the body, and
     * Retrofit sends it unchanged.
     */
    @PUT("otherServer-api/modifyAlbumPwd")
    Call<BaseResponse> modifyAlbumPwd(@Body RequestBody params);
//获取相册封面照片 列表
    @GET("otherServer-api/findAlbumList/{userId}/{roomType}/{name}/{page}/{count}")
    Call<BaseResponse<List<GalleryBean>>> findAlbumList(@Path("userId") String userId, @Path("roomType") int roomType, @Path("name") String name, @Path("page") int page, @Path("count") int count);
  //获取相册内图片列表
    @GET("otherServer-api/findAlbumPic/{userId}/{albumId}/{name}/{password}/{page}/{count}")
    Call<BaseResponse<AlbumPicDetail>> findAlbumPic(@Path("userId") String userId, @Path("albumId") long albumId, @Path("name") String name, @Path("password") String password
            , @Path("page") int page, @Path("count") int count);

    //删除相册
    @DELETE("otherServer-api/delAlbum/{userId}/{id}")
    Call<BaseResponse> delAlbum(@Path("userId") String userId, @Path("id") int id);
    //加入相册
    @POST("otherServer-api/addAlbum")
    Call<BaseResponse> addAlbum(@Body RequestBody params);
//删除图铺下想
    @DELETE("otherServer-api/delPic/{userId}/{ids}")
    Call<BaseResponse> delPic(@Path("userId") long userId, @Path("ids") String ids);
  //删除相册中的图片 多张
    @DELETE("otherServer-api/delAlbumPic/{userId}/{albumId}/{ids}")
    Call<BaseResponse> delAlbumPic(@Path("userId") String userId, @Path("albumId") String albumId, @Path("ids") String ids);
 //添加照片到相册
    @PUT("otherServer-api/updatePic")
    Call<BaseResponse> updatePic(@Body RequestBody params);
//获取相册没有相册图片的列表
    @GET("otherServer-api/findPicList/{albumId}/{type}/{userId}/{date}/{page}/{count}")
    Call<BaseResponse<ToTimeSavePicList>> findPicList(@Path("albumId") long albumId, @Path("type") int type, @Path("userId") long userId, @Path("date") int date, @Path("page") int page, @Path("count") int count);
//获取相册内照片日期
  @GET("otherServer-api/findPicDate/{albumId}/{findType}/{startTime}")
  Call<BaseResponse<RecordBeab>> findPicDate(@Path("albumId") long albumId,@Path("findType") int findType,@Path("startTime") String startTime);


//青鸟工头开工
    @PUT("login-api/updatePosition")
    Call<BaseResponse> updatePosition(@Body RequestBody params);

//    首页忙闲数量查询
    @GET("otherServer-api/findOpinionList/{opinionType}/{sort}/{page}/{count}")
    Call<BaseResponse<OpinionInfoBean>> findOpinionList(@Path("opinionType") int opinionType, @Path("sort") int sort, @Path("page") int page, @Path("count") int count);

    //法律查询
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<hourlyauditBean>> findLawyerAuditList(@Path("type") int type,@Path("auditType") int auditType,@Path("lat") double lat,@Path("lon") double lon,@Path("page") int page,@Path("count") int count);
//    查询成为工头任务
    @GET("otherServer-api/findTaskList/{userId}/{taskType}/{page}/{count}")
    Call<BaseResponse<List<TaskBean>>> getTaskList(@Path("userId") String userId, @Path("taskType") String taskType, @Path("page") int page, @Path("count") int count);

//    领取任务
    @GET("otherServer-api/updateTaskState/{userId}/{taskType}/{sortTask}")
    Call<BaseResponse> getPirze(@Path("userId") String userId,@Path("taskType")int taskType,@Path("sortTask") int sortTask);
//    查询小时工
    @GET("otherServer-api/findWasherList/{watchVideos}/{sortType}/{name}/{sex}/{age}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HwWorkerBean>>> findWasherList(@Path("watchVideos") int watchVideos,
                                                          @Path("sortType") int sortType,
                                                          @Path("name") String name,
                                                          @Path("sex") int sex, @Path("age") int age,
                                                          @Path("province") int province,
                                                          @Path("city") int city,@Path("district") int district,
                                                          @Path("lat") double lat,@Path("lon") double lon,
                                                          @Path("page") int page,@Path("count") int count);
//    查询青鸟工头
    @GET("otherServer-api/findArderList/{watchVideos}/{sortType}/{name}/{sex}/{age}/{province}/{city}/{district}/{type}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HwWorkerBean>>> findArderList(@Path("watchVideos") int  watchVideos,
                                                   @Path("sortType") int sortType,
                                                   @Path("name") String name,
                                                   @Path("sex") int sex,
                                                   @Path("age") int age,
                                                   @Path("province") int province,
                                                   @Path("city") int city,
                                                   @Path("district") int district,
                                                   @Path("type") int type,
                                                   @Path("lat") double lat, @Path("lon") double lon,
                                                   @Path("page") int page, @Path("count") int count);
//    添加照片
    @POST("otherServer-api/uploadPic")
    Call<BaseResponse> uploadPic(@Body RequestBody params);
//    查询邋遢辩别时间配置
    @GET("otherServer-api/findHolidayOvertime/{year}")
    Call<BaseResponse<HolidayBean>> getholidayByYear(@Path("year") long year);
//    删除相册封面
    @PUT("otherServer-api/updateAlbumCover")
    Call<BaseResponse> updateAlbumCover(@Body RequestBody params);
//    添加常量大V
    @POST("otherServer-api/addBigVExamine")
    Call<BaseResponse> addBigVExamine(@Body RequestBody params);
//    查询常量大V状态
    @GET("otherServer-api/findBigVExamine/{userId}")
    Call<BaseResponse<BigVExamineList>> findBigVExamine(@Path("userId") long userId);
    //更改常量大V状态
    @PUT("otherServer-api/changeBigVExamineState")
    Call<BaseResponse> changeBigVExamineState(@Body RequestBody params);
    //获取常量大v信息集合
    @GET("otherServer-api/findBigVExamineList/{page}/{count}")
    Call<BaseResponse<List<BigVExamineList>>> findBigVExamineList(@Path("page") int page, @Path("count") int count);

    //更改管理员状态
    @GET("login-api/adminiSetUp/{type}/{status}")
    Call<BaseResponse> adminiSetUp(@Path("type") int type,@Path("status") int status);
}
