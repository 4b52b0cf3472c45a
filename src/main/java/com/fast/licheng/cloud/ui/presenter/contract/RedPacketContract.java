/*
 * Wraps the red-packet endpoints of RedPacket_Interface: the ranking list, opening a packet by
 * key, the user's prize records and the task-finish status. Each method fetches the shared
 * Retrofit, creates the service proxy and enqueues one call, so results arrive later in the
 * caller's BaseCallBack. The nested interfaces are the shapes a screen receives once a callback
 * has pulled out the lists.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PaymentKeyResponse;
import com.fast.licheng.cloud.http.bean.RedRainRecordResponse;
import com.fast.licheng.cloud.http.bean.RedRankingResponse;
import com.fast.licheng.cloud.http.bean.TaskfinishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.RedPacket_Interface;

import java.util.List;

public class RedPacketContract {
    /**
     * Only the theory id and page number go to getRedBagDate; there is no page size parameter
     * here.
     */
    public void findRedBaglist(int theoryId, int currentPage, final BaseCallBack<BaseResponse<List<RedRankingResponse>>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit()
                .create(RedPacket_Interface.class)
                .getRedBagDate(theoryId, currentPage)
                .enqueue(callBack);
    }

    /**
     * A screen receives the ranking list already taken out of the BaseResponse.
     */
    public interface RedBaglist {
        void RedBagInterface(List<RedRankingResponse> redBaglist);
    }

    /**
     * The key string is sent to dismantling unchanged, and the response data is a
     * PaymentKeyResponse.
     */
    public void Openmantling(String key, final BaseCallBack<BaseResponse<PaymentKeyResponse>> callBack) {

        RetrofitHelper.getInsdance().getRetrofit().
                create(RedPacket_Interface.class)
                .dismantling(key)
                .enqueue(callBack);
    }


    /**
     * Takes the nested RedRecordInfo list, so a caller first unpacks it from the
     * RedRainRecordResponse that findMyPrizelist returns.
     */
    public interface Prizelist {
        void PrizeInterface(List<RedRainRecordResponse.RedRecordInfo> recordLists);
    }

    //查询用户奖品列表
    public void findMyPrizelist(long theoryId, int currentPage, int pageSize, final BaseCallBack<BaseResponse<RedRainRecordResponse>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit()
                .create(RedPacket_Interface.class)
                .getredRecordsDate(theoryId, currentPage, pageSize)
                .enqueue(callBack);
    }

    /**
     * Takes no arguments and returns a TaskfinishBean through the callback.
     */
    public void Taskfinish(final BaseCallBack<BaseResponse<TaskfinishBean>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit()
                .create(RedPacket_Interface.class)
                .getTaskfinish()
                .enqueue(callBack);
    }


}
