/*
 * Wraps the blog, teacher, consultation and teen-mode password requests. Each method gets a
 * HomeBlog_Interface from getApi, converts any JSONObject with RetrofitHelper.getRequestBody, and
 * enqueues the call so its result reaches the given callback asynchronously. The nested interfaces
 * are view callbacks that screens implement to receive blog lists, follow status, comments and
 * tags. The class itself holds no state.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AddFSOrderResult;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.BlogTagBean;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;
import com.fast.licheng.cloud.http.bean.CertificationBean;
import com.fast.licheng.cloud.http.bean.ChildrenAppealBean;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.bean.FirendAndFollowStatus;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.HomeBlog_Interface;

import java.util.List;

import org.json.JSONObject;

public class HomeBlogContract {

    public HomeBlog_Interface getApi() {
        // A fresh proxy is created on each call, from the Retrofit kept by RetrofitHelper.
        return RetrofitHelper.getInsdance().getRetrofit().create(HomeBlog_Interface.class);
    }

    //修改喜欢的标签
    public void addblogTag(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        // The JSON object is sent as the body unchanged; which fields it carries is decided by the
        // caller.
        getApi().editlikeTag(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //点赞
    public void addLike(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        getApi().addbloglike(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //加入老师
    public void joinTeacher(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        getApi().addTeacher(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //老师详情
    public void findTeacherinfo(long userId, BaseCallBack<BaseResponse<TeacherInfoBean>> back) {
        getApi().findTeacher(userId).enqueue(back);
    }

    //老师认证
    public void identityteacherAuthent(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        getApi().teacherAuthentication(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //老师列表
    public void getTeacherList(int cityId, int watchVideos, int department, int title, String search, int province, int city, int district, int page, int count, BaseCallBack<BaseResponse<List<TeacherInfoBean>>> back) {
        // All ten filters and the paging pair are forwarded in this order, so the parameter order
        // here must match findTeacherList's declaration exactly.
        getApi().findTeacherList(cityId, watchVideos, department, title, search, province, city, district, page, count).enqueue(back);
    }

    //咨询记录
    public void findTeacherRecordList(int haveDoctor, int identity, int page, int count, BaseCallBack<BaseResponse<List<TeacherConsultBean>>> back) {
        // haveDoctor and identity are passed straight through as filters, with paging from page
        // and count.
        getApi().findTRecordList(haveDoctor, identity, page, count).enqueue(back);
    }

    //咨询下单
    public void addConsultOrder(JSONObject jsonObject, BaseCallBack<BaseResponse<AddFSOrderResult>> back) {
        // Consultation orders return AddFSOrderResult, not a plain BaseResponse, so callers can
        // read the created order from the data.
        getApi().addConsultOrder(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    //青少年模式密码
    public void getChildrenPwd(BaseCallBack<BaseResponse<ChildrenPwdInfo>> back) {
        getApi().getChildPwd().enqueue(back);
    }

    /**
     * Adding and changing the teen-mode password both send a JSON body; the check below sends the
     * password as a plain call parameter instead.
     */
    public void addChildrenPwd(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        getApi().addChildPwd(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    public void amendChildPwd(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        getApi().modifyChildPwd(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    /**
     * Success or failure of the check is read from the BaseResponse the callback receives; nothing
     * is compared locally.
     */
    public void ckChildrenPwd(String password, BaseCallBack<BaseResponse> back) {
        getApi().ckChildPwd(password).enqueue(back);
    }

    //密码申诉列表
    public void findAppealList(int page, int count, BaseCallBack<BaseResponse<List<ChildrenAppealBean>>> back) {
        getApi().findChildAppealList(page, count).enqueue(back);
    }

    //全部标签
    public void findBlogTag(BaseCallBack<BaseResponse<BlogTagListBean>> back) {
        getApi().findBlogTaglist().enqueue(back);
    }

    //认证信息
    public void Certificationinfo(long userId, BaseCallBack<BaseResponse<CertificationBean>> back) {
        getApi().findCertification(userId).enqueue(back);
    }

    /**
     * Each view interface has a single method, so a screen implements only the ones for the
     * results it shows.
     */
    public interface ShowListView {
        void ShowlistInterface(List<BlogShowList.BlogShow> showlist);
    }

    public interface LookupdateView {
        void LookupdateInterface();
    }

    public interface FiFollStatusView {
        void FiFollStatusInterface(FirendAndFollowStatus bean);
    }

    public interface deleblogVIew {
        void deleblogInterface();
    }

    public interface CommentlistView {
        void CommentInterface(List<BlogCommentListInfo.BlogCommentList> data);
    }

    public interface addCommentView {
        void addCommentInterface();
    }

    public interface delecomView {
        void delecomInterface();
    }

    public interface BlogTagView {
        void TagInterface(BlogTagBean tagBean);
    }
}
