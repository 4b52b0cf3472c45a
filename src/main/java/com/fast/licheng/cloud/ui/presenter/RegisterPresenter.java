/*
 * Presenter for the welcome, login and registration screens. It calls request methods inherited
 * from RegisterContract with BaseCallBack handlers, and passes each result to the view interface
 * that was given to the constructor. The welcome constructor stores a client id and a user agent
 * if missing, queues a welcome-image fetch if none is stored, and starts a version check. Login
 * saves the session values in SharedPreferences and keeps a Realm list of past accounts with the
 * newest first.
 */
package com.fast.licheng.cloud.ui.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ExecutorControl;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckCodeBean;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.http.bean.VersonBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.MD5;

import io.realm.Realm;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;

public class RegisterPresenter extends RegisterContract {

    private RegisterView registerView;
    private LoginView loginView;
    private Context context;
    private WelcomeView welcomeView;
    /**
     * Set by getVersonFromWeb and read again inside its async callback to compare version codes.
     */
    PackageInfo packInfo;

    public RegisterPresenter(Context context, WelcomeView welcomeView) {
        this.welcomeView = welcomeView;
        this.context = context;
        //获取客户端唯一标识
        if (SharedPreferencesControl.getInstance().getClientId(context) == null){
            // The two longs are added before the string conversion, not joined as text. For
            // example, 1000 + 5 hashes "1005". If the sum wraps past the long range, only the
            // hashed value changes.
            SharedPreferencesControl.getInstance().savecClientId("no_permission_" + MD5.Md5(System.currentTimeMillis() + new Random().nextLong()+""),context);
        }
        if (SharedPreferencesControl.getInstance().getUserAngent(context) == null){
            PackageInfo pf = getLocalVerson(context);
            // The stored agent is the device agent followed by versionCode, "/" and versionName.
            // For example, code 12 and name "1.2" give "...12/1.2".
            SharedPreferencesControl.getInstance().setUserAngent(DeviceUtils.getUserAgent()+ getLocalVerson(context).versionCode + "/" + pf.versionName,context);

        }
        //获取欢迎页图片
        if (SharedPreferencesControl.getInstance().getWelcome(context) == null){
            // The fetch runs on the ExecutorControl thread with a fresh RegisterContract and a
            // null callback, so no view hears the result.
            ExecutorControl.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    new RegisterContract().getWelcomeImage(1, context, null);
                }
            });
        }
        //获取版本信息
        getVersonFromWeb();
    }

    /**
     * 获取版本信息
     */
    public void getVersonFromWeb(){
        packInfo=getLocalVerson(context);
        welcomeView.showVerson(packInfo.versionName.toString());
        getVerson(new BaseCallBack<BaseResponse<VersonBean>>() {
            @Override
            public void onSuccess(BaseResponse<VersonBean> model) {
                VersonBean versonBean = model.getData();
                // An update is offered only when the server version is greater than the local
                // versionCode. For example, local 12 and server 13 give showUpDate; 13 and 13, or
                // null data, give showGuide.
                if (versonBean != null && packInfo.versionCode < versonBean.getVersion()) {
                    welcomeView.showUpDate(versonBean.getUpdateType());
                } else {
                    welcomeView.showGuide();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VersonBean>> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request also leads to showGuide, so the welcome flow goes on even
                // without a version answer.
                welcomeView.showGuide();
            }
        });
    }

    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
    }

    public RegisterPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    public RegisterPresenter() {
    }

    public RegisterPresenter(RegisterView registerView, LoginView loginView) {
        this.registerView = registerView;
        this.loginView = loginView;
    }

    //登陆
    public void login(String logtype, String phone, final String password, String credentialsType) {
        login(new BaseCallBack<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(final BaseResponse<LoginBean> model) {
                super.onSuccess(model);
                // Status 0 and 104 are both treated as a successful login. The code itself is
                // saved below, so 104 can still be told apart later.
                if (model.getStatusCode() == 0 || model.getStatusCode() == 104) {
                    final LoginBean loginBean = model.getData();
                    // The account history is written only when a house number is present and is
                    // not "0".
                    if (loginBean.getHouseNumber()!=null&&!loginBean.getHouseNumber().equals("0")){
                        final Realm historyRealm = Realm.getDefaultInstance();
                        // The transaction first deletes any stored record with the same myId. It
                        // then copies the rest to an unmanaged list, clears the table, and puts
                        // the new login with its password at index 0. For example, stored [A, B]
                        // plus a login by B gives [B, A]. The Realm instance is closed on both the
                        // success and the error callback.
                        historyRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                LoginBean history=realm.where(LoginBean.class).equalTo("myId",loginBean.getMyId()).findFirst();
                                if (history!=null)
                                    history.deleteFromRealm();
                                List<LoginBean> historyUsers = realm.copyFromRealm(realm.where(LoginBean.class).findAll());
                                realm.delete(LoginBean.class);
                                LoginBean loginBean = model.getData();
                                loginBean.setPassword(password);
                                historyUsers.add(0, loginBean);
                                realm.copyToRealm(historyUsers);
                            }
                        }, () -> historyRealm.close(), error -> historyRealm.close());
                    }
                    // These values are saved whether or not the history was written.
                    // BaseApplication.context is used because constructors that take only views
                    // leave the context field unset.
                    SharedPreferencesControl.getInstance().savecToekn(loginBean.getToken(), BaseApplication.context);
                    SharedPreferencesControl.getInstance().savecQiniuToekn(loginBean.getQiniu_token(), BaseApplication.context);
                    SharedPreferencesControl.getInstance().savecMyId(loginBean.getMyId(), BaseApplication.context);
                    SharedPreferencesControl.getInstance().savecLoginState(true, BaseApplication.context);
                    SharedPreferencesControl.getInstance().savecstateCode(model.getStatusCode(), BaseApplication.context);
                    // Only loginView is null-checked, so a presenter built without a login view
                    // still saves the session.
                    if (loginView != null) {
                        loginView.onLogFinish(model.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LoginBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        }, logtype, phone, password, credentialsType);
    }


    /**
     * 获取验证码
     */
    public void getCheckCode(String regType, String mobile) {
        getCheckCode(new BaseCallBack<BaseResponse<CheckCodeBean>>() {
            @Override
            public void onSuccess(BaseResponse<CheckCodeBean> model) {
                super.onSuccess(model);
                // A nonzero status goes to registerFail. Otherwise the numeric code is turned into
                // a string and sent together with the regToken.
                if (model.getStatusCode() != 0) {
                    registerView.registerFail(model.getStatusCode(), model.getStatusMsg());
                } else {
                    registerView.showCheckCode("" + model.getData().getCode(), model.getData().getRegToken());
                }

            }
        }, regType, mobile);
    }

    //注册
    public void register(JSONObject jsonObject) {
        registBydoor(jsonObject, new BaseCallBack<BaseResponse<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResponse<RegisterBean> model) {
                super.onSuccess(model);

                // Here both outcomes reach the view.
                if (model.getStatusCode() == 0) {
                    registerView.registerFinish(model.getData());
                } else {
                    registerView.registerFail(model.getStatusCode(), model.getStatusMsg());
                }
            }
        });
    }

    /**
     * 验证码登录注册
     */
    public void registerPhone(JSONObject jsonObject) {
        registByPhone(jsonObject, new BaseCallBack<BaseResponse<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResponse<RegisterBean> model) {
                super.onSuccess(model);
                // Only success is reported; a nonzero status produces no view call.
                if (model.getStatusCode() == 0) {
                    registerView.registerFinish(model.getData());
                }
            }
        });
    }

    /**
     * 完善信息
     */
    public void perfectInfo(JSONObject jsonObject) {
        perfectUserInfo(jsonObject, new BaseCallBack<BaseResponse<RegisterBean>>() {
            @Override
            public void onSuccess(BaseResponse<RegisterBean> model) {
                super.onSuccess(model);
                // As with registerPhone, a failed status gives no callback to the view.
                if (model.getStatusCode() == 0) {
                    registerView.registerFinish(model.getData());
                }
            }
        });
    }

    //退出登陆
    public void loginOut(BaseCallBack<BaseResponse> callBack) {
        // The user id is read from SharedPreferences at call time, and the caller's callback is
        // passed through unchanged.
        loginOut(SharedPreferencesControl.getInstance().getUserId(), callBack);
    }



}
