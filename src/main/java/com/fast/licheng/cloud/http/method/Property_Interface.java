/*
 * Declares Retrofit endpoints under otherServer-api for property (community) records. They cover
 * reading one record or a searchable, paged list, creating and editing records, following and
 * unfollowing them, listing followers, filing and listing repair feedback, and managing residents
 * and subordinate properties. The HTTP verb follows the operation: GET for every find call, POST
 * for additions, PUT for changes and DELETE for removals. Reads carry their keys in the path. POST
 * and PUT calls take an okhttp3 RequestBody that the caller builds and Retrofit sends as given, so
 * the caller owns its content and media type.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaoxiuListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CommunityInfo;
import com.fast.licheng.cloud.http.bean.JoinPropertyInfo;
import com.fast.licheng.cloud.http.bean.MainPropertyInfo;
import com.fast.licheng.cloud.http.bean.PResidentListInfo;
import com.fast.licheng.cloud.http.bean.PropertyMemebrListInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface Property_Interface {

    /*
        物业信息
    */
    @GET("otherServer-api/findProperty/{id}")
    Call<BaseResponse<MainPropertyInfo>> findProperty(@Path("id") long id);

    /*
        物业信息列表
    */
    @GET("otherServer-api/findPropertyList/{userId}/{lon}/{lat}/{search}/{province}/{city}/{district}/{page}/{count}")
    Call<BaseResponse<List<MainPropertyInfo>>> findPropertyList(@Path("userId") long userId,
                                                         @Path("lon") double lon,
                                                         @Path("lat") double lat,
                                                         @Path("search") String search,
                                                         @Path("province") int province,
                                                         @Path("city") int city,
                                                         @Path("district") int district,
                                                         @Path("page") int page,
                                                         @Path("count") int count);


    /*
        创建物业
    */
    @POST("otherServer-api/addProperty")
    Call<BaseResponse<UseredBackBean>> addProperty(@Body RequestBody body);


    /*
        关注物业
    */
    @POST("otherServer-api/addPropertySetUp")
    Call<BaseResponse> addPropertySetUp(@Body RequestBody body);


    /*
        根据用户是否关注物业
    */
    @GET("otherServer-api/findJoinProperty/{userId}")
    Call<BaseResponse<JoinPropertyInfo>> findJoinProperty(@Path("userId") long userId);


    /*
        删除单条关注物业 or 清空关注物业
    */
    @DELETE("otherServer-api/delPropertySetUp/{ids}")
    Call<BaseResponse> delPropertySetUp(@Path("ids") String ids);



    /*
        更改已关注物业的状态
    */
    @PUT("otherServer-api/changePropertySetUp")
    Call<BaseResponse> updatePropertySetUp(@Body RequestBody body);


    /*
        更改关注物业的状态(全部)
    */
    @PUT("otherServer-api/changePropertyTime")
    Call<BaseResponse> changePropertyTime(@Body RequestBody body);


    /*
        关注物业分页
    */
    @GET("otherServer-api/findPropertySetUpList/{propertyId}/{page}/{count}")
    Call<BaseResponse<PropertyMemebrListInfo>> findPropertySetUpList(@Path("propertyId") long propertyId,
                                                                     @Path("page") int page,
                                                                     @Path("count") int count);


    /*
        添加报修反馈
    */
    @POST("otherServer-api/addRepair")
    Call<BaseResponse> addRepair(@Body RequestBody body);


    /*
        报修反馈列表
    */
    @GET("otherServer-api/findRepairList/{type}/{communityId}/{userId}/{page}/{count}")
    Call<BaseResponse<List<BaoxiuListBean>>> findRepairList(@Path("type") int type,
                                                     @Path("communityId") long communityId,
                                                     @Path("userId") long userId,
                                                     @Path("page") int page,
                                                     @Path("count") int count);

    /*
        更改物业信息
    */
    @PUT("otherServer-api/changeProperty")
    Call<BaseResponse> changeProperty(@Body RequestBody body);


    /*
        添加社区居民
    */
    @POST("otherServer-api/addPResident")
    Call<BaseResponse> addPResident(@Body RequestBody body);



    /*
        删除(管理者,居委会、物业)
        删除(单条, 清空)
    */
    @DELETE("otherServer-api/delPResident/{type}/{ids}/{propertyId}")
    Call<BaseResponse> delPResident(@Path("type") int type,
                                    @Path("ids") String ids,
                                    @Path("propertyId") long propertyId);

    /*
        查询社区 居民表
    */
    @GET("otherServer-api/findPResidentList/{type}/{propertyId}/{page}/{count}")
    Call<BaseResponse<List<PResidentListInfo>>> findpResidentList(@Path("type") int type,
                                                          @Path("propertyId") long propertyId,
                                                          @Path("page") int page,
                                                          @Path("count") int count);


    /*
        从属物业（社区）
    */
    @PUT("otherServer-api/subordinateProperty")
    Call<BaseResponse> subordinateProperty(@Body RequestBody body);


    /*
        所管理的物业信息
    */
    @GET("otherServer-api/findSubordinate/{id}")
    Call<BaseResponse<CommunityInfo>> findSubordinate(@Path("id") long id);

}
