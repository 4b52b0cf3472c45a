/*
 * Declares, as a Retrofit service interface, the wallet-side HTTP calls for payment signatures and
 * keys, pay-password checks and changes, recharge, withdrawal, transfer, red packet, reward, game
 * and VIP requests. Routes sit under four relative prefixes (paymentServer-api, activity-api,
 * otherServer-api and login-api), all resolved against the single base URL of the Retrofit
 * instance that creates the interface. Lookups put their arguments into URL path segments. Many
 * create and update operations send a caller-built okhttp RequestBody with POST or PUT, though
 * some, such as walletExchange and transferAccountsRefund, are GETs with their inputs in the path.
 * Nothing is sent until the returned Call is executed or enqueued, and each reply is read into
 * BaseResponse with the payload type its signature names.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseListBean;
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
import com.fast.licheng.cloud.http.bean.RewardInfo;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Several parameters fill placeholders of another name: currencyType goes into {orderInfo} in
 * findRechaegeInfo and into {findType} in findCashOutList, and getHomePointInfo's userId goes into
 * {otherId}. Amounts are Strings placed into the path as given, so findRechaegeInfo("1", 2, 1,
 * "100.00") builds paymentServer-api/rechargeDataSign/1/2/1/100.00. findCashOutList is overloaded:
 * the three-argument form has no user segment, and the four-argument form inserts userId after
 * {findType}. The reward methods take userId as a long, which Retrofit writes out with toString.
 */
public interface Wallet_Interface {

    /**
     * 获取支付宝登录的签名与app_id
     */
    @GET("paymentServer-api/getAliLoginSign")
    public Call<BaseResponse<SignBean>> getAliLoginSign();

    /**
     * 检查是否设置了支付密码
     */
    @GET("paymentServer-api/findPayPasswordInfo/{userId}")
    public Call<BaseResponse<WalletSettingBean>> bankCardAddState(@Path("userId") String userId);

    /**
     * 获取钱包的广告信息
     */
    @GET("paymentServer-api/findPurseInfo/{userId}")
    public Call<BaseResponse<WalletBean>> getWalletInfo(@Path("userId") String userId);

    /**
     * 查询充值时金额与获取的钻石数
     * 金额保留两位小数点
     * @param currencyType 货币类型 1 余额 2积分 3钻石
     * @param platformType 平台 1 微信 2 支付宝
     * @param payType 支付类型 1 app 2 线下扫码
     * @param sum 充值金额
     */
    @GET("paymentServer-api/rechargeDataSign/{orderInfo}/{platformType}/{payType}/{sum}")
    public Call<BaseResponse<RechargeBean>> findRechaegeInfo(@Path("orderInfo") String currencyType,
                                                             @Path("platformType") int platformType,
                                                             @Path("payType") int payType,
                                                             @Path("sum") String sum);

    /**
     * 查询明细
     * @param tradeType 1 支出 2 收入
     * @param currencyType 1 余额 2 钻石 3 积分
     */
    @GET("paymentServer-api/findPurseLogInfo/{userId}/{tradeType}/{currencyType}/{beginTime}/{endTime}/{page}/{count}")
    public Call<BaseResponse<BillDetailBean>> getWalletDetail(@Path("userId") String userId,
                                                              @Path("tradeType") int tradeType,
                                                              @Path("currencyType") int currencyType,
                                                              @Path("beginTime") String beginTime,
                                                              @Path("endTime") String endTime,
                                                              @Path("page") int page,
                                                              @Path("count") int count);

    /**
     * 兑换商品
     */
    @GET("paymentServer-api/exChange/{userId}/{exChangeType}/{money}")
    public Call<BaseResponse<OrderBean>> walletExchange(@Path("userId") String userId,
                                          @Path("exChangeType") int exChangeType,
                                          @Path("money") String money);

    /**
     * 检查收款账户是否填写
     * 有的话拿到签名
     */
    @PUT("paymentServer-api/checkUserBankCardInfo")
    public Call<BaseResponse<paymentKey>> checkBankCard(@Body RequestBody requestBody);

    /**
     * Returns the same paymentKey payload type as checkBankCard, but through a bare GET with no
     * user segment and no body, so the request is identical on every call.
     */
    @GET("paymentServer-api/getPaymentKey")
    public Call<BaseResponse<paymentKey>> getPaymentKey();




    /**
     * 提现记录(0余额、1钻石、2积分)
     * @param currencyType 货币类型 1 余额 2积分 3钻石
     */
    @GET("paymentServer-api/findCashOutList/{findType}/{page}/{count}")
    public Call<BaseResponse<WithdrawalListBean>> findCashOutList(@Path("findType") int currencyType,
                                                                  @Path("page") int page,
                                                                  @Path("count") int count);

    /**
     * 提现记录(0余额、1钻石、2积分)
     * @param currencyType 货币类型 1 余额 2积分 3钻石
     */
    @GET("paymentServer-api/findCashOutList/{findType}/{userId}/{page}/{count}")
    public Call<BaseResponse<WithdrawalListBean>> findCashOutList(@Path("findType") int currencyType,
                                                                  @Path("userId") String userId,
                                                                  @Path("page") int page,
                                                                  @Path("count") int count);

    /**
     * 录入账户与密码
     */
    @POST("paymentServer-api/addUserBankCardInfo")
    public Call<BaseResponse> addBankCard(@Body RequestBody request);

    /**
     * 查询转账单
     */
    @GET("paymentServer-api/findTransferAccountsInfo/{id}")
    public Call<BaseResponse<TransferBean>> findTransferAccountsInfo(@Path("id") String no);

    /**
     * 转账
     */
    @POST("paymentServer-api/addTransferAccountsInfo")
    public Call<BaseResponse<OrderBean>> addTransferAccountsInfo(@Body RequestBody requestBody);

    /**
     * 转账退款
     */
    @GET("paymentServer-api/transferAccountsRefund/{id}")
    public Call<BaseResponse> transferAccountsRefund(@Path("id") String no);


    /**
     * 提现
     */
    @POST("paymentServer-api/cashOut")
    public Call<BaseResponse<OrderBean>> cashOut(@Body RequestBody requestBody);

    /**
     * 设置支付密码
     */
    @POST("paymentServer-api/addPursePayPassword")
    public Call<BaseResponse> setPassWrod(@Body RequestBody requestBody);

    /**
     * 修改支付密码
     */
    @PUT("paymentServer-api/updatePursePayPassword")
    public Call<BaseResponse> updatePassWrod(@Body RequestBody requestBody);

    /**
     * 验证支付密码是否正确
     */
    @GET("paymentServer-api/checkPayPassword/{oldPayPassword}")
    public Call<BaseResponse> checkOldPsw(@Path("oldPayPassword") String pwd);

    /**
     * 支付
     */
    @PUT("paymentServer-api/pay")
    public Call<BaseResponse> walletPay(@Body RequestBody requestBody);

    /**
     * 忘记密码
     */
    @PUT("paymentServer-api/resetPayPwd")
    public Call<BaseResponse> resetPassword(@Body RequestBody requestBody);

    /**
     * 更新是否允许提现状态
     */
    @GET("paymentServer-api/changePurseCaseOutStatus/{type}")
    public Call<BaseResponse> changePurseCaseOutStatus(@Path("type") int state);

    /**
     * 用户进入主页
     * @param myId 自己的id
     * @param userId 被调用的人的id
     */
    @GET("paymentServer-api/findHomePointInfo/{myId}/{otherId}")
    public Call<BaseResponse<HomePointBean>> getHomePointInfo(@Path("myId") String myId,
                                                              @Path("otherId") String userId);

    /**
     * 查询自己的领取与发送红包个数与金额
     */
    @GET("paymentServer-api/findRedPacketsCensusInfo/{userId}")
    public Call<BaseResponse<RedPacketHis>> findRedPacketsCensusInfo(@Path("userId") String userId);

    /**
     * 查询红包历史
     */
    @GET("paymentServer-api/findRedPacketsList/{userId}/{findType}/{time}/{page}/{count}")
    public Call<BaseResponse<RedpacketDetailBean>> getRedpacketHistory(@Path("userId") String userId,
                                                                      @Path("findType") int type,
                                                                      @Path("time") String time,
                                                                      @Path("page") int page,
                                                                      @Path("count") int count);

    /**
     * 添加红包
     */
    @POST("paymentServer-api/addRedPacketsInfo")
    public Call<BaseResponse<RedPacketOrderBean>> getRedPactOrder(@Body RequestBody requestBody);

    /**
     * 支付成功后，重新发送消息
     */
    @PUT("paymentServer-api/receiveMessage")
    public Call<BaseResponse> sendRedMsg(@Body RequestBody requestBody);


    /**
     * 获取红包信息
     */
    @GET("paymentServer-api/findRedPacketsInfo/{id}")
    public Call<BaseResponse<RedPacketBean>> getRedPactInfo(@Path("id") String id);


    /**
     * 领取分享红包
     */
    @GET("activity-api/receive/{paymentKey}/{shareCode}")
    public Call<BaseResponse<ShareBean>> getShareRedPackt(@Path("paymentKey") String paymentKey,
                                                          @Path("shareCode") String packetNumber);

    /**
     * 查询累计奖励
     */
    @GET("otherServer-api/findTotalRewardMoney/{userId}")
    public  Call<BaseResponse<TotalRewardBean>> getTotalReward(@Path("userId") long userId);

    /**
     * 查看奖励明细
     */
    @GET("otherServer-api/findTotalRewardMoneyList/{userId}/{page}/{count}")
    public  Call<BaseResponse<BaseListBean<RewardInfo>>> findTotalRewardMoneyList(@Path("userId") long userId,
                                                                                  @Path("page") int page,
                                                                                  @Path("count") int count);

    /**
     * 游戏
     */
    @POST("otherServer-api/addInteractiveGameLog")
    public Call<BaseResponse<GameBean>> getGameResult(@Body RequestBody requestBody);

    /**
     * 查询分享红包列表
     */
    @GET("activity-api/findShareLis/{page}/{count}")
    public  Call<BaseResponse<List<ShareReadPacketBean>>> findShareList(@Path("page") int page,
                                                                        @Path("count") int count);

    /**
     * 查询VIP信息
     */
    @GET("login-api/findUserMembershipInfo/{userId}")
    public  Call<BaseResponse<VipBean>> getVipState(@Path("userId") String userId);

    /**
     * 获取vip支付订单
     */
    @POST("login-api/addMemberOrder")
    public  Call<BaseResponse<OrderBean>> getVipOrder(@Body RequestBody requestBody);


    /**
     * 查询打赏记录
     * @param type 0打赏；1接受打赏
     */
    @GET("otherServer-api/findRewardLogList/{userId}/{rewardType}/{page}/{count}")
    public  Call<BaseResponse<RewardMoneyListBean>> findRewardList(@Path("userId") long userId,
                                                                   @Path("rewardType") int type,
                                                                   @Path("page") int page,
                                                                   @Path("count") int count);

    /**
     * 资金交换
     */
    @POST("otherServer-api/rewardMoneyToPurse")
    public  Call<BaseResponse> MoneyToPurse(@Body RequestBody requestBody);





}
