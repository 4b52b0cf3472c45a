/*
 * Sends partner-buy requests through the PartnerBuy_Interface Retrofit service, which getApi
 * creates on every call. The list, get, add and join methods each enqueue one call with the
 * caller's BaseCallBack and return before any result arrives.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.PartnerBuy_Interface;

import org.json.JSONObject;

public class PartnerBuyContract {
    private PartnerBuy_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(PartnerBuy_Interface.class);
    }

    public void changePartnerBuy() {
    }

    public void findPartnerBuyList(int sort, int page, int count, BaseCallBack<BaseResponse<BaseListBean<PartnerBean>>> back) {
        getApi().findPartnerBuyList(sort, page, count).enqueue(back);
    }

    public void getPartnerBuy(String id, BaseCallBack<BaseResponse<PartnerBean>> back) {
        getApi().getPartnerBuy(id).enqueue(back);
    }

    public void addPartnerBuy(JSONObject p, BaseCallBack<BaseResponse<OrderBackBean>> back) {
        // The body is built with RetrofitHelper.getRequestBody, not OkhttpHelper.
        getApi().addPartnerBuy(RetrofitHelper.getRequestBody(p)).enqueue(back);
    }

    public void joinPartnerBuy(String pid, String no, BaseCallBack<BaseResponse> back) {
        // The arguments go to joinPartnerBuy as (no, pid), the reverse of this method's own
        // parameter order.
        getApi().joinPartnerBuy(no, pid).enqueue(back);
    }
}
