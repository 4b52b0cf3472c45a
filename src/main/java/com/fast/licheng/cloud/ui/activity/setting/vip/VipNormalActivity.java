/*
 * Offers purchase or renewal of the regular membership. The member info passed in the "vip_info"
 * extra feeds checkVipStatus, which writes the expiry hint and switches the button between joining
 * and renewing. Tapping a list row moves the selected offer held by the adapter, and the add
 * button builds an order from that selection through the wallet presenter. When a purchase screen
 * returns a matching result, getUserStatus reloads the member info and reruns checkVipStatus, or
 * shows a recharge prompt on status code 154.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Intent;
import android.graphics.Color;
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

/**
 * 普通会员开通配置
 */
public class VipNormalActivity extends BaseActivity implements View.OnClickListener {
    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private MyListview mAlvVipOpenMenu;
    private TextView mBtnUpgrade;
    private TextView mTvRules;
    private TextView mTvShowMore;
    private TextView mTvHintTime;
    private TextView mBtnAdd;

    /**适配器*/
    private VipShopAdapter mAdapter;
    /**选中的第几项*/
    private int mSelectedIndex = 3;

    /**会员权限规则*/
    private String mRules;

    /**会员信息*/
    private VipBean mVipInfo;
    private WalletPresenter walletPresenter = new WalletPresenter();
    /**无余额提示的对话框*/
    private CommonDialog mNoMoneyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_normal);

        mRules = "会员权限：\n1、每天喂鸟次数提高到50次\n2、每天随便走走次数提高到100次";

        // May be null when the extra is missing; checkVipStatus treats that case as not a member.
        mVipInfo = (VipBean) getIntent().getSerializableExtra("vip_info");

        initView();
        initShoppingList();
    }

    private void initView(){
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mAlvVipOpenMenu = (MyListview) findViewById(R.id.alv_vip_open_menu);
        mBtnUpgrade = (TextView) findViewById(R.id.btn_upgrade);
        mTvRules = (TextView) findViewById(R.id.tv_rules);
        mTvShowMore = (TextView) findViewById(R.id.tv_show_more);
        mTvHintTime = (TextView) findViewById(R.id.tv_hint_time);
        mBtnAdd = (TextView) findViewById(R.id.btn_add);

        mHometitleName.setText("家园会员");
        mTvRules.setText(mRules);

        // Non-members get an empty hint and an invitation to join; for members checkVipStatus has
        // already written the hint and the renewal label.
        if (!checkVipStatus()){
            mTvHintTime.setText("");
            mBtnAdd.setText("成为会员");
        }

        mHometitleFanhui.setOnClickListener(this);
        mBtnUpgrade.setOnClickListener(this);
        mTvShowMore.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);

        mAlvVipOpenMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the order selection, and addVipOrders sends it as 3
                // minus this index.
                mSelectedIndex = position;
                mAdapter.setSelected(mSelectedIndex);
            }
        });


        // Replaces the layout background of the join/renew button with a fill that has rounded 5
        // dp corners.
        mBtnAdd.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this,5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
    }

    /**
     * 初始化购物清单数据
     */
    private void initShoppingList(){
        mAdapter = new VipShopAdapter(1);
        // Highlights index 3, the field's starting value, before the list is attached, so the
        // first render already shows a selection.
        mAdapter.setSelected(mSelectedIndex);
        mAlvVipOpenMenu.setAdapter(mAdapter);
    }

    /**
     * 检查会员状态，是否会员和会员时间等提示信息
     */
    private boolean checkVipStatus(){
        // Null info or a regular level of 0 or below both mean not a member, and in those cases
        // the method touches no views.
        if (mVipInfo == null){
            return false;
        }

        if (mVipInfo.getRegularMembershipLevel() <= 0){
            return false;
        }

        // Status 1 shows the plain expiry time. Statuses 2 to 4 say a higher tier is active and
        // the regular membership is paused, with the whole days between its stop time and its
        // expiry. Any other status leaves the hint as it was.
        switch (mVipInfo.getMemberShipStatus()){
            case 1:
                mTvHintTime.setText("家园会员" + mVipInfo.getRegularExpireTime() + "到期");
                break;
            case 2:
                mTvHintTime.setText("高级会员已开启，家园会员暂停，家园会员剩余" +
                        getSurplusDays(mVipInfo.getRegularStopTime(),mVipInfo.getRegularExpireTime()) + "天"
                );
                break;
            case 3:
                mTvHintTime.setText("元老级会员已开启，家园会员暂停，家园会员剩余" +
                        getSurplusDays(mVipInfo.getRegularStopTime(),mVipInfo.getRegularExpireTime()) + "天"
                );
                break;
            case 4:
                mTvHintTime.setText("创始元老级会员已开启，家园会员暂停，家园会员剩余" +
                        getSurplusDays(mVipInfo.getRegularStopTime(),mVipInfo.getRegularExpireTime()) + "天"
                );
                break;
        }

        // Only members reach this point, so the label always switches to renewal here.
        mBtnAdd.setText("立即续费");

        //大于0，是会员，即展示会员升级
        if (mVipInfo.getRegularMembershipLevel() > 0){
            mBtnUpgrade.setVisibility(View.VISIBLE);
        }else {
            mBtnUpgrade.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 获取两个时间间隔
     */
    private long getSurplusDays(String start_time,String expire_time){
        // Both strings must match this pattern; when either fails to parse, the error is logged
        // and the method returns 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = dateFormat.parse(start_time);
            Date expireDate = dateFormat.parse(expire_time);
            long diff = expireDate.getTime() - startDate.getTime();
            // Integer division drops partial days, so a 36-hour gap gives 1, and an expiry earlier
            // than the stop time gives a negative count.
            long days = diff/(1000 * 60 * 60 * 24);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.tv_show_more:
                Intent intent = new Intent(this, VipJurisdictionActivity.class);
                // Fixed at level 1 so the rights page shows the normal-member text.
                intent.putExtra(VipJurisdictionActivity.VIP_LEVEL,1);
                startActivity(intent);
                break;
            case R.id.btn_add:
                addVipOrders();
                break;
            case R.id.btn_upgrade:
                // Passes on the current member info, which may be the copy refreshed by
                // getUserStatus.
                startActivity(new Intent(this, VipAdvancedActivity.class).putExtra("vip_info", mVipInfo));
                break;
        }
    }

    /**
     * 创建订单
     */
    public void addVipOrders(){
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId());
            body.put("expireType","2");
            // With the default index 3 this sends 0; tapping the first row (index 0) sends 3.
            body.put("number",3 - mSelectedIndex);
            body.put("payType","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The amount comes from the adapter and depends on its current selection.
        walletPresenter.shopVip(body,this,10,mAdapter.getMoney());
    }

    /**
     * 获取用户状态信息
     */
    public void getUserStatus(){
        walletPresenter.getUserVipState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<VipBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> model) {
                super.onSuccess(model);
                // Code 0 carries fresh data and redraws the hint; code 154 opens the recharge
                // prompt; any other code changes nothing on screen.
                if (model.getStatusCode() == 0){
                    mVipInfo = model.getData();
                    checkVipStatus();
                }
                if (model.getStatusCode() == 154){
                    showNoMoneyDialog();
                }
            }
        });
    }

    /**
     * 显示无钱时的弹框提示
     */
    private void showNoMoneyDialog(){
        // The dialog is built once and then reused, so repeated prompts show the same instance
        // instead of stacking new ones.
        if (mNoMoneyDialog == null){
            mNoMoneyDialog = new CommonDialog(this);
            mNoMoneyDialog.setText("提示","钱包余额不足，请充值","去充值","取消");
            mNoMoneyDialog.setComfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoMoneyDialog.dismiss();
                    //充值
                    Intent intent = new Intent(VipNormalActivity.this, WalletRechargeActivity.class);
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
        //购买成功,重新获取用户状态
        if (requestCode == 101 && resultCode == 1 ||
                requestCode == 102 && resultCode == RESULT_OK){
            // Either request 101 returning result 1 or request 102 returning RESULT_OK counts as a
            // finished purchase and triggers this refresh.
            getUserStatus();
        }
    }
}
