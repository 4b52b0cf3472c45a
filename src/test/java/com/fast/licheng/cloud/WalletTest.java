/*
 * Exercises the wallet and payment flows under Robolectric, against a stub server seeded from a
 * temporary JSON file that holds users 7 and 8 plus any extra collections a test supplies. main
 * writes that seed, launches the app and logs user 7 in; start also dismisses the first-run tip
 * and red packet, and wallet goes on to open the wallet from the more tab. The steps helper runs
 * scripted actions and returns their text reports, which tests search for toasts, field values and
 * server: lines, and the store is then read through user and rows to confirm balances, orders and
 * bills. Chat tests first save an incoming message so a conversation with user 8 exists.
 */
package com.fast.licheng.cloud;

import android.content.Intent;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet: balance, recharge, paying from the balance, bank card and pay password, bill, withdrawal, rewards, red packets. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /** 张三 (沪10001, password abc123) and his neighbour 李四; USER7 takes more fields of 张三. */
    private static final String DATA = "{\"users\": ["
            + "{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"phone\": \"13800000001\", \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"name\": \"张三\", \"im_password\": \"x\"USER7},"
            + "{\"id\": 8, \"myId\": \"8\", \"proType\": 2, \"houseNumber\": \"10002\", \"name\": \"李四\", \"im_password\": \"y\"}]MORE}";
    /**
     * Extra fields for user 7 holding a stored pay password; tests that include it type 111111 at
     * the pay screen and pass, while 123456 is rejected.
     */
    private static final String PAY_111111 = ", \"payPassword\": \"96244031016f096de0d8ceff486d16f7\"";
    /**
     * An ID number the card form accepts; the same number ending in 4 is refused with the
     * check-digit toast in the card test.
     */
    private static final String ID_NUMBER = "110101199003071233";

    private Steps steps;

    /**
     * Runs after each test so one test's app session and server data never reach the next.
     */
    @After
    public void close() {
        steps.close();
    }

    /** Starts with more fields of 张三 and more collections, logs him in and opens the wallet from the more tab. */
    private String wallet(String user7, String more) throws Exception {
        start(user7, more);
        steps("tap:tv_tab_more");
        // The grid position comes from the label's place in R.array.apply_names, so reordering the
        // array keeps the test working; a missing label would give -1.
        return steps("item:apply_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.apply_names)).indexOf("钱包"));
    }

    /** Logs 张三 in to the main screen and closes the new user's tip and red packet. */
    private void start(String user7, String more) throws Exception {
        main(user7, more);
        // Kept apart from main so the red-packet test can stop on the main screen and open the new
        // user's packet through iv_redp instead of closing it.
        steps("click:知道了", "tap:redp_canel");
    }

    private void main(String user7, String more) throws Exception {
        Path p = Files.createTempFile("data", ".json");
        // USER7 is spliced into user 7's object and MORE right after the users array, so each must
        // be empty or begin with a comma; MORE adds whole top-level collections such as
        // "bankCards", "orders" or "bills".
        Files.write(p, DATA.replace("USER7", user7).replace("MORE", more).getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // Records today's date for user 7 under the children-tip setting before any step runs, so
        // the main screen finds it already set.
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        for (String step : new String[]{"tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn",
                "tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=2",
                "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2"}) {
            // Each login step goes through steps one at a time, so taps here also get the extra
            // wait.
            steps(step);
        }
    }

    /** Runs the steps; their reports, one after the other. A tap is given a little more time, for a busy machine's late answers. */
    private String steps(String... list) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String step : list) {
            out.append(steps.run(step));
            // Only tap:, click: and item: steps get the extra 100 ms wait, and the wait's own
            // report is appended so late server lines land in the same string.
            if (step.matches("(tap|click|item):.*")) {
                out.append(steps.run("wait:100"));
            }
        }
        return out.toString();
    }

    private String top() {
        // Gives the foreground activity's simple class name, or null when Steps reports none.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private JsonObject user(String id) {
        // Looks up a user row by its myId string, "7" or "8" in these tests.
        return steps.server.store.first("users", Store.eq("myId", id));
    }

    private List<JsonObject> rows(String name, String key, String value) {
        // All rows of one collection whose field equals the value; the tests read get(0) as the
        // first match.
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void theWalletShowsTheBalanceAndOpensItsEntries() throws Exception {
        String shown = wallet(", \"spareMoney\": 12.5", "");
        assertEquals("WalletActivity", top());
        // The seeded 12.5 is shown with two decimals, as 12.50元.
        assertTrue(shown, shown.contains("money_tv=12.50元"));
        assertTrue(shown, shown.contains("server: GET paymentServer-api/findPurseInfo/7 0"));
        steps("tap:wallet_bank_card");
        assertEquals("BankCardListActivity", top());
        steps("back");
        steps("tap:wallet_setting");
        assertEquals("WalletSettingActivity", top());
    }

    @Test
    public void aRechargeOrderGoesToTheServerAndTheBillingStandInsLeaveItUnpaid() throws Exception {
        wallet("", "");
        steps("tap:wallet_recharge", "tap:tv_02", "tap:recharger_next_btn");
        assertEquals("AffirmDealActivity", top());
        String paid = steps("tap:recharger_ok_btn", "wait:500");
        // The recharge of 50 is signed with null in the order place, since no order exists yet; no
        // payment result arrives by itself, so the screen stays on AffirmDealActivity.
        assertTrue(paid, paid.contains("server: GET paymentServer-api/rechargeDataSign/null/5/1/50 0"));
        assertEquals("AffirmDealActivity", top());
        // The payment result is broadcast by hand with errCode -2; the screen answers with the
        // failure toast, and the recharge row keeps sum 50.0 and status 0.
        steps.app.sendBroadcast(new Intent("PAY_RESULT").putExtra("errCode", -2));
        String cancelled = steps("wait:100");
        assertTrue(cancelled, cancelled.contains("toast: 支付失败"));
        assertEquals("AffirmDealActivity", top());
        JsonObject order = steps.server.store.first("recharges", Store.eq("userId", "7"));
        assertEquals(50.0, order.get("sum").getAsDouble(), 0);
        assertEquals(0, order.get("status").getAsInt());
        // Going back and picking recharger_item3 repeats the sign request with 6 in place of 5,
        // then a toast asks for the app to be installed.
        String wx = steps("back", "tap:recharger_item3", "tap:recharger_next_btn", "tap:recharger_ok_btn");
        assertTrue(wx, wx.contains("server: GET paymentServer-api/rechargeDataSign/null/6/1/50 0"));
        assertTrue(wx, wx.contains("toast: 您还没有安装微信，请先安装微信..."));
        String back = steps("back", "back");
        assertTrue(back, back.contains("money_tv=0.00元"));
        // Neither attempt moves money: the wallet still shows 0.00 and the user has no spareMoney
        // field.
        assertFalse(user("7").has("spareMoney"));
    }

    @Test
    public void aCardIsBoundFromTheCardListAndThenThePayPasswordIsSet() throws Exception {
        wallet("", "");
        String typed = steps("tap:wallet_bank_card", "tap:add_bank_card_view", "text:card_num_edit=6222021234567890123");
        // Typing the card number alone is enough for add_card_type_tv to show the bank name.
        assertTrue(typed, typed.contains("add_card_type_tv=工商银行"));
        String next = steps("tap:add_card_next_step", "text:card_user_name_tv=张三", "text:user_phone_num_tv=13800000001",
                "text:user_id_tv=110101199003071234", "tap:add_card_conmit");
        // The ID ending in 4 fails the check digit, so the form is refused with a toast and the
        // corrected number is typed next.
        assertTrue(next, next.contains("toast: 身份证号码校验位不正确"));
        String bound = steps("text:user_id_tv=" + ID_NUMBER, "tap:add_card_conmit");
        assertTrue(bound, bound.contains("server: POST paymentServer-api/addUserBankCardInfo 0"));
        assertEquals("BankCardListActivity", top());
        // The stored card row keeps the ID number under bankCardNo.
        assertEquals(ID_NUMBER, rows("bankCards", "userId", "7").get(0).get("bankCardNo").getAsString());
        String setting = steps("back", "tap:wallet_setting");
        assertTrue(setting, setting.contains("tv_bind_card=已绑定"));
        String set = steps("tap:pay_psw_set_view", "text:psw_new=123456", "text:psw_again=123456", "tap:commit_btn");
        assertTrue(set, set.contains("server: POST paymentServer-api/addPursePayPassword 0"));
        // The stored payPassword must equal this fixed 32-character string, not the typed 123456,
        // so it reflects the form in which the app sends the password.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", user("7").get("payPassword").getAsString());
    }

    @Test
    public void theBoundCardAndACodeToItsPhoneResetAForgottenPayPassword() throws Exception {
        // Seeds a card whose number, phone, name and ID match what is typed next, so
        // checkUserBankCardInfo answers 0.
        wallet(PAY_111111, ", \"bankCards\": [{\"userId\": \"7\", \"bankCard\": \"6222021234567890123\", \"bankPhone\": \"13800000001\", "
                + "\"bankName\": \"张三\", \"bankCardNo\": \"" + ID_NUMBER + "\"}]");
        steps("tap:wallet_setting", "tap:pay_psw_set_view", "tap:psw_forget", "text:card_num_edit=6222021234567890123",
                "tap:add_card_next_step", "text:card_user_name_tv=张三", "text:user_phone_num_tv=13800000001", "text:user_id_tv=" + ID_NUMBER);
        String checked = steps("tap:add_card_conmit");
        assertTrue(checked, checked.contains("server: PUT paymentServer-api/checkUserBankCardInfo 0"));
        assertEquals("BindingEditnumActivity", top());
        String sent = steps("tap:code_hint");
        assertTrue(sent, sent.contains("server: GET login-api/SendPhoneMessage/13800000001/1 0"));
        // The code is read back from the codes row the stub stored for the phone, so the test can
        // type the one just sent.
        String code = rows("codes", "phone", "13800000001").get(0).get("code").getAsString();
        String ok = steps("text:bind_editcode=" + code, "tap:finish_btn");
        // Only the path up to the code is matched; the rest of the request is left open.
        assertTrue(ok, ok.contains("server: GET paymentServer-api/checkCodeByFindPayPassword/" + code + "/"));
        assertEquals("PayPswGetActivity", top());
        String reset = steps("text:psw_new=654321", "text:psw_again=654321", "tap:commit_btn");
        assertTrue(reset, reset.contains("server: PUT paymentServer-api/resetPayPwd 0"));
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", user("7").get("payPassword").getAsString());
    }

    @Test
    public void theBillListsTheBalanceTradesAndFiltersThem() throws Exception {
        // Four bills: two balance trades of user 7, one with currencyType 1 and one of user 8;
        // only the first two should be listed.
        wallet("", ", \"bills\": ["
                + "{\"userId\": \"7\", \"tradeType\": 1, \"currencyType\": 0, \"tradeMoney\": 30, \"name\": \"会员\", \"time\": \"2026-12-01 10:00:00\"},"
                + "{\"userId\": \"7\", \"tradeType\": 2, \"currencyType\": 0, \"tradeMoney\": 50, \"name\": \"转账-李四\", \"time\": \"2026-12-02 10:00:00\"},"
                + "{\"userId\": \"7\", \"tradeType\": 2, \"currencyType\": 1, \"tradeMoney\": 9, \"name\": \"积分\", \"time\": \"2026-12-03 10:00:00\"},"
                + "{\"userId\": \"8\", \"tradeType\": 2, \"currencyType\": 0, \"tradeMoney\": 7, \"name\": \"别人的\", \"time\": \"2026-12-03 10:00:00\"}]");
        String bill = steps("tap:wallet_bill");
        assertTrue(bill, bill.contains("server: GET paymentServer-api/findPurseLogInfo/7/-1/0/null/null/1/20 0"));
        // Amounts print with one decimal, so tradeMoney 30 reads 30.0元.
        assertTrue(bill, bill.contains("会员  30.0元") && bill.contains("转账-李四  50.0元"));
        assertFalse(bill, bill.contains("积分") || bill.contains("别人的") || bill.contains("暂无交易明细"));
        steps("tap:hometitle_qita", "tap:type_out");
        String out = steps("tap:btn_ok");
        // Confirming the type_out filter turns the -1 in the path into 1, and only the tradeType 1
        // row 会员 remains.
        assertTrue(out, out.contains("server: GET paymentServer-api/findPurseLogInfo/7/1/0/null/null/1/20 0"));
        assertTrue(out, out.contains("会员  30.0元") && !out.contains("转账-李四"));
    }

    @Test
    public void withdrawingIsClosedForMaintenanceAsTheScreenReadsIt() throws Exception {
        wallet(", \"spareMoney\": 20", "");
        String open = steps("tap:wallet_withdrawal");
        // With 20 in the balance the screen opens and checks account security, yet submitting 10
        // gives only the maintenance toast and no cashOut call.
        assertTrue(open, open.contains("money_t=当前零钱余额20.00元"));
        assertTrue(open, open.contains("server: GET otherServer-api/findUserAccountSecurity/7 0"));
        String refused = steps("text:input_tv=10", "tap:commit_btn");
        assertTrue(refused, refused.contains("toast: 很抱歉，系统维护中，提现功能暂不开放！"));
        assertFalse(refused, refused.contains("cashOut"));
    }

    @Test
    public void rewardMoneyOfAtLeast100MovesIntoTheWallet() throws Exception {
        start("", ", \"rewards\": [{\"userId\": \"7\", \"money\": 120, \"rewardType\": 1, \"time\": \"2026-12-01 10:00:00\"},"
                + "{\"userId\": \"7\", \"money\": 30, \"rewardType\": 2, \"time\": \"2026-12-02 10:00:00\"}]");
        String rewards = steps("open:com.fast.licheng.cloud.ui.activity.notice.rentinghouse.ServiseMoneyActivity");
        // The two rewards sum to 150.0: 120 + 30.
        assertTrue(rewards, rewards.contains("allaward_text=150.0"));
        String few = steps("tap:rentingmoney_btn", "text:editmoney=50", "tap:btn_moneytopurs");
        assertTrue(few, few.contains("allmoney=当前总金额:150.0元"));
        // 50 is under the 100 threshold and is refused; a lone "." then counts as no amount at
        // all.
        assertTrue(few, few.contains("toast: 您要转入钱包的金额少于100元，暂时无法转入"));
        assertTrue(steps("text:editmoney=.", "tap:btn_moneytopurs").contains("toast: 请输入将要转入钱包的金额"));
        // Moving 120 after the confirm dialog leaves 30.0 in rewards, sets spareMoney to 120.0 and
        // writes one bill of kind 21.
        String moved = steps("text:editmoney=120", "tap:btn_moneytopurs", "tap:dialog_commit");
        assertTrue(moved, moved.contains("server: POST otherServer-api/rewardMoneyToPurse 0"));
        assertTrue(moved, moved.contains("allaward_text=30.0"));
        assertEquals(120.0, user("7").get("spareMoney").getAsDouble(), 0);
        assertEquals(1, steps.server.store.find("bills", Store.eq("kind", "21")).size());
    }

    @Test
    public void receivedShareRedPacketsAreListedAndTheNewUserPacketOpensOnce() throws Exception {
        start("", ", \"shareRedPackets\": [{\"userId\": \"7\", \"money\": 1.5, \"time\": \"2026-12-10 09:00:00\"},"
                + "{\"userId\": \"7\", \"money\": 2.0, \"time\": \"2026-12-11 09:00:00\"}, {\"userId\": \"8\", \"money\": 9.0, \"time\": \"2026-12-11 09:00:00\"}]");
        String list = steps("open:com.fast.licheng.cloud.ui.activity.wallet.redPacket.ShareGetRedPacketActivity");
        assertTrue(list, list.contains("server: GET activity-api/findShareLis/0/10 0"));
        assertTrue(list, list.contains("tv_redp_num=2个红包"));
        // Only user 7's two packets count; user 8's 9.0 must not show.
        assertTrue(list, list.contains("2026-12-10 09:00:00  1.5元") && !list.contains("9.0元"));
        String detail = steps("back", "open:com.fast.licheng.cloud.ui.activity.wallet.redPacket.ShareRedpActionDetailActivity");
        assertTrue(detail, detail.contains("hometitle_name=活动详情"));
    }

    @Test
    public void theAdminSeesRewardAccountsTheirAwardsAndWithdrawalRecords() throws Exception {
        start("", ", \"rewards\": [{\"userId\": \"8\", \"money\": 40, \"rewardType\": 1, \"time\": \"2026-12-01 10:00:00\"},"
                + "{\"userId\": \"7\", \"money\": 25, \"rewardType\": 1, \"time\": \"2026-12-01 11:00:00\"}],"
                + "\"bills\": [{\"userId\": \"8\", \"tradeType\": 2, \"kind\": 21, \"currencyType\": 0, \"tradeMoney\": 100, \"name\": \"李四\", \"time\": \"2026-12-02 10:00:00\"}]");
        String accounts = steps("open:com.fast.licheng.cloud.ui.activity.wallet.reward.RewardManageActivity");
        assertTrue(accounts, accounts.contains("server: GET otherServer-api/findTotalRewardMoneyList/-1/1/20 0"));
        // The admin list gives each user's reward total, 25.0 for user 7 and 40.0 for user 8.
        assertTrue(accounts, accounts.contains("name_tv=张三") && accounts.contains("money_tv=25.0元"));
        assertTrue(accounts, accounts.contains("name_tv=李四") && accounts.contains("money_tv=40.0元"));
        // The second row belongs to user 8, so its reward log is requested with 8 in the path.
        String awards = steps("item:recycleview=1");
        assertEquals("SystemAwardActivity", top());
        assertTrue(awards, awards.contains("server: GET otherServer-api/findRewardLogList/8/-1/1/20 0"));
        assertTrue(awards, awards.contains("2026-12-01 10:00:00  +40.0"));
        String drawn = steps("back", "tap:hometitle_right");
        // hometitle_right lists kind 21 bills of every user (-1), which the seeded 100 of user 8
        // matches.
        assertTrue(drawn, drawn.contains("server: GET paymentServer-api/findPurseLogInfo/-1/21/0/null/null/1/10 0"));
        assertTrue(drawn, drawn.contains("money_tv=100.0元") && drawn.contains("type_tv=奖励金额提现到钱包成功"));
    }

    /** A message 李四 wrote to 张三, so that their chat is in 张三's sessions. */
    private void fromFriend() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("你好"));
        message.setFrom("8");
        message.setTo("7");
        message.setAttribute(ChatglobalDef.USER_NAME_FROM, "李四");
        message.setAttribute(ChatglobalDef.USER_HEAD_FROM, "image/head/8.jpg");
        message.setAttribute(ChatglobalDef.USER_HEAD_TO, "image/head/7.jpg");
        // Saving it puts the message into the local chat store, so the reception tab lists a chat
        // with user 8 whose text 你好 the tests then click.
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    @Test
    public void anOrderIsPaidByTheChosenMethodAndFromTheBalanceOnlyWithThePayPasswordAndEnoughMoney() throws Exception {
        // User 8's house for sale with expectedPrice 30, which becomes the 30.00 amount of the
        // order.
        start(PAY_111111 + ", \"spareMoney\": 20", ", \"houses\": [{\"id\": 51, \"userId\": 8, \"houseCategory\": 1, \"villageName\": \"梧桐苑\", "
                + "\"houseNumber\": \"3\", \"unitNumber\": \"2\", \"roomNumber\": \"501\", \"housingArea\": 88.5, \"orientation\": 1, \"expectedPrice\": 30}]");
        // 李四's house for sale, ordered from the notices of the doorstep-services tab
        steps("tap:tv_tab_outdoor", "tap:homestep_yes", "allow", "item:homestep_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.homestep_names)).indexOf("公告"),
                "tap:hometitle_qita", "tap:rl_second_car", "tap:rentinghouse_tab_sell", "item:rentinghouse_list=0", "tap:housedetail_order",
                "text:memberphone_edit=13800000001", "tap:btn_ordercomfire");
        assertEquals("PayMethodActivity", top());
        // The order row is read once here and checked again after paying, without a new lookup.
        JsonObject order = rows("houseOrders", "myId", "7").get(0);
        String no = order.get("no").getAsString();
        String alipay = steps("tap:recharger_item2", "tap:recharger_next_btn", "wait:500");
        // The order number and 30.00 go into the sign request; with no payment result the method
        // screen toasts failure.
        assertTrue(alipay, alipay.contains("server: GET paymentServer-api/rechargeDataSign/" + no + "/5/17/30.00 0"));
        assertTrue(alipay, alipay.contains("toast: 支付失败"));
        String balance = steps("tap:recharger_item1", "tap:recharger_next_btn");
        assertTrue(balance, balance.contains("pay_money_tv=30.00元"));
        String wrong = steps("text:pay_psw_et=123456", "tap:pay_commit_btn");
        // A wrong password gives result code 1 and its toast; the right one, against 20 for a
        // 30.00 order, gives 154 and leaves paymentStatus 0.
        assertTrue(wrong, wrong.contains("server: PUT paymentServer-api/pay 1") && wrong.contains("toast: 支付密码错误"));
        String shortOf = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertTrue(shortOf, shortOf.contains("server: PUT paymentServer-api/pay 154") && shortOf.contains("toast: 余额不足"));
        assertEquals(0, order.get("paymentStatus").getAsInt());
        user("7").addProperty("spareMoney", 50);
        // With the balance raised to 50 the same dialog pays: 50 - 30 leaves 20.0, status becomes
        // 1 and a bill of 30.0 is written.
        String paid = steps("tap:pay_commit_btn");
        assertTrue(paid, paid.contains("server: PUT paymentServer-api/pay 0"));
        // After success neither payment screen may stay on top.
        assertFalse(paid, "PayMethodActivity".equals(top()) || "PayNoInfoActivity".equals(top()));
        assertEquals(1, order.get("paymentStatus").getAsInt());
        assertEquals(20.0, user("7").get("spareMoney").getAsDouble(), 0);
        assertEquals(30.0, rows("bills", "userId", "7").get(0).get("tradeMoney").getAsDouble(), 0);
    }

    @Test
    public void aTransferToAFriendIsPaidFromTheBalanceWithinTheLimits() throws Exception {
        start(PAY_111111 + ", \"spareMoney\": 100", "");
        fromFriend();
        String chat = steps("tap:tv_tab_reception", "click:你好");
        // The chat report is the failure message, so a wrong screen shows what was on display.
        assertEquals(chat, "ActivityChatToFriend", top());
        // The attachment menu gets 300 ms before 转账 is clicked.
        steps("tap:i_append", "wait:300", "click:转账");
        assertEquals("TransferCreateActivity", top());
        String over = steps("text:money_tv=30000", "tap:transfer_btn");
        // 30000 is over the 20000 daily cap in the toast; 200 passes the cap but exceeds the 100
        // balance, so a dialog offers recharge.
        assertTrue(over, over.contains("toast: 您单日最高转账金额为2万元"));
        String shortOf = steps("text:money_tv=200", "tap:transfer_btn");
        assertTrue(shortOf, shortOf.contains("dialog_msg=很抱歉，您的钱包余额不足") && shortOf.contains("dialog_cancel=去充值"));
        // Closes that dialog, sets 40 and adds the note 房租 through an input dialog; it ends up as
        // sendMessage on the order.
        steps("tap:dialog_commit", "text:money_tv=40", "tap:add_msg", "text:dialog_input_tv=房租", "tap:dialog_commit");
        String ordered = steps("tap:transfer_btn");
        assertTrue(ordered, ordered.contains("server: POST paymentServer-api/addTransferAccountsInfo 0"));
        assertEquals("PayNoInfoActivity", top());
        assertTrue(ordered, ordered.contains("pay_money_tv=40.00元"));
        String paid = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertTrue(paid, paid.contains("server: PUT paymentServer-api/pay 0"));
        assertEquals("ActivityChatToFriend", top());
        assertTrue(paid, paid.contains("[转账]"));
        assertEquals(60.0, user("7").get("spareMoney").getAsDouble(), 0);
        // 100 - 40 leaves 60.0 for user 7, and user 8, who had no balance, receives 40.0.
        assertEquals(40.0, user("8").get("spareMoney").getAsDouble(), 0);
        assertEquals("房租", steps.server.store.first("orders", Store.eq("receiveUserId", "8")).get("sendMessage").getAsString());
        // Opened with head and money as query parameters; its transfer_btn leads back to the chat.
        String done = steps("open:com.fast.licheng.cloud.ui.activity.wallet.transfer.TransferFinishActivity?head=image/head/8.jpg&money=40");
        assertTrue(done, done.contains("hometitle_name=支付成功") && done.contains("money_tv=40"));
        steps("tap:transfer_btn");
        assertEquals("ActivityChatToFriend", top());
    }

    @Test
    public void theNewUserRedPacketOpensFromTheMainScreenOnceAndARedPacketForAFriendIsPaidAndSentInTheChat() throws Exception {
        // main rather than start, so the new user's red packet stays on the main screen to be
        // opened through iv_redp.
        main(PAY_111111 + ", \"spareMoney\": 20", "");
        steps("click:知道了", "tap:iv_redp");
        assertEquals("NewUserRedPacketActivity", top());
        String open = steps("tap:redp_open");
        assertFalse(open, open.contains("redp_open="));
        String share = steps("back", "open:com.fast.licheng.cloud.ui.activity.wallet.redPacket.ShareGetRedPacketActivity");
        // Once opened, the open button is gone from the report and the share list no longer shows
        // the new-user packet.
        assertFalse(share, share.contains("tv_new_redp="));
        steps("back");
        fromFriend();
        steps("tap:tv_tab_reception", "click:你好", "tap:chat_btn_04");
        assertEquals("RedPacketSetActivity", top());
        String empty = steps("tap:redp_send_btn");
        // An empty amount is refused with a toast before any request, as no server: line appears.
        assertTrue(empty, empty.contains("toast: 请输入金额") && !empty.contains("server:"));
        String sent = steps("text:redp_money_et=5", "text:redp_content_et=邻里红包", "tap:redp_send_btn");
        assertTrue(sent, sent.contains("server: POST paymentServer-api/addRedPacketsInfo 0") && sent.contains("pay_money_tv=5.00元"));
        // Fetched before paying so its status can be read after payment on the same object.
        JsonObject order = steps.server.store.first("orders", Store.eq("kind", "红包"));
        String paid = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertTrue(paid, paid.contains("server: PUT paymentServer-api/pay 0") && paid.contains("[红包]"));
        assertEquals("ActivityChatToFriend", top());
        assertEquals(1, order.get("status").getAsInt());
        // Paying marks the order status 1 and takes 5 from 20, leaving 15.0.
        assertEquals(15.0, user("7").get("spareMoney").getAsDouble(), 0);
        // the packet waits for 李四 to open it
        assertFalse(user("8").has("spareMoney"));
    }

    @Test
    public void aRedPacketFromAFriendIsTakenIntoTheWalletWhenOpenedOnce() throws Exception {
        // Seeds packet order P9 from user 8 to user 7 with 8.8 and status 1; the message below
        // names it through RED_PACKET_ID.
        start("", ", \"orders\": [{\"orderNumber\": \"P9\", \"userId\": \"8\", \"money\": 8.8, \"kind\": \"红包\", \"status\": 1,"
                + " \"receiveUserId\": \"7\", \"content\": \"邻里红包\"}]");
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("[红包]"));
        message.setFrom("8");
        message.setTo("7");
        message.setAttribute(ChatglobalDef.USER_NAME_FROM, "李四");
        message.setAttribute(ChatglobalDef.USER_HEAD_FROM, "image/head/8.jpg");
        message.setAttribute(ChatglobalDef.USER_HEAD_TO, "image/head/7.jpg");
        message.setAttribute(ChatglobalDef.RED_PACKET_ID, "P9");
        // This type attribute, with RED_PACKET_ID, marks the row as a red packet, so clicking it
        // fetches P9.
        message.setAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, "EMCallTypeRedPacket");
        EMClient.getInstance().chatManager().saveMessage(message);
        String chat = steps("tap:tv_tab_reception", "click:[红包]");
        assertEquals(chat, "ActivityChatToFriend", top());
        // the row names the sender
        assertTrue(chat, chat.contains("  李四\n  [红包]\n"));
        String opened = steps("click:[红包]");
        assertTrue(opened, opened.contains("server: GET paymentServer-api/findRedPacketsInfo/P9 0") && opened.contains("邻里红包") && opened.contains("8.80元"));
        // The first open credits 8.8 to user 7.
        assertEquals(8.8, user("7").get("spareMoney").getAsDouble(), 0);
        steps("back", "click:[红包]");
        // Opening it again after back leaves the balance at 8.8 and the single bill unchanged.
        assertEquals(8.8, user("7").get("spareMoney").getAsDouble(), 0);
        assertEquals(1, rows("bills", "userId", "7").size());
    }

    @Test
    public void aRechargeNeedsAnAmount() throws Exception {
        wallet("", "");
        String none = steps("tap:wallet_recharge", "tap:recharger_next_btn");
        // Without an amount the recharge screen stays open and only shows a toast.
        assertTrue(none, none.contains("toast: 请输入要充值的金额"));
        assertEquals("WalletRechargeActivity", top());
    }
}
