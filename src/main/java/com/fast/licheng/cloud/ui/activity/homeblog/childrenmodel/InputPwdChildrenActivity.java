/*
 * Verifies the youth mode password: the 6-character input is MD5-hashed and checked through
 * HomeBlogPresenter.ckChildrenPwd. On status 0 it clears the stored time-finished flag for the
 * current user in SharedPreferencesControl, returns result code 2 to the caller and closes. On any
 * other status the screen stays open so the user can retry.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.os.Bundle;
import android.view.View;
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

public class InputPwdChildrenActivity extends BaseActivity implements View.OnClickListener{

    private TextView hometitle_name;
    private PasswordInputView ed_childpswd_input;
    private TextView confirm_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputpwdchildren);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("输入密码");

        ed_childpswd_input = (PasswordInputView) findViewById(R.id.ed_childpswd_input);
        confirm_pwd = findViewById(R.id.confirm_pwd);
        confirm_pwd.setOnClickListener(this);
    }
    private void ckChildrenPswd(){
        // The hash is computed on the device, so the request carries the MD5.Md5 value of the
        // input, not the input itself.
        String newpsw = MD5.Md5(ed_childpswd_input.getText().toString());
        HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter();
        homeBlogPresenter.ckChildrenPwd(newpsw,new BaseCallBack<BaseResponse>(){

            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode()==0){
                    // The flag is reset to false for this user id before the activity finishes, so
                    // the caller sees it cleared when it handles result 2.
                    SharedPreferencesControl.getInstance().setChidrenTimefinish(InputPwdChildrenActivity.this,
                            SharedPreferencesControl.getInstance().getUserId(),false);
                    // A caller that started this screen for a result can test for code 2 to know
                    // the password matched; pressing back finishes without setting it.
                    setResult(2);
                    InputPwdChildrenActivity.this.finish();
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
            case R.id.confirm_pwd:
                // The request is sent only for exactly six characters; any other length shows a
                // toast and sends nothing.
                if (ed_childpswd_input.getText().toString().length()==6){
                    ckChildrenPswd();
                }else{
                    ToastUtil.showToast2("请输入6位数字");
                }
                break;
            default:
                break;
        }
    }
}
