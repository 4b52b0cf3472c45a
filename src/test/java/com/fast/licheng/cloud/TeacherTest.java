/*
 * Checks the teacher column through Steps under Robolectric: its feeds, joining as a teacher, the
 * teacher centre and certification, finding a teacher and ordering a phone consultation, the
 * history on both sides, and the player's like, comment, follow and look count. Every test starts
 * with column, which seeds the stub server with DATA plus extra JSON, logs user 7 in and opens the
 * column. DATA is left unclosed, so extra text must start with a comma or be empty, and column
 * appends the closing brace. Assertions search each step's returned text and read stub-store rows.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.view.View;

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
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher column: its feed, joining, certification, finding and buying a consultation, history, player, centre. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * 阿明 (7, password abc123, real name known) follows 小红 (8), a primary-school teacher (type 1) with two
     * phone/video packages and one video in the teacher column.
     */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"realName\": \"王明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802},"
            + "{\"myId\": \"9\", \"id\": 9, \"name\": \"小明\", \"proType\": 1, \"houseNumber\": 903}],"
            + "\"follows\": [{\"userId\": \"7\", \"followUserId\": \"8\"}],"
            + "\"teachers\": [{\"userId\": 8, \"teacherName\": \"小红\", \"teacherType\": 1, \"title\": 1, \"jobStatus\": 0, \"beGoodAt\": \"数学\","
            + " \"helpNumber\": 3, \"businessStatus\": 0, \"proTypeId\": 1, \"houseNumber\": 802, \"headCover\": \"image/teacher/h.jpg\"}],"
            + "\"consults\": [{\"userId\": \"8\", \"occupation\": 2, \"type\": 0, \"duration\": 15, \"cost\": 10.0},"
            + " {\"userId\": \"8\", \"occupation\": 2, \"type\": 0, \"duration\": 30, \"cost\": 30.0}],"
            + "\"blogs\": [{\"id\": 41, \"userId\": 8, \"userName\": \"小红\", \"type\": 44, \"cityId\": 131, \"videoUrl\": \"video/blog/t.mp4\","
            + " \"content\": \"分数的加法\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 3}]";
    /** 阿明 as a teacher himself. */
    private static final String ME_TEACHER = ", \"teachers\": [{\"userId\": 7, \"teacherName\": \"阿明\", \"teacherType\": 2, \"title\": 0, \"jobStatus\": 0,"
            + " \"beGoodAt\": \"英语\", \"helpNumber\": 0, \"businessStatus\": 0, \"proTypeId\": 1, \"houseNumber\": 1201}]";

    /**
     * Built by column and closed after every test.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** Launch, consent, guide, log in as 7 and open the teacher column from the column popup; more data joins DATA. */
    private String column(String more) throws Exception {
        Path p = Files.createTempFile("data", ".json");
        // With an empty more, this writes DATA closed as it is. Tests build their extra text from
        // ME_TEACHER by rewriting its opening.
        Files.write(p, (DATA + more + "}").getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // Set for user 7 and today's date after the launch and before the login, so the later
        // screens do not open on that tip.
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Uses the same login path as the storeroom tests, with property type item 1 and house
        // 1201. type_click2 then opens the column popup.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita",
                "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1", "text:house_num_tv=1201",
                "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn", "tap:type_click2");
        // Only the popup tap's output is returned, and it holds the column's first requests.
        String column = steps.run("tap:popup_video5");
        assertEquals("MainTeacherActivity", top());
        return column;
    }

    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    /**
     * Returns all matching rows. Tests take get(0) where one row is expected, or size() to count
     * the rows.
     */
    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    /** Answers the gallery the screen asked for with a picked image, then confirms it. */
    private void pickImage() throws Exception {
        // Serves the avatar, the card and the certificate photo; the caller first taps the view
        // whose image is being chosen.
        steps.run("tap:cert_pick");
        steps.run("file:garden.jpg");
        steps.run("tap:hometitle_right");
    }

    /** From the column's grid to 小红's video in the teacher player. */
    private String player() throws Exception {
        // Grid position 2 opens the teacher player, and its output holds the look request.
        String one = steps.run("item:samearea_recycler=2");
        assertEquals("TeacherOneVideoActivity", top());
        return one;
    }

    @Test
    public void theColumnReadsTheTeacherStateAndListsItsVideos() throws Exception {
        String column = column("");
        assertTrue(column, column.contains("server: GET otherServer-api/findTeacher/7 0"));
        // The two tabs' requests differ only in 22 versus 23, and the followed tab lists the video
        // of teacher 8, whom user 7 follows.
        assertTrue(column, column.contains("server: GET eblog-api/findBlogVideoList/0/22/null/0/0.0/0.0/1/12 0"));
        assertTrue(column, column.contains("show_name=小红"));
        // The join entry is visible while user 7 has no teacher row; after joining,
        // headimg_teacher shows instead.
        assertEquals(View.VISIBLE, steps.find("headimg_jointeacher").getVisibility());
        String followed = steps.run("tap:teachertitle_2");
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/23/null/0/0.0/0.0/1/12 0"));
        assertTrue(followed, followed.contains("show_name=小红"));
    }

    @Test
    public void aUserJoinsAsATeacherAndTheFormCatchesMissingFields() throws Exception {
        column("");
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        steps.run("tap:headimg_jointeacher");
        assertEquals("AddTeacherInfoActivity", top());
        // With nothing filled, the form reports the missing avatar first; once the type is chosen,
        // it reports the missing school name.
        assertTrue(steps.run("tap:tv_comfirm").contains("toast: 请选择头像"));
        steps.run("tap:head_view");
        pickImage();
        run("tap:lawyer_type_selector", "click:初中教师", "tap:hometitle_right");
        assertTrue(steps.run("tap:tv_comfirm").contains("toast: 学校/机构名称不能为空"));
        steps.run("text:company_name=实验中学");
        run("tap:lawyer_level_view", "click:一级教师", "tap:hometitle_right");
        run("tap:lawyer_company_adr_view", "tap:search_address_popuconfirm_submit");
        run("tap:rl_status", "click:在职", "tap:hometitle_right");
        run("tap:rl_intro", "text:content_edit=教了十年数学", "tap:hometitle_right");
        // Topics 1 and 2 are both kept and stored joined by a comma.
        run("tap:rl_be_good", "item:gv_homeblog_topic_dialog=1", "item:gv_homeblog_topic_dialog=2", "tap:hometitle_qita");
        steps.run("tap:lawyer_card_view");
        pickImage();
        steps.run("tap:img_agreecertify");
        String joined = steps.run("tap:tv_comfirm");
        assertTrue(joined, joined.contains("server: POST otherServer-api/addTeacher 0"));
        assertTrue(joined, joined.contains("恭喜您，加入教师成功！"));
        JsonObject me = rows("teachers", "userId", "7").get(0);
        assertEquals("数学,英语", me.get("beGoodAt").getAsString());
        // The 一级教师 choice is stored as title 2 and 初中教师 as teacherType 2.
        assertEquals(2, me.get("title").getAsInt());
        assertEquals(2, me.get("teacherType").getAsInt());
        assertEquals("实验中学", me.get("lawFirm").getAsString());
        // Both images are checked by the paths saved in the new teacher row.
        assertTrue(joined, joined.contains("server: PUT files/" + me.get("headCover").getAsString() + " 200"));
        assertTrue(joined, joined.contains("server: PUT files/" + me.get("imgUrl").getAsString() + " 200"));
        String home = steps.run("click:首页");
        assertEquals("MainTeacherActivity", top());
        assertTrue(home, home.contains("server: GET otherServer-api/findTeacher/7 0"));
        assertEquals(View.VISIBLE, steps.find("headimg_teacher").getVisibility());
    }

    @Test
    public void theCentreFromOwnWorksSubmitsTheCertification() throws Exception {
        // The replace prepends a short row for teacher 8 to ME_TEACHER's array, so the extra array
        // holds both 8 and user 7.
        column(ME_TEACHER.replace("\"teachers\": [", "\"teachers\": [{\"userId\": 8, \"teacherName\": \"小红\", \"teacherType\": 1, \"title\": 1, \"jobStatus\": 0},"));
        String works = steps.run("tap:headimg_teacher");
        // Own works are requested with user id 7 and list kind 24.
        assertTrue(works, works.contains("server: GET eblog-api/findBlogVideoList/7/24/null/0/0.0/0.0/1/12 0"));
        String centre = steps.run("tap:hometitle_qita");
        assertEquals("TeacherCenterActivity", top());
        // The centre shows user 7's teacherType 2 as 初中教师 and beGoodAt as 英语.
        assertTrue(centre, centre.contains("类型：初中教师"));
        assertTrue(centre, centre.contains("擅长：英语"));
        String audit = steps.run("item:list_view=7");
        assertEquals("TeacherAuditActivity", top());
        assertTrue(audit, audit.contains("server: GET otherServer-api/findUserAccountSecurity/7 0"));
        assertTrue(audit, audit.contains("real_tv=已认证"));
        // The number is stored exactly as typed, in teacherNumber, together with the uploaded
        // authImgUrl.
        steps.run("text:input_tv=20261234567890123");
        steps.run("tap:ima_view");
        pickImage();
        String sent = steps.run("tap:commit_btn");
        assertTrue(sent, sent.contains("server: PUT otherServer-api/teacherAuthentication 0"));
        JsonObject me = rows("teachers", "userId", "7").get(0);
        assertEquals("20261234567890123", me.get("teacherNumber").getAsString());
        assertTrue(sent, sent.contains("server: PUT files/" + me.get("authImgUrl").getAsString() + " 200"));
        assertEquals("TeacherCenterActivity", top());
    }

    @Test
    public void aUserFindsATeacherByTypeAndOrdersAPhoneConsultation() throws Exception {
        column("");
        player();
        steps.run("tap:column_more");
        steps.run("click:找老师");
        assertEquals("TeacherFindActivity", top());
        String found = steps.run("item:list_view=1");
        assertEquals("TeacherByTypeActivity", top());
        // Type item 1 finds teacher 8, whose title 1 is shown as 高级教师; item 3 finds no one and
        // shows the empty tip.
        assertTrue(found, found.contains("server: GET otherServer-api/findTeacherList/-1/0/1/-1/null/-1/-1/-1/0/10 0"));
        assertTrue(found, found.contains("tv_name=小红"));
        assertTrue(found, found.contains("tv_job_title=高级教师"));
        String none = steps.run("back") + run("item:list_view=3");
        assertTrue(none, none.contains("nocontent_tip=暂无数据"));
        run("back", "item:list_view=1");
        String shop = steps.run("tap:tv_phone_consult");
        assertEquals("TeacherShopActivity", top());
        assertTrue(shop, shop.contains("hometitle_name=电话咨询"));
        // Packages are requested for occupation 2, type 0 and teacher 8, which matches both seeded
        // consult rows.
        assertTrue(shop, shop.contains("server: GET otherServer-api/findConsultList/2/0/8 0"));
        // The order form checks the content first and then the package.
        assertTrue(steps.run("tap:commit_tv").contains("toast: 请输入咨询内容"));
        steps.run("text:input_tv=孩子的数学作业");
        assertTrue(steps.run("tap:commit_tv").contains("toast: 请选择套餐"));
        // Item 1 is the 30-minute package, so the price shown is 30.0.
        String chosen = steps.run("item:time_list_view=1");
        assertTrue(chosen, chosen.contains("money_tv=¥ 30.0"));
        String ordered = steps.run("tap:commit_tv");
        assertTrue(ordered, ordered.contains("server: POST otherServer-api/addConsultOrder 0"));
        assertEquals("PayMethodActivity", top());
        JsonObject order = rows("consultOrders", "peopleId", "8").get(0);
        assertEquals(30.0, order.get("money").getAsDouble(), 0);
        assertEquals(0, order.get("payState").getAsInt());
        // The order is found by teacher 8 and holds payState 0. Its no is passed to the payment
        // screen as orderNumber.
        assertEquals(order.get("no").getAsString(), steps.top().getIntent().getStringExtra("orderNumber"));
        // leaving the payment unpaid opens no call screen and leaves the order unpaid
        steps.run("back");
        assertEquals("TeacherShopActivity", top());
        assertEquals(0, rows("consultOrders", "peopleId", "8").get(0).get("payState").getAsInt());
    }

    @Test
    public void theHistoryShowsTheUsersAndTheTeachersSide() throws Exception {
        // The replace puts a consultOrders array ahead of ME_TEACHER's teachers. T1 and T3 are
        // orders that user 7 placed with teacher 8, and T2 was placed with user 7 by user 9.
        column(ME_TEACHER.replace("\"teachers\": [", "\"consultOrders\": ["
                + "{\"no\": \"T1\", \"userId\": \"7\", \"peopleId\": \"8\", \"type\": 0, \"money\": 30.0, \"duration\": 30, \"time\": \"2026-12-01 10:00\", \"payState\": 1, \"consultationStatus\": 1},"
                + "{\"no\": \"T2\", \"userId\": \"9\", \"peopleId\": \"7\", \"type\": 2, \"money\": 10.0, \"duration\": 15, \"time\": \"2026-12-02 10:00\", \"payState\": 1, \"consultationStatus\": 2},"
                + "{\"no\": \"T3\", \"userId\": \"7\", \"peopleId\": \"8\", \"type\": 1, \"money\": 10.0, \"duration\": 15, \"time\": \"2026-12-03 10:00\", \"payState\": 0, \"consultationStatus\": 1}],"
                + "\"teachers\": ["));
        player();
        run("tap:column_more", "click:找老师");
        String mine = steps.run("tap:hometitle_right");
        assertEquals("TeacherHistoryActivity", top());
        assertTrue(mine, mine.contains("server: GET otherServer-api/findTRecordList/0/1/0/10 0"));
        assertTrue(mine, mine.contains("tv_name=小红"));
        assertTrue(mine, mine.contains("tv_writing_orders=继续咨询"));
        assertTrue(mine, mine.contains("tv_writing_orders=等待老师意见"));
        // The user's side lists two orders, with 继续咨询 and 等待老师意见, and shows no 视频咨询 label.
        assertFalse(mine, mine.contains("视频咨询"));
        // Three backs return to the column, then headimg_teacher and hometitle_qita reach the
        // centre, whose item 8 is the teacher's side.
        run("back", "back", "back");
        run("tap:headimg_teacher", "tap:hometitle_qita");
        String asked = steps.run("item:list_view=8");
        assertTrue(asked, asked.contains("tv_name=小明"));
        assertTrue(asked, asked.contains("ask_type=咨询类型:图文咨询"));
        assertTrue(asked, asked.contains("tv_writing_orders=老师意见"));
        steps.run("click:老师意见");
        assertEquals("LyUpdateRecordActivity", top());
        steps.run("text:info_input=每天做十道应用题");
        String written = steps.run("tap:info_btn");
        assertTrue(written, written.contains("server: PUT otherServer-api/changeLRecord 0"));
        assertEquals("TeacherHistoryActivity", top());
        assertTrue(written, written.contains("tv_finish=已完成"));
        // Writing the opinion saves it on T2 as prescribed, marks the entry 已完成 and returns to the
        // history.
        assertEquals("每天做十道应用题", rows("consultOrders", "no", "T2").get(0).get("prescribed").getAsString());
    }

    @Test
    public void thePlayerLikesCommentsFollowsAndCountsTheLook() throws Exception {
        column("");
        // Removing the seeded follow lets the player offer 加关注, and lets the count afterwards
        // expect exactly one row.
        steps.server.store.delete("follows", Store.eq("userId", "7"));
        String one = player();
        assertTrue(one, one.contains("server: GET eblog-api/updateLook/8/41 0"));
        // The look request raised blog 41's lookCount from the seeded 3 to 4.
        assertEquals(4, rows("blogs", "id", "41").get(0).get("lookCount").getAsInt());
        View video = steps.find("videomain_rela");
        video.performClick();
        video.performClick();
        // Two clicks on the video, then a wait, produce the like request and a like count of 1.
        String liked = steps.run("wait:1500");
        assertTrue(liked, liked.contains("server: POST eblog-api/addHomeBlogLike 0"));
        assertTrue(liked, liked.contains("column_like=1"));
        run("tap:column_comment", "text:chat_editmessage=讲得清楚");
        String sent = steps.run("tap:btn_homeblog_details_comment_send");
        assertTrue(sent, sent.contains("server: POST eblog-api/addComment 0"));
        steps.run("back");
        String more = steps.run("tap:column_more");
        assertTrue(more, more.contains("server: GET eblog-api/checkFirendAndFollowStatus/8 0"));
        String followed = steps.run("click:加关注");
        assertTrue(followed, followed.contains("server: POST login-api/addFollow 0"));
        assertEquals(1, rows("follows", "followUserId", "8").size());
    }
}
