/*
 * Declares Retrofit calls on ips-api for community notices. These include the home feed,
 * favourites and browsing history (add, paged list, batch delete), and refresh and pin actions.
 * They also include create, read, update and delete groups for love, lost-and-found (Matter) and
 * other notices. The love, Matter and other creates and updates send a caller-built RequestBody
 * and return BaseResponse<UseredBackBean>. Deletes and state changes return a BaseResponse with no
 * payload type. Every method only builds an unsent Call, so nothing reaches the network until
 * execute() or enqueue(), and the interface keeps no state between calls.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.bean.MainNoticeResponse;
import com.fast.licheng.cloud.http.bean.MarriageInfoBean;
import com.fast.licheng.cloud.http.bean.NoticeFindCollectAndScanListResponse;
import com.fast.licheng.cloud.http.bean.NoticeMissinginfoBean;
import com.fast.licheng.cloud.http.bean.OtherNoticeBean;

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
 * delecollect and deleLook take all ids as one String segment. That segment is percent-encoded, so
 * a '/' in it becomes %2F rather than splitting the path. getlostMatter fills ten segments in
 * order: for example userId 5, province 11, city 0, district 0, ages 18 to 30, missingSex 1,
 * searchType 2, page 1 and count 10 give ips-api/findMatterList/5/11/0/0/18/30/1/2/1/10. Paths
 * written with a trailing slash keep it and those without, such as updateLove, do not.
 */
public interface Notice_Interface {

    //首页信息;
    @GET("ips-api/findHomeList/{userId}")
    Call<BaseResponse<List<MainNoticeResponse>>> getHomenotice(@Path("userId") long userId);

    //添加收藏;
    @POST("ips-api/addCollect/")
    Call<BaseResponse> addcollect(@Body RequestBody requestBody);

    //获得收藏状态;
    @GET("ips-api/getCollect/{infoId}/{afficheType}")
    Call<BaseResponse<OtherNoticeBean>> getcollectnum(@Path("infoId") long infoId,
                                                        @Path("afficheType") int afficheType);

    //获得收藏列表;
    @GET("ips-api/findCollect/{userId}/{page}/{count}")
    Call<BaseResponse<NoticeFindCollectAndScanListResponse>> findcollect(@Path("userId") long userId,
                                                                         @Path("page") int page,
                                                                         @Path("count") int count);

    //删除收藏;
    @DELETE("ips-api/delCollect/{myId}/{ids}")
    Call<BaseResponse> delecollect(@Path("myId") long myId, @Path("ids") String ids);

    //添加足迹;
    @POST("ips-api/addLook/")
    Call<BaseResponse> addLook(@Body RequestBody requestBody);

    //获得足迹列表;
    @GET("ips-api/findLook/{userId}/{page}/{count}")
    Call<BaseResponse<NoticeFindCollectAndScanListResponse>> findLook(@Path("userId") long userId,
                                                                      @Path("page") int page,
                                                                      @Path("count") int count);

    //删除足迹;
    @DELETE("ips-api/delLook/{myId}/{ids}")
    Call<BaseResponse> deleLook(@Path("myId") long myId, @Path("ids") String ids);


    //刷新;
    @GET("ips-api/refreshTime/{infoId}/{userId}/{afficheType}")
    Call<BaseResponse> refreshNotice(@Path("infoId") long infoId,
                                     @Path("userId") long userId,
                                     @Path("afficheType") int afficheType);

    //设置置顶;
    @GET("ips-api/setTop/{infoId}/{userId}/{frontPlaceType}/{afficheType}")
    Call<BaseResponse> setTopstate(@Path("infoId") long infoId,
                                   @Path("userId") long userId,
                                   @Path("frontPlaceType") int frontPlaceType,
                                   @Path("afficheType") int afficheType);

    //婚恋;
    //获取列表;
    @GET("ips-api/findListLove/{userId}/{screen}/{sort}/{page}/{count}")
    Call<BaseResponse<MarriageInfoBean>> getmarriage(@Path("userId") long userId,
                                                     @Path("screen") int screen,
                                                     @Path("sort") int sort,
                                                     @Path("page") int page,
                                                     @Path("count") int count);

    //详情;
    @GET("ips-api/getLove/{id}")
    Call<BaseResponse<MarriageInfoBean.MarriageInfo>> getmarriagedetail(@Path("id") long id);

    //添加;
    @POST("ips-api/addLove/")
    Call<BaseResponse<UseredBackBean>> addmarriage(@Body RequestBody body);

    //修改;
    @PUT("ips-api/updateLove")
    Call<BaseResponse<UseredBackBean>> updatemarriage(@Body RequestBody body);

    //删除;
    @DELETE("ips-api/delLove/{id}/{userId}")
    Call<BaseResponse> delelove(@Path("id") long id, @Path("userId") long userId);

    //是否发布过;
    @GET("ips-api/publishedLove/{userId}")
    Call<BaseResponse<IsPublishBean>> ispublishLove(@Path("userId") long userId);


    //失物招领;

    //查找列表;
    @GET("ips-api/findMatterList/{userId}/{province}/{city}/{district}/{beginAge}/{endAge}/{missingSex}/{searchType}/{page}/{count}")
    Call<BaseResponse<NoticeMissinginfoBean>> getlostMatter(@Path("userId") long userId,
                                                            @Path("province") int province,
                                                            @Path("city") int city,
                                                            @Path("district") int district,
                                                            @Path("beginAge") int beginAge,
                                                            @Path("endAge") int endAge,
                                                            @Path("missingSex") int missingSex,
                                                            @Path("searchType") int searchType,
                                                            @Path("page") int page,
                                                            @Path("count") int count);


    //详情;
    @GET("ips-api/getMatter/{id}")
    Call<BaseResponse<NoticeMissinginfoBean.NoticeMissinginfo>> getlostMatterdetail(@Path("id") long id);

    //添加;
    @POST("ips-api/addMatter/")
    Call<BaseResponse<UseredBackBean>> addlostMatter(@Body RequestBody body);

    //修改;
    @PUT("ips-api/updateMatter")
    Call<BaseResponse<UseredBackBean>> updatelostMatter(@Body RequestBody body);


    //修改状态;
    @GET("ips-api/updateState/{id}/{userId}/{afficheStatus}")
    Call<BaseResponse> updatelost(@Path("id") long id,
                                  @Path("userId") long userId,
                                  @Path("afficheStatus") int afficheStatus);

    //删除;
    @DELETE("ips-api/delMatter/{id}/{userId}")
    Call<BaseResponse> deleMissing(@Path("id") long id, @Path("userId") long userId);

    //其他信息;
    @GET("ips-api/findOtherList/{userId}/{page}/{count}")
    Call<BaseResponse<OtherNoticeBean>> getothernotice(@Path("userId") long userId,
                                                       @Path("page") int page,
                                                       @Path("count") int count);

    /**
     * The detail lookup returns the nested OtherNoticeBean.OtherNotice, whereas getothernotice
     * returns the wrapping OtherNoticeBean. For example, getothernoticedetail(9) requests
     * ips-api/getOther/9.
     */
    @GET("ips-api/getOther/{id}")
    Call<BaseResponse<OtherNoticeBean.OtherNotice>> getothernoticedetail(@Path("id") long id);

    /**
     * Sends the caller's RequestBody unchanged with its own media type, and the reply carries a
     * UseredBackBean, as with the love and Matter creates.
     */
    @POST("ips-api/addOther/")
    Call<BaseResponse<UseredBackBean>> addothernotice(@Body RequestBody body);

    /**
     * Uses PUT on a path with no trailing slash, as updateLove and updateMatter do.
     */
    @PUT("ips-api/updateOther")
    Call<BaseResponse<UseredBackBean>> updateothernotice(@Body RequestBody body);

    /**
     * Both the notice id and the userId go in the path, so deleothernoti(9, 5) sends DELETE
     * ips-api/delOther/9/5.
     */
    @DELETE("ips-api/delOther/{id}/{userId}")
    Call<BaseResponse> deleothernoti(@Path("id") long id, @Path("userId") long userId);

}
