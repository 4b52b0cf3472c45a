/*
 * Runs a registration screen where a user enters name, password, birthday, region and a captcha,
 * accepts the agreement, then registers and logs in. onCreate builds the views and asks the
 * presenter for a captcha, which comes back through showCheckCode. checkData validates the fields
 * in a fixed order and sends a JSON body to presenter.register. registerFinish or registerFail
 * opens a result dialog; its success button calls presenter.login with an account built from the
 * returned RegisterBean, and onLogFinish opens the main screen. State shared across these steps:
 * the captcha text, region indices, gender, the submit guard, the RegisterBean and the dialog.
 */
package com.fast.licheng.cloud.ui.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.RegisterBean;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.WebViewActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LoginTextWacher;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;
import com.fast.licheng.cloud.view.dialog.BirthDayCheckDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every view and dialog button, and as both the register and
 * login views for RegisterPresenter.
 */
public class RegistByDoorActivity extends BaseActivity implements View.OnClickListener, RegisterContract.RegisterView ,RegisterContract.LoginView {

    private RegisterPresenter presenter;
    private TextView rightBtn;
    private View sexCheckWomanView, sexCheckManView;
    private ImageView sexCheckWomanIm, sexCheckManIm;

    /**
     * Gender sent as "sex": 1 is set by the man view, 2 by the woman view; 0 means not yet chosen,
     * and initView replaces it with a random pick.
     */
    private int i_gender = 0;

    private EditText userNameTv;
    private EditText userPswTv;
    private ImageView agreeIm;
    /**
     * Flipped by the agreement icon and text; checkData refuses to submit while it is false.
     */
    private boolean isAgreen = false;
    private TextView agreeView, dealBtn;
    /**
     * True while the password is shown as visible text; starts false to match the hidden input
     * type set in initView.
     */
    private boolean pswTag = false;



    private ImageView nameClear, pswClear, birthClear, adressClear;
    private TextView userBrithTv, userAdresTv,showCheckCode,getCheckCode;
    /**
     * Region indices from the address picker; -1 means nothing chosen, and cancelling the picker
     * resets all three to -1.
     */
    public int pro = -1;
    public int city = -1;
    public int district = -1;
    private EditText inputCheckCode;
    private ImageView pswShowIcon;

    private View showView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // The activity's RegisterView and LoginView methods below are where the presenter's
        // results arrive.
        presenter = new RegisterPresenter(this,this);
        initView();
        // Requests a captcha right away so one is on screen before the user can submit; the
        // refresh button makes the same call.
        presenter.getCheckCode("0","0");
    }

    private void initView() {
        if (i_gender == 0) {
            // nextInt(2) gives 0 or 1, so adding 1 preselects gender 1 or 2 at random, only when
            // no gender is set yet.
            i_gender = new Random().nextInt(2) + 1;
        }
        sexCheckManIm = (ImageView) findViewById(R.id.regist_man_icon_im);
        sexCheckWomanIm = (ImageView) findViewById(R.id.regist_woman_icon_im);

        // Same icon pairing as the man and woman click cases, so the first display matches the
        // random pick.
        if (i_gender == 1) {
            sexCheckManIm.setImageResource(R.mipmap.zc_btn_002);
            sexCheckWomanIm.setImageResource(R.mipmap.zc_btn_001);
        } else {
            sexCheckWomanIm.setImageResource(R.mipmap.zc_btn_007);
            sexCheckManIm.setImageResource(R.mipmap.zc_btn_001);
        }

        View backBtn = findViewById(R.id.hometitle_fanhui);
        backBtn.setOnClickListener(this);
        rightBtn = (TextView) findViewById(R.id.hometitle_right);
        rightBtn.setText("手机号注册");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        sexCheckWomanView = findViewById(R.id.regist_woman_view);
        sexCheckManView = findViewById(R.id.regist_man_view);

        Button checkDoNumBtn = (Button) findViewById(R.id.regist_btn);
        checkDoNumBtn.setOnClickListener(this);

        checkDoNumBtn.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this, 5.0F))
                .setBackgroundColor(Color.parseColor("#5f9bf8"))
                .create());

        userNameTv =  findViewById(R.id.regist_name_tv);
        userPswTv =  findViewById(R.id.regist_password_tv);
        // Password starts hidden, matching pswTag being false.
        userPswTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        nameClear = (ImageView) findViewById(R.id.regist_name_clear);
        pswClear = (ImageView) findViewById(R.id.regist_psw_clear);
        birthClear = (ImageView) findViewById(R.id.regist_birth_clear);
        adressClear = (ImageView) findViewById(R.id.regist_adress_clear);
        // The address clear icon does not clear the address; onClick uses it to toggle showView.
        adressClear.setOnClickListener(this);
        userBrithTv = (TextView) findViewById(R.id.regist_brith_tv);
        userBrithTv.setOnClickListener(this);
        userAdresTv = (TextView) findViewById(R.id.regist_adress_tv);
        userAdresTv.setOnClickListener(this);

        dealBtn = (TextView) findViewById(R.id.content_btn);
        dealBtn.setOnClickListener(this);

        showCheckCode = (TextView) findViewById(R.id.regist_show_checkcode_tv);
        getCheckCode = (TextView) findViewById(R.id.regist_get_check_btn);
        inputCheckCode = (EditText) findViewById(R.id.regist_checkcode_tv);

        agreeIm = (ImageView) findViewById(R.id.agreenIv);
        agreeIm.setOnClickListener(this);
        agreeView = (TextView) findViewById(R.id.regist_door_agree);
        agreeView.setOnClickListener(this);
        getCheckCode.setOnClickListener(this);


        sexCheckWomanView.setOnClickListener(this);
        sexCheckManView.setOnClickListener(this);

        findViewById(R.id.content_btn2).setOnClickListener(this);
        pswShowIcon= (ImageView) findViewById(R.id.regist_door_psw_icon);
        pswShowIcon.setOnClickListener(this);

        showView=findViewById(R.id.show_view);
        showView.setBackground(new CommonShapeDrawable.Builder().setBackgroundColor(Color.parseColor("#fe8900")).setRadius(DisplayUtils.dp2px(this, 5.0F)).create());
        showView.setOnClickListener(this);
        // Must run after the fields and clear icons above are found, since each watcher is given
        // both.
        initWacher();
    }

    /**
     * Latest captcha text from the presenter; checkData compares the lowercased input to it and
     * sends it as "code".
     */
    String checkCode;
    @Override
    public void showCheckCode(String code,String tokenStr) {
            checkCode=code;
            showCheckCode.setText(code);
        // Persists the token that came with the captcha through SharedPreferencesControl, then
        // relabels the fetch button as a refresh.
        SharedPreferencesControl.getInstance().savecToekn(tokenStr,this);
    getCheckCode.setText("换一张");
    }

    @Override
    public void registerFail(int er, String msg) {
        // Clears the guard set by checkData so another submit is possible, then shows the failure
        // form of the result dialog.
        isCLick=false;
            initResultDialog(false);
    }

    RegisterBean registerBean;
    @Override
    public void registerFinish(RegisterBean bean) {
        // Initialises the chat SDK before registering the new chat user. registerBean is stored
        // before the dialog is built, because both the dialog text and the later login click read
        // its province type and house number.
        BaseApplication.getInstance().initHxSdk();
        ChatControl.getInstance().registerChatUser(bean.getMyId(),bean.getPassword());
        registerBean=bean;
            initResultDialog(true);
    }

    @Override
    public void onClick(View v) {
        // One switch handles the form, the title bar and the buttons inside the result dialog,
        // which initResultDialog also points at this listener.
        switch (v.getId()) {
            case R.id.content_btn2://隐私政策
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("URLS", "https://ephone.example/privacyPolicy/androidjisuprivacyPolicy.html");
                intent1.putExtra("URLSNAME", "云家园隐私政策");
                startActivity(intent1);
                break;
            case R.id.content_btn:  //用户协议
                Intent intent = new Intent(this, RegistorDealActivity.class);
                intent.putExtra("index_title", "云家园服务协议");
                intent.putExtra("index_postion", 0);
                startActivity(intent);
                break;
            case R.id.regist_btn:
                checkData();
                break;
            case R.id.hometitle_right:
                // Switching to phone registration finishes this screen, so back does not return
                // here.
                startActivity(new Intent(this, RegistByPhoneActivity.class));
                finish();
                break;
            case R.id.regist_woman_view:
                i_gender = 2;
                sexCheckWomanIm.setImageResource(R.mipmap.zc_btn_007);
                sexCheckManIm.setImageResource(R.mipmap.zc_btn_001);
                break;
            case R.id.regist_man_view:
                i_gender = 1;
                sexCheckManIm.setImageResource(R.mipmap.zc_btn_002);
                sexCheckWomanIm.setImageResource(R.mipmap.zc_btn_001);
                break;
            case R.id.regist_adress_tv:
                AddressPopu();
                break;
            case R.id.regist_get_check_btn:
                presenter.getCheckCode("0","0");
                break;
            // Title back, the dialog's close image and the failure button all dismiss any open
            // dialog and leave the screen.
            case R.id.hometitle_fanhui:
            case R.id.back_img_btn:
            case R.id.regist_fail_btn:
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                break;
            case R.id.regist_success_back_btn:
               // Logs in with an account of the form proType + "_" + houseNumber; for example
               // proType 3 and house number 1024 give "3_1024". The password is the field's raw
               // text, while register was sent its MD5.
               presenter.login("0",registerBean.getProType()+"_"+registerBean.getHouseNumber(),userPswTv.getText().toString(),"null");
                break;
            case R.id.regist_adress_clear:
                // Toggles showView between gone and visible; tapping showView itself only hides
                // it.
                if(showView.getVisibility()==View.GONE){
                    showView.setVisibility(View.VISIBLE);
                }else{
                    showView.setVisibility(View.GONE);
                }
                break;
            case R.id.regist_brith_tv://生日选择
                new BirthDayCheckDialog(this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int year, int moth, int day, String dateStr) {
                        // The chosen date is written as year-month-day, with month and day passed
                        // through DateFormatUtils.formatStr.
                        userBrithTv.setText(year + "-" + DateFormatUtils.formatStr(moth) + "-" + DateFormatUtils.formatStr(day));

                    }
                });
                break;
            case R.id.show_view:
                showView.setVisibility(View.GONE);
                break;
            case R.id.agreenIv:
            case R.id.regist_door_agree://用户协议
                // Tracks agreement in isAgreen and swaps the checkbox icon to match.
                if (isAgreen) {
                    isAgreen = false;
                    agreeIm.setImageResource(R.mipmap.zc_btn_001);
                } else {
                    isAgreen = true;
                    agreeIm.setImageResource(R.mipmap.pub_zc_btn_007);
                }
                break;
            case R.id.regist_door_psw_icon:
                // Flips between hidden and visible password input types and icons; the selection
                // helper runs after either change.
                if (pswTag) {
                    pswShowIcon.setImageResource(R.mipmap.zc_btn_006);
                    pswTag=false;
                    userPswTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    pswTag=true;
                    pswShowIcon.setImageResource(R.mipmap.zc_image_014);
                    userPswTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
                }
                BaseTextUtils.SetEdittextSelection(userPswTv);
                break;

        }


    }

    String address;

    /**
     * Opens the area picker; confirm copies its province, city, district and address string into
     * the fields and label, and cancel resets them and shows the placeholder.
     */
    private void AddressPopu() {
        AreaSelectCommon area = new AreaSelectCommon(this, getWindowManager());
        area.initAddressPopu();
        area.setUpViews("");
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                pro = area.getPro();
                city = area.getCity();
                district = area.getdistrict();
                address = area.getStrAddres();
                // The pro > 1 and pro == 1 branches act the same: city 0 yields the placeholder,
                // otherwise the formatted address. Any pro of 0 or less, including -1, yields the
                // placeholder. For example pro 5 with city 0 shows the placeholder, which
                // checkData then rejects.
                if (pro > 1) {
                    if (city == 0) {
                        address = "请选择";

                    } else {
                        address = Common.formatCityString(address);
                    }
                } else if (pro == 1) {
                    if (city == 0) {
                        address = "请选择";
                    } else {
                        address = Common.formatCityString(address);

                    }
                } else {
                    address = "请选择";
                }


                userAdresTv.setText(address);
            }
        });
        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                pro = -1;
                city = -1;
                district = -1;
                address = "请选择";
                if (address.endsWith("-")) {
                    address = address.substring(0, address.length() - 1);
                }
                userAdresTv.setText(address);
            }
        });
    }

    /**
     * Set just before presenter.register so repeat taps are ignored; only registerFail clears it.
     */
    boolean isCLick = false;

    /**
     * Checks run in the order name, password, birthday, region, captcha, agreement; the first
     * failure shows a toast and returns without submitting.
     */
    private void checkData() {
        if (isCLick) {
            return;
        }
        if (!(userNameTv.getText() == null || userNameTv.getText().length() == 0)) {
            // BaseTextUtils.getStringInfo returns -1 for a disallowed name; any other code must be
            // from 4 to 20 to pass.
            int statCode = BaseTextUtils.getStringInfo(userNameTv.getText().toString());
            if (statCode != -1 && (statCode < 4 || statCode > 20)) {
                ToastUtil.showToast2("姓名提示（2-10字，可以包含数字、中文、英文）");
                return;
            } else {
                if (statCode == -1) {
                    ToastUtil.showToast2("姓名只能是汉字与字母");
                    return;
                }
            }
        } else {
            ToastUtil.showToast2("请输入姓名");
            return;
        }
        if (!(userPswTv.getText() == null || userPswTv.getText().length() == 0)) {
            // Password length must be 6 to 16 and it must also pass
            // BaseTextUtils.ifContainsNumAndChar; for example "abc123" meets the length rule.
            if (userPswTv.getText().length() < 6 || userPswTv.getText().length() > 16) {
                ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
                return;
            } else if (!BaseTextUtils.ifContainsNumAndChar(userPswTv.getText().toString())) {
                ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
                return;
            }
        } else {
            ToastUtil.showToast2("请输入密码");
            return;
        }

        // Birthday is only checked for being non-empty; its text comes from the birthday dialog.
        if (!(userBrithTv.getText() == null || userBrithTv.getText().length() == 0)) {

        } else {
            ToastUtil.showToast2("请选择生日");
            return;
        }

        // Region fails when empty or when the label still shows the placeholder string the picker
        // writes on cancel or incomplete choice.
        if (!(userAdresTv.getText() == null || userAdresTv.getText().length() == 0||userAdresTv.getText().toString().equals("请选择"))) {

        } else {
            ToastUtil.showToast2("请选择地区");
            return;
        }
        // Input is lowercased and must have length 4 and equal checkCode; for example a stored
        // "ab3d" accepts typed "AB3D".
        String checkcodeStr=inputCheckCode.getText().toString().toLowerCase();
        if (!(checkcodeStr == null || !checkcodeStr.equals(checkCode) || checkcodeStr.length()!=4)) {


        } else {
            ToastUtil.showToast2("请输入正确的验证码");
            return;
        }
        if (!isAgreen) {
            ToastUtil.showToast2("请确认是否同意历程家园网络协议");
            return;
        }

        // Common.formatNum remaps the three indices, and the results overwrite the fields and are
        // the values put in the JSON.
        int[] proinfo = Common.formatNum(pro, city, district);
        pro = proinfo[0];
        city = proinfo[1];
        district = proinfo[2];
        JSONObject jsonobject = new JSONObject();


        try {
            jsonobject.put("sex", i_gender);
            jsonobject.put("name", userNameTv.getText().toString());
            // Password is sent as its MD5 hash; country is always 0.
            jsonobject.put("password", MD5.Md5(userPswTv.getText().toString()));
            jsonobject.put("birthday", userBrithTv.getText().toString());
            jsonobject.put("country", 0);
            jsonobject.put("province", pro);
            jsonobject.put("city", city);
            jsonobject.put("district", district);
            jsonobject.put("code",checkCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isCLick = true;
        presenter.register(jsonobject);
    }


    /**
     * Each watcher ties one field to its clear icon; the address label gets no watcher.
     */
    private void initWacher() {
        userNameTv.addTextChangedListener(new LoginTextWacher(nameClear, userNameTv));
        userPswTv.addTextChangedListener(new LoginTextWacher(pswClear, userPswTv));
        userBrithTv.addTextChangedListener(new LoginTextWacher(birthClear, userBrithTv));
    }



    Dialog dialog;
    /**
     * One layout serves success and failure. The dialog cannot be cancelled, so only its buttons
     * close it, and its height is fixed at 295 dp.
     */
    public void initResultDialog(Boolean isSuccess) {
        dialog = new Dialog(this, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View popuView = inflater.inflate(R.layout.activity_regist_sucess, null);
        dialog.setContentView(popuView);
        dialog.setCancelable(false);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = Common.dip2px(this, 295.0F);
        dialog.getWindow().setAttributes(p);
        if (isSuccess) {
            // The area_pro string array is indexed by the bean's province type and followed by the
            // house number, e.g. type 2 shows the third entry then the number.
            String[] areaStr=getResources().getStringArray(R.array.area_pro);
           ((TextView)popuView.findViewById(R.id.regist_door_num_tv)).append(areaStr[registerBean.getProType()]+registerBean.getHouseNumber());

            popuView.findViewById(R.id.regist_success_back_btn).setOnClickListener(this);
        } else {
            // Failure reveals view_fail and wires its button, which closes the dialog and finishes
            // the screen.
            popuView.findViewById(R.id.view_fail).setVisibility(View.VISIBLE);
            popuView.findViewById((R.id.regist_fail_btn)).setOnClickListener(this);
        }
        // The close image is wired in both cases and leads to the dismiss and finish case in
        // onClick.
        popuView.findViewById(R.id.back_img_btn).setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onLogFinish(LoginBean bean) {
        // Signs in to chat with the returned id and IM password, opens the main screen, then
        // dismisses the dialog and finishes this one.
        ChatControl.getInstance().LogChatService(bean.getMyId(),bean.getIm_password());
        startActivity(new Intent(this, MainLifeShowActivity.class));
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }


    /**
     * Acts only when the stored client id is empty or contains "no_permission". Without the
     * permissions it requests them only if the stored info for the first permission is still true;
     * with them it saves the device UUID as the client id.
     */
    public void getDviceId() {
        String IMEIString = SharedPreferencesControl.getInstance().getClientId(this);
        if (TextUtils.isEmpty(IMEIString) || (IMEIString != null && IMEIString.contains("no_permission"))) {
            if (!checkPermissions(PermissionUtils.infolocalPermission)) {
                if (SharedPreferencesControl.getInstance().getPermisssionInfo(this, PermissionUtils.infolocalPermission[0])) {
                    getPermission(PermissionUtils.infolocalPermission);
                }
            } else {
                if (TextUtils.isEmpty(IMEIString) || (IMEIString != null && IMEIString.contains("no_permission"))) {
                    SharedPreferencesControl.getInstance().savecClientId(DeviceUtils.getDeviceUUID(this), this);
                }
            }
        }


    }

    @Override
    public void onPermission(boolean permission) {
        super.onPermission(permission);
        if (!permission) {
            SharedPreferencesControl.getInstance()
                    .savePermisssionInfo(RegistByDoorActivity.this, PermissionUtils.infolocalPermission[0], false);
        }
        getDviceId();
    }


}
