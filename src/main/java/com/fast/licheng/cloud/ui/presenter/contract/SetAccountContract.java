/*
 * Wraps the account-and-security endpoints of SetAccount_Interface: account info, real name,
 * password change and reset, phone and email binding, security questions, real-name verification,
 * house-number binding and code checks. Each method builds a proxy from the shared Retrofit
 * instance, makes one call and enqueues it with the caller's BaseCallBack, so results arrive only
 * through that callback. Write operations turn a JSONObject into the request body with
 * OkhttpHelper, while checks pass plain strings and ints. The class keeps no state of its own.
 * Several nested interfaces group paired operations such as binding and unbinding into one
 * callback type.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.CheckNewPhone;
import com.fast.licheng.cloud.base.QuestioninfoBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckAccount;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.SetAccount_Interface;

import org.json.JSONObject;

/**
 * 设置页面中账户与安全管理的
 */
public class SetAccountContract {

    /**
     * 用户账户信息
     */

    public void UserAccount(long user, BaseCallBack<BaseResponse<UserAccountBean>> back) {
        // The user id goes out unchanged, and the UserAccountBean comes back inside BaseResponse
        // for AccountView.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .findUserAccount(user).enqueue(back);
    }

    /*
    获取真实姓名
     */
    public void getRealName(BaseCallBack<BaseResponse<RealNameBean>> back) {
        // No user id is sent, so the request itself names no user.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .findRealName().enqueue(back);
    }

    /**
     * 修改密码
     */
    public void changePwd(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // The whole JSONObject is serialised as the body; no password field is checked or encoded
        // here.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .changePassWord(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 绑定新手机号时验证
     */
    public void NewPhoneCheck(String phone, BaseCallBack<BaseResponse<CheckNewPhone>> back) {
        // The phone string is sent as given, with no trimming or format check. The CheckNewPhone
        // result type is also reused for the email, security-question and code checks below.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .checkNewPhone(phone).enqueue(back);
    }

    /*
    绑定新手机号
     */
    public void BindPhone(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // The body comes from changeBean; the untyped response only reports success or failure.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .bindNewPhone(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 原有手机号解绑
     */
    public void NUBindPhone(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // Same body conversion as BindPhone, sent to unbindNewPhone.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .unbindNewPhone(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 绑定新邮箱时验证
     */
    public void NewEmailCheck(String email, BaseCallBack<BaseResponse<CheckNewPhone>> back) {
        // Reuses CheckNewPhone as its result type, as NewPhoneCheck does.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .checkNewEmail(email).enqueue(back);
    }

    /**
     * 绑定新邮箱
     */
    public void BindEmail(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // Sent the same way as BindPhone, but to bindNewEmail.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .bindNewEmail(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 原有邮箱号解绑
     */
    public void NUBindEmail(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .unbindNewEmail(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 添加问题
     */
    public void AddQuestion(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // The questions travel in changeBean; QuestionInfo reads them back later.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .addQuestion(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 展示问题
     */

    public void QuestionInfo(long userId, BaseCallBack<BaseResponse<QuestioninfoBean>> back) {
        // Returns QuestioninfoBean, which AddQuestionView.getQuestionInter takes unwrapped.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .findQuestion(userId).enqueue(back);
    }

    /**
     * 检查问题
     */

    public void CheckQuestion(JSONObject changeBean, BaseCallBack<BaseResponse<CheckNewPhone>> back) {
        // The answers go in the JSON body, and the outcome returns as CheckNewPhone.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .checkQuestion(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 实名认证
     */
    public void checkRealName(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // Real-name data travels only in the JSON body, and the response carries no payload.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .RealName(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 绑定门牌号
     */
    public void BindHouse(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // BindHouse and UnBindHouse share one view interface, BindHouseView.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .bindhouse(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 解绑门牌号
     */
    public void UnBindHouse(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .unbindhouse(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }

    /**
     * 检测手机验证码是否正确
     */
    public void CheckPhoneCode(String code, int checkType, BaseCallBack<BaseResponse<CheckNewPhone>> back) {
        // checkType is forwarded as a bare int; its allowed values are not defined here.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .checkPhoneCode(code, checkType).enqueue(back);
    }

    /**
     * 检测邮箱验证码是否正确
     */
    public void CheckEmailCode(String code, int checkType, BaseCallBack<BaseResponse<CheckNewPhone>> back) {
        // Same shape as CheckPhoneCode, sent to checkEmailCode.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .checkEmailCode(code, checkType).enqueue(back);
    }

    /**
     * 检测门牌号是否正确
     */
    public void CheckMenpainum(String houseNumber, String code, BaseCallBack<BaseResponse<CheckAccount>> back) {
        // houseNumber and code go out in that order, and the CheckAccount result is what
        // CheckHouseNumView receives.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .CheckAccount(houseNumber,code).enqueue(back);
    }
    /**
     * 重置登录密码
     */
    public void ResetOtherPwd(JSONObject changeBean, BaseCallBack<BaseResponse> back) {
        // The body is built from changeBean like the other write calls here.
        RetrofitHelper.getInsdance().getRetrofit().create(SetAccount_Interface.class)
                .resetOtherpwd(OkhttpHelper.getRequestBody(changeBean)).enqueue(back);
    }


    /**********************************************回调接口**********************************************************************************/


    //验证门牌号是否正确
    public interface CheckHouseNumView {
        void checkHouseNum(CheckAccount model);
    }

    //邮箱绑定解绑
    public interface EmailBindView {
        /**
         * One interface covers both BindEmail and NUBindEmail; neither method takes arguments,
         * since both responses are untyped.
         */
        void newEmailbind();

        void Emailunbind();
    }

    //手机号绑定解绑
    public interface PhoneBindView {
        /**
         * Paired with Phoneunbind, covering BindPhone and NUBindPhone.
         */
        void newPhonebind();

        void Phoneunbind();
    }

    //绑定解绑门牌号
    public interface BindHouseView {
        /**
         * Covers BindHouse, with unBindHouseInterface covering UnBindHouse.
         */
        void BindHouseInterface();

        void unBindHouseInterface();
    }

    //实名认证
    public interface RealNameView {
        void RealNameInterface();
    }

    //修改密码
    public interface ChangePwdView {
        void ChangePwdInterface();
    }

    //添加问题
    public interface AddQuestionView {
        /**
         * Covers AddQuestion; getQuestionInter below covers QuestionInfo.
         */
        void AddQuestionInter();

        void getQuestionInter(QuestioninfoBean bean);
    }

    //新手机验证回调接口
    public interface PhoneCheckView {
        /**
         * Takes the CheckNewPhone payload unwrapped from NewPhoneCheck.
         */
        void newPhoneCheck(CheckNewPhone phone);
    }

    //账户
    public interface AccountView {
        void getAccount(UserAccountBean bean);
    }

}
