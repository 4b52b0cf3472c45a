/*
 * Wraps the CloudVideo_Interface endpoints for catwalk videos, VIP status and rankings as
 * asynchronous Retrofit requests. Each method gets the Retrofit instance from
 * RetrofitHelper.getInsdance(), creates a proxy, issues one call and enqueues it with the supplied
 * BaseCallBack. Mutating calls turn a JSONObject into the body through
 * OkhttpHelper.getRequestBody. Lookups pass page, size, ids and type flags as plain arguments. The
 * class holds no state, and the nested view interfaces only describe how results are passed on;
 * none is invoked here.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CloudInfoBean;
import com.fast.licheng.cloud.http.bean.IsTvVipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.CloudVideo_Interface;

import java.util.List;

import org.json.JSONObject;

public class CloudVideoContract {
    /*
    * 参加空间走秀*/
    public void joinCloudVideo(JSONObject params ,BaseCallBack<BaseResponse> callBack){
        // joinCloud and uploadCloud share this shape. params is forwarded unchecked, so the caller
        // must fill in every field the request needs.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .joinCloud(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 上传裁剪好的空间走秀视频*/
    public void uploadCloudvideo(JSONObject params ,BaseCallBack<BaseResponse> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .uploadCloud(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 查询是否上传过空间走秀视频*/
    public void isjudgeJoin(int selectionType,BaseCallBack<BaseResponse<IsTvVipBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .judgeJoin(selectionType)
                .enqueue(callBack);
    }
    /*
    * 判断是否是空间vip*/
    public void isCloudVip(long userId, BaseCallBack<IsTvVipBean> callBack){
        // The callback is typed on IsTvVipBean rather than BaseResponse, so the body is parsed
        // straight into that bean. enqueue compiles only while this type matches the Call type
        // that isTvVip returns.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .isTvVip(userId)
                .enqueue(callBack);
    }
    /*
    * 新建空间排行榜*/
    public void newGearShift(JSONObject params, BaseCallBack<BaseResponse<IsTvVipBean>> callBack){
        // The reply carries IsTvVipBean inside BaseResponse, the same payload type as isjudgeJoin,
        // not a ranking type.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .addGearShift(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 获取空间的最新榜单和历史榜单*/
    public void getGearShift(int page,int size,BaseCallBack<BaseResponse<CloudInfoBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .findGearShift(page,size)
                .enqueue(callBack);
    }
    /*
    * 获取主播空间的排行（人数，总量，超管）
    * */
    public void getCloudPerson(int selectionType,int page,int size,BaseCallBack<BaseResponse<CloudInfoBean>> callBack){
        // This differs from getGearShift only by the leading selectionType argument. Both return
        // CloudInfoBean.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .findPersonnel(selectionType,page,size)
                .enqueue(callBack);
    }
    /*
    * 添加空间vip订单*/
    public void addviporder(JSONObject params,BaseCallBack<IsTvVipBean> callBack){
        // Like isCloudVip, this callback uses IsTvVipBean directly, so the order reply is read
        // with the VIP-status type.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .AddCloudVIpOrder(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }
    /*
    * 获取自己的排行数据*/
    public void getMyCloudlist(int searchType, long userId,int page,int count,BaseCallBack<BaseResponse<CloudInfoBean>> callBack){
        // searchType and userId come before page and count, and all four are forwarded
        // positionally.
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .findmyCloud(searchType,userId,page,count)
                .enqueue(callBack);
    }
    /*
    * 空间走秀点赞*/
    public void setVideoVote(JSONObject params,BaseCallBack<BaseResponse> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(CloudVideo_Interface.class)
                .VideoVote(OkhttpHelper.getRequestBody(params))
                .enqueue(callBack);
    }

    public interface joincloudView{
        void addcloudInterface();
    }
    public interface uploadcloudView{
        void uploadcloudInterface();
    }
    public interface judgeJoinView{
        void judgeJoinInterface(IsTvVipBean vipBean);
    }
    /**
     * This receives an int flag rather than the bean, so the caller takes it out of IsTvVipBean
     * first.
     */
    public interface  CloudVipView{
        void CloudVipInterface(int tvVip);
    }
    /**
     * There is a success path that carries the server's respMsg and a separate path for no result,
     * so implementers need to handle both.
     */
    public interface newGearShiftView{
        void newGearShiftInterface(String respMsg);
        void noGearShiftInterface();
    }
    public interface GearShiftListView{
        void GearShiftInterface(List<CloudInfoBean.CloudListInfo> cloudListInfos);
    }
    public interface CloudPersonView{
        void CloudPersonInterface(List<CloudInfoBean.CloudListInfo> cloudListInfos);
    }
    public interface VipOrderView {
        void viporderInterface(String respMsg);
    }
    public interface videovotecloudView{
        void videovoteInterface();
    }
}
