/*
 * Presenter for the account screens: one method loads the user's account details, and the other
 * submits a password reset that the caller builds as JSON. Each constructor sets one view, and
 * each method reports only to its own view and only on status code 0.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;

import org.json.JSONObject;

public class SetAccountPresenter extends SetAccountContract {
    private AccountView accountView;
    private ChangePwdView changePwdView;

    /**
     * Use this instance only for getUserAccount; changePwdView stays null.
     */
    public SetAccountPresenter(AccountView accountView) {
        this.accountView = accountView;
    }

    /**
     * Use this instance only for OtherChangePwd; accountView stays null.
     */
    public SetAccountPresenter(ChangePwdView changePwdView) {
        this.changePwdView = changePwdView;
    }

    //用户账户信息
    public void getUserAccount(long userId) {
        UserAccount(userId, new BaseCallBack<BaseResponse<UserAccountBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserAccountBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    accountView.getAccount(model.getData());
                }
            }
        });
    }

    //找回密码
    public void OtherChangePwd(JSONObject bean) {
        ResetOtherPwd(bean, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    changePwdView.ChangePwdInterface();
                }
            }
        });
    }
}
