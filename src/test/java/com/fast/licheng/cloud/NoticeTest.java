/*
 * Robolectric tests covering each notice kind's form, user 8's notice hub, recruitment screens,
 * second-hand helpers, rental and sale orders, and the reward wallet. They run against a larger
 * seed of houses, an unpaid sale order, a company with a post, application and interview,
 * collects, looks, a junk order and rewards. Tests either walk from the chooser opened by notices
 * or open an activity directly through Steps.open with an Intent and extras. They then check step
 * output, the foreground activity's simple name from top, results through Robolectric shadows, and
 * store rows through rows. One test moves a stored order's addTime back before reopening its list
 * so that a countdown can be checked.
 */
package com.fast.licheng.cloud;

import android.app.Activity;
import android.content.Intent;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.EmployPersonListActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.FinishEmploymentActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.InterviewNoticeActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.CommentOrderActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.DeliveryListActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.ServiseMoneyActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: publishing each kind, my notice hub, recruitment, second-hand helpers, houses for rent and sale. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * 阿明 (7, house 1201) has a company with one post and one application to it; 小红 (8, house 802)
     * offers a house for sale (51) and one for rent (52) and had a sale order that was never paid;
     * 阿明 earned two rewards (120 and 30).
     */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x8\"}],"
            + "\"houses\": ["
            + "{\"id\": 51, \"userId\": 8, \"houseCategory\": 1, \"villageName\": \"梧桐苑\", \"houseNumber\": \"3\", \"unitNumber\": \"2\", \"roomNumber\": \"501\", \"housingArea\": 88.5, \"orientation\": 1, \"expectedPrice\": 1200000},"
            + "{\"id\": 52, \"userId\": 8, \"houseCategory\": 0, \"villageName\": \"梧桐苑\", \"houseNumber\": \"3\", \"unitNumber\": \"1\", \"roomNumber\": \"301\", \"paymentMethod\": 1, \"expectedPrice\": 2500}],"
            + "\"houseOrders\": [{\"id\": 53, \"no\": \"HO53\", \"houseId\": 51, \"myId\": 8, \"userId\": 8, \"roomState\": 0, \"villageName\": \"梧桐苑\", \"houseNumber\": \"3\", \"unitNumber\": \"2\", \"roomNumber\": \"501\", \"money\": 1200000, \"paymentStatus\": 0, \"addTime\": \"2026-01-05 10:00:00\"}],"
            + "\"companies\": [{\"id\": 61, \"userId\": 7, \"corporateName\": \"明记餐饮\", \"content\": \"川菜馆\", \"telephone\": \"13800000001\"}],"
            + "\"resumeDownloads\": [{\"userId\": \"7\", \"resumeId\": 65, \"time\": \"2026-12-03 10:00\"}],"
            + "\"noticeCollects\": [{\"id\": 67, \"userId\": \"8\", \"title\": \"停水通知\", \"time\": \"2026-12-01 10:00\"}],"
            + "\"noticeLooks\": [{\"id\": 68, \"userId\": \"8\", \"title\": \"帮厨\", \"time\": \"2026-12-02 10:00\"}],"
            + "\"junkOrders\": [{\"id\": 69, \"buyerId\": \"8\", \"sellerId\": \"7\", \"ordersType\": 1, \"title\": \"九成新手机\", \"money\": 800, \"time\": \"2026-12-02 11:00\"}],"
            + "\"recruits\": [{\"id\": 62, \"companyId\": 61, \"positionName\": \"厨师\"}],"
            + "\"resumes\": [{\"id\": 65, \"userId\": 8, \"afficheType\": 1, \"title\": \"帮厨\", \"positionName\": \"帮厨\", \"content\": \"十年川菜经验\", \"telephone\": \"13900000002\"}],"
            + "\"applies\": [{\"id\": 63, \"recruitId\": 62, \"resumeId\": 65, \"employmentStatus\": 0, \"applyTime\": \"2026-12-01 10:00:00\"}],"
            + "\"interviews\": [{\"id\": 64, \"recruitId\": 62, \"userId\": 8, \"address\": \"幸福路8号\", \"contactPeople\": \"阿明\", \"contactsPhone\": \"13800000001\", \"interviewTime\": \"2026-12-20 09:00\", \"remarks\": \"带上身份证\"}],"
            + "\"rewards\": [{\"userId\": \"7\", \"rewardType\": 1, \"money\": 120, \"time\": \"2026-12-01 10:00\"}, {\"userId\": \"7\", \"rewardType\": 2, \"money\": 30, \"time\": \"2026-12-02 10:00\"}],"
            + "\"otherNotices\": [{\"id\": 66, \"userId\": 7, \"afficheType\": 8, \"title\": \"停水通知\", \"content\": \"周六上午停水\"}]}";

    /**
     * Built fresh by notices in every test; close releases it afterwards.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** Logs the user (7: house 1201, 8: house 802) in from the start and opens the notice chooser from the main screen's doorstep-services tab. */
    private String notices(String user) throws Exception {
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        // The tip date is set before the login steps, as in the publishing tests, so the main
        // screen opens with it already stored.
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + (user.equals("7") ? "1201" : "802"), "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_outdoor", "tap:homestep_yes", "allow"}) {
            steps.run(step);
        }
        // Grid item 6 of the doorstep tab opens the notice chooser; its output is returned for
        // assertions on the chooser text.
        return steps.run("item:homestep_grid=6");
    }

    /**
     * Compares screens by simple class name, so assertions need no package.
     */
    private String top() {
        return steps.top().getClass().getSimpleName();
    }

    /**
     * Unlike the publishing tests' helper, this one filters on any key, such as villageName or
     * myId.
     */
    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void eachKindOpensItsFormAndAPublishedHouseShowsInTheHouseList() throws Exception {
        String chooser = notices("7");
        assertTrue(chooser, chooser.contains("其他信息"));
        // Indexed by chooser position, e.g. item 0 opens ScreenPhoneTypeActivity and items 5 to 7
        // all open NoticeMissingPersonActivity. A null entry marks a kind with no plain form to
        // check.
        String[] forms = {"ScreenPhoneTypeActivity", "PublishFindJobsActivity", null, "PublishRentingInfoActivity", "PublishSellHouseActivity",
                "NoticeMissingPersonActivity", "NoticeMissingPersonActivity", "NoticeMissingPersonActivity", "OtherNoticePublishActivity"};
        for (int i = 0; i < forms.length; i++) {
            // Index 3, the rental form, is skipped here because the rest of this test publishes
            // through it.
            if (forms[i] != null && i != 3) {
                steps.run("item:gv_notice_type=" + i);
                assertEquals(forms[i], top());
                steps.run("back");
                // Back leaves the chooser as well, so it is reopened from the grid before the next
                // kind.
                steps.run("item:homestep_grid=6");
            }
        }
        steps.run("item:gv_notice_type=3");
        // Village, building, unit, room and price are enough to publish a rental.
        steps.run("text:publish_village=银杏苑");
        steps.run("text:publish_housenum=5");
        steps.run("text:publish_unitnumber=1");
        steps.run("text:publish_room=402");
        steps.run("text:publish_price=3000");
        String list = steps.run("tap:publish_btn");
        assertTrue(list, list.contains("server: POST ips-api/addRentAhouse 0"));
        assertEquals("MainRentinghouseActivity", top());
        // The new rental shows with the 号楼 building label and the price as a decimal, e.g. 3000
        // becomes 3000.0元/月, beside seeded house 52.
        assertTrue(list, list.contains("text1=银杏苑 5号楼402室 3000.0元/月"));
        assertTrue(list, list.contains("text1=梧桐苑 3号楼301室 2500.0元/月"));
        JsonObject house = rows("houses", "villageName", "银杏苑").get(0);
        assertEquals(7, house.get("userId").getAsLong());
        // houseCategory 0 marks a rental, as on seeded house 52; house 51 for sale has 1.
        assertEquals(0, house.get("houseCategory").getAsInt());
    }

    @Test
    public void aPublishedRentalCarriesItsAreaRoomsAndChoicesToItsOrderWhoseTotalFollowsThePaymentMethod() throws Exception {
        notices("7");
        // Sets the building unit to 栋, south orientation, shared letting, second bedroom and
        // yearly payment, and picks a province, city and district by list position before
        // publishing.
        for (String step : new String[]{"item:gv_notice_type=3", "text:publish_village=银杏苑", "text:publish_housenum=5", "tap:publish_housecompany", "click:栋",
                "text:publish_unitnumber=3", "text:publish_room=402", "text:publish_residence=3", "text:publish_livingroom=2", "text:publish_toilet=1", "tap:publish_orientation", "click:南",
                "tap:publish_roomtype", "click:合租", "tap:publish_bedroomtype", "click:次卧", "tap:publish_paymentmethod", "click:年付", "text:publish_price=3000",
                "tap:publish_address", "item:id_province=1", "item:id_city=1", "item:id_district=2", "tap:search_address_popuconfirm_submit", "tap:publish_btn"}) {
            steps.run(step);
        }
        JsonObject house = rows("houses", "villageName", "银杏苑").get(0);
        StringBuilder stored = new StringBuilder();
        for (String key : new String[]{"province", "city", "district", "houseCompany", "unitCompany", "residence", "livingRoom", "toilet",
                "orientation", "roomType", "bedroomType", "paymentMethod"}) {
            // house.get(key) prints numbers without quotes, and a key missing from the row prints
            // null, which would break the comparison below.
            stored.append(key).append('=').append(house.get(key)).append(' ');
        }
        // The choices are stored as codes: 栋 gives houseCompany 1, the untouched unit picker 0, 南
        // orientation 1, 合租 roomType 1, 次卧 bedroomType 1 and 年付 paymentMethod 3.
        assertEquals("province=1 city=1 district=2 houseCompany=1 unitCompany=0 residence=3 livingRoom=2 toilet=1 "
                + "orientation=1 roomType=1 bedroomType=1 paymentMethod=3 ", stored.toString());
        // The list row now reads 5栋 because the building unit was changed to 栋.
        steps.run("click:银杏苑 5栋402室 3000.0元/月");
        String order = steps.run("tap:housedetail_order");
        // The yearly total is 3000 × 12 = 36000.0; the earlier choices come back as text on the
        // order form.
        for (String shown : new String[]{"housearea_text=房屋地区：北京北京市西城区", "text_housenews=房屋信息：5栋3单元402室", "househuxing_text=房屋房型：3室2厅1卫",
                "housezuling_text=租赁类型：合租", "text_houseroomtype=卧室类型：次卧", "housepay_fnagshi=支付方式：年付", "housepaymoney_text=36000.0"}) {
            assertTrue(order, order.contains(shown));
        }
    }

    @Test
    public void aNoticeIsPublishedOnlyWithTitleTextAndAMobileNumberThenShowsAsMine() throws Exception {
        notices("7");
        // Chooser index 7 is lost and found, stored below with searchType 3.
        steps.run("item:gv_notice_type=7");
        assertTrue(steps.run("tap:noticeform_publish").contains("toast: 请填写标题和内容"));
        steps.run("text:noticeform_title=黑色钱包");
        steps.run("text:noticeform_content=在小区门口捡到");
        // Five digits fail the mobile-number check.
        steps.run("text:noticeform_phone=12345");
        assertTrue(steps.run("tap:noticeform_publish").contains("toast: 请填写正确的手机号"));
        assertTrue(rows("matters", "userId", "7").isEmpty());
        steps.run("text:noticeform_phone=13800000001");
        String mine = steps.run("tap:noticeform_publish");
        assertTrue(mine, mine.contains("server: POST ips-api/addMatter/ 0"));
        assertTrue(mine, mine.contains("text1=【失物招领】黑色钱包：在小区门口捡到"));
        // My list also holds user 7's seeded other notice 66.
        assertTrue(mine, mine.contains("text1=【其他信息】停水通知：周六上午停水"));
        assertEquals(3, rows("matters", "userId", "7").get(0).get("searchType").getAsInt());
        // an empty house form is refused too
        steps.run("back");
        steps.run("item:homestep_grid=6");
        // Index 4 is the sell-house form; publishing it empty is refused and saves no house row.
        steps.run("item:gv_notice_type=4");
        assertTrue(steps.run("tap:publish_btn").contains("toast: 请填写房屋信息"));
        assertTrue(rows("houses", "userId", "7").isEmpty());
    }

    @Test
    public void myNoticeHubOpensMyNoticesAndMyResumes() throws Exception {
        // User 8 owns resume 65, the seeded houses and the collect and look records used below.
        notices("8");
        steps.run("tap:hometitle_qita");
        String mine = steps.run("tap:rl_my_publish");
        assertTrue(mine, mine.contains("server: GET ips-api/findHomeList/8 0"));
        // The seeded resume appears in my notices under the 同城求职 label.
        assertTrue(mine, mine.contains("text1=【同城求职】帮厨：十年川菜经验"));
        steps.run("back");
        String resumes = steps.run("tap:rl_my_cv");
        assertTrue(resumes, resumes.contains("text1=帮厨"));
        String cv = steps.run("item:notice_list=0");
        assertTrue(cv, cv.contains("cvdetail_content=十年川菜经验"));
        // Opening a resume fetches it by id, here 65.
        assertTrue(cv, cv.contains("server: GET ips-api/getResume/65 0"));
        steps.run("back");
        steps.run("back");
        String orders = steps.run("tap:rl_rentinghousemanage");
        assertTrue(orders, orders.contains("hometitle_name=出租订单"));
        steps.run("back");
        // The homemaking entry only shows a coming-soon toast and stays on the hub.
        assertTrue(steps.run("tap:rl_homemaking").contains("toast: 功能即将上线，敬请期待!"));
        // the notices collected and looked at, a list cleared
        String collected = steps.run("tap:rl_my_collect");
        // Collects are fetched for user 8, page 1, size 50.
        assertTrue(collected, collected.contains("server: GET ips-api/findCollect/8/1/50 0") && collected.contains("停水通知 2026-12-01 10:00"));
        // On the collect screen the title-bar button clears the list: it deletes collect 67 and
        // then shows the empty text.
        String cleared = steps.run("tap:hometitle_qita");
        assertTrue(cleared, cleared.contains("server: DELETE ips-api/delCollect/8/67 0") && cleared.contains("list_empty=暂无收藏"));
        steps.run("back");
        String looked = steps.run("tap:rl_my_scan_list");
        assertTrue(looked, looked.contains("server: GET ips-api/findLook/8/1/50 0") && looked.contains("帮厨 2026-12-02 10:00"));
        steps.run("back");
        // the orders of second-hand goods bought
        steps.run("tap:ll_my_find_job");
        String bought = steps.run("tap:ll_myusered_buy");
        // Bought orders are fetched with page 1 and size 50; each row shows the title, two spaces,
        // the price as a decimal and the time.
        assertTrue(bought, bought.contains("server: GET ips-api/findOrdersList/1/0/1/50 0") && bought.contains("九成新手机  800.0元 2026-12-02 11:00"));
    }

    @Test
    public void theCompanyShowsItsDetailAndTheResumesItReceivedAndDownloaded() throws Exception {
        notices("7");
        steps.run("item:gv_notice_type=2");
        // Tile 5 shows company 61 of user 7 with its name, content and phone on one line.
        String detail = steps.run("tap:employrl_5");
        assertTrue(detail, detail.contains("server: GET ips-api/getEnterprise/61 0") && detail.contains("info_tv=明记餐饮 川菜馆 电话：13800000001"));
        steps.run("back");
        String received = steps.run("tap:employrl_1");
        assertEquals("EmployCVListActivity", top());
        // Tile 1 lists resumes received by user 7's posts; the path carries 0 for the post and
        // status filters.
        assertTrue(received, received.contains("server: GET ips-api/findApplyList/1/7/0/0/0/1/10 0") && received.contains("text1=厨师"));
        steps.run("back");
        String downloaded = steps.run("tap:employrl_2");
        // Tile 2 lists the resumes user 7 downloaded.
        assertTrue(downloaded, downloaded.contains("server: GET ips-api/findDowResume/1/1/50 0") && downloaded.contains("帮厨  十年川菜经验 2026-12-03 10:00"));
    }

    @Test
    public void recruitmentCountsPostsAndShowsApplicantsAndAnInterview() throws Exception {
        notices("7");
        String manage = steps.run("item:gv_notice_type=2");
        assertEquals("EmployManageActivity", top());
        assertTrue(manage, manage.contains("server: GET ips-api/findSupervise/7 0"));
        // All three counters read 1 from the seed of one post, one application and one interview.
        assertTrue(manage, manage.contains("employ_num1=1"));
        assertTrue(manage, manage.contains("employ_num2=1"));
        assertTrue(manage, manage.contains("employ_num=1"));
        // Opening the applicant list directly needs queryType, recruitId and positionName;
        // recruitId 62 and status 0 appear in the request path.
        String applicants = steps.open(new Intent(steps.app, EmployPersonListActivity.class).putExtra("queryType", 1).putExtra("recruitId", 62L).putExtra("positionName", "厨师"));
        assertTrue(applicants, applicants.contains("server: GET ips-api/findApplyList/1/7/1/62/0/1/10 0"));
        assertTrue(applicants, applicants.contains("text1=厨师"));
        assertTrue(steps.run("item:employperson_xlist=1").contains("cvdetail_phone=联系电话：13900000002"));
        steps.run("back");
        // The second tab asks for status 1; the seeded application has employmentStatus 0, so no
        // row shows.
        String invited = steps.run("tap:person_rela2");
        assertTrue(invited, invited.contains("server: GET ips-api/findApplyList/1/7/1/62/1/1/10 0"));
        assertTrue(invited, !invited.contains("text1=厨师"));
        // Interview 64 takes its heading from the company behind post 62, and its post name and
        // remarks from the seed.
        String interview = steps.open(new Intent(steps.app, InterviewNoticeActivity.class).putExtra("infoId", 64L));
        assertTrue(interview, interview.contains("fromname_txt=来自明记餐饮的面试通知"));
        assertTrue(interview, interview.contains("post_name=厨师"));
        assertTrue(interview, interview.contains("content_txt=带上身份证"));
        steps.open(new Intent(steps.app, FinishEmploymentActivity.class));
        steps.run("tap:finishcv");
        // Finishing an employment returns to the recruit main screen.
        assertEquals("MainFindRecruitActivity", top());
    }

    @Test
    public void withoutACompanyTheRecruitKindCreatesOneFirst() throws Exception {
        notices("8");
        // User 8 owns no company, so the recruit kind asks for one first.
        String dialog = steps.run("item:gv_notice_type=2");
        assertTrue(dialog, dialog.contains("您还没有创建企业，请先创建企业，再发布招聘信息"));
        // Confirming opens the company form, which reuses the noticeform ids for name, content and
        // phone.
        steps.run("tap:dialog_commit");
        assertEquals("PublishCompanyInfoActivitiy", top());
        steps.run("text:noticeform_title=红红花店");
        steps.run("text:noticeform_content=鲜花绿植");
        steps.run("text:noticeform_phone=13900000002");
        String created = steps.run("tap:noticeform_publish");
        assertTrue(created, created.contains("server: POST ips-api/addEnterprise 0"));
        // After creating the company, the app returns to the chooser, and the recruit kind then
        // opens the manage screen with zero posts.
        assertEquals("NoticePublishActivity", top());
        String manage = steps.run("item:gv_notice_type=2");
        assertEquals("EmployManageActivity", top());
        assertTrue(manage, manage.contains("employ_num=0"));
        assertEquals("红红花店", rows("companies", "userId", "8").get(0).get("corporateName").getAsString());
    }

    @Test
    public void secondHandHelpersPickACourierAndFinishAComment() throws Exception {
        notices("7");
        steps.open(new Intent(steps.app, DeliveryListActivity.class));
        // The activity is kept before the tap so its result can be read after it finishes.
        Activity couriers = steps.top();
        steps.run("item:deliverylist=2");
        // Picking a courier sets result code 2000 with the courier's name in the deliveryname
        // extra.
        assertEquals(2000, shadowOf(couriers).getResultCode());
        assertEquals("圆通速递", shadowOf(couriers).getResultIntent().getStringExtra("deliveryname"));
        steps.open(new Intent(steps.app, CommentOrderActivity.class));
        steps.run("tap:hometitle_qita");
        assertEquals("CommentFinishActivity", top());
    }

    @Test
    public void aRentalHouseIsOrderedWithTheTenantsMobileNumber() throws Exception {
        notices("7");
        steps.run("tap:hometitle_qita");
        // From the hub, rl_second_car opens the house list, whose first tab lists rentals; row 0
        // is seeded house 52.
        steps.run("tap:rl_second_car");
        steps.run("item:rentinghouse_list=0");
        String order = steps.run("tap:housedetail_order");
        // 2500 a month with paymentMethod 1 gives 2500 deposit plus 3 × 2500 = 10000.0.
        assertTrue(order, order.contains("housepaymoney_text=10000.0"));
        // Seven digits fail the tenant-phone check and no order is placed.
        steps.run("text:memberphone_edit=1380000");
        assertTrue(steps.run("tap:btn_ordercomfire").contains("toast: 请填写租户的电话"));
        steps.run("text:memberphone_edit=13800000001");
        // A valid number first raises a confirmation dialog; only its commit posts the order.
        String asked = steps.run("tap:btn_ordercomfire");
        assertTrue(asked, asked.contains("dialog_msg=请确保您填写的手机号，是您本人的真实手机号，该手机将用于接收电子合同"));
        String orders = steps.run("tap:dialog_commit");
        assertTrue(orders, orders.contains("server: POST ips-api/addHouseOrders 0"));
        assertEquals("HouseOrderActivity", top());
        // deposit and three months, as the form showed
        assertTrue(orders, orders.contains("text1=梧桐苑 10000.0元 未支付"));
        JsonObject o = rows("houseOrders", "myId", "7").get(0);
        assertEquals(52, o.get("houseId").getAsLong());
        // The new rental order has roomState 1, while the seeded sale order has 0.
        assertEquals(1, o.get("roomState").getAsInt());
        assertEquals("13800000001", o.get("telephone").getAsString());
    }

    @Test
    public void aHouseForSaleIsOrderedSentToPaymentAndItsOrderCountsDown() throws Exception {
        notices("7");
        steps.run("tap:hometitle_qita");
        steps.run("tap:rl_second_car");
        // The sale tab's row 0 is house 51 with its expected price of 1200000.
        steps.run("tap:rentinghouse_tab_sell");
        steps.run("item:rentinghouse_list=0");
        steps.run("tap:housedetail_order");
        steps.run("text:memberphone_edit=13800000001");
        // A sale order skips the dialog and goes straight to payment.
        String pay = steps.run("tap:btn_ordercomfire");
        assertTrue(pay, pay.contains("server: POST ips-api/addHouseOrders 0"));
        assertEquals("PayMethodActivity", top());
        String no = rows("houseOrders", "myId", "7").get(0).get("no").getAsString();
        // The payment screen gets the stored order number, orderType 32 and the house price as
        // moneyNum.
        assertEquals(no, steps.top().getIntent().getStringExtra("orderNumber"));
        assertEquals(32, steps.top().getIntent().getIntExtra("orderType", 0));
        assertEquals(1200000.0, steps.top().getIntent().getDoubleExtra("moneyNum", 0), 0.001);
        // Three backs return from payment, order form and detail to the hub.
        steps.run("back");
        steps.run("back");
        steps.run("back");
        // placed five minutes ago: ten of its fifteen minutes are left
        JsonObject placed = rows("houseOrders", "myId", "7").get(0);
        // getPreTime with -5 moves the stored addTime five minutes earlier, so the fifteen-minute
        // window has about ten minutes left.
        placed.addProperty("addTime", DateTimeUtils.getPreTime(placed.get("addTime").getAsString(), -5));
        assertTrue(steps.run("tap:rl_sellhousemanage").contains("text1=梧桐苑 1200000.0元 未支付"));
        String detail = steps.run("item:notice_list=0");
        assertTrue(detail, detail.contains("server: GET ips-api/houseOrdersDetails/" + no + " 0"));
        // The countdown accepts 10:00 down to 9:00–9:59 to allow for time that passes while the
        // test runs.
        assertTrue(detail, detail.matches("(?s).*housenopay_time=(9:\\d\\d|10:00).*"));
        steps.run("tap:btn_ordercomfire");
        assertEquals("PayMethodActivity", top());
        // Paying from the order detail uses orderType 31, not the 32 used right after ordering.
        assertEquals(31, steps.top().getIntent().getIntExtra("orderType", 0));
    }

    @Test
    public void aSaleOrderUnpaidFor15MinutesHasExpired() throws Exception {
        // User 8's seeded sale order was added long ago and never paid, so it is past its fifteen
        // minutes.
        notices("8");
        steps.run("tap:hometitle_qita");
        assertTrue(steps.run("tap:rl_sellhousemanage").contains("text1=梧桐苑 1200000.0元 已过期"));
        String detail = steps.run("item:notice_list=0");
        assertTrue(detail, detail.contains("text_housepaystate=支付状态：已过期"));
        // An expired order shows no pay button.
        assertTrue(detail, !detail.contains("btn_ordercomfire="));
    }

    @Test
    public void theRewardListShowsOnOpeningAndItsTotalGoesToTheWallet() throws Exception {
        notices("7");
        String rewards = steps.open(new Intent(steps.app, ServiseMoneyActivity.class).putExtra("userId", 7L));
        // Rewards are fetched for user 7 with -1 as the type filter, page 1 and size 20.
        assertTrue(rewards, rewards.contains("server: GET otherServer-api/findRewardLogList/7/-1/1/20 0"));
        // The total is the sum of the seeded rewards: 120 + 30 = 150.0.
        assertTrue(rewards, rewards.contains("allaward_text=150.0"));
        assertTrue(rewards, rewards.contains("text1=+120.0元"));
        steps.run("tap:rentingmoney_btn");
        // Moves the whole total before confirming the transfer to the wallet.
        steps.run("tap:allmoneytopurs");
        steps.run("tap:btn_moneytopurs");
        String moved = steps.run("tap:dialog_commit");
        assertTrue(moved, moved.contains("server: POST otherServer-api/rewardMoneyToPurse 0"));
        assertEquals("ServiseMoneyActivity", top());
        // After the transfer the screen reloads and the remaining total reads 0.0.
        assertTrue(moved, moved.contains("allaward_text=0.0"));
    }
}
