package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.PartnerBuyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起合伙购: goods, prices and the number of partners.
 */
public class InitiatePartnerActivity extends BaseActivity implements View.OnClickListener {
    private EditText[] inputs;
    private static final String[] KEYS = {"goodsTitle", "details", "specs", "price", "partnerPrice", "limitNumber"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_partner);
        ((TextView) findViewById(R.id.hometitle_name)).setText("发起合伙购");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView commit = (TextView) findViewById(R.id.hometitle_qita);
        commit.setVisibility(View.VISIBLE);
        commit.setText("发起");
        commit.setOnClickListener(this);
        inputs = new EditText[]{findViewById(R.id.et_goods_title), findViewById(R.id.et_details), findViewById(R.id.et_specs),
                findViewById(R.id.et_price), findViewById(R.id.et_partner_price), findViewById(R.id.et_limit_number)};
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            for (int i = 0; i < KEYS.length; i++) {
                String s = inputs[i].getText().toString().trim();
                if (s.length() == 0) {
                    ToastUtil.showToast("请填写完整");
                    return;
                }
                object.put(KEYS[i], s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PartnerBuyContract().addPartnerBuy(object, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("发起成功");
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
