/*
 * Declares Retrofit endpoints under otherServer-api for hotels, hotel rooms, hotel orders,
 * collections, hotel data records, claims, comments and audit lists. Retrofit generates the
 * implementation from these annotations; each method returns an unexecuted Call that sends its
 * request only on execute or enqueue, and the body is read as BaseResponse, left raw where no
 * payload type is given. Writes send a RequestBody the caller builds, so its JSON and media type
 * are the caller's job; reads put every filter into a path segment, so none can be left out.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface HotelHome_Interface {
    /**
     * The long userId goes into the path as its decimal text, so 42 gives
     * otherServer-api/findHotel/42.
     */
    @GET("otherServer-api/findHotel/{userId}")
    Call<BaseResponse<HotelHomeBean>> findHotel(@Path("userId") long userId);

    @POST("otherServer-api/addHotel")
    Call<BaseResponse<UseredBackBean>> addHotel(@Body RequestBody body);

    /**
     * Returns a raw BaseResponse, so only the envelope is read, whereas addHotel declares
     * UseredBackBean as its payload.
     */
    @PUT("otherServer-api/changeHotel")
    Call<BaseResponse> changeHotel(@Body RequestBody body);

    @PUT("otherServer-api/updHotelStatus")
    Call<BaseResponse> updHotelStatus(@Body RequestBody body);

    /**
     * Fetches one room as the nested HotelRoomListBean.HotelRoomBean, while findHotelRoomList
     * returns the outer HotelRoomListBean.
     */
    @GET("otherServer-api/findHotelRoom/{id}")
    Call<BaseResponse<HotelRoomListBean.HotelRoomBean>> findHotelRoom(@Path("id") long id);

    /**
     * All ten segments are required and ordered: findHotelList(1, 0, "inn", 33, 3301, 330102,
     * 30.25, 120.16, 1, 10) requests
     * otherServer-api/findHotelList/1/0/inn/33/3301/330102/30.25/120.16/1/10. Doubles are written
     * through their toString, so a value such as 0.00001 appears as 1.0E-5. A null name fails the
     * call with IllegalArgumentException instead of sending it.
     */
    @GET("otherServer-api/findHotelList/{watchVideos}/{hotelType}/{name}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HotelHomeListBean>>> findHotelList(@Path("watchVideos") int watchVideos, @Path("hotelType") int hotelType, @Path("name") String name, @Path("province") int province, @Path("city") int city, @Path("district") int district, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findHotelRoomList/{type}/{id}/{page}/{count}")
    Call<BaseResponse<HotelRoomListBean>> findHotelRoomList(@Path("type") int type, @Path("id") long id, @Path("page") int page, @Path("count") int count);

    @POST("otherServer-api/addHotelRoom")
    Call<BaseResponse<UseredBackBean>> addHotelRoom(@Body RequestBody body);

    /**
     * Sends the whole ids String as one segment, whereas delHotelOrder takes a single long id.
     */
    @DELETE("otherServer-api/delHotelRoom/{ids}")
    Call<BaseResponse> delHotelRoom(@Path("ids") String ids);

    @PUT("otherServer-api/updateHotelRoom")
    Call<BaseResponse> updateHotelRoom(@Body RequestBody body);

    /**
     * Unlike findHotelOrder, which looks up one order by its String number, this returns a List
     * filtered by user, identity and order type.
     */
    @GET("otherServer-api/findHotelOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    Call<BaseResponse<List<HotelOrderListBean>>> findHotelOrderList(@Path("userId") long userId, @Path("identity") int identity, @Path("ordersType") int ordersType, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findHotelOrder/{no}")
    Call<BaseResponse<HotelOrderListBean>> findHotelOrder(@Path("no") String no);

    /**
     * Changes state with a GET that carries only the id in the path and no body; cancelHotel works
     * the same way.
     */
    @GET("otherServer-api/completeHotel/{id}")
    Call<BaseResponse> completeHotel(@Path("id") long id);

    /**
     * Sends voucherCode as a path segment and reads the resulting order back as
     * HotelOrderListBean.
     */
    @GET("otherServer-api/receiptHotel/{id}/{voucherCode}")
    Call<BaseResponse<HotelOrderListBean>> receiptHotel(@Path("id") long id, @Path("voucherCode") String voucherCode);

    @GET("otherServer-api/cancelHotel/{id}")
    Call<BaseResponse> cancelHotel(@Path("id") long id);

    @DELETE("otherServer-api/delHotelOrder/{id}")
    Call<BaseResponse> delHotelOrder(@Path("id") long id);

    /**
     * The payload comes back as OrderBackBean rather than the UseredBackBean returned by addHotel
     * and addHotelRoom.
     */
    @POST("otherServer-api/addHotelOrder")
    Call<BaseResponse<OrderBackBean>> addHotelOrder(@Body RequestBody body);

    @POST("otherServer-api/addHotelCollect")
    Call<BaseResponse> addHotelCollect(@Body RequestBody body);

    @DELETE("otherServer-api/delHotelCollect/{ids}")
    Call<BaseResponse> delHotelCollect(@Path("ids") String ids);

    /**
     * Unlike the List results above, the collection list arrives as a single HotelcollectListBean
     * object.
     */
    @GET("otherServer-api/findHotelCollectList/{userId}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<HotelcollectListBean>> findHotelCollectList(@Path("userId") long userId, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @POST("otherServer-api/addHotelData")
    Call<BaseResponse> addHotelData(@Body RequestBody body);

    /**
     * Same path shape as findHotelList without the video and region segments; name again must be
     * non-null.
     */
    @GET("otherServer-api/findHotelDataList/{hotelType}/{name}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<List<HotelBusinessListBean>>> findHotelDataList(@Path("hotelType") int hotelType, @Path("name") String name, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findHotelData/{id}")
    Call<BaseResponse<HotelBusinessListBean>> findHotelData(@Path("id") long id);

    @POST("otherServer-api/claimHotel")
    Call<BaseResponse> claimHotel(@Body RequestBody body);

    @POST("otherServer-api/addHotelComment")
    Call<BaseResponse> addHotelComment(@Body RequestBody body);

    /**
     * findHotelId, findReserveId and findScenicSpotId share one id shape but map data to three
     * different bean types.
     */
    @GET("otherServer-api/findHotelId/{id}")
    Call<BaseResponse<HotelHomeListBean>> findHotelId(@Path("id") long id);

    @GET("otherServer-api/findReserveId/{id}")
    Call<BaseResponse<CookhouseBean>> findReserveId(@Path("id") long id);

    @GET("otherServer-api/findScenicSpotId/{id}")
    Call<BaseResponse<TourismBean>> findScenicSpotId(@Path("id") long id);

    /**
     * Reads the counts for one type code as Hotelchecknum.
     */
    @GET("otherServer-api/countAuditType/{type}")
    Call<BaseResponse<Hotelchecknum>> countAuditType(@Path("type") int type);

    /**
     * This URL is declared six times with different return types; Retrofit picks the converter
     * from the declared type, so the caller must use the variant whose type matches the payload
     * the server sends for that type code.
     */
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<ManageAuditListBean>> findAuditTypeList(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<PharmacyAuditListBean>> findAuditTypeList2(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    /**
     * SFBusinessListAuditBean declares no fields, so nothing from data is kept by this variant.
     */
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<SFBusinessListAuditBean>> findBusinessAuditTypeList(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    /**
     * Wraps the payload in BaseListBean, unlike the plain bean types of findAuditTypeList and
     * findAuditTypeList2.
     */
    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<BaseListBean<TourismBean>>> findAuditTypeList3(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<BaseListBean<CookhouseBean>>> findAuditTypeList4(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<BaseListBean<HospitalBean>>> findAuditTypeList6(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);

    /**
     * Changes a record's audit state through a GET with type, auditType and id in the path.
     */
    @GET("otherServer-api/changeAuditType/{type}/{auditType}/{id}")
    Call<BaseResponse> changeAuditType(@Path("type") int type, @Path("auditType") int auditType, @Path("id") long id);

    @GET("otherServer-api/findAuditTypeList/{type}/{auditType}/{lat}/{lon}/{page}/{count}")
    Call<BaseResponse<KitChenAuditListBean>> findKitChenAuditList(@Path("type") int type, @Path("auditType") int auditType, @Path("lat") double lat, @Path("lon") double lon, @Path("page") int page, @Path("count") int count);
}
