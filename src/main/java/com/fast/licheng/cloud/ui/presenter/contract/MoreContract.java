/*
 * Queries good-number listings and places good-number orders through More_Interface. Each public
 * method gets a proxy from the private getApi and enqueues one asynchronous call, and its result
 * goes to the callback parameter named context.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodNumberBean;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.More_Interface;

import org.json.JSONObject;

public class MoreContract {

    /**
     * Seven values go positionally to findGoodNumberList, with telNumberAsterisk the only String.
     * Keep the int arguments in the interface's order.
     */
    public void findGoodNumberList(int arrearageCity, int busiBoxType, String telNumberAsterisk,
                                   int attentionNumberT, int numberOrder, int page, int count, BaseCallBack<BaseResponse<GoodNumberBean>> context) {
        getApi().findGoodNumberList(arrearageCity, busiBoxType, telNumberAsterisk, attentionNumberT, numberOrder, page, count)
                .enqueue(context);
    }

    public void findGoodNumberListByNumber(int arrearageCity, int houseNumber, int page, int count, BaseCallBack<BaseResponse<GoodNumberBean>> context) {
        getApi().findGoodNumberListByNumber(arrearageCity, houseNumber, page, count).enqueue(context);
    }

    public void addGoodNumberOrder(JSONObject parameter, BaseCallBack<BaseResponse<OrderBean>> context) {
        getApi().addGoodNumberOrder(RetrofitHelper.getRequestBody(parameter)).enqueue(context);
    }
    /**
     * Every More_Interface call in this class passes through here, and each one gets a newly
     * created proxy.
     */
    private More_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(More_Interface.class);
    }
}
