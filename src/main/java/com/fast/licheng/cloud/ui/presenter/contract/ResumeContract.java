/*
 * Wraps the resume, work-experience, education, recruitment-search and resume-download endpoints
 * of Resume_Interface as asynchronous calls. Each public method takes the shared Retrofit instance
 * from the RetrofitHelper singleton, builds a Resume_Interface proxy, makes one call and enqueues
 * it with the caller's BaseCallBack. Nothing is returned or stored, so results and failures reach
 * the caller only through that callback. Write operations take a JSONObject that OkhttpHelper
 * turns into a request body, while reads pass plain ids and paging values. The class holds no
 * fields, so its methods may be called in any order. The nested interfaces each declare the
 * callback for one operation, taking the payload, where there is one, already taken out of
 * BaseResponse.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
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
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Resume_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * 简历相关
 */
public class ResumeContract {


    /*******************************************
     * 对外提供的方法
     ****************************************************/

    /**
     * 简历-简历数量
     *
     * @param userId 用户id
     */
    public void numresume(long userId, BaseCallBack<BaseResponse<ResumeNumBean>> back) {
        // A new proxy is created on every call, and the Call is enqueued at once and not kept, so
        // the resume count for userId arrives only through back.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .resumeNum(userId).enqueue(back);
    }

    /**
     * 显示是否保存了简历
     */
    public void isPublishresume(long userId, BaseCallBack<BaseResponse<IsPublishResume>> back) {
        // Same pattern against IsPublish; the IsPublishResume payload comes wrapped in
        // BaseResponse, and isResumeView takes it unwrapped.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .IsPublish(userId).enqueue(back);
    }

    /**
     * 简历-添加简历
     */
    public void addresume(JSONObject changeBean, BaseCallBack<BaseResponse<UseredBackBean>>
            response) {
        // The whole JSONObject is turned into the request body by OkhttpHelper.getRequestBody and
        // sent as given; no field is checked or added here.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .addResume(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 简历-更新简历
     */
    public void updateresume(JSONObject changeBean, BaseCallBack<BaseResponse<UseredBackBean>>
            response) {
        // Same body conversion as addresume but sent to updateResume; there is no id parameter, so
        // which resume changes depends only on what changeBean holds.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .updateResume(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 简历-求职简历的列表
     * userId     用户id
     * page       当前页
     * count      条数
     */
    public void resumelist(long userId, int page, int count, BaseCallBack<BaseResponse<List<ResumeListResponse>>> back) {
        // page and count are forwarded unchanged with no bounds checks, so the paging base and any
        // limits are the server's.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .ResumeList(userId, page, count).enqueue(back);
    }

    /**
     * 获取默认简历
     * userId    用户id
     */
    public void defaultresume(long userId, BaseCallBack<BaseResponse<ResumeListResponse>> back) {
        // Unlike resumelist, the callback type holds a single ResumeListResponse rather than a
        // List.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class).findDefaultResume(userId).enqueue(back);
    }

    /**
     * 简历 - 设置开放状态
     * id             简历ID
     * openType      开放类型
     */

    public void OpenTyperesume(long id, int openType, BaseCallBack<BaseResponse> back) {
        // openType goes to the server as a bare int, and no codes for it are defined in this
        // class. The response is an untyped BaseResponse, so back learns only success or failure.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .OpenType(id, openType).enqueue(back);
    }


    /**
     * 刷新简历
     */
    public void refreshresume(long id, BaseCallBack<BaseResponse> back) {
        // Identified by resume id alone; the untyped BaseResponse carries no data back.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .refreshresume(id).enqueue(back);
    }

    /**
     * 设置默认简历
     */
    public void setdefaultresume(long id, BaseCallBack<BaseResponse> back) {
        // Also keyed only by the resume id; OpenTyperesume, refreshresume, setdefaultresume and
        // deleResume all share this untyped BaseResponse callback shape.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .setresume(id).enqueue(back);
    }

    /**
     * 删除简历
     */
    public void deleResume(long id, long userId, BaseCallBack<BaseResponse> back) {
        // Sends both the resume id and userId; delework and deleeducation use the same
        // id-plus-userId pair for their deletions.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .deleResume(id, userId).enqueue(back);
    }

    /**
     * 简历详情
     * id 简历ID
     */
    public void resumedetail(long id, BaseCallBack<BaseResponse<ResumedetailResponse>> back) {
        // The detail arrives as ResumedetailResponse inside BaseResponse, which resumeView then
        // takes unwrapped.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .Resumedetail(id).enqueue(back);
    }

    /*******************************************
     * 工作经历
     ****************************************************/

    /**
     * 工作经历列表
     */
    public void WorkExperiencelist(long id, int page, int count, BaseCallBack<BaseResponse<WorkExperienceResponse>> back) {
        // Paged like resumelist, but the result is one WorkExperienceResponse wrapper rather than
        // a List. WorkExperienceView takes the inner WorkExperienceInfo list, so the caller must
        // pull it out first.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .ExperienceList(id, page, count).enqueue(back);
    }


    /*
    添加工作经历
     */
    public void addworkexper(JSONObject changeBean, BaseCallBack<BaseResponse> response) {
        // The body is built from changeBean as in addresume; the response carries no typed
        // payload.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .addExperience(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 更新工作经历
     */
    public void updateworkexper(JSONObject changeBean, BaseCallBack<BaseResponse> response) {
        // Same as addworkexper but against updateExper; the record to change is named only inside
        // changeBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .updateExper(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 工作经历详情
     * id 工作经历id
     */
    public void workdetail(long id, BaseCallBack<BaseResponse<WorkexperDetsilResponse>> back) {
        // The id here is the work-experience id, not the resume id.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .workexperdetail(id).enqueue(back);
    }

    /**
     * 删除工作经历
     * <p>
     * id      工作经历id
     * userId  用户id
     */
    public void delework(long id, long userId, BaseCallBack<BaseResponse> back) {
        // The work-experience id and userId are both sent, matching deleResume's parameter order.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .deleExperience(id, userId).enqueue(back);
    }

    /*******************************************
     * 教育经历
     ****************************************************/

    /**
     * 教育经历列表
     */
    public void Educationlist(long id, int page, int count, BaseCallBack<BaseResponse<EducationListResponse>> back) {
        // Mirrors WorkExperiencelist: id, page and count go in that order, and the list sits
        // inside EducationListResponse for the caller to unwrap.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .EducationList(id, page, count).enqueue(back);
    }

    /*
    添加教育经历
     */
    public void addeducation(JSONObject changeBean, BaseCallBack<BaseResponse> response) {
        // Converted to a request body exactly like the other write calls in this class.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .addEducation(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 更新教育经历
     */
    public void updateeducation(JSONObject changeBean, BaseCallBack<BaseResponse> response) {
        // As addeducation, but against updateEducation; the record to change is identified only by
        // changeBean's contents.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .updateEducation(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 教育经历详情
     * id 教育经历id
     */
    public void educationdetail(long id, BaseCallBack<BaseResponse<EducationDetailResponse>> back) {
        // Keyed by the education-record id; educationdetailView takes the EducationDetailResponse
        // unwrapped.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .Educationdetail(id).enqueue(back);
    }

    /**
     * 删除教育经历
     * id 教育经历id
     */
    public void deleeducation(long id, long userId, BaseCallBack<BaseResponse> back) {
        // Takes the same id-plus-userId pair as the other delete calls.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .deleEducation(id, userId).enqueue(back);
    }

    /**
     * 删除简历图片
     * <p>
     * id 简历id
     * delImgUr 删除的图片链接地址
     */
    public void delPicResume(long id, String delImgUr, BaseCallBack<BaseResponse> back) {
        // delImgUr is sent exactly as given beside the resume id; whether an empty or unknown link
        // is accepted is left to the server.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .delResumePic(id, delImgUr).enqueue(back);
    }

    /**
     * 简历统计
     */
    public void countResume(long id, BaseCallBack<BaseResponse<ResumeCountBean>> back) {
        // The ResumeCountBean payload is what countResumeView receives after unwrapping.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .ResumeCount(id).enqueue(back);
    }

    /**
     * 条件查询招聘信息
     */
    public void findmainRecruitList(int jobProvince, int highestEducation, String positionName, int jobCity, int jobDistrict,
                                    int jobType1, int jobType2, int workExperience, int startSalary, int endSalary, int page
            , int count, BaseCallBack<BaseResponse<FindWorkListResponse>> back) {
        // Twelve filter and paging values are forwarded by position to queryRecruitList. Their
        // order must stay in step with that method's parameters, because swapping two ints such as
        // jobCity and jobDistrict still compiles but sends the wrong filter.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .queryRecruitList(jobProvince, highestEducation, positionName, jobCity,
                        jobDistrict, jobType1, jobType2, workExperience, startSalary, endSalary,
                        page, count).enqueue(back);
    }

    /**
     * 查看下载简历次数
     */
    public void DownloadNum(long userId, BaseCallBack<BaseResponse<DownNumResponse>> back) {
        // Sends only userId; the count comes back as DownNumResponse for DownloadNumView.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .DownNum(userId).enqueue(back);
    }

    /**
     * 下载简历后添加
     */
    public void addDownLoad(JSONObject changeBean, BaseCallBack<BaseResponse<UseredBackBean>>
            response) {
        // Same JSON-body path as addresume, and it also returns a UseredBackBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .adddownload(OkhttpHelper.getRequestBody(changeBean)).enqueue(response);
    }

    /**
     * 查看下载的简历数据
     */
    public void finddownList(int identity, int page, int count, BaseCallBack<BaseResponse<List<DownCVListResponse>>> back) {
        // The list is selected by identity together with paging; the values identity may take are
        // not defined in this class.
        RetrofitHelper.getInsdance().getRetrofit().create(Resume_Interface.class)
                .downResumeList(identity, page, count).enqueue(back);
    }

    /*******************************************回调接口***********************************************************************/


    //条件查询招聘信息
    public interface findmainRecruitListView {
        /**
         * Takes the list inside FindWorkListResponse, whereas findmainRecruitList delivers the
         * whole wrapper, so the caller unwraps it before calling this.
         */
        void findRecruitList(List<FindWorkListResponse.FindWorkList> workList);
    }

    /**
     * 下载简历后添加
     */
    public interface addDownLoadView {
        /**
         * Receives the UseredBackBean returned by addDownLoad.
         */
        void addDownLoadInter(UseredBackBean upDateBean);
    }


    /**
     * 下载简历次数
     */
    public interface DownloadNumView {
        void Downloadnuminter(DownNumResponse downNumResponse);
    }


    /**
     * 删除简历图片
     */
    public interface delPicReView {
        /**
         * Takes no argument, because delPicResume's untyped response has nothing to pass on beyond
         * success.
         */
        void delPicRe();
    }

    /**
     * 简历统计
     */
    public interface countResumeView {
        void countResumeinter(ResumeCountBean resumeCountBean);
    }

    /**
     * 删除教育经历
     */
    public interface deleducationView {
        void deleeducationinter();
    }

    /**
     * 教育经历详情
     */
    public interface educationdetailView {
        /**
         * Takes the EducationDetailResponse that educationdetail delivers, without the
         * BaseResponse wrapper.
         */
        void educationdetail(EducationDetailResponse education);
    }

    /**
     * 更新教育经历
     */
    public interface updateeducationView {
        void upeducationInter();
    }

    /**
     * 添加教育经历
     */
    public interface addeducationView {
        void addeducationInter();
    }

    /**
     * 教育经历列表
     */
    public interface EducationView {
        /**
         * Takes the inner EducationList entries, not the EducationListResponse wrapper that
         * Educationlist returns.
         */
        void Education(List<EducationListResponse.EducationList> list);
    }

    /**
     * 删除工作经历
     */
    public interface deleWorkExperView {
        void deleWorkExper();
    }

    /**
     * 工作经历详情
     */
    public interface workExperdetailView {
        void workExperdetail(WorkexperDetsilResponse workexper);
    }

    /**
     * 更新工作经历
     */
    public interface updateworkexperView {
        void updateworkexperInter();
    }

    /**
     * 添加工作经历
     */
    public interface addworkexperView {
        void addworkexperInter();
    }

    /**
     * 工作经历列表
     */
    public interface WorkExperienceView {
        /**
         * Takes the inner WorkExperienceInfo list pulled out of WorkExperienceResponse.
         */
        void WorkExperience(List<WorkExperienceResponse.WorkExperienceInfo> list);
    }

    /**
     * 简历详情
     */
    public interface resumeView {
        void resumedetail(ResumedetailResponse resume);
    }

    /**
     * 删除简历
     */
    public interface deleResumeView {
        /**
         * Has no parameters, matching deleResume's untyped BaseResponse.
         */
        void deleResume();
    }

    /**
     * 设置默认简历
     */
    public interface setdefaultResumeView {
        void setdefaultresume();
    }

    /**
     * 刷新简历
     */
    public interface refreshResumeView {
        void refreshresume();
    }

    /**
     * 设置简历开放状态
     */
    public interface OpenTypeResumeView {
        void Openresume();
    }

    /**
     * 求职简历的列表
     */
    public interface resumelistView {
        /**
         * Takes the list as resumelist delivers it, with no inner wrapper to remove.
         */
        void resumelist(List<ResumeListResponse> list);
    }

    /**
     * 更新简历
     */
    public interface updateResumeView {
        /**
         * Receives the same UseredBackBean type that updateresume returns.
         */
        void updateResumeInter(UseredBackBean upDateBean);
    }

    /**
     * 添加简历
     */
    public interface addResumeView {
        void addResumeInter(UseredBackBean upDateBean);
    }

    //是否显示已经保存简历
    public interface isResumeView {
        /**
         * Receives the IsPublishResume payload from isPublishresume.
         */
        void isResume(IsPublishResume publishResume);
    }

    //显示简历数量
    public interface numResumeView {
        /**
         * Receives the ResumeNumBean payload from numresume.
         */
        void numResume(ResumeNumBean number);
    }

    //查看下载简历
    public interface finddownListView {
        /**
         * Takes the DownCVListResponse list exactly as finddownList returns it.
         */
        void downList(List<DownCVListResponse> downCVList);
    }


}
