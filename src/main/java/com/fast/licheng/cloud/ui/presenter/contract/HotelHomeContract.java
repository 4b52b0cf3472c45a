/*
 * Client-side request layer for hotel, room, order, favourite, merchant-data and audit endpoints.
 * Each public method gets the shared Retrofit through RetrofitHelper.getInsdance().getRetrofit()
 * and builds a HotelHome_Interface proxy. It then calls exactly one endpoint method and enqueues
 * the resulting Call with the caller's BaseCallBack. Methods that send a body first pass the
 * caller's JSONObject through OkhttpHelper.getRequestBody. The class keeps no fields, so the
 * methods share no state and can be called independently and in any order. Results reach the
 * caller only asynchronously through the callback, never as a return value.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CookhouseBean;
import com.fast.licheng.cloud.http.bean.HospitalBean;
import com.fast.licheng.cloud.http.bean.HotelBusinessListBean;
import com.fast.licheng.cloud.http.bean.HotelHomeBean;
import com.fast.licheng.cloud.http.bean.HotelHomeListBean;
import com.fast.licheng.cloud.http.bean.HotelOrderListBean;
import com.fast.licheng.cloud.http.bean.HotelRoomListBean;
import com.fast.licheng.cloud.http.bean.Hotelchecknum;
import com.fast.licheng.cloud.http.bean.HotelcollectListBean;
import com.fast.licheng.cloud.http.bean.KitChenAuditListBean;
import com.fast.licheng.cloud.http.bean.ManageAuditListBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PharmacyAuditListBean;
import com.fast.licheng.cloud.http.bean.SFBusinessListAuditBean;
import com.fast.licheng.cloud.http.bean.TourismBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.HotelHome_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve many callers, and a fresh instance per screen changes
 * nothing about requests already enqueued.
 */
public class HotelHomeContract {

    /**
     *酒店
     */
    public void findHotelinfo(long userId, BaseCallBack<BaseResponse<HotelHomeBean>> stringBaseCallBack) {
        // Looks up by user id rather than hotel id, and the callback gets a BaseResponse wrapping
        // one HotelHomeBean. enqueue returns at once and the callback fires when the call
        // finishes, so no result is available on the line after this call.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotel(userId).enqueue(stringBaseCallBack);
    }

    public void addHotelhome(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> useredBackBeanBaseCallBack) {
        // The JSONObject is not checked here: whatever fields the caller put in go through
        // OkhttpHelper.getRequestBody as the addHotel body. The callback is typed for a
        // UseredBackBean payload, unlike the update methods below.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotel(OkhttpHelper.getRequestBody(jsonObject)).enqueue(useredBackBeanBaseCallBack);
    }

    public void updateHotelhome(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // Typed with the raw BaseResponse, so the callback has no generic payload type to read.
        // Only the response envelope is available to the caller.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .changeHotel(OkhttpHelper.getRequestBody(jsonObject)).enqueue(baseResponseBaseCallBack);
    }

    public void updateHotelStatus(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // Status changes go to updHotelStatus, a different endpoint from updateHotelhome, even
        // though both take the same kind of JSON body.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .updHotelStatus(OkhttpHelper.getRequestBody(jsonObject)).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 酒店房间详情
     */
    public void findHotelRoomInfo(long id, BaseCallBack<BaseResponse<HotelRoomListBean.HotelRoomBean>> hotelRoomBackBeanBaseCallBack) {
        // Fetches one room by its id. The payload is the nested HotelRoomListBean.HotelRoomBean,
        // not the outer list bean that HotelRoomListinfo returns.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelRoom(id).enqueue(hotelRoomBackBeanBaseCallBack);
    }


    /**
     * 酒店首页搜索与商家
     */

    public void HotelListinfo(int watchVideos, int hotelType, String name,
                              int province, int city, int district, double lat, double lon, int page,
                              int count,
                              BaseCallBack<BaseResponse<List<HotelHomeListBean>>> baseResponseBaseCallBack) {
        // All ten filters are forwarded unchanged and in declared order to findHotelList; nothing
        // is defaulted, so the caller must supply every value, name included. watchVideos,
        // hotelType and the region ints are all plain ints, so passing them out of order still
        // compiles but sends the wrong filters.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelList(watchVideos, hotelType, name, province, city, district, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 酒店房型
     */

    public void HotelRoomListinfo(int type, long id,
                                  int page,
                                  int count,
                                  BaseCallBack<BaseResponse<HotelRoomListBean>> baseResponseBaseCallBack) {
        // type goes first and id second, matching findHotelRoomList. The payload is a single
        // HotelRoomListBean rather than a List, unlike HotelListinfo.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelRoomList(type, id, page
                        , count).enqueue(baseResponseBaseCallBack);

    }
    /**
     * 酒店房型添加房间
     */
    public void addHotelhomeRoom(JSONObject jsonObject, BaseCallBack<BaseResponse<UseredBackBean>> useredBackBeanBaseCallBack) {

        // Adds a room using the caller-built JSON body, and shares the UseredBackBean callback
        // type with addHotelhome.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotelRoom(OkhttpHelper.getRequestBody(jsonObject)).enqueue(useredBackBeanBaseCallBack);
    }

    /**
     * 酒店房型删除房间
     */
    public void deleHotelRoom(String ids, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // ids is passed through unchanged as one String; this method does no splitting, joining or
        // validation of it.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .delHotelRoom(ids).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 酒店房型修改房间
     */
    public void updatehomeRoom(JSONObject jsonObject, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Same raw BaseResponse callback as updateHotelhome; the room to change must be identified
        // inside the JSON body, since no separate id parameter exists.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .updateHotelRoom(OkhttpHelper.getRequestBody(jsonObject)).enqueue(useredBackBeanBaseCallBack);
    }
    /**
     * 酒店订单
     */

    public void getHotelOrderList(long userId, int identity, int ordersType,
                                  int page, int count, BaseCallBack<BaseResponse<List<HotelOrderListBean>>>
                                          baseResponseBaseCallBack) {
        // userId, identity and ordersType pick which orders the server returns; all are forwarded
        // unchecked along with page and count. The callback receives a List of HotelOrderListBean.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelOrderList(userId, identity, ordersType, page, count).enqueue(baseResponseBaseCallBack);

    }


    /**
     * 酒店订单详情
     */
    public void getHotelOrder(String no, BaseCallBack<BaseResponse<HotelOrderListBean>> baseResponseBaseCallBack) {
        // Details are fetched by the order number string no, not by the numeric id that the
        // complete, cancel and delete calls below take, so callers need both values.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelOrder(no).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 酒店确认完成
     */
    public void completeHotelorder(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Only the numeric order id is sent; the callback is typed with the raw BaseResponse, so
        // no updated order comes back through it.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .completeHotel(id).enqueue(useredBackBeanBaseCallBack);

    }

    /**
     * 酒店核销
     */
    public void receiptHotelorder(long id, String voucherCode, BaseCallBack<BaseResponse<HotelOrderListBean>> useredBackBeanBaseCallBack) {
        // Needs both the order id and voucherCode. Unlike the other order actions, its callback is
        // typed for a HotelOrderListBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .receiptHotel(id, voucherCode).enqueue(useredBackBeanBaseCallBack);

    }

    /**
     * 酒店取消订单
     */
    public void cancelHotelorder(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Cancel takes the same numeric id as complete and delete, and likewise returns only a raw
        // BaseResponse.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .cancelHotel(id).enqueue(useredBackBeanBaseCallBack);

    }

    /**
     * 酒店删除订单
     */
    public void deleHotelOrder(long id, BaseCallBack<BaseResponse> useredBackBeanBaseCallBack) {
        // Deletion is by numeric id, whereas room and favourite deletions take an ids String.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .delHotelOrder(id).enqueue(useredBackBeanBaseCallBack);
    }

    /**
     * 酒店下单
     */
    public void addorderHotel(JSONObject jsonObject, BaseCallBack<BaseResponse<OrderBackBean>>                                      orderBackBeanBaseCallBack) {
        // Order creation sends a JSON body and expects an OrderBackBean payload. getHotelOrder
        // later needs an order number, which the caller must obtain from somewhere.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotelOrder(OkhttpHelper.getRequestBody(jsonObject)).enqueue(orderBackBeanBaseCallBack);
    }

    /**
     *酒店收藏addCollectHotel
     */
    public void addCollectHotel(JSONObject jsonObject, BaseCallBack<BaseResponse> addhourlyCollectPresenter) {
        // Adding a favourite takes a JSON body, while removing one (deleCollectHotel) takes an ids
        // String. Each direction must therefore be built differently by the caller.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotelCollect(OkhttpHelper.getRequestBody(jsonObject)).enqueue(addhourlyCollectPresenter);
    }
    /**
     * 取消酒店收藏
     */
    public void deleCollectHotel(String ids, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // ids is forwarded as a single unvalidated String to delHotelCollect.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .delHotelCollect(ids).enqueue(baseResponseBaseCallBack);
    }

    /**
     *酒店收藏列表CollectHotel
     */
    public void findHotelCollect(long userId, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<HotelcollectListBean>> baseResponseBaseCallBack) {
        // lat and lon are sent with the favourites query next to userId and the paging values. The
        // payload is one HotelcollectListBean, not a List.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelCollectList(userId, lat, lon, page, count).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 商家
     */

    //addHoteldata基础数据添加
    public void addHoteldata(JSONObject jsonObject, BaseCallBack<BaseResponse> addhourlytypePresenter) {
        // Sends caller-built base data to addHotelData; the reply is only a raw BaseResponse.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotelData(OkhttpHelper.getRequestBody(jsonObject)).enqueue(addhourlytypePresenter);
    }
//getHotelDataList获取基础数据列表

    public void getHotelDataList(int hotelType, String name, double lat, double lon, int page, int count, BaseCallBack<BaseResponse<List<HotelBusinessListBean>>> hDetailHotelPresenter) {

        // Searches base data by hotelType, name and coordinates only. It has no province, city or
        // district filters, unlike HotelListinfo.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelDataList(hotelType, name, lat, lon, page, count).enqueue(hDetailHotelPresenter);

    }

    //获取酒店基础详情
    public void getHotelData(long id, BaseCallBack<BaseResponse<HotelBusinessListBean>> baseResponseBaseCallBack) {
        // Fetches one base-data record by id; the payload type matches the elements of
        // getHotelDataList's list.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelData(id).enqueue(baseResponseBaseCallBack);
    }




    /**
     *
     * 商家认领
     */
    public void claimHotelbusiness(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {
        // The claim request is sent as a JSON body; this layer adds nothing to it.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .claimHotel(OkhttpHelper.getRequestBody(jsonObject)).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 酒店评价
     */
    public void HotelComment(JSONObject jsonObject, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {

        // Sends an evaluation as a JSON body; the reply is only a raw BaseResponse.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .addHotelComment(OkhttpHelper.getRequestBody(jsonObject)).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 酒店展示
     */
    public void findHotelidinfo(long id, BaseCallBack<BaseResponse<HotelHomeListBean>> baseResponseBaseCallBack) {
        // Looks up by record id and returns a HotelHomeListBean, whereas findHotelinfo looks up by
        // user id and returns a HotelHomeBean.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findHotelId(id).enqueue(baseResponseBaseCallBack);
    }

    /**
     * 餐饮展示
     */
    public void findReserve(long id, BaseCallBack<BaseResponse<CookhouseBean>> baseResponseBaseCallBack) {
        // Same single-id lookup pattern as findHotelidinfo, but with a different endpoint and a
        // CookhouseBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findReserveId(id).enqueue(baseResponseBaseCallBack);
    }
    /**
     *旅游景区展示
     */
    public void findScenicSpot(long id, BaseCallBack<BaseResponse<TourismBean>> baseResponseBaseCallBack) {
        // Single-id lookup returning a TourismBean.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findScenicSpotId(id).enqueue(baseResponseBaseCallBack);
    }



    //countAuditType，type
    public void findcountAudit(int type, BaseCallBack<BaseResponse<Hotelchecknum>> baseResponseBaseCallBack) {
        // Only type is sent; the counts come back as a Hotelchecknum payload.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .countAuditType(type).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 审计管理查询type,auditType,lat,lon,page,count
     */
    public void AuditTypeListinfo(int type,
                                  int auditType,
                                  double lat,
                                  double lon,
                                  int page,
                                  int count,
                                  BaseCallBack<BaseResponse<ManageAuditListBean>> baseResponseBaseCallBack) {
        // type and auditType are both ints placed side by side, so swapping them compiles but
        // queries the wrong list. The payload is a ManageAuditListBean.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findAuditTypeList(type, auditType, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);

    }
    /**
     * 审计管理查询集合
     */
    public void AuditTypeListinfo2(int type,
                                   int auditType,
                                   double lat,
                                   double lon,
                                   int page,
                                   int count,
                                   BaseCallBack<BaseResponse<PharmacyAuditListBean>> baseResponseBaseCallBack) {
        // Same argument list as AuditTypeListinfo, but a different endpoint (findAuditTypeList2)
        // and a PharmacyAuditListBean payload. Pick the method by the bean the screen reads.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findAuditTypeList2(type, auditType, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);

    }
    /**
     * 审计商家管理
     */

    public void AuditBUsinessTypeListinfo(int type,
                                          int auditType,
                                          double lat,
                                          double lon,
                                          int page,
                                          int count,
                                          BaseCallBack<BaseResponse<SFBusinessListAuditBean>> baseResponseBaseCallBack) {
        // Same parameters again, routed to findBusinessAuditTypeList with an
        // SFBusinessListAuditBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findBusinessAuditTypeList(type, auditType, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 审计管理查询景区
     */
    public void AuditTypeListinfo3(int auditType,
                                   double lat,
                                   double lon,
                                   int page,
                                   BaseCallBack<BaseResponse<BaseListBean<TourismBean>>> baseResponseBaseCallBack) {
        // type is fixed at 1 and the page size at 20. For example, AuditTypeListinfo3(a, lat, lon,
        // 2, cb) sends findAuditTypeList3(1, a, lat, lon, 2, 20), and callers cannot change either
        // value.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findAuditTypeList3(1, auditType, lat, lon, page
                        , 20).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 审计管理查询餐厅
     */
    public void AuditTypeListinfo4(int auditType,
                                   double lat,
                                   double lon,
                                   int page,
                                   BaseCallBack<BaseResponse<BaseListBean<CookhouseBean>>> baseResponseBaseCallBack) {
        // type is fixed at 3 and count at 20, so page 1 asks for the first 20 rows of type 3 with
        // the given auditType.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findAuditTypeList4(3, auditType, lat, lon, page
                        , 20).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 审计管理查询医院
     */
    public void AuditTypeListinfo6(int auditType,
                                   double lat,
                                   double lon,
                                   int page,
                                   BaseCallBack<BaseResponse<BaseListBean<HospitalBean>>> baseResponseBaseCallBack) {
        // type is fixed at 6 and count at 20, with the result wrapped as BaseListBean of
        // HospitalBean.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findAuditTypeList6(6, auditType, lat, lon, page
                        , 20).enqueue(baseResponseBaseCallBack);

    }


//changeAuditType  type,auditType,id

    public void updateAuditType(int type, int auditType, long id, BaseCallBack<BaseResponse> baseResponseBaseCallBack) {

        // Arguments go in the order type, auditType, id; the first two are both ints, so swapping
        // them still compiles and changes the wrong record state.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .changeAuditType(type, auditType, id).enqueue(baseResponseBaseCallBack);

    }

    /**
     * 审计管理查询后厨
     */

    public void AuditKitChenListinfo(int type,
                                     int auditType,
                                     double lat,
                                     double lon,
                                     int page,
                                     int count,
                                     BaseCallBack<BaseResponse<KitChenAuditListBean>> baseResponseBaseCallBack) {
        // Uses the same six filters as the other audit lists, with a KitChenAuditListBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(HotelHome_Interface.class)
                .findKitChenAuditList(type, auditType, lat, lon, page
                        , count).enqueue(baseResponseBaseCallBack);

    }


}
