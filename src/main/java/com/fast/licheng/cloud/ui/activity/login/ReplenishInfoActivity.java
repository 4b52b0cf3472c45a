/*
 * Collects the profile a new user must complete after logging in by phone, QQ or WeChat, or
 * instead binds that login to an existing house-number account. init reads the stored login type
 * and uses it to prefill the nickname and sex, show the password row and set the bind parameters;
 * onClick then routes each tap to the profile form, the bind form, the pickers or the password
 * toggles. Submitting the profile goes through RegisterPresenter.perfectInfo, whose success
 * arrives in registerFinish and starts a login; binding calls RegisterContract.bindHouseNumber and
 * logs in on status 0. Either login ends in onLogFinish, which starts the chat service, resets the
 * stored login type and opens the main screen. Region codes come back from the area picker through
 * onActivityResult into the pro, city and couty fields that the submission reads.
 */
package com.fast.licheng.cloud.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.LoginTextWacher;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.BirthDayCheckDialog;
import com.fast.licheng.cloud.view.dialog.PickDialog;
import com.fast.licheng.cloud.view.dialog.PickDialogListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后与第三方登录后的信息补充页面
 */
public class ReplenishInfoActivity extends BaseActivity implements View.OnClickListener, RegisterContract.RegisterView, RegisterContract.LoginView {
    /**
     * Sex value sent as "sex": 1 for the man option, 2 for the woman option; 0 means not yet
     * chosen and lets init derive a value.
     */
    private int sexTag = 0;
    private EditText userNameTv;
    private TextView userBirthtv;
    private TextView userAdresstv;
    private ImageView maxIm, womanIm;
    private View maxView, womanView;
    /**
     * Region codes set by onActivityResult from the area picker's result, then reformatted in
     * place by commitUserInf before being sent.
     */
    public int pro, city, couty;
    private RegisterPresenter presenter;
    private String adressStr;
    private Button logBtn;
    /**
     * Login type read from preferences in init; the branches below treat 1 as phone, 2 as QQ and
     * any other value as WeChat.
     */
    private int logintype;
    private ImageView clearNameIm;
    private View replenisView, weichatView, getReplenisLine, weichatLine;
    private TextView replenisTitleTv, weichatTittleTv, showingTv;
    private View replenisBottomView, weichatBottomView;
    //已有账号页面控件
    private TextView doorAdcheckTv;
    private EditText weichatHouseNum, weichatPsw;
    private ImageView weichatRemPswicon;
    private Button okBtn;
    PickDialog pickDialog;

    //储存第三方登录信息
    String otherPlatformKey = "";
    String otherPlatformAccount = "null";//昵称
    int bindType;//绑定类型 0手机号 其他为微信或QQ号
    int otherPlatformType;//登录类型 0手机号；1qq号；2微信
    private RelativeLayout rl_psd;//密码布局
    private View v_psd;//密码布局下的线条
    private EditText regist_password_tv;
    private ImageView regist_door_psw_icon, regist_psw_clear;

    /**
     * Whether the profile password field currently shows plain text; flipped by its eye icon.
     */
    private boolean isShowPsw = false;
    /**
     * Same flag for the password field on the bind form.
     */
    private boolean isShowPsw2 = false;
    /**
     * Region label chosen in the picker dialog; updated on each list tap but copied to
     * doorAdcheckTv only on the right button, and kept between openings of the dialog.
     */
    private String proviceStr = "京";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the activity open when the user touches outside it, which matters when it is shown
        // as a floating window.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_reginst_userinfo_layout);
        // The activity is passed as both the register view and the login view, so perfectInfo
        // results reach registerFinish and login results reach onLogFinish.
        presenter = new RegisterPresenter(this, this);
        init();
    }

    public void init() {
        // logintype must be read first, because the password row, the sex default and the bind
        // fields below all branch on it.
        logintype = SharedPreferencesControl.getInstance().getLoginType(this);
        userNameTv = (EditText) findViewById(R.id.user_name_tv);
        userBirthtv = (TextView) findViewById(R.id.user_birth_tv);
        userAdresstv = (TextView) findViewById(R.id.user_area_tv);
        logBtn = (Button) findViewById(R.id.log_login_btn);
        maxIm = (ImageView) findViewById(R.id.regist_man_icon_im);
        womanIm = (ImageView) findViewById(R.id.regist_woman_icon_im);
        maxView = (View) findViewById(R.id.regist_man_view);
        maxView.setOnClickListener(this);
        womanView = (View) findViewById(R.id.regist_woman_view);
        womanView.setOnClickListener(this);
        userBirthtv.setOnClickListener(this);
        userAdresstv.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        logBtn.setOnClickListener(this);
        clearNameIm = (ImageView) findViewById(R.id.clear_name_iv);
        userNameTv.addTextChangedListener(new LoginTextWacher(clearNameIm, userNameTv));
        //密码布局初始化
        rl_psd = (RelativeLayout) findViewById(R.id.rl_psd);
        v_psd = (View) findViewById(R.id.v_psd);
        regist_password_tv = (EditText) findViewById(R.id.regist_password_tv);
        regist_door_psw_icon = (ImageView) findViewById(R.id.regist_door_psw_icon);
        regist_door_psw_icon.setOnClickListener(this);
        regist_psw_clear = (ImageView) findViewById(R.id.regist_psw_clear);
        regist_password_tv.addTextChangedListener(new LoginTextWacher(regist_psw_clear, regist_password_tv));
        // Non-phone logins must set a password on this form, matching the check in commitUserInf,
        // so the password row and its divider are shown only for them.
        if (logintype != 1) {
            rl_psd.setVisibility(View.VISIBLE);
            v_psd.setVisibility(View.VISIBLE);
        }
        // The platform sex strings differ: QQ gives the Chinese words for male and female, WeChat
        // gives "1" and "2". For a phone login nextInt(2) returns 0 or 1, so adding 1 yields 1 or
        // 2. A QQ or WeChat value that matches neither leaves sexTag at 0.
        if (sexTag == 0) {
            if (logintype == 2) {//qq登录
                if (ChatglobalDef.QQ_SEX.equals("男"))
                    sexTag = 1;
                else if (ChatglobalDef.QQ_SEX.equals("女"))
                    sexTag = 2;
            } else if (logintype == 3) {//微信登录
                if (ChatglobalDef.WEI_CHAT_SEX.equals("1"))
                    sexTag = 1;
                else if (ChatglobalDef.WEI_CHAT_SEX.equals("2"))
                    sexTag = 2;
            } else {
                sexTag = new Random().nextInt(2) + 1;
            }
        }
        // Any sexTag other than 1, including 0, draws the woman option as selected.
        if (sexTag == 1) {
            maxIm.setImageResource(R.mipmap.zc_btn_002);
            womanIm.setImageResource(R.mipmap.zc_btn_001);
        } else {
            womanIm.setImageResource(R.mipmap.zc_btn_007);
            maxIm.setImageResource(R.mipmap.zc_btn_001);
        }

        //获取控件
        replenisView = (View) findViewById(R.id.replen_title_view);
        weichatView = (View) findViewById(R.id.bind_weichat_view);
        replenisBottomView = (View) findViewById(R.id.replen_bottom_view);
        weichatBottomView = (View) findViewById(R.id.weichat_bottom_view);
        getReplenisLine = (View) findViewById(R.id.replen_title_line);
        weichatLine = (View) findViewById(R.id.bind_weichat_line);
        replenisTitleTv = (TextView) findViewById(R.id.replen_title_tv);
        weichatTittleTv = (TextView) findViewById(R.id.bind_weichat_tv);
        showingTv = (TextView) findViewById(R.id.title_tv);
        replenisView.setOnClickListener(this);
        weichatView.setOnClickListener(this);
        findViewById(R.id.log_check_del_im).setOnClickListener(this);
        doorAdcheckTv = (TextView) findViewById(R.id.log_door_adcheck_tv);
        doorAdcheckTv.setOnClickListener(this);
        weichatHouseNum = (EditText) findViewById(R.id.log_door_numcheck_tv);
        weichatPsw = (EditText) findViewById(R.id.log_pswnum_pre_tv);
        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so the bind password
        // starts out masked.
        weichatPsw.setInputType(129);
        weichatRemPswicon = (ImageView) findViewById(R.id.log_rem_psw_pre_icon);
        weichatRemPswicon.setOnClickListener(this);
        okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);
        // bindType is 0 only for phone logins. otherPlatformType stays at its default 0 for phone,
        // and is 1 for QQ and 2 for WeChat. The nickname is prefilled only for the two platform
        // logins.
        if (logintype == 1) {//手机号登录
            bindType = 0;
            weichatTittleTv.setText("已有账号绑定手机号");
        } else if (logintype == 2) {//QQ登录
            weichatTittleTv.setText("已有账号绑定QQ");
            userNameTv.setText(ChatglobalDef.NIKE_NAME);
            otherPlatformType = 1;
            bindType = 1;
            otherPlatformAccount = ChatglobalDef.NIKE_NAME;
        } else {//微信登录
            userNameTv.setText(ChatglobalDef.NIKE_NAME);
            weichatTittleTv.setText("已有账号绑定微信");
            bindType = 1;
            otherPlatformType = 2;
            otherPlatformAccount = ChatglobalDef.NIKE_NAME;
        }
        otherPlatformKey = SharedPreferencesControl.getInstance().getLoginTypeAccount(this);//获取值

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The on-screen back button clears the other activities and returns to LoginActivity,
            // unlike the hardware back key handled in onKeyDown.
            case R.id.back_btn://返回键
                BaseApplication.getInstance().destroyActivitys(false);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.replen_title_view://切换到补充详情
                // INVISIBLE rather than GONE keeps the space of both bottom panels in the layout
                // while only one of them is shown.
                replenisBottomView.setVisibility(View.VISIBLE);
                weichatBottomView.setVisibility(View.INVISIBLE);
                replenisTitleTv.setTextColor(ContextCompat.getColor(this, R.color.home_tabhost_color));
                getReplenisLine.setBackgroundColor(ContextCompat.getColor(this, R.color.home_tabhost_color));
                weichatTittleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
                weichatLine.setBackgroundColor(ContextCompat.getColor(this, R.color.txl_tab_bottom_default_line));
                showingTv.setText("用户首次登录，须完善如下资料");
                break;
            case R.id.bind_weichat_view://切换到绑定已有账号
                replenisBottomView.setVisibility(View.INVISIBLE);
                weichatBottomView.setVisibility(View.VISIBLE);
                weichatTittleTv.setTextColor(ContextCompat.getColor(this, R.color.home_tabhost_color));
                weichatLine.setBackgroundColor(ContextCompat.getColor(this, R.color.home_tabhost_color));
                replenisTitleTv.setTextColor(ContextCompat.getColor(this, R.color.black));
                getReplenisLine.setBackgroundColor(ContextCompat.getColor(this, R.color.txl_tab_bottom_default_line));
                showingTv.setText("");
                break;
            case R.id.log_check_del_im://清除密码
                weichatPsw.setText(null);
                break;
            case R.id.log_door_adcheck_tv://选择绑定的门牌地区
                selectProTypeID();
                break;
            case R.id.log_login_btn://提交完善资料
                commitUserInf();
                break;
            case R.id.log_rem_psw_pre_icon://明码密码不可见
                // 145 is text with the visible-password variation and 129 is the masked one; the
                // icon and the flag change together so the next tap reverses the state.
                if (isShowPsw2) {
                    weichatRemPswicon.setImageResource(R.mipmap.zc_btn_006);
                    weichatPsw.setInputType(129);
                    isShowPsw2 = false;
                } else {
                    weichatRemPswicon.setImageResource(R.mipmap.zc_image_014);
                    weichatPsw.setInputType(145);
                    isShowPsw2 = true;
                }
                BaseTextUtils.SetEdittextSelection(weichatPsw);
                break;
            case R.id.ok_btn:
                //绑定到门牌地址
                bindToHouseNumber();
                break;
            case R.id.regist_door_psw_icon:
                if (isShowPsw) {
                    regist_door_psw_icon.setImageResource(R.mipmap.zc_image_014);
                    regist_password_tv.setInputType(129);
                    isShowPsw = false;
                } else {
                    regist_door_psw_icon.setImageResource(R.mipmap.zc_btn_006);
                    regist_password_tv.setInputType(145);
                    isShowPsw = true;
                }
                BaseTextUtils.SetEdittextSelection(regist_password_tv);
                break;
            case R.id.user_area_tv:
                // The area picker's reply is handled in onActivityResult, which matches on result
                // code 10 rather than on this request code.
                startActivityForResult(new Intent(this, CheckAressActivity.class), 10);
                break;
            case R.id.regist_man_view:
                sexTag = 1;
                maxIm.setImageResource(R.mipmap.zc_btn_002);
                womanIm.setImageResource(R.mipmap.zc_btn_001);
                break;
            case R.id.user_birth_tv:
                // The dialog's callback writes the date as year-month-day with a two-digit month
                // and day, so 1995, 3, 7 becomes 1995-03-07.
                new BirthDayCheckDialog(this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int year, int moth, int day, String dataStr) {
                        userBirthtv.setText(String.valueOf(year + "-" + format(moth) + "-" + format(day)));
                    }
                });
                break;
            case R.id.regist_woman_view:
                womanIm.setImageResource(R.mipmap.zc_btn_007);
                maxIm.setImageResource(R.mipmap.zc_btn_001);
                sexTag = 2;
                break;
        }
    }

    /**
     * Left-pads a one-character number with a zero: 7 gives "07", while 12 stays "12".
     */
    private String format(int x) {
        String s = "" + x;
        if (s.length() == 1)
            s = "0" + s;
        return s;
    }

    /**
     * 提交完善用户资料接口；
     */
    public void commitUserInf() {
        JSONObject jsonObject = new JSONObject();
        String name = userNameTv.getText().toString();
        if (name == null) {
            ToastUtil.showToast2("请输入用户名");
            return;
        } else {
            // getStringInfo returns -1 for a name that the toast below rejects as not made of
            // Chinese characters and letters. Any other result must lie from 4 to 20 inclusive, so
            // 3 or 21 is rejected while 4 and 20 pass.
            int length = BaseTextUtils.getStringInfo(name);
            if (length != -1 && (length < 4 || length > 20)) {
                ToastUtil.showToast2("姓名提示（2-10字，可以包含数字、中文、英文）");
                return;
            }
            if (length == -1) {
                ToastUtil.showToast2("姓名只能是汉字与字母");
                return;
            }
        }
        String adress = userAdresstv.getText().toString();
        String birth = userBirthtv.getText().toString();
        if (userBirthtv == null || birth.length() == 0) {
            ToastUtil.showToast2("请选择生日");
            return;
        }
        if (adress == null || adress.length() == 0) {
            ToastUtil.showToast2("请选择地区");
            return;
        }
        // Password rules apply only to platform logins: the text must be 6 to 16 characters long
        // and must also be accepted by ifContainsNumAndChar.
        if (logintype != 1) {//不是手机号时
            if (regist_password_tv.getText() == null || regist_password_tv.getText().length() == 0) {
                ToastUtil.showToast2("请输入密码");
                return;
            }
            if (regist_password_tv.getText().length() < 6 || regist_password_tv.getText().length() > 16) {
                ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
                return;
            }
            if (!BaseTextUtils.ifContainsNumAndChar(regist_password_tv.getText().toString())) {
                ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
                return;
            }
        }
        // The three results of Common.formatNum overwrite the fields themselves, so the stored
        // region codes stay in formatted form after this call.
        int[] formatnum = Common.formatNum(pro, city, couty);//格式化地址
        pro = formatnum[0];
        city = formatnum[1];
        couty = formatnum[2];
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            //地址相关
            jsonObject.put("country", 0);
            jsonObject.put("province", pro);
            jsonObject.put("city", city);
            jsonObject.put("district", couty);

            jsonObject.put("name", name);
            jsonObject.put("sex", sexTag);
            jsonObject.put("birthday", birth);
            // Phone logins send type 0 with no password; other logins send type 1 together with
            // the MD5 of the entered password.
            if (logintype == 1) {
                jsonObject.put("type", 0);
            } else {
                jsonObject.put("password", MD5.Md5(regist_password_tv.getText().toString()));
                jsonObject.put("type", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disables the submit button so that a second tap cannot send a duplicate request while
        // the presenter is working.
        logBtn.setClickable(false);
        presenter.perfectInfo(jsonObject);
    }

    /**
     * Binds the current platform login to an existing account identified by a region index and a
     * house number, then logs in with that account when the bind succeeds.
     */
    public void bindToHouseNumber() {
        List<String> list = new ArrayList<>();
        String str[] = getResources().getStringArray(R.array.area_pro);
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        //门牌号

        if (weichatHouseNum.getText().toString().length() <= 0) {
            ToastUtil.showToast("请输入要绑定的门牌号");
            return;
        }
        //密码
        final String psword = weichatPsw.getText().toString();
        if (psword == null || psword.length() > 16 || psword.length() < 1) {
            ToastUtil.showToast("请输入长度大于6小于16位的密码");
            return;
        }
        // The account string is the region label's index in area_pro, an underscore, then the
        // house number. With the third entry selected and 1234 typed it becomes "2_1234", and a
        // label that is not in the list gives -1.
        final String weiHouseNum = list.indexOf(doorAdcheckTv.getText().toString()) + "_" + weichatHouseNum.getText().toString();
        RegisterContract contract = new RegisterContract();
        // The bind request sends the MD5 of the password, while the follow-up login below receives
        // the plain password.
        contract.bindHouseNumber(weiHouseNum, MD5.Md5(psword), otherPlatformKey, otherPlatformAccount, otherPlatformType, bindType, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Only status code 0 goes on to a login of type "0" with the composed account;
                // other codes lead to no action here.
                if (model.getStatusCode() == 0) {
                    presenter.login(String.valueOf(0), weiHouseNum, psword, "null");
                }
            }
        });
    }

    /**
     * 获取选择的省城等地址；
     *
     * @param requestCode 请求编码
     * @param resultCode  结果编码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 is handled. A pro greater than 1 needs both city and county to be
        // non-zero, a pro equal to 1 needs only the city, and anything else shows the prompt text.
        // For example, pro 1, city 3, county 0 is formatted, while pro 5, city 3, county 0 shows
        // the prompt.
        if (resultCode == 10) {
            pro = data.getExtras().getInt("PRO");
            city = data.getExtras().getInt("CITY");
            couty = data.getExtras().getInt("COUTY");
            adressStr = data.getExtras().getString("ADRESS");
            if (pro > 1) {
                if (city != 0 && couty != 0) {
                    adressStr = Common.formatCityString(adressStr);
                } else {
                    adressStr = "请选择";
                }
            } else if (pro == 1) {
                if (city == 0) {
                    adressStr = "请选择";
                } else {
                    adressStr = Common.formatCityString(adressStr);
                }
            } else {
                adressStr = "请选择";
            }
            userAdresstv.setText(adressStr);
        }
    }

    /**
     * 返回键时将应用切到后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sends the user to the home screen instead of finishing, so this
        // activity stays on top of the app's task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void registerFinish(RegisterBean bean) {
        // Logs in with type "2" and an account type of logintype minus one, so QQ (2) sends "1"
        // and WeChat (3) sends "2", together with the stored platform account key.
        presenter.login(String.valueOf(2), String.valueOf(logintype - 1), SharedPreferencesControl.getInstance().getLoginTypeAccount(this), "null");
        //发送广播刷新首页数据
        sendBroadcast(new Intent("licheng.broadcast.action.home_refrence_action"));
    }

    @Override
    public void registerFail(int code, String errorMsg) {
    }

    @Override
    public void showCheckCode(String checkCode, String token) {

    }

    /**
     * Shows the region list from area_pro in a picker preselected on "京"; the chosen label reaches
     * doorAdcheckTv only through the right button.
     */
    private void selectProTypeID() {
        final String[] pro_str = getResources().getStringArray(R.array.area_pro);
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < pro_str.length; i++) {
            list.add(pro_str[i]);
        }
        pickDialog = new PickDialog(this, "京", new PickDialogListener() {

            @Override
            public void onLeftBtnClick() {
            }

            @Override
            public void onRightBtnClick() {
                doorAdcheckTv.setText(proviceStr);
            }

            @Override
            public void onListItemClick(int index, String item) {
                proviceStr = pro_str[index];
            }

            @Override
            public void onListItemLongClick(int position, String name) {
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is shown first, and only then is its window widened to the screen width and
        // its list filled.
        pickDialog.show();
        setFinishOnTouchOutside(false);
        pickDialog.setCanceledOnTouchOutside(true);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = pickDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        // 将dialog的window设置成上面处理的p
        pickDialog.getWindow().setAttributes(p);
        pickDialog.initListViewData(list);
        pickDialog.setCancelable(true);
    }

    @Override
    public void onLogFinish(final LoginBean loginBean) {
        // The chat SDK is initialised before the chat service login, which uses the returned id
        // and IM password; the stored login type is then reset to 0.
        BaseApplication.getInstance().initHxSdk();
        ChatControl.getInstance().LogChatService(loginBean.getMyId(), loginBean.getIm_password());
        SharedPreferencesControl.getInstance().savecLoginType(0, this);
        //发送广播刷新首页数据
        sendBroadcast(new Intent("licheng.broadcast.action.home_refrence_action"));
        startActivity(new Intent(this, MainLifeShowActivity.class));
        finish();
    }

    /**
     * Stores a device UUID as the client id when none is stored or the stored one contains
     * "no_permission", provided the permissions in PermissionUtils.infolocalPermission are
     * granted. Otherwise it asks for them only if the saved flag for the first entry is true.
     */
    public void getDviceId(){
        String id = SharedPreferencesControl.getInstance().getClientId(ReplenishInfoActivity.this);
        if(TextUtils.isEmpty(id) || id.contains("no_permission")){//需要获取读取权限信息
            if (checkPermissions(PermissionUtils.infolocalPermission)){//有权限
                if(TextUtils.isEmpty(id) || id.contains("no_permission")){
                    SharedPreferencesControl.getInstance().savecClientId(DeviceUtils.getDeviceUUID(ReplenishInfoActivity.this),ReplenishInfoActivity.this);
                }
            }else{//没有权限判断是否需要提示
                if (SharedPreferencesControl.getInstance().getPermisssionInfo(this, PermissionUtils.infolocalPermission[0]))
                    getPermission(PermissionUtils.infolocalPermission);
            }
        }
    }
    @Override
    public void onPermission(boolean granted) {
        super.onPermission(granted);
        // A denial is saved as false under the first permission's key, the same key getDviceId
        // reads before asking again, and getDviceId then runs again whatever the outcome.
        if (!granted) {
            SharedPreferencesControl.getInstance().savePermisssionInfo(this, PermissionUtils.infolocalPermission[0], false);
        }
        getDviceId();
    }
}
