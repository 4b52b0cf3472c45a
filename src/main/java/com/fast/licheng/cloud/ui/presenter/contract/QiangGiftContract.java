/*
 * Wraps the gift-grab endpoints of QiangGift_Interface: the home gift info, joining a grab, the
 * user's own gift list and the winner list. Every method fetches the shared Retrofit, creates the
 * service proxy, enqueues one call and returns at once, and the caller's BaseCallBack receives the
 * typed result. No state is kept between calls.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MainQiangGiftInfo;
import com.fast.licheng.cloud.http.bean.MyGiftListInfo;
import com.fast.licheng.cloud.http.bean.QaingGiftBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.QiangGift_Interface;

import java.util.List;

import org.json.JSONObject;

/*
* 抢赠品页面
*
*
* */
public class QiangGiftContract {

    /*
    * 首页获取赠品信息
    * */
    public void getmaingift(final BaseCallBack<BaseResponse<MainQiangGiftInfo>> callBack) {

        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(QiangGift_Interface.class)
                .findGifts()
                .enqueue(callBack);

    }
    //我要抢
    public void  joingrabMedium(JSONObject jsonObject,final BaseCallBack<BaseResponse<QaingGiftBean>>callBack) {

                // The caller's JSON becomes the request body through OkhttpHelper, and the
                // response carries a QaingGiftBean describing the outcome of the grab attempt.
                RetrofitHelper.getInsdance()
                    .getRetrofit()
                    .create(QiangGift_Interface.class)
                    .grabMedium(OkhttpHelper.getRequestBody(jsonObject))
                    .enqueue(callBack);

    }

    /**
     * Paging is left to the caller through currentPage and pageSize, and the result wraps the
     * items in MyGiftListInfo.
     */
    public void  getMyList(int currentPage,int pageSize,final BaseCallBack<BaseResponse<MyGiftListInfo>>callBack) {

        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(QiangGift_Interface.class)
                .findMyList(currentPage,pageSize)
                .enqueue(callBack);

    }
    /**
     * Pages the same way as getMyList, but the data is a bare list of the MyGiftInfo type nested
     * in MyGiftListInfo.
     */
    public void  getwinner(int currentPage,int pageSize,final BaseCallBack<BaseResponse<List<MyGiftListInfo.MyGiftInfo>>>callBack) {

        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(QiangGift_Interface.class)
                .findWinList(currentPage,pageSize)
                .enqueue(callBack);

    }



}
