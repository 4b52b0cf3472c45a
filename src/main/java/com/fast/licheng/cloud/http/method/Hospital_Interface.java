/*
 * Declares Retrofit calls under otherServer-api for searching, adding, changing and deleting
 * hospitals, for visit records, queue position, waiting lists, call duration, identity
 * authentication, consult listings and consult orders. Each method returns a Call that runs only
 * when executed or enqueued. findHospitalList places eleven values into path segments in a fixed
 * order, so the arguments must match the signature exactly: cityId 1, watchVideos 1, department 0,
 * search "a", province 2, city 3, district 4, lat 30.5, lon 120.1, page 1 and count 20 build
 * findHospitalList/1/1/0/a/2/3/4/30.5/120.1/1/20.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.AddFSOrderResult;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ConsultBean;
import com.fast.licheng.cloud.http.bean.DoctorAdviceBean;
import com.fast.licheng.cloud.http.bean.HospitalBean;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.bean.RecordWaitNumBean;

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
 * addConsultOrder uses the same endpoint and AddFSOrderResult response as
 * HomeBlog_Interface.addConsultOrder, so either interface can place an order. findHospital and
 * delHospital take userId as a String, where a null value makes Retrofit reject the request while
 * building it, whereas findWaitNum and findWaitList take it as a long. upConsultationStatus and
 * upActualDuration change state through GET, so their values travel only in the URL; for example,
 * a duration of 90 for occupation 1 and id "x" requests upActualDuration/1/x/90.
 */
public interface Hospital_Interface {
    //搜索医院
    @GET("otherServer-api/findHospitalList/{cityId}/{watchVideos}/{department}/{search}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HospitalBean>>>    findHospitalList(
            @Path("cityId")  int cityId,
            @Path("watchVideos")        int          watchVideos,//判断用于看不看视频 0:测试视频老师 1：正式视频老师 3:都不能看视频的老师
            @Path("department")         int department,//科室类型  0:全部 1:内科  2:外科 3:耳鼻喉科 4:皮肤科 5:妇科 6:产科 7:眼科 8:口腔科 9:精神心理科 10:小科 11:其他
            @Path("search")     String search,//搜索名字
            @Path("province")  int province,//省
            @Path("city")         int city,//市
            @Path("district")         int district,//区
            @Path("lat")         double lat,
            @Path("lon")          double lon,
            @Path("page") int page,
            @Path("count") int count);

    //添加医院
    @POST("otherServer-api/addHospital")
    Call<BaseResponse<IsPublishBean>> addHospital(@Body RequestBody body);

    //修改医院
    @PUT("otherServer-api/changeHospital")
    Call<BaseResponse> changeHospital(@Body RequestBody body);

    //删除医院
    @DELETE("otherServer-api/delHospital/{userId}/{id}")
    Call<BaseResponse> delHospital(
            @Path("userId")   String    userId,
            @Path("id")       String    id);

    //采访完成进入审核
    @PUT           ("otherServer-api/updHospitalStatus")
    Call<BaseResponse> updHospitalStatus(@Body RequestBody body);

    //查询医院详情
    @GET("otherServer-api/findHospital/{userId}")
    Call<BaseResponse<HospitalBean>> findHospital(
            @Path("userId")   String    userId
    );

    //查询医院数据
    @GET ("otherServer-api/findHRecordList/{haveDoctor}/{identity}/{page}/{count}")
    Call<BaseResponse<List<DoctorAdviceBean>>> findHRecordList(
            @Path("haveDoctor")  int haveDoctor,
            @Path("identity")     int    identity,
            @Path("page")               int    page,
            @Path("count") int count);

    //添加接诊
    @POST  ("otherServer-api/addHRecord")
    Call<BaseResponse> addHRecord(@Body RequestBody body);

    //变更接诊信息
    //changeType 类型 1：接诊 2.询问
    //state 访问状态 12时 完成
    @PUT           ("otherServer-api/changeHRecord")
    Call<BaseResponse> changeHRecord(@Body RequestBody body);

    //删除接诊消息
    @DELETE        ("otherServer-api/delHRecord/{id}")
    Call<BaseResponse>      delHRecord(@Path("id")   long id);


    //加入未连网络队列
    //occupation 身份 1：老师 2：律师 3：顾问
    //type 类型 1：家长向老师发起 2.老师向家长发起
    @GET    ("otherServer-api/upConsultationStatus/{type}/{occupation}/{id}")
    Call<BaseResponse> upConsultationStatus(
            @Path("type")  int type,
            @Path("occupation")         int occupation,
            @Path("id")  String id);

    //更新访问时长
    //occupation 身份 1：老师 2：律师 3：顾问
    @GET    ("otherServer-api/upActualDuration/{occupation}/{id}/{duration}")
    Call<BaseResponse> upActualDuration(
            @Path("occupation")     int occupation,
            @Path("id")             String id,
            @Path("duration")       long duration);

    //查询接诊业务访问排位
    //occupation 身份 1：老师 2：律师 3：顾问
    @GET("otherServer-api/findWaitNum/{occupation}/{userId}")
    Call<BaseResponse<RecordWaitNumBean>> findWaitNum(
            @Path("occupation")           int occupation,
            @Path("userId")               long userId);

    //查询等待连网请求
    @GET     ("otherServer-api/findWaitList/{occupation}/{userId}/{page}/{count}")
    Call<BaseResponse<List<DoctorAdviceBean>>> findWaitList(
            @Path("occupation")     int occupation,
            @Path("userId")             long userId,
            @Path("page")             int page,
            @Path("count")             int count);

    //添加身份认证信息
    //type	身份 1:律师 2:法官
    @PUT("otherServer-api/identityAuthentication")
    Call<BaseResponse> identityAuthentication(@Body RequestBody body);

    //咨询查询（家长）
    @GET("otherServer-api/findConsultList/{occupation}/{type}/{userId}")
    Call<BaseResponse<List<ConsultBean>>> findConsultList(
            @Path("occupation")             int occupation,//要查询顾问的身份
            @Path("type")             int type,//   查询类型 1：顾问 2：接诊审核
            @Path("userId")             long userId
    );

    //添加顾问订单
    @POST("otherServer-api/addConsultOrder")
    Call<BaseResponse<AddFSOrderResult>> addConsultOrder(@Body RequestBody body);
}
