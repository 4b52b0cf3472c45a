/*
 * Turns an amount and a message into a red packet order and sends the user to pay it. A click
 * reads the amount and builds a JSON body with the sender, the friend, the amount and the text,
 * then asks WalletContract for an order. A successful reply stores its orderNumber and opens
 * PayNoInfoActivity with request code 1. When that screen reports result 1, this one returns
 * RESULT_OK with the stored orderNumber and closes. Any other outcome leaves the user here.
 */
package com.fast.licheng.cloud.ui.activity.wallet.redPacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.RedPacketOrderBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.PayNoInfoActivity;
import com.fast.licheng.cloud.ui.presenter.contract.WalletContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts money into a red packet for a friend (extra FRIEND_BEAN). The server's order is paid from
 * the balance; once paid the screen returns RESULT_OK with the packet's "orderNumber".
 */
public class RedPacketSetActivity extends BaseActivity implements View.OnClickListener {
    private FriendBean friend;
    private EditText moneyEt;
    private EditText contentEt;
    /**
     * Set only when an order is created and read in onActivityResult after payment, so it must
     * survive the trip to the pay screen.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_set);
        friend = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        ((TextView) findViewById(R.id.hometitle_name)).setText("发红包");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.redp_send_btn).setOnClickListener(this);
        moneyEt = findViewById(R.id.redp_money_et);
        contentEt = findViewById(R.id.redp_content_et);
    }

    @Override
    public void onClick(View v) {
        // Any other click is treated as send, since only the back and send views carry this
        // listener.
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        final double money;
        try {
            // Empty or non-numeric input throws, and the click stops here with a toast and no
            // request.
            money = Double.parseDouble(moneyEt.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showToast("请输入金额");
            return;
        }
        // An empty message falls back to the default blessing text.
        final String content = contentEt.getText().length() == 0 ? "恭喜发财，大吉大利" : contentEt.getText().toString();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            // friend must have come from the FRIEND_BEAN extra before any send, since its id is
            // read here.
            object.put("friendId", friend.getFriendId());
            object.put("money", money);
            object.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new WalletContract().getReadPacketOrder(object, new BaseCallBack<BaseResponse<RedPacketOrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<RedPacketOrderBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    orderNumber = model.getData().getOrderNumber();
                    Intent intent = new Intent(RedPacketSetActivity.this, PayNoInfoActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    intent.putExtra("ordermoney", money);
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the pay screen counts as paid; any other code keeps this screen
        // open for another try.
        if (requestCode == 1 && resultCode == 1) {
            setResult(RESULT_OK, new Intent().putExtra("orderNumber", orderNumber));
            finish();
        }
    }
}
