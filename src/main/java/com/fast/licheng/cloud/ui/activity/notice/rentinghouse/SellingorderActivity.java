/*
 * Shows one listing for a buyer to order, and sends the order. The listing id comes from the
 * launching intent. onCreate binds the views, loads the listing with getSellHouse and loads the
 * user's identity-verification state with getRealNamestate. The loaded listing is kept in
 * houseinfo, and the verified name in realName. When confirm is pressed, onClick checks the typed
 * phone and calls addhouseorders. That method sends the ids of the user, the owner and the
 * listing, then opens the payment screen with the displayed price and closes this screen.
 * Returning from the verification screen runs the state query again.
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
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HousesContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.FindFriendUtil;
import com.fast.licheng.cloud.utils.RegexUtil;
import com.fast.licheng.cloud.utils.StringUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SellingorderActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView housearea_text;
    private TextView name_community;
    private TextView text_housenews;
    private TextView attestation_state;
    private LinearLayout realname_ll;
    private TextView housezuling_text;
    private LinearLayout linear_housexieyi;
    private TextView text_housexieyi;
    private TextView text_houseroomtype;
    private TextView housepaymoney_text;
    private TextView btn_ordercomfire;
    private TextView membername_edit;
    private TextView memberidcard_edit;
    private EditText memberphone_edit;
    /**
     * Starts as an empty instance rather than null. It is replaced only when getSellHouse receives
     * a listing with a non-zero id. addhouseorders treats an id of 0 as not yet loaded.
     */
    private RentAhouseBean.RentAhouse houseinfo = new RentAhouseBean.RentAhouse();
    private long houseinfoid;
    private TextView househuxing_text;
    /**
     * Stays null until a verification response arrives. Null or empty means unverified, and that
     * state gates the click-through in onClick.
     */
    String realName;
    /**
     * Request code for the verification screen. onActivityResult matches on it to refresh the
     * verification state.
     */
    private static final int Back_HOUSEpassAccount = 1000;
    String orderId;
    /**
     * Taken from the phone field only when confirm is pressed. addhouseorders sends it as
     * telephone.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellorder);
        // The default is the field's current value, which is 0 on a fresh create, so a missing
        // extra requests listing 0.
        houseinfoid = getIntent().getLongExtra("houseinfoid", houseinfoid);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("房屋下单");
        housearea_text = findViewById(R.id.housearea_text);
        name_community = findViewById(R.id.name_community);
        text_housenews = findViewById(R.id.text_housenews);
        househuxing_text = findViewById(R.id.househuxing_text);
        housezuling_text = findViewById(R.id.housezuling_text);
        text_houseroomtype = findViewById(R.id.text_houseroomtype);
        realname_ll = findViewById(R.id.realname_ll);
        attestation_state = findViewById(R.id.attestation_state);
        membername_edit = findViewById(R.id.membername_edit);
        memberidcard_edit = findViewById(R.id.memberidcard_edit);
        memberphone_edit = findViewById(R.id.memberphone_edit);
        linear_housexieyi = findViewById(R.id.linear_housexieyi);
        linear_housexieyi.setOnClickListener(this);
        text_housexieyi = findViewById(R.id.text_housexieyi);
        housepaymoney_text = findViewById(R.id.housepaymoney_text);
        btn_ordercomfire = findViewById(R.id.btn_ordercomfire);
        btn_ordercomfire.setOnClickListener(this);

        // The two requests are independent and may complete in either order. Each callback writes
        // only its own views and fields.
        getSellHouse();
        getRealNamestate();
    }

    private void getSellHouse() {
        HousesPresenter houseInfoPresenter = new HousesPresenter();
        houseInfoPresenter.getRentAhouseinfo(houseinfoid, new BaseCallBack<BaseResponse<RentAhouseBean.RentAhouse>>() {
            @Override
            public void onSuccess(BaseResponse<RentAhouseBean.RentAhouse> model) {
                super.onSuccess(model);
                // Only status 0 with non-null data and a non-zero id replaces houseinfo. Any other
                // response leaves the previous listing and the layout's text in place.
                if (model.getStatusCode() == 0) {
                    if (model.getData() != null && model.getData().getId() != 0) {
                        houseinfo = model.getData();
                        if (houseinfo != null) {
                            //头部区域
                            String houseAreaStr = Common.formatNumToAddress(houseinfo.getProvince(), houseinfo.getCity(), houseinfo.getDistrict());
                            housearea_text.setText("房屋地区：" + houseAreaStr);
                            name_community.setText("小区名称：" + houseinfo.getVillageName());
                            //房屋信息
                            String whole = houseinfo.getHouseNumber() + FindFriendUtil.houseItems[houseinfo.getHouseCompany()]
                                    + houseinfo.getUnitNumber() + FindFriendUtil.unit[houseinfo.getUnitCompany()] + houseinfo.getRoomNumber() + "室";
                            text_housenews.setText("房屋信息：" + whole);
                            //户型、面积、朝向、价格
                            househuxing_text.setText("房屋户型：" + houseinfo.getResidence() + "室" + houseinfo.getLivingRoom() + "厅" + houseinfo.getToilet() + "卫");
                            housezuling_text.setText("房屋面积：" + model.getData().getHousingArea() + "㎡");
                            text_houseroomtype.setText("房屋朝向：" + FindFriendUtil.houseposition[model.getData().getOrientation()]);
                            // This text is later parsed with Double.parseDouble when the payment
                            // screen opens, so it must stay a bare number with no unit or label.
                            housepaymoney_text.setText(model.getData().getExpectedPrice() + "");
                        }
                    }
                }
            }
        });
    }

    private void getRealNamestate() {
        SetAccountContract setAccountContract = new SetAccountContract();
        setAccountContract.getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    realName = model.getData().getRealName();
                    // When the user is unverified, the row and the label get click listeners that
                    // lead to the verification screen. The verified branch never adds them.
                    if (TextUtils.isEmpty(realName)) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.jd_btn_1234);
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        attestation_state.setCompoundDrawables(drawable, null, null, null);
                        attestation_state.setText("未实名");
                        attestation_state.setTextColor(Color.parseColor("#e81d23"));
                        realname_ll.setOnClickListener(SellingorderActivity.this);
                        attestation_state.setOnClickListener(SellingorderActivity.this);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.jd_btn_1235);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        attestation_state.setCompoundDrawables(drawable, null, null, null);
                        attestation_state.setText("已实名");
                        attestation_state.setTextColor(Color.parseColor("#62be06"));
                        // For a verified user, the server's id-card number and name fill the
                        // read-only fields.
                        memberidcard_edit.setText(model.getData().getIdCard());
                        membername_edit.setText(realName);
                    }
                }
            }
        });
    }

    /**
     * myId is the current user and userId is the listing owner. Both ids come from houseinfo, so
     * they are whatever getSellHouse last stored; nothing is sent until it has stored a listing.
     */
    private void addhouseorders() {
        // Sends nothing until getSellHouse has stored a real listing. This also ensures the price
        // text has been filled.
        if (houseinfo == null || houseinfo.getId() == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("myId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("userId", houseinfo.getUserId());
            jsonObject.put("houseId", houseinfo.getId());
            jsonObject.put("roomState", 0);
            jsonObject.put("telephone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("-----新增订单-----"+jsonObject);
        HousesContract housesPresenter = new HousesContract();
        housesPresenter.addHouseOrder(jsonObject, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);
                // On status 0 the order's infoId becomes the order number for the payment screen.
                // finish() removes this screen, so going back from payment skips it.
                if (model.getStatusCode() == 0) {
                    orderId = model.getData().getInfoId();
                    Intent intent = new Intent(SellingorderActivity.this, PayMethodActivity.class);
                    // For example, a price text of 1500.0 gives an amount of 1500.0. Text that is
                    // not a number would throw here.
                    intent.putExtra("moneyNum", Double.parseDouble(housepaymoney_text.getText().toString()));
                    intent.putExtra("orderNumber", model.getData().getInfoId());
                    intent.putExtra("orderType", 32);
                    intent.putExtra("payType", 17);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.realname_ll:
            case R.id.attestation_state:
                // A verified user's clicks do nothing, even if listeners were attached before
                // verification. Only an unverified user is sent to the verification screen, for a
                // result.
                if (TextUtils.isEmpty(realName)) {
                    Intent intent2 = new Intent(SellingorderActivity.this, Account_SecurityActivity.class);
                    startActivityForResult(intent2, Back_HOUSEpassAccount);
                }
                break;
            case R.id.btn_ordercomfire:
                phone = memberphone_edit.getText().toString();
                // The phone must pass both mobile-number checks. Otherwise no order is sent and a
                // toast asks for the phone.
                if (phone != null && RegexUtil.isMobileNumber(phone) && StringUtil.isMobileNO(phone)) {
                    addhouseorders();
                } else {
                    ToastUtil.showToast("请填写租户的电话");
                }
                break;
            case R.id.linear_housexieyi:
                // The agreement row only shows a notice and opens nothing.
                ToastUtil.showToast2("请您和房东线下签署房屋合同，电子合同即将上线，敬请期待！");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, queries the verification state again.
        switch (requestCode) {
            case Back_HOUSEpassAccount:
                getRealNamestate();
                break;
        }
    }
}
