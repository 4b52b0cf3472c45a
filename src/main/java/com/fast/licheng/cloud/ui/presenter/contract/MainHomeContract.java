/*
 * Wraps the backend's home-page, profile, search, follow, graffiti, footprint, notebook, album,
 * weather, VIP-review, talk-room and worker-list endpoints as thin asynchronous Retrofit calls.
 * Every method except the two weather lookups gets a MainHome_Interface proxy from the shared
 * Retrofit that RetrofitHelper.getInsdance() returns, either inline or through getApi(). It builds
 * one Call from its arguments and enqueues it, so results reach the caller's callback rather than
 * being returned. The class has no fields, so calls share no state here beyond that shared
 * Retrofit and need no particular order. Methods that take a JSONObject first turn it into a
 * request body through a helper, and the nested view interfaces only declare result hooks that
 * nothing in this class calls.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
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
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.gson.CustomGsonConverterFactory;
import com.fast.licheng.cloud.http.method.FollowCounts;
import com.fast.licheng.cloud.http.method.MainHome_Interface;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Holds no fields, so one instance can be shared, or a new one made per screen, with the same
 * behaviour.
 */
public class MainHomeContract {
    /**
     * Hooks for the main home screen: userinfo takes the MyHomeZhuyeBaseInfoResponse type that
     * getMainHomeUserInfo fetches, and homeimginfo takes the HomeImgInfoBean that getHomeImgInfo
     * fetches; the four no-argument methods carry no data.
     */
    public interface MainUserView {
        void userinfo(MyHomeZhuyeBaseInfoResponse basefooter);

        void homeimginfo(HomeImgInfoBean homheimg);

        void upmainimgcover();

        void upwelcomevideos();

        void showNewUserRedp();

        void showNewVideo();
    }

    /**
     * Declares only userinfo, with the same signature as MainUserView.userinfo, so a class
     * implementing both interfaces writes one method that serves both.
     */
    public interface MainUserView2 {
        void userinfo(MyHomeZhuyeBaseInfoResponse basefooter);

    }

    /**
     * Its baseuserinfo matches BaseUserView.baseuserinfo exactly, so an implementer of both
     * contracts writes one shared method.
     */
    public interface BaseUserInfoView {
        void baseuserinfo(UserBaseInfoBean baseuserinfo);
    }

    /**
     * onFind here takes a SearchUserResponse, the payload of fuzzySearchUser, while
     * FindUserView.onFind takes a UserBaseInfoBean; a class implementing both must write two
     * overloads.
     */
    public interface SearchUserView {
        void onFind(SearchUserResponse searchUserResponse);
    }

    /**
     * Groups the three profile reads, matching the beans delivered by getUsersBaseInfo,
     * getUsersheadInfo and getUsersdetailInfo, plus delegraffiti, whose signature is the same as
     * delegraffitiView.delegraffiti.
     */
    public interface BaseUserView {
        void baseuserinfo(UserBaseInfoBean baseuserinfo);

        void headuserinfo(UserHeadInfoBean headuserinfo);

        void detailuserinfo(UserDetailInfoBean detailuserinfo);

        void delegraffiti();
    }

    /**
     * This and the other no-argument hooks below take no data, which fits the request methods
     * whose callbacks use a bare BaseResponse with no payload type.
     */
    public interface upUserBaseView {
        void upbaseinfoInterface();

    }

    public interface upUserHeadView {
        void upheadInterface();

    }

    public interface upDetailinfoView {
        void updetailInterface();
    }

    /**
     * Receives a single UserBaseInfoBean, the payload type that accurateSearchUser requests.
     */
    public interface FindUserView {
        void onFind(UserBaseInfoBean baseuserinfo);
    }

    /**
     * Takes the UpdateJurisdictionResponse that getUserJurisdiction fetches; upjurisdictionView
     * just below is the data-free hook for UpJurisdiction.
     */
    public interface jurisdictionView {
        void jurisdiction(UpdateJurisdictionResponse jurisdiction);
    }

    public interface upjurisdictionView {
        void updatejurisdiction();
    }

    public interface addgraffitiView {
        void addgraffiti();
    }

    public interface delegraffitiView {
        void delegraffiti();
    }

    /**
     * Expects the list of GraffityListResponse.Graffitybean already unwrapped, while
     * getGraffitilist delivers the whole BaseResponse of GraffityListResponse, so the list has to
     * be taken out of that response before this is called.
     */
    public interface FindGraffitiView {
        void findgraffiti(List<GraffityListResponse.Graffitybean> graffitiList);
    }

    public interface upUservisit {
        void upuservisitInterface();

    }

    /**
     * Like FindGraffitiView, it takes the inner list, here of MainPageFootprintsResponse entries,
     * not the BaseResponse that getfootslist delivers.
     */
    public interface FindfootView {
        void findfoot(List<MainPageFootprintsResponse.MainPageFootprintsResponseList> list);
    }

    public interface updatePosView {
        void updatePos();
    }

    public interface updatenineHeadView {
        void updatenineHead();
    }

    public interface addFeedView {
        void addFeedInterface();
    }

    public interface movehouseView {
        void movehouseInterface();
    }

    /**
     * Receives the FollowCounts payload that countFollow requests.
     */
    public interface followcountView {
        void followcount(FollowCounts call);
    }

    public interface AddFollowView {
        void AddFollowInterface();
    }

    public interface deleFollowView {
        void deleFollowInterface();
    }

    public interface deleWelVideoView {
        void deleWelVideoInterface();
    }

    /**
     * 获取主页的每个信息
     */
    public void getMainHomeUserInfo(long userId, BaseCallBack<BaseResponse<MyHomeZhuyeBaseInfoResponse>> maininfo) {
        // A fresh proxy and Call are built on every invocation; a Retrofit Call can be enqueued
        // only once, so keeping one Call in a field and reusing it would throw on the second use.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<MyHomeZhuyeBaseInfoResponse>> data = api.getMainHomeUserInfo(userId);
        // enqueue returns at once; the reply, or a network or parsing failure, arrives later
        // through maininfo, which must be a retrofit2 Callback for this exact response type.
        data.enqueue(maininfo);
    }

    /**
     * Same pattern as getMainHomeUserInfo, but the userId goes to getMainHomeImgInfo and the
     * payload is HomeImgInfoBean.
     */
    public void getHomeImgInfo(long userId, BaseCallBack<BaseResponse<HomeImgInfoBean>> mainimginfo) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<HomeImgInfoBean>> data = api.getMainHomeImgInfo(userId);
        data.enqueue(mainimginfo);
    }

    // 获取基本信息
    public void getUsersBaseInfo(long userId, BaseCallBack<BaseResponse<UserBaseInfoBean>> baseinfo) {
        // The userId goes unchanged to getUserBaseInfo; UserBaseInfoBean is the type both
        // BaseUserInfoView and BaseUserView consume.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<UserBaseInfoBean>> data = api.getUserBaseInfo(userId);
        data.request().url();
        data.request().headers();
        data.enqueue(baseinfo);
    }

    // 获取用户的头像背景信息
    public void getUsersheadInfo(long userId, BaseCallBack<BaseResponse<UserHeadInfoBean>> headinfo) {
        // Reads the head and background data that updateUsershead below writes.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<UserHeadInfoBean>> data = api.getUserHeadInfo(userId);
        data.enqueue(headinfo);
    }

    // 更新用户的头像以及对应的背景
    public void updateUsershead(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // The JSONObject becomes the request body through OkhttpHelper.getRequestBody before the
        // Call is built; the other JSON writes that use OkhttpHelper follow the same step.
        Call<BaseResponse> data = api.updateUserHeadInfo(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 获取用户的用户具体信息
    public void getUsersdetailInfo(long userId, BaseCallBack<BaseResponse<UserDetailInfoBean>> maininfo) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Delivers UserDetailInfoBean, the type BaseUserView.detailuserinfo takes.
        Call<BaseResponse<UserDetailInfoBean>> data = api.getUserdetailInfo(userId);
        data.enqueue(maininfo);
    }

    // 更新用户的欢迎视频
    public void UpdateWelcomeVideo(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // The callback is typed with the raw BaseResponse, so no payload class is decoded for this
        // write.
        Call<BaseResponse> data = api.updatewelcomevideo(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    //更新用户的的封面
    public void UpMainPagerCover(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Cover update with a JSON body, reported through a bare BaseResponse like the
        // welcome-video update above.
        Call<BaseResponse> data = api.updatemaincover(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 删除欢迎视频
    public void deleWelVideo(long userId, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Deletion is keyed only by userId, passed to delWelcome; no JSON body is built.
        Call<BaseResponse> data = api.delWelcome(userId);
        data.enqueue(response);
    }

    // 更新删除头像的背景
    public void UpUserHead(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Calls updateuserhead, a different interface method from the updateUserHeadInfo used by
        // updateUsershead, although both take a JSON body and report through a bare BaseResponse.
        Call<BaseResponse> data = api.updateuserhead(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 修改用户基本信息
    public void upBaseuserinfo(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Base-info write; the matching read is getUsersBaseInfo.
        Call<BaseResponse> data = api.updatebaseuserinfo(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 更新用户具体信息
    public void upDetailuserinfo(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Detail-info write; the matching read is getUsersdetailInfo.
        Call<BaseResponse> data = api.updatedetailuserinfo(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 精确查找用户
    public void accurateSearchUser(int type, String str, BaseCallBack<BaseResponse<UserBaseInfoBean>> callBack) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // type and str are passed through in that order, and the reply is one UserBaseInfoBean
        // rather than a list.
        Call<BaseResponse<UserBaseInfoBean>> data = api.accurateSearchUser(type, str);
        data.enqueue(callBack);
    }

    // 模糊查找用户
    public void fuzzySearchUser(String name, int beginAge, int endAge, int sex, int province, int city, int district
            , int studyrank, int maritalstatus, int talkToSomeoneStatus, int chatnteractionStatus
            , int page, int count, BaseCallBack<BaseResponse<SearchUserResponse>> callBack) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // All thirteen filters reach the interface in the order declared here, so a call with page
        // 1 and count 20 sends those as its last two values. Most are ints, so swapping two still
        // compiles, and the order has to match MainHome_Interface.fuzzySearchUser exactly.
        Call<BaseResponse<SearchUserResponse>> data = api.fuzzySearchUser(name, beginAge, endAge, sex, province, city, district
                , studyrank, maritalstatus, talkToSomeoneStatus, chatnteractionStatus
                , page, count);
        data.enqueue(callBack);
    }

    // 去散步查找用户
    public void goWalk(BaseCallBack<BaseResponse<UserIdBean>> baseResponseBaseCallBack) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Sends no arguments and gets back only a UserIdBean.
        Call<BaseResponse<UserIdBean>> data = api.goWalk();
        data.enqueue(baseResponseBaseCallBack);
    }

    // 查找附近用户
    public void nearbySearchUser(int sex, double lat, double lon, BaseCallBack<BaseResponse<List<UserBaseInfoBean>>> baseResponseBaseCallBack) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // The reply is a plain List of UserBaseInfoBean inside BaseResponse; no page or count is
        // sent.
        Call<BaseResponse<List<UserBaseInfoBean>>> data = api.nearbySearchUser(sex, lon, lat);
        data.enqueue(baseResponseBaseCallBack);
    }

    // 查询用户权限
    public void getUserJurisdiction(long userId, BaseCallBack<BaseResponse<UpdateJurisdictionResponse>> info) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Permission read keyed by userId; UpJurisdiction below is the matching write.
        Call<BaseResponse<UpdateJurisdictionResponse>> data = api.findUserJurisdiction(userId);
        data.enqueue(info);
    }

    // 更新用户权限
    public void UpJurisdiction(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Permission write with a JSON body and a bare BaseResponse reply.
        Call<BaseResponse> data = api.updateJurisdiction(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 添加涂鸦
    public void addHeadGraffiti(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Adds graffiti from a JSON body; deleteHeadGraffiti below removes by userId alone.
        Call<BaseResponse> data = api.addGraffitiHead(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 删除涂鸦
    public void deleteHeadGraffiti(long userId, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Only the userId is sent, so nothing here selects a single graffiti entry.
        Call<BaseResponse> data = api.deleteGraffitiHead(userId);
        data.enqueue(response);
    }

    // 获取涂鸦列表
    public void getGraffitilist(long userId, int page, int count, BaseCallBack<BaseResponse<GraffityListResponse>> info) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Arguments keep their order, so getGraffitilist(42, 1, 20, cb) sends userId 42, page 1
        // and count 20 to findGraffitilist and hands the paged GraffityListResponse to cb.
        Call<BaseResponse<GraffityListResponse>> data = api.findGraffitilist(userId, page, count);
        data.enqueue(info);
    }

    // 添加主页浏览记录
    public void updateUservisit(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Records a home-page visit from a JSON body; the reply carries no typed payload.
        Call<BaseResponse> data = api.updateuservisit(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 查看任务列表
    public void getTaskList(String userId, String type, int page, int count, BaseCallBack<BaseResponse<List<TaskBean>>> callBack) {
        // Uses getApi() instead of an inline create; here userId and type are Strings, unlike the
        // long ids of the methods above.
        getApi().getTaskList(userId, type, page, count).enqueue(callBack);
    }

    public void getPtize(String userId, int taskType, int sortTask, BaseCallBack<BaseResponse> callBack) {
        // Hands userId, taskType and sortTask to getPirze; the reply is a bare BaseResponse.
        getApi().getPirze(userId, taskType, sortTask).enqueue(callBack);

    }

    public void commitTask(JSONObject jsonObject, BaseCallBack<BaseResponse> callBack) {
        // Unlike the writes above, the body comes from RetrofitHelper.getRequestBody rather than
        // OkhttpHelper.getRequestBody; createNotePad and changeRecord use the same helper.
        getApi().commitTask(RetrofitHelper.getRequestBody(jsonObject)).enqueue(callBack);
    }

    /**
     * Builds a new proxy on every call rather than keeping one; Retrofit caches its parsed method
     * annotations itself, so the repeated create mostly costs the proxy.
     */
    public MainHome_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
    }

    // 查看他人的足迹列表
    public void getfootslist(long userId, int isOnlineType, int findType, int page, int count, BaseCallBack<BaseResponse<MainPageFootprintsResponse>> info) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // isOnlineType, findType, page and count are forwarded as given; this class checks none of
        // the ints.
        Call<BaseResponse<MainPageFootprintsResponse>> data = api.findFootlist(userId, isOnlineType, findType, page, count);
        data.enqueue(info);
    }

    //　查看足迹内容列表
    public void getFootMarkList(String userId, int footmarkType, String startTime, String endTime, int page, int count, BaseCallBack<BaseResponse<FootMarkBean>> call) {
        // startTime and endTime are Strings passed unparsed, so their format is whatever
        // findFootmarkList's endpoint accepts.
        getApi().findFootmarkList(userId, footmarkType, startTime, endTime, page, count).enqueue(call);
    }

    // 删除足迹内容
    public void deleteFootMark(String userId, String id, BaseCallBack<BaseResponse> call) {
        // Forwards to deleteFoorMark with both the user id and the entry id as Strings.
        getApi().deleteFoorMark(userId, id).enqueue(call);
    }

    // 查看足迹权限设置
    public void foorMarkPermiision(BaseCallBack<BaseResponse<FootMarkPerBean>> call) {
        // Takes no arguments; the FootMarkPerBean reply is the setting that setfoorMarkPermiision
        // writes.
        getApi().foorMarkPermiision().enqueue(call);
    }

    // 设置足迹权限
    public void setfoorMarkPermiision(JSONObject jsonObject, BaseCallBack<BaseResponse> call) {
        // Permission write through a JSON body built by OkhttpHelper.
        getApi().setFootMarkPermiision(OkhttpHelper.getRequestBody(jsonObject)).enqueue(call);
    }

    //  查询某年度放假日历
    public void getHoliday(long year, BaseCallBack<BaseResponse<HolidayBean>> callBack) {
        // The year is a long here, while findAlmanac below takes its year as a String.
        getApi().getholidayByYear(year).enqueue(callBack);
    }

    //  查询某日期的老黄历
    public void getAlmanc(String timeStr, int option, BaseCallBack<BaseResponse<AlmancBean>> back) {
        // Sends timeStr and option and gets back one AlmancBean for that date.
        getApi().getAlmanc(timeStr, option).enqueue(back);
    }

    //  查询某一年的老黄历
    public void findAlmanac(String year, BaseCallBack<BaseResponse<List<AlmancBean>>> back) {
        // Returns a List of AlmancBean for the given year rather than a single entry.
        getApi().findAlmanac(year).enqueue(back);
    }

    // 创建记录
    public void createNotePad(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        // Creates a note through addNotepad, with the body from RetrofitHelper.getRequestBody.
        getApi().addNotepad(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    // 查询某一天的记录
    public void getRecordByDay(String userId, String time, int type, BaseCallBack<BaseResponse<List<NoteBookBean>>> back) {
        // Needs an explicit userId; findThisDateRecord below sends only time and type.
        getApi().findByDayInfo(userId, time, type).enqueue(back);
    }

    // 查询某一天的记录
    public void findThisDateRecord(String time, int type, BaseCallBack<BaseResponse<List<NoteBookBean>>> back) {
        // Same reply type as getRecordByDay, a List of NoteBookBean, but with no userId argument.
        getApi().findThisDateRecord(time, type).enqueue(back);
    }

    // 查询某一天的记录
    public void findRecord(int type, String time, BaseCallBack<BaseResponse<RecordBeab>> back) {
        // Parameters are type first, then time, the reverse of findThisDateRecord, and the reply
        // is a single RecordBeab instead of a list.
        getApi().findRecord(type, time).enqueue(back);
    }

    // 查询记录详情
    public void findRecordById(int id, BaseCallBack<BaseResponse<NoteBookBean>> back) {
        // Fetches one NoteBookBean by its int id.
        getApi().findRecordById(id).enqueue(back);
    }

    // 编辑日记
    public void changeRecord(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        // Edits go to editNotepad with the body from RetrofitHelper.getRequestBody, matching
        // createNotePad.
        getApi().editNotepad(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //删除记录
    public void deleteRecordById(String userId, int id, BaseCallBack<BaseResponse> back) {
        // Sends userId and the int id; the outcome is read only from the bare BaseResponse.
        getApi().deleteRecordById(userId, id).enqueue(back);
    }

    public void getWeather(String url, Callback<WeatherBean> callback) {
        // Builds a separate Retrofit on every call instead of using RetrofitHelper, so whatever
        // the shared instance configures does not apply here, and CustomGsonConverterFactory
        // decodes the reply.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.k780.com/?app=weather.today")
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        // The same MainHome_Interface type is created against this one-off Retrofit, and only
        // getWaeater is called on it.
        MainHome_Interface weatherInterface = retrofit.create(MainHome_Interface.class);
        // 查询天气情况
        Call<WeatherBean> call = weatherInterface.getWaeater(url);
        // The callback is a plain retrofit2 Callback of WeatherBean, not a BaseCallBack, because
        // this reply is not wrapped in BaseResponse.
        call.enqueue(callback);
    }

    // 获取历史天气
    public void getWeatherHistory(String url, Callback<WeatherHistoryBean> callback) {
        // Mirrors getWeather with its own fixed base URL and getWaeaterHistory, again building a
        // new Retrofit per call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.k780.com/?app=weather.history")
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        MainHome_Interface weatherInterface = retrofit.create(MainHome_Interface.class);
        // 查询历史天气情况
        Call<WeatherHistoryBean> call = weatherInterface.getWaeaterHistory(url);
        // As with getWeather, the callback receives the bare WeatherHistoryBean.
        call.enqueue(callback);
    }

    // 离开状态更新
    public void updateAwayTime(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Away-status update through a JSON body; the reply carries no typed payload.
        Call<BaseResponse> data = api.updateAway(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 用户留言
    public void addFeed(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Sends the feedback as a JSON body through addFeedback.
        Call<BaseResponse> data = api.addFeedback(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 用户搬家
    public void MovingHouse(String homeNumber, String targetPassword, String password, int houseMoving, BaseCallBack<BaseResponse> callBack) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // homeNumber, targetPassword, password and houseMoving go to movehouse as separate
        // arguments in that order with no JSON body; the two password Strings sit side by side, so
        // swapping them still compiles.
        Call<BaseResponse> data = api.movehouse(homeNumber, targetPassword, password, houseMoving);
        data.enqueue(callBack);
    }

    /**
     * 关注与粉丝
     */
    // 添加关注
    public void addAttention(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Adding a follow uses a JSON body, while deleteFollow below sends two ids directly.
        Call<BaseResponse> data = api.addFollow(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    //　删除关注信息
    public void deleteFollow(long userId, long followUserId, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Both ids are passed as longs, userId then followUserId, to delFollow; no JSON body is
        // built.
        Call<BaseResponse> data = api.delFollow(userId, followUserId);
        data.enqueue(response);
    }

    // 统计关注数量
    public void countFollow(long userId, BaseCallBack<BaseResponse<FollowCounts>> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // The FollowCounts payload is the type followcountView.followcount receives.
        Call<BaseResponse<FollowCounts>> data = api.FollowCounts(userId);
        data.enqueue(response);
    }

    // 更新位置信息
    public void updatePos(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Position write with a JSON body; findPosition reads it back and delPosition removes it.
        Call<BaseResponse> data = api.updatePosition(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 查询位置信息
    public void findPosition(String userId, BaseCallBack<BaseResponse<AdressBean>> back) {
        // Reads the stored position for a String userId into an AdressBean.
        getApi().findPosition(userId).enqueue(back);
    }

    // 获取照片数量
    public void getImageCount(BaseCallBack<BaseResponse<PictureNumBean>> callBack) {
        // Takes no arguments and returns a PictureNumBean.
        getApi().picNumber().enqueue(callBack);
    }

    // 分页获取相册信息
    public void findAlbumList(String userId, int type, String name, int page, int count,
                              BaseCallBack<BaseResponse<List<GalleryBean>>> callBack) {
        // userId, type, name, page and count are forwarded in that order, and the reply is a List
        // of GalleryBean.
        getApi().findAlbumList(userId, type, name, page, count).enqueue(callBack);
    }

    // 删除相册
    public void delAlbum(String userId, int id,
                         BaseCallBack<BaseResponse> back) {
        // Album deletion by String userId and int album id, with no body.
        getApi().delAlbum(userId, id).enqueue(back);
    }

    // 验证相册密码
    public void ckAlbumPass(long id, String psw,
                            BaseCallBack<BaseResponse> back) {
        // id and psw are passed as separate arguments; whether they match can be read only from
        // the bare BaseResponse.
        getApi().ckAlbumPass(id, psw).enqueue(back);
    }

    // 修改相册密码
    public void modifyAlbumPwd(JSONObject object, BaseCallBack<BaseResponse> back) {
        // Password change goes through a JSON body rather than separate arguments as in
        // ckAlbumPass.
        getApi().modifyAlbumPwd(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    // 添加相册
    public void addAlbum(JSONObject object, BaseCallBack<BaseResponse> back) {
        // Album creation through a JSON body built by OkhttpHelper.
        getApi().addAlbum(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    // 修改相册
    public void updateAlbum(JSONObject object, BaseCallBack<BaseResponse> back
    ) {
        // Album edit through a JSON body; the reply carries no typed payload.
        getApi().updateAlbum(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    // 删除专辑照片
    public void delAbumPic(String userId, String blumId, String ids
            , BaseCallBack<BaseResponse> back) {
        // ids is one String passed unchanged to delAlbumPic; this method does not split or join
        // ids.
        getApi().delAlbumPic(userId, blumId, ids).enqueue(back);
    }

    // 删除照片集照片
    public void deltimePic(long userId, String ids
            , BaseCallBack<BaseResponse> back) {
        // Like delAbumPic, but with a long userId and no album id, calling delPic.
        getApi().delPic(userId, ids).enqueue(back);
    }


    // 查询照片集详细分页信息
    public void findtimePicList(long albumId, int type, long userId, int date, int page, int count
            , BaseCallBack<BaseResponse<ToTimeSavePicList>> back) {
        // Six values go to findPicList in the order albumId, type, userId, date, page, count; date
        // is an int, unlike the String times used elsewhere.
        getApi().findPicList(albumId, type, userId, date, page, count).enqueue(back);
    }

    //  获取用户照片集的年月
    public void getPicDate(long albumId, int type, String time
            , BaseCallBack<BaseResponse<RecordBeab>> back) {
        // Returns the same RecordBeab type as findRecord, this time for a photo collection's
        // dates.
        getApi().findPicDate(albumId, type, time).enqueue(back);
    }

    public void updateAlbumCover(JSONObject object, BaseCallBack<BaseResponse> back) {
        // Cover change through a JSON body built by OkhttpHelper.
        getApi().updateAlbumCover(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    public void findAlbumPic(String userId, long albumId, String name, String password, int page, int count
            , BaseCallBack<BaseResponse<AlbumPicDetail>> back) {
        // The album password travels as a plain argument alongside the paging values, and the
        // reply is an AlbumPicDetail.
        getApi().findAlbumPic(userId, albumId, name, password, page, count).enqueue(back);
    }

    public void uploadPic(JSONObject object, BaseCallBack<BaseResponse> back) {
        // Upload metadata is sent as a JSON body; no file bytes are handled here.
        getApi().uploadPic(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    public void updatePic(JSONObject object, BaseCallBack<BaseResponse> back) {
        // Photo edit through a JSON body; the reply is a bare BaseResponse.
        getApi().updatePic(OkhttpHelper.getRequestBody(object)).enqueue(back);
    }

    // 删除位置信息
    public void delPosition(BaseCallBack<BaseResponse> back) {
        // Takes no arguments, so the request says nothing about which user it applies to.
        getApi().delPosition().enqueue(back);
    }


    // 是否查找过用户奖励用户信息
    public void getIsNewRewardLog(long userId, BaseCallBack<BaseResponse<IsNewRewardLog>> maininfo) {
        // Keyed by userId; the IsNewRewardLog reply is decoded as a typed payload.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<IsNewRewardLog>> data = api.NewRewardLog(userId);
        data.enqueue(maininfo);
    }


    // 添加VIP审核
    public void addVExamine(JSONObject object, BaseCallBack<BaseResponse> response) {
        // VIP review submission through a JSON body built by OkhttpHelper.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse> data = api.addBigVExamine(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 改变VIP用户审核状态
    public void changeVExamineState(JSONObject object, BaseCallBack<BaseResponse> response) {
        // State change for a review entry, also sent as a JSON body.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse> data = api.changeBigVExamineState(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 查询VIP审核记录
    public void findVExamineList(int page, int count, BaseCallBack<BaseResponse<List<BigVExamineList>>> back) {
        // Paged list of BigVExamineList entries; findVExamine below returns a single one for a
        // userId.
        getApi().findBigVExamineList(page, count).enqueue(back);
    }

    // 查询VIP审核是否通过
    public void findVExamine(long userId, BaseCallBack<BaseResponse<BigVExamineList>> maininfo) {
        // Returns one BigVExamineList rather than the list findVExamineList fetches.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<BigVExamineList>> data = api.findBigVExamine(userId);
        data.enqueue(maininfo);
    }

    // 管理员设置
    public void changeadminiSetUp(int type, int status, BaseCallBack<BaseResponse> maininfo) {
        // type and status go to adminiSetUp as separate ints with no body.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse> data = api.adminiSetUp(type, status);
        data.enqueue(maininfo);
    }

    // 创建VIP房号
    public void addVIPHouseNumber(JSONObject object, BaseCallBack<BaseResponse<VIPHouseNumberInfo>> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // One of the few writes with a typed reply: the callback receives a VIPHouseNumberInfo.
        Call<BaseResponse<VIPHouseNumberInfo>> data = api.createVIPHouseNumber(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }


    // 修改账号状态
    public void updateStatusAccount(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Account-status change through a JSON body; the reply carries no typed payload.
        Call<BaseResponse> data = api.updateAccountStatus(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 倾诉大厅列表
    public void gettalkToSomeoneRecommend(int talkToSomeoneStatus, int chatnteractionStatus, BaseCallBack<BaseResponse<PouroutRecommendLIstbean>> maininfo) {
        // The two status ints are the same filters that fuzzySearchUser also forwards; the reply
        // is a PouroutRecommendLIstbean.
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        Call<BaseResponse<PouroutRecommendLIstbean>> data = api.talkToSomeoneRecommend(talkToSomeoneStatus, chatnteractionStatus);
        data.enqueue(maininfo);
    }

    //  查询自己创建的倾诉长列表
    public void findPourRecordList(int type, int page, int count, BaseCallBack<BaseResponse<List<PourRecordList>>> back) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // type, page and count go to findSomeoneHistoryList, and the reply is a List of
        // PourRecordList.
        Call<BaseResponse<List<PourRecordList>>> data = api.findSomeoneHistoryList(type, page, count);
        data.enqueue(back);
    }

    // 更改倾诉长列表的状态
    public void changePourState(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // State change sent as a JSON body to changeSomeoneState.
        Call<BaseResponse> data = api.changeSomeoneState(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 添加倾诉长
    public void addPour(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Creation sent as a JSON body to addSomeone.
        Call<BaseResponse> data = api.addSomeone(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 修改聊天长和精准状态
    public void changePoursetState(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Calls changeSomeone, a different interface method from the changeSomeoneState used by
        // changePourState.
        Call<BaseResponse> data = api.changeSomeone(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 查询倾诉长信息
    public void findSomeoneinfo(long userId, BaseCallBack<BaseResponse<PourInfoBean>> maininfo) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Keyed by userId; the reply is a PourInfoBean.
        Call<BaseResponse<PourInfoBean>> data = api.findSomeone(userId);
        data.enqueue(maininfo);
    }


    // 创建咨询订单
    public void addtalkToSomeone(JSONObject object, BaseCallBack<BaseResponse<OrderBackBean>> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Order creation with a typed reply: the callback receives an OrderBackBean.
        Call<BaseResponse<OrderBackBean>> data = api.talkToSomeone(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 更改用户状态
    public void changeInterState(JSONObject object, BaseCallBack<BaseResponse> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Status change sent as a JSON body to updateChatnStatus.
        Call<BaseResponse> data = api.updateChatnStatus(OkhttpHelper.getRequestBody(object));
        data.enqueue(response);
    }

    // 获取意见反馈列表
    public void getFoodbackList(int opinionType, int sort, int page, int count, BaseCallBack<BaseResponse<OpinionInfoBean>> call) {
        // opinionType, sort, page and count are forwarded as given, and the reply is an
        // OpinionInfoBean.
        getApi().findOpinionList(opinionType, sort, page, count).enqueue(call);
    }

    // 查询打工者的列表
    public void findArderList(int watchVideos, int sortType, String name, int sex, int age, int province, int
            city, int district, int type, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<List<HwWorkerBean>>> callBack) {
        // Thirteen values reach findArderList in this order, including type between district and
        // lat; findWasherList below takes the same list without type.
        getApi().findArderList(watchVideos, sortType, name, sex, age, province, city,
                district, type, lat, lon, page, count).enqueue(callBack);
    }

    // 查询审核列表
    public void hourlyAuditTypeList(int type, int auditType, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<hourlyauditBean>> response) {
        MainHome_Interface api = RetrofitHelper.getInsdance().getRetrofit().create(MainHome_Interface.class);
        // Despite its own name, this calls findLawyerAuditList, passing type, auditType, the
        // coordinates, page and count in that order.
        Call<BaseResponse<hourlyauditBean>> data = api.findLawyerAuditList(type, auditType, lat, lon, page, count);
        data.enqueue(response);
    }

    // 查询打工者列表
    public void findWasherList(int watchVideos, int sortType, String name, int sex, int age, int province,
                               int city, int district, double lat, double lon, int page, int count,
                               BaseCallBack<BaseResponse<List<HwWorkerBean>>> callBack) {
        // Same filters as findArderList minus type, so its call has twelve values and its
        // coordinates follow district directly.
        getApi().findWasherList(watchVideos, sortType, name, sex, age, province,
                city, district, lat, lon, page, count).enqueue(callBack);
    }

}
