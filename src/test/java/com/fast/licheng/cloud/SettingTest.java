/*
 * Robolectric tests for settings, account security, notices, moving house and the administrators'
 * pages. A shared JSON data set goes through a temp file to `Steps` and the stub server.
 * `settings()` launches the app, logs in as user 7 (an administrator with a phone) or user 8, and
 * opens the settings screen. The tests then run string steps and check the joined transcripts for
 * server calls, toasts and view texts. They also check stub store rows, shared preferences, Realm
 * and the Hyphenate client state.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, account security, message notices and the administrators' management. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /** 沪(2) 10001 (阿明, phone, administrator) and 沪 10002 (小红), both with password abc123; news of types 0 and 1. */
    private static final String DATA = "{\"users\": ["
            + "{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"phone\": \"13800000001\", \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"name\": \"阿明\", \"im_password\": \"x7\"},"
            + "{\"id\": 8, \"myId\": \"8\", \"proType\": 2, \"houseNumber\": \"10002\", \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"name\": \"小红\", \"im_password\": \"x8\"}],"
            + "\"administrators\": [{\"userId\": \"7\", \"levels\": 1}],"
            + "\"news\": [{\"newsType\": 0, \"title\": \"小区停水通知\"}, {\"newsType\": 1, \"title\": \"业主大会\"}]}";

    /**
     * Created by `settings()` in each test and ended in `close()`.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** From the launch past consent and guide, a login as user 7 or 8, then own page, main screen, more, settings. */
    private String settings(String user) throws Exception {
        // `Steps` loads its data from this file path.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        // Accepts the consent dialog, waits for the guide, jumps to its last page and enters the
        // login screen through the login tip.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login");
        // User 7 logs in with house 10001 and any other user with 10002. The agreement box is
        // ticked on this first login.
        login(user.equals("7") ? "10001" : "10002", "abc123", true);
        // After login the own page, then the main screen; the tip and the red-packet dialog are
        // closed before the more tab is opened.
        run("tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_more");
        // The transcript of opening settings is returned so the non-administrator test can check
        // the `findAdministrator` call in it.
        String shown = run(hub("设置"));
        assertEquals("SettingActivity", top());
        return shown;
    }

    /** Logs in on the login screen; agree: the agreement is not yet ticked there. */
    private String login(String house, String password, boolean agree) throws Exception {
        // Item 2 of the area list matches `proType` 2 of both users.
        run("tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=" + house, "text:psw_input_tv=" + password);
        // `wait:0` is a no-op step that leaves the box alone. Callers pass false when an earlier
        // attempt on the same login screen already tapped it.
        return run(agree ? "tap:agreenIv" : "wait:0", "tap:log_btn");
    }

    /** A view of the top screen, shown or not. */
    private View view(String id) {
        // Uses `findViewById` directly so a GONE view is still returned for visibility asserts. An
        // unknown name makes `getIdentifier` return 0.
        return steps.top().findViewById(steps.app.getResources().getIdentifier(id, "id", steps.app.getPackageName()));
    }

    /**
     * Runs the steps in order and joins their transcripts, so a single `contains` can cover a
     * whole sequence.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    /** The more tab's cell of that name. */
    private String hub(String name) {
        return "item:apply_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.apply_names)).indexOf(name);
    }

    private String top() {
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private JsonObject row(String name, String key, String value) {
        // First matching row; the category test relies on null when nothing matches.
        return steps.server.store.first(name, Store.eq(key, value));
    }

    @Test
    public void loggingOutEndsTheSessionAtTheServerAndOpensTheLogin() throws Exception {
        settings("7");
        String out = run("tap:log_out");
        // The logout call carries the user id, and the server drops that user's token.
        assertTrue(out, out.contains("server: GET login-api/loginOut/7 0"));
        assertEquals("LoginActivity", top());
        assertNull(row("users", "myId", "7").get("token"));
        assertFalse(SharedPreferencesControl.getInstance().getLoginState(steps.app));
    }

    @Test
    public void aDeactivatedAccountIsSignedOutAndCannotLogInAgain() throws Exception {
        settings("7");
        run("tap:delete_user");
        String done = run("click:立即注销");
        assertTrue(done, done.contains("server: PUT login-api/updateAccountStatus 0"));
        assertEquals("LoginActivity", top());
        // The account is stored with status 3.
        assertEquals(3, row("users", "myId", "7").get("accountStatus").getAsInt());
        String again = login("10001", "abc123", true);
        // The repeated login goes to the server and is answered with code 102, and the app stays
        // on the login screen.
        assertTrue(again, again.contains("server: GET login-api/login/0/2_10001/e9a5b934db6905019371cfe0d9a9ede8/null 102"));
        assertEquals("LoginActivity", top());
    }

    @Test
    public void clearingTheCacheDeletesFilesAndLoginHistoryAndThePullSwitchIsKept() throws Exception {
        settings("7");
        // The first tap, before any cached file exists, only toasts.
        String none = run("tap:cache_clear");
        assertTrue(none, none.contains("toast: 本地还未缓存文件"));
        // Storage permissions are granted so the external chat-video folder can be written and
        // later cleared.
        shadowOf(steps.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File cached = new File(UrlLocaFileConfig.getExternalPath(UrlLocaFileConfig.CHAT_LOAD_VIDEO_URL), "a.mp4");
        Files.write(cached.toPath(), new byte[]{1});
        // The login left one `LoginBean` in Realm; cleaning must remove it along with the file.
        assertEquals(1, Realm.getDefaultInstance().where(LoginBean.class).findAll().size());
        run("tap:cache_clear");
        String cleared = run("click:立即清理");
        assertTrue(cleared, cleared.contains("toast: 系统已在后台自动清理中"));
        assertFalse(cached.exists());
        assertEquals(0, Realm.getDefaultInstance().where(LoginBean.class).findAll().size());
        assertTrue(SharedPreferencesControl.getPullState(steps.app));
        run("tap:switcher_01");
        // The pull switch is stored in preferences, and reopening settings shows it unchecked.
        assertFalse(SharedPreferencesControl.getPullState(steps.app));
        run("back", hub("设置"));
        assertFalse(((CheckBox) steps.find("switcher_01")).isChecked());
    }

    @Test
    public void aboutFeedbackAndRealNameOpenFromTheirRows() throws Exception {
        settings("7");
        String about = run("tap:setting_rela7");
        assertEquals("AboutActivity", top());
        assertTrue(about, about.contains("info_tv=云家园 版本 2.7.4"));
        run("back", "tap:setting_rela8");
        assertEquals("HelpFeedbackActivity", top());
        // Item 8 of the feedback list opens the "other" form; its index is stored as the feedback
        // `type` (checked below).
        String form = run("item:feedback_list=8");
        assertTrue(form, form.contains("hometitle_name=其他问题"));
        String empty = run("tap:feedback_submit");
        assertTrue(empty, empty.contains("toast: 请填写内容"));
        // Empty content is refused in the app, without a request.
        assertFalse(empty, empty.contains("addFeedback"));
        run("text:feedback_text=电梯视频打不开");
        String sent = run("tap:feedback_submit");
        assertTrue(sent, sent.contains("server: POST otherServer-api/addFeedback/ 0"));
        assertTrue(sent, sent.contains("toast: 提交成功"));
        assertEquals("HelpFeedbackActivity", top());
        JsonObject f = row("feedbacks", "content", "电梯视频打不开");
        assertEquals("7", f.get("userId").getAsString());
        assertEquals(8, f.get("type").getAsInt());
        run("back", "tap:setting_rela1", "tap:realname_rela");
        assertEquals("RealNameStatusActivity", top());
        run("text:realname_name=王阿明", "text:realname_idcard=11010519491231002X");
        String verified = run("tap:hometitle_right");
        assertTrue(verified, verified.contains("server: PUT otherServer-api/checkRealName/ 0"));
        assertEquals("王阿明", row("users", "myId", "7").get("realName").getAsString());
        String status = run("back", "tap:setting_rela1");
        assertTrue(status, status.contains("realName_text=已认证"));
        // QQ and WeChat: neither bound; binding signs in with WeChat, which this phone lacks
        String platforms = run("tap:bound_rela");
        assertTrue(platforms, platforms.contains("bound_qq_tv=QQ：未绑定") && platforms.contains("bound_wx_tv=微信：未绑定"));
        // Binding WeChat stops at a toast, since the Robolectric phone has no WeChat installed.
        assertTrue(run("tap:bound_wx_tv").contains("toast: 您还没有安装微信，请先安装微信..."));
    }

    @Test
    public void aPhoneNoOtherAccountHoldsIsBoundWithItsCodeAndUnbound() throws Exception {
        settings("8");
        run("tap:setting_rela1", "tap:phone_rela");
        assertEquals("BindingPhoneActivity", top());
        // A short number is refused in the app before any check reaches the server.
        assertTrue(run("text:bind_account_et=1380000", "tap:bind_getcode_btn").contains("toast: 请输入正确的手机号"));
        String taken = run("text:bind_account_et=13800000001", "tap:bind_getcode_btn");
        // The number already held by user 7 is rejected by the server with code 1.
        assertTrue(taken, taken.contains("server: GET otherServer-api/checkNewPhone/13800000001 1") && taken.contains("toast: 该手机号已被绑定"));
        String sent = run("text:bind_account_et=13900000002", "tap:bind_getcode_btn");
        assertTrue(sent, sent.contains("server: GET otherServer-api/checkNewPhone/13900000002 0"));
        String wrong = run("text:bind_code_et=0000", "tap:bind_commit_btn");
        // A wrong code is answered with 1, and no binding request follows.
        assertTrue(wrong, wrong.contains("server: GET otherServer-api/checkPhoneCode/0000/0 1") && wrong.contains("toast: 验证码错误"));
        assertFalse(wrong, wrong.contains("bindNewPhone"));
        // the code is checked (type 0: binding) and its key binds the phone
        String code = row("codes", "phone", "13900000002").get("code").getAsString();
        String bound = run("text:bind_code_et=" + code, "tap:bind_commit_btn");
        assertTrue(bound, bound.contains("server: GET otherServer-api/checkPhoneCode/" + code + "/0 0"));
        assertTrue(bound, bound.contains("server: PUT otherServer-api/bindNewPhone/ 0") && bound.contains("isbindphone=已绑定"));
        assertEquals("13900000002", row("users", "myId", "8").get("phone").getAsString());
        String info = run("tap:phone_rela");
        assertTrue(info, info.contains("encrypted_info_tv=已绑定手机号：13900000002"));
        // Unbinding with an empty code field is refused in the app.
        assertTrue(run("tap:encrypted_unbind_btn").contains("toast: 请输入验证码"));
        // unbinding: a code (type 1) goes to the bound phone and is checked first
        assertTrue(run("tap:encrypted_getcode_btn").contains("server: GET login-api/SendPhoneMessage/13900000002/1 0"));
        // Only this unbind request has made a type 1 code so far, so the first type 1 row is the
        // one just sent.
        code = row("codes", "type", "1").get("code").getAsString();
        String unbound = run("text:encrypted_code_et=" + code, "tap:encrypted_unbind_btn");
        assertTrue(unbound, unbound.contains("server: GET otherServer-api/checkPhoneCode/" + code + "/1 0"));
        assertTrue(unbound, unbound.contains("server: PUT otherServer-api/unBindPhone/ 0") && unbound.contains("isbindphone=未绑定"));
        // Unbinding removes the `phone` field from the user row.
        assertFalse(row("users", "myId", "8").has("phone"));
    }

    @Test
    public void aSecurityQuestionIsSetThenItsAnswerResetsThePassword() throws Exception {
        settings("7");
        run("tap:setting_rela1", "tap:question_rela");
        assertEquals("EncryptedQuestionActivity", top());
        // An answer without a question is refused.
        assertTrue(run("text:answer_et=育才", "tap:question_commit_btn").contains("toast: 请填写问题和答案"));
        String set = run("text:question_et=我的小学", "text:answer_et=育才", "tap:question_commit_btn");
        assertTrue(set, set.contains("server: PUT otherServer-api/addQuestion/ 0") && set.contains("securityQuestion_text=已设置"));
        String asked = run("tap:password_rela", "tap:other_verify", "tap:questverify_rela");
        assertTrue(asked, asked.contains("question_tv=我的小学"));
        String wrong = run("text:answer_et=实验", "tap:question_commit_btn");
        // A wrong answer gets code 1, and the app stays on the question page.
        assertTrue(wrong, wrong.contains("server: PUT otherServer-api/checkQuestion/ 1") && wrong.contains("toast: 答案错误"));
        run("text:answer_et=育才", "tap:question_commit_btn");
        assertEquals("OthereditpwdActivity", top());
        String mistyped = run("text:new_otherpwd_edit=new789", "text:new_otherpwd_againedit=new788", "tap:btn_otherpwd_publish");
        // Unequal new passwords stop in the app, before `resetPassWord`.
        assertTrue(mistyped, mistyped.contains("toast: 两次输入的密码不一致") && !mistyped.contains("resetPassWord"));
        String reset = run("text:new_otherpwd_edit=new789", "text:new_otherpwd_againedit=new789", "tap:btn_otherpwd_publish");
        assertTrue(reset, reset.contains("server: PUT login-api/resetPassWord 0"));
        // The server stores the `MD5.Md5` hash of the new password.
        assertEquals(MD5.Md5("new789"), row("users", "myId", "7").get("password").getAsString());
    }

    @Test
    public void anAdministratorReleasesANewerVersionAndReplacesTheLaunchImage() throws Exception {
        settings("7");
        // The 1500 ms wait lets the administration page load before `online_manage` is tapped.
        run("tap:setting_rela10", "wait:1500", "tap:online_manage");
        String shown = run("tap:manage_rela3");
        assertTrue(shown, shown.contains("version_current_tv=当前版本号：216"));
        String old = run("text:version_code_et=216", "tap:version_commit_btn");
        // 216 equals the released version, so the server refuses it with code 1.
        assertTrue(old, old.contains("server: PUT login-api/setVersion/ 1") && old.contains("toast: 版本号须高于已发布的版本"));
        // Ticking `version_force_cb` makes the new version a forced update, which the
        // current-version text then shows.
        String released = run("text:version_code_et=217", "tap:version_force_cb", "tap:version_commit_btn");
        assertTrue(released, released.contains("server: PUT login-api/setVersion/ 0") && released.contains("version_current_tv=当前版本号：217 强制更新"));
        run("back", "back", "tap:others_manage", "tap:welcome_im_tv");
        assertEquals("LunchSettingActivity", top());
        // the storage permission asked first, then a picture of the phone
        String set = run("tap:lunch_pick_btn", "tap:button1", "allow", "tap:id_item_select", "tap:ll_complete", "wait:500");
        assertTrue(set, set.contains("server: PUT login-api/setAdvertPic 0"));
        // The stored launch picture path of advert type 1 starts with the server's advert folder.
        assertTrue(row("adverts", "type", "1").get("advertPicAddress").getAsString().startsWith("image/advert"));
    }

    @Test
    public void aPasswordSetAfterVerifyingThePhoneIsTheOneTheNextLoginTakes() throws Exception {
        settings("7");
        String status = run("tap:setting_rela1");
        assertTrue(status, status.contains("server: GET otherServer-api/findUserAccountSecurity/7 0"));
        // With the phone bound and no email, the security page shows the level 一般.
        assertTrue(status, status.contains("grade_text=安全等级：一般"));
        assertTrue(status, status.contains("isbindphone=已绑定"));
        assertTrue(status, status.contains("isbindemail=未绑定"));
        run("tap:password_rela", "tap:other_verify");
        assertEquals("OhterVerifyActivity", top());
        String sent = run("tap:phoneverify_rela", "tap:verify_getcode_btn");
        assertTrue(sent, sent.contains("server: GET login-api/SendPhoneMessage/13800000001/2 0"));
        // Several codes may exist for this phone, so the last row, the latest, is used.
        List<JsonObject> codes = steps.server.store.find("codes", Store.eq("phone", "13800000001"));
        run("text:verify_code_et=" + codes.get(codes.size() - 1).get("code").getAsString(), "tap:verify_next_btn");
        assertEquals("OthereditpwdActivity", top());
        run("text:new_otherpwd_edit=new789", "text:new_otherpwd_againedit=new789");
        String reset = run("tap:btn_otherpwd_publish");
        assertTrue(reset, reset.contains("server: PUT login-api/resetPassWord 0"));
        // The reset ends the session and asks for a new login; confirming it opens the login
        // screen.
        assertTrue(reset, reset.contains("密码修改成功，需要重新登录."));
        run("click:确定");
        assertEquals("LoginActivity", top());
        String old = login("10001", "abc123", true);
        // The old password now fails with code 103.
        assertTrue(old, old.contains("/e9a5b934db6905019371cfe0d9a9ede8/null 103"));
        // The box was ticked on the failed attempt on this same screen, so `agree` is false here.
        String in = login("10001", "new789", false);
        assertTrue(in, in.contains("server: GET login-api/login/0/2_10001/" + MD5.Md5("new789") + "/null 0"));
        // A successful login lands on the main screen.
        assertEquals("MainLifeShowActivity", top());
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndTwoEqualNewOnes() throws Exception {
        settings("7");
        run("tap:setting_rela1", "tap:password_rela", "text:edit_old_pwd=abc123", "text:edit_new_pwd=new789",
                "text:edit_new_pwd_again=new788");
        String unequal = run("tap:btn_edit_pwd");
        assertTrue(unequal, unequal.contains("toast: 两次输入的密码不一致"));
        // Unequal new passwords are refused before `changePassWord` is sent.
        assertFalse(unequal, unequal.contains("changePassWord"));
        // Makes the old password wrong and both new entries equal, so only the server can reject
        // it.
        run("text:edit_old_pwd=abc124", "text:edit_new_pwd_again=new789");
        String wrong = run("tap:btn_edit_pwd");
        // A wrong old password is answered with code 103 and a toast.
        assertTrue(wrong, wrong.contains("server: PUT login-api/changePassWord/ 103"));
        assertTrue(wrong, wrong.contains("toast: 原密码错误"));
        run("text:edit_old_pwd=abc123");
        String changed = run("tap:btn_edit_pwd");
        assertTrue(changed, changed.contains("server: PUT login-api/changePassWord/ 0"));
        // A successful change returns to the login screen.
        assertEquals("LoginActivity", top());
        assertEquals(MD5.Md5("new789"), row("users", "myId", "7").get("password").getAsString());
    }

    @Test
    public void movingInTakesTheChosenAreaAndBothPasswordsAndSwapsTheHouseNumbers() throws Exception {
        settings("7");
        run("tap:setting_rela2", "tap:tv_move_in", "text:et_door_id=10002", "text:et_psw_to=abc123", "text:et_psw_from=abc123");
        String noArea = run("tap:btn_move");
        // Without an area the move is refused in the app.
        assertTrue(noArea, noArea.contains("toast: 请选择地区"));
        run("tap:tv_area", "item:protype_listview=2", "text:et_psw_to=abc124");
        String wrong = run("tap:btn_move");
        // The path holds area_house, the hash of the target house's password, the hash of the
        // user's own password and 0. A wrong target password gets code 103.
        assertTrue(wrong, wrong.contains("server: GET login-api/houseMoving/2_10002/" + MD5.Md5("abc124") + "/e9a5b934db6905019371cfe0d9a9ede8/0 103"));
        run("text:et_psw_to=abc123");
        String moved = run("tap:btn_move");
        assertTrue(moved, moved.contains("server: GET login-api/houseMoving/2_10002/e9a5b934db6905019371cfe0d9a9ede8/e9a5b934db6905019371cfe0d9a9ede8/0 0"));
        assertTrue(moved, moved.contains("搬家成功，请重新登录!"));
        run("click:确定");
        assertEquals("LoginActivity", top());
        assertEquals("10002", row("users", "myId", "7").get("houseNumber").getAsString());
        // A successful move swaps the two users' house numbers and stores a `houseMoves` row with
        // `houseMoving` 0.
        assertEquals("10001", row("users", "myId", "8").get("houseNumber").getAsString());
        assertEquals(0, row("houseMoves", "userId", "7").get("houseMoving").getAsInt());
    }

    @Test
    public void noticeSwitchesAndTheQuietPeriodGoToTheServerAndShowAgain() throws Exception {
        settings("7");
        run("tap:setting_rela3");
        String vibrate = run("tap:switcher_06");
        // The first path segment is the setting type (5 here, 4 for the quiet period and 2 for a
        // group below). The two time fields follow later, and the group id comes last.
        assertTrue(vibrate, vibrate.contains("server: GET activity-api/setUp/5/0/0/0/null/null/1/0/0/0 0"));
        assertTrue(vibrate, vibrate.contains("toast: 保存成功"));
        JsonObject saved = row("msgSettings", "userId", "7");
        assertEquals(1, saved.get("shock").getAsInt());
        run("tap:switcher_04");
        // `saved` is the row read earlier; this assert only sees the change if the store updates
        // that same object.
        assertEquals(0, saved.get("allDayExempts").getAsInt());
        String refused = run("tap:notice_time_set_view");
        // While all-day quiet is on, the period page is refused; the next line switches it off and
        // opens the page.
        assertTrue(refused, refused.contains("toast: 请先关闭全天免打扰"));
        run("tap:switcher_04", "tap:notice_time_set_view");
        assertEquals("MainMsgReciceTimeSetActivity", top());
        // Both time pickers are confirmed with their preset values, so start and end are both
        // 22:00.
        run("tap:start_time", "tap:button1", "tap:end_time", "tap:button1");
        String period = run("tap:btn_ok");
        assertTrue(period, period.contains("server: GET activity-api/setUp/4/0/0/0/22:00/22:00/0/0/0/0 0"));
        assertEquals("22:00", saved.get("exemptingStartTime").getAsString());
        run("back");
        run("tap:setting_rela3");
        assertFalse(((CheckBox) steps.find("switcher_06")).isChecked());
        assertFalse(((CheckBox) steps.find("switcher_04")).isChecked());
        run("tap:notice_time_set_view");
        assertTrue(steps.texts().contains("start_time=22:00"));
        String reset = run("tap:hometitle_right");
        // Resetting the period calls `empty`, after which the stored start time is the string
        // "null".
        assertTrue(reset, reset.contains("server: GET activity-api/empty 0"));
        assertEquals("null", saved.get("exemptingStartTime").getAsString());
    }

    @Test
    public void aGroupsMessagesAreBlockedAndTheServerKeepsTheChoice() throws Exception {
        settings("7");
        // The group is created in the test's Hyphenate client so the group settings list has one
        // entry.
        EMGroup group = EMClient.getInstance().groupManager().createGroup("三号楼邻居", "", new String[0], "", new EMGroupOptions());
        run("tap:setting_rela3");
        String groups = run("tap:group_msg_set_btn");
        assertTrue(groups, groups.contains("三号楼邻居"));
        run("item:group_list=0");
        String blocked = run("click:屏蔽群消息");
        // Type 2 with the group id is sent, the group is blocked in the client, and the server row
        // keeps `setup` 2.
        assertTrue(blocked, blocked.contains("server: GET activity-api/setUp/2/0/0/0/null/null/0/0/2/" + group.getGroupId() + " 0"));
        assertTrue(blocked, blocked.contains("toast: 保存成功"));
        assertTrue(EMClient.getInstance().groupManager().getGroup(group.getGroupId()).isMsgBlocked());
        assertEquals(2, row("msgSettings", "groupId", group.getGroupId()).get("setup").getAsInt());
    }

    @Test
    public void theVisitingRightAndTheRoomLocksAreSavedAndShownAgain() throws Exception {
        settings("7");
        run("tap:setting_rela4", "tap:setting_rela1");
        String chosen = run("tap:accessset_rela3");
        assertTrue(chosen, chosen.contains("server: PUT login-api/updateUserJurisdiction 0"));
        assertTrue(chosen, chosen.contains("server: GET login-api/findUserJurisdiction/7 0"));
        // Choosing the third visiting right shows only its tick and stores `accessRights` 3.
        assertEquals(View.VISIBLE, steps.find("accessset_img3").getVisibility());
        assertEquals(View.GONE, view("accessset_img1").getVisibility());
        assertEquals(3, row("users", "myId", "7").get("accessRights").getAsInt());
        run("back", "tap:setting_rela2");
        String locked = run("tap:switcher_01");
        assertTrue(locked, locked.contains("server: PUT login-api/updateUserJurisdiction 0"));
        assertEquals(2, row("users", "myId", "7").get("livingRoom").getAsInt());
        // The room lock switch stores `livingRoom` 2 at the server and in preferences.
        assertEquals(2, SharedPreferencesControl.getInstance().getLivingRoom(steps.app));
        run("back", "tap:setting_rela2");
        assertTrue(((CheckBox) steps.find("switcher_01")).isChecked());
        assertFalse(((CheckBox) steps.find("switcher_02")).isChecked());
    }

    @Test
    public void anAdministratorSetsTheSwitchesAndSeesTheNewsOfItsTypeAndTheStoreMenu() throws Exception {
        settings("7");
        // For an administrator the news-management row is visible.
        assertEquals(View.VISIBLE, view("managenews_linear").getVisibility());
        run("tap:setting_rela10");
        String news = run("wait:1500");
        assertTrue(news, news.contains("server: GET activity-api/findNewsList/0/1/10 0"));
        assertTrue(news, news.contains("小区停水通知"));
        // The news list asks for type 0 only, so the type 1 news item is not shown.
        assertFalse(news, news.contains("业主大会"));
        run("tap:online_manage");
        String listed = run("tap:manage_rela1");
        assertTrue(listed, listed.contains("server: GET login-api/adminiSetUp/0/1 0"));
        assertTrue(steps.find("manage_pingbi1").isSelected());
        // The type 0 switch is stored at the server with `status` 1.
        assertEquals(1, row("adminSetUps", "type", "0").get("status").getAsInt());
        run("back", "tap:others_manage");
        String shoot = run("tap:others_pingbi");
        // The shooting switch sends type 1 to the same call.
        assertTrue(shoot, shoot.contains("server: GET login-api/adminiSetUp/1/1 0"));
        assertTrue(steps.find("others_pingbi").isSelected());
        run("back", "tap:usered_manage", "tap:typemanage_rela");
        assertEquals("UseredClassfyActivity", top());
        // the mall's categories: added, renamed, deleted
        assertTrue(run("tap:category_save_btn").contains("toast: 请输入分类名称"));
        String added = run("text:category_name_et=家电", "tap:category_save_btn");
        assertTrue(added, added.contains("server: POST homeShop-shopCenter-api/addGoodsCategory 0") && added.contains("text1=家电"));
        String renamed = run("item:category_list=0", "text:category_name_et=家用电器", "tap:category_save_btn");
        assertTrue(renamed, renamed.contains("server: PUT homeShop-shopCenter-api/changeGoodsCategory 0") && renamed.contains("text1=家用电器"));
        String deleted = run("item:category_list=0", "tap:category_delete_btn");
        // A regex is used because the category id is generated by the server; the last path
        // segment is user 7's id.
        assertTrue(deleted, deleted.matches("(?s).*server: DELETE homeShop-goodsCenter-api/delGoodsCategory/\\d+/7 0.*"));
        assertNull(row("goodsCategories", "categoryName", "家用电器"));
    }

    @Test
    public void aNeighbourWhoIsNoAdministratorSeesNoManagement() throws Exception {
        String shown = settings("8");
        // The administrator check still runs for user 8, and the management row stays hidden.
        assertTrue(shown, shown.contains("server: GET otherServer-api/findAdministrator/ 0"));
        assertEquals(View.GONE, view("managenews_linear").getVisibility());
    }
}
