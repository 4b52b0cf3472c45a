/*
 * Requests one page of total reward balances through the Retrofit Wallet_Interface with a fixed
 * page size of 20. The callback is handed straight to enqueue, so the call runs asynchronously.
 */
package com.fast.licheng.cloud.ui.activity.wallet.reward;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RewardInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Wallet_Interface;

public class RewardViewModel {
    public void findTotalRewardMoneyList(long otherUserId, int page, BaseCallBack<BaseResponse<BaseListBean<RewardInfo>>> response) {
        getApi().findTotalRewardMoneyList(otherUserId, page, 20).enqueue(response);
    }

    private Wallet_Interface getApi() {
        // Each call builds a new service proxy from the shared Retrofit instance.
        return RetrofitHelper.getInsdance().getRetrofit().create(Wallet_Interface.class);
    }
}
