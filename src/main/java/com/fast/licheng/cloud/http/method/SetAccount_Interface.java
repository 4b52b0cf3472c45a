/*
 * Declares Retrofit endpoints for account security. They read a user's security info, check a new
 * phone or email and its verification code, and bind or unbind phone, email and house number. They
 * also add, read and verify security questions, look up and submit real-name verification, reset
 * and change the password, and check whether a house number is bound. Most paths sit under
 * otherServer-api, but resetPassWord, changePassWord and checkAccount use login-api on the same
 * base URL. Lookups are GET calls with path values, while every change, and checkQuestion, is a
 * PUT carrying a RequestBody that the caller builds.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.CheckNewPhone;
import com.fast.licheng.cloud.base.QuestioninfoBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckAccount;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.bean.UserAccountBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SetAccount_Interface {
    /*
      查看本人账号安全信息
     */
    @GET("otherServer-api/findUserAccountSecurity/{userId}")
    Call<BaseResponse<UserAccountBean>>findUserAccount(@Path("userId") long userId);


    /*
        检查新手机号
    */
    @GET("otherServer-api/checkNewPhone/{phone}")
    Call<BaseResponse<CheckNewPhone>> checkNewPhone(@Path("phone") String NewPhone);


    /*
        判断手机验证码
        1.绑定手机号 checkType=0
        2.解绑手机号 checkType=1
    */
    @GET("otherServer-api/checkPhoneCode/{code}/{checkType}")
    Call<BaseResponse<CheckNewPhone>> checkPhoneCode(@Path("code") String NewCode,
                                                @Path("checkType") int type);

    /*
        绑定新手机号
    */
    @PUT("otherServer-api/bindNewPhone/")
    Call<BaseResponse> bindNewPhone(@Body RequestBody body);

    /*
        解绑手机号
    */
    @PUT("otherServer-api/unBindPhone/")
    Call<BaseResponse> unbindNewPhone(@Body RequestBody body);


    /*
        检查新邮箱
    */
    @GET("otherServer-api/checkNewEmail/{email}")
    Call<BaseResponse<CheckNewPhone>> checkNewEmail(@Path("email") String email);


    /*
         效验邮箱验证码
         1.绑定邮箱 checkType=0
         2.解绑定邮箱 checkType=1
    */
    @GET("otherServer-api/checkEmailCode/{code}/{checkType}")
    Call<BaseResponse<CheckNewPhone>> checkEmailCode(@Path("code") String NewCode,
                                                     @Path("checkType") int type);


    /*
        绑定邮箱
    */
    @PUT("otherServer-api/bindNewEmail/")
    Call<BaseResponse> bindNewEmail(@Body RequestBody body);

    /*
        解绑邮箱
    */
    @PUT("otherServer-api/unBindEmail/")
    Call<BaseResponse> unbindNewEmail(@Body RequestBody body);


    /*
        添加密保问题
    */
    @PUT("otherServer-api/addQuestion/")
    Call<BaseResponse> addQuestion(@Body RequestBody body);


    /*
        密保问题
    */
    @GET("otherServer-api/findQuestion/{userId}")
    Call<BaseResponse<QuestioninfoBean>> findQuestion(@Path("userId") long userId);


    /*
        验证密保问题
    */
    @PUT("otherServer-api/checkQuestion/")
    Call<BaseResponse<CheckNewPhone>> checkQuestion(@Body RequestBody body);

    /*
        绑定门牌号
    */
    @PUT("otherServer-api/bindHouseNumber")
    Call<BaseResponse> bindhouse(@Body RequestBody body);

    /*
        解绑门牌号
    */
    @PUT("otherServer-api/unBindHouseNumber")
    Call<BaseResponse> unbindhouse(@Body RequestBody body);

    /*
        找回密码
    */
    @PUT("login-api/resetPassWord")
    Call<BaseResponse> resetOtherpwd(@Body RequestBody body);

    /*
       修改登录密码
   */
    @PUT("login-api/changePassWord/")
    Call<BaseResponse> changePassWord(@Body RequestBody body);

    /*
       查询用户实名信息
   */
    @GET("otherServer-api/findRealName")
    Call<BaseResponse<RealNameBean>> findRealName();

    /*
      实名认证
  */
    @PUT("otherServer-api/checkRealName/")
    Call<BaseResponse> RealName(@Body RequestBody body);

    /*
    查看门牌号是否已绑定
*/
    @GET("login-api/checkAccount/{houseNumber}/{code}")
    Call<BaseResponse<CheckAccount>> CheckAccount(@Path("houseNumber") String houseNumber,
                                             @Path("code") String phone);
}
