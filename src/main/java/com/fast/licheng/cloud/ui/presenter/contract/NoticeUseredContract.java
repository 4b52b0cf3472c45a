/*
 * Sends requests for second-hand phone listings, orders, mailing addresses and logistics through
 * the NoticeUsered_Interface Retrofit service. Every public method follows the same path: it takes
 * the shared RetrofitHelper instance, calls create on the interface, calls one endpoint and
 * enqueues the Call with the caller's BaseCallBack. The result therefore arrives later through
 * that callback, and the method itself returns nothing. Methods that take a JSONObject turn it
 * into a request body with OkhttpHelper.getRequestBody first. The nested interfaces are view
 * callbacks that receive plain payloads rather than BaseResponse wrappers. The class has no
 * fields, so calls share no state and may come in any order.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.base.UseredphoneDetail;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ExpressResponse;
import com.fast.licheng.cloud.http.bean.LogisticsResponse;
import com.fast.licheng.cloud.http.bean.MyOrStateUsered;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.OrderInfoResponse;
import com.fast.licheng.cloud.http.bean.OrdercountResponse;
import com.fast.licheng.cloud.http.bean.UseredNumBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.NoticeUsered_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * Has no fields, so presenters can create their own instance or share one without requests
 * affecting each other.
 */
public class NoticeUseredContract {
    /**
     * method 添加二手手机信息
     */
    public void addUseredNotice(JSONObject parma, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        // enqueue returns at once; back is called later, so code after this call must not expect
        // the post to exist yet.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).addUsered(OkhttpHelper.getRequestBody(parma)).enqueue(back);
    }

    /**
     * method 修改二手手机信息
     */
    public void updateUsered(JSONObject parma, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        // Sends the edit as a JSON body, the same way as addUseredNotice, and expects the same
        // UseredBackBean payload type.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).UpdateUsered(OkhttpHelper.getRequestBody(parma)).enqueue(back);
    }

    /**
     * method 获取二手手机信息
     */
    public void UseredDetail(long userId, BaseCallBack<BaseResponse<UseredphoneDetail>> back) {
        // The single long argument is passed unchanged to DetailUsered as its only key.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).DetailUsered(userId).enqueue(back);
    }

    /**
     * method 获取二手手机主页信息
     */
    public void MainUsered(int useredState, long userId, int areaType, int municipality, int district, int priceMin,
                           int priceMax, int phoneType, int wifiVersion,int curvedScreen, double longitude, double latitude, int mySubmittedString, int page,
                           int count, BaseCallBack<BaseResponse<List<UseredphoneDetail>>> back) {
        // Passes fifteen filter, location and paging values by position, in the same order as
        // getmainusered's parameters. Many are ints, so swapping two of them still compiles but
        // sends the wrong filter; for example, priceMin and priceMax swapped would turn the price
        // range around.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).
                getmainusered(useredState, userId, areaType, municipality, district, priceMin, priceMax, phoneType, wifiVersion,
                        curvedScreen, longitude, latitude, mySubmittedString, page, count).enqueue(back);
    }

    /**
     * method 删除二手手机信息
     */
    public void deleUseredNotice(long ids, long userId, BaseCallBack<BaseResponse> back) {
        // Callbacks typed with a raw BaseResponse have no payload type, so callers of this and the
        // other raw-typed methods can only inspect the wrapper.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).deleusered(ids, userId).enqueue(back);
    }

    /**
     * method 获取所有人发布信息数量
     */
    public void AllUseredNum(long userId, BaseCallBack<BaseResponse<UseredNumBean>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).Userednum(userId).enqueue(back);
    }

    /**
     * method 获取我的发布信息
     */
    public void MyUsered(long userId, int state, int page, int count, BaseCallBack<BaseResponse<MyOrStateUsered>> back) {
        // The callback payload is a MyOrStateUsered, while MyUseredView takes a List, so the list
        // has to be taken out of the response before the view is called.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).getmyuseredinfo(userId, state, page, count).enqueue(back);
    }

    /**
     * method 修改发布信息状态
     */
    public void UpdateUsestate(long ids, int state, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).updateUseredstate(ids, state).enqueue(back);
    }

    /**
     * method 获取订单列表
     */
    public void MainOrder(long userId, int sell, int page, int count, BaseCallBack<BaseResponse<List<OrderInfoResponse>>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).OrdersList(userId, sell, page, count).enqueue(back);
    }

    /**
     * method 获取订单详情
     */
    public void MainOrderDetail(String orders, long userId, BaseCallBack<BaseResponse<OrderInfoResponse>> back) {
        // The order is identified by a String here, whereas ExpandtimeOrder and cancelOrders take
        // a long ids.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).Ordersdetail(orders, userId).enqueue(back);
    }

    /**
     * method 订单延期收货
     */
    public void ExpandtimeOrder(long userId, long ids, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).timeExpand(userId, ids).enqueue(back);
    }

    /**
     * method 物流邮寄地址
     */
    public void ExpressOrder(long userId, int page, int count, BaseCallBack<BaseResponse<ExpressResponse>> back) {
        // page and count go to ExpressList as given; the ExpressInfo entries inside the
        // ExpressResponse are what ExpressListView receives.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).ExpressList(userId, page, count).enqueue(back);
    }

    /**
     * method 物流邮寄地址删除
     */
    public void deleExpress(long userId, BaseCallBack<BaseResponse> back) {
        // Only userId is forwarded; no address id is passed to deleExpress.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).deleExpress(userId).enqueue(back);
    }

    /**
     * method 物流邮寄地址添加
     */
    public void addExpUsered(JSONObject parma, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).addExpress(OkhttpHelper.getRequestBody(parma)).enqueue(back);
    }

    /**
     * method 我的订单信息量
     */
    public void CountOrder(long userId, BaseCallBack<BaseResponse<OrdercountResponse>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).OrderCount(userId).enqueue(back);
    }

    /**
     * method 取消订单
     */
    public void cancelOrders(long userId, long ids, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).cancelOrder(userId, ids).enqueue(back);
    }

    /**
     * method 删除订单
     */
    public void DeleOrders(long ids, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).deleOrders(ids).enqueue(back);
    }

    /**
     * method 添加订单
     */
    public void addOrders(JSONObject parma, BaseCallBack<BaseResponse<OrderBackBean>> back) {
        // The payload is an OrderBackBean, while AddOrdersView.addOrders takes a String id, so the
        // id has to be read out of the bean in between.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).addOrder(OkhttpHelper.getRequestBody(parma)).enqueue(back);
    }

    /**
     * method 卖家发货
     */
    public void sendgoodsOrder(long userId, String logisticsName, String logisticsNbr, BaseCallBack<BaseResponse> back) {
        // The carrier name and tracking number go as separate arguments next to userId, not inside
        // a JSON body.
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).sendgoods(userId, logisticsName, logisticsNbr).enqueue(back);
    }

    /**
     * method 买家确认收货
     */
    public void takegoodsOrder(long userId, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).takeGoods(userId).enqueue(back);
    }

    /**
     * method 物流信息接口
     */
    public void logistics(long userId, BaseCallBack<BaseResponse<LogisticsResponse>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(NoticeUsered_Interface.class).logisticsDetails(userId).enqueue(back);
    }

    //售价添加回调
    public interface AddUseredView {
        /**
         * These view methods take payloads that are already unwrapped, so a view never handles
         * BaseResponse or network errors itself.
         */
        void addusered(long ids);

        void updateusered(long ids);
    }

    //二手手机信息回调
    public interface MainUseredView {
        void mainusered(List<UseredphoneDetail> detail);
    }

    //二手手机详细信息回调
    public interface detailUseredView {
        void detailusered(UseredphoneDetail detail);
    }

    //二手手机删除信息回调
    public interface deleUseredView {
        void deleusered();
    }

    //二手手机数量信息回调
    public interface AllUseredView {
        void userednum(UseredNumBean useredNum);
    }

    //我的售卖信息信息回调
    public interface MyUseredView {
        void myusered(List<UseredphoneDetail> detail);
    }

    //我的售卖信息下架回调
    public interface UpdateUseredView {
        void updatestate();
    }

    //我的买卖列表订单信息回调
    public interface MyOrderView {
        void myOrder(List<OrderInfoResponse> myorder);
    }

    //订单详情回调
    public interface MyOrderDetailView {
        void myOrderDetail(OrderInfoResponse myorder);
    }

    //我的买卖列表订单信息延时
    public interface timeExpandView {
        void Expandtime();
    }

    //物流邮寄地址
    public interface ExpressListView {
        /**
         * The parameter is named List, the same as the imported type; Java accepts this because
         * type names and variable names live in separate namespaces.
         */
        void ExpressList(List<ExpressResponse.ExpressInfo> List);
    }

    //物流邮寄地址删除
    public interface deleExpressView {
        void deleExpress();
    }

    //物流邮寄地址添加
    public interface addExpressView {
        void addExpress();
    }

    //我的订单数量
    public interface CountOrderView {
        /**
         * Receives the OrdercountResponse payload that the CountOrder callback carries.
         */
        void countOrders(OrdercountResponse countMsg);
    }

    //取消订单
    public interface cancelOrderView {
        void cancelOrder();
    }

    //删除订单
    public interface DeleOrderView {
        void DeleOrder();
    }

    //添加订单
    public interface AddOrdersView {
        void addOrders(String ordersId);
    }

    //卖家发货
    public interface sendgoodsOrderView {
        void sendgoodsOrder();
    }

    //买家确认收货
    public interface takegoodsOrderView {
        void takegoodsOrder();
    }

    //物流信息
    public interface logisticsView {
        /**
         * Receives the LogisticsResponse payload that the logistics callback carries.
         */
        void logisticsDetail(LogisticsResponse logistics);
    }
}
