/*
 * Submits a password change to HomeBlogPresenter.amendChildPwd, using the entered 6-character
 * current password as the MD5-hashed old password and the literal text "null" as the new one. The
 * confirm button reads the input into oldPassword and checks its length before closeChildrenPwd
 * builds the request. The screen closes only when the server returns status 0.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClosePwdChidrenActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_name;
    private PasswordInputView ed_closepwd;
    private TextView close_childrenpwd;
    private String oldPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closechildrenpwd);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("儿童/青少年模式");
        ed_closepwd = findViewById(R.id.ed_closepwd);
        close_childrenpwd = findViewById(R.id.close_childrenpwd);
        close_childrenpwd.setOnClickListener(this);
    }
    private void closeChildrenPwd(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The new password is the four-letter string "null", not a JSON null value, and it is
            // not hashed.
            jsonObject.put("password","null");
            // Only the old password is hashed with MD5 before sending; a JSONException here is
            // printed and the request is still sent.
            jsonObject.put("oldPassword", MD5.Md5(oldPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HomeBlogPresenter().amendChildPwd(jsonObject,new BaseCallBack<BaseResponse>(){

            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Any non-zero status leaves the screen open, and this callback shows no message.
                if (model.getStatusCode()==0){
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
            case R.id.close_childrenpwd:
                oldPassword = ed_closepwd.getText().toString();
                // Only the length is checked here, so any six characters pass.
                if (oldPassword.length()==6){
                    closeChildrenPwd();
                }else{
                    ToastUtil.showToast2("请输入6位数字");
                }
                break;
            default:
                break;
        }
    }
}
