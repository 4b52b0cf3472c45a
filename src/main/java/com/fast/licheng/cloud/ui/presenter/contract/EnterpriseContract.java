/*
 * Sends the app's enterprise, recruitment, résumé and interview requests to a remote service
 * through Retrofit, without waiting for the replies. Every public method follows one path. It
 * takes the Retrofit instance from RetrofitHelper.getInsdance() and builds an Enterprise_Interface
 * proxy. It then calls one endpoint with the caller's arguments, first turning any JSON object
 * into a body with OkhttpHelper.getRequestBody, and enqueues the call with the caller's
 * BaseCallBack. The class keeps no state, so its methods may be called in any order. The nested
 * View interfaces declare what each screen receives, and nothing in this class calls them.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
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
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Enterprise_Interface;

import java.util.List;

import org.json.JSONObject;

public class EnterpriseContract {
    /**
     * Takes no arguments and sets nothing, because every method works only from its own
     * parameters.
     */
    public EnterpriseContract(){}
    /**
     * 是否有公司
     */
    public interface isEnterpriseView{
        /**
         * A screen implements this to receive an IsPublishEnterprise value; no method here invokes
         * it.
         */
        void isEnterpriseIner(IsPublishEnterprise flag);
    }
    /**
     * positionId goes to IsPublishEnterp unchanged. enqueue returns at once and the outcome
     * arrives later through info, so a caller must not read a result straight after this call.
     */
    public void isPublishEnterprise(long positionId, BaseCallBack<BaseResponse<IsPublishEnterprise>> info){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .IsPublishEnterp(positionId)
        .enqueue(info);
    }
    /**
     * 添加企业
     */
    public interface addEnterprView{
        void addEnterprInter(UseredBackBean back);
    }
    /**
     * The JSON fields are not checked here, so a missing or misspelt key only shows up in the
     * server's reply delivered to response.
     */
    public void addEnterpr(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .addEnterprise(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 更新企业
     */
    public interface updateEnterprView{
        void updateEnterprInter(UseredBackBean back);
    }
    /**
     * Same path as addEnterpr but sent to updateEnterprise; which enterprise changes depends only
     * on what the caller put into the JSON object.
     */
    public void updateEnterpr(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .updateEnterprise(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 招聘状态更新
     */
    public interface RecruitStateupdateView{
        void RecruitStateupdate();
    }
    /**
     * The reply type is a BaseResponse with no payload type, which matches the argument-less
     * RecruitStateupdate in the view, so success is all the caller learns.
     */
    public void RecruitStateupdate(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .updateRecruitState(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 企业详情
     */
    public interface detailEnterprView{
        void detailEnterprInter(CompanyDetailResponse back);
    }
    /**
     * enterpriseId goes straight into CompanyDetail; a zero or negative id is not rejected here
     * and is left to the server to answer.
     */
    public void Enterdetail(long enterpriseId, BaseCallBack<BaseResponse<CompanyDetailResponse>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .CompanyDetail(enterpriseId)
                .enqueue(response);
    }
    /**
     * 监管情况查询
     */
    public interface SuperviseView{
        void SuperviseInter(SuperviseNumResponse back);
    }
    /**
     * Looks up by recruitId and hands a SuperviseNumResponse to the callback, which the
     * SuperviseView then receives.
     */
    public void Supervisefind(long recruitId, BaseCallBack<BaseResponse<SuperviseNumResponse>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .findSuperv(recruitId)
                .enqueue(response);
    }
    /**
     * 添加招聘
     */
    public interface addRecruitInfoView{
        void addRecruitInfoInter(UseredBackBean backBean);
    }
    /**
     * Adding and updating a recruitment both reply with a UseredBackBean, so the same callback
     * type serves either flow.
     */
    public void addRecruitInfo(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .addRecruit(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 更新招聘
     */
    public interface updateRecruitInfoView{
        void updateRecruitInfoInter(UseredBackBean backBean);
    }
    public void updateRecruitInfo(JSONObject jsonObject,BaseCallBack<BaseResponse<UseredBackBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .updateRecruit(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 招聘列表
     */
    public interface RecruitlistView{
        void RecruitlistInter(List<RecruitResponse.RecruitInfo> backBean);
    }
    /**
     * position, start and rows are forwarded in that order with no range check, so paging
     * arithmetic belongs to the caller. The view takes only a List of RecruitInfo while the
     * callback gets the whole RecruitResponse, so the list has to be taken out of the reply in
     * between.
     */
    public void findRecruitlist(long position, int start,int rows, BaseCallBack<BaseResponse<RecruitResponse>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .RecruitList(position, start, rows)
                .enqueue(response);
    }
    /**
     *详情
     */
    public interface detailEmployView{
        void detailEmployInter(EmployDetailResponse backBean);
    }
    /**
     * recruitid selects one posting, and the reply is an EmployDetailResponse.
     */
    public void Employdet(long recruitid, BaseCallBack<BaseResponse<EmployDetailResponse>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .EmployDetail(recruitid)
                .enqueue(response);
    }
    /**
     * 刷新招聘
     */
    public interface refreshRecruitView{
        void refreshRecruitInter();
    }
    /**
     * Refreshing sends a JSON body, while deleting in the next method sends only the id; neither
     * reply carries a payload.
     */
    public void Recruitrefresh(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .refreshRecruit(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 删除招聘
     */
    public interface deleRecruitView{
        void delRecruitInter();
    }
    /**
     * recruitid travels to delRecruit as a plain value, not as a JSON body.
     */
    public void Recruitdel(long recruitid, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .delRecruit(recruitid)
                .enqueue(response);
    }
    /**
     * 主页--简历查询列表
     */
    public interface mainResumeListView{
        void mainResumeList(List<FindrecruitListResponse> listBeans);
    }
    /**
     * Collects sixteen filter and paging values. positionId and levelDegree are Strings and may be
     * passed as null. Every other filter is a primitive that cannot be left out, so the caller
     * must choose a value for each.
     */
    public void findResumeList(
            long addressId, int jobProvince, int jobCity, int jobDistrict, int updateTime, String positionId,
            int nature, int industry, int minSalary, int maxSalary, int range,
            int professionType, String levelDegree, int isLabel, int pageIndex, int pageSize
            , BaseCallBack<BaseResponse<List<FindrecruitListResponse>>> info){
        // The arguments reach queryResumeList in exactly this method's parameter order. Many
        // neighbours are ints, so swapping two still compiles but sends the wrong filter.
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .queryResumeList(
                        addressId,  jobProvince,  jobCity,  jobDistrict,  updateTime,
                         positionId,  nature,  industry,  minSalary,  maxSalary,
                         range,  professionType,  levelDegree,  isLabel,  pageIndex,
                         pageSize)
                .enqueue(info);
    }

    /**
     * 查询申请列表
     */
    public interface applyResumeListView{
        void applyList(List<ResumeListResponse> list);
    }
    /**
     * The types are mixed: pageAreaId, tab and enterpriseId are int, while userId and recruitId
     * are long. All seven values go to ApplyList in their declared order.
     */
    public void findapplyList ( int pageAreaId,  long userId,  int tab,
             long recruitId,  int enterpriseId,  int pageIndex,  int pageSize, BaseCallBack<BaseResponse<List<ResumeListResponse>>> info){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .ApplyList(pageAreaId,userId,tab,recruitId,enterpriseId,pageIndex,pageSize)
                .enqueue(info);
    }
    /**
     * 新的申请返回
     */
    public interface newapplyView{
        void newapplyInter(UseredBackBean backBean);
    }
    /**
     * The new application goes out as a JSON body, and the reply carries a UseredBackBean.
     */
    public void newapply(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .addapply(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 面试信息列表
     */
    public interface InterviewlistView{
        void InterviewlistInter(List<InterviewListResponse.InterviewList> interviews);
    }
    /**
     * tab and userId choose which interviews are listed, and pageIndex and pageSize page them; all
     * four are passed on without checks.
     */
    public void findInterviewlist(int tab,  long userId,  int pageIndex,
             int pageSize, BaseCallBack<BaseResponse<InterviewListResponse>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .InterviewList(tab, userId, pageIndex, pageSize)
                .enqueue(response);
    }
    /**
     * 面试详情
     */
    public interface InterviewdetailView{
        void InterviewdetailInter(InterviewDetailResponse back);
    }
    /**
     * interviewId is forwarded to Interviewdatail, and info receives the InterviewDetailResponse.
     */
    public void Interviewdetail(long interviewId, BaseCallBack<BaseResponse<InterviewDetailResponse>> info){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .Interviewdatail(interviewId)
                .enqueue(info);
    }

    /**
     * 增加面试信息
     */
    public interface addInterviewView{
        void addInterviewInter();
    }
    /**
     * Adding, updating and relabelling interviews in this and the next two methods all send a JSON
     * body and expect a BaseResponse with no payload type.
     */
    public void addInterview(JSONObject jsonObject,BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .addinterview(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 更新面试信息
     */
    public interface upInterviewView{
        void updateInterviewInter();
    }
    public void updateInterview(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .upinterview(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }
    /**
     * 更新标签
     */
    public interface upInterviewlabelView{
        void updateInterviewlabelInter();
    }
    public void updateInterviewlabel(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(Enterprise_Interface.class)
                .upinterviewlabel(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(response);
    }

}
