/*
 * Store-floor and gift calls on the StoreRoom_Interface service: express companies, tracking
 * details, the floor goods listing, and giving an item to a friend. Each method enqueues one
 * asynchronous call and hands the raw reply to the caller's callback.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;
import com.fast.licheng.cloud.http.bean.GiftExpressInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.StoreRoom_Interface;

import java.util.List;

public class ShopFloorPresenter {

    //快递公司
    public void getExpressNiaoList(String name, BaseCallBack<BaseResponse<List<String>>> back) {
        getApi().getExpressNiaoList(name).enqueue(back);
    }

    //物流详情
    public void getExpressInfo(String expressId, String brand, BaseCallBack<BaseResponse<List<GiftExpressInfo>>> back) {
        getApi().getExpressInfo(expressId, brand).enqueue(back);
    }

    //楼层商品列表
    public void getFloorlist(int findType, int sort, int discount, int price, int stock, int minPrice, int maxPrice,
                             int levelOne, int levelTwo, int levelThree, int province, int city, int district,
                             int page, int count, BaseCallBack<BaseResponse<FSGoodsListBean>> back) {
        // The arguments are passed positionally in the declared order, so adding or reordering a
        // filter means changing both lists together.
        getApi().getFloorlist(findType, sort, discount, price, stock, minPrice, maxPrice, levelOne, levelTwo, levelThree,
                province, city, district, page, count).enqueue(back);
    }

    //赠送给好友
    public void SFsendOut(long id, long userId, BaseCallBack<BaseResponse> back) {
        getApi().SFsendOut(id, userId).enqueue(back);
    }

    private StoreRoom_Interface getApi() {
        // Builds a new proxy from the shared Retrofit instance on every call.
        return RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class);
    }
}
