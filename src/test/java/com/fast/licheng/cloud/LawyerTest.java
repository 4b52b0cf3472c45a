/*
 * Drives the lawyer column under Robolectric against an in-process server seeded from DATA,
 * covering the video lists, the join form, the lawyer centre, lawyer search and writing an
 * opinion. Every test starts through column, which writes DATA to a fresh temporary file, builds a
 * Steps harness, passes consent and guide, marks the children-mode tip as seen for the user, logs
 * in with the given house number and opens a column entry. centre goes on from the column to the
 * logged-in lawyer's centre. Assertions read the "server: METHOD path code" lines and view texts
 * in the transcripts steps.run returns, the top activity and the rows in steps.server.store.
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lawyer column: its videos, joining as a lawyer, the lawyer centre and finding a lawyer. */
@RunWith(RobolectricTestRunner.class)
public class LawyerTest {
    /**
     * 阿明 (7) follows 王律师 (8), a reviewed 民事 lawyer in 北京 who helped 阿明 once; 李律师 (9) is a 刑事 lawyer in 天津
     * who asked 阿明, a teacher, a paid question that waits for his opinion.
     */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"sex\": 1, \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"王律师\", \"sex\": 1, \"proType\": 1, \"houseNumber\": 802, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x8\"},"
            + "{\"myId\": \"9\", \"id\": 9, \"name\": \"李律师\", \"proType\": 1, \"houseNumber\": 903}],"
            + "\"follows\": [{\"userId\": \"7\", \"followUserId\": \"8\"}],"
            + "\"blogs\": ["
            + "{\"id\": 31, \"userId\": 8, \"userName\": \"王律师\", \"type\": 24, \"videoUrl\": \"video/blog/a.mp4\", \"content\": \"合同怎么签\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 0},"
            + "{\"id\": 32, \"userId\": 9, \"userName\": \"李律师\", \"type\": 24, \"videoUrl\": \"video/blog/b.mp4\", \"content\": \"离婚财产分割\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 0},"
            + "{\"id\": 33, \"userId\": 7, \"userName\": \"阿明\", \"type\": 1, \"videoUrl\": \"video/blog/c.mp4\", \"content\": \"楼下的猫\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 0}],"
            + "\"lawyers\": ["
            + "{\"id\": 50, \"userId\": 8, \"lvshiName\": \"王律师\", \"lawFirm\": \"明理律师事务所\", \"lvshiType\": 1, \"title\": 0, \"jobStatus\": 0, \"province\": 1, \"city\": 1, \"district\": 1, \"cityId\": 131,"
            + " \"content\": \"十年执业\", \"beGoodAt\": \"合同纠纷,劳动纠纷\", \"imgUrl\": \"image/lawyer/card8.jpg\", \"lvshiNumber\": 11010201, \"headCover\": \"image/lawyer/head8.jpg\", \"sex\": 1, \"auditType\": 1, \"businessStatus\": 1},"
            + "{\"id\": 51, \"userId\": 9, \"lvshiName\": \"李律师\", \"lawFirm\": \"正义律师事务所\", \"lvshiType\": 0, \"title\": 1, \"jobStatus\": 0, \"province\": 2, \"city\": 1, \"district\": 1, \"cityId\": 332,"
            + " \"content\": \"刑辩律师\", \"beGoodAt\": \"刑事辩护\", \"imgUrl\": \"image/lawyer/card9.jpg\", \"lvshiNumber\": 12010201, \"headCover\": \"image/lawyer/head9.jpg\", \"sex\": 1, \"auditType\": 1, \"businessStatus\": 0}],"
            + "\"lawyerRecords\": [{\"userId\": 7, \"lawyerUserId\": 8, \"type\": 0, \"money\": 50, \"time\": \"2026-01-02 10:00\", \"orderNumber\": \"L1001\"}],"
            + "\"teachers\": [{\"userId\": 7, \"teacherName\": \"阿明\", \"teacherType\": 2, \"title\": 0, \"jobStatus\": 0, \"beGoodAt\": \"英语\", \"businessStatus\": 0}],"
            + "\"consultOrders\": [{\"no\": \"T2\", \"userId\": \"9\", \"peopleId\": \"7\", \"type\": 2, \"money\": 10.0, \"duration\": 15,"
            + " \"time\": \"2026-12-02 10:00\", \"payState\": 1, \"consultationStatus\": 2}]}";

    /**
     * Assigned inside column, which every test reaches first, and closed after each test.
     */
    private Steps steps;

    @After
    public void close() {
        // Releases this test's harness, so each test runs on a new one.
        steps.close();
    }

    /** Launches past consent and guide, logs in with house number N (password abc123) and opens the lawyer column. */
    private String column(String user, String house) throws Exception {
        // The default entry popup_video4 opens the lawyer column; the opinion test passes
        // popup_video5.
        return column(user, house, "popup_video4");
    }

    private String column(String user, String house, String popup) throws Exception {
        // A new file per call, so every test starts from DATA's rows alone.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        // The tip is stored after launch, once steps.app exists, and before login. It is keyed by
        // the given user id, which must be the user the house number logs in, or the tip dialog is
        // not suppressed.
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        // List entry 1 matches proType 1, which all three users share; type_click2 leads to the
        // column menu the popup entries belong to.
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + house, "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn", "tap:type_click2"}) {
            steps.run(step);
        }
        // Only the transcript of the popup tap is returned, so the caller sees the column's first
        // requests.
        return steps.run("tap:" + popup);
    }

    /** The lawyer centre of a lawyer: column → own avatar → own lawyer videos → 管理. */
    private String centre(String user, String house) throws Exception {
        column(user, house);
        steps.run("tap:headimg_lawyer");
        // The hometitle_qita tap on the user's own lawyer video screen opens the centre; its
        // transcript is returned.
        return steps.run("tap:hometitle_qita");
    }

    private String top() {
        // Gives null when no activity is on top, so assertEquals reports a mismatch in place of a
        // NullPointerException.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private List<JsonObject> rows(String name, String key, String value) {
        // Returns every matching row, so callers can check counts as well as fields.
        return steps.server.store.find(name, Store.eq(key, value));
    }

    /** CertificateActivity's gallery pick gets a picture back. */
    private void pickPicture() throws Exception {
        steps.run("tap:cert_pick");
        // The file step hands garden.jpg to the picker, and the title button confirms the pick.
        steps.run("file:garden.jpg");
        steps.run("tap:hometitle_right");
    }

    @Test
    public void theColumnListsLawyerVideosAndTheFollowedOnesAndAsksWhetherTheUserIsALawyer() throws Exception {
        String shown = column("7", "1201");
        assertEquals("MainLawyerActivity", top());
        // findLvshi for user 7 finds no lawyers row, so the join button stays visible.
        assertTrue(shown, shown.contains("server: GET otherServer-api/findLvshi/7 0"));
        // The 19 in the path selects lawyer videos, which lists blogs 31 and 32 of type 24 and
        // leaves out blog 33 of type 1.
        assertTrue(shown, shown.contains("server: GET eblog-api/findBlogVideoList/0/19/null/0/0.0/0.0/1/12 0"));
        assertTrue(shown, shown.contains("show_name=王律师") && shown.contains("show_name=李律师"));
        assertFalse(shown, shown.contains("show_name=阿明"));
        assertEquals(View.VISIBLE, steps.find("headimg_joinlawyer").getVisibility());
        String followed = steps.run("tap:lawyertitle_2");
        // The followed tab uses 20 in the same place and keeps only user 8, whom user 7 follows.
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/20/null/0/0.0/0.0/1/12 0"));
        assertTrue(followed, followed.contains("show_name=王律师"));
        assertFalse(followed, followed.contains("show_name=李律师"));
        String played = steps.run("item:samearea_recycler=2");
        assertEquals("LawyerOneVideoActivity", top());
        // The played video names its author with a leading @.
        assertTrue(played, played.contains("column_name=@王律师"));
    }

    @Test
    public void aUserAppliesAsLawyerWithoutALicenceThenEditsTheProfile() throws Exception {
        column("7", "1201");
        // Location is granted before the form opens, since the form fills an address.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String form = steps.run("tap:headimg_joinlawyer");
        assertEquals("LawyerInfoActivity", top());
        assertTrue(form, form.contains("server: GET otherServer-api/findLvshi/7 0"));
        steps.run("tap:head_view");
        pickPicture();
        // Each choice maps to a stored field: type entry 1 gives lvshiType 1, level entry 2 gives
        // title 2, good-at entry 1 gives beGoodAt 劳动纠纷. Confirming the date dialog with button1
        // keeps its default, stored as age 1990-01-01.
        for (String step : new String[]{"tap:lawyer_type_selector", "item:rl_content=1", "tap:hometitle_right",
                "text:company_name=明德律师事务所", "tap:lawyer_level_view", "item:rl_content=2", "tap:hometitle_right",
                "tap:lawyer_company_adr_view", "item:id_province=1", "item:id_city=1", "item:id_district=2", "tap:search_address_popuconfirm_submit",
                "tap:rl_status", "item:rl_content=0", "tap:hometitle_right",
                "tap:rl_intro", "text:content_edit=专注劳动争议", "tap:hometitle_right",
                "tap:rl_be_good", "item:gv_homeblog_topic_dialog=1", "tap:hometitle_qita",
                "tap:age_view", "tap:button1"}) {
            steps.run(step);
        }
        // Without the agreement ticked the form stops at a toast and sends no addLvshi.
        String unticked = steps.run("tap:tv_comfirm");
        assertTrue(unticked, unticked.contains("toast: 请阅读并同意相关协议"));
        assertFalse(unticked, unticked.contains("addLvshi"));
        steps.run("tap:img_agreecertify");
        // the head picture can't be read: its upload fails, the user is told and nothing is sent
        File photo = steps.app.getCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"))[0], away = new File(photo.getPath() + ".away");
        assertTrue(photo.renameTo(away));
        String failed = steps.run("tap:tv_comfirm");
        assertTrue(away.renameTo(photo));
        assertTrue(failed, failed.contains("toast: 上传失败"));
        assertFalse(failed, failed.contains("addLvshi"));
        String sent = steps.run("tap:tv_comfirm");
        // The head picture is uploaded under image/lawyer before the profile is posted.
        assertTrue(sent, sent.contains("server: PUT files/image/lawyer/"));
        assertTrue(sent, sent.contains("server: POST otherServer-api/addLvshi 0"));
        assertTrue(sent, sent.contains("title_tv=加入律师成功"));
        JsonObject l = rows("lawyers", "userId", "7").get(0);
        assertEquals("明德律师事务所", l.get("lawFirm").getAsString());
        assertEquals(1, l.get("lvshiType").getAsInt());
        assertEquals(2, l.get("title").getAsInt());
        assertEquals("劳动纠纷", l.get("beGoodAt").getAsString());
        assertEquals("专注劳动争议", l.get("content").getAsString());
        assertEquals("1990-01-01", l.get("age").getAsString());
        assertEquals(1, l.get("province").getAsInt());
        // No licence was picked, so the row has no imgUrl; auditType 0 marks the profile as not
        // yet reviewed.
        assertFalse(l.has("imgUrl"));
        assertEquals(0, l.get("auditType").getAsInt());

        steps.run("tap:right_btn");
        steps.run("tap:hometitle_qita");
        assertEquals("LawyerCenterActivity", top());
        // While auditType is 0, the business button only shows the review toast and sends no
        // status change.
        String waiting = steps.run("tap:tv_comfirm");
        assertTrue(waiting, waiting.contains("toast: 您的资料正在审核中"));
        assertFalse(waiting, waiting.contains("updLvshiStatus"));
        steps.run("tap:tv_modify");
        // The modify view relabels the confirm button as save.
        assertTrue(steps.texts().contains("tv_comfirm=保存"));
        steps.run("text:company_name=明德律所");
        String saved = steps.run("tap:tv_comfirm");
        assertTrue(saved, saved.contains("server: PUT otherServer-api/changeLvshi 0"));
        assertTrue(saved, saved.contains("toast: 修改成功"));
        assertEquals("LawyerCenterActivity", top());
        assertTrue(saved, saved.contains("tv_hospital=明德律所"));
        // Saving an edit changes the existing row instead of adding a second one.
        assertEquals(1, rows("lawyers", "userId", "7").size());
        assertEquals(2, l.get("title").getAsInt());
        assertEquals("劳动纠纷", l.get("beGoodAt").getAsString());
        // the edit form shows no birthday: the stored one stays
        assertEquals("1990-01-01", l.get("age").getAsString());
    }

    @Test
    public void aLawyerOpensBusinessAndSeesRecordsAndCertificateInTheCentre() throws Exception {
        // User 8's row 50 is reviewed (auditType 1). Its single lawyerRecords row gives the help
        // count of 1, and businessStatus 1 makes the button read 开始营业.
        String shown = centre("8", "802");
        assertEquals("LawyerCenterActivity", top());
        assertTrue(shown, shown.contains("tv_name=王律师"));
        assertTrue(shown, shown.contains("tv_hospital=明理律师事务所"));
        assertTrue(shown, shown.contains("tv_address=北京"));
        assertTrue(shown, shown.contains("tv_type=民事"));
        assertTrue(shown, shown.contains("tv_help_num=1人"));
        assertTrue(shown, shown.contains("tv_comfirm=开始营业"));
        String open = steps.run("tap:tv_comfirm");
        assertTrue(open, open.contains("server: PUT otherServer-api/updLvshiStatus 0"));
        // Opening business stores businessStatus 0 and relabels the button 暂停营业.
        assertTrue(open, open.contains("tv_comfirm=暂停营业"));
        assertEquals(0, rows("lawyers", "id", "50").get(0).get("businessStatus").getAsInt());
        String records = steps.run("tap:tv_consult_record");
        // The lawyer-side record list puts 1 first, then user 8; the user centre later asks with 0
        // there.
        assertTrue(records, records.contains("server: GET otherServer-api/findLRecordList/1/8/0/50 0"));
        // Record type 0 shows as a phone consultation and the integer 50 as 50.0.
        assertTrue(records, records.contains("阿明  电话咨询  50.0元"));
        // a record without an opinion takes one
        steps.run("item:list_view=0");
        assertEquals("LyUpdateRecordActivity", top());
        steps.run("text:info_input=先协商");
        String written = steps.run("tap:info_btn");
        assertTrue(written, written.contains("server: PUT otherServer-api/changeLRecord 0"));
        assertEquals("LawyerHistoryActivity", top());
        // The opinion is stored as prescribed on record L1001 and then shown in that record's
        // detail.
        assertEquals("先协商", rows("lawyerRecords", "orderNumber", "L1001").get(0).get("prescribed").getAsString());
        String detail = steps.run("item:list_view=0");
        assertTrue(detail, detail.contains("意见：先协商"));
        steps.run("back");
        steps.run("back");
        steps.run("tap:tv_certificate");
        assertEquals("CertificateActivity", top());
        // Opened from the centre, the certificate screen hides its pick button, so the stored
        // certificate can't be replaced there.
        assertEquals(View.GONE, steps.find("cert_img").getRootView().findViewById(R.id.cert_pick).getVisibility());
        steps.run("back");
        steps.run("tap:tv_to_consult");
        assertEquals("LawyerFindActivity", top());
    }

    @Test
    public void lawyersAreFoundByCategoryGoodAtTagAndTextInAnArea() throws Exception {
        centre("8", "802");
        steps.run("tap:tv_to_consult");
        String civil = steps.run("click:民事");
        assertEquals("LawyerByTypeActivity", top());
        // The third segment 1 is the chosen category, matching lawyer 50's lvshiType 1; lawyer 51
        // has lvshiType 0 and is left out.
        assertTrue(civil, civil.contains("server: GET otherServer-api/findLvshiList/-1/0/1/null/0/-1/-1/0/20 0"));
        // title 0 shows as 一级律师 and lawyer 51's title 1 as 二级律师.
        assertTrue(civil, civil.contains("王律师  民事 · 一级律师"));
        assertFalse(civil, civil.contains("李律师"));
        steps.run("back");
        // Tapping a good-at tag lists only lawyers with that tag, here lawyer 51.
        String tag = steps.run("click:刑事辩护");
        assertTrue(tag, tag.contains("李律师  刑事 · 二级律师"));
        assertFalse(tag, tag.contains("王律师"));
        steps.run("back");
        for (String step : new String[]{"tap:adress_tv", "item:id_province=2", "tap:search_address_popuconfirm_submit", "text:search_content=律师"}) {
            steps.run(step);
        }
        String found = steps.run("tap:search_btn");
        // The typed keyword replaces null, percent-encoded, and province 2 from the area picker
        // fills the fifth segment, so only lawyer 51 (province 2) is found.
        assertTrue(found, found.contains("server: GET otherServer-api/findLvshiList/-1/0/-1/%E5%BE%8B%E5%B8%88/2/0/0/0/20 0"));
        assertTrue(found, found.contains("李律师  刑事"));
        assertFalse(found, found.contains("王律师"));
        String card = steps.run("item:list_view=0");
        assertEquals("LawyerAskActivity", top());
        assertTrue(card, card.contains("server: GET otherServer-api/findLvshi/9 0"));
        // The card joins name, firm, good-at, help count and introduction; user 9 has no records,
        // so the count is 0.
        assertTrue(card, card.contains("info_tv=李律师 正义律师事务所 擅长：刑事辩护 已帮助0人 刑辩律师"));
        String videos = steps.run("tap:info_btn");
        assertEquals("MyLiftShowVideoActivity", top());
        // The leading 9 is the card's user and 21 selects that lawyer's own videos.
        assertTrue(videos, videos.contains("server: GET eblog-api/findBlogVideoList/9/21/null/0/0.0/0.0/1/12 0"));
        String one = steps.run("item:myvideo_xlist=1");
        assertEquals("LawyerOneVideoActivity", top());
        assertTrue(one, one.contains("column_name=@李律师"));
        for (int i = 0; i < 4; i++) {
            steps.run("back");
        }
        String mine = steps.run("tap:hometitle_menu2");
        assertEquals("LawyerUserCenterActivity", top());
        // User 8 has no records as a client, so the user centre shows the empty text.
        assertTrue(mine, mine.contains("server: GET otherServer-api/findLRecordList/0/8/0/50 0"));
        assertTrue(mine, mine.contains("暂无咨询记录"));
    }

    @Test
    public void theConsultantWritesTheOpinionOfAQuestionAndTheRecordShowsIt() throws Exception {
        // popup_video5 opens the teacher column, where user 7 is a teacher; the list entry then
        // opens paid question T2, which still waits for an opinion.
        column("7", "1201", "popup_video5");
        steps.run("tap:headimg_teacher");
        steps.run("tap:hometitle_qita");
        String asked = steps.run("item:list_view=8");
        assertTrue(asked, asked.contains("tv_writing_orders=老师意见"));
        steps.run("tap:tv_writing_orders");
        assertEquals("LyUpdateRecordActivity", top());
        // An empty opinion is refused by a toast before any request is sent.
        assertTrue(steps.run("tap:info_btn").contains("toast: 请填写意见"));
        steps.run("text:info_input=多读多练");
        String written = steps.run("tap:info_btn");
        assertTrue(written, written.contains("server: PUT otherServer-api/changeLRecord 0"));
        assertEquals("TeacherHistoryActivity", top());
        // The same changeLRecord request stores the opinion as prescribed on consultOrders row T2.
        assertEquals("多读多练", rows("consultOrders", "no", "T2").get(0).get("prescribed").getAsString());
        String detail = steps.run("click:李律师");
        assertEquals("LawyerRecordDetailActivity", top());
        // Order type 2 shows as a text-and-picture consultation with the integer money printed as
        // 10.0.
        assertTrue(detail, detail.contains("图文咨询  ¥10.0"));
        assertTrue(detail, detail.contains("意见：多读多练"));
    }

    @Test
    public void theFormNamesTheFirstMissingFieldAndSendsNothing() throws Exception {
        column("7", "1201");
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        steps.run("tap:headimg_joinlawyer");
        // The checks run in field order, so with nothing filled the first toast asks for the head
        // picture.
        assertTrue(steps.run("tap:tv_comfirm").contains("toast: 请选择头像"));
        steps.run("tap:head_view");
        pickPicture();
        steps.run("tap:lawyer_type_selector");
        steps.run("item:rl_content=0");
        steps.run("tap:hometitle_right");
        // With the head and type set, the firm is the first missing field.
        String noFirm = steps.run("tap:tv_comfirm");
        assertTrue(noFirm, noFirm.contains("toast: 律所名称不能为空"));
        steps.run("text:company_name=明德律师事务所");
        String noTitle = steps.run("tap:tv_comfirm");
        assertTrue(noTitle, noTitle.contains("toast: 职称不能为空"));
        assertFalse(noTitle, noTitle.contains("addLvshi"));
        // No check let the form through, so no lawyers row exists for user 7.
        assertTrue(rows("lawyers", "userId", "7").isEmpty());
    }
}
