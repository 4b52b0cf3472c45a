/*
 * Final step of a password reset: the user enters a new password twice and submits it. onCreate
 * reads the reset key and other values from the intent and binds the views. A valid submit stores
 * the MD5.Md5 hash of the password in newPassWord, and ChangeFindPassWord sends it through
 * SetAccountPresenter while a loading view is shown. On success the presenter calls
 * ChangePwdInterface. That method either opens the success screen when findpwd is 1, or clears the
 * saved password in Realm and asks the user to log in again.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.presenter.SetAccountPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommontitleOneBtnDialog;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码的重置
 */

public class OthereditpwdActivity extends BaseActivity implements View.OnClickListener,SetAccountContract.ChangePwdView{

    private EditText new_otherpwd_edit;
    private EditText new_otherpwd_againedit;
    private ImageView otherdele_img;
    private ImageView othervisib_img;
    private TextView pwd_tip;
    private Button btn_otherpwd_publish;
    private int changeType;
    /**
     * Tracks visibility of the repeat-password field only, where false means masked.
     */
    private boolean isShowPsw = false;

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView other_button;
    private SetAccountPresenter resetPre;
    /**
     * A value of 1 selects the success-screen path in ChangePwdInterface. Any other value,
     * including the default 0, takes the re-login path.
     */
    private int findpwd;
    private long userId;
    private String passWordKey;
    private String key;
    private String token;
    /**
     * Holds the MD5.Md5 hash of the trimmed new password. onClick sets it just before
     * ChangeFindPassWord reads it.
     */
    private String newPassWord;
    private int input;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherpwd);
        resetPre=new SetAccountPresenter(this);
        key=getIntent().getStringExtra("key");
        changeType=getIntent().getIntExtra("changeType",changeType);
        passWordKey=getIntent().getStringExtra("passWordKey");
        findpwd=getIntent().getIntExtra("findpwd",findpwd);
        token=getIntent().getStringExtra("token");
        userId=getIntent().getLongExtra("userId",userId);
        hometitle_fanhui=(TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name=(TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("输入新密码");
        new_otherpwd_edit=(EditText) findViewById(R.id.new_otherpwd_edit);// 设置新密码
        new_otherpwd_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        new_otherpwd_againedit=(EditText) findViewById(R.id.new_otherpwd_againedit);//重复输入新密码
        new_otherpwd_againedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        otherdele_img=(ImageView) findViewById(R.id.otherdele_img);
        otherdele_img.setOnClickListener(this);
        othervisib_img=(ImageView) findViewById(R.id.othervisib_img);
        othervisib_img.setOnClickListener(this);
        // Shows the clear icon only while the repeat field has text; the icon clears that field.
        new_otherpwd_againedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    otherdele_img.setVisibility(View.VISIBLE);
                } else {
                    otherdele_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwd_tip = (TextView) findViewById(R.id.pwd_tip);
        btn_otherpwd_publish=(Button) findViewById(R.id.btn_otherpwd_publish);
        btn_otherpwd_publish.setOnClickListener(this);
        other_button=(TextView) findViewById(R.id.other_button);
        other_button.setOnClickListener(this);
    }

    public void ChangeFindPassWord() {
        JSONObject bean=new JSONObject();
        try {
            // userId is taken from SharedPreferencesControl.getUserId2(), and key is the value
            // passed in by the intent.
            bean.put("userId",SharedPreferencesControl.getInstance().getUserId2());
            bean.put("key",key);
            bean.put("newPassword",newPassWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resetPre.OtherChangePwd(bean);
        // The loading view goes up after the request is sent and is hidden again in
        // ChangePwdInterface.
        showLoadingView("");//找回密码接口
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.btn_otherpwd_publish:

                // Both fields are trimmed before checking. An empty new password is rejected
                // first, then a mismatch with the repeat field; for example, "abc " and "abc"
                // count as equal.
                if (new_otherpwd_edit.getText().toString().trim().length()<1){
                    ToastUtil.showToast("请输入新密码");
                }else if (!new_otherpwd_edit.getText().toString().trim().equals(new_otherpwd_againedit.getText().toString().trim())){
                    ToastUtil.showToast("两次输入的密码不一致");
                }else {
                    newPassWord= MD5.Md5(new_otherpwd_edit.getText().toString().trim());
                    ChangeFindPassWord();
                }

                break;
            case R.id.othervisib_img:
                // Toggles only the repeat field; the first field stays masked, as set in onCreate.
                if (isShowPsw) {
                    othervisib_img.setImageResource(R.mipmap.zc_btn_006);
                    new_otherpwd_againedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPsw = false;
                } else {//不隐藏密码时的操作
                    othervisib_img.setImageResource(R.mipmap.zc_image_014);
                    new_otherpwd_againedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPsw = true;
                }
                break;
            case R.id.other_button:
                finish();
                break;
            case R.id.otherdele_img:
                new_otherpwd_againedit.setText("");
                break;
        }

    }

    @Override
    public void ChangePwdInterface() {
        // When findpwd is 1, this goes to SetPwdSucessActivity and closes. Otherwise it clears the
        // stored password and forces a new login.
        if (findpwd==1) {
            hideLoadingView();
            startActivity(new Intent(OthereditpwdActivity.this, SetPwdSucessActivity.class));
            finish();
        }else {
            hideLoadingView();
            // The async transaction runs with its own Realm. rlm is closed in both the success and
            // error callbacks, so the instance opened here is released either way.
            final Realm rlm=Realm.getDefaultInstance();
            rlm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Finds the saved login whose myId equals getUserId() and sets its password to
                    // null. If no row matches, nothing changes.
                    LoginBean loginBean = realm.where(LoginBean.class).equalTo("myId", SharedPreferencesControl.getInstance().getUserId()).findFirst();
                    if (loginBean!=null)
                    loginBean.setPassword(null);
                }
            }, () -> rlm.close(), error -> rlm.close());
            // The dialog appears right away, without waiting for the Realm transaction to finish.
            showTipDialog("密码修改成功，需要重新登录.");
        }
    }

    private void showTipDialog(String tipcontent) {
        final CommontitleOneBtnDialog dialog = new CommontitleOneBtnDialog(this);
        dialog.setBtnok("确定");
        dialog.setcontexttxt(tipcontent);
        dialog.sethinttxt("提示");
        dialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens LoginActivity and finishes this screen before dismissing the
                // dialog.
                Intent intent=new Intent(OthereditpwdActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();

        // The 290dp width is applied to the dialog's window after show().
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width= Common.dip2px(this,290);

        dialogWindow.setAttributes(lp);

    }
}
