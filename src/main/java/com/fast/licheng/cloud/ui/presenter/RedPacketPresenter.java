/*
 * Presenter for red-packet screens that requests a user's prize records and a ranking list via
 * inherited RedPacketContract methods. Each constructor stores one of two views, and only status 0
 * responses, after base handling, are handed to that view.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RedRainRecordResponse;
import com.fast.licheng.cloud.http.bean.RedRankingResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;

import java.util.List;

import retrofit2.Call;

public class RedPacketPresenter extends RedPacketContract {

    /**
     * Only the field matching the constructor argument is set; the other remains null.
     */
    private Prizelist prizebean;
    private RedBaglist redbagbean;

    public RedPacketPresenter(Prizelist prizelist) {
        this.prizebean = prizelist;
    }

    public RedPacketPresenter(RedBaglist redBaglist) {
        this.redbagbean = redBaglist;
    }


    /**
     * Paged records for one user; only the inner list of RedRainRecordResponse is passed to the
     * view.
     */
    public void getMyPrizelist(long userId, int page, int count) {
        findMyPrizelist(userId, page, count, new BaseCallBack<BaseResponse<RedRainRecordResponse>>() {
            @Override
            public void onSuccess(BaseResponse<RedRainRecordResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    prizebean.PrizeInterface(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RedRainRecordResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Ranking needs no user id; the response array goes to the view unchanged.
     */
    public void getRedbaglist(int page, int count) {
        findRedBaglist(page, count, new BaseCallBack<BaseResponse<List<RedRankingResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RedRankingResponse>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    redbagbean.RedBagInterface(model.getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<RedRankingResponse>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
