/*
 * Declares Retrofit endpoints under otherServer-api for two kinds of data: consultation records
 * (addLRecord to delLRecord) and lawyer entries (addLvshi to findLvshiList). Create and change
 * calls take a RequestBody that the caller builds, so the caller picks the body's encoding.
 * Lookups and deletions carry every argument as a URL path segment. Each method returns an
 * unexecuted Call that the caller must execute or enqueue, and only the find calls give
 * BaseResponse a payload type.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.bean.LawyerConsultBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Lawyer_Interface {
    @POST("otherServer-api/addLRecord")
    Call<BaseResponse> addLRecord(@Body RequestBody body);

    @PUT("otherServer-api/changeLRecord")
    Call<BaseResponse> changeLRecord(@Body RequestBody body);

    /**
     * The four ints fill the path in order, so identity 1, user 7, page 2 and count 10 request
     * findLRecordList/1/7/2/10.
     */
    @GET("otherServer-api/findLRecordList/{identity}/{userId}/{page}/{count}")
    Call<BaseResponse<List<LawyerConsultBean>>> findLRecordList(@Path("identity") int identity, @Path("userId") int userId, @Path("page") int page, @Path("count") int count);

    @DELETE("otherServer-api/delLRecord/{userRegisterLawyerConsultingId}")
    Call<BaseResponse> delLRecord(@Path("userRegisterLawyerConsultingId") long userRegisterLawyerConsultingId);

    @POST("otherServer-api/addLvshi")
    Call<BaseResponse> addLvshi(@Body RequestBody body);

    /**
     * userIds is a single path segment, so the caller must join several ids into one string before
     * calling.
     */
    @DELETE("otherServer-api/delLvshi/{lawyerUserId}/{userIds}")
    Call<BaseResponse> delLvshi(@Path("lawyerUserId") String lawyerUserId, @Path("userIds") String userIds);

    @PUT("otherServer-api/changeLvshi")
    Call<BaseResponse> changeLvshi(@Body RequestBody body);

    @PUT("otherServer-api/updLvshiStatus")
    Call<BaseResponse> updLvshiStatus(@Body RequestBody body);

    @GET("otherServer-api/findLvshi/{lawyerUserId}")
    Call<BaseResponse<LawyerBean>> findLvshi(@Path("lawyerUserId") String lawyerUserId);

    /**
     * Every filter is a required path segment, and none is optional, so the caller must supply all
     * nine values on every call.
     */
    @GET("otherServer-api/findLvshiList/{cityId}/{watchVideos}/{department}/{search}/{province}/{city}/{district}/{page}/{count}")
    Call<BaseResponse<List<LawyerBean>>> findLvshiList(@Path("cityId") int cityId, @Path("watchVideos") int watchVideos, @Path("department") int department, @Path("search") String search, @Path("province") int province, @Path("city") int city, @Path("district") int district, @Path("page") int page, @Path("count") int count);
}
