/*
 * Robolectric tests that publish marriage notices, other notices, second-hand phone notices and
 * job posts, then check where they show up. Each test first calls notices, which seeds a server
 * store from DATA, builds a Steps runner over it and logs a seeded user in. The test then drives
 * screens with step strings and asserts on the text each step returns, such as toasts, server
 * request lines and list rows. It also reads the resulting rows from the store through rows. Steps
 * keeps the screen stack between calls, so the order of steps in a test matters.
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
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Notices: the publishing screens of marriage, other notices and second-hand phones, and the lists they show in. */
@RunWith(RobolectricTestRunner.class)
public class NoticePublishTest {
    /**
     * 阿明 (7, house 1201) published a marriage notice (71) and has a company (73) whose post 厨师 (74) got 小红's resume (75);
     * 小红 (8, house 802) offers a phone (72).
     */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x8\"}],"
            + "\"loves\": [{\"id\": 71, \"userId\": 7, \"afficheType\": 6, \"title\": \"寻找另一半\", \"content\": \"喜欢爬山\", \"telephone\": \"13800000001\"}],"
            + "\"junks\": [{\"id\": 72, \"userId\": 8, \"afficheType\": 0, \"title\": \"华为P30\", \"content\": \"九成新\", \"telephone\": \"13900000002\"}],"
            + "\"companies\": [{\"id\": 73, \"userId\": 7, \"corporateName\": \"明记餐饮\"}],"
            + "\"recruits\": [{\"id\": 74, \"companyId\": 73, \"positionName\": \"厨师\"}],"
            + "\"resumes\": [{\"id\": 75, \"userId\": 8, \"afficheType\": 1, \"title\": \"帮厨\", \"positionName\": \"帮厨\", \"content\": \"十年川菜经验\", \"telephone\": \"13900000002\"}],"
            + "\"applies\": [{\"id\": 76, \"recruitId\": 74, \"resumeId\": 75, \"employmentStatus\": 0, \"applyTime\": \"2026-12-01 10:00:00\"}]}";

    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** Logs the user (7: house 1201, 8: house 802) in from the start and opens the notice chooser from the main screen's doorstep-services tab. */
    private String notices(String user) throws Exception {
        // The seed goes through a temp file written as UTF-8 so the Chinese names and titles reach
        // Steps intact.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        // The current date is stored under setChidrenTip for this user before login, so that value
        // is already present when the main screen first opens.
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        // Logs in by house number, which is picked from the user: "7" gives 1201 and any other
        // value gives 802, matching the seeded users. It then taps through the main screen's
        // prompts to the doorstep-services tab.
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + (user.equals("7") ? "1201" : "802"), "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_outdoor", "tap:homestep_yes", "allow"}) {
            steps.run(step);
        }
        return steps.run("item:homestep_grid=6");
    }

    /**
     * The marriage, other, phone and recruit forms share the noticeform ids, so one helper fills
     * them all; it returns the output of the publish tap.
     */
    private String fill(String title, String content, String phone) throws Exception {
        steps.run("text:noticeform_title=" + title);
        steps.run("text:noticeform_content=" + content);
        steps.run("text:noticeform_phone=" + phone);
        return steps.run("tap:noticeform_publish");
    }

    /**
     * Reads the store's current rows of a collection whose userId equals the given id, so tests
     * can check what publishing saved.
     */
    private List<JsonObject> rows(String name, String user) {
        return steps.server.store.find(name, Store.eq("userId", user));
    }

    @Test
    public void aMarriageNoticeIsPublishedOnlyWhenCompleteThenShowsAsMine() throws Exception {
        notices("8");
        // only the chooser's marriage check (never called by the app) opens this form
        steps.run("open:.ui.activity.notice.noticemarriage.NoticePublishMarriageActivity");
        // An empty form is refused before any phone check.
        assertTrue(steps.run("tap:noticeform_publish").contains("toast: 请填写标题和内容"));
        // A title and content with a seven-digit phone are refused in turn, so both refusals
        // together must leave no loves row for user 8.
        assertTrue(fill("交个朋友", "爱好读书", "1390000").contains("toast: 请填写正确的手机号"));
        assertTrue(rows("loves", "8").isEmpty());
        String mine = fill("交个朋友", "爱好读书", "13900000002");
        assertTrue(mine, mine.contains("server: POST ips-api/addLove/ 0"));
        // Rows in my list show the kind in 【】 brackets and join the title and content with a
        // full-width colon.
        assertTrue(mine, mine.contains("text1=【征婚交友】交个朋友：爱好读书"));
        assertEquals("13900000002", rows("loves", "8").get(0).get("telephone").getAsString());
    }

    @Test
    public void aMarriageNoticeOpenedWithItsIdIsEditedNotAdded() throws Exception {
        notices("7");
        // The infoId extra points the form at seeded notice 71 of user 7, so publishing issues PUT
        // updateLove rather than POST addLove.
        steps.run("open:.ui.activity.notice.noticemarriage.NoticePublishMarriageActivity?infoId:long=71");
        String mine = fill("再找另一半", "喜欢游泳", "13800000001");
        assertTrue(mine, mine.contains("server: PUT ips-api/updateLove 0"));
        assertTrue(mine, mine.contains("text1=【征婚交友】再找另一半：喜欢游泳"));
        assertFalse(mine, mine.contains("寻找另一半"));
        // Still exactly one row for user 7, proving the edit replaced notice 71 instead of adding
        // a second one.
        assertEquals(1, rows("loves", "7").size());
    }

    @Test
    public void anOtherNoticeIsPublishedFromTheChooserAndShowsAsMine() throws Exception {
        notices("7");
        // Chooser index 8 is the other-notice kind; the stored afficheType checked below is the
        // same 8.
        steps.run("item:gv_notice_type=8");
        String mine = fill("停电通知", "周日下午检修", "13800000001");
        assertTrue(mine, mine.contains("server: POST ips-api/addOther/ 0"));
        assertTrue(mine, mine.contains("text1=【其他信息】停电通知：周日下午检修"));
        assertEquals(8, rows("otherNotices", "7").get(0).get("afficheType").getAsInt());
    }

    @Test
    public void aPhonePublishedFromTheSecondHandListShowsThereFirst() throws Exception {
        notices("7");
        steps.run("tap:hometitle_qita");
        String list = steps.run("tap:rl_house");
        // The list opens with a GET whose path carries user id 7 and ends with page 1, size 20.
        assertTrue(list, list.contains("server: GET ips-api/findJunkList/0/7/0/0/0/0/0/0/0/0/0.0/0.0/0/1/20 0"));
        assertTrue(list, list.contains("text1=华为P30：九成新"));
        // On the list screen the same title-bar button opens the phone form.
        steps.run("tap:hometitle_qita");
        String mine = fill("小米9", "电池新换", "13800000001");
        assertTrue(mine, mine.contains("server: POST ips-api/addJunk/ 0"));
        assertTrue(mine, mine.contains("text1=【二手手机】小米9：电池新换"));
        list = steps.run("back");
        assertEquals("MainUsedPhoneActivity", steps.top().getClass().getSimpleName());
        // The new phone must list above the seeded one.
        assertTrue(list, list.indexOf("text1=小米9：电池新换") < list.indexOf("text1=华为P30：九成新"));
        // The > 0 check guards the line above: a missing row gives indexOf -1, which would also
        // sort "before".
        assertTrue(list, list.indexOf("text1=小米9：电池新换") > 0);
    }

    @Test
    public void aPostPublishedFromRecruitmentIsManagedWithTheOthersAndTalentsAreFound() throws Exception {
        notices("7");
        steps.run("item:gv_notice_type=2");
        // User 7 owns company 73, so the recruit kind opens its manage screen rather than a
        // create-company prompt.
        steps.run("tap:btn_findemployee");
        // The recruit form's empty-form message names the position field, unlike the other forms.
        assertTrue(steps.run("tap:noticeform_publish").contains("toast: 请填写职位名称和内容"));
        String done = fill("服务员", "负责点菜", "13800000001");
        assertTrue(done, done.contains("server: POST ips-api/addRecruit 0"));
        assertTrue(done, done.contains("hint_txt=恭喜您，发布成功！"));
        // Two posts for company 73: the seeded 74 plus the one just published.
        assertEquals(2, steps.server.store.find("recruits", Store.eq("companyId", "73")).size());
        String posts = steps.run("tap:findsamework");
        assertTrue(posts, posts.contains("server: GET ips-api/findRecruitList/7/1/20 0"));
        // The new post lists above the seeded one; the next line rules out a missing row, as in
        // the phone test.
        assertTrue(posts, posts.indexOf("text1=服务员") < posts.indexOf("text1=厨师"));
        assertTrue(posts, posts.indexOf("text1=服务员") > 0);
        String applicants = steps.run("item:notice_list=1");
        // Row 1 of the post list is the seeded post 74, whose one application came from resume 75.
        assertTrue(applicants, applicants.contains("server: GET ips-api/findApplyList/1/7/1/74/0/1/10 0"));
        assertTrue(applicants, applicants.contains("text1=厨师"));
        // the manage hub finds talents among the published resumes
        steps.run("back");
        steps.run("back");
        String talents = steps.run("tap:employrl_3");
        // The talent search queries published resumes with mostly zero filters, page 1 and size
        // 20.
        assertTrue(talents, talents.contains("server: GET ips-api/queryResumeList/7/0/0/0/0/null/0/0/0/0/0/0/null/0/1/20 0"));
        assertTrue(steps.run("item:notice_list=0").contains("cvdetail_phone=联系电话：13900000002"));
    }
}
