/*
 * Registers a user by phone number, password and SMS code, and then logs the new account in on the
 * same screen. Taps on the code button check the number, lock the button for a 60-second countdown
 * and ask the presenter for a code; the token from that reply is saved by showCheckCode. The
 * register button runs local checks, builds a JSON body with the hashed password and calls
 * registerPhone. Success leads to registerFinish, which logs in with the plain password;
 * onLogFinish then stores the login type and account and opens the main screen. Error codes 132
 * and 133 open a dialog offering login or a different number.
 */
package com.fast.licheng.cloud.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.WebViewActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.BaseOnFocusChangeListener;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LoginTextWacher;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用户手机号注册页面
 *
 */
public class RegistByPhoneActivity extends BaseActivity implements View.OnClickListener ,RegisterContract.RegisterView ,RegisterContract.LoginView{
    private EditText phoneNumEt,phonePswEt ,phoneCodeEt;
    private TextView getCheckcodeBtn;
    private ImageView phoneNumDelBtn , checkCodeDelBtn ,pswDelBtn;
    private TextView agreenView;
    private ImageView agreenIm;
    /**
     * Set by the agreement image or text; registUser refuses to send until it is true.
     */
    private boolean isAgreen = false;
    private Button registBtn;
    private RegisterPresenter presenter;
    private TextView rightBtn;
    /**
     * A new timer is made on each valid code request and cancelled in onDestroy, so its ticks
     * never touch views of a destroyed activity.
     */
    CountDownTimer countDownTimer;
    private InputMethodManager  mng;
    private ImageView pswShowTag;
    /**
     * True while the password is shown as plain text; toggled by the eye icon in onClick.
     */
    private boolean pswTag = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_by_phone);
        // The activity implements both RegisterView and LoginView, so it is passed to the
        // presenter twice.
        presenter = new RegisterPresenter(this,this);
        initView();
        // Must run after initView, because the watchers and focus listeners use the views and the
        // InputMethodManager that initView assigns.
        intiWacher();
    }

    @Override
    protected void onDestroy() {
        // Stops an unfinished countdown and drops the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initView(){
        // Kept in a field because intiWacher hands it to the focus listeners.
        mng =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        rightBtn = findViewById(R.id.hometitle_right);
        rightBtn.setText("门牌号注册");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        getCheckcodeBtn=findViewById(R.id.regist_check_code_btn);
        getCheckcodeBtn.setOnClickListener(this);
        getCheckcodeBtn.setBackground(
                new CommonShapeDrawable.Builder()
                        .setRadius(DisplayUtils.dp2px(this, 5))
                        .setBackgroundColor(Color.parseColor("#f7a880"))
                        .create());

        phoneNumEt =findViewById(R.id.regist_phone_num_et);
        phonePswEt =findViewById(R.id.regist_phone_psw_et);
        phonePswEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 密码只允许输入指定字符
        phonePswEt.setKeyListener(new DigitsKeyListener(){
            @Override
            protected char[] getAcceptedChars() {
                // The allowed characters are read from a string resource; any other typed
                // character is dropped from the password field.
                return getResources().getString(R.string.login_only_can_input).toCharArray();
            }
        });
        TextView contentBtn = findViewById(R.id.content_btn);
        contentBtn.setOnClickListener(this);
        phoneCodeEt = findViewById(R.id.regist_phone_code_et);

        phoneNumDelBtn = findViewById(R.id.regist_phone_num_del);
        phoneNumDelBtn.setOnClickListener(this);
        checkCodeDelBtn= findViewById(R.id.regist_check_code_del);
        checkCodeDelBtn.setOnClickListener(this);
        pswDelBtn= findViewById(R.id.regist_psw_del);
        pswDelBtn.setOnClickListener(this);
        agreenView =findViewById(R.id.regist_phone_agreen_view);
        agreenView.setOnClickListener(this);
        agreenIm =findViewById(R.id.regist_phone_agreen_im);
        agreenIm.setOnClickListener(this);
        registBtn =findViewById(R.id.regist_btn);
        registBtn.setOnClickListener(this);
        registBtn.setBackground(
                new CommonShapeDrawable.Builder()
                        .setBackgroundColor(Color.parseColor("#f7a880"))
                        .setRadius(DisplayUtils.dp2px(this, 5)).create());

        pswShowTag =findViewById(R.id.regist_phone_psw_icon);
        pswShowTag.setOnClickListener(this);
        findViewById(R.id.content_btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_btn:
                Intent intent = new Intent(RegistByPhoneActivity.this,RegistorDealActivity.class);
                intent.putExtra("index_title","云家园服务协议");
                intent.putExtra("index_postion",0);
                startActivity(intent);
                break;
            case R.id.content_btn2:
                Intent intent2 = new Intent(RegistByPhoneActivity.this,WebViewActivity.class);
                intent2.putExtra("URLS","https://portal.example/privacyPolicy/androidjisuprivacyPolicy.html");
                intent2.putExtra("URLSNAME","云家园隐私政策");
                startActivity(intent2);
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                // Opens door-number registration and closes this screen, so Back does not return
                // here.
                startActivity(new Intent(this,RegistByDoorActivity.class));
                finish();
                break;
            case R.id.regist_btn:
                registUser();
                break;
            case R.id.regist_check_code_btn:
                String phoneStr = phoneNumEt.getText().toString();
                // Only a number accepted by isChinaPhoneLegal starts the countdown and the
                // request; any other input only shows a toast.
                if (phoneStr != null && DeviceUtils.isChinaPhoneLegal(phoneStr)) {
                    // The button stays unclickable and grey until the countdown's onFinish runs.
                    getCheckcodeBtn.setClickable(false);
                    getCheckcodeBtn.setBackground(
                            new CommonShapeDrawable.Builder()
                                    .setRadius(DisplayUtils.dp2px(this, 5))
                                    .setBackgroundColor(Color.parseColor("#bbbbbb"))
                                    .create());
                    // Runs 60000 ms with a tick each 1000 ms; integer division gives whole
                    // seconds, so a tick at 59999 ms shows "59重新获取".
                    countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getCheckcodeBtn.setText(String.valueOf(millisUntilFinished / 1000) + "重新获取");
                        }

                        @Override
                        public void onFinish() {
                            // Restores the clickable state and the orange background set in
                            // initView.
                            getCheckcodeBtn.setClickable(true);
                            getCheckcodeBtn.setText("重新获取");
                            getCheckcodeBtn.setBackground(
                                    new CommonShapeDrawable.Builder()
                                            .setRadius(DisplayUtils.dp2px(RegistByPhoneActivity.this, 5))
                                            .setBackgroundColor(Color.parseColor("#f7a880"))
                                            .create());
                        }
                    }.start();
                    // The timer is started before this request, so the button stays locked for the
                    // full minute even if the request fails.
                    presenter.getCheckCode("1", phoneStr);
                } else {
                    ToastUtil.showToast2("请输入正确的手机号");

                }
                break;
            case R.id.regist_check_code_del:
                phoneCodeEt.setText(null);
                break;
            case R.id.regist_phone_agreen_im:
            case R.id.regist_phone_agreen_view:
                if (isAgreen){
                    agreenIm.setImageResource(R.mipmap.zc_btn_001);
                    isAgreen = false ;
                }else {
                    isAgreen =true;
                    agreenIm.setImageResource(R.mipmap.pub_zc_btn_007);
                }
                break;
            case R.id.regist_phone_num_del:
                phoneNumEt.setText(null);
                break;
            case R.id.regist_phone_psw_icon:
                // Each tap flips between the hidden and visible password input types and swaps the
                // eye icon to match.
                if (pswTag){
                    pswShowTag.setImageResource(R.mipmap.zc_btn_006);
                    phonePswEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pswTag = false;
                }else{
                    pswShowTag.setImageResource(R.mipmap.zc_image_014);
                    phonePswEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pswTag = true;
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // current text.
                String text = phonePswEt.getText().toString();
                phonePswEt.setSelection(text.length());
                break;
            case R.id.regist_psw_del:
                phonePswEt.setText(null);
                break;
            default:break;
        }
    }

    /**
     * Checks run in a fixed order: phone, password length, password content, SMS code, then
     * agreement. The first one that fails shows its toast and returns without sending anything.
     */
    public void registUser(){
        String phoneNum = phoneNumEt.getText().toString() ;
        if(phoneNum==null||!DeviceUtils.isChinaPhoneLegal(phoneNum)){
            ToastUtil.showToast2("请输入正确的手机号");
            return;
        }
        // Accepts lengths from 6 to 16 inclusive; a 5-character or 17-character password is
        // refused.
        if(phonePswEt.getText()==null||phonePswEt.getText().length()==0||phonePswEt.getText().length()<6||phonePswEt.getText().length()>16){
            ToastUtil.showToast2("请输入6-16位密码");
            return;
        }
        // A password the helper rejects is refused with a toast that asks for a mix of digits and
        // letters.
        if (!BaseTextUtils.ifContainsNumAndChar(phonePswEt.getText().toString())){
            ToastUtil.showToast2("密码应为6-16位数字字母组合");
            return;
        }
        // Only checks that the code field is not empty; length and format are not checked here.
        if(phoneCodeEt.getText() == null||phoneCodeEt.getText().length()==0){
            ToastUtil.showToast2("请输入短信验证码");
            return;
        }
        if(!isAgreen){
            ToastUtil.showToast2("请确认同意星河社区网络协议");
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("phone",phoneNumEt.getText().toString());
          // Only the hash from MD5.Md5 is sent. The plain text stays in the field because
          // registerFinish reads it again to log in.
          params.put("password", MD5.Md5(phonePswEt.getText().toString()));

            params.put("code",phoneCodeEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.registerPhone(params);

    }

    /**
     * Each text watcher is bound to the clear button of its own field. Only the phone and password
     * fields get focus listeners, not the code field.
     */
    public void intiWacher(){
        phoneNumEt.setOnFocusChangeListener(new BaseOnFocusChangeListener(phoneNumEt,mng));
        phonePswEt.setOnFocusChangeListener(new BaseOnFocusChangeListener(phonePswEt,mng));
        phoneNumEt.addTextChangedListener(new LoginTextWacher(phoneNumDelBtn,phoneNumEt));
        phoneCodeEt.addTextChangedListener(new LoginTextWacher(checkCodeDelBtn,phoneCodeEt));
        phonePswEt.addTextChangedListener(new LoginTextWacher(pswDelBtn,phonePswEt));
    }

    @Override
    public void showCheckCode(String data ,String token) {
        SharedPreferencesControl.getInstance().savecToekn(token,RegistByPhoneActivity.this);
    }

    @Override
    public void registerFail(int errorCode, String message) {
        if (errorCode == 132 ||errorCode == 133){
            showResltDialog();
        }
    }

    @Override
    public void registerFinish(RegisterBean data) {
        // Logs in with the plain password still in the field and the literal string "null" as the
        // last argument, so the phone and password fields must not be changed between registering
        // and this call.
        presenter.login("1",phoneNumEt.getText().toString(),phonePswEt.getText().toString(),"null");
    }

    /**
     * The confirm button opens LoginActivity and closes this screen; the cancel button only clears
     * the phone number so another can be entered.
     */
    private void showResltDialog(){
        CommonDialog bindPhoneDialog = new CommonDialog(this);
        bindPhoneDialog.setMsgText("手机号已绑定");
        bindPhoneDialog.setBtnOkText("直接登录");
        bindPhoneDialog.setBtnCancelText("更换手机号");
        bindPhoneDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listeners capture the local dialog, which works because the
                // variable is effectively final.
                bindPhoneDialog.dismiss();
                Intent intent = new Intent(RegistByPhoneActivity.this, LoginActivity.class);
                startActivity(intent);finish();
            }
        });
        bindPhoneDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindPhoneDialog.dismiss();
                phoneNumEt.setText(null);
            }
        });
        bindPhoneDialog.show();

    }
    @Override
    public void onLogFinish(LoginBean data) {
        SharedPreferencesControl.getInstance()
                .savecLoginType(1,RegistByPhoneActivity.this);
        SharedPreferencesControl.getInstance().savecLoginTypeAccount(phoneNumEt.getText().toString(), RegistByPhoneActivity.this);
        startActivity(new Intent(RegistByPhoneActivity.this,MainLifeShowActivity.class));
        finish();
    }

    @Override
    public void onPermission(boolean permission) {
        super.onPermission(permission);
        // On denial, a false flag is stored under the first permission of infolocalPermission.
        // getDviceId reads that flag and will not ask again.
        if(!permission)
            SharedPreferencesControl.getInstance().savePermisssionInfo(this,PermissionUtils.infolocalPermission[0],false);
        getDviceId();
    }

    public void getDviceId(){
        // Acts only when the stored client ID is empty or contains "no_permission"; an ID already
        // stored leaves this method doing nothing.
        String deviceId = SharedPreferencesControl.getInstance().getClientId(this);
        if(TextUtils.isEmpty(deviceId)||deviceId.contains("no_permission")){
            // With the permissions granted, the device UUID is stored as the client ID.
            if(checkPermissions(PermissionUtils.infolocalPermission)){
                if(TextUtils.isEmpty(deviceId)||deviceId.contains("no_permission")){
                    SharedPreferencesControl.getInstance().savecClientId(DeviceUtils.getDeviceUUID(RegistByPhoneActivity.this),RegistByPhoneActivity.this);
                }
            }else{
                // Without the permissions, a request is made only while the stored flag is true.
                // For example, after a denial onPermission stores false and then calls this
                // method, checkPermissions fails, the flag reads false and no new request is made,
                // so there is no request loop.
                Boolean isFirst = SharedPreferencesControl.getInstance().getPermisssionInfo(this,PermissionUtils.infolocalPermission[0]);
                if(isFirst)
                    getPermission(PermissionUtils.infolocalPermission);
            }
        }
    }
}
