/*
 * Handles registration and login: version checks, the login request, local login history stored in
 * Realm, input checks, verification codes, WeChat OAuth and welcome-image caching. Most methods
 * only enqueue a Retrofit call on the shared RetrofitHelper instance and return at once. The
 * WeChat methods build their own Retrofit and are meant to run in order: loginWX, then
 * getAccessToken with the code it yields, then getWeiChatInfo with the token and openid from that
 * exchange. getQiuNiuToeken and getWelcomeImage store server results in SharedPreferencesControl
 * themselves instead of handing them back.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckCodeBean;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.http.bean.WXResponseBean;
import com.fast.licheng.cloud.http.bean.WXUserInfoBean;
import com.fast.licheng.cloud.http.bean.WelcomeImg;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.RetrofitCallBack;
import com.fast.licheng.cloud.http.gson.CustomGsonConverterFactory;
import com.fast.licheng.cloud.http.method.Login_Interface;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.wxapi.ConfigureInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Retrofit;

/*
* 描述：注册登录通信
*/
public class RegisterContract {

    /**
     * The code and message go to showCheckCode, and registerFail carries a numeric code with the
     * error text.
     */
    public interface RegisterView {
        void showCheckCode(String code, String msg);

        void registerFinish(RegisterBean info);

        void registerFail(int code, String errMsg);
    }

    /**
     * A screen receives the LoginBean once a login succeeds.
     */
    public interface LoginView {
        void onLogFinish(LoginBean info);
    }

    /**
     * A welcome screen shows version text, an update prompt chosen by type, or the guide.
     */
    public interface WelcomeView {
        void showVerson(String messge);

        void showUpDate(int type);

        void showGuide();
    }

    //版本检测
    public void getVerson(RetrofitCallBack callBack) {
        // Takes a RetrofitCallBack instead of a BaseCallBack, and the version payload is left for
        // that callback to read.
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .getVerson()
                .enqueue(callBack);
    }

    //获取本地版本信息
    public PackageInfo getLocalVerson(Context context) {
        // Starts as null and stays null if the lookup throws, so callers must check for null
        // before reading version fields.
        PackageInfo packageInfo = null;
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks PackageManager for the basic package info only, which includes
            // versionName and versionCode.
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Login types "0" and "1" send the password as its MD5 hash, and any other type sends it
     * unchanged. A null type throws here before any request is made.
     */
    public void login(BaseCallBack<BaseResponse<LoginBean>> callBack,
                      String type, String houseNum, String psword, String managerkey) {
        // 登录类型 0、1 的密码以 MD5 提交
        if (type.equals("0") || type.equals("1")) {
            psword = MD5.Md5(psword);
        }
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .login(type, houseNum, psword, managerkey)
                .enqueue(callBack);
    }

    //获取登录历史
    public List<LoginBean> getUserHistory() {
        // Each call opens its own Realm instance, and the finally block closes it even when the
        // query throws.
        Realm instance = Realm.getDefaultInstance();
        try {
            RealmResults<LoginBean> results = instance.where(LoginBean.class).findAll();
            // copyFromRealm detaches the results so the returned list stays readable after the
            // instance is closed; an empty table gives an empty list.
            return instance.copyFromRealm(results);
        } finally {
            instance.close();
        }
    }

    //清楚登录历史
    public void clearLogHistory() {
        Realm instance = Realm.getDefaultInstance();
        // The delete runs on a background thread, and the instance is closed in both the success
        // and the error callback, so it is not closed before the transaction ends. Realm delivers
        // those callbacks on a thread with a Looper.
        instance.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every stored LoginBean, so all saved login history is cleared at once.
                realm.delete(LoginBean.class);
            }
        }, () -> instance.close(), error -> instance.close());
    }

    //判断登录验证信息
    public boolean checkLoginfo(int type, String houseNum, String psword) {
        // The house number (or phone number for type 1) must be 1 to 11 characters long; null or
        // empty fails this check.
        if (houseNum != null && houseNum.length() > 0 && houseNum.length() <= 11) {
            // The password must be 1 to 16 characters long. A 17-character password returns false
            // after the toast.
            if (psword != null && psword.length() <= 16 && psword.length() >= 1) {
                return true;
            } else {
                ToastUtil.showToast("请输入长度大于6小于16位的密码");
                return false;
            }
        } else {
            // Only the toast differs by type: 1 asks for a phone number, and any other value asks
            // for a house number.
            if (type == 1) {
                ToastUtil.showToast("请输入正确手机号码");
            } else {
                ToastUtil.showToast("请输入正确的门牌号");
            }
            return false;
        }
    }

    //获取验证码
    public void getCheckCode(BaseCallBack<BaseResponse<CheckCodeBean>> callBack, String houseNum, String phone) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .getCheckCode(houseNum, phone)
                .enqueue(callBack);
    }

    //注册请求
    public void registBydoor(JSONObject object, BaseCallBack<BaseResponse<RegisterBean>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .register2(OkhttpHelper.getRequestBody(object))
                .enqueue(callBack);
    }

    //注册请求
    public void registByPhone(JSONObject object, BaseCallBack<BaseResponse<RegisterBean>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .registerByPhone(OkhttpHelper.getRequestBody(object))
                .enqueue(callBack);
    }

    //完善用户信息
    public void perfectUserInfo(JSONObject object, BaseCallBack<BaseResponse<RegisterBean>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .replenishInfo(OkhttpHelper.getRequestBody(object))
                .enqueue(callBack);
    }

    //账户绑定
    public void bindHouseNumber(String houseNumber, String str, String mgk, String loginName, int type, int Roleflag, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .bindHouseNumber(houseNumber, str, mgk, loginName, type, Roleflag)
                .enqueue(callBack);
    }

    //退出登录
    public void loginOut(String token, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .loginOut(token)
                .enqueue(callBack);
    }

    //微信登录
    public IWXAPI loginWX(Context context) {
        // Creates the SDK handle with the app id from ConfigureInfo, with signature checking
        // turned off by the false argument.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, ConfigureInfo.WX_APP_ID, false);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信，请先安装微信...");
            // Returns null when WeChat is not installed, so callers must check for null before
            // using the handle.
            return null;
        }
        // The app id is registered before sendReq so the WeChat app accepts the request.
        wxapi.registerApp(ConfigureInfo.WX_APP_ID);
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, which the userinfo call in getWeiChatInfo
        // needs. The state value comes back with the response so the caller can match it.
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        wxapi.sendReq(req);
        return wxapi;
    }

    public void getAccessToken(String code, retrofit2.Callback<WXResponseBean> callback) {
        // Builds a separate Retrofit for the WeChat API instead of the shared app one, so its
        // interceptors and base settings do not apply here.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(" https://api.weixin.qq.com/")
                .addConverterFactory(CustomGsonConverterFactory.create()).build();
        // The full request address is built by hand with the app id, app secret and the
        // authorization code from the login response, then passed whole to getWeixinAccessToken.
        String access = " https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + ConfigureInfo.WX_APP_ID +
                "&secret=" + ConfigureInfo.WX_APP__SECRET + "&code=" + code + "&grant_type=authorization_code";
        retrofit.create(Login_Interface.class)
                .getWeixinAccessToken(access).enqueue(callback);
    }

    public void getWeiChatInfo(String token, String openid, retrofit2.Callback<WXUserInfoBean> callback) {
        // The token and openid come from the access-token response, so this call can only follow a
        // successful getAccessToken.
        String info = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openid;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
        retrofit.create(Login_Interface.class)
                .getWeiChatUserInfo(info)
                .enqueue(callback);
    }

    //获取手机验证码
    public void getPhoneCode(String phone, int roleFlag, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .getPhoneMsg(phone, roleFlag)
                .enqueue(callBack);
    }

    //验证验证码
    public void checkPhoneCode(String data, String paymentKey, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .checkPhoneCode(data, paymentKey)
                .enqueue(callBack);
    }

    //获取邮箱验证码
    public void getEmailCode(String phone, int roleFlag, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .getEmailMsg(phone, roleFlag)
                .enqueue(callBack);
    }

    //获取七牛token
    public void getQiuNiuToeken() {
        // Fire-and-forget: nothing is returned to the caller, and the token is only saved when the
        // response arrives.
        getApi().getQiNiuToekn().enqueue(new BaseCallBack<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> model) {
                super.onSuccess(model);
                // Status code 0 is treated as success, and only then is the token written to
                // SharedPreferences through the application context; other codes leave the stored
                // token as it was.
                if (model.getStatusCode() == 0) {
                    SharedPreferencesControl.getInstance().savecQiniuToekn(model.getData().getQiniu_token(), BaseApplication.context);
                }
            }
        });
    }

    /**
     * Creates a new service proxy on each call from the shared Retrofit, the same chain the other
     * methods write out in full.
     */
    public Login_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class);
    }

    public void setVersion(JSONObject jsonObject, BaseCallBack<BaseResponse> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Login_Interface.class)
                .setVersion(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);
    }

    public void setWelcomeImage(JSONObject jsonObject, BaseCallBack<BaseResponse> callBack) {
        // Sends the caller's JSON as the request body and reports only an untyped BaseResponse.
        getApi().setWelcomeImg(OkhttpHelper.getRequestBody(jsonObject)).enqueue(callBack);
    }

    public void getWelcomeImage(int type, Context context, CallBack callBack) {
        // This callback saves the result itself, so the caller gets no data, only a signal through
        // CallBack.
        BaseCallBack<BaseResponse<WelcomeImg>> baseCallBack = new BaseCallBack<BaseResponse<WelcomeImg>>() {
            @Override
            public void onSuccess(BaseResponse<WelcomeImg> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    SharedPreferencesControl.getInstance().saveWelcome(context, model.getData());
                    // back runs only after a status-0 response has been saved; a non-zero status
                    // leaves it uncalled, and a null callBack is skipped.
                    if (callBack != null) callBack.back();
                }
            }
        };
        getApi().getWelcomeImg(type).enqueue(baseCallBack);
    }

    /**
     * A no-argument signal that the welcome image data has been saved and can be read from
     * SharedPreferencesControl.
     */
    public interface CallBack {
        void back();
    }
}
