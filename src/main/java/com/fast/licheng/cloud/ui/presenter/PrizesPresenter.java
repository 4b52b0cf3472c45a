/*
 * Presenter for prize screens that sends winner, memorial, newest-prize and claim requests through
 * the inherited PrizesContract methods. Each of the four constructors stores one view, so an
 * instance can only report results for the method tied to that view. Responses go through base
 * handling first, then status 0 data is unwrapped and passed on; other statuses and failures reach
 * no view.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.PrizesResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.List;

import retrofit2.Call;

public class PrizesPresenter extends PrizesContract {
    private TakePrizesView takeprize;
    private PrizesNewView prizenew;
    private NewPrizesView newprize;
    private GetWinningView getwinning;

    /**
     * Only one of the four view fields is set per instance; the others stay null.
     */
    public PrizesPresenter(PrizesContract.TakePrizesView takePrizesView) {
        this.takeprize = takePrizesView;
    }

    public PrizesPresenter(PrizesContract.PrizesNewView prizesNewView) {
        this.prizenew = prizesNewView;
    }

    public PrizesPresenter(PrizesContract.NewPrizesView newPrizesView) {
        this.newprize = newPrizesView;
    }

    public PrizesPresenter(PrizesContract.GetWinningView getWinningView) {
        this.getwinning = getWinningView;
    }

    /**
     * Winner list for the given openTime and page; the response array goes to the winning view
     * unchanged.
     */
    public void getOwn(String openTime, int page, int count) {
        findOwnlist(openTime, page, count, new BaseCallBack<BaseResponse<List<PrizeWinnerBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<PrizeWinnerBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    getwinning.WinningList(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PrizeWinnerBean>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * Only the inner list of PrizesResponse reaches the view.
     */
    public void findMemorialList(int page, int count) {
        getMemorial(page, count, new BaseCallBack<BaseResponse<PrizesResponse>>() {

            @Override
            public void onSuccess(BaseResponse<PrizesResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    newprize.PrizesList(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PrizesResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Passes both the nested list from getData().getData() and the whole PrizeNewBean, so the view
     * gets items plus any other fields of the wrapper.
     */
    public void getNewList(int page, int count) {
        getNew(page, count, new BaseCallBack<BaseResponse<PrizeNewBean>>() {
            @Override
            public void onSuccess(BaseResponse<PrizeNewBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    prizenew.PrizesNewList(model.getData().getData(), model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PrizeNewBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends the claim's address, contact name, phone and postal code with the prize infoId;
     * success carries no payload.
     */
    public void TakeMyPrize(long infoId, String address, String contactsName, String contactsPhone, String postalcode) {
        TakePrizes(infoId, address, contactsName, contactsPhone, postalcode, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    takeprize.TakePrizes();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
