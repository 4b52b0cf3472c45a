/*
 * Drives the login and account screens end to end under Robolectric, each test seeding a stub
 * server from a JSON string and replaying UI steps through Steps. toLogin writes the seed to a
 * temp file, launches the app and walks it to LoginActivity; the other helpers chain step strings
 * or read the stub server's store back. Assertions search the text the steps return for recorded
 * server requests (method, path and result code) and toasts, then check the stored records and the
 * top activity. Each test creates its own Steps, and the @After hook closes it.
 */
package com.fast.licheng.cloud;

import android.app.Activity;
import android.content.Intent;

import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.InputNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, complete the profile, find the password, edit a name. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    // 沪(2)_10001 with password abc123 and phone 13800000001
    private static final String USER = "{\"users\":[{\"id\":7,\"myId\":\"7\",\"proType\":2,\"houseNumber\":\"10001\","
            + "\"phone\":\"13800000001\",\"password\":\"e9a5b934db6905019371cfe0d9a9ede8\",\"name\":\"张三\",\"im_password\":\"x1\"}]}";
    /**
     * Assigned anew in every test, by toLogin or directly, because close() calls it after each
     * one.
     */
    private Steps steps;

    @After
    public void close() {
        // JUnit runs this after every test, passed or failed.
        steps.close();
    }

    /** From the launch past consent and guide to home, then through the login tip to the login screen. */
    private void toLogin(String data) throws Exception {
        // A null seed means Steps gets a null path instead of a file.
        String file = null;
        if (data != null) {
            // Steps takes the seed only as a file path, so the JSON is written to a temp file
            // first; UTF-8 keeps the Chinese names intact.
            Path p = Files.createTempFile("data", ".json");
            Files.write(p, data.getBytes(StandardCharsets.UTF_8));
            file = p.toString();
        }
        steps = new Steps(file);
        steps.launch();
        // user 7's children-mode tip of today counts as seen, so no dialog covers the home after a login
        com.fast.licheng.cloud.db.SharedPreferencesControl.setChidrenTip(steps.app, "7",
                com.fast.licheng.cloud.utils.DateTimeUtils.getNowData());
        // The steps follow the screens in the order they appear: the consent dialog, a 2500 ms
        // wait, the last guide page (index 3) and its button, then the avatar and the login tip.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login");
        assertEquals("LoginActivity", top());
    }

    /**
     * Runs the steps in order and joins what each returns, so one assertion can search everything
     * the sequence produced; a step that throws stops the rest.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        // Returns the simple class name of the top activity, or null when there is none.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private JsonObject user(String key, String value) {
        // Returns the first users record whose key equals value; the input-check test expects null
        // for a house number nobody registered.
        return steps.server.store.first("users", stubserver.Store.eq(key, value));
    }

    private String loginByHouse(String area, String house, String password) throws Exception {
        // The area is picked by list index, and that index shows up in the login path: area 2 with
        // house 10001 gives login/0/2_10001.
        return run("tap:protype_tv", "item:protype_listview=" + area, "text:house_num_tv=" + house,
                "text:psw_input_tv=" + password, "tap:agreenIv", "tap:log_btn");
    }

    private String smsCode(String phone) {
        // Takes the last code stored for the phone, since a phone can be sent more than one; if
        // none was sent, get(-1) throws.
        java.util.List<JsonObject> sent = steps.server.store.find("codes", stubserver.Store.eq("phone", phone));
        return sent.get(sent.size() - 1).get("code").getAsString();
    }

    private String registerPhone(String phone) throws Exception {
        // The code is requested in a first run so it is in the store before smsCode reads it; the
        // outputs of both runs are joined and returned. The password is always abc456.
        String sent = run("tap:log_new_register_btn", "tap:hometitle_right", "text:regist_phone_num_et=" + phone, "tap:regist_check_code_btn");
        return sent + run("text:regist_phone_psw_et=abc456", "text:regist_phone_code_et=" + smsCode(phone),
                "tap:regist_phone_agreen_im", "tap:regist_btn");
    }

    @Test
    public void registerByHouseNumberGetsTheNextNumberOfTheAreaAndLogsIn() throws Exception {
        toLogin(USER);
        String open = run("tap:log_new_register_btn");
        // Opening the house-number form fetches a check code (result 0), which the form displays
        // and the test then types back in.
        assertTrue(open, open.contains("server: GET login-api/createCodeNew/0/0 0"));
        String code = ((android.widget.TextView) steps.find("regist_show_checkcode_tv")).getText().toString();
        // The date picker's confirm is tapped without changing anything; the stored birthday is
        // expected to be 1990-01-01 afterwards.
        run("text:regist_name_tv=李四", "text:regist_password_tv=abc456", "tap:regist_brith_tv", "tap:button1",
                "tap:regist_adress_tv", "item:id_province=3", "item:id_city=1", "item:id_district=1",
                "tap:search_address_popuconfirm_submit", "text:regist_checkcode_tv=" + code, "tap:agreenIv");
        String done = run("tap:regist_btn");
        assertTrue(done, done.contains("server: POST login-api/registerByHouseNumber/ 0"));
        // The seed already holds 10001 in area 2, so the new account is given 10002, shown with
        // the 沪 prefix.
        assertTrue(done, done.contains("沪10002"));
        JsonObject u = user("houseNumber", "10002");
        assertEquals("李四", u.get("name").getAsString());
        assertEquals("1990-01-01", u.get("birthday").getAsString());
        String in = run("tap:regist_success_back_btn");
        // Leaving the success screen logs in with the new number, 2_10002.
        assertTrue(in, in.contains("server: GET login-api/login/0/2_10002/"));
        assertEquals("MainLifeShowActivity", top());
        assertTrue(((com.fast.licheng.cloud.base.BaseActivity) steps.top()).isLogin());
    }

    @Test
    public void registerByPhoneWithTheSmsCodeAndAPhoneAlreadyRegisteredIsOfferedTheLogin() throws Exception {
        toLogin(USER);
        run("tap:log_new_register_btn", "tap:hometitle_right", "text:regist_phone_num_et=13800000001");
        String taken = run("tap:regist_check_code_btn");
        // The seeded phone is already bound, so the code request answers 132 and the screen offers
        // to change the number.
        assertTrue(taken, taken.contains("server: GET login-api/createCodeNew/1/13800000001 132"));
        assertTrue(taken, taken.contains("手机号已绑定"));
        run("click:更换手机号", "tap:hometitle_fanhui");
        String done = registerPhone("13900000002");
        assertTrue(done, done.contains("server: GET login-api/createCodeNew/1/13900000002 0"));
        assertTrue(done, done.contains("server: POST login-api/registerByPhoneNew/ 0"));
        // a phone account without a name answers 104: the profile comes next
        assertTrue(done, done.contains("server: GET login-api/login/1/13900000002/"));
        assertTrue(done, done.contains(" 104"));
        assertEquals("ReplenishInfoActivity", top());
    }

    @Test
    public void loginByHouseNumberKeepsTheHistoryAndAWrongPasswordIsRefused() throws Exception {
        toLogin(USER);
        String wrong = loginByHouse("2", "10001", "abc999");
        // (?s) lets . cross the newlines between step outputs; the password segment is matched as
        // any word characters, and the answer must be 103.
        assertTrue(wrong, wrong.matches("(?s).*server: GET login-api/login/0/2_10001/\\w+/null 103.*"));
        assertEquals("LoginActivity", top());
        String ok = run("text:psw_input_tv=abc123", "tap:log_btn");
        // The correct password sends the same value stored in the seed's password field and is
        // answered with 0.
        assertTrue(ok, ok.contains("server: GET login-api/login/0/2_10001/e9a5b934db6905019371cfe0d9a9ede8/null 0"));
        assertEquals("MainLifeShowActivity", top());
        // The token saved on the device must equal the one the stub server stored for user 7 at
        // login.
        assertEquals(steps.server.store.first("users", stubserver.Store.eq("myId", "7")).get("token").getAsString(),
                com.fast.licheng.cloud.db.SharedPreferencesControl.getInstance().getToekn(steps.app));

        // back to the home below, which is still signed out, and to the login again
        run("back", "tap:headimg_qita", "tap:logintip_login", "text:psw_input_tv=", "text:house_num_tv=");
        // The history icon lists numbers used before; picking one restores the area prefix and
        // fills in the saved password.
        String history = run("tap:log_door_numcheck_icon");
        assertTrue(history, history.contains("zhuye_text=沪10001"));
        String picked = run("item:zhuye_list=0");
        assertTrue(picked, picked.contains("protype_tv=沪"));
        assertEquals("abc123", ((android.widget.EditText) steps.find("psw_input_tv")).getText().toString());
    }

    @Test
    public void loginByPhoneAndPassword() throws Exception {
        toLogin(USER);
        String in = run("tap:login_by_phone", "text:phone_input_tv=13800000001", "text:psw_input_tv=abc123",
                "tap:agreenIv", "tap:log_btn");
        assertTrue(in, in.contains("server: GET login-api/login/1/13800000001/e9a5b934db6905019371cfe0d9a9ede8/null 0"));
        assertEquals("MainLifeShowActivity", top());
        // A phone login saves login type 1, the same number that leads the login path login/1/.
        assertEquals(1, com.fast.licheng.cloud.db.SharedPreferencesControl.getInstance().getLoginType(steps.app));
    }

    @Test
    public void qqNeverSignsInAndWeChatIsNotInstalled() throws Exception {
        // No seed, so the store starts with no users.
        toLogin(null);
        String qq = run("tap:agreenIv", "tap:iv_login_qq");
        // QQ sends no request and the login screen stays on top.
        assertTrue(qq, !qq.contains("server:"));
        assertEquals("LoginActivity", top());
        String wx = run("tap:iv_login_weixin");
        assertTrue(wx, wx.contains("toast: 您还没有安装微信，请先安装微信..."));
        assertTrue(wx, !wx.contains("server:"));
        assertEquals("LoginActivity", top());
    }

    @Test
    public void completingTheProfileAfter104LogsIn() throws Exception {
        toLogin(null);
        // The new phone account has no name, so the 104 answer leaves the app on the profile
        // screen.
        registerPhone("13900000002");
        assertEquals("ReplenishInfoActivity", top());
        String done = run("text:user_name_tv=王五", "tap:user_birth_tv", "tap:button1", "tap:user_area_tv",
                "item:id_province=1", "item:id_city=1", "item:id_district=1", "tap:search_address_popuconfirm_submit", "tap:log_login_btn");
        assertTrue(done, done.contains("server: PUT login-api/perfectUserInfo/ 0"));
        assertTrue(done, done.contains("server: GET login-api/login/2/0/13900000002/null 0"));
        assertEquals("王五", user("phone", "13900000002").get("name").getAsString());
        // the phone account gets the next house number of the province it chose (北京, area 0)
        assertEquals("0 10001", user("phone", "13900000002").get("proType") + " " + user("phone", "13900000002").get("houseNumber").getAsString());
        assertEquals("MainLifeShowActivity", top());
        assertTrue(((com.fast.licheng.cloud.base.BaseActivity) steps.top()).isLogin());
    }

    @Test
    public void bindingThePhoneLoginToAHouseNumberAccount() throws Exception {
        // The seeded user's phone is blanked so that 13900000002 can register on its own and then
        // be bound to house 10001.
        toLogin(USER.replace("13800000001", ""));
        registerPhone("13900000002");
        String bind = run("tap:bind_weichat_view", "tap:log_door_adcheck_tv", "item:pick_list=2", "tap:pick_right",
                "text:log_door_numcheck_tv=10001", "text:log_pswnum_pre_tv=abc123", "tap:ok_btn");
        // The bind request carries area_house, the stored password value and the new phone, and is
        // followed by a login as 2_10001.
        assertTrue(bind, bind.contains("server: GET login-api/bindHouseNumber/2_10001/e9a5b934db6905019371cfe0d9a9ede8/13900000002/null/0/0 0"));
        assertTrue(bind, bind.contains("server: GET login-api/login/0/2_10001/e9a5b934db6905019371cfe0d9a9ede8/null 0"));
        assertEquals("13900000002", user("myId", "7").get("phone").getAsString());
        // After the bind, user 7 holds the phone and the store still counts one user.
        assertEquals(1, steps.server.store.all("users").size());
        assertEquals("MainLifeShowActivity", top());
        assertTrue(((com.fast.licheng.cloud.base.BaseActivity) steps.top()).isLogin());
    }

    @Test
    public void forgottenPasswordIsResetByAPhoneCodeAndTheNextLoginTakesIt() throws Exception {
        toLogin(USER);
        String found = run("tap:log_forgot_psw_btn", "tap:protype_tv", "item:protype_listview=2",
                "text:find_house_num_et=10001", "text:find_phone_et=13800000001", "tap:find_next_btn");
        // The account is checked by area_house plus phone, then user 7's security options are
        // fetched.
        assertTrue(found, found.contains("server: GET login-api/checkAccount/2_10001/13800000001 0"));
        assertTrue(found, found.contains("server: GET otherServer-api/findUserAccountSecurity/7 0"));
        run("tap:phoneverify_rela", "tap:verify_getcode_btn");
        // The code typed is the one the stub server last stored for the seeded phone.
        String verified = run("text:verify_code_et=" + smsCode("13800000001"), "tap:verify_next_btn");
        assertTrue(verified, verified.contains("server: GET otherServer-api/checkPhoneCode/"));
        assertEquals("OthereditpwdActivity", top());
        String reset = run("text:new_otherpwd_edit=xyz789", "text:new_otherpwd_againedit=xyz789", "tap:btn_otherpwd_publish");
        assertTrue(reset, reset.contains("server: PUT login-api/resetPassWord 0"));
        assertEquals("SetPwdSucessActivity", top());
        run("tap:set_pwd_login_btn");
        // Only the path prefix and the trailing result 0 are checked, since the new password's
        // value is not fixed in this test.
        String in = loginByHouse("2", "10001", "xyz789");
        assertTrue(in, in.contains("server: GET login-api/login/0/2_10001/"));
        assertTrue(in, in.contains("/null 0"));
        assertEquals("MainLifeShowActivity", top());
    }

    @Test
    public void inputNameReturnsTheTypedName() throws Exception {
        steps = new Steps(null);
        // Opens InputNameActivity directly with a starting name, skipping launch and login.
        steps.open(new Intent(steps.app, InputNameActivity.class).putExtra("name", "昵称"));
        Activity screen = steps.top();
        // hometitle_qita confirms: the screen finishes and returns the typed name in its result
        // under name.
        run("text:search_name_popuconfirm_edittext=小区张三", "tap:hometitle_qita");
        assertTrue(screen.isFinishing());
        assertEquals("小区张三", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void theLoginScreenChecksItsInputBeforeAsking() throws Exception {
        toLogin(USER);
        // With the agreement unticked, login is refused with a toast before the number is checked.
        String unticked = run("text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:log_btn");
        assertTrue(unticked, unticked.contains("toast: 请确认是否同意示例社区网络协议"));
        String empty = run("tap:agreenIv", "text:house_num_tv=", "tap:log_btn");
        assertTrue(empty, empty.contains("toast: 请输入正确的门牌号"));
        // Twelve digits are refused with the same toast as an empty number.
        String tooLong = run("text:house_num_tv=123456789012", "tap:log_btn");
        assertTrue(tooLong, tooLong.contains("toast: 请输入正确的门牌号"));
        String noPassword = run("text:house_num_tv=10001", "text:psw_input_tv=", "tap:log_btn");
        assertTrue(noPassword, noPassword.contains("toast: 请输入长度大于6小于16位的密码"));
        // A 17-character password is refused like an empty one.
        String longPassword = run("text:psw_input_tv=abcdefgh123456789", "tap:log_btn");
        assertTrue(longPassword, longPassword.contains("toast: 请输入长度大于6小于16位的密码"));
        run("tap:log_new_register_btn", "tap:hometitle_right", "text:regist_phone_num_et=12345");
        String badPhone = run("tap:regist_check_code_btn");
        assertTrue(badPhone, badPhone.contains("toast: 请输入正确的手机号"));
        // A five-digit phone is refused on the device: no request is sent.
        assertTrue(badPhone, !badPhone.contains("server:"));
        // None of the refused attempts created an account.
        assertNull(user("houseNumber", "10002"));
    }
}
