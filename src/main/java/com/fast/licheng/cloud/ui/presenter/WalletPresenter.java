/*
 * Starts a VIP purchase. The order request inherited from WalletContract is sent with the caller's
 * body. A zero status code opens the balance payment screen for request 101, carrying the order
 * type, order number and amount. Any other status shows the server's message as a toast.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.activity.wallet.PayNoInfoActivity;
import android.app.Activity;
import android.content.Intent;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.WalletContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONObject;

public class WalletPresenter extends WalletContract {

    /**
     * 购买会员: 下单后到余额支付页 (request 101, result 1 = 支付成功)
     */
    public void shopVip(JSONObject body, final Activity activity, final int orderType, final double money) {
        getUserVipOrder(body, new BaseCallBack<BaseResponse<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBean> model) {
                super.onSuccess(model);
                // Status code 0 is the only success case, and getData() is read only in that
                // branch.
                if (model.getStatusCode() == 0) {
                    Intent intent = new Intent(activity, PayNoInfoActivity.class);
                    intent.putExtra("orderType", orderType);
                    intent.putExtra("orderNumber", model.getData().getOrderNumber());
                    // a caller that doesn't know the price passes 0: the order's own amount
                    intent.putExtra("ordermoney", money > 0 ? money : model.getData().getMoney());
                    // The payment screen's outcome comes back to the calling activity's
                    // onActivityResult under request code 101, so that activity must handle it
                    // there.
                    activity.startActivityForResult(intent, 101);
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
