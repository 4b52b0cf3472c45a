/*
 * Wraps the tourism, scenic-spot, ticket, booking-session, room, dish and order endpoints of
 * Tourism_Interface so callers can start each request with plain arguments and a callback. Every
 * public method either forwards its arguments unchanged or first turns a JSONObject into a request
 * body with RetrofitHelper.getRequestBody. It then enqueues the resulting Retrofit call, so the
 * request runs asynchronously and its outcome reaches the caller only through the given
 * BaseCallBack. No state is kept between calls: each method gets a service from getApi, which
 * builds it from the Retrofit object returned by RetrofitHelper.getInsdance(). A few methods fill
 * in a fixed page size of 20 or read the user id from SharedPreferencesControl instead of taking
 * it as a parameter.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FoodType;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.SeatRoomBean;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;
import com.fast.licheng.cloud.http.bean.TFoodBean2;
import com.fast.licheng.cloud.http.bean.TRoomBean;
import com.fast.licheng.cloud.http.bean.TSeatBean;
import com.fast.licheng.cloud.http.bean.TSeatOrderBean;
import com.fast.licheng.cloud.http.bean.TSeatTimeBean;
import com.fast.licheng.cloud.http.bean.TicketsBean2;
import com.fast.licheng.cloud.http.bean.TourismBean;
import com.fast.licheng.cloud.http.bean.TourismCollect;
import com.fast.licheng.cloud.http.bean.TourismOrder;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Tourism_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * Has no fields, and every request method returns void. A caller sees success or failure only in
 * its BaseCallBack, which runs after the method has already returned.
 */
public class TourismContract {
    /**
     * 旅游列表
     *
     * @param isVideo   是否视频
     * @param keyword   关键字
     * @param provinces 省
     * @param citry     市
     * @param district  区
     * @param lat       纬度
     * @param lon       经度
     * @param page
     * @param callBack
     */
    public void findScenicSpotList(int isVideo, String keyword, int provinces, int citry, int district, double lat, double lon
            , int page, int pageSize, BaseCallBack<BaseResponse<List<TourismBean>>> callBack) {
        // All nine search values go to the service unchanged and in the same order. Both page and
        // pageSize come from the caller here, unlike findScenicSpotCollectList, which fixes the
        // size.
        getApi().findScenicSpotList(isVideo, keyword, provinces, citry, district, lat, lon, page, pageSize).enqueue(callBack);
    }

    /**
     * 修改旅游
     *
     * @param obj
     * @param callBack
     */
    public void changeScenicSpot(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        // The JSONObject is converted to a request body before the call is built, so the server
        // receives exactly the fields the caller put into obj. Nothing is checked or added here.
        getApi().changeScenicSpot(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 商户的 旅游数据
     *
     * @param userId
     * @param callBack
     */
    public void findScenicSpot(String userId, BaseCallBack<BaseResponse<TourismBean>> callBack) {
        getApi().findScenicSpot(userId).enqueue(callBack);
    }

    /**
     * 新增旅游
     *
     * @param obj
     * @param callBack
     */
    public void addScenicSpot(JSONObject obj, BaseCallBack<BaseResponse<IsPublishBean>> callBack) {
        // Unlike changeScenicSpot, the callback is typed with IsPublishBean, so a creation gets a
        // parsed payload back while an edit gets an untyped BaseResponse.
        getApi().addScenicSpot(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 门票查看
     *
     * @param userid
     */
    public void findTicketsList(String userid, int page, int count, BaseCallBack<BaseResponse<TicketsBean2>> callBack) {
        // Paging values are sent, but the callback receives a single TicketsBean2 object rather
        // than a List.
        getApi().findTicketsList(userid, page, count).enqueue(callBack);
    }

    /**
     * 删除门票
     */
    public void delTickets(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().delTickets(id).enqueue(callBack);
    }

    /**
     * 添加门票
     */
    public void addTickets(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().addTickets(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 修改门票
     */
    public void updateTickets(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().updateTickets(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 旅游的订单
     */
    public void findTravelOrderList(String userId, int type, int queryType, int page, int pageSize, BaseCallBack<BaseResponse<List<TourismOrder>>> callBack) {
        getApi().findTravelOrderList(userId, type, queryType, page, pageSize).enqueue(callBack);
    }

    /**
     * 景区收藏
     */
    public void addScenicSpotCollect(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().addScenicSpotCollect(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * Removing a collect takes only an id string, whereas adding one in addScenicSpotCollect sends
     * a whole JSON body.
     */
    public void delScenicSpotCollect(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().delScenicSpotCollect(id).enqueue(callBack);
    }

    /**
     * 下单旅游
     */
    public void addTravelOrder(JSONObject j, BaseCallBack<BaseResponse<OrderBackBean>> callBack) {
        // The callback is typed with OrderBackBean, so the reply to placing the order is parsed
        // into that bean rather than left as a bare BaseResponse.
        getApi().addTravelOrder(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 修改营业状态
     */
    public void updScenicSpotStatus(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().updScenicSpotStatus(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 到店确认消费
     */
    public void receiptTravel(String id, String code, BaseCallBack<BaseResponse<TourismOrder>> callBack) {
        // The order id and code are both plain strings, forwarded as query values with no checks.
        getApi().receiptTravel(id, code).enqueue(callBack);
    }

    /**
     * 通过订单号获取订单信息
     */
    public void findTravelOrder(String no, BaseCallBack<BaseResponse<TourismOrder>> callBack) {
        getApi().findTravelOrder(no).enqueue(callBack);
    }

    /**
     * 确认出行
     */
    public void addTravelData(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().addTravelData(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 领取门票
     */
    public void claimTravel(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().claimTravel(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 推荐
     */
    public void findTravelDataList(String name, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<List<SeatStoreBean>>> callBack) {
        // Results arrive as SeatStoreBean items rather than TourismBean, so this list uses a
        // different bean from findScenicSpotList even though both take lat and lon.
        getApi().findTravelDataList(name, lat, lon, page, count).enqueue(callBack);
    }

    /**
     * 收藏列表
     *
     * @param page
     * @param callBack
     */
    public void findScenicSpotCollectList(String userId, int page, BaseCallBack<BaseResponse<BaseListBean<TourismCollect>>> callBack) {
        // The page size is fixed at 20 and the caller controls only the page. Changing how many
        // items come back means editing this literal.
        getApi().findScenicSpotCollectList(userId, page, 20).enqueue(callBack);
    }

    /**
     * 收藏 商家需要的
     */
    public void relationSet(int type, int isFollow, String storeId, BaseCallBack<BaseResponse> callBack) {
        // type, isFollow and storeId are sent in that order. The int flags are passed without any
        // range check.
        getApi().relationSet(type, isFollow, storeId).enqueue(callBack);
    }

    /**
     * 添加旅游规划
     */
    public void addHotelTourismBooked(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addHotelTourismBooked(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 修改场次
     */
    public void changeHotelTourismBooked(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().changeHotelTourismBooked(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 查询场次
     */
    public void findHotelTourismBooked(int pos, String userId, BaseCallBack<BaseResponse<TSeatBean>> callBack) {
        // userId goes first here, the reverse of this method's own parameter order, while
        // findHotelTourismTime below keeps pos first. The two service methods declare their
        // parameters in different orders.
        getApi().findHotelTourismBooked(userId, pos).enqueue(callBack);
    }

    /**
     * 查看时间段
     */
    public void findHotelTourismTime(int pos, String userId, BaseCallBack<BaseResponse<TSeatTimeBean>> callBack) {
        getApi().findHotelTourismTime(pos, userId).enqueue(callBack);
    }

    /**
     * 修改时间段
     */
    public void updateHotelTourismTime(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().updateHotelTourismTime(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 新增时间段
     */
    public void addHotelTourismTime(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addHotelTourismTime(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 添加房间类型
     */
    public void addHotelTourismRoom(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addHotelTourismRoom(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 修改房间类型
     */
    public void changeHotelTourismRoom(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().changeHotelTourismRoom(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 删除房间类型
     */
    public void delHotelTourismRoom(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().delHotelTourismRoom(id).enqueue(callBack);
    }

    /**
     * 查询房间类型
     */
    public void findHotelTourismRoom(String userId, BaseCallBack<BaseResponse<TRoomBean>> callBack) {
        getApi().findHotelTourismRoom(userId).enqueue(callBack);
    }

    /**
     * 查询可定房间
     */
    public void findHotelTourismRoomList(int seatTypes, String date, String userId, int pos, int page, int count, BaseCallBack<BaseResponse<List<TRoomBean>>> callBack) {
        // seatTypes, date, userId, pos, page and count are forwarded in the same order they are
        // received.
        getApi().findHotelTourismRoomList(seatTypes, date, userId, pos, page, count).enqueue(callBack);
    }

    /**
     * Takes exactly the same arguments as findHotelTourismRoomList but calls a different endpoint,
     * and its results are SeatRoomBean items instead of TRoomBean.
     */
    public void findHotelRoomList(int seatTypes, String date, String userId, int pos, int page, int count, BaseCallBack<BaseResponse<List<SeatRoomBean>>> callBack) {
        getApi().findHotelRoomList(seatTypes, date, userId, pos, page, count).enqueue(callBack);
    }

    /**
     * 查询菜品分类
     */
    public void findDishesSortList(int type, String userId, int page, int count, BaseCallBack<BaseResponse<FoodType>> callBack) {
        // The callback gets one FoodType object, not a list, even though page and count are sent.
        getApi().findDishesSortList(type, userId, page, count).enqueue(callBack);
    }

    /**
     * 添加菜品分类
     */
    public void addFoodSort(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addFoodSort(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 修改菜品分类
     */
    public void updateFoodSort(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().updateFoodSort(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 删除菜品分类
     */
    public void delFoodSort(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().delFoodSort(id).enqueue(callBack);
    }

    /**
     * 添加菜品
     */
    public void addDishes(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addDishes(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 删除菜品
     */
    public void delDishes(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().delDishes(id).enqueue(callBack);
    }

    /**
     * 菜品修改信息
     */
    public void updateDishes(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().updateDishes(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * 可预定的菜品
     */
    public void findReserveDishesList(int scenicType, String sceniId, int page, BaseCallBack<BaseResponse<TFoodBean2>> callBack) {
        // The page size is fixed at 20, as in findScenicSpotCollectList. scenicType and sceniId
        // are forwarded unchanged.
        getApi().findReserveDishesList(scenicType, sceniId, page, 20).enqueue(callBack);
    }

    /**
     * 发表评论
     */
    public void addTravelComment(JSONObject obj, BaseCallBack<BaseResponse> callBack) {
        getApi().addTravelComment(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    /**
     * Places a booking order from the caller's JSON body. Like addTravelOrder, its callback is
     * typed with OrderBackBean.
     */
    public void addHotelTourismOrder(JSONObject obj, BaseCallBack<BaseResponse<OrderBackBean>> callBack) {
        getApi().addHotelTourismOrder(RetrofitHelper.getRequestBody(obj)).enqueue(callBack);
    }

    public void findHotelTourismOrderList(int seatTypes, int type, int pos, int page, BaseCallBack<BaseResponse<List<TSeatOrderBean>>> callBack) {
        // The user id is read from SharedPreferencesControl each time this runs instead of being
        // passed in, so the request uses whatever id is stored at that moment. The page size is
        // fixed at 20.
        getApi().findHotelTourismOrderList(seatTypes, SharedPreferencesControl.getInstance().getUserId(), type, pos, page, 20).enqueue(callBack);
    }

    //用户 完成
    public void completeHotelTourism(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().completeHotelTourism(id).enqueue(callBack);
    }

    //商家  收货
    public void receiptHotelTourism(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().receiptHotelTourism(id).enqueue(callBack);
    }

    //商家 上台
    public void upperHotelTourismTable(String id, BaseCallBack<BaseResponse> callBack) {
        getApi().upperHotelTourismTable(id).enqueue(callBack);
    }

    //取消订单
    public void cancelHotelTourismOrders(String id, BaseCallBack<BaseResponse> callBack) {
        // Like the three methods above, sends only the order id. Which state change happens
        // depends entirely on the endpoint called.
        getApi().cancelHotelTourismOrders(id).enqueue(callBack);
    }


    /**
     * Called once per request, so every method asks the Retrofit object for a new
     * Tourism_Interface and no service is kept in a field. It is public, so other code can call
     * endpoints directly without going through the wrappers above.
     */
    public Tourism_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(Tourism_Interface.class);
    }
}
