/*
 * Turns enterprise-side screen actions into requests through the request methods inherited from
 * EnterpriseContract, and hands any successful result back to one view callback. The caller picks
 * the view by the constructor it uses: each one-argument constructor fills one of the twenty view
 * fields and leaves the rest null. So an instance should only call the wrapper method that matches
 * the view it was built with. Each wrapper gives its callback to BaseCallBack and tells the view
 * only when the reply has status code 0. A nonzero status or a failed call reaches only
 * BaseCallBack's own handling.
 */
package com.fast.licheng.cloud.ui.presenter;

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
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The view fields are assigned only in the constructors, so each instance stays bound to the one
 * view it was built with.
 */
public class EnterprisePresenter extends EnterpriseContract {
    private EnterpriseContract.deleRecruitView delrecruit;  //删除招聘信息接口
    private EnterpriseContract.refreshRecruitView refreshRecr;  //刷新招聘信息接口
    private EnterpriseContract.detailEmployView detailEmploy;  //招聘详情接口
    private EnterpriseContract.InterviewdetailView interviewdatail;  //面试详情接口
    private EnterpriseContract.RecruitlistView Recruitlist;  //招聘列表接口
    private EnterpriseContract.InterviewlistView Interviewlist;  //面试列表接口
    private EnterpriseContract.addRecruitInfoView addRecruit;  //添加招聘信息接口
    private EnterpriseContract.updateRecruitInfoView updateRecrui;  //更新招聘信息接口
    private EnterpriseContract.RecruitStateupdateView updateRecruitState;  //更新招聘信息状态接口
    private EnterpriseContract.mainResumeListView mainResumeList;  //主打简历招聘接口
    private EnterpriseContract.applyResumeListView applylist;  //已申请简历列表接口
    private EnterpriseContract.newapplyView newapply;  //新申请人接口
    private EnterpriseContract.upInterviewView updateinterview;  //修改面试邀约状态接口
    private EnterpriseContract.upInterviewlabelView updateinterviewlabel;  //修改面试关联状态接口
    private EnterpriseContract.addInterviewView addinterview;  //新增面试邀约接口
    private EnterpriseContract.SuperviseView supervise;  //查询待管理接口
    /**
     * These four enterprise views (detail, update, published check, add) have no inline notes, but
     * they follow the same pattern: each is set only by its own constructor.
     */
    private EnterpriseContract.detailEnterprView detailEnterp;
    private EnterpriseContract.updateEnterprView updateenterp;
    private EnterpriseContract.isEnterpriseView isEnterprise;
    private EnterpriseContract.addEnterprView addenterprise;

    /**
     * Leaves every view field null, so no wrapper below can deliver a status-0 result from an
     * instance built this way.
     */
    public EnterprisePresenter(){

    }

    /**
     * Java picks the one-argument overload from the argument's static type. A class that
     * implements two of these view interfaces gives an ambiguous call and must be cast to the
     * intended view.
     */
    public EnterprisePresenter(RecruitStateupdateView updateRecruitState) {
        this.updateRecruitState = updateRecruitState;
    }

    public EnterprisePresenter(updateRecruitInfoView updateRecrui) {
        this.updateRecrui = updateRecrui;
    }

    public EnterprisePresenter(newapplyView newapply) {
        this.newapply = newapply;
    }

    public EnterprisePresenter(upInterviewlabelView updateinterviewlabel) {
        this.updateinterviewlabel = updateinterviewlabel;
    }

    public EnterprisePresenter(upInterviewView updateinterview) {
        this.updateinterview = updateinterview;
    }

    public EnterprisePresenter(addInterviewView addinterview) {
        this.addinterview = addinterview;
    }

    public EnterprisePresenter(InterviewdetailView interviewdatail) {
        this.interviewdatail = interviewdatail;
    }

    public EnterprisePresenter(InterviewlistView interviewlist) {
        this.Interviewlist = interviewlist;
    }


    public EnterprisePresenter(applyResumeListView applylist) {
        this.applylist = applylist;
    }

    public EnterprisePresenter(mainResumeListView mainResumeList) {
        this.mainResumeList = mainResumeList;
    }

    public EnterprisePresenter(deleRecruitView delrecruit) {
        this.delrecruit = delrecruit;
    }

    public EnterprisePresenter(refreshRecruitView refreshRecr) {
        this.refreshRecr = refreshRecr;
    }

    public EnterprisePresenter(detailEmployView detailEmploy) {
        this.detailEmploy = detailEmploy;
    }

    public EnterprisePresenter(RecruitlistView recruitlist) {
        this.Recruitlist = recruitlist;
    }

    public EnterprisePresenter(addRecruitInfoView addRecruit){  //构造函数
        this.addRecruit  = addRecruit;
    }

    public EnterprisePresenter(SuperviseView supervise) {
        this.supervise = supervise;
    }

    public EnterprisePresenter(detailEnterprView detailEnterp) {
        this.detailEnterp = detailEnterp;
    }

    public EnterprisePresenter(updateEnterprView updateenterp) {
        this.updateenterp = updateenterp;
    }

    public EnterprisePresenter(addEnterprView addenterprise) {
        this.addenterprise = addenterprise;
    }

    public EnterprisePresenter(isEnterpriseView isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    /**
     * Asks whether the given user has published an enterprise and hands the reply data to
     * isEnterprise; a nonzero status reaches no view.
     */
    public void IsPublishEnterpr(long userId){
        isPublishEnterprise(userId, new BaseCallBack<BaseResponse<IsPublishEnterprise>>() {
            @Override
            public void onSuccess(BaseResponse<IsPublishEnterprise> model) {
                // Calls BaseCallBack's own success handling first, then checks the status code for
                // this view.
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    isEnterprise.isEnterpriseIner(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<IsPublishEnterprise>> call, Throwable t) {
                // Only the base failure handling runs, so the view cannot tell a failed call from
                // a reply with a nonzero status.
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Sends the prepared JSON body to create an enterprise; on status 0 the returned
     * UseredBackBean goes to addenterprise.
     */
    public void EnterpriseAdd(JSONObject jsonObject){
        addEnterpr(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    addenterprise.addEnterprInter(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Same flow as EnterpriseAdd but through updateEnterpr, delivering to updateenterp, which only
     * the updateEnterprView constructor sets.
     */
    public void EnterpriseUpdate(JSONObject jsonObject){
        updateEnterpr(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    updateenterp.updateEnterprInter(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * The reply type is the raw BaseResponse, and the view callback takes no arguments, so success
     * is the only information passed on.
     */
    public void RecStateUpdate(JSONObject jsonObject){
        RecruitStateupdate(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    updateRecruitState.RecruitStateupdate();

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Loads one company's detail by id and passes the whole CompanyDetailResponse to detailEnterp.
     */
    public void EnterpriseDetail(long id){
        Enterdetail(id, new BaseCallBack<BaseResponse<CompanyDetailResponse>>() {
            @Override
            public void onSuccess(BaseResponse<CompanyDetailResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    detailEnterp.detailEnterprInter(model.getData());

                }

            }

            @Override
            public void onFailure(Call<BaseResponse<CompanyDetailResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Loads the counts of pending items for a user through Supervisefind and gives the
     * SuperviseNumResponse to supervise.
     */
    public void Enterprisemanage(long userId){
        Supervisefind(userId, new BaseCallBack<BaseResponse<SuperviseNumResponse>>() {
            @Override
            public void onSuccess(BaseResponse<SuperviseNumResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    supervise.SuperviseInter(model.getData());

                }

            }

            @Override
            public void onFailure(Call<BaseResponse<SuperviseNumResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Posts a new recruitment entry built by the caller; on status 0 the returned UseredBackBean
     * goes to addRecruit.
     */
    public void RecruitInfoAdd(JSONObject jsonObject){
        addRecruitInfo(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    addRecruit.addRecruitInfoInter(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Mirrors RecruitInfoAdd but through updateRecruitInfo, delivering to updateRecrui instead.
     */
    public void RecruitInfoUpdate(JSONObject jsonObject){
        updateRecruitInfo(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    updateRecrui.updateRecruitInfoInter(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }


    /**
     * page and count go unchanged to findRecruitlist. Only the list inside RecruitResponse reaches
     * the view, and any other fields of that object are dropped here.
     */
    public void getRecruitList(long userId,int page,int count){
        findRecruitlist(userId, page, count, new BaseCallBack<BaseResponse<RecruitResponse>>() {
            @Override
            public void onSuccess(BaseResponse<RecruitResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    // getList() is read from the reply data, so the RecruitlistView receives the
                    // item list, not the paging wrapper.
                    Recruitlist.RecruitlistInter(model.getData().getList());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RecruitResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }


    /**
     * Fetches one recruitment entry's detail by id and forwards the EmployDetailResponse to
     * detailEmploy.
     */
    public void EmployDetail(long id){
        Employdet(id, new BaseCallBack<BaseResponse<EmployDetailResponse>>() {
            @Override
            public void onSuccess(BaseResponse<EmployDetailResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    detailEmploy.detailEmployInter(model.getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<EmployDetailResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }

    /**
     * Sends a refresh request for a recruitment entry; the view callback carries no data, only the
     * fact that status was 0.
     */
    public void Recruitinforefresh(JSONObject jsonObject){
        Recruitrefresh(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    refreshRecr.refreshRecruitInter();

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Deletes a recruitment entry by id; delrecruit is told with no payload once status 0 comes
     * back.
     */
    public void RecruitDel(long id){

        Recruitdel(id, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    delrecruit.delRecruitInter();

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }


    /**
     * All sixteen filter values are passed to findResumeList in the same order they arrive. A
     * caller that swaps two int filters, such as startSalary and endSalary, gets no compile error,
     * so the order must match the contract method.
     */
    public void MainResumeList(long userId, int jobProvince, int jobCity, int jobDistrict, int updateTime, String positionName, int positionType1, int positionType2, int startSalary, int endSalary, int workingLife, int sex, String education, int photo, int page, int count){
        findResumeList(userId, jobProvince, jobCity, jobDistrict, updateTime, positionName, positionType1, positionType2, startSalary, endSalary, workingLife, sex, education, photo, page, count, new BaseCallBack<BaseResponse<List<FindrecruitListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<FindrecruitListResponse>> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    // Unlike getRecruitList, the reply data is already a List and is handed over
                    // whole.
                    mainResumeList.mainResumeList(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FindrecruitListResponse>>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * identity, queryType and employmentStatus are passed through untouched along with the paging
     * values. The resulting resume list goes to applylist.
     */
    public void applyResumeList(int identity,long userId,int queryType,long recruitId,int employmentStatus,int page,int count){
        findapplyList(identity, userId, queryType, recruitId,employmentStatus, page, count, new BaseCallBack<BaseResponse<List<ResumeListResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ResumeListResponse>> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    applylist.applyList(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ResumeListResponse>>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * The contract method newapply and the field newapply share a name. The call here is the
     * inherited request method, while the one in onSuccess is the view field.
     */
    public void AddApply(JSONObject jsonObject){
        newapply(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    newapply.newapplyInter(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Pages through interviews for the user and identity given, and, as in getRecruitList,
     * forwards only getList() from InterviewListResponse.
     */
    public void getInterviewList(int identity,long userId,int page,int count){
        findInterviewlist(identity, userId, page, count, new BaseCallBack<BaseResponse<InterviewListResponse>>() {
            @Override
            public void onSuccess(BaseResponse<InterviewListResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    Interviewlist.InterviewlistInter(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<InterviewListResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Loads one interview by id and passes the InterviewDetailResponse to interviewdatail, the
     * view set by the InterviewdetailView constructor.
     */
    public void getInterviewdetail(long id){
        Interviewdetail(id, new BaseCallBack<BaseResponse<InterviewDetailResponse>>() {
            @Override
            public void onSuccess(BaseResponse<InterviewDetailResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    interviewdatail.InterviewdetailInter(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<InterviewDetailResponse>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Creates an interview invitation from the caller's JSON; the view learns of success with no
     * returned data.
     */
    public void InterviewAdd(JSONObject jsonObject){
        addInterview(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    addinterview.addInterviewInter();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Updates an invitation's status through updateInterview; only updateinterview is told, and
     * only on status 0.
     */
    public void InterviewUpdate(JSONObject jsonObject){
        updateInterview(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    updateinterview.updateInterviewInter();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Same flow for the linked label status, reported through updateinterviewlabel, the last of
     * the one-view wrappers.
     */
    public void InterviewlabelUpdate(JSONObject jsonObject){
        updateInterviewlabel(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    updateinterviewlabel.updateInterviewlabelInter();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

}
