/*
 * Declares Retrofit calls for a blog feed with its labels, comments, likes, replies, messages,
 * view and grade updates, tag preferences and certifications, plus teacher, audit and consult
 * listings, child-mode passwords and consult orders, under the eblog-api, otherServer-api and
 * login-api prefixes. Each method yields a Call that is sent only when executed or enqueued. Ids
 * are usually long path segments, paging is a trailing page and count pair, and writes take a
 * prebuilt RequestBody. findLawyerAuditList and findAuditTypeList share one URL template and
 * differ only in the type the response is parsed into.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.AdLabelBean;
import com.fast.licheng.cloud.http.bean.AddFSOrderResult;
import com.fast.licheng.cloud.http.bean.AttentionResponse;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.http.bean.BlogLikeListInfo;
import com.fast.licheng.cloud.http.bean.BlogMessageCountInfo;
import com.fast.licheng.cloud.http.bean.BlogMessageList;
import com.fast.licheng.cloud.http.bean.BlogReplyListInfo;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.BlogTagBean;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;
import com.fast.licheng.cloud.http.bean.CertificationBean;
import com.fast.licheng.cloud.http.bean.ChildrenAppealBean;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.bean.FirendAndFollowStatus;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.HomeBlogListBean;
import com.fast.licheng.cloud.http.bean.LabelListInfo;
import com.fast.licheng.cloud.http.bean.LawyerauditBean;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.http.bean.PublishBlogRespone;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.bean.TeacherauditBean;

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
 * Templates have no leading slash, so they resolve under the base URL path rather than replacing
 * it.
 */
public interface HomeBlog_Interface {
    /**
     * For userId 7, page 1 and count 10 the path is eblog-api/findLabelList/7/1/10, and the result
     * is one LabelListInfo object rather than a list.
     */
    @GET("eblog-api/findLabelList/{userId}/{page}/{count}")
    Call<BaseResponse<LabelListInfo>> LabelList(
            @Path("userId") long userId,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Label writes use POST, PUT and DELETE; only delLabel names its target in the URL, while add
     * and update carry everything in the body.
     */
    @POST("eblog-api/addLabel")
    Call<BaseResponse> addLabel(
            @Body RequestBody body
    );

    @PUT("eblog-api/updateLabel")
    Call<BaseResponse> updateLabel(
            @Body RequestBody body
    );

    @DELETE("eblog-api/delLabel/{userId}/{tagId}")
    Call<BaseResponse> delLabel(
            @Path("userId") long userId,
            @Path("tagId")  long tagId
    );

    /**
     * Members of a label come back as FriendBean items, the same type
     * Friend_Interface.findUsersInfo returns.
     */
    @GET("eblog-api/findMemberList/{tagId}")
    Call<BaseResponse<List<FriendBean>>> LabelMember(
            @Path("tagId") long tagId
    );

    /**
     * tags is a String segment between ints; a slash inside it is percent-encoded, so it cannot
     * push page and count into other positions.
     */
    @GET("eblog-api/findBlogList/{userId}/{searchType}/{tags}/{page}/{count}")
    Call<BaseResponse<HomeBlogListBean>> Bloglist(
            @Path("userId")    long      userId,
            @Path("searchType")int       searchType,
            @Path("tags")      String    tags,
            @Path("page")      int       page,
            @Path("count")     int       count
    );

    /**
     * Returns the nested type HomeBlogListBean.HomeBlogList, while Bloglist returns the enclosing
     * HomeBlogListBean.
     */
    @GET("eblog-api/findBlogInfo/{userId}/{blogId}")
    Call<BaseResponse<HomeBlogListBean.HomeBlogList>> Blogdetail(
            @Path("userId") long userId,
            @Path("blogId") long blogId
    );

    /**
     * Same two-id shape as Blogdetail, sent as DELETE with no body.
     */
    @DELETE("eblog-api/delBlog/{userId}/{blogId}")
    Call<BaseResponse> delBlog(
            @Path("userId") long userId,
            @Path("blogId") long blogId
    );


    /**
     * The Java names tag and cityid fill {tags} and {cityId}; lat and lon go through
     * Double.toString, so 31.23 stays 31.23 but 0.0001 becomes 1.0E-4.
     */
    @GET("eblog-api/findBlogVideoList/{userId}/{searchType}/{tags}/{cityId}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<BlogShowList>> findblogshow(
            @Path("userId") long userId,
            @Path("searchType") int  searchType,
            @Path("tags") String tag,
            @Path("cityId") int cityid,
            @Path("lat")     double lat,
            @Path("lon")    double lon,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Here type comes before userId, so the arguments must follow this signature order, not the
     * userId-first order used elsewhere.
     */
    @GET("eblog-api/findMessageList/{type}/{userId}/{page}/{count}")
    Call<BaseResponse<List<BlogMessageList>>> findMessage(
            @Path("type") int type,
            @Path("userId") long userId,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Returns a single BlogMessageCountInfo for the user, not a list.
     */
    @GET("eblog-api/getMessageCount/{userId}")
    Call<BaseResponse<BlogMessageCountInfo>> MessageCount(
            @Path("userId") long userId
    );

    /**
     * A comment is added through the body, and delblogComment removes it by comment id and blogId
     * in the URL.
     */
    @POST("eblog-api/addComment")
    Call<BaseResponse> addblogComment(@Body RequestBody body);

    @DELETE("eblog-api/delComment/{id}/{blogId}")
    Call<BaseResponse> delblogComment(
            @Path("id")  long id,
            @Path("blogId") long blogId
    );

    /**
     * type leads the path, then blogId, page and count, and the result is one BlogCommentListInfo
     * wrapper.
     */
    @GET("eblog-api/findCommentList/{type}/{blogId}/{page}/{count}")
    Call<BaseResponse<BlogCommentListInfo>> findCommentList(
            @Path("type")   int type,
            @Path("blogId") long blogId,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Among the blog writes here, only addBlog parses its response into a typed payload,
     * PublishBlogRespone.
     */
    @POST("eblog-api/addBlog")
    Call<BaseResponse<PublishBlogRespone>> addBlog(@Body RequestBody body);

    /**
     * A like is added through the body, while delbloglike removes it by userId and blogId in the
     * URL.
     */
    @POST("eblog-api/addHomeBlogLike")
    Call<BaseResponse> addbloglike(@Body RequestBody body);

    @DELETE("eblog-api/delHomeBlogLike/{userId}/{blogId}")
    Call<BaseResponse> delbloglike(
            @Path("userId")  long userId,
            @Path("blogId") long blogId
    );

    /**
     * Pages the likes of one blog, returned as one BlogLikeListInfo.
     */
    @GET("eblog-api/findHomeBlogLike/{blogId}/{page}/{count}")
    Call<BaseResponse<BlogLikeListInfo>> findlikeList(
            @Path("blogId")  long blogId,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Takes only userId in the path; any second party must be known to the server from elsewhere.
     */
    @GET("eblog-api/checkFirendAndFollowStatus/{userId}")
    Call<BaseResponse<FirendAndFollowStatus>> FirendAndFollowStatus(
            @Path("userId") long userId
    );
    /**
     * Unlike the calls around it, this uses the login-api prefix, so it resolves to a different
     * path root under the same base URL.
     */
    @GET("login-api/findFollowList/{userId}/{searchType}/{page}/{count}")
    Call<BaseResponse<AttentionResponse>> FollowList(
            @Path("userId") long userId,
            @Path("searchType") int searchType,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * contentId alone selects which replies are paged.
     */
    @GET("eblog-api/findReplyList/{contentId}/{page}/{count}")
    Call<BaseResponse<BlogReplyListInfo>> findReplyList(
            @Path("contentId") long contentId,
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * Sent as GET with no body, so both ids travel only in the URL.
     */
    @GET("eblog-api/updateLook/{userId}/{blogId}")
    Call<BaseResponse> updateLook(
            @Path("userId") long userId,
            @Path("blogId") long blogId
    );

    /**
     * Five ordered segments; money is a double formatted by Double.toString, so 5 is written as
     * 5.0.
     */
    @GET("eblog-api/gradeBlog/{userId}/{blogId}/{grade}/{type}/{money}")
    Call<BaseResponse> gradeBlog(
            @Path("userId")  long userId,
            @Path("blogId")  long blogId,
            @Path("grade")    int grade,
            @Path("type")     int type,//不同抑或相同
            @Path("money")    double money
    );



    /**
     * likeTaglist reads the user's BlogTagBean, and editlikeTag writes changes back through a PUT
     * body.
     */
    @GET("eblog-api/findTaglist/{userId}")
    Call<BaseResponse<BlogTagBean>> likeTaglist(
            @Path("userId") long userId
    );

    @PUT("eblog-api/editUserTag")
    Call<BaseResponse> editlikeTag(
            @Body RequestBody body
    );

    /**
     * Certification is read by userId here and added with a POST body by addCertification.
     */
    @GET("eblog-api/findCertification/{userId}")
    Call<BaseResponse<CertificationBean>> findCertification(
            @Path("userId")  long userId
    );

    @POST("eblog-api/addCertification")
    Call<BaseResponse> addCertification(
            @Body RequestBody body
    );

    //更新扩散次数(资料认证)
    @PUT("eblog-api/updateCertification")
    Call<BaseResponse> updateCertification(
            @Body RequestBody body
    );


    //查询所有滚动标签
    @GET("eblog-api/findBlogTaglist")
    Call<BaseResponse<BlogTagListBean>> findBlogTaglist();

    //查询标签详情
    @GET("otherServer-api/findLabelId/{id}")
    Call<BaseResponse<AdLabelBean>> findLabelId(@Path("id") long id);

    //查询音乐详情
    @GET("otherServer-api/findMusic/{id}")
    Call<BaseResponse<MusicDetailBean>>   findMusic(@Path("id")   long id);

    //老师认证
    @PUT("otherServer-api/teacherAuthentication")
    Call<BaseResponse> teacherAuthentication(@Body RequestBody body);

    //搜索老师
    @GET("otherServer-api/findTeacherList/{cityId}/{watchVideos}/{department}/{title}/{search}/{province}/{city}/{district}/{page}/{count}")
    Call<BaseResponse<List<TeacherInfoBean>>>    findTeacherList(
            @Path("cityId")  int cityId,
            @Path("watchVideos")        int          watchVideos,//判断用于看不看视频 1:测试视频老师 2：正式视频老师 3:都不能看视频的老师
            @Path("department")         int department,//科室类型  0科 1:内科  2:外科 3:耳鼻喉科 4:皮肤科 5:妇科 6:产科 7:眼科 8:口腔科 9:精神心理科 10:小科 11:其他
            @Path("title")                int title,//搜索类型 0：职称 1:住院医生 2:主治医生 3:副主任医生 4:主任医生 5:教授 6:其他
            @Path("search")     String search,//搜索名字
            @Path("province")  int province,//省
            @Path("city")         int city,//市
            @Path("district")         int district,//区
            @Path("page") int page,
            @Path("count") int count);

    //查询老师详情
    @GET("otherServer-api/findTeacher/{userId}")
    Call<BaseResponse<TeacherInfoBean>> findTeacher(
            @Path("userId")         long userId);

    //医疗投诉家长
    @POST("otherServer-api/addLabel")
    Call<BaseResponse<UseredBackBean>> addbindLabel(@Body RequestBody body);

    //查询老师数据
    @GET("otherServer-api/findTRecordList/{haveDoctor}/{identity}/{page}/{count}")
    Call<BaseResponse<List<TeacherConsultBean>>> findTRecordList(
            @Path("haveDoctor")  int   haveDoctor,
            @Path("identity")     int    identity,
            @Path("page")               int    page,
            @Path("count") int count);

    //老师/律师确认完成(保存)
    @PUT("otherServer-api/updTeacherStatus")
    Call <BaseResponse> updTeacherStatus(@Body RequestBody body);

    //查询律师认证列表
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<LawyerauditBean>> findLawyerAuditList(
            @Path("type")        int   type,         //查询老师、律师、法官 0:全部 1:老师 2:律师 3:法官
            @Path("auditType")int auditType, //查询类型 1：认证  2：老师律师法官 修改审核（记录） 3：老师律师法官 询问（历史） 4：老师律师法官 询问（近期）
            @Path("lat")  double lat,
            @Path("lon") double lon,
            @Path("page")         int   page,
            @Path("count")        int   count
    );

    //查询老师认证列表
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<TeacherauditBean>> findAuditTypeList(
            @Path("type")        int   type,         //查询老师、律师、法官 0:全部 1:老师 2:律师 3:法官
            @Path("auditType")   int   auditType,    //查询类型 1：认证  2：老师律师法官 修改审核（记录） 3：老师律师法官 询问（历史） 4：老师律师法官 询问（近期）
            @Path("lat")         double  lat,
            @Path("lon")          double lon,
            @Path("page")         int   page,
            @Path("count")        int   count
    );



    //变更老师认证信息
    //isCertification 是否重新验证 1:否 2:是
    @PUT("eblog-api/changeAppealState")
    Call<BaseResponse> changeAppealState(@Body RequestBody body);

    //添加老师律师法官认证
    @POST("otherServer-api/addTeacher")
    Call<BaseResponse<UseredBackBean>> addTeacher(@Body RequestBody body);

    //添加儿童模式密码
    @POST("eblog-api/addChildPwd")
    Call<BaseResponse> addChildPwd(@Body RequestBody body);

    //修改儿童模式密码
    @PUT("eblog-api/modifyChildPwd")
    Call<BaseResponse> modifyChildPwd(@Body RequestBody body);

    //检测儿童模式密码
    @GET("eblog-api/ckChildPwd/{password}")
    Call<BaseResponse> ckChildPwd(@Path("password") String password);

    //前端请求服务器最新儿童模式密码
    @GET("eblog-api/getChildPwd")
    Call<BaseResponse<ChildrenPwdInfo>> getChildPwd();

    //儿童模式密码申诉
    @POST("eblog-api/addChildPwdAppeal")
    Call<BaseResponse> addChildPwdAppeal(@Body RequestBody body);

    //后台查看儿童模式是否密码申诉
    @GET("eblog-api/findChildAppealList/{page}/{count}")
    Call<BaseResponse<List<ChildrenAppealBean>>> findChildAppealList(
            @Path("page") int page,
            @Path("count") int count);

    //添加顾问订单
    @POST("otherServer-api/addConsultOrder")
    Call<BaseResponse<AddFSOrderResult>> addConsultOrder(@Body RequestBody body);

}
