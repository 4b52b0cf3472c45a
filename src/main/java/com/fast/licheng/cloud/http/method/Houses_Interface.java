/*
 * Declares Retrofit endpoints under ips-api for rental listings, rental orders, agreements and
 * deposits. Listings and orders are created or changed with a caller-built RequestBody; every
 * other call puts its arguments into URL path segments, so each must be supplied, and a null
 * String fails the call with IllegalArgumentException.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HouseOrdersBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.RentAhouseBean;
import com.fast.licheng.cloud.http.bean.RentingHouseDeposit;
import com.fast.licheng.cloud.http.bean.UserIdBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Houses_Interface {
    @POST("ips-api/addRentAhouse")
    Call<BaseResponse<UseredBackBean>> addRentAhouse(@Body RequestBody body);

    @PUT("ips-api/changeRentAhouse")
    Call<BaseResponse> changeRentAhouse(@Body RequestBody body);

    /**
     * Returns one listing as the nested RentAhouseBean.RentAhouse, while findRentAhouseList
     * returns the outer RentAhouseBean.
     */
    @GET("ips-api/findRentAhouse/{rentHouseId}")
    Call<BaseResponse<RentAhouseBean.RentAhouse>> findRentAhouse(@Path("rentHouseId") long rentHouseId);

    /**
     * Twenty-seven ordered segments, most of them int, so swapping two int arguments still
     * compiles but asks for a different filter. Here lon comes before lat, the reverse of the
     * otherServer-api lists: lon 120.16 and lat 30.25 give .../120.16/30.25/... in the path.
     */
    @GET("ips-api/findRentAhouseList/{userId}/{houseCategory}/{sellState}/{roomState}/{sort}/{nearby}/{residence}/{roomType}/{lon}/{lat}/{province}/{city}/{district}/{minPrice}/{maxPrice}/{minArea}/{maxArea}/{orientation}/{renovation}/{floor}/{bedroomType}/{houseType}/{paymentMethod}/{lookHomeTime}/{search}/{page}/{count}")
    Call<BaseResponse<RentAhouseBean>> findRentAhouseList(@Path("userId") long userId, @Path("houseCategory") int houseCategory, @Path("sellState") int sellState, @Path("roomState") int roomState, @Path("sort") int sort, @Path("nearby") int nearby, @Path("residence") int residence, @Path("roomType") int roomType, @Path("lon") double lon, @Path("lat") double lat, @Path("province") int province, @Path("city") int city, @Path("district") int district, @Path("minPrice") int minPrice, @Path("maxPrice") int maxPrice, @Path("minArea") int minArea, @Path("maxArea") int maxArea, @Path("orientation") int orientation, @Path("renovation") int renovation, @Path("floor") int floor, @Path("bedroomType") int bedroomType, @Path("houseType") int houseType, @Path("paymentMethod") int paymentMethod, @Path("lookHomeTime") int lookHomeTime, @Path("search") String search, @Path("page") int page, @Path("count") int count);

    @DELETE("ips-api/delRentAhouse/{rentHouseIds}")
    Call<BaseResponse> delRentAhouse(@Path("rentHouseIds") String rentHouseIds);

    @POST("ips-api/addHouseOrders")
    Call<BaseResponse<OrderBackBean>> addHouseOrders(@Body RequestBody body);

    /**
     * Unlike the hotel and hourly order lists, no userId segment is sent; identity and state are
     * the only filters besides page and count.
     */
    @GET("ips-api/findHouseOrdersList/{identity}/{state}/{page}/{count}")
    Call<BaseResponse<List<HouseOrdersBean>>> findHouseOrdersList(@Path("identity") int identity, @Path("state") int state, @Path("page") int page, @Path("count") int count);

    /**
     * Orders are keyed by a String here and in the agreement calls, but by a long in
     * findHouseDepositList.
     */
    @GET("ips-api/houseOrdersDetails/{orderId}")
    Call<BaseResponse<HouseOrdersBean>> houseOrdersDetails(@Path("orderId") String orderId);

    /**
     * signAgreement and terminateAgreement change an order through a GET with no body.
     */
    @GET("ips-api/signAgreement/{rentingHouseOrderId}")
    Call<BaseResponse> signAgreement(@Path("rentingHouseOrderId") String rentingHouseOrderId);

    @GET("ips-api/terminateAgreement/{rentingHouseOrderId}")
    Call<BaseResponse> terminateAgreement(@Path("rentingHouseOrderId") String rentingHouseOrderId);

    @GET("ips-api/findHouseDepositList/{rentHouseOrderId}")
    Call<BaseResponse<RentingHouseDeposit>> findHouseDepositList(@Path("rentHouseOrderId") long rentHouseOrderId);

    /**
     * Sends one ids String and an int isReturnDeposit flag as two segments.
     */
    @GET("ips-api/returnDeposit/{rentingHouseOrderIds}/{isReturnDeposit}")
    Call<BaseResponse> returnDeposit(@Path("rentingHouseOrderIds") String rentingHouseOrderIds, @Path("isReturnDeposit") int isReturnDeposit);

    /**
     * Takes no arguments, so no user appears in the path; the result arrives as UserIdBean.
     */
    @GET("ips-api/getHouseInfoUserId")
    Call<BaseResponse<UserIdBean>> getHouseInfoUserId();
}
