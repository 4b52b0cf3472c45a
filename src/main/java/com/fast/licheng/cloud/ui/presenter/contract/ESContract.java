/*
 * Wraps the requests of epidemicsituation_Interface, covering about-info, campaign awards and
 * their review, trajectory records, return records and a message send, as asynchronous calls whose
 * results go to a BaseCallBack. Some methods build the proxy inline through RetrofitHelper, while
 * others use getApi(), which builds it the same way. Most JSON bodies are converted with
 * OkhttpHelper.getRequestBody, but the trajectory add and edit methods use
 * RetrofitHelper.getRequestBody. No fields are kept, so calls carry no order among themselves.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CampaignAwardListBean;
import com.fast.licheng.cloud.http.bean.ESAllInfoBean;
import com.fast.licheng.cloud.http.bean.ESAuditingListBean;
import com.fast.licheng.cloud.http.bean.ESNew2InfoBean;
import com.fast.licheng.cloud.http.bean.ESNewInfoBean;
import com.fast.licheng.cloud.http.bean.ESaboutBean;
import com.fast.licheng.cloud.http.bean.EsTravelBean;
import com.fast.licheng.cloud.http.bean.HtravelBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.epidemicsituation_Interface;

import java.util.List;

import org.json.JSONObject;

public class ESContract {


    /**
     * addESaboutinfo and changeESaboutinfo below convert the body the same way and differ only in
     * the interface method.
     */
    public void addESaboutinfo(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).addESabout(OkhttpHelper.getRequestBody(jsonObject)).enqueue(response);
    }
    public void changeESaboutinfo(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).changeESabout(OkhttpHelper.getRequestBody(jsonObject)).enqueue(response);
    }

    /**
     * This overload reads one record by userId through findESabout, while the paged overload of
     * the same name calls findEStianQi, so choosing the overload changes the endpoint, not just
     * the filter.
     */
    public void findESaboutinfo(long userId,BaseCallBack<BaseResponse<ESaboutBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findESabout(userId).enqueue(response);
    }

    /**
     * getNewEStianQi and getNewES both take no arguments but return different beans from different
     * interface methods.
     */
    public void getNewEStianQi(BaseCallBack<BaseResponse<ESNewInfoBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findNewEStianQi().enqueue(response);
    }

    public void getNewES(BaseCallBack<BaseResponse<ESNew2InfoBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findNewES().enqueue(response);
    }
    /**
     * Same name as the userId overload above, but this one calls findEStianQi with paging and
     * yields an ESAllInfoBean.
     */
    public void findESaboutinfo(int pageNum, int pageSize,BaseCallBack<BaseResponse<ESAllInfoBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findEStianQi(pageNum,pageSize).enqueue(response);
    }

    public void addCampaignAward(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).joinCampaignAward(OkhttpHelper.getRequestBody(jsonObject)).enqueue(response);
    }

    /**
     * findType and userId are forwarded as raw values, and the callback gets a List of
     * CampaignAwardListBean.
     */
    public void findCampaignAwardlist(int findType, long userId, int pageNum, int pageSize,BaseCallBack<BaseResponse<List<CampaignAwardListBean>>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findCampaignAwardList(findType,userId,pageNum,pageSize).enqueue(response);
    }

    public void delesCampaignAward(long camId, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).delCampaignAward(camId).enqueue(response);
    }

    public void editEsAward(JSONObject jsonObject, BaseCallBack<BaseResponse> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).editCampaignAward(OkhttpHelper.getRequestBody(jsonObject)).enqueue(response);
    }

    /**
     * Fetches a single CampaignAwardListBean for camId, the same bean type as the items of the
     * list query.
     */
    public void getCampaignAwards(long camId, BaseCallBack<BaseResponse<CampaignAwardListBean>> response){
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findCampaignAward(camId).enqueue(response);
    }

    /**
     * 添加足迹
     * @param body
     * @param back
     */
    public void addTrajectory(JSONObject body, BaseCallBack<BaseResponse> back){
        // Uses RetrofitHelper.getRequestBody, unlike the OkhttpHelper conversion in the campaign
        // methods.
        getApi().addTrajectory(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * 删除足迹
     * @param body
     * @param back
     */
    public void delTrajectory(String body, BaseCallBack<BaseResponse> back){
        // The String named body is sent as-is, not converted into a request body.
        getApi().delTrajectory(body).enqueue(back);
    }

    /**
     * 编辑足迹
     * @param body
     * @param back
     */
    public void editTrajectory(JSONObject body, BaseCallBack<BaseResponse> back){
        getApi().editTrajectory(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * 查询足迹分页列表
     * @param back
     * @param userId
     * @param pageNum
     * @param pageSize
     */
    public void findTrajectoryList(String userId,int pageNum,int pageSize,BaseCallBack<BaseResponse<BaseListBean<EsTravelBean>>> back){
        // The page comes wrapped in BaseListBean<EsTravelBean>, not the plain List used by the
        // campaign list.
        getApi().findTrajectoryList(userId,pageNum,pageSize).enqueue(back);
    }

    /**
     * 查询足迹
     * @param back
     * @param body
     */
    public void findTrajectory(String body,BaseCallBack<BaseResponse<EsTravelBean>> back){
        getApi().findTrajectory(body).enqueue(back);
    }

    /**
     * 已申请返乡添加
     * @param jsonObject
     * @param response
     */
    public void addHtrajectory(JSONObject jsonObject,BaseCallBack<BaseResponse> response){
        // Converts with OkhttpHelper, unlike the trajectory add and edit methods above.
        getApi().addHtrajectory(OkhttpHelper.getRequestBody(jsonObject)).enqueue(response);
    }

    /**
     * 返乡查询
     * @param userId
     * @param response
     */
    public void findHtrajectory(String userId,BaseCallBack<BaseResponse<HtravelBean>> response){
        getApi().findHtrajectory(userId).enqueue(response);
    }

    /**
     * 真实返乡删除
     * @param userId
     * @param response
     */
    public void delHtrajectory(String userId,BaseCallBack<BaseResponse> response){
        // userId is the only argument forwarded; the callback gets a plain BaseResponse.
        getApi().delHtrajectory(userId).enqueue(response);
    }

    /**
     * Builds a new proxy from the current Retrofit instance each time, just as the inline chains
     * elsewhere in this class do.
     */
    public epidemicsituation_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class);
    }

    public void addvoteCampaignAward(JSONObject json, BaseCallBack<BaseResponse> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).voteCampaignAward(OkhttpHelper.getRequestBody(json)).enqueue(response);
    }

    /**
     * Sends only findType and paging, without the userId that findCampaignAwardlist takes.
     */
    public void findCampaignAuditinglist(int findType, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<ESAuditingListBean>>> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(epidemicsituation_Interface.class).findExamineList(findType,pageNum,pageSize).enqueue(response);
    }

    /**
     * id, examineType and draftMoney are sent as raw numbers; draftMoney is an int, so fractional
     * amounts cannot be passed through this method.
     */
    public void examineWorkscheck(long id, int examineType, int draftMoney, BaseCallBack<BaseResponse> back ) {
        getApi().examineWorks(id,examineType,draftMoney).enqueue(back);
    }

    /**
     * Both ids are longs forwarded unchanged to extractDraftMoney.
     */
    public void getDraftMoney(long id, long userId, BaseCallBack<BaseResponse> back) {
        getApi().extractDraftMoney(id, userId).enqueue(back);
    }



    /**
     * phone, phoneType and param are passed unchanged, and no formatting or validation of the
     * phone number happens here.
     */
    public void sendMessageByEpidemic(String phone, int phoneType, String param, BaseCallBack<BaseResponse> back) {
        getApi().sendMessageByEpidemicSituation(phone, phoneType, param).enqueue(back);
    }
}
