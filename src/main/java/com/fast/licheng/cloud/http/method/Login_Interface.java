/*
 * Declares the account endpoints as a Retrofit service: login and logout, registration,
 * verification codes, welcome-image and version settings, platform binding and a token fetch.
 * Retrofit builds the implementation at runtime, and each method returns a Call that sends nothing
 * until execute() or enqueue() runs; a Call runs only once. Path arguments are turned into strings
 * and URL-encoded into the templates, and Retrofit rejects a null path value.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckCodeBean;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.http.bean.VersonBean;
import com.fast.licheng.cloud.http.bean.WXResponseBean;
import com.fast.licheng.cloud.http.bean.WXUserInfoBean;
import com.fast.licheng.cloud.http.bean.WelcomeImg;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface Login_Interface {
    /*登录*/
    @GET("login-api/login/{loginType}/{account}/{password}/{otherPlatformAccount}")
    Call<BaseResponse<LoginBean>> login(@Path("loginType") String loginType, @Path("account") String account, @Path("password") String password, @Path("otherPlatformAccount") String otherPlatformAccount);

    /*注销*/
    @GET("login-api/loginOut/{myId}")
    Call<BaseResponse> loginOut(@Path("myId") String myId);


    /*广告*/
    @GET("login-api/findAdvertPic/{type}")
    Call<BaseResponse<WelcomeImg>> getWelcomeImg(@Path("type") int type);

    //设置广告状态
    @PUT("login-api/setAdvertPic")
    Call<BaseResponse> setWelcomeImg(@Body RequestBody params);

    //更新广告阅读状态
    @PUT("login-api/updateWelcomeInfoStatus")
    Call<BaseResponse> upDateWelcomeStatus();


    /**
     * The caller-built RequestBody is sent unchanged, and the trailing slash stays in the path.
     */
    @PUT("login-api/setVersion/")
    Call<BaseResponse> setVersion(@Body RequestBody Body);

    /**
     * Takes no arguments because the last segment, 3, is fixed in the template, so every call
     * requests the same entry.
     */
    @GET("login-api/findVersion/3")
    Call<BaseResponse<VersonBean>> getVerson();



    /*微信*/
    @GET
    Call<WXUserInfoBean> getWeiChatUserInfo(@Url String url);


    /*注册*/
    @POST("login-api/registerByPhoneNew/")
    Call<BaseResponse<RegisterBean>> registerByPhone(@Body RequestBody params);

    //门牌号注册
    @POST("login-api/registerByHouseNumber/")
    Call<BaseResponse<RegisterBean>> register2(@Body RequestBody params);


    /*微信登录*/
    @GET
    Call<WXResponseBean> getWeixinAccessToken(@Url String url);


    //我的
    //根据门牌号账号&密码 绑定其他平台
    @GET("login-api/bindHouseNumber/{homeNumber}/{password}/{otherPlatformKey}/{otherPlatformAccount}/{otherPlatformType}/{bindType}")
    Call<BaseResponse> bindHouseNumber(@Path("homeNumber") String homeNumber,
                                       @Path("password") String password,
                                       @Path("otherPlatformKey") String otherPlatformKey,
                                       @Path("otherPlatformAccount") String otherPlatformAccount,
                                       @Path("otherPlatformType") int otherPlatformType,
                                       @Path("bindType") int bindType


    );
    //验证码
    @GET("login-api/createCodeNew/{type}/{phone}")
    Call<BaseResponse<CheckCodeBean>> getCheckCode(@Path("type") String type, @Path("phone") String phone);

    /**
     * Retrofit turns the int phoneType into its decimal string before substitution; for example, 2
     * becomes "/2". The result declares no payload type beyond BaseResponse.
     */
    @GET("login-api/SendPhoneMessage/{phone}/{phoneType}")
    Call<BaseResponse> getPhoneMsg(@Path("phone") String phone, @Path("phoneType") int phoneType);

    /**
     * The address goes into a path segment, so Retrofit percent-encodes any characters not allowed
     * there.
     */
    @GET("login-api/SendEmailMessage/{email}/{emailType}")
    Call<BaseResponse> getEmailMsg(@Path("email") String email, @Path("emailType") int emailType);

    //上传用户信息
    @PUT("login-api/perfectUserInfo/")
    Call<BaseResponse<RegisterBean>> replenishInfo(@Body RequestBody params);

    //检验手机验证码
    @GET("paymentServer-api/checkCodeByFindPayPassword/{code}/{paymentKey}")
    Call<BaseResponse> checkPhoneCode(@Path("code") String code, @Path("paymentKey") String paymentKey);

    /**
     * Sends a bare GET with no parameters and parses the payload into the same LoginBean type that
     * login() uses.
     */
    @GET("login-api/findToken")
    Call<BaseResponse<LoginBean>> getQiNiuToekn();

}
