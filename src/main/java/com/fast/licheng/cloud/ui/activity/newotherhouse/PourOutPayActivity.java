/*
 * Shows an order screen for one target user, whose profile arrives as intent extras. onCreate
 * fills the profile views from those extras and then calls getpourinfo, which fetches the user's
 * price and remarks into the shared pourinfo field. Tapping the pay button runs addpourSomeone. It
 * posts an order carrying pourinfo's money and, on success, opens either HomeVideoCallActivity or
 * PayMethodActivity and closes this screen. Target ids strictly between 13870 and 53870 follow a
 * free path at each step: the labels read free and the order goes straight to the call screen.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PourInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.CaculateData;
import com.fast.licheng.cloud.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PourOutPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui;
    /**
     * Target user's id; it decides the free range and is sent as userId in both requests.
     */
    private long userId;
    private int proType;
    private String birthday;
    private int city;
    private int province;
    private int district;
    private int sex;
    private String head;
    private long houseNumber;
    private String username;
    RelativeLayout near_background;
    ImageView ivHead;
    TextView tvName;
    TextView peo_item_num;
    ImageView ivSex;
    TextView tvAge;
    TextView tvAddr;
    TextView pourprice;
    TextView poursetinfo;
    TextView btn_pourpay;
    /**
     * Starts as a fresh bean so addpourSomeone has an object to read before the fetch answers; a
     * successful fetch replaces it with the response data.
     */
    private PourInfoBean pourinfo = new PourInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pouroutpay);
        // Each extra's default is the field's current value, still the Java default here, so a
        // missing extra yields 0; a missing proType therefore picks the first area_pro entry.
        userId = getIntent().getLongExtra("userId", userId);
        proType = getIntent().getIntExtra("proType", proType);
        birthday = getIntent().getStringExtra("birthday");
        city = getIntent().getIntExtra("city", city);
        province = getIntent().getIntExtra("province", province);
        district = getIntent().getIntExtra("district", district);
        sex = getIntent().getIntExtra("sex", sex);
        head = getIntent().getStringExtra("head");
        houseNumber = getIntent().getLongExtra("houseNumber", houseNumber);
        username = getIntent().getStringExtra("username");
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        TextView hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("订单");

        near_background = (RelativeLayout) findViewById(R.id.near_background);
        ivHead = (ImageView) findViewById(R.id.iv_hs_people_item_image);
        tvName = (TextView) findViewById(R.id.tv_hs_people_item_name);
        peo_item_num = (TextView) findViewById(R.id.peo_item_num);
        ivSex = (ImageView) findViewById(R.id.iv_people_item_sex);
        tvAge = (TextView) findViewById(R.id.tv_hs_people_item_age);
        tvAddr = (TextView) findViewById(R.id.tv_hs_item_addr);
        pourprice = (TextView) findViewById(R.id.pourprice);
        poursetinfo = (TextView) findViewById(R.id.poursetinfo);
        btn_pourpay = (TextView) findViewById(R.id.btn_pourpay);
        btn_pourpay.setOnClickListener(this);

        // The avatar URL is qiniuHostUrl plus the head extra, loaded with a circular crop and tied
        // to this activity's lifecycle.
        Glide.with(this).
                load(FileHttpHelper.qiniuHostUrl + head).
                apply(new RequestOptions().circleCrop()).into(ivHead);
        tvName.setText(username);
        // proType must be a valid index into area_pro; the label is "(" + entry + houseNumber +
        // ")", so entry X with house number 7 shows "(X7)".
        String type = getResources().getStringArray(R.array.area_pro)[proType];
        peo_item_num.setText("(" + type + houseNumber + ")");
        // Age is set only when a birthday arrived; otherwise the layout's own text stays.
        if (birthday != null && !birthday.equals("")) {
            tvAge.setText(CaculateData.caculateAgeShort(birthday) + "");
        }
        // Only sex 1 and 2 restyle the background and icon.
        if (sex == 1) {
            near_background.setBackgroundResource(R.drawable.shape_blue_bg);
            ivSex.setImageResource(R.mipmap.zjj_btn_119);
        } else if (sex == 2) {
            near_background.setBackgroundResource(R.drawable.sex_background_shape);
            ivSex.setImageResource(R.mipmap.pub_jmk_btn_014);
        }
        String distance = StringUtil.intAdd2String(this, province, city, district);
        tvAddr.setText(distance);
        // Ids strictly inside 13870 and 53870 take the free path: 20000 qualifies, while 13870 and
        // 53870 do not. The labels are set here before the fetch so the screen reads free at once,
        // and the same test is repeated in getpourinfo and addpourSomeone.
        if (userId > 13870 && userId < 53870) {
            btn_pourpay.setText("立即免费倾诉");
            poursetinfo.setText("无");
            pourprice.setText("免费");
        }
        getpourinfo();
    }

    /**
     * Fetches pricing for userId. Only status 0 with non-null data updates the screen: the price
     * shows as ¥ plus money, so money 30 shows ¥30, or 免费 in the free range, and empty remarks
     * show 无. Any other status leaves the labels as onCreate set them.
     */
    private void getpourinfo() {
        MainHomeContract mainHomeContract = new MainHomeContract();
        mainHomeContract.findSomeoneinfo(userId, new BaseCallBack<BaseResponse<PourInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<PourInfoBean> result) {
                super.onSuccess(result);
                if (result.getStatusCode() == 0) {
                    // Stored so addpourSomeone later sends this money value.
                    pourinfo = result.getData();
                    if (pourinfo != null) {
                        if (userId > 13870 && userId < 53870) {
                            pourprice.setText("免费");
                        } else {
                            pourprice.setText("¥"+pourinfo.getMoney());
                        }
                        if (TextUtils.isEmpty(pourinfo.getRemarks())) {
                            poursetinfo.setText("无");
                        } else {
                            poursetinfo.setText(pourinfo.getRemarks());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the order body from three values: myId is the signed-in user's id from
     * SharedPreferencesControl, userId is the target and money comes from pourinfo. The body is
     * posted through addtalkToSomeone. A JSONException is only printed, so the request still goes
     * out with whichever fields were put before it. Each tap sends a separate request.
     */
    private void addpourSomeone() {
        JSONObject object = new JSONObject();
        try {
            object.put("myId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("userId", userId);
            object.put("money", pourinfo.getMoney());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the order body to standard output.
        System.out.println("------倾诉------" + object);
        MainHomeContract mainHomeContract = new MainHomeContract();
        mainHomeContract.addtalkToSomeone(object, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> result) {
                super.onSuccess(result);
                // A non-zero status does nothing, leaving the user on this screen.
                if (result.getStatusCode() == 0) {
                    // 免费的处理
                    if (userId > 13870 && userId < 53870) {
                        // The call screen gets a FriendBean built from the extras with the friend
                        // id as a string, plus pourtype 1 and the returned infoId as the order
                        // number.
                        Intent intent = new Intent(PourOutPayActivity.this, HomeVideoCallActivity.class);
                        FriendBean friendBean = new FriendBean();
                        friendBean.setName(PourOutPayActivity.this.username);
                        friendBean.setHead(PourOutPayActivity.this.head);
                        friendBean.setFriendId(String.valueOf(PourOutPayActivity.this.userId));
                        friendBean.setHouseNumber(PourOutPayActivity.this.houseNumber);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("FRIEND_BEAN", friendBean);
                        intent.putExtras(bundle2);
                        intent.putExtra("pourtype", 1);
                        intent.putExtra("orderNumber", String.valueOf(result.getData().getInfoId()));

                        startActivity(intent);
                        // finish removes this screen, so backing out of the call screen does not
                        // return here.
                        PourOutPayActivity.this.finish();
                    } else {
                        // 非免费立即支付行为
                        Intent intent = new Intent(PourOutPayActivity.this, PayMethodActivity.class);
                        // The payment screen gets the profile, pourinfo's money as moneyNum, the
                        // returned infoId as orderNumber and the fixed orderType 30 and payType
                        // 15.
                        intent.putExtra("username", username);
                        intent.putExtra("head", head);
                        intent.putExtra("userId", userId);
                        intent.putExtra("houseNumber", houseNumber);
                        intent.putExtra("moneyNum", pourinfo.getMoney());
                        intent.putExtra("orderNumber", String.valueOf(result.getData().getInfoId()));
                        intent.putExtra("orderType", 30);
                        intent.putExtra("payType", 15);
                        startActivity(intent);
                        PourOutPayActivity.this.finish();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen; the pay button starts the order request.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.btn_pourpay:
                addpourSomeone();
                break;
            default:
                break;
        }
    }
}
