/*
 * Wraps the wallet, payment, bank-card, password, red-packet, VIP, reward, transfer and cash-out
 * endpoints of Wallet_Interface behind callback-style methods. Each method either forwards its
 * arguments or converts a JSONObject with RetrofitHelper.getRequestBody, then enqueues the
 * Retrofit call so the outcome arrives asynchronously in the given BaseCallBack. Several public
 * names differ from the service methods they call: getHameReslut calls getGameResult, pay calls
 * walletPay, and getBankCardState calls bankCardAddState. When tracing a request, search by the
 * service name. No state is shared, because every call gets its service from getApi.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BillDetailBean;
import com.fast.licheng.cloud.http.bean.GameBean;
import com.fast.licheng.cloud.http.bean.HomePointBean;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.bean.RechargeBean;
import com.fast.licheng.cloud.http.bean.RedPacketBean;
import com.fast.licheng.cloud.http.bean.RedPacketHis;
import com.fast.licheng.cloud.http.bean.RedPacketOrderBean;
import com.fast.licheng.cloud.http.bean.RedpacketDetailBean;
import com.fast.licheng.cloud.http.bean.RewardMoneyListBean;
import com.fast.licheng.cloud.http.bean.ShareBean;
import com.fast.licheng.cloud.http.bean.ShareReadPacketBean;
import com.fast.licheng.cloud.http.bean.SignBean;
import com.fast.licheng.cloud.http.bean.TotalRewardBean;
import com.fast.licheng.cloud.http.bean.TransferBean;
import com.fast.licheng.cloud.http.bean.VipBean;
import com.fast.licheng.cloud.http.bean.WalletBean;
import com.fast.licheng.cloud.http.bean.WalletSettingBean;
import com.fast.licheng.cloud.http.bean.WithdrawalListBean;
import com.fast.licheng.cloud.http.bean.paymentKey;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Wallet_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * Has no fields, and no method returns a value; results come only through the callbacks.
 */
public class WalletContract {
    /**
     * 获取 部分首页数据
     */
    public void getHomePointInfo(String userId, String cnysId, BaseCallBack<BaseResponse<HomePointBean>> callBack) {
        getApi().getHomePointInfo(userId, cnysId).enqueue(callBack);
    }

    /**
     * 小游戏
     *
     * @param jo
     * @param callBack
     */
    public void getHameReslut(JSONObject jo, BaseCallBack<BaseResponse<GameBean>> callBack) {
        getApi().getGameResult(RetrofitHelper.getRequestBody(jo)).enqueue(callBack);
    }

    /**
     * 钱包枢要信息
     *
     * @param userID
     * @param callBack
     */
    public void getWalletInfo(String userID, BaseCallBack<BaseResponse<WalletBean>> callBack) {
        getApi().getWalletInfo(userID).enqueue(callBack);
    }

    /**
     * 钱包明细
     */
    public void getWallerBill(String userID, int tradeType, int currencyType, String qTime, String zTime
            , int currPage, int pageSize, BaseCallBack<BaseResponse<BillDetailBean>> callBack) {
        // Forwards to getWalletDetail. qTime and zTime are passed as strings with no parsing or
        // ordering check here, and currPage and pageSize go through unchanged.
        getApi().getWalletDetail(userID, tradeType, currencyType, qTime, zTime, currPage, pageSize).enqueue(callBack);
    }

    /**
     * 获取支付key
     *
     * @param callBack
     */
    public void getPaymentKey(BaseCallBack<BaseResponse<paymentKey>> callBack) {
        // Takes no arguments. The reply is typed as paymentKey, the same result type that
        // checkBankCard uses.
        getApi().getPaymentKey().enqueue(callBack);
    }

    /**
     * 支付
     */
    public void pay(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().walletPay(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 银行卡的添加 进度
     */
    public void getBankCardState(String userID, BaseCallBack<BaseResponse<WalletSettingBean>> callBack) {
        getApi().bankCardAddState(userID).enqueue(callBack);
    }

    /**
     * 添加银行卡
     */
    public void addbankCard(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        getApi().addBankCard(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 验证银行卡
     *
     * @param j
     * @param callBack
     */
    public void checkBankCard(JSONObject j, BaseCallBack<BaseResponse<paymentKey>> callBack) {
        getApi().checkBankCard(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 设置支付密码
     *
     * @param param
     */
    public void setPayPassWord(JSONObject param, BaseCallBack<BaseResponse> callBack) {
        // Calls setPassWrod, and updatePayPassWord below calls updatePassWrod. In both, the
        // password fields travel inside the JSON body the caller builds.
        getApi().setPassWrod(RetrofitHelper.getRequestBody(param)).enqueue(callBack);
    }

    /**
     * 修改支付密码
     *
     * @param param
     */
    public void updatePayPassWord(JSONObject param, BaseCallBack<BaseResponse> callBack) {
        getApi().updatePassWrod(RetrofitHelper.getRequestBody(param)).enqueue(callBack);
    }

    /**
     * 检查旧密码
     *
     * @param oldpwd
     */
    public void checkOldPassWord(String oldpwd, BaseCallBack<BaseResponse> callBack) {
        // oldpwd goes to checkOldPsw as a plain argument, not inside a JSON body like the other
        // password requests.
        getApi().checkOldPsw(oldpwd).enqueue(callBack);
    }

    /**
     * 重置支付密码
     *
     * @param param
     */
    public void resetPassWord(JSONObject param, BaseCallBack<BaseResponse> callBack) {
        getApi().resetPassword(RetrofitHelper.getRequestBody(param)).enqueue(callBack);
    }

    /**
     * 结算
     *
     * @param userID
     * @param type     结算类型【0储能钱包，1社区钱包】
     * @param moneyTyp 结算金额
     */
    public void exChangeMothod(String userID, int type, String moneyTyp, BaseCallBack<BaseResponse<OrderBean>> callBack) {
        // moneyTyp is a string and type an int, and neither is checked before the call, so any
        // value reaches the server. The reply is parsed as an OrderBean.
        getApi().walletExchange(userID, type, moneyTyp).enqueue(callBack);
    }

    public void findRechaegeInfo(String userid, int cointype, int status, String rNo, BaseCallBack<BaseResponse<RechargeBean>> callBack) {
        // cointype, status and rNo are forwarded unchanged to findRechaegeInfo, and the reply is
        // typed as RechargeBean.
        getApi().findRechaegeInfo(userid, cointype, status, rNo).enqueue(callBack);
    }

    /**
     * 红包数据 包含下单
     *
     * @param j
     * @param callBack
     */
    public void getReadPacketOrder(JSONObject j, BaseCallBack<BaseResponse<RedPacketOrderBean>> callBack) {
        // Sends the caller's JSON to getRedPactOrder and parses the reply as RedPacketOrderBean.
        getApi().getRedPactOrder(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    public void getReadPacketInfo(String redpacketId, BaseCallBack<BaseResponse<RedPacketBean>> callBack) {
        // Looks up a red packet by its id alone through getRedPactInfo.
        getApi().getRedPactInfo(redpacketId).enqueue(callBack);
    }


    public void getUserVipState(String id, BaseCallBack<BaseResponse<VipBean>> callBack) {
        getApi().getVipState(id).enqueue(callBack);
    }

    /**
     * Posts a JSON body to getVipOrder and receives an OrderBean, the same result type as
     * exChangeMothod, addTransferAccountsInfo and cashOut.
     */
    public void getUserVipOrder(JSONObject j, BaseCallBack<BaseResponse<OrderBean>> callBack) {
        getApi().getVipOrder(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 红包明细
     */
    public void getRedPacketHistory(String id, int sendType, String time, int page, int pageSize, BaseCallBack<BaseResponse<RedpacketDetailBean>> callBack) {
        // Calls getRedpacketHistory with time as a string and sendType as an int; neither is
        // checked here.
        getApi().getRedpacketHistory(id, sendType, time, page, pageSize).enqueue(callBack);
    }

    /**
     * 当天红包信息
     */
    public void findRedPacketsCensusInfo(String id, BaseCallBack<BaseResponse<RedPacketHis>> callBack) {
        getApi().findRedPacketsCensusInfo(id).enqueue(callBack);
    }

    /**
     * 发送云币
     *
     * @param j
     * @param callBack
     */
    public void sendRedPacketMsg(JSONObject j, BaseCallBack<BaseResponse> callBack) {
        // Calls sendRedMsg with the caller's JSON. The untyped BaseResponse means no payload is
        // parsed from the reply.
        getApi().sendRedMsg(RetrofitHelper.getRequestBody(j)).enqueue(callBack);
    }

    /**
     * 获取红包链接相关信息
     *
     * @param muid
     * @param redId
     * @param callBack
     */
    public void getShareRedPacket(String muid, String redId, BaseCallBack<BaseResponse<ShareBean>> callBack) {
        // muid is passed before redId, in the order getShareRedPackt takes them.
        getApi().getShareRedPackt(muid, redId).enqueue(callBack);
    }

    /**
     * 领取红包列表
     *
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void findShareList(int page, int pageSize, BaseCallBack<BaseResponse<List<ShareReadPacketBean>>> callBack) {
        getApi().findShareList(page, pageSize).enqueue(callBack);
    }


    /**
     * Rebuilds the service for every request: the chain gets the Retrofit object from
     * RetrofitHelper and creates a Wallet_Interface from it.
     */
    private Wallet_Interface getApi() {
        return RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Wallet_Interface.class);
    }

    /**
     * 获取奖励总数
     *
     * @param userId
     * @param callBack
     */
    public void getRewardMoney(long userId, BaseCallBack<BaseResponse<TotalRewardBean>> callBack) {
        // userId is a long here, unlike the String ids taken by most other methods, so callers
        // holding a string id must convert it first.
        getApi().getTotalReward(userId).enqueue(callBack);
    }

    /**
     * 获取收益明细
     *
     * @param userId
     * @param rewardType
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void getRewardList(long userId, int rewardType, int page, int pageSize, BaseCallBack<BaseResponse<RewardMoneyListBean>> callBack) {
        // Also takes userId as a long. rewardType, page and pageSize are forwarded unchanged to
        // findRewardList.
        getApi().findRewardList(userId, rewardType, page, pageSize).enqueue(callBack);
    }

    /**
     * 从储能钱包 转积分到 义诊钱包
     *
     * @param j
     * @param back
     */
    public void sendMoneyToPurse(JSONObject j, BaseCallBack<BaseResponse> back) {
        // Calls MoneyToPurse with the caller's JSON body and expects no typed payload back.
        getApi().MoneyToPurse(RetrofitHelper.getRequestBody(j)).enqueue(back);
    }

    /**
     * 转账
     *
     * @param j
     * @param back
     */
    public void addTransferAccountsInfo(JSONObject j, BaseCallBack<BaseResponse<OrderBean>> back) {
        getApi().addTransferAccountsInfo(RetrofitHelper.getRequestBody(j)).enqueue(back);
    }

    /**
     * 查询转账订单
     *
     * @param orderNo
     * @param back
     */
    public void findTransferAccountsInfo(String orderNo, BaseCallBack<BaseResponse<TransferBean>> back) {
        // Both this method and transferAccountsRefund identify a transfer only by its orderNo
        // string.
        getApi().findTransferAccountsInfo(orderNo).enqueue(back);
    }

    /**
     * 点击退款
     *
     * @param orderNo
     * @param back
     */
    public void transferAccountsRefund(String orderNo, BaseCallBack<BaseResponse> back) {
        getApi().transferAccountsRefund(orderNo).enqueue(back);
    }

    /**
     * 提现接口
     *
     * @param j
     * @param back
     */
    public void cashOut(JSONObject j, BaseCallBack<BaseResponse<OrderBean>> back) {
        // Sends the caller's JSON to cashOut and parses the reply as an OrderBean.
        getApi().cashOut(RetrofitHelper.getRequestBody(j)).enqueue(back);
    }

    /**
     * 获取提现是要的登录密钥
     *
     * @param back
     */
    public void getAliLoginSign(BaseCallBack<BaseResponse<SignBean>> back) {
        // Sends no arguments; the reply is parsed as a SignBean.
        getApi().getAliLoginSign().enqueue(back);
    }

    public void findCashOutList(int time, String keyword, int page, int pageSize
            , BaseCallBack<BaseResponse<WithdrawalListBean>> back) {
        // time is an int here, whereas getWallerBill takes its times as strings. keyword and the
        // paging values are forwarded unchanged.
        getApi().findCashOutList(time, keyword, page, pageSize).enqueue(back);
    }

    public void changePurseCaseOutStatus(int isOpen, BaseCallBack<BaseResponse> back) {
        // isOpen is sent as an int with no check limiting it to particular values.
        getApi().changePurseCaseOutStatus(isOpen).enqueue(back);
    }
}
