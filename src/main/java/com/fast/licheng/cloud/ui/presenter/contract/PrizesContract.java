/*
 * Wraps the prize endpoints of Prizes_Interface. Each method gets the shared Retrofit from
 * RetrofitHelper, creates the service proxy, builds a call from its arguments and enqueues it. The
 * method returns at once, and the caller's BaseCallBack later receives the result or the failure.
 * No state is kept between calls, so the methods may be called in any order. The nested view
 * interfaces declare how a screen receives data that a callback has already unpacked.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AllPrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.PrizesResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Prizes_Interface;

import java.util.List;

/*
* 奖品
* */
public class PrizesContract {

    //参与奖品抽奖
    public void ParticipateIn(int issueNumberc, final BaseCallBack<BaseResponse> callBack) {

        // The issue number goes to joinprize unchanged, and the caller's callback receives an
        // untyped BaseResponse with no data payload.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .joinprize(issueNumberc)
                .enqueue(callBack);
    }

    /**
     * A no-argument notification for a screen once a prize claim has been handled.
     */
    public interface TakePrizesView {

        void TakePrizes();
    }

    //领取奖品
    public void TakePrizes(long winningid, String address, String contactsName, String contactsPhone, String postalcode, final BaseCallBack<BaseResponse> callBack) {

        // The winning id names the win record being claimed, and the four delivery fields go to
        // takePrize in the same order they arrive here.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .takePrize(winningid, address, contactsName, contactsPhone, postalcode)
                .enqueue(callBack);
    }

    /**
     * A screen receives the list already taken out of a PrizesResponse, not the whole response.
     */
    public interface NewPrizesView {
        void PrizesList(List<PrizesResponse.NewPrizesBean> newPrizesBeanList);

    }

    //期数纪念奖品
    public void getMemorial(int theoryId, int page, final BaseCallBack<BaseResponse<PrizesResponse>> callBack) {

        // The theory id and page number are forwarded as they are, so the caller tracks paging and
        // asks for the next page itself.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .findMemorial(theoryId, page)
                .enqueue(callBack);
    }

    /**
     * Gets both the extracted list and the PrizeNewBean it came from, so a screen can read other
     * fields of the response alongside the items.
     */
    public interface PrizesNewView {
        void PrizesNewList(List<PrizeNewBean.PrizeNew> newPrizesBeanList, PrizeNewBean prizeNewBean);

    }

    //期数新品
    public void getNew(int theoryId, int page, final BaseCallBack<BaseResponse<PrizeNewBean>> callBack) {

        // The paging works the same way as getMemorial, but the response body is typed as
        // PrizeNewBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .findNew(theoryId, page)
                .enqueue(callBack);
    }

    /**
     * The callback for getWinninglist delivers an AllPrizeWinnerBean, while this view takes a
     * plain list, so the caller extracts the list before passing it on.
     */
    public interface GetWinningView {
        void WinningList(List<PrizeWinnerBean> winnerListBeanList);

    }

    //查询中奖名单
    public void getWinninglist(int theoryId, int type, int currentPage, int pageSize, final BaseCallBack<BaseResponse<AllPrizeWinnerBean>> callBack) {

        // The type, current page and page size are forwarded unchanged to findWinning. Any range
        // checks on them happen on the server, not here.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .findWinning(theoryId, type, currentPage, pageSize)
                .enqueue(callBack);
    }

    //查询用户中奖列表
    public void findOwnlist(String key, int currentPage, int pageSize, final BaseCallBack<BaseResponse<List<PrizeWinnerBean>>> callBack) {

        // The key string is sent as the user's identifier, and the response data is a bare list of
        // PrizeWinnerBean with no paging wrapper.
        RetrofitHelper.getInsdance().getRetrofit().create(Prizes_Interface.class)
                .findOwn(key, currentPage, pageSize)
                .enqueue(callBack);
    }
}
