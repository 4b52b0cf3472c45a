/*
 * Loads one partner buy by the "infoId" extra and, once it arrives, shows its details as text and
 * turns on two actions: "参与" joins it as the signed-in user, and "查看合伙购" opens
 * PartnerDetailActivity with the loaded bean. Both click handlers are set only after a successful
 * load, so they always act on a loaded bean. A successful join broadcasts "joinPartnerBuy" and
 * closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.PartnerBuyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * One partner buy (extra "infoId"); its members open PartnerDetailActivity.
 */
public class PartnerOrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("合伙购详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView infoTv = (TextView) findViewById(R.id.info_tv);
        // The layout's info_btn serves as the members button.
        final TextView membersTv = (TextView) findViewById(R.id.info_btn);
        new PartnerBuyContract().getPartnerBuy(getIntent().getStringExtra("infoId"), new BaseCallBack<BaseResponse<PartnerBean>>() {
            @Override
            public void onSuccess(BaseResponse<PartnerBean> model) {
                super.onSuccess(model);
                // A non-zero status or missing data leaves the screen without details or actions.
                if (model.getStatusCode() != 0 || model.getData() == null) {
                    return;
                }
                final PartnerBean bean = model.getData();
                // Example: title A, details B, specs C, price 10, partner price 8 and 3 of 5
                // joined give the lines A, B, C, "¥10  合伙价¥8" and "3/5人". The address line is
                // added only when an address is present.
                infoTv.setText(bean.getGoodsTitle() + "\n" + bean.getDetails() + "\n" + bean.getSpecs() + "\n¥" + bean.getPrice()
                        + "  合伙价¥" + bean.getPartnerPrice() + "\n" + bean.getNumber() + "/" + bean.getLimitNumber() + "人"
                        + (bean.getAddress() == null ? "" : "\n购买地址：" + bean.getAddress()));
                TextView join = (TextView) findViewById(R.id.hometitle_qita);
                join.setVisibility(View.VISIBLE);
                join.setText("参与");
                join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        join(bean);
                    }
                });
                membersTv.setVisibility(View.VISIBLE);
                membersTv.setText("查看合伙购");
                membersTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PartnerOrderDetailActivity.this, PartnerDetailActivity.class);
                        // The whole loaded bean travels as the extra, so PartnerBean must be
                        // Serializable or Parcelable.
                        intent.putExtra("partnerBean", bean);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Joins as the signed-in user; the list screens reload on the "joinPartnerBuy" broadcast.
     */
    private void join(PartnerBean bean) {
        // Both ids are sent as strings built by concatenation. Status 0 counts as joined; anything
        // else shows the server's message and keeps the screen open.
        new PartnerBuyContract().joinPartnerBuy(bean.getId() + "", SharedPreferencesControl.getInstance().getUserId2() + "", new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("参与成功");
                    sendBroadcast(new Intent("joinPartnerBuy"));
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
