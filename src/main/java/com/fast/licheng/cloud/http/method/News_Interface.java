/*
 * Declares Retrofit calls for activity-api headline news. The detail lookup returns one nested
 * DayNewsBean.DayNews and the paged list returns the wrapping DayNewsBean. Add, edit and delete
 * return a BaseResponse with no payload type.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DayNewsBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Path arguments are written in parameter order, so getNewsList(2, 1, 10) requests
 * activity-api/findNewsList/2/1/10, and deletenews(7) sends DELETE activity-api/delNews/7.
 */
public interface News_Interface {

    //查询详情;
    @GET("activity-api/findPress/{infoId}")
    Call<BaseResponse<DayNewsBean.DayNews>> getNewsDetail(@Path("infoId") long infoId);

    //获得列表;
    @GET("activity-api/findNewsList/{newsType}/{page}/{count}")
    Call<BaseResponse<DayNewsBean>> getNewsList(@Path("newsType") int newsType,
                                                @Path("page") int page,
                                                @Path("count") int count);

    //添加头条;
    @POST("activity-api/addNews/")
    Call<BaseResponse> addnews(@Body RequestBody requestBody);

    //修改头条;
    @PUT("activity-api/editNews/")
    Call<BaseResponse> editnews(@Body RequestBody requestBody);

    //删除头条;
    @DELETE("activity-api/delNews/{id}")
    Call<BaseResponse> deletenews(@Path("id") long id);


}
