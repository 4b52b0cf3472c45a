/*
 * Wraps the activity endpoints of Action_Interface as asynchronous Retrofit requests. Each method
 * gets the Retrofit instance from RetrofitHelper.getInsdance(), builds an Action_Interface proxy,
 * issues one call and enqueues it with the caller's BaseCallBack, returning nothing itself. Write
 * calls take a JSONObject, which OkhttpHelper.getRequestBody turns into the request body, while
 * queries pass scalar arguments straight through. The class has no fields, so calls need no
 * particular order, and results arrive only through the callbacks. The nested interfaces are view
 * callbacks declared for callers, and nothing in this class invokes them.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.ActionAuditBean;
import com.fast.licheng.cloud.http.bean.ActionPeosonDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsJoinAction;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Action_Interface;
import com.fast.licheng.cloud.ui.activity.homeaction.MainActioninfo;
import com.fast.licheng.cloud.ui.activity.homeaction.VoteNumInfo;

import java.util.List;

import org.json.JSONObject;

public class ActionContract {
    /*
    * 添加看点活动*/
    public void addActions(JSONObject params, BaseCallBack<BaseResponse> callBack){
        // A new Action_Interface proxy is created on every call. params is forwarded with no
        // checks on its keys, so any validation has to happen before calling.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .addaction(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 修改看点活动*/
    public void updateActions(JSONObject params, BaseCallBack<BaseResponse> callBack){
        // This follows the same body-based path as addActions but calls updateaction. There is no
        // separate id argument, so which entry changes is decided only by what params contains.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .updateaction(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 判断是否已经参与看点活动*/
    public void isJoinle(int selectionType, BaseCallBack<BaseResponse<IsJoinAction>> callBack){
        // The result is an IsJoinAction wrapped in BaseResponse, the same type that
        // isjoinCallBack.isjoinact later takes unwrapped.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .isjoin(selectionType)
                .enqueue(callBack);
    }
    /*
    * 获取看点活动数据*/
    public void getjoinInfo(int searchType,int selectionType, int findType,long infoId,
                            int orderVoteCountType, String s_name, int s_province, int s_city, int s_district, int s_job,
                            int page, int count, BaseCallBack<BaseResponse<MainActioninfo>> callBack){
        // The twelve arguments are positional and most are int, so swapping two of them still
        // compiles but sends the wrong filters. page and count are forwarded unchanged for paging.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .getjoinList(searchType,selectionType, findType, infoId, orderVoteCountType, s_name,
                        s_province, s_city, s_district, s_job, page, count)
                .enqueue(callBack);
    }
    /*
    * 获取某一看点活动详情*/
    public void JoinDetail(long actId,BaseCallBack<BaseResponse<ActionPeosonDetail>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .findjoindetail(actId)
                .enqueue(callBack);
    }
    /*
    * 获取投票记录
    * */
    public void VoteHistorlist(long userId,int selectionType,int page,int count,BaseCallBack<BaseResponse<VoteNumInfo>> callBack){
        // Only userId, selectionType, page and count are sent. The records come back inside
        // VoteNumInfo, whose VoteNumBean list is the type VoteHistorCallBack expects.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .getVoteHistory(userId, selectionType, page, count)
                .enqueue(callBack);
    }
    /*
    * 用户进行投票*/
    public void addvote(JSONObject params, BaseCallBack<BaseResponse> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .addvote(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 设置看点视频详情页封面*/
    public void setActionCover(JSONObject params,BaseCallBack<BaseResponse> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .setcover(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 获取看点活动审核信息*/
    public void getactionadutingInfo(int selectionType,long infoId,String s_name, int auditType,int page,int count,
                                     BaseCallBack<BaseResponse<MainActioninfo>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .findMyRecordList(selectionType,infoId,s_name,auditType,page,count)
                .enqueue(callBack);
    }
    /*
    * 看点审核菜单的横向adapter数据*/
    public void AuditStatecount(int type,BaseCallBack<BaseResponse<ActionAuditBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .countAuditState(type)
                .enqueue(callBack);
    }
    /*
    * 设置看点信息审核状态*/
    public void changeAuditingState( int auditType,long id,String failureCause,BaseCallBack<BaseResponse> callBack){
        // failureCause is passed as given alongside auditType and the record id. Nothing here
        // checks that a cause is supplied for any particular auditType.
        RetrofitHelper.getInsdance().getRetrofit().create(Action_Interface.class)
                .changeAuditState(auditType,id,failureCause)
                .enqueue(callBack);
    }
    //判断是否参与看点
    public interface isjoinCallBack{
        void isjoinact(IsJoinAction isJoin);
    }
    public interface findlistCallBack{
        void findList(List<MainActioninfo.MainActionBean> list);
    }
    //添加或者修根据返回状态进行提示
    public interface joinCallBack{
        void joinaction();
        void updateaction();
    }
    public interface finddetailCallBack{
        void finddetail(ActionPeosonDetail detail);
    }
    public  interface VoteHistorCallBack{
        void VoteHistory(List<VoteNumInfo.VoteNumBean> voteNums);
    }
    public interface addvoteCallBack{
        /**
         * This receives only an int, so the value must be pulled out of the untyped BaseResponse
         * that addvote delivers.
         */
        void addvoteaction(int cloudValue);
    }
    public interface coverCallBack{
        void coveraction();
    }
}
