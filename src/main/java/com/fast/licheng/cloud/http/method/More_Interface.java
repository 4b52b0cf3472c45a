/*
 * Declares Retrofit calls for the otherServer-api good-number catalogue: two paged searches and
 * one order submission, each returning an unsent Call.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodNumberBean;
import com.fast.licheng.cloud.http.bean.OrderBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface More_Interface {

    /**
     * The seven arguments fill the path in order, so findGoodNumberList(3, 1, "A", 4, 0, 1, 20)
     * requests otherServer-api/findGoodNumberList/3/1/A/4/0/1/20. A null label throws
     * IllegalArgumentException when the request is built.
     */
    @GET("otherServer-api/findGoodNumberList/{proId}/{theme}/{label}/{numberDigit}/{orderType}/{page}/{count}")
    Call<BaseResponse<GoodNumberBean>> findGoodNumberList(@Path("proId") int proId,
                                                          @Path("theme") int theme,
                                                          @Path("label") String label,
                                                          @Path("numberDigit") int numberDigit,
                                                          @Path("orderType") int orderType,
                                                          @Path("page") int page,
                                                          @Path("count") int count);

    /**
     * house_number is a plain int, so 808 yields the segment 808 with no padding.
     */
    @GET("otherServer-api/findGoodNumberListByNumber/{proId}/{house_number}/{page}/{count}")
    Call<BaseResponse<GoodNumberBean>> findGoodNumberListByNumber(@Path("proId") int proId,
                                                                  @Path("house_number") int house_number,
                                                                  @Path("page") int page,
                                                                  @Path("count") int count);

    /**
     * The path is used exactly as written, with no trailing slash, and the body goes out with the
     * caller's own media type.
     */
    @POST("otherServer-api/addGoodNumberOrder")
    Call<BaseResponse<OrderBean>> addGoodNumberOrder(@Body RequestBody body);

}
