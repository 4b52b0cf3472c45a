/*
 * Declares, as a Retrofit service interface, the HTTP calls a client makes to the
 * "otherServer-api" routes for scenic spots, hotel and spot rooms, bookings and time slots, dishes
 * and dish sorts, tickets, travel orders, collect records and comments. Each method only builds a
 * request. Lookups substitute their arguments into URL path segments, while create and update
 * methods send a caller-built okhttp RequestBody with POST or PUT. Nothing is sent until the
 * caller executes or enqueues the returned Call. Every reply is read into BaseResponse, typed with
 * a payload where the signature names one. Paths are relative and resolve against the base URL of
 * the Retrofit instance that creates the interface.
 */
package com.fast.licheng.cloud.http.method;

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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Tourism_Interface {
    //           可以试玩(0不，1是)
    @GET("otherServer-api/findScenicSpotList/{watchVideos}/{name}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}")
    public Call<BaseResponse<List<TourismBean>>> findScenicSpotList(@Path("watchVideos") int watchVideos,
                                                                    @Path("name") String shopName,
                                                                    @Path("province") int longitude,
                                                                    @Path("city") int latitude,
                                                                    @Path("district") int district,
                                                                    @Path("lat") double lat,
                                                                    @Path("lon") double lon,
                                                                    @Path("page") int page,
                                                                    @Path("count") int count);

    //         景点ID
    @GET("otherServer-api/findScenicSpot/{userId}")
    public Call<BaseResponse<TourismBean>> findScenicSpot(@Path("userId") String userId);

    /**
     * Sends the caller's RequestBody unchanged as the POST body, so whoever builds it sets its
     * content and media type. The reply carries no typed payload.
     */
    @POST("otherServer-api/addHotelTourismRoom")
    public Call<BaseResponse> addHotelTourismRoom(@Body RequestBody body);

    /**
     * Follows the same body-passing pattern as addHotelTourismRoom, on the booking route. The
     * result is a raw BaseResponse, so callers get the wrapper but no typed object.
     */
    @POST("otherServer-api/addHotelTourismBooked")
    public Call<BaseResponse> addHotelTourismBooked(@Body RequestBody body);

    //   type             景点/酒店 1景点2酒店
    @GET("otherServer-api/findHotelTourismBooked/{userId}/{type}")
    public Call<BaseResponse<TSeatBean>> findHotelTourismBooked(@Path("userId") String SpotId,
                                                                @Path("type") int type);

    /**
     * PUT counterpart for bookings. It has no URL placeholders, so every input travels in the
     * body.
     */
    @PUT("otherServer-api/changeHotelTourismBooked")
    public Call<BaseResponse> changeHotelTourismBooked(@Body RequestBody body);


    //  type                            1景点2酒店
    @GET("otherServer-api/findHotelTourismOrderList/{type}/{userId}/{identity}/{ordersType}/{page}/{count}")
    public Call<BaseResponse<List<TSeatOrderBean>>> findHotelTourismOrderList(@Path("type") int type,
                                                                              @Path("userId") String userId,
                                                                              @Path("identity") int identity,
                                                                              @Path("ordersType") int ordersType,
                                                                              @Path("page") int page,
                                                                              @Path("count") int count);


    //          该参数根据type类型传值(1景点2酒店)   type                      景点列表/房间列表
    @GET("otherServer-api/findHotelTourismRoomList/{type}/{eatTime}/{userId}/{bookedType}/{page}/{count}")
    public Call<BaseResponse<List<SeatRoomBean>>> findHotelRoomList(@Path("type") int type,
                                                                    @Path("eatTime") String eatTime,
                                                                    @Path("userId") String userId,
                                                                    @Path("bookedType") int bookedType,
                                                                    @Path("page") int page,
                                                                    @Path("count") int count);

    //          type                              1景点2酒店
    @GET("otherServer-api/findHotelTourismTime/{type}/{kitchenId}")
    public Call<BaseResponse<TSeatTimeBean>> findHotelTourismTime(@Path("type") int type,
                                                                  @Path("kitchenId") String kitchenId);

    /**
     * Unlike findHotelTourismTime, which puts type and kitchenId in the URL, this POST carries all
     * of its input in the body.
     */
    @POST("otherServer-api/addHotelTourismTime")
    public Call<BaseResponse> addHotelTourismTime(@Body RequestBody body);

    /**
     * PUT to a separate update route for time data. The body is sent as built, with no id segment
     * in the URL.
     */
    @PUT("otherServer-api/updateHotelTourismTime")
    public Call<BaseResponse> updateHotelTourismTime(@Body RequestBody body);


    /**
     * Uses the same route template as findHotelRoomList, so both methods build identical requests
     * for identical arguments and differ only in reading list elements as TRoomBean instead of
     * SeatRoomBean. For example, type 2, eatTime "a", userId "7", bookedType 1, page 1 and count
     * 10 give otherServer-api/findHotelTourismRoomList/2/a/7/1/1/10 for either method.
     */
    @GET("otherServer-api/findHotelTourismRoomList/{type}/{eatTime}/{userId}/{bookedType}/{page}/{count}")
    public Call<BaseResponse<List<TRoomBean>>> findHotelTourismRoomList(@Path("type") int type,
                                                                        @Path("eatTime") String eatTime,
                                                                        @Path("userId") String userId,
                                                                        @Path("bookedType") int bookedType,
                                                                        @Path("page") int page,
                                                                        @Path("count") int count);

    /**
     * The single {userId} segment carries whatever id the caller passes. A null String makes
     * Retrofit throw IllegalArgumentException while building the request, so nothing is sent.
     */
    @GET("otherServer-api/findHotelTourismRoom/{userId}")
    public Call<BaseResponse<TRoomBean>> findHotelTourismRoom(@Path("userId") String userId);

    //                                                             类型(1景点2酒店)
    @PUT("otherServer-api/changeHotelTourismRoom")
    public Call<BaseResponse> changeHotelTourismRoom(@Body RequestBody body);

    /**
     * Places the ids string into one path segment for the DELETE. Retrofit percent-encodes
     * characters such as spaces and '/', so the whole string stays a single segment.
     */
    @DELETE("otherServer-api/delHotelTourismRoom/{ids}")
    public Call<BaseResponse> delHotelTourismRoom(@Path("ids") String ids);

    // 0不可预定，1可预定
    @GET("otherServer-api/upperHotelTourismTable/{id}")
    public Call<BaseResponse> upperHotelTourismTable(@Path("id") String id);

    //                                                                 类型(1景点2酒店)
    @GET("otherServer-api/cancelHotelTourismOrders/{id}")
    public Call<BaseResponse> cancelHotelTourismOrders(@Path("id") String id);

    //                                                                  类型(1景点2酒店)
    @GET("otherServer-api/receiptHotelTourism/{id}")
    public Call<BaseResponse> receiptHotelTourism(@Path("id") String id);

    //                                                                    类型(1景点2酒店)
    @GET("otherServer-api/completeHotelTourism/{id}")
    public Call<BaseResponse> completeHotelTourism(@Path("id") String id);

    //                                        海鲜自助，全部，火锅，自由点餐
    @GET("otherServer-api/findDishesSortList/{bookedState}/{kitchenId}/{page}/{count}")
    public Call<BaseResponse<FoodType>> findDishesSortList(@Path("bookedState") int bookedState,
                                                           @Path("kitchenId") String kitchenId,
                                                           @Path("page") int page,
                                                           @Path("count") int count);

    /**
     * Adds a dish sort from a prebuilt body. Sorts are read through findDishesSortList, which
     * takes bookedState, kitchenId, page and count as URL segments.
     */
    @POST("otherServer-api/addFoodSort")
    public Call<BaseResponse> addFoodSort(@Body RequestBody body);

    /**
     * Overloads the body-taking addDishes below with no arguments and posts to the same route.
     * Retrofit supplies an empty body, since OkHttp does not allow a POST without one.
     */
    @POST("otherServer-api/addDishes")
    public Call<BaseResponse> addDishes();

    //                                     海鲜自助，全部，火锅，自由点餐        1单2多
    @GET("otherServer-api/findReserveDishesList/{type}/{id}/{page}/{count}")
    public Call<BaseResponse<TFoodBean2>> findReserveDishesList(@Path("type") int type,
                                                                @Path("id") String id,
                                                                @Path("page") int page,
                                                                @Path("count") int count);

    /**
     * Updates a dish sort through a PUT body. Its delete counterpart, delFoodSort, takes ids in
     * the URL instead.
     */
    @PUT("otherServer-api/updateFoodSort")
    public Call<BaseResponse> updateFoodSort(@Body RequestBody body);

    //          多选状态  海鲜自助   id              List  list
    @DELETE("otherServer-api/delFoodSort/{ids}")
    public Call<BaseResponse> delFoodSort(@Path("ids") String ids);

    //    最后一种   没选                                  list
    @DELETE("otherServer-api/delDishes/{ids}")
    public Call<BaseResponse> delDishes(@Path("ids") String ids);


    /**
     * Java picks between the two addDishes overloads by argument count, and both resolve to POST
     * otherServer-api/addDishes.
     */
    @POST("otherServer-api/addDishes")
    public Call<BaseResponse> addDishes(@Body RequestBody body);

    /**
     * Sends an updated dish as a PUT body. Dishes are removed through delDishes, with ids in the
     * path.
     */
    @PUT("otherServer-api/updateDishes")
    public Call<BaseResponse> updateDishes(@Body RequestBody body);


    /**
     * Takes five path segments in fixed order: userId, identity, ordersType, page and count. For
     * example, ("9", 1, 0, 1, 20) builds otherServer-api/findTravelOrderList/9/1/0/1/20. Swapping
     * the int arguments still compiles but requests different data.
     */
    @GET("otherServer-api/findTravelOrderList/{userId}/{identity}/{ordersType}/{page}/{count}")
    public Call<BaseResponse<List<TourismOrder>>> findTravelOrderList(@Path("userId") String userId,
                                                                      @Path("identity") int identity,
                                                                      @Path("ordersType") int ordersType,
                                                                      @Path("page") int page,
                                                                      @Path("count") int count);

    /**
     * fastName fills {name}. Retrofit turns the doubles into text with toString, so lat 30.5 and
     * lon 120.25 appear as 30.5/120.25 in the path, and very small values use exponent form, such
     * as 1.0E-4.
     */
    @GET("otherServer-api/findTravelDataList/{name}/{lat}/{lon}/{page}/{count}")
    public Call<BaseResponse<List<SeatStoreBean>>> findTravelDataList(@Path("name") String fastName,
                                                                      @Path("lat") double lat,
                                                                      @Path("lon") double lon,
                                                                      @Path("page") int page,
                                                                      @Path("count") int count);

    /**
     * Changes scenic spot status from a PUT body, with no path segments.
     */
    @PUT("otherServer-api/updScenicSpotStatus")
    public Call<BaseResponse> updScenicSpotStatus(@Body RequestBody body);

    /**
     * Declares an IsPublishBean payload, so the reply to creating a spot is parsed into that type
     * rather than left raw.
     */
    @POST("otherServer-api/addScenicSpot")
    public Call<BaseResponse<IsPublishBean>> addScenicSpot(@Body RequestBody body);

    /**
     * PUT update for a spot, on a route separate from updScenicSpotStatus. The reply is untyped.
     */
    @PUT("otherServer-api/changeScenicSpot")
    public Call<BaseResponse> changeScenicSpot(@Body RequestBody body);

    //                    埋单时返回的单号
    @GET("otherServer-api/findTravelOrder/{no}")
    public Call<BaseResponse<TourismOrder>> findTravelOrder(@Path("no") String no);

    /**
     * Creates a travel order from the body and reads the reply into OrderBackBean, the same
     * payload type addHotelTourismOrder uses.
     */
    @POST("otherServer-api/addTravelOrder")
    public Call<BaseResponse<OrderBackBean>> addTravelOrder(@Body RequestBody body);

    /**
     * Creates an order for the hotel and spot flow and shares the OrderBackBean payload with
     * addTravelOrder. The matching list call, findHotelTourismOrderList, adds a leading {type}
     * segment.
     */
    @POST("otherServer-api/addHotelTourismOrder")
    public Call<BaseResponse<OrderBackBean>> addHotelTourismOrder(@Body RequestBody body);

    /**
     * Creates a ticket from a prebuilt body. The reply is untyped.
     */
    @POST("otherServer-api/addTickets")
    public Call<BaseResponse> addTickets(@Body RequestBody body);

    /**
     * Updates a ticket through a PUT body. Tickets are listed with findTicketsList and removed by
     * path with delTickets.
     */
    @PUT("otherServer-api/updateTickets")
    public Call<BaseResponse> updateTickets(@Body RequestBody body);

    /**
     * shopId fills the {id} segment. findTicketsList("12", 1, 10) builds
     * otherServer-api/findTicketsList/12/1/10 and reads a single TicketsBean2 payload, not a List.
     */
    @GET("otherServer-api/findTicketsList/{id}/{page}/{count}")
    public Call<BaseResponse<TicketsBean2>> findTicketsList(@Path("id") String shopId,
                                                            @Path("page") int page,
                                                            @Path("count") int count);

    /**
     * ticketId fills {ids} as one path segment of the DELETE.
     */
    @DELETE("otherServer-api/delTickets/{ids}")
    public Call<BaseResponse>  delTickets(@Path("ids") String ticketId);

    //                                                         类型  1恢复2取消
    @GET("otherServer-api/relationSet/{type}/{relation}/{id}")
    public Call<BaseResponse> relationSet(@Path("type") int type,
                                          @Path("relation") int relation,
                                          @Path("id") String id);

    /**
     * The parameter named code fills {voucherCode}. Both values are URL segments, so Retrofit
     * percent-encodes any reserved characters in them before sending. The reply is read as a
     * TourismOrder.
     */
    @GET("otherServer-api/receiptTravel/{id}/{voucherCode}")
    public Call<BaseResponse<TourismOrder>> receiptTravel(@Path("id") String id, @Path("voucherCode") String code);

    /**
     * The paging segments follow userId. The result is wrapped in BaseListBean rather than the
     * bare List that findScenicSpotList returns.
     */
    @GET("otherServer-api/findScenicSpotCollectList/{userId}/{page}/{count}")
    public Call<BaseResponse<BaseListBean<TourismCollect>>> findScenicSpotCollectList
            (@Path("userId") String userId,
             @Path("page") int page,
             @Path("count") int count);

    /**
     * Adds a collect record from a prebuilt body. Records are removed by id in the path through
     * delScenicSpotCollect.
     */
    @POST("otherServer-api/addScenicSpotCollect")
    public Call<BaseResponse> addScenicSpotCollect
            (@Body RequestBody body);

    /**
     * The parameter named userId fills the {id} segment, so whatever value the caller passes is
     * what the DELETE targets.
     */
    @DELETE("otherServer-api/delScenicSpotCollect/{id}")
    public Call<BaseResponse> delScenicSpotCollect
            (@Path("id") String userId);

    /**
     * Takes no parameters, so every call requests the same fixed URL. The reply has no typed
     * payload.
     */
    @GET("otherServer-api/findTravelCommentList")
    public Call<BaseResponse> findTravelCommentList();

    /**
     * Posts a comment from a prebuilt body.
     */
    @POST("otherServer-api/addTravelComment")
    public Call<BaseResponse> addTravelComment(@Body RequestBody body);

    /**
     * A DELETE with neither path segments nor a body, so the request carries no id of its own.
     */
    @DELETE("otherServer-api/delTravelComment")
    public Call<BaseResponse> delTravelComment();

    /**
     * A fixed GET like findTravelCommentList, with no paging or id segments.
     */
    @GET("otherServer-api/findTravelReplyList")
    public Call<BaseResponse> findTravelReplyList();

    /**
     * A PUT with all of its input in the body.
     */
    @PUT("otherServer-api/claimTravel")
    public Call<BaseResponse> claimTravel(@Body RequestBody body);

    /**
     * Posts travel data from a prebuilt body. Listing goes through findTravelDataList, which puts
     * name, coordinates and paging in the path.
     */
    @POST("otherServer-api/addTravelData")
    public Call<BaseResponse> addTravelData(@Body RequestBody body);

}
