/*
 * Declares Retrofit endpoints under ips-api for job resumes. They list, read, create, update,
 * refresh and delete a user's resumes, set the default resume and its public or private state, and
 * count resumes and remaining downloads. They also download others' resumes, search recruitment
 * posts, and keep education and work-experience entries. Reads, and state changes such as
 * defaultResumeSet, refreshResume, changeOpenType and delResumePic, are GET calls with their
 * inputs in the path. Creations and edits send a RequestBody that the caller builds, by POST or
 * PUT. Deleting a resume, education or experience uses DELETE with both the record id and the
 * userId.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DownCVListResponse;
import com.fast.licheng.cloud.http.bean.DownNumResponse;
import com.fast.licheng.cloud.http.bean.EducationDetailResponse;
import com.fast.licheng.cloud.http.bean.EducationListResponse;
import com.fast.licheng.cloud.http.bean.FindWorkListResponse;
import com.fast.licheng.cloud.http.bean.IsPublishResume;
import com.fast.licheng.cloud.http.bean.ResumeCountBean;
import com.fast.licheng.cloud.http.bean.ResumeListResponse;
import com.fast.licheng.cloud.http.bean.ResumeNumBean;
import com.fast.licheng.cloud.http.bean.ResumedetailResponse;
import com.fast.licheng.cloud.http.bean.WorkExperienceResponse;
import com.fast.licheng.cloud.http.bean.WorkexperDetsilResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Resume_Interface {
    /*
        我的简历列表
    */
    @GET("ips-api/findResumeList/{userId}/{page}/{count}")
    Call<BaseResponse<List<ResumeListResponse>>> ResumeList(@Path("userId") long userId,
                                                            @Path("page") int page,
                                                            @Path("count") int count);

    /*
        默认简历
    */
    @GET("ips-api/findDefaultResume/{userId}")
    Call<BaseResponse<ResumeListResponse>> findDefaultResume(@Path("userId") long userId);

    /*
        设置默认简历
    */
    @GET("ips-api/defaultResumeSet/{id}")
    Call<BaseResponse> setresume(@Path("id") long id);

    /*
        查看简历数量
    */
    @GET("ips-api/findResumeCount/{id}")
    Call<BaseResponse<ResumeCountBean>> ResumeCount(@Path("id") long userId);

    /*
        查看是否发布简历
    */
    @GET("ips-api/findExistence/{userId}")
    Call<BaseResponse<IsPublishResume>> IsPublish(@Path("userId") long userId);

    /*
        查看简历详情
    */
    @GET("ips-api/getResume/{id}")
    Call<BaseResponse<ResumedetailResponse>> Resumedetail(@Path("id") long id);

    /*
        刷新简历
    */
    @GET("ips-api/refreshResume/{id}")
    Call<BaseResponse> refreshresume(@Path("id") long id);

    /*
        查询下载简历剩余数
    */
    @GET("ips-api/findRemainder/{userId}")
    Call<BaseResponse<DownNumResponse>> DownNum(@Path("userId") long userId);

    /*
        删除简历
    */
    @DELETE("ips-api/delResume/{id}/{userId}")
    Call<BaseResponse> deleResume(@Path("id") long id,
                                  @Path("userId") long userId);

    /*
        修改公开/保密
    */
    @GET("ips-api/changeOpenType/{id}/{openType}")
    Call<BaseResponse> OpenType(@Path("id") long userId,
                                @Path("openType") int openType);

    /*
     简历成交统计
    */
    @GET("ips-api/statisticsResume/{userId}")
    Call<BaseResponse<ResumeNumBean>> resumeNum(@Path("userId") long userId);

    /*
     下载别人简历
    */
    @GET("ips-api/findDowResume/{identity}/{page}/{count}")
    Call<BaseResponse<List<DownCVListResponse>>> downResumeList(@Path("identity") int identity,
                                                                @Path("page") int page,
                                                                @Path("count") int count);

    /*
        添加下载
    */
    @POST("ips-api/downloadResume/")
    Call<BaseResponse<UseredBackBean>> adddownload(@Body RequestBody body);

    /*
        添加简历
    */
    @POST("ips-api/addResume/")
    Call<BaseResponse<UseredBackBean>>addResume(@Body RequestBody body);

    /*
        修改简历
    */
    @PUT("ips-api/updateResume/")
    Call<BaseResponse<UseredBackBean>>updateResume(@Body RequestBody body);

    /*
       删除简历图片
   */
    @GET("ips-api/delResumePic/{id}/{delImgUrl}")
    Call<BaseResponse> delResumePic(@Path("id") long id,
                                    @Path("delImgUrl") String delImgUrl);

    /*
      查询招聘
  */
    @GET("ips-api/queryRecruitList/{jobProvince}/{highestEducation}/{positionName}/{jobCity}/{jobDistrict}/{jobType1}/{jobType2}/{workExperience}/{startSalary}/{endSalary}/{page}/{count}")
    Call<BaseResponse<FindWorkListResponse>> queryRecruitList(@Path("jobProvince") int jobProvince,
                                                              @Path("highestEducation") int highestEducation,
                                                              @Path("positionName") String positionName,
                                                              @Path("jobCity") int jobCity,
                                                              @Path("jobDistrict") int jobDistrict,
                                                              @Path("jobType1") int jobType1,
                                                              @Path("jobType2") int jobType2,
                                                              @Path("workExperience") int workExperience,
                                                              @Path("startSalary") int startSalary,
                                                              @Path("endSalary") int endSalary,
                                                              @Path("page") int page,
                                                              @Path("count") int count);

    /*
      个人教育背景列表
    */
    @GET("ips-api/findEducationList/{id}/{page}/{count}")
    Call<BaseResponse<EducationListResponse>> EducationList(@Path("id") long userId,
                                                            @Path("page") int page,
                                                            @Path("count") int count);

    /*
       个人工作经历列表
   */
    @GET("ips-api/findExperienceList/{id}/{page}/{count}")
    Call<BaseResponse<WorkExperienceResponse>> ExperienceList(@Path("id") long userId,
                                                              @Path("page") int page,
                                                              @Path("count") int count);

    /*
       添加工作经历
   */
    @POST("ips-api/addExperience/")
    Call<BaseResponse> addExperience(@Body RequestBody body);

    /*
        添加教育背景
    */
    @POST("ips-api/addEducation/")
    Call<BaseResponse> addEducation(@Body RequestBody body);

    /*
        删除教育背景
    */
    @DELETE("ips-api/delEducation/{id}/{userId}")
    Call<BaseResponse> deleEducation(@Path("id") long id,
                                     @Path("userId") long userId);

    /*
      删除工作经历
  */
    @DELETE("ips-api/delExperience/{id}/{userId}")
    Call<BaseResponse> deleExperience(@Path("id") long id,
                                      @Path("userId") long userId);

    /*
      个人教育背景详情
    */
    @GET("ips-api/getEducation/{id}")
    Call<BaseResponse<EducationDetailResponse>> Educationdetail(@Path("id") long id);

    /*
      个人工作经历详情
    */
    @GET("ips-api/getExperience/{id}")
    Call<BaseResponse<WorkexperDetsilResponse>> workexperdetail(@Path("id") long id);

    /*
      更新工作经历
    */
    @PUT("ips-api/updateExperience/")
    Call<BaseResponse> updateExper(@Body RequestBody body);

    /*
      更新教育背景
    */
    @PUT("ips-api/updateEducation/")
    Call<BaseResponse> updateEducation(@Body RequestBody body);
}
