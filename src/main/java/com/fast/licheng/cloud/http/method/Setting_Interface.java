/*
 * Declares Retrofit GET endpoints under activity-api for reading notification settings, saving
 * them, and clearing the do-not-disturb time.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MsgSettingBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * findMsgSetting takes findType 0 for one setting and 1 for all, per its own comment. msgSetting
 * sends all ten settings as path segments in the fixed order of its URL, so every value must be
 * supplied on each save. The two exempting times are strings and are URL-encoded, while the flags
 * and groupId are written as plain numbers.
 */
public interface Setting_Interface {

    /*
        查询通知设置
        @params findType=0(单条)
        @params findType=1(全部)
    */
    @GET("activity-api/findSetUp/{findType}/{groupId}")
    Call<BaseResponse<MsgSettingBean>> findMsgSetting(@Path("findType") int findType,
                                                    @Path("groupId") int groupId);

    /*
        通知设置
    */
    @GET("activity-api/setUp/{category}/{newNotice}/{showContents}/{allDayExempts}/{exemptingStartTime}/{exemptingEndTime}/{shock}/{voice}/{setup}/{groupId}")
    Call<BaseResponse> msgSetting(@Path("category") int category,
                                            @Path("newNotice") int newNotice,
                                            @Path("showContents") int showContents,
                                            @Path("allDayExempts") int allDayExempts,
                                            @Path("exemptingStartTime") String exemptingStartTime,
                                            @Path("exemptingEndTime") String exemptingEndTime,
                                            @Path("shock") int shock,
                                            @Path("voice") int voice,
                                            @Path("setup") int setup,
                                            @Path("groupId") long groupId);

    /*
        免打扰时间清空
    */
    @GET("activity-api/empty")
    Call<BaseResponse> msgSettingClearTime();
}
