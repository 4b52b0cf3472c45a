/*
 * Client-side request layer for hourly-worker profiles, worker types, favourites, orders and
 * evaluations, plus a set of single-method listener interfaces. Each request method gets the
 * shared Retrofit through RetrofitHelper.getInsdance().getRetrofit() and creates a
 * Hourly_Interface proxy. It calls one endpoint and enqueues the Call with the given BaseCallBack,
 * so results arrive asynchronously and nothing is returned. Calls that carry a body pass a
 * JSONObject through OkhttpHelper.getRequestBody. The class holds no fields, so requests are
 * independent and may be issued in any order.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CollectHwBean;
import com.fast.licheng.cloud.http.bean.HwOrderBean;
import com.fast.licheng.cloud.http.bean.HwWorkBean;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Hourly_Interface;

import java.util.List;

import org.json.JSONObject;

public class HourlyContract {

    /**
     * 小时工添加与更新
     */

    //添加小时工
    public void addHourly(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>>
            stringBaseCallBack) {
        // The JSON body is sent as built by the caller. A UseredBackBean payload comes back
        // through the callback when the call completes.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .addhourly(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(stringBaseCallBack);

    }

    //修改 各个值

    public void updateHour(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> useredBackBeanBaseCallBack) {
        // Uses a different endpoint from addHourly but the same body conversion and UseredBackBean
        // callback type.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .updatehourly(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(useredBackBeanBaseCallBack);

    }

    //修改状态营业状态updateBusiness
    public void BusinessStatus(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // Only a raw BaseResponse comes back, so the caller sees the envelope and no updated
        // worker.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .updateBusiness(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(baseResponseBaseCallBack);
    }

    //小时工列表 HourlyList，watchVideos,sortType,name,type,lat,lon,page,count
    public void hourlyListinfo(int watchVideos,
                               int sortType,
                               String name,
                               int type,
                               double lat, double lon, int page,
                               int count,
                               BaseCallBack<BaseResponse<List<HwWorkerBean>>> baseResponseBaseCallBack) {
        // Eight filters are forwarded unchanged in declared order; watchVideos, sortType and type
        // are all ints, so a misordered call compiles but filters wrongly. The callback receives a
        // List of HwWorkerBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .HourlyList(watchVideos, sortType, name, type, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);
    }

    //小时工信息Hourlyinfo  userId, type
    public void hourlyinfo(long userId, int type,
                           BaseCallBack<BaseResponse<HwWorkerBean>> baseResponseBaseCallBack) {
        // Looks up by userId together with type, and returns one HwWorkerBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .Hourlyinfo(userId, type
                ).enqueue(baseResponseBaseCallBack);

    }

    //小时工明细
    //HourlytypeList,type,workerId,page,count
    public void hourlytypeList(int type, long workerId, int page, int count, BaseCallBack<BaseResponse<HwWorkBean>> addhourlyView) {

        // The parameter named addhourlyView is a BaseCallBack of HwWorkBean, not the addhourlyView
        // interface declared below.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .HourlytypeList(type, workerId, page
                        , count).enqueue(addhourlyView);
    }

    //类型添加 addhourlytype
    public void addHourlyType(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> useredBackBeanBaseCallBack) {

        // Adds a type using a caller-built JSON body; the reply carries a UseredBackBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .addhourlytype(OkhttpHelper.getRequestBody(jsonObject)).enqueue(useredBackBeanBaseCallBack);
    }

    //updatehourlytype
    public void updateHourlyType(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> useredBackBeanBaseCallBack) {
        // Same body conversion and callback type as addHourlyType, but sent to updatehourlytype.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .updatehourlytype(OkhttpHelper.getRequestBody(jsonObject)).enqueue(useredBackBeanBaseCallBack);
    }

    //delHourlyType
    public void DeleHourlyType(String ids, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // ids is forwarded unchanged as one String to delHourlyType.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .delHourlyType(ids).enqueue(baseResponseBaseCallBack);
    }
    //收藏 小时工addhourlyCollect
    public void CollectaddHourly(JSONObject jsonObject, BaseCallBack<BaseResponse> addhourlyCollectView) {
        // Adding a favourite uses a JSON body, while removal in DeleHourlyCollect uses an ids
        // String.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .addhourlyCollect(OkhttpHelper.getRequestBody(jsonObject)
                ).enqueue(addhourlyCollectView);
    }

    //收藏列表 HourlyCollectList,userId,lat,lon,page,count
    public void CollectList(long userId, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<List<CollectHwBean>>> baseResponseBaseCallBack) {
        // Sends userId, coordinates and paging values; the callback receives a List of
        // CollectHwBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .HourlyCollectList(userId, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);
    }

    //delHourlyCollect 取消收藏
    public void DeleHourlyCollect(String ids, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // ids is forwarded without splitting or validation.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .delHourlyCollect(ids).enqueue(baseResponseBaseCallBack);
    }

    //订单 买家生成 addhourlyOrders
    public void orderaddHourly(JSONObject jsonObject, BaseCallBack<BaseResponse<OrderBackBean>> orderBackBeanBaseCallBack) {
        // Creates an order from the caller's JSON and expects an OrderBackBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .addhourlyOrders(OkhttpHelper.getRequestBody(jsonObject)
                ).enqueue(orderBackBeanBaseCallBack);
    }

    //订单列表 HourlyOrderList
    public void OrderhourlyList(long userId,
                                int identity,
                                int ordersType,
                                int page,
                                int count,
                                BaseCallBack<BaseResponse<List<HwOrderBean>>> baseResponseBaseCallBack) {
        // userId, identity and ordersType select the orders and are forwarded unchecked together
        // with page and count.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .HourlyOrderList(userId, identity, ordersType, page, count).enqueue(baseResponseBaseCallBack);
    }

    //订单详情HourlyOrdersinfo，String no
    public void Ordershourlyinfo(String no, BaseCallBack<BaseResponse<HwOrderBean>> baseResponseBaseCallBack) {
        // Order details are fetched by the order number string, while the state-changing calls
        // below take a numeric id.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .HourlyOrdersinfo(no).enqueue(baseResponseBaseCallBack);
    }

    //删除订单 delHourlyOrders
    public void DeleHourlyOrder(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Deletes the order with this numeric id; the reply is only a raw BaseResponse.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .delHourlyOrders(id).enqueue(useredBackBeanBaseCallBack);

    }

    //changeHourlystate改变订单状态
    public void changestatehourly(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Only the id is sent; the new state is not passed from here.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .changeHourlystate(id)
                .enqueue(useredBackBeanBaseCallBack);

    }

    //订单完成hourlyorderComplete，订单id
    public void orderCompletehourly(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Completion uses its own endpoint, separate from changestatehourly, with the same id-only
        // request.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .hourlyorderComplete(id).enqueue(useredBackBeanBaseCallBack);
    }

    //订单取消  quxiaoorder
    public void orderquxiao(long id, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // Cancels the order with this numeric id, using a raw BaseResponse callback.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class)
                .quxiaoorder(id).enqueue(baseResponseBaseCallBack);
    }

    //订单评价addEvaluate
    public void addHourlyEvaluate(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // Sends the caller's evaluation JSON as the request body.
        RetrofitHelper.getInsdance().getRetrofit().create(Hourly_Interface.class).addEvaluate(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(baseResponseBaseCallBack);
    }


    /**
     * The listener interfaces each declare one method and are separate from the BaseCallBack
     * parameters the request methods take. This one hands over a long id.
     */
    public interface addhourlyView {
        void addhourlyInter(long id);
    }

    public interface updatehourlyView {
        void updatehourlyInter(long id);
    }

    /**
     * Its method takes no argument, so an implementer learns only that the event happened.
     */
    public interface updateStatusView {
        void updateStatusInter();
    }

    /**
     * Receives a whole List of HwWorkerBean at once.
     */
    public interface hourlylistView {
        void hourlylistInter(List<HwWorkerBean> workerBeans);
    }

    public interface hourlyinfoView {
        void hourlyInfoInter(HwWorkerBean woeker);
    }

    /**
     * Takes HwWorkBean.HourlyType elements, the nested type of the bean that hourlytypeList's
     * callback receives.
     */
    public interface hourlytypelistView {
        void hourlytypelistInter(List<HwWorkBean.HourlyType> hwWorkWorkType);
    }

    public interface CollectHourlyListView {
        void CollectHourlyListInter(List<CollectHwBean> collectHwBeans);
    }

    public interface addhourlyCollectView {
        void addhourlyCollectInter();
    }

    /**
     * Receives an order number String, the same kind of value Ordershourlyinfo takes.
     */
    public interface addhourlyorderView {
        void addhourlyorderInter(String no);
    }

}
