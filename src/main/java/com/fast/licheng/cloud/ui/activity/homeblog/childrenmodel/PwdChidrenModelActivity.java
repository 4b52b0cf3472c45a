/*
 * Sets a new youth mode password in two steps on one screen. The first step stores the 6-character
 * entry in pswStr and swaps the entry panel for the confirmation panel. The second step compares
 * the re-entered value with pswStr and, if they match, sends its MD5 hash through
 * HomeBlogPresenter.addChildrenPwd. A status 0 reply shows a success toast, sets the children-mode
 * flag to true for the current user in SharedPreferencesControl, and closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdChidrenModelActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout setpwd_linear,linear_confirmpwd;
    private PasswordInputView ed_childpswd,ed_childpswd_again;
    private TextView hometitle_name,nextstep_pwd,confirm_pwd;
    /**
     * The entry from the second step, hashed only when the request is built.
     */
    private String password;
    /**
     * The entry from the first step, kept after the panel swap so the confirm step can compare
     * against it.
     */
    String pswStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childrenpwd);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("设置密码");
        setpwd_linear = (LinearLayout) findViewById(R.id.setpwd_linear);
        linear_confirmpwd = (LinearLayout) findViewById(R.id.linear_confirmpwd);
        nextstep_pwd = (TextView) findViewById(R.id.nextstep_pwd);
        nextstep_pwd.setOnClickListener(this);
        confirm_pwd = (TextView) findViewById(R.id.confirm_pwd);
        confirm_pwd.setOnClickListener(this);
        ed_childpswd = (PasswordInputView) findViewById(R.id.ed_childpswd);
        ed_childpswd_again = (PasswordInputView) findViewById(R.id.ed_childpswd_again);
    }
    private void addchildrenpwd(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The MD5 of the confirmed password is the only field sent; a JSONException here is
            // printed and not rethrown.
            jsonObject.put("password", MD5.Md5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter();
        homeBlogPresenter.addChildrenPwd(jsonObject,new BaseCallBack<BaseResponse>(){

            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // The local flag is set only after the server accepts the password, so a failed
                // request leaves the stored flag unchanged.
                if (model.getStatusCode()==0){
                    ToastUtil.showToast2("儿童/青少年模式开启成功");
                    SharedPreferencesControl.getInstance().setChidrenModel(PwdChidrenModelActivity.this,
                            SharedPreferencesControl.getInstance().getUserId(),true);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.nextstep_pwd:
                pswStr = ed_childpswd.getText().toString();
                // Only the length is checked: six characters move on to the confirm step, while a
                // 5-character entry stays on the first panel with a toast.
                if (pswStr.length()==6){
                    setpwd_linear.setVisibility(View.GONE);
                    linear_confirmpwd.setVisibility(View.VISIBLE);
                    hometitle_name.setText("确认密码");
                }else{
                    ToastUtil.showToast2("请输入6位数字");
                }
                break;
            case R.id.confirm_pwd:
                password = ed_childpswd_again.getText().toString();
                // pswStr already passed the six-character check, so a match also means the
                // confirmed value has six characters; a mismatch keeps the confirm panel showing
                // so the user can re-enter.
                if(pswStr.equals(password)){
                    addchildrenpwd();
                }
                else{
                    ToastUtil.showToast2("输入密码不一致");
                }
                break;
            default:
                break;
        }
    }
}
