/*
 * Advanced-tier membership screen showing the rules text, a list of purchase options, a status
 * hint and a join or renew button. onCreate builds the views and the list, then fetches status;
 * the callback stores mVipInfo and uses checkVipStatus to set the hint and the button text. The
 * button sends an order through shopVip with the selected option and the adapter's money. A status
 * code of 154 opens a low-balance dialog leading to wallet recharge, and after request 101 returns
 * result 1 the status is fetched again.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.VipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.WalletRechargeActivity;
import com.fast.licheng.cloud.ui.adapter.VipShopAdapter;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.view.MyListview;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VipAdvancedActivity extends BaseActivity implements View.OnClickListener {
    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private MyListview mAlvVipOpenMenu;
    private TextView mTvRules;
    private TextView mTvShowMore;
    private TextView mTvHintTime;
    private TextView mBtnAdd;

    private VipShopAdapter mAdapter;
    private String mRules;
    /**
     * Selected list row; addVipOrders sends 3 minus this value, so the default of 3 sends number
     * 0, and tapping row 1 sends number 2.
     */
    private int mSelectedIndex = 3;
    private CommonDialog mNoMoneyDialog;

    private VipBean mVipInfo;
    private WalletPresenter walletPresenter = new WalletPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_advanced);
        mRules = "会员权限：\n" +
                "1、每天喂鸟次数无限制\n" +
                "2、每天随便走走次数无限制";
        initView();
        initShoppingList();
        getUserStatus();
    }


    private void initView() {
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mAlvVipOpenMenu = (MyListview) findViewById(R.id.alv_vip_open_menu);
        mTvRules = findViewById(R.id.tv_rules);
        mTvShowMore = findViewById(R.id.tv_show_more);
        mTvHintTime = findViewById(R.id.tv_hint_time);
        mBtnAdd = findViewById(R.id.btn_add);

        mHometitleName.setText("高级会员");
        mTvRules.setText(mRules);
        mHometitleFanhui.setOnClickListener(this);
        mTvShowMore.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        // A tap stores the row and passes it to the adapter so the highlight follows it.
        mAlvVipOpenMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
                mAdapter.setSelected(mSelectedIndex);
            }
        });

        // A rounded button background with a 5 dp radius, converted to pixels for this screen.
        Drawable drawable = new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this, 5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create();
        mBtnAdd.setBackground(drawable);
    }

    private void initShoppingList() {
        mAdapter = new VipShopAdapter(0);
        mAdapter.setSelected(mSelectedIndex);
        mAlvVipOpenMenu.setAdapter(mAdapter);
    }

    /**
     * Returns false when the user has no VIP level, so the caller shows the join text instead.
     * Otherwise it sets the hint by status: 1 leaves it unchanged, 2 shows the expiry time, and 3
     * or 4 show the days left between the stop time and the expiry time. It then labels the button
     * as renew and returns true.
     */
    private boolean checkVipStatus() {
        if (mVipInfo.getVipMembershipLevel() <= 0)
            return false;
        switch (mVipInfo.getMemberShipStatus()) {
            case 1://普通
                break;
            case 2://高级
                mTvHintTime.setText("高级会员" + mVipInfo.getVipExpireTime() + "到期");
                break;
            case 3://元老级会员已开启，高级会员暂停
                mTvHintTime.setText("元老级会员已开启，高级会员暂停，高级会员剩余" + getSurplusDays(mVipInfo.getVipStopTime(), mVipInfo.getVipExpireTime()) + "天");
                break;
            case 4://创始元老级会员已开启，高级会员暂停
                mTvHintTime.setText("创始元老级会员已开启，高级会员暂停，高级会员剩余" + getSurplusDays(mVipInfo.getVipStopTime(), mVipInfo.getVipExpireTime()) + "天");
                break;
        }
        mBtnAdd.setText("立即续费");
        return true;
    }

    /**
     * 两个时间之间相差的天数，解析失败返回0
     */
    private long getSurplusDays(String start, String dateEnd) {
        // The pattern must match the server's time strings; if either string fails to parse, the
        // method returns 0 days.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start1 = null, end1 = null;
        try {
            start1 = df.parse(start);
            end1 = df.parse(dateEnd);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // The milliseconds apart are divided by 86,400,000 and truncated, so 36 hours gives
        // 129,600,000 / 86,400,000 = 1 day. An end time before the start gives a negative count.
        long diff = end1.getTime() - start1.getTime();
        return diff / (1000 * 24 * 60 * 60);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.btn_add:
                addVipOrders();
                break;
            case R.id.tv_show_more:
                // Level 2 tells the rules screen which tier's rights to show.
                Intent intent = new Intent(this, VipJurisdictionActivity.class);
                intent.putExtra("vip_level", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the order from the selected row. expireType and payType are put as strings, and the
     * price comes from the adapter rather than from this activity.
     */
    public void addVipOrders() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            jsonObject.put("expireType", "3");
            jsonObject.put("number", 3 - mSelectedIndex);
            jsonObject.put("payType", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter's money for the current selection is passed to shopVip along with 11.
        double money = mAdapter.getMoney();
        walletPresenter.shopVip(jsonObject, VipAdvancedActivity.this, 11, money);
    }

    /**
     * Reuses the field presenter. Code 0 stores the data and updates the hint and button, code 154
     * opens the low-balance dialog, and any other code changes nothing.
     */
    public void getUserStatus() {
        walletPresenter.getUserVipState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<VipBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    mVipInfo = model.getData();
                    if (!checkVipStatus()) {
                        mTvHintTime.setText("");
                        mBtnAdd.setText("成为高级会员");
                    }
                }
                if (model.getStatusCode() == 154) {
                    showNoMoneyDialog();
                }
            }
        });
    }

    /**
     * 余额不足
     */
    private void showNoMoneyDialog() {
        // Built on first use and kept, so later calls only show the same dialog again.
        if (mNoMoneyDialog == null) {
            mNoMoneyDialog = new CommonDialog(this);
            mNoMoneyDialog.setText("提示", "钱包余额不足，请充值", "去充值", "取消");
            mNoMoneyDialog.setComfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoMoneyDialog.dismiss();
                    Intent intent = new Intent(VipAdvancedActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                }
            });
            mNoMoneyDialog.setSingleButton(false);
        }
        mNoMoneyDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 101 returns result 1, status is fetched again so the hint and button
        // reflect the new membership; this screen stays open.
        if (requestCode == 101) {
            if (resultCode == 1) {
                getUserStatus();
            }
        }
    }
}
