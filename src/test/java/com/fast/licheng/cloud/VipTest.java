/*
 * Drives the app's membership screens end to end under Robolectric, against a stub server seeded
 * from a temporary JSON file, then checks both the screen reports and the server's store. Each
 * test first calls start or centre, which write the seed, launch the app through Steps, log user 7
 * in and dismiss the start-up prompts. The steps helper then feeds scripted actions and gathers
 * their text reports, and close ends the session after every test. Assertions read the foreground
 * activity through top and the stored user, order and task rows through user7 and order, so a test
 * can also change the store mid-run, as give does.
 */
package com.fast.licheng.cloud;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Membership: the centre, buying regular/advanced, the permissions, elder and founding elder, start-up support, the daily task. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /** 张三 (沪10001, password abc123, pay password 111111); USER7 takes more fields of him. */
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", "
            + "\"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"name\": \"张三\", \"im_password\": \"x\", "
            + "\"payPassword\": \"96244031016f096de0d8ceff486d16f7\"USER7}]}";

    /**
     * Set afresh by start in every test and used by all helpers for the app, its stub server and
     * the foreground activity.
     */
    private Steps steps;

    /**
     * Runs after each test so that one test's app session and server data never reach the next.
     */
    @After
    public void close() {
        steps.close();
    }

    /** Starts with more fields of 张三, logs him in and reaches the main screen. */
    private void start(String user7) throws Exception {
        // A new temp file per test keeps each run's seed apart; USER7 is spliced in just before
        // the closing brace of user 7's object, so the argument must be empty or begin with a
        // comma, e.g. , "spareMoney": 500.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.replace("USER7", user7).getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // Records today's date for user 7 under the children-tip setting before any step runs, so
        // the main screen finds it already set when it opens.
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // The order matters: the first dialog, a 2.5 s wait, the last guide page and its button,
        // then the login form with the third house type, house number and password, the agreement
        // ticked and submitted; the last taps close the prompts on the main screen.
        steps("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn",
                "tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=2",
                "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel");
    }

    /** The membership centre from the more tab. */
    private String centre(String user7) throws Exception {
        start(user7);
        steps("tap:tv_tab_more");
        // The grid position comes from the label's place in R.array.apply_names, not a fixed
        // index, so reordering the array keeps the test working; a missing label would give -1.
        return steps("item:apply_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.apply_names)).indexOf("会员"));
    }

    /** Runs the steps; their reports, one after the other. A tap is given a little more time, for a busy machine's late answers. */
    private String steps(String... list) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String step : list) {
            out.append(steps.run(step));
            // Only tap:, click: and item: steps get the extra 100 ms wait; text:, wait:, back and
            // open: steps run alone, and the wait's own report is appended so late server lines
            // land in the same string.
            if (step.matches("(tap|click|item):.*")) {
                out.append(steps.run("wait:100"));
            }
        }
        return out.toString();
    }

    private String top() {
        // Gives the foreground activity's simple class name, or null when Steps reports none, so
        // tests compare plain names such as VipActivity.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private JsonObject user7() {
        // Looked up by myId "7" on each call, so reads after a payment see the server's current
        // row.
        return steps.server.store.first("users", Store.eq("myId", "7"));
    }

    /** The money a test gives 张三: nothing else puts it in his wallet. */
    private void give(double money) {
        // Overwrites spareMoney rather than adding to it; give(50) followed by a 30.00 payment
        // leaves 20.0, as the purchase test checks.
        user7().addProperty("spareMoney", money);
    }

    private JsonObject order(String expireType) {
        // Returns the first order with that expireType; the tests use "2", "3", "0" and "4" for
        // the regular, advanced, founding-elder and start-up purchases.
        return steps.server.store.first("orders", Store.eq("expireType", expireType));
    }

    @Test
    public void theCentreReadsTheMembershipFromTheServer() throws Exception {
        // The 30-day span must be a long: 30 * 24 * 3600 * 1000 is 2,592,000,000, above the int
        // maximum; the pattern matches what the screen prints, so the seeded text can be found
        // verbatim.
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        String shown = centre(", \"regularExpireTime\": \"" + until + "\"");
        assertEquals("VipActivity", top());
        assertTrue(shown, shown.contains("server: GET login-api/findUserMembershipInfo/7 0"));
        String normal = steps("tap:tv_vip_normal");
        assertTrue(normal, normal.contains("tv_hint_time=家园会员" + until + "到期"));
        // btn_upgrade shows up in the report only once a membership exists; the non-member case
        // below asserts its absence.
        assertTrue(normal, normal.contains("btn_add=立即续费") && normal.contains("btn_upgrade="));
    }

    @Test
    public void membershipIsBoughtFromTheBalanceOnlyWhenItCoversThePrice() throws Exception {
        centre("");
        String normal = steps("tap:tv_vip_normal");
        assertTrue(normal, normal.contains("btn_add=成为会员") && !normal.contains("btn_upgrade="));
        String ordered = steps("item:alv_vip_open_menu=2", "tap:btn_add");
        // The number after the path in a server: line is the stub's result code; 0 is success, and
        // 154 comes with the 余额不足 toast below.
        assertTrue(ordered, ordered.contains("server: POST login-api/addMemberOrder 0"));
        assertTrue(ordered, ordered.contains("pay_money_tv=30.00元"));
        assertEquals(30.0, order("2").get("money").getAsDouble(), 0);
        String refused = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertTrue(refused, refused.contains("server: PUT paymentServer-api/pay 154") && refused.contains("toast: 余额不足"));
        // The refused payment must leave no regularExpireTime, so only a successful pay grants
        // membership.
        assertFalse(user7().has("regularExpireTime"));
        give(50);
        // The pay button is tapped again without retyping, so the dialog has to keep the entered
        // password across the refusal.
        String paid = steps("tap:pay_commit_btn");
        assertTrue(paid, paid.contains("server: PUT paymentServer-api/pay 0"));
        assertTrue(paid, paid.contains("server: GET login-api/findUserMembershipInfo/7 0"));
        assertTrue(paid, paid.contains("tv_hint_time=家园会员") && paid.contains("btn_add=立即续费"));
        // 50 given minus the 30.00 price leaves 20.0.
        assertEquals(20.0, user7().get("spareMoney").getAsDouble(), 0);
        String advanced = steps("tap:btn_upgrade", "tap:btn_add");
        assertTrue(advanced, advanced.contains("server: POST login-api/addMemberOrder 0") && advanced.contains("pay_money_tv=30.00元"));
        // Upgrading from the regular membership orders expireType "3" at 30.00 for one month.
        assertEquals(1, order("3").get("months").getAsInt());
    }

    @Test
    public void thePermissionsOfEachMembershipAreShown() throws Exception {
        centre("");
        String normal = steps("tap:tv_vip_normal", "tap:tv_show_more");
        assertTrue(normal, normal.contains("tv_vip_jurisdiction=家园会员权限："));
        // Two backs leave the permissions page and the regular page before the advanced page is
        // opened.
        String advanced = steps("back", "back", "tap:tv_vip_advanced", "tap:tv_show_more");
        assertTrue(advanced, advanced.contains("tv_vip_jurisdiction=高级会员权限："));
    }

    @Test
    public void theElderPageBuysTheElderMembershipThroughTheBlogLevelPurchase() throws Exception {
        centre("");
        steps("tap:tv_vip_old", "tap:btn_vip");
        // The elder page hands the purchase to BloglevelActivity, whose button creates the 1000.00
        // order.
        assertEquals("BloglevelActivity", top());
        String ordered = steps("tap:bloglevel_btn");
        assertTrue(ordered, ordered.contains("server: POST login-api/addMemberOrder 0") && ordered.contains("pay_money_tv=1000.00元"));
        // Exactly the price is given, so the final 0.0 balance shows the whole sum was taken.
        give(1000);
        String paid = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertTrue(paid, paid.contains("server: PUT paymentServer-api/pay 0"));
        assertEquals("VipOlderActivity", top());
        // Reopening the elder page must show the new state; the newline after 365 ends the value
        // so only exactly 365 matches there.
        String again = steps("back", "tap:tv_vip_old");
        // a year less the moment since the purchase (the server keeps whole seconds)
        assertTrue(again, again.contains("btn_vip=已是元老级会员") && (again.contains("tv_day=364") || again.contains("tv_day=365\n")));
        assertEquals(0.0, user7().get("spareMoney").getAsDouble(), 0);
    }

    @Test
    public void theFoundingElderChoosesAnAmountAndOrdersIt() throws Exception {
        centre(", \"spareMoney\": 500");
        steps("tap:tv_vip_start_old", "tap:btn_initiatevip");
        assertEquals("ChooceMoneyActivity", top());
        // The amount must lie between 100 and 10000, so 50 is refused with a toast and no order is
        // made.
        String few = steps("text:money_edit=50", "tap:btn_pay");
        assertTrue(few, few.contains("toast: 充值金额需在100-10000之间"));
        // Clearing money_edit first lets the grid's third entry set 300; 500 seeded minus 300
        // leaves the 200.0 checked at the end.
        String ordered = steps("text:money_edit=", "item:money_grid=2", "tap:btn_pay");
        assertTrue(ordered, ordered.contains("server: POST login-api/addMemberOrder 0") && ordered.contains("pay_money_tv=300.00元"));
        assertEquals(300.0, order("0").get("money").getAsDouble(), 0);
        String paid = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertEquals("VipInitiateOlderActivity", top());
        assertTrue(paid, paid.contains("btn_initiatevip=已成为创始元老级会员"));
        assertEquals(200.0, user7().get("spareMoney").getAsDouble(), 0);
    }

    @Test
    public void theStartUpSupportPageBuysTheQualificationThroughTheBlogLevelPurchase() throws Exception {
        start(", \"spareMoney\": 3000");
        // This page is opened directly by class name, not through the centre, which is why start
        // is used instead of centre.
        String page = steps("open:com.fast.licheng.cloud.ui.activity.setting.vip.VipNewTypeActivity");
        assertTrue(page, page.contains("btn_initiatevip="));
        steps("tap:btn_initiatevip", "tap:bloglevel_btn");
        // The qualification costs exactly the seeded 3000 and is stored with expireType "4".
        assertEquals(3000.0, order("4").get("money").getAsDouble(), 0);
        String paid = steps("text:pay_psw_et=111111", "tap:pay_commit_btn");
        assertEquals("VipNewTypeActivity", top());
        assertTrue(paid, paid.contains("btn_initiatevip=已成为创业支付会员"));
        assertTrue(paid, paid.contains("server: GET login-api/findHomePageInfo/7 0"));
        // After paying, the page fetches the home-page info and the user's workQualifications
        // reads 1.
        assertEquals(1, user7().get("workQualifications").getAsInt());
    }

    @Test
    public void theElderPageRecordsDailyTask7OnceADay() throws Exception {
        centre("");
        String first = steps("tap:tv_vip_old");
        assertTrue(first, first.contains("server: GET otherServer-api/updateTaskState/7/7/0 0"));
        steps("back", "tap:tv_vip_old");
        // Opening the elder page calls updateTaskState; the second visit after back must not add
        // another tasks row for user 7 and type 7, so the count stays 1.
        assertEquals(1, steps.server.store.find("tasks", Store.eq("userId", "7").and(Store.eq("taskType", "7"))).size());
    }
}
