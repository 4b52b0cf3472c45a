package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DrawingsBean;
import com.fast.licheng.cloud.http.bean.DrawingsRecordBean;
import com.fast.licheng.cloud.http.bean.DrawingsResultBean;
import com.fast.licheng.cloud.http.bean.DreamResultBean;
import com.fast.licheng.cloud.http.bean.DreamResultListBean;
import com.fast.licheng.cloud.http.bean.DreamTwoSortBean;
import com.fast.licheng.cloud.http.bean.DreamsRecordBean;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 描述：绘图相关类
 */
public interface Draw_Interface {

    /**
     * 描述：绘图机器人
     */
    @POST("otherServer-api/getDrawings")
    Call<BaseResponse<DrawingsBean>> getDrawings(@Body RequestBody body);

    /**
     * 描述：绘图机器人作品集
     */
    @GET("otherServer-api/findDrawingsList/{userId}/{page}/{count}")
    Call<BaseResponse<DrawingsRecordBean>> findDrawingsList(@Path("userId") long userId, @Path("page") int page, @Path("count") int count);

    /**
     * 描述：绘图机器人作品详情
     */
    @GET("otherServer-api/findDrawings/{id}")
    Call<BaseResponse<DrawingsResultBean>> findDrawings(@Path("id") long id);

    /**
     * 描述：查询渠道绘图使用的卡券
     */
    @GET("otherServer-api/findDrawingsNum")
    Call<BaseResponse<FSCartNumBean>> findDrawingsNum();

    /**
     * 描述：AI解梦作品集
     */
    @GET("otherServer-api/findDreamsList/{userId}/{page}/{count}")
    Call<BaseResponse<DreamsRecordBean>> findDreamsList(@Path("userId") long userId, @Path("page") int page, @Path("count") int count);

    /**
     * 描述：AI解梦作品详情
     */
    @GET("otherServer-api/findDreams/{id}")
    Call<BaseResponse<DreamResultBean>> findDreams(@Path("id") long id);

    /**
     * 描述：AI解梦二级梦境
     */
    @GET("otherServer-api/findDreamsTwoSort/{biglx}")
    Call<BaseResponse<DreamTwoSortBean>> findDreamsTwoSort(@Path("biglx") String biglx);

    /**
     * 描述：AI解梦列表
     */
    @GET("otherServer-api/findDreamsSortList/{title}/{biglx}/{smalllx}/{page}/{count}")
    Call<BaseResponse<DreamResultListBean>> findDreamsSortList(@Path("title") String title, @Path("biglx") String biglx,
                                                               @Path("smalllx") String smalllx, @Path("page") int page, @Path("count") int count);
}
