/*
 * Shows a confirmation screen for ordering a rental house and submits the order. onCreate binds
 * the views and starts two independent requests. One loads the house by the id passed in the
 * intent and fills the description and payment fields; the other loads the user's real-name record
 * and shows either the verified name and id card or a red prompt that opens the account security
 * screen. Submitting checks the typed phone, asks for confirmation in a dialog, then posts an
 * order built from the loaded house. The fields houseinfo, realName and phone carry state from
 * those callbacks and clicks to later steps, so an order can only be sent after the house request
 * has succeeded.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.bean.RentAhouseBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.setting.Account_SecurityActivity;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HousesContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.FindFriendUtil;
import com.fast.licheng.cloud.utils.RegexUtil;
import com.fast.licheng.cloud.utils.StringUtil;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单界面
 */
public class RentingorderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the account security screen; onActivityResult matches it to refresh the
     * real-name state on return.
     */
    private static final int Back_HOUSEpassAccount = 100;
    private TextView hometitle_fanhui, hometitle_name;
    private TextView housearea_text, name_community, text_housenews, househuxing_text, housezuling_text,text_houseroomtype, membername_edit,
            memberidcard_edit,text_houseyajin,housepaymoney_text, housezujin_text, housepay_fnagshi, btn_ordercomfire,attestation_state;

    private EditText memberphone_edit;
    /**
     * Null until getRentingHouse succeeds; addhouseorders refuses to submit while it is still
     * null.
     */
    private RentAhouseBean.RentAhouse houseinfo;
    private TextView text_housexieyi;
    private LinearLayout realname_ll,linear_housexieyi;


    private long houseinfoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentingorder);
        // The field itself is the default and is still 0 here, so a missing "houseinfoid" extra
        // leaves the id at 0.
        houseinfoid = getIntent().getLongExtra("houseinfoid", houseinfoid);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("房屋下单");

        housearea_text = (TextView) findViewById(R.id.housearea_text);
        name_community = (TextView) findViewById(R.id.name_community);
        text_housenews = (TextView) findViewById(R.id.text_housenews);
        househuxing_text = (TextView) findViewById(R.id.househuxing_text);
        housezuling_text = (TextView) findViewById(R.id.housezuling_text);
        text_houseroomtype = (TextView) findViewById(R.id.text_houseroomtype);
        realname_ll = (LinearLayout) findViewById(R.id.realname_ll);
        attestation_state = (TextView)findViewById(R.id.attestation_state);
        membername_edit = (TextView) findViewById(R.id.membername_edit);
        memberidcard_edit = (TextView) findViewById(R.id.memberidcard_edit);
        memberphone_edit = (EditText) findViewById(R.id.memberphone_edit);
        // Focus starts in the phone field, the only value the user types; name and id card are
        // filled from the real-name record.
        memberphone_edit.requestFocus();

        linear_housexieyi = (LinearLayout)findViewById(R.id.linear_housexieyi);
        linear_housexieyi.setOnClickListener(this);

        text_housexieyi = (TextView) findViewById(R.id.text_housexieyi);
        housezujin_text = (TextView) findViewById(R.id.housezujin_text);
        housepay_fnagshi = (TextView) findViewById(R.id.housepay_fnagshi);
        text_houseyajin = (TextView) findViewById(R.id.text_houseyajin);
        housepaymoney_text = (TextView) findViewById(R.id.housepaymoney_text);

        btn_ordercomfire = (TextView) findViewById(R.id.btn_ordercomfire);
        btn_ordercomfire.setOnClickListener(this);

        // Both requests run in parallel, so their callbacks may finish in either order; each
        // callback only touches its own views and fields.
        getRentingHouse();

        getRealNamestate();

    }

    /**
     * 获取租房详情
     */
    private void getRentingHouse(){
        HousesPresenter housesPresenter = new HousesPresenter();
        housesPresenter.getRentAhouseinfo(houseinfoid, new BaseCallBack<BaseResponse<RentAhouseBean.RentAhouse>>() {
            @Override
            public void onSuccess(BaseResponse<RentAhouseBean.RentAhouse> model) {
                super.onSuccess(model);
                // Only a zero status with data whose id is non-zero counts as a loaded house;
                // anything else leaves houseinfo unchanged and the labels as the layout defines
                // them.
                if (model.getStatusCode()==0 && model.getData() != null && model.getData().getId() != 0){
                    houseinfo = model.getData();
                    if (houseinfo != null) {
                        String address = Common.formatNumToAddress(houseinfo.getProvince(), houseinfo.getCity(), houseinfo.getDistrict());
                        housearea_text.setText("房屋地区："+address);
                        name_community.setText("小区名称："+houseinfo.getVillageName());
                        // The company, rental type, bedroom type and payment method codes are used
                        // directly as indexes into the FindFriendUtil arrays, so each code must
                        // lie within its array's bounds.
                        text_housenews.setText("房屋信息：" + houseinfo.getHouseNumber() + FindFriendUtil.houseItems[houseinfo.getHouseCompany()] + houseinfo.getUnitNumber() + FindFriendUtil.unit[houseinfo.getUnitCompany()] + houseinfo.getRoomNumber() + "室");
                        househuxing_text.setText("房屋房型：" + houseinfo.getResidence() + "室" + houseinfo.getLivingRoom() + "厅" + houseinfo.getToilet() + "卫");
                        housezuling_text.setText("租赁类型：" + FindFriendUtil.houserental[houseinfo.getRoomType()]);
                        text_houseroomtype.setText("卧室类型：" + FindFriendUtil.bedroomtype[houseinfo.getBedroomType()]);
                        housezujin_text.setText("房屋租金：" + houseinfo.getExpectedPrice() + "元/月");
                        housepay_fnagshi.setText("支付方式：" + FindFriendUtil.paymentmethod[houseinfo.getPaymentMethod()]);
                        // The total in housepaymoney_text is the monthly expected price times a
                        // multiplier chosen by payment method: 2 for method 0, 4 for 1, 6 for 2
                        // and 12 for 3. For example, a price of 1500 with method 1 shows 1500 in
                        // text_houseyajin and 6000 as the total. Methods 2 and 3 leave
                        // text_houseyajin unset, and any other method leaves both fields unset.
                        if (houseinfo.getPaymentMethod() == 0){
                           text_houseyajin.setText(""+houseinfo.getExpectedPrice());
                            housepaymoney_text.setText(""+houseinfo.getExpectedPrice()*2);
                        }else if (houseinfo.getPaymentMethod() == 1){
                          text_houseyajin.setText(""+houseinfo.getExpectedPrice());
                            housepaymoney_text.setText(""+houseinfo.getExpectedPrice()*4);
                        }else if (houseinfo.getPaymentMethod() == 2){
                            housepaymoney_text.setText(""+houseinfo.getExpectedPrice()*6);
                        }else if (houseinfo.getPaymentMethod() == 3){
                          housepaymoney_text.setText(""+houseinfo.getExpectedPrice()*12);
                        }
                    }
                }
            }
        });
    }

    // 实名认证状态
    private void getRealNamestate(){

        SetAccountContract accountContract = new SetAccountContract();
        accountContract.getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> model) {
                super.onSuccess(model);
                // realName is kept in a field because onClick later decides from it whether
                // tapping the status opens the account security screen.
                if (model.getStatusCode()==0) {
                    realName = model.getData().getRealName();
                    // Unverified: red label with the jd_btn_1234 icon, and the row and label get
                    // click listeners. setBounds is needed because setCompoundDrawables only draws
                    // drawables whose bounds are already set.
                    if (TextUtils.isEmpty(realName)) {
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.jd_btn_1234);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        attestation_state.setCompoundDrawables(drawable1, null, null, null);
                        attestation_state.setText("未实名");
                        attestation_state.setTextColor(Color.parseColor("#e81d23"));

                         realname_ll.setOnClickListener(RentingorderActivity.this);
                        attestation_state.setOnClickListener(RentingorderActivity.this);
                    } else {
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.jd_btn_1235);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        attestation_state.setCompoundDrawables(drawable1, null, null, null);
                        attestation_state.setText("已实名");
                        attestation_state.setTextColor(Color.parseColor("#62be06"));
                        memberidcard_edit.setText(model.getData().getIdCard());
                        membername_edit.setText(realName);
                    }
                }
            }
        });
    }

    /**
     * 添加房屋订单
     */
    private void addhouseorders(){
        // Guards against submitting before the house request has succeeded, such as a quick tap on
        // the confirm button right after opening.
        if (houseinfo == null) {
            ToastUtil.showToast("房屋信息加载中，请稍后再试");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // myId is the current user from shared preferences, userId and houseId come from the
            // loaded house, and telephone is the phone already checked in onClick.
            jsonObject.put("myId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("userId", houseinfo.getUserId());
            jsonObject.put("houseId", houseinfo.getId());
            jsonObject.put("roomState", 1);// 写死 1
            jsonObject.put("telephone", phone);// 租客的电话
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("-----新增订单-----"+jsonObject);
        HousesContract housesContract = new HousesContract();
        housesContract.addHouseOrder(jsonObject, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);
                // On success the order list opens with addorder set to 1. Then the detail screen,
                // if its static instance is still set, and this screen are both finished, so going
                // back skips them.
                if (model.getStatusCode()==0) {
                    Intent intent = new Intent(RentingorderActivity.this, HouseOrderActivity.class);
                    intent.putExtra("addorder", 1);
                    startActivity(intent);
                    if (RentinghouseDetailActivity.instance != null)
                        RentinghouseDetailActivity.instance.finish();
                    RentingorderActivity.this.finish();
                    orderId = model.getData().getInfoId();
                }
            }
        });
    }


    /**
     * Shared between callbacks and clicks: realName is set by getRealNamestate, phone by the
     * confirm click, and orderId by the order response.
     */
    String realName,phone,orderId;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui://返回按钮
                finish();
                break;
            case R.id.btn_ordercomfire: // 添加订单
                phone = memberphone_edit.getText().toString();
                // The phone must pass both RegexUtil.isMobileNumber and StringUtil.isMobileNO;
                // failing either shows a toast, moves focus back to the field and sends nothing.
                if (phone == null || !RegexUtil.isMobileNumber(phone) || !StringUtil.isMobileNO(phone)) {
                    ToastUtil.showToast("请填写租户的电话");
                    memberphone_edit.requestFocus();
                    return;
                }
                // The order is not sent yet; addOrder first asks for confirmation in a dialog.
                addOrder();
                break;
            case R.id.realname_ll://实名认证
            // The row and the status label share this branch, and it only navigates while realName
            // is empty, so once the user is verified these taps do nothing.
            case R.id.attestation_state:
                if (TextUtils.isEmpty(realName)) {
                    Intent intent = new Intent(this, Account_SecurityActivity.class);
                    startActivityForResult(intent,Back_HOUSEpassAccount);
                }
                break;
            case R.id.linear_housexieyi://房屋协议
                // The agreement row only shows a toast; no agreement screen is opened.
                ToastUtil.showToast2("请您和房东线下签署房屋合同，电子合同即将上线，敬请期待！");
                break;
        }
    }

    /**
     * Asks the user to confirm that the entered phone is their own before ordering. Confirm
     * dismisses the dialog and then calls addhouseorders; cancel only dismisses it, and phone
     * keeps its value until the next confirm click reads the field again.
     */
    private void addOrder(){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleTvGONE();
        commonDialog.setTitleText("请确保您填写的手机号，是您本人的真实手机号，该手机将用于接收电子合同");
        commonDialog.setBtnOkText("确定");
        commonDialog.setBtnCancelText("取消");
        commonDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                addhouseorders();
            }
        });

        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the account-security request is handled, and the real-name state is reloaded
        // whatever the result code, so a verification done on that screen shows here without
        // reopening this one.
        switch (requestCode) {
            case Back_HOUSEpassAccount:// 实名认证返回
                getRealNamestate();
                break;
        }
    }
}
