/*
 * Robolectric tests drive the app through scripted UI steps against a stub server seeded from a
 * temporary JSON file. They check three things: the text each step reports, the activity on top,
 * and the rows the server stored. Each test first calls home, which builds a fresh Steps object
 * and logs in as user 7, and close tears that object down after the test. Tests that touch
 * children mode branch on whether the current time lies between 6:00 and 22:00, because the
 * screens under test behave differently outside that window.
 */
package com.fast.licheng.cloud;

import android.content.Intent;
import android.view.View;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The columns reached from the home screen's column popup: today's scene, entertainment, doctor; children mode. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {
    /** 阿明 (7, password abc123) follows 小红 (8), who posted one video to each column (types 7, 10, 14) in city 131. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802}],"
            + "\"follows\": [{\"userId\": \"7\", \"followUserId\": \"8\"}],"
            + "\"blogs\": ["
            + "{\"id\": 31, \"userId\": 8, \"userName\": \"小红\", \"type\": 7, \"cityId\": 131, \"videoUrl\": \"video/blog/s.mp4\", \"content\": \"路口的集市\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 3},"
            + "{\"id\": 32, \"userId\": 8, \"userName\": \"小红\", \"type\": 10, \"cityId\": 131, \"videoUrl\": \"video/blog/e.mp4\", \"content\": \"广场舞\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 3},"
            + "{\"id\": 33, \"userId\": 8, \"userName\": \"小红\", \"type\": 14, \"cityId\": 131, \"videoUrl\": \"video/blog/d.mp4\", \"content\": \"护眼小知识\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 3}]";
    /** MD5 of the children-mode password 123456. */
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Created by home, so each test calls home before any other helper, and close relies on it
     * being set.
     */
    private Steps steps;

    /**
     * Runs after every test, so each test starts with a new app, server and data file.
     */
    @After
    public void close() {
        steps.close();
    }

    /** Launch, consent, guide, log in as 7; more data (a JSON fragment) joins DATA. */
    private String home(boolean tipSeen, String more) throws Exception {
        // DATA deliberately lacks its final closing brace, so more must be empty or start with a
        // comma to add top-level keys. With more = "" the file is DATA + "}"; with ",
        // \"childPwds\": [...]" that key joins the same object before the brace.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, (DATA + more + "}").getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // Writing today's date as user 7's tip date before login suppresses the once-a-day
        // children dialog, which would otherwise interrupt the login steps; only the tip test
        // passes false.
        if (tipSeen) {
            SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        }
        // Accepts the consent dialog, waits out the start screen, pages the guide to its last
        // page, then logs in with property type item 1, house 1201 and the plain password whose
        // hash is stored for user 7. The joined output is returned so a caller can inspect dialogs
        // shown during login.
        return run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita",
                "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1", "text:house_num_tv=1201",
                "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn");
    }

    /**
     * Concatenates each step's output in order, so an assertion can search the transcript of a
     * whole sequence at once.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    /**
     * Returns the top activity's simple class name, or null when nothing is on top, so tests
     * compare plain names.
     */
    private String top() {
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    /**
     * Reads the stub server's collection name for rows whose key equals value; an empty list means
     * nothing was stored.
     */
    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void todaysSceneFeedLikesCommentsAndItsGridsOpenTheSingleVideo() throws Exception {
        home(true, "");
        // In each server line the trailing number is the result the server reported. The path
        // segment after the first 0 selects the list: 7 for this feed, 8 together with city 131
        // for the second tab, and 9 for the followed tab.
        String feed = run("tap:type_click2", "tap:popup_video1");
        assertEquals("TodaySceneActivity", top());
        assertTrue(feed, feed.contains("server: GET eblog-api/findBlogVideoList/0/7/null/0/0.0/0.0/1/10 0"));
        assertTrue(feed, feed.contains("column_name=@小红"));
        View video = steps.find("videomain_rela");
        // Two clicks on the video followed by one wait act as the like gesture; the stored like
        // for blog 31 proves it reached the server exactly once.
        video.performClick();
        video.performClick();
        String liked = steps.run("wait:1500");
        assertTrue(liked, liked.contains("server: POST eblog-api/addHomeBlogLike 0"));
        assertEquals(1, rows("blogLikes", "blogId", "31").size());
        steps.run("tap:column_comment");
        steps.run("text:chat_editmessage=好热闹");
        String sent = steps.run("tap:btn_homeblog_details_comment_send");
        assertTrue(sent, sent.contains("server: POST eblog-api/addComment 0"));
        assertEquals("好热闹", rows("comments", "blogId", "31").get(0).get("content").getAsString());
        steps.run("back");
        String more = steps.run("tap:column_more");
        assertTrue(more, more.contains("server: GET eblog-api/checkFirendAndFollowStatus/8 0"));
        steps.run("back");
        steps.run("tap:column_publish");
        // A three-byte temp file stands in as the recorded clip. The broadcast delivers its path
        // under KEY_URL, and settle lets the app process it before checking that the publish
        // screen opened.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        steps.app.sendBroadcast(new Intent("com.fast.licheng.cloud.video_upload_result").putExtra("KEY_URL", clip.getPath()));
        steps.settle();
        assertEquals("PublishBlogActivity", top());
        steps.run("text:publish_content=今天的早市");
        String posted = steps.run("tap:publish_btn");
        assertTrue(posted, posted.contains("server: POST eblog-api/addBlog 0"));
        // A video published from the scene column is stored with type 7, the same type the feed
        // requests.
        assertEquals(7, rows("blogs", "content", "今天的早市").get(0).get("type").getAsInt());
        assertEquals("TodaySceneActivity", top());
        String city = steps.run("tap:scenetitle_2");
        assertTrue(city, city.contains("server: GET eblog-api/findBlogVideoList/0/8/null/131/"));
        assertTrue(city, city.contains("show_name=小红"));
        String followed = steps.run("tap:scenetitle_3");
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/9/null/0/0.0/0.0/1/12 0"));
        // Item 2 of the followed grid opens the single-video screen, which reports a look for user
        // 8's blog 31.
        String one = steps.run("item:samearea_recycler=2");
        assertEquals("SceneOneVideoActivity", top());
        assertTrue(one, one.contains("column_name=@小红"));
        assertTrue(one, one.contains("server: GET eblog-api/updateLook/8/31 0"));
        // Publishing again from the single-video screen must also file the blog under type 7.
        steps.run("tap:column_publish");
        steps.app.sendBroadcast(new Intent("com.fast.licheng.cloud.video_upload_result").putExtra("KEY_URL", clip.getPath()));
        steps.settle();
        steps.run("text:publish_content=集市的午后");
        String again = steps.run("tap:publish_btn");
        assertTrue(again, again.contains("server: POST eblog-api/addBlog 0"));
        assertEquals(7, rows("blogs", "content", "集市的午后").get(0).get("type").getAsInt());
    }

    @Test
    public void entertainmentListsItsVideosAndAUserJoinsWithJobs() throws Exception {
        home(true, "");
        String feed = run("tap:type_click2", "tap:popup_video2");
        assertEquals("EntertainmentActivity", top());
        // Entertainment uses list type 10 for its feed and 11 for its followed tab.
        assertTrue(feed, feed.contains("server: GET eblog-api/findBlogVideoList/0/10/null/0/0.0/0.0/1/12 0"));
        assertTrue(feed, feed.contains("show_name=小红"));
        steps.run("item:samearea_recycler=2");
        assertEquals("YuLeOneVideoActivity", top());
        steps.run("back");
        String followed = steps.run("tap:yuletitle_2");
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/11/null/0/0.0/0.0/1/12 0"));
        assertTrue(followed, followed.contains("show_name=小红"));
        steps.run("tap:headimg_joinentertain");
        assertEquals("JoinEntertainmentActivity", top());
        steps.run("tap:list_empty");
        assertEquals("CertifyJobActivity", top());
        String jobs = run("item:gv_certifyjob=0", "item:gv_certifyjob=2", "tap:hometitle_qita");
        assertTrue(jobs, jobs.contains("list_empty=歌手、舞者"));
        String joined = steps.run("tap:hometitle_right");
        assertTrue(joined, joined.contains("server: POST eblog-api/addCertification 0"));
        assertEquals("EntertainmentActivity", top());
        assertTrue(joined, joined.contains("server: GET eblog-api/findBlogVideoList/0/11/"));
        assertEquals("歌手,舞者", rows("certifications", "userId", "7").get(0).get("job").getAsString());
        // A successful certification also records state 1 locally for user 7.
        assertEquals(1, SharedPreferencesControl.getCertifyState(steps.app, "7"));
    }

    @Test
    public void aDoctorJoinsWithJobIntroAndCertificateAndFindsTheCentre() throws Exception {
        home(true, "");
        String feed = run("tap:type_click2", "tap:popup_video3");
        assertEquals("MainDoctorActivity", top());
        assertTrue(feed, feed.contains("server: GET eblog-api/findBlogVideoList/0/16/null/0/0.0/0.0/1/12 0"));
        assertTrue(feed, feed.contains("show_name=小红"));
        String followed = steps.run("tap:doctortitle_2");
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/17/"));
        steps.run("item:samearea_recycler=2");
        assertEquals("DoctorOneVideoActivity", top());
        steps.run("back");
        steps.run("tap:headimg_joindoctor");
        assertEquals("DoctorDetailInfoActivity", top());
        // Submitting with empty name and hospital fields only raises a toast and leaves the form
        // open.
        String empty = steps.run("tap:hometitle_right");
        assertTrue(empty, empty.contains("toast: 姓名和医院不能为空"));
        steps.run("text:doctor_hospital=人民医院");
        // Job item 0 shows as 在职 on the form and is stored as jobStatus 0.
        run("tap:doctor_job", "item:rl_content=0", "tap:hometitle_right");
        run("tap:doctor_intro", "text:content_edit=眼科医生", "tap:hometitle_right");
        // Submitting without a certificate is refused with a toast.
        String noCert = steps.run("tap:hometitle_right");
        assertTrue(noCert, noCert.contains("toast: 请上传资格证书"));
        steps.run("tap:doctor_cert");
        steps.run("tap:cert_pick");
        // the system's picker answers with a picture of the phone
        steps.run("file:garden.jpg");
        // Leaving the certificate screen returns to the form, which now shows the chosen job and
        // intro.
        String form = steps.run("tap:hometitle_right");
        assertTrue(form, form.contains("doctor_job=在职"));
        assertTrue(form, form.contains("doctor_intro=眼科医生"));
        String joined = steps.run("tap:hometitle_right");
        assertTrue(joined, joined.contains("server: POST otherServer-api/addHospital 0"));
        JsonObject doctor = rows("hospitals", "userId", "7").get(0);
        assertEquals("人民医院", doctor.get("hospitalName").getAsString());
        assertEquals(0, doctor.get("jobStatus").getAsInt());
        // The certificate image is uploaded to the same path the stored hospital row records in
        // imgUrl.
        assertTrue(joined, joined.contains("server: PUT files/" + doctor.get("imgUrl").getAsString() + " 200"));
        assertEquals("MainDoctorActivity", top());
        String mine = steps.run("tap:headimg_doctor");
        assertTrue(mine, mine.contains("server: GET eblog-api/findBlogVideoList/7/18/"));
        // The doctor centre reloads the saved hospital for user 7 from the server.
        String centre = steps.run("tap:hometitle_qita");
        assertEquals("DoctorCenterActivity", top());
        assertTrue(centre, centre.contains("server: GET otherServer-api/findHospital/7 0"));
        assertTrue(centre, centre.contains("doctor_hospital=人民医院"));
    }

    @Test
    public void childrenModeIsTurnedOnWithAPasswordAndOffOnlyWithTheRightOne() throws Exception {
        home(true, "");
        run("tap:type_click2", "tap:popup_video1", "tap:column_more");
        // The children-mode entry sits in the more menu and is found by its text rather than an
        // id.
        String hub = steps.run("click:儿童模式");
        assertEquals("ChidrenModelActivity", top());
        assertTrue(hub, hub.contains("childrenmodel_state=儿童/青少年模式未开启"));
        run("tap:childrenmodel_open", "text:ed_childpswd=123456", "tap:nextstep_pwd", "text:ed_childpswd_again=654321");
        String differ = steps.run("tap:confirm_pwd");
        assertTrue(differ, differ.contains("toast: 输入密码不一致"));
        steps.run("text:ed_childpswd_again=123456");
        String on = steps.run("tap:confirm_pwd");
        assertTrue(on, on.contains("server: POST eblog-api/addChildPwd 0"));
        assertTrue(on, on.contains("childrenmodel_state=儿童/青少年模式已开启"));
        // The server stores the MD5 of the password, not the typed digits.
        assertEquals(PWD, rows("childPwds", "userId", "7").get(0).get("password").getAsString());
        steps.run("tap:childrenmodel_open");
        assertEquals("ClosePwdChidrenActivity", top());
        steps.run("text:ed_closepwd=111111");
        String wrong = steps.run("tap:close_childrenpwd");
        // A wrong closing password gets result 1 and leaves the close screen on top.
        assertTrue(wrong, wrong.contains("server: PUT eblog-api/modifyChildPwd 1"));
        assertEquals("ClosePwdChidrenActivity", top());
        steps.run("text:ed_closepwd=123456");
        String off = steps.run("tap:close_childrenpwd");
        assertTrue(off, off.contains("server: PUT eblog-api/modifyChildPwd 0"));
        assertTrue(off, off.contains("childrenmodel_state=儿童/青少年模式未开启"));
        // Closing with the right password deletes user 7's stored password row.
        assertTrue(rows("childPwds", "userId", "7").isEmpty());
    }

    @Test
    public void inChildrenModeTheSceneStopsAtTheDailyLimitOrAtNight() throws Exception {
        // Seeding a password row for user 7 puts children mode on as soon as they log in.
        home(true, ", \"childPwds\": [{\"userId\": \"7\", \"password\": \"" + PWD + "\"}]");
        // Stores 1 as user 7's children-mode time, so that after the sleep below the scene reaches
        // its viewing limit.
        SharedPreferencesControl.setChidrenTime(steps.app, "7", 1);
        String scene = run("tap:type_click2", "tap:popup_video1");
        // At night the scene shows a notice instead of videos, and the test ends there.
        if (!DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0)) {
            assertTrue(scene, scene.contains("nocontent_tip=儿童/青少年模式开启中，暂时无法使用该功能"));
            return;
        }
        // A real sleep of 2500 ms, then a short wait step, lets the app's viewing-time check run
        // and show the limit dialog.
        Thread.sleep(2500);
        String limit = steps.run("wait:200");
        assertTrue(limit, limit.contains("您今天已经到达观看时间上限，输入密码后可继续观看"));
        steps.run("click:输入密码");
        assertEquals("InputPwdChildrenActivity", top());
        steps.run("text:ed_childpswd_input=111111");
        String wrong = steps.run("tap:confirm_pwd");
        // The typed password travels as its hash in the URL path; a wrong one gets result 1 and
        // the input screen stays open.
        assertTrue(wrong, wrong.contains("server: GET eblog-api/ckChildPwd/96e79218965eb72c92a549dd5a330112 1"));
        assertEquals("InputPwdChildrenActivity", top());
        steps.run("text:ed_childpswd_input=123456");
        String right = steps.run("tap:confirm_pwd");
        assertTrue(right, right.contains("server: GET eblog-api/ckChildPwd/" + PWD + " 0"));
        assertEquals("TodaySceneActivity", top());
        // The right password clears the finished flag and raises the stored time above 2000,
        // letting viewing continue.
        assertFalse(SharedPreferencesControl.getInstance().getChidrenTimefinish(steps.app, "7"));
        assertTrue(SharedPreferencesControl.getInstance().getChidrenTime(steps.app, "7") > 2000);
    }

    @Test
    public void theHomeScreensTipShowsOnceADayByDayAndOpensTheMode() throws Exception {
        String home = home(false, "");
        // The tip dialog must appear exactly when the current time is between 6:00 and 22:00.
        boolean day = DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0);
        assertEquals(home, day, home.contains("dialog: com.fast.licheng.cloud.view.dialog.ChildrenDialog"));
        if (!day) {
            return;
        }
        // Showing the tip records today's date, which is what stops it from appearing again today.
        assertEquals(DateTimeUtils.getNowData(), SharedPreferencesControl.getChidrenTip(steps.app, "7"));
        steps.run("tap:children_open");
        assertEquals("ChidrenModelActivity", top());
        steps.run("back");
        String again = run("tap:type_click2", "tap:popup_video1");
        // Returning through the scene column must not show the dialog a second time.
        assertFalse(again, again.contains("ChildrenDialog"));
    }

    @Test
    public void theAdminReadsThePasswordAppeals() throws Exception {
        home(true, ", \"childAppeals\": [{\"name\": \"小红\", \"proTypeId\": 1, \"houseNumber\": \"802\", \"time\": \"2026-12-01 10:00\"}]");
        // The appeal list is opened directly by class name rather than through navigation.
        String list = steps.open(new Intent().setClassName(steps.app, "com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChildrenManageListActivity"));
        list += steps.run("wait:1500");
        assertTrue(list, list.contains("server: GET eblog-api/findChildAppealList/1/10 0"));
        assertTrue(list, list.contains("tv_managername=小红"));
        // Item 1 of the list opens the detail screen for the seeded appeal, which shows its name
        // and house number.
        String detail = steps.run("item:manager_xlist=1");
        assertEquals("ChildrenManageDetailActivity", top());
        assertTrue(detail, detail.contains("小红"));
        assertTrue(detail, detail.contains("802"));
    }
}
