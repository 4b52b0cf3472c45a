/*
 * Wraps the kitchen, dish, seat-booking, private-room and reservation requests of
 * CookHouse_Interface as one-line asynchronous calls. Each method gets a new service proxy from
 * getApi() and turns any JSONObject argument into a request body with
 * RetrofitHelper.getRequestBody. It then enqueues the resulting Call, so the outcome reaches the
 * given BaseCallBack instead of being returned. The class has no fields, so calls do not depend on
 * one another, and this class enforces no order between them, such as creating a kitchen before
 * editing it.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AddressBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChFoodListBean;
import com.fast.licheng.cloud.http.bean.ChOrderBean;
import com.fast.licheng.cloud.http.bean.CollectChBean;
import com.fast.licheng.cloud.http.bean.CookhouseBean;
import com.fast.licheng.cloud.http.bean.FoodType;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.SeatBean;
import com.fast.licheng.cloud.http.bean.SeatFoodListBean;
import com.fast.licheng.cloud.http.bean.SeatOrderBean;
import com.fast.licheng.cloud.http.bean.SeatRoomBean;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;
import com.fast.licheng.cloud.http.bean.UpperTime;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.CookHouse_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * @description 厨房
 **/
public class CookHouseContract {

    /**
     * @description 判断用户是否完成实名认证
     **/
    public void realNameStatus(String userId, BaseCallBack<BaseResponse<String>> back){
        // The verification result arrives later as the String payload of BaseResponse, so callers
        // must read it inside the callback, not after this method returns.
        getApi().realNameStatus(userId).enqueue(back);
    }
    /**
     * @description 新增厨房
     **/
    public void addKitchen(JSONObject body, BaseCallBack<BaseResponse> back){
        // RetrofitHelper.getRequestBody serializes the JSON body, and nothing here checks which
        // fields it holds, so a missing field shows up only in the server's response.
        getApi().addKitchen(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 编辑厨房
     **/
    public void changeKitchen(JSONObject body, BaseCallBack<BaseResponse> back){
        getApi().changeKitchen(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 查询厨房详情
     **/
    public void findKitchen(String userId,  BaseCallBack<BaseResponse<CookhouseBean>> back){
        // Returns nothing itself; the CookhouseBean detail, or the failure, is delivered to back
        // once the request completes.
        getApi().findKitchen(userId).enqueue(back);
    }

    /**
     * @description 查询厨房列表
     **/
    public void findKitchenList(int orderSort, int shortVideo, int sortType, String businessName, double lat, double lon, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<CookhouseBean>>> back){
        // Arguments go to the interface in the same order as declared, with lat and lon passed as
        // doubles without rounding or range checks. pageNum and pageSize select one page, so
        // loading more means calling again with pageNum advanced, e.g. 1 and then 2 with pageSize
        // 10.
        getApi().findKitchenList(orderSort, shortVideo, sortType,businessName,lat,lon,pageNum,pageSize).enqueue(back);
    }

    /**
     * @description 查询厨房订单列表
     **/
    public void findKitchenOrderList(String userId, int identity, int ordersType, int pageNum, int pageSize,BaseCallBack<BaseResponse<List<ChOrderBean>>> back){
        // identity and ordersType are forwarded as raw ints, with no defaults or validation
        // applied here.
        getApi().findKitchenOrderList(userId, identity, ordersType, pageNum, pageSize).enqueue(back);
    }

    /**
     * Unlike most methods in this class, the callback comes first and the JSON body second, so
     * call sites must keep that order.
     */
    public void updKitchenStatus(BaseCallBack<BaseResponse> back,JSONObject body){
        getApi().updKitchenStatus(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * Same shape as updKitchenStatus: callback first, body converted with
     * RetrofitHelper.getRequestBody, result only through the callback.
     */
    public void updReserveStatus(BaseCallBack<BaseResponse> back,JSONObject body){
        getApi().updReserveStatus(RetrofitHelper.getRequestBody(body)).enqueue(back);

    }

    /**
     * @description 获取菜品对应营业类型
     **/
    public void findDishesList(int ordersType, String kitchenId, int pageNum, int pageSize, BaseCallBack<BaseResponse<ChFoodListBean>> back){
        // Yields a ChFoodListBean, while findDishesList2 with identical arguments calls a separate
        // endpoint and yields SeatFoodListBean, so callers pick the variant by the bean they need.
        getApi().findDishesList(ordersType, kitchenId, pageNum, pageSize).enqueue(back);
    }


    /**
     * @description 获取所有菜品
     **/
    public void findDishesList2(int ordersType, String kitchenId, int pageNum, int pageSize, BaseCallBack<BaseResponse<SeatFoodListBean>> back){
        // Arguments mirror findDishesList; only the interface method and the response bean differ.
        getApi().findDishesList2(ordersType, kitchenId, pageNum, pageSize).enqueue(back);
    }


    /**
     * @description 新增菜品
     **/
    public void addFood(JSONObject body,BaseCallBack<BaseResponse> back){
        getApi().addFood(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 修改菜品
     **/
    public void updateFood(JSONObject body,BaseCallBack<BaseResponse> back){
        getApi().updateFood(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 删除菜品
     **/
    public void delFood(String ids,BaseCallBack<BaseResponse> back){
        // ids is a single String passed as-is; deleting several dishes at once means the caller
        // joins their ids into that one string.
        getApi().delFood(ids).enqueue(back);
    }

    /**
     * @description 获取默认收货地址
     **/
    public void getDefault(BaseCallBack<BaseResponse<AddressBean>> back){
        // Takes no user argument, so nothing in this method selects whose default address is
        // returned.
        getApi().getDefault().enqueue(back);
    }

    /**
     * @description 点餐新增菜品
     **/
    public void addKitchenOrders(JSONObject body,BaseCallBack<BaseResponse<OrderBackBean>> back){
        // The reply is parsed into an OrderBackBean for the callback; no order state is kept in
        // this class.
        getApi().addKitchenOrders(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 删除订单
     **/
    public void delKitchenOrders(long id, BaseCallBack<BaseResponse> back){
        // The kitchen-order methods take long ids, while the booked-order methods further down
        // take String ids, so callers must convert values to match.
        getApi().delKitchenOrders(id).enqueue(back);
    }

    /**
     * @description 取消点餐订单
     **/
    public void cancelKitchenOrders(long ids, BaseCallBack<BaseResponse> back){
        getApi().cancelKitchenOrders(ids).enqueue(back);
    }

    /**
     * @description 点餐订单评价
     **/
    public void addKitchenEvaluate(JSONObject body,BaseCallBack<BaseResponse> back){
        getApi().addKitchenEvaluate(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 点餐订单确认收货
     **/
    public void kitchenReceipt(long ids, BaseCallBack<BaseResponse> back){
        // kitchenReceipt, kitchenDelivery and kitchenSell each send only the order id with a plain
        // BaseResponse back; nothing here stops them being called out of sequence.
        getApi().kitchenReceipt(ids).enqueue(back);
    }

    /**
     * @description 点餐订单确认出单
     **/
    public void kitchenDelivery(long ids, BaseCallBack<BaseResponse> back){
        getApi().kitchenDelivery(ids).enqueue(back);
    }

    /**
     * @description 点餐去买单
     **/
    public void kitchenSell(long ids, BaseCallBack<BaseResponse> back){
        getApi().kitchenSell(ids).enqueue(back);
    }

    /**
     * @description 点餐查询订单详情
     **/
    public void findKitchenOrders(long ids, BaseCallBack<BaseResponse<ChOrderBean>> back){
        getApi().findKitchenOrders(ids).enqueue(back);
    }

    /**
     * @description 根据用户id获取收藏列表
     **/
    public void findKitchenCollectList(BaseCallBack<BaseResponse<List<CollectChBean>>> back,String userId,int bookedState,double lat, double lon, int pageNum, int pageSize){
        // The callback comes first in this signature but is used only for enqueue, while userId,
        // bookedState, lat, lon, pageNum and pageSize go to the interface in that order.
        getApi().findKitchenCollectList(userId,bookedState,lat,lon,pageNum,pageSize).enqueue(back);
    }

    /**
     * @description 用户收藏
     **/
    public void addKitchenCollect(BaseCallBack<BaseResponse> back1, JSONObject requestBody) {
        // back1 is the callback and requestBody the JSON to convert; apart from the parameter
        // order, the flow matches the other create-style methods.
        getApi().addKitchenCollect(RetrofitHelper.getRequestBody(requestBody)).enqueue(back1);
    }

    /**
     * @description 删除收藏
     **/
    public void delKitchenCollect(BaseCallBack<BaseResponse> back1, String requestBody) {
        // The String named requestBody is handed to the interface directly, not converted with
        // getRequestBody as the JSON bodies are.
        getApi().delKitchenCollect(requestBody).enqueue(back1);
    }

    /**
     * @description 新增座位
     **/
    public void addKitchenBooked(JSONObject body, BaseCallBack<BaseResponse> back) {
        getApi().addKitchenBooked(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 编辑座位
     **/
    public void changeKitchenBooked(JSONObject body, BaseCallBack<BaseResponse> back) {
        getApi().changeKitchenBooked(RetrofitHelper.getRequestBody(body)).enqueue(back);
    }

    /**
     * @description 查询座位详情
     **/
    public void findKitchenBooked(String userId, BaseCallBack<BaseResponse<SeatBean>> back) {
        // The detail comes back as a single SeatBean for the userId argument.
        getApi().findKitchenBooked(userId).enqueue(back);
    }

    /**
     * @description 订座新增菜品
     **/
    public void addBookedOrder(JSONObject jsonObject, BaseCallBack<BaseResponse<OrderBackBean>> back) {
        // addBookedOrder and addToFood both send a converted JSON body and both yield an
        // OrderBackBean; they differ only in the interface method called.
        getApi().addBookedOrder(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }
    /**
     * @description 订座追加菜品
     **/
    public void addToFood(JSONObject jsonObject, BaseCallBack<BaseResponse<OrderBackBean>> back) {
        getApi().addToFood(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }
    /**
     * @description 查询订座订单记录
     **/
    public void findBookedOrderList(String userId, int identity, int ordersType, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<SeatOrderBean>>> back) {
        // Takes the same paging and filter parameters as findKitchenOrderList, but the list items
        // are SeatOrderBean.
        getApi().findBookedOrderList(userId, identity, ordersType, pageNum, pageSize).enqueue(back);
    }

    /**
     * @description 查询订座订单详情
     **/
    public void findBookedOrder(String id, BaseCallBack<BaseResponse<SeatOrderBean>> back) {
        getApi().findBookedOrder(id).enqueue(back);
    }

    /**
     * @description 订座确认收货
     **/
    public void receiptBooked(String id, BaseCallBack<BaseResponse> back) {
        // receiptBooked, cancelBookedOrders, upperTable, clearTable and completeBooked each send
        // one String id and report a plain BaseResponse, and this class does not check the order
        // in which they are called.
        getApi().receiptBooked(id).enqueue(back);
    }

    /**
     * @description 取消订座订单
     **/
    public void cancelBookedOrders(String id, BaseCallBack<BaseResponse> back) {
        getApi().cancelBookedOrders(id).enqueue(back);
    }

    /**
     * @description 确认上座
     **/
    public void upperTable(String id, BaseCallBack<BaseResponse> back) {
        getApi().upperTable(id).enqueue(back);
    }

    /**
     * @description 确认清台
     **/
    public void clearTable(String id, BaseCallBack<BaseResponse> back) {
        getApi().clearTable(id).enqueue(back);
    }

    /**
     * @description 订座完成订单
     **/
    public void completeBooked(String id, BaseCallBack<BaseResponse> back) {
        getApi().completeBooked(id).enqueue(back);
    }

    /**
     * @description 根据距离查询列表
     **/
    public void findReserveList(String businessType, int watchVideos, int orderType, String businessName, double lat, double lon, int merchantsType, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<CookhouseBean>>> back) {
        // businessType is a String and merchantsType is an extra int, so this search is not
        // interchangeable with findKitchenList, even though both return lists of CookhouseBean.
        getApi().findReserveList(businessType, watchVideos, orderType,businessName,lat,lon,merchantsType, pageNum, pageSize).enqueue(back);
    }

    /**
     * @description 查询预定详情
     **/
    public void findReserve(String userId,  BaseCallBack<BaseResponse<CookhouseBean>> back){
        // Shares the CookhouseBean result type with findKitchen, but sends the argument to the
        // findReserve method instead.
        getApi().findReserve(userId).enqueue(back);
    }

    /**
     * addReserve and changeReserve below are identical apart from the interface method the
     * converted body is sent to.
     */
    public void addReserve(JSONObject jsonRequest, BaseCallBack<BaseResponse> back) {
        getApi().addReserve(RetrofitHelper.getRequestBody(jsonRequest)).enqueue(back);
    }

    public void changeReserve(JSONObject jsonRequest, BaseCallBack<BaseResponse> back) {
        getApi().changeReserve(RetrofitHelper.getRequestBody(jsonRequest)).enqueue(back);
    }

    /**
     * @description 查询包厢列表
     **/
    public void findPrivateRoom(String beTime, String id, int bookedType, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<SeatRoomBean>>> back) {
        // beTime is forwarded as a String without parsing, so its format must already match what
        // the endpoint accepts.
        getApi().findPrivateRoom(beTime, id, bookedType, pageNum, pageSize).enqueue(back);
    }

    /**
     * @description 查询包厢详情
     **/
    public void findRoom(String id, BaseCallBack<BaseResponse<SeatRoomBean>> back) {
        getApi().findRoom(id).enqueue(back);
    }

    /**
     * @description 新增包厢
     **/
    public void addPrivateRoom(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().addPrivateRoom(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 修改包厢
     **/
    public void changePrivateRoom(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().changePrivateRoom(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 删除包厢
     **/
    public void delPrivateRoom(String ids, BaseCallBack<BaseResponse> back) {
        getApi().delPrivateRoom(ids).enqueue(back);
    }

    /**
     * @description 查询菜品分类
     **/
    public void findDishesSortList(int bookedState, String ids, int pageNum, int pageSize, BaseCallBack<BaseResponse<FoodType>> back) {
        // Although it takes paging values, the result is one FoodType bean rather than a List.
        getApi().findDishesSortList(bookedState, ids, pageNum, pageSize).enqueue(back);
    }

    /**
     * @description 新增菜品分类
     **/
    public void addFoodSort(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().addFoodSort(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 编辑菜品分类
     **/
    public void updateFoodSort(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().updateFoodSort(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 删除菜品分类
     **/
    public void delFoodSort(String ids, BaseCallBack<BaseResponse> back) {
        getApi().delFoodSort(ids).enqueue(back);
    }

    /**
     * @description 获取上下桌时间
     **/
    public void findUpperTime(String userId, BaseCallBack<BaseResponse<UpperTime>> back) {
        // findUpperTime reads the times by userId, while updateUpperTime and addUpperTime below
        // write them from a JSON body.
        getApi().findUpperTime(userId).enqueue(back);
    }

    /**
     * @description 修改上下桌时间
     **/
    public void updateUpperTime(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().updateUpperTime(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 新增上下桌时间
     **/
    public void addUpperTime(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().addUpperTime(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    /**
     * @description 预约订座保存用户昵称和电话
     **/
    public void addReserveData(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().addReserveData(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }


    /**
     * @description 根据条件查询会客厅列表
     **/
    public void findReserveDataList(String businessName, double lat, double lon, int pageNum, int pageSize, BaseCallBack<BaseResponse<List<SeatStoreBean>>> back) {
        // Paged like findKitchenList, but the list items are SeatStoreBean.
        getApi().findReserveDataList(businessName,lat,lon,pageNum,pageSize).enqueue(back);
    }

    /**
     * @description 认领厨房
     **/
    public void claimKitchen(JSONObject obj, BaseCallBack<BaseResponse> back) {
        getApi().claimKitchen(RetrofitHelper.getRequestBody(obj)).enqueue(back);
    }

    public void changeScenicSpot(JSONObject jsonObject, BaseCallBack<BaseResponse> back) {
        // The converted body goes to CookHouse_Interface.uploadReserveLicence, and its plain
        // BaseResponse is reported to back.
        getApi().uploadReserveLicence(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }

    public void uploadKitchenLicence(JSONObject jsonObject, BaseCallBack<BaseResponse> back){
        // Sends the converted body to uploadKitchenLicence, mirroring the reserve licence call
        // above.
        getApi().uploadKitchenLicence(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }


    /**
     * Creates a new proxy from RetrofitHelper's current Retrofit instance on every call; nothing
     * is cached, so each public method performs one create() before building its Call.
     */
    public CookHouse_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(CookHouse_Interface.class);
    }
}
