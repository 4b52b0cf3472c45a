/*
 * Collects buyer details for one good number, places the order, hands payment to PayMethodActivity
 * and then offers login with the bought number. The GoodNumber comes in as the HOUSE_BEAN extra.
 * onCreate fills the form and asks MainHomePresenter for the user's base info, which baseuserinfo
 * uses to prefill sex, name, birthday and region codes. The buy button runs getOrdNumber, which
 * validates the form, posts the order through MorePresenter and, on success, starts payment under
 * request code 103. A result code of 103 opens a dialog whose login button signs in through
 * RegisterPresenter; onLogFinish then reopens MainActivity.
 */
package com.fast.licheng.cloud.ui.activity.more.numbershop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodNumber;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.http.bean.UserDetailInfoBean;
import com.fast.licheng.cloud.http.bean.UserHeadInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.MorePresenter;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;
import com.fast.licheng.cloud.view.dialog.BirthDayCheckDialog;

import org.json.JSONException;
import org.json.JSONObject;

//购买房产号订单页
public class HouseNumberPayActivity extends BaseActivity implements View.OnClickListener, RegisterContract.LoginView, MainHomeContract.BaseUserView {
    private TextView houseNumTv, birthdayText, adressTv, moneyTv;
    private EditText userNameTv, paswwWordTv1,paswwWordTv2;

    private GoodNumber goodNumber;//商品靓号

    /**
     * Region codes for province, city and district, with -1 meaning none chosen. They are set by
     * the area picker or by baseuserinfo, and reset to -1 by the picker's cancel. getOrdNumber
     * sends them after passing them through Common.formatNum.
     */
    public int pro = -1, city = -1, district = -1;
    private String address;
    private int sex = 1;//性别 1男  2女

    private ImageView manIcon, womanIcon;
    private RegisterPresenter presenter;
    /**
     * Set by initResultDialog and dismissed by onLogFinish, which is reached only through that
     * dialog's login button.
     */
    Dialog dialog;
    private MainHomePresenter homePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_number_pay);
        initView();
        //获取用户基本信息
        homePresenter = new MainHomePresenter(this);
        homePresenter.getUserbaseinfo(SharedPreferencesControl.getInstance().getUserId2());
        // presenter is assigned last, but it is used only from the success dialog, which appears
        // after payment returns.
        presenter = new RegisterPresenter(this);
    }

    private void initView() {
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);//返回
        ((TextView) findViewById(R.id.hometitle_name)).setText("靓号下单");//标题
        // The order and login steps read this object directly, so this screen expects the
        // launching intent to carry HOUSE_BEAN.
        goodNumber = (GoodNumber) getIntent().getSerializableExtra("HOUSE_BEAN");
        findViewById(R.id.buy_btn).setOnClickListener(this);//确定提交订单
        houseNumTv = findViewById(R.id.house_num_tv);//靓号
        birthdayText = findViewById(R.id.birthday_text);//生日
        birthdayText.setOnClickListener(this);
        adressTv = findViewById(R.id.adress_tv);//地址
        adressTv.setOnClickListener(this);
        userNameTv = findViewById(R.id.user_name_tv);//姓名
        paswwWordTv1 = findViewById(R.id.psw_input_tv_01);//密码
        paswwWordTv2 = findViewById(R.id.psw_input_tv_02);//密码2
        moneyTv = findViewById(R.id.money_tv);
        findViewById(R.id.regist_man_view).setOnClickListener(this);//男
        findViewById(R.id.regist_woman_view).setOnClickListener(this);//女
        manIcon = findViewById(R.id.regist_man_icon_im);
        womanIcon = findViewById(R.id.regist_woman_icon_im);
        if (goodNumber != null) {
            String[] regArray = getResources().getStringArray(R.array.area_pro);
            moneyTv.setText(goodNumber.getGoodNumberPrice() + "元");
            // proId is used as an index into the area_pro string array, so it must fall in that
            // array's range. For proId 3 the prefix is the array's fourth entry, followed by the
            // number itself.
            houseNumTv.setText(regArray[goodNumber.getProId()] + goodNumber.getHouse_number());
        }
    }

    //提交订单
    public void getOrdNumber() {
        if (userNameTv.getText() == null ||userNameTv.getText().length() == 0) {
            ToastUtil.showToast2("请输入姓名");
            return;
        }
        // The value from getStringInfo must lie between 4 and 20 inclusive; a result of 3 or 21
        // stops here with the hint toast.
        int userNameLenth =  BaseTextUtils.getStringInfo(userNameTv.getText().toString());
        if (userNameLenth < 4  || userNameLenth > 20) {
            ToastUtil.showToast2("姓名提示（2-10字，可以包含数字、中文、英文）");
            return;
        }
        if(userNameLenth == -1){
            ToastUtil.showToast2("姓名只能是汉字与字母");
            return;
        }
        if (paswwWordTv1.getText() == null ||paswwWordTv1.getText().length() == 0) {
            ToastUtil.showToast2("请输入密码");
            return;
        }
        // Length is checked on the raw text, 6 to 16 characters inclusive, before
        // ifContainsNumAndChar checks the content.
        if (paswwWordTv1.getText().length() < 6 || paswwWordTv1.getText().length() > 16) {
            ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
            return;
        }
        if(!BaseTextUtils.ifContainsNumAndChar(paswwWordTv1.getText().toString())){
            ToastUtil.showToast2("密码提示（由6-16个数字+字母组合）");
            return;
        }
        // The confirmation field is only compared for exact equality, so its length and content
        // are covered by this match.
        if(!paswwWordTv1.getText().toString().equals(paswwWordTv2.getText().toString())){
            ToastUtil.showToast("两次密码不一致");
            return;
        }
        if (birthdayText.getText() == null|| birthdayText.getText().length() == 0 ) {
            ToastUtil.showToast2("请选择生日");
            return;
        }
        // 请选择 is the placeholder AddressPopu writes when no usable city was picked, so it counts
        // as no region.
        if(adressTv.getText() == null ||adressTv.getText().length() == 0||
                        adressTv.getText().toString().equals("请选择") ){
            ToastUtil.showToast2("请选择地区");
            return;
        }
        // The region fields are overwritten with the formatted values, and those values are what
        // the JSON carries.
        int [] proInfo = Common.formatNum(pro,city,district);
        pro = proInfo[0];
        city = proInfo[1];
        district = proInfo[2];
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("proId", goodNumber.getProId());//归属地Id
            jsonObject.put("house_number", goodNumber.getHouse_number());//房产号
            jsonObject.put("name", userNameTv.getText().toString());//房产号主人
            jsonObject.put("sex", sex);// 性别id
            jsonObject.put("birthday", birthdayText.getText().toString());//出生日期
            jsonObject.put("province", pro);//所在省
            jsonObject.put("city", city);//所在市
            jsonObject.put("district", district);//所在区
            // Only the MD5 digest of the password goes into the order; the plain text stays in the
            // field for the success dialog.
            jsonObject.put("password", MD5.Md5(paswwWordTv1.getText().toString()));//密码
            // The order uses getUserId, while the base-info request in onCreate uses getUserId2.
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());// 用户id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MorePresenter morePresenter = new MorePresenter();
        morePresenter.addGoodNumberOrder(jsonObject, new BaseCallBack<BaseResponse<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBean> model) {
                super.onSuccess(model);
                Intent intent = new Intent(HouseNumberPayActivity.this, PayMethodActivity.class);
                // Payment gets the item price as a Double, the order number from the response,
                // orderType 13 and payType 1. Request code 103 ties the outcome back to
                // onActivityResult.
                intent.putExtra("moneyNum",Double.valueOf(goodNumber.getGoodNumberPrice()));
                intent.putExtra("orderNumber",model.getData().getOrderNumber());
                intent.putExtra("orderType",13);
                intent.putExtra("payType", 1);
                startActivityForResult(intent,103);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 103:
                // Both the request code and the result code must be 103; any other result, such as
                // a cancelled payment, leaves the form open without the dialog.
                if(resultCode == 103){
                    initResultDialog(houseNumTv.getText().toString(),paswwWordTv1.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui://返回键
                finish();
                break;
            case R.id.regist_man_view://男
                sex = 1;
                // zc_btn_002 and zc_btn_007 mark the chosen option for man and woman, and
                // zc_btn_001 marks the unchosen one; baseuserinfo uses the same pairs.
                manIcon.setImageResource(R.mipmap.zc_btn_002);
                womanIcon.setImageResource(R.mipmap.zc_btn_001);
                break;
            case R.id.regist_woman_view://女
                sex = 2;
                womanIcon.setImageResource(R.mipmap.zc_btn_007);
                manIcon.setImageResource(R.mipmap.zc_btn_001);
                break;
            case R.id.buy_btn://确定下单
                getOrdNumber();
                break;
            case R.id.birthday_text:
                new BirthDayCheckDialog(HouseNumberPayActivity.this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int yearInt, int mothInt, int dayInt, String date) {
                        // Stored as year, month and day joined with hyphens, with month and day
                        // passed through DateFormatUtils.formatStr; this text is sent as the
                        // birthday.
                        birthdayText.setText(String.valueOf(yearInt + "-" + DateFormatUtils.formatStr(mothInt) + "-" + DateFormatUtils.formatStr(dayInt)));
                    }
                });
                break;
            case R.id.adress_tv:
                AddressPopu();
                break;
        }
    }
    private void AddressPopu() {
        final AreaSelectCommon area = new AreaSelectCommon(HouseNumberPayActivity.this, getWindowManager());
        area.initAddressPopu();
        area.setUpViews("");
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                area.setPopuDismiss(area.popupAddress);
                pro = area.getPro();
                city = area.getCity();
                district = area.getdistrict();
                address = area.getStrAddres();
                // Both province branches act the same: a city of 0 leaves the placeholder, and
                // otherwise the picker's text goes through formatCityString. A province below 1
                // also gives the placeholder. For example, pro 2 with city 0 shows 请选择, which
                // getOrdNumber rejects even though the codes stay set.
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
                adressTv.setText(address);
            }
        });

        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                area.setPopuDismiss(area.popupAddress);
                // Cancel clears the codes to -1 and shows the placeholder, so the order cannot be
                // submitted until a region is picked again.
                pro = -1;
                city = -1;
                district = -1;
                address = "请选择";
                if (address.endsWith("-")) {
                    address=address.substring(0, address.length() - 1);
                }
                adressTv.setText(address);

            }
        });
    }
    //显示成功弹框
    public void initResultDialog(final String houseNum, final String psw) {
        // The dialog shows the number as displayed, including its area prefix, and the password in
        // plain text as typed.
        dialog = new Dialog(HouseNumberPayActivity.this, R.style.Dialog);
        View view = LayoutInflater.from(HouseNumberPayActivity.this).inflate(R.layout.dialog_buy_house_num, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        ((TextView)view.findViewById(R.id.housenum_tv)).setText(houseNum);
        ((TextView)view.findViewById(R.id.psw_tv)).setText(psw);
        view.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument joins the province id and the number with an underscore, so
                // proId 5 with number 8888 gives 5_8888. The plain password is passed, not its
                // digest.
                presenter.login("0",goodNumber.getProId()+"_"+goodNumber.getHouse_number(),psw,"null");
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes both the dialog and this order page.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onLogFinish(LoginBean loginBean) {
        dialog.dismiss();
        // After login, the other open activities are cleared through BaseApplication, login type 0
        // is saved, and MainActivity is started as the new entry.
        BaseApplication.getInstance().destroyActivitys(false);
        SharedPreferencesControl.getInstance().savecLoginType(0,HouseNumberPayActivity.this);
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void baseuserinfo(UserBaseInfoBean baseinfo) {
        if(baseinfo != null) {
            // Any sex value other than 1 selects the woman icon, but the value itself is kept
            // unchanged and sent with the order.
            sex = baseinfo.getSex();
            if (sex ==1) {
                manIcon.setImageResource(R.mipmap.zc_btn_002);
                womanIcon.setImageResource(R.mipmap.zc_btn_001);
            } else {
                womanIcon.setImageResource(R.mipmap.zc_btn_007);
                manIcon.setImageResource(R.mipmap.zc_btn_001);
            }
            userNameTv.setText(baseinfo.getName());
            birthdayText.setText(baseinfo.getBirthday());
            // Region codes come from the profile's province, city and country, and the country
            // value fills district.
            String address = Common.formatNumToAddress(baseinfo.getProvince(),baseinfo.getCity(),baseinfo.getCountry());

            pro = baseinfo.getProvince();
            city = baseinfo.getCity();
            district = baseinfo.getCountry();
            adressTv.setText(address);
        }
    }

    @Override
    public void detailuserinfo(UserDetailInfoBean detailinfo) {

    }

    @Override
    public void headuserinfo(UserHeadInfoBean headinfo) {

    }

    @Override
    public void delegraffiti() {

    }
}
