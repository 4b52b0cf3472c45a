/*
 * Declares Retrofit calls for administrator records on the otherServer-api service: fetch one
 * administrator, list them by level, and add, change or delete one. Each method only builds an
 * unsent Call, which does nothing until execute() or enqueue() is called on it.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.AdministratorBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.Managerbean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Path values are written as decimal text, so delAdministrator(1001L) issues DELETE
 * otherServer-api/delAdministrator/1001 relative to the Retrofit base URL. Add and change send the
 * caller's RequestBody unchanged.
 */
public interface Manager_Interface {


    /**
     * 查找管理员
     */
    @GET("otherServer-api/findAdministrator/")
    Call<BaseResponse<AdministratorBean>> findAdministrator();

    /**
     * 根据等级查找管理员
     */
    @GET("otherServer-api/findAdministratorlist/{levels}")
    Call<BaseResponse<List<Managerbean>>> findAdministratorlist(@Path("levels") int levels);

    /**
     * 添加管理员
     */
    @POST("otherServer-api/addAdministrator/")
    Call<BaseResponse<UseredBackBean>> addAdministrator(@Body RequestBody requestBody);

    /**
     * 修改管理员
     */
    @PUT("otherServer-api/changeAdministrator/")
    Call<BaseResponse> changeAdministrator(@Body RequestBody requestBody);

    /**
     * 删除管理员
     */
    @DELETE("otherServer-api/delAdministrator/{userId}")
    Call<BaseResponse> delAdministrator(@Path("userId") long userId);


}
