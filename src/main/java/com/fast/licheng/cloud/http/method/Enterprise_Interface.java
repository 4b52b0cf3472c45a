package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CompanyDetailResponse;
import com.fast.licheng.cloud.http.bean.EmployDetailResponse;
import com.fast.licheng.cloud.http.bean.FindrecruitListResponse;
import com.fast.licheng.cloud.http.bean.InterviewDetailResponse;
import com.fast.licheng.cloud.http.bean.InterviewListResponse;
import com.fast.licheng.cloud.http.bean.IsPublishEnterprise;
import com.fast.licheng.cloud.http.bean.RecruitResponse;
import com.fast.licheng.cloud.http.bean.ResumeListResponse;
import com.fast.licheng.cloud.http.bean.SuperviseNumResponse;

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
 * 招聘相关 工作，实习
 */

public interface Enterprise_Interface {

    /**
     * 招聘列表(分页)
     * @param userId
     * @param page
     * @param count
     * @return
     */
    @GET("ips-api/findRecruitList/{userId}/{page}/{count}")
    Call<BaseResponse<RecruitResponse>> RecruitList(@Path("userId")long userId,@Path("page")int page,@Path("count")int count);

    /**
     * 简历列表信息
     * userId	     Long		用户id
     * jobProvince	Integer	    期望求职城市省
     * jobCity	    Integer		期望求职城市城
     * jobDistrict	Integer		期望求职城市区
     * updateTime	Integer		更新时间 1：最新发表 2：一周内 3：一月内
     * positionName	String		求职意向职位
     * positionType1Integer		求职意向行业
     * positionType2Integer		求职意向类别
     * startSalary	Integer		期望薪资起始
     * endSalary	Integer		期望薪资结束
     * workingLife	Integer		工作年限
     * sex	        Integer		性别
     * education	String		学历初、高、专、本、硕、博
     * photo	    Integer		是否有照片 0：所有 1：有照片
     * page	Integer	页数
     * count Integer每页展示的记录数量
     */
    @GET("ips-api/queryResumeList/{userId}/{jobProvince}/{jobCity}/{jobDistrict}/{updateTime}/{positionName}/{positionType1}/{positionType2}/{startSalary}/{endSalary}/{workingLife}/{sex}/{education}/{photo}/{page}/{count}")
    Call<BaseResponse<List<FindrecruitListResponse>>> queryResumeList(@Path("userId")long userId,
                                                                      @Path("jobProvince")int jobProvince,
                                                                      @Path("jobCity")int jobCity,
                                                                      @Path("jobDistrict")int jobDistrict,
                                                                      @Path("updateTime")int updateTime,
                                                                      @Path("positionName")String positionName,
                                                                      @Path("positionType1")int positionType1,
                                                                      @Path("positionType2")int positionType2,
                                                                      @Path("startSalary") int startSalary,
                                                                      @Path("endSalary")int endSalary,
                                                                      @Path("workingLife")int workingLife,
                                                                      @Path("sex")int sex,
                                                                      @Path("education")String education,
                                                                      @Path("photo")int photo,
                                                                      @Path("page")int page,
                                                                      @Path("count")int count);

    /**
     * id 查询工作/实习详情
     * @param id
     * @return
     */
    @GET("ips-api/findRecruit/{id}")
    Call<BaseResponse<EmployDetailResponse>> EmployDetail(@Path("id") long id);

    /**
     * 增加工作/实践信息
     * @param body
     * @return
     */
    @POST("ips-api/addRecruit")
    Call<BaseResponse<UseredBackBean>> addRecruit(@Body RequestBody body);

    /**
     * 更新工作信息
     * @param body
     * @return
     */
    @PUT("ips-api/updateRecruit")
    Call<BaseResponse<UseredBackBean>> updateRecruit(@Body RequestBody body);

    /**
     * 删除工作信息
     * @param recruitId	Long	    招聘信息id
     * @return
     */
    @DELETE("ips-api/delRecruit/{id}")
    Call<BaseResponse> delRecruit(@Path("id") long recruitId);

    /**
     * 刷新工作信息
     * @param body
     * @return
     */
    @PUT("ips-api/refreshRecruit")
    Call<BaseResponse> refreshRecruit(@Body RequestBody body);

    /**
     * 职位招聘状态
     * @param body
     * @return
     */
    @PUT("ips-api/updateRecruitState")
    Call<BaseResponse> updateRecruitState(@Body RequestBody body);

    /**
     * Fetches the findSupervise result for one user. The method name is shorter than the endpoint
     * path, so search by the path when tracing this call on the server side. The user id is sent
     * as a plain decimal path segment.
     */
    @GET("ips-api/findSupervise/{userId}")
    Call<BaseResponse<SuperviseNumResponse>> findSuperv(@Path("userId") long userId);
    /*
      企业信息
     */

    /**
     * 根据企业id查询企业信息
     * @param id     id	Long	企业表id
     * @return
     */
    @GET("ips-api/getEnterprise/{id}")
    Call<BaseResponse<CompanyDetailResponse>> CompanyDetail(@Path("id") long id);

    /**
     * 是否已创建企业
     * @param userId
     * @return
     */
    @GET("ips-api/getFoundEnterprise/{userId}")
    Call<BaseResponse<IsPublishEnterprise>> IsPublishEnterp(@Path("userId") long userId);

    /**
     * 更新企业信息
     * @param body
     * @return
     */
    @PUT("ips-api/updateEnterprise")
    Call<BaseResponse<UseredBackBean>> updateEnterprise(@Body RequestBody body);

    /**
     * 新增企业信息
     * @param body
     * @return
     */
    @POST("ips-api/addEnterprise")
    Call<BaseResponse<UseredBackBean>> addEnterprise(@Body RequestBody body);


    /*
     面试信息,	type类型1是查本公司(用户)发出的邀请, 2被(被邀请者)查发出的邀请
     */
    /**
     * 查询面试列表(全部)
     * @param type	type类型1是查本公司(用户)发出的邀请, 2被(被邀请者)查发出的邀请
     * @param userId	userId	用户id
     * @param page	页数	page
     * @param count	count	每页展示的记录数量
     * @return
     */
    @GET("ips-api/findInterviewList/{identity}/{userId}/{page}/{count}")
    Call<BaseResponse<InterviewListResponse>> InterviewList(@Path("identity")int type, @Path("userId")long userId, @Path("page")int page, @Path("count")int count);

    /**
     * userId	用户id
     * @param userId	Long	userId	用户id
     * @param page	页数	page
     * @param count	count	每页展示的记录数量
     * @return
     */
    @GET("ips-api/findInterviewList/{userId}/{page}/{count}")
    Call<BaseResponse<InterviewListResponse>> InterviewList(@Path("userId")long userId,@Path("page")int page,@Path("count")int count);
    /**
     * 查询面试单条数据
     * @param id	    面试表id
     * @return
     */
    @GET("ips-api/findInterview/{id}")
    Call<BaseResponse<InterviewDetailResponse>> Interviewdatail(@Path("id") long id);

    /**
     * 编辑面试单条状态
     * id	面试表id
     * status	是否同意面试 0：拒绝 1：同意
     * remark	备注
     * type	是否已查看 0：未查看 1：查看
     * evaluateStatus	是否评价 0：未评价 1：已评价
     * processStatus	面试过程状态 0：待安排 1：已面试 2:面试中 3：放弃 4：录用
     * @param body
     * @return
     */
    @PUT("ips-api/updateInterview")
    Call<BaseResponse> upinterview(@Body RequestBody body);

    /**
     * 编辑面试label
     *id	面试表id
     * label	岗位标签
     * @param body
     * @return
     */
    @PUT("ips-api/updateInterviewLabel")
    Call<BaseResponse> upinterviewlabel(@Body RequestBody body);
    /**
     * 添加单条面试信息
     * @param body
     * @return
     */
    @POST("ips-api/addInterview")
    Call<BaseResponse> addinterview(@Body RequestBody body);

    /*
      申请
     */
    /**
     * 申请列表记录
     * identity	用户标识&企业端
     * userId	Long		用户id
     * queryType		整型	查询类型 1：招工记录 2：求职记录 3：企业端招聘记录 4：企业端求职记录
     * recruitId	Long	招聘记录id
     * employmentStatus	Integer	职位状态 1：邀请面谈 2：到岗报到 3：再次邀请面谈(重新面谈)
     * page
     * count
     *
     * @return
     */
    @GET("ips-api/findApplyList/{identity}/{userId}/{queryType}/{recruitId}/{employmentStatus}/{page}/{count}")
    Call<BaseResponse<List<ResumeListResponse>>> ApplyList(@Path("identity")int identity,@Path("userId")long userId, @Path("queryType")int queryType, @Path("recruitId")long recruitId, @Path("employmentStatus")int employmentStatus, @Path("page")int page,@Path("count")int count);

    /**
     * 新增申请记录
     *recruitId	Long	    招聘记录id
     *requireId	Long	    求职记录id
     *principal	Long	    负责人id
     *sender	    Long	    发送者id
     *recipient	Long	    接收者id
     *position	String	    职位名称
     *status	Integer	        状态 0：待面试 1：已同意 2：已拒绝 3：失效
     *userType	Integer	    type 1求职 2招聘
     *requireType	Integer	        1、系统推荐
     *label	String	        1:不太合适 2：简历匹配
     * @param body
     * @return
     */
    @POST("ips-api/newApply")
    Call<BaseResponse<UseredBackBean>> addapply(@Body RequestBody body);


}
