/*
 * Drives the app under Robolectric through scripted UI steps against a stub server seeded from
 * DATA, then checks each step's text output (server call lines, view texts, toasts, dialogs) and
 * the stub store's rows. Each test gets a fresh app, server and store through home(), or through
 * doorstep() when it starts from the doorstep-services tab, and the @After method closes them.
 * Activities are identified by the foreground class's simple name, and rows are found by exact
 * match on one field of a named collection. The tests cover partner buys, the house-number shop,
 * cloud TV search and events, pour-out talks and the used store.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Partner buy, the house-number shop and cloud TV, from the main screen's hubs. */
@RunWith(RobolectricTestRunner.class)
public class PartnerStoreTest {
    /** 阿明 (an administrator) keeps a used store with a bike; 小红 (8) started a partner buy of rice for 3 people and takes pour-out talks at 20 each; 阿明 (7, house 1201, 1000 on his balance, pay password 123456) logs in. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"head\": \"image/head/7.jpg\", \"sex\": 1, \"birthday\": \"1990-05-01\","
            + " \"province\": 1, \"city\": 1, \"spareMoney\": 1000, \"payPassword\": \"e14fcd72fc01736928c70c08a0328de5\", \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"head\": \"image/head/8.jpg\", \"sex\": 2, \"birthday\": \"1995-03-08\","
            + " \"province\": 1, \"city\": 1, \"district\": 1, \"talkToSomeoneStatus\": 1, \"pourMoney\": 20, \"pourRemarks\": \"每次半小时\"}],"
            + "\"partnerBuys\": [{\"id\": 71, \"userId\": 8, \"goodsTitle\": \"东北大米\", \"details\": \"五常稻花香\", \"specs\": \"10kg\", \"price\": 120, \"partnerPrice\": 90,"
            + " \"limitNumber\": 3, \"number\": 1, \"personnel\": \"#8,小红,image/head/8.jpg;\", \"imgUrl\": \"image/partner/rice.jpg\", \"limitTime\": \"2099-01-01 00:00:00\"}],"
            + "\"administrators\": [{\"userId\": \"7\", \"levels\": 0}], \"shops\": [{\"userId\": 7, \"shopName\": \"阿明二手铺\"}],"
            + "\"usedGoods\": [{\"id\": 81, \"userId\": 7, \"goodsTitle\": \"九成新自行车\", \"imgUrl\": \"image/goods/bike.jpg\", \"price\": 150, \"commentNum\": 2, \"monthSales\": 1}],"
            + "\"goodsDescribes\": [{\"goodsId\": 81, \"content\": \"骑了半年\"}]}";

    /**
     * Set anew by home() in every test, so no app, server or store state carries over between
     * tests.
     */
    private Steps steps;

    @After
    public void close() {
        // Runs after every test to release what home() built.
        steps.close();
    }

    /** Logs 阿明 in from the start and opens the main screen's doorstep-services tab. */
    private String doorstep() throws Exception {
        // Starts from a logged-in main screen, so any doorstep test inherits the whole launch and
        // login sequence.
        home();
        steps.run("tap:tv_tab_outdoor");
        // The confirm and the allow step must come in this order before the doorstep grid is
        // reachable; only the allow step's output is returned.
        steps.run("tap:homestep_yes");
        return steps.run("allow");
    }

    /** Logs 阿明 in from the start and opens the main screen. */
    private void home() throws Exception {
        // DATA is written as UTF-8 because it holds Chinese text; Steps takes only the file's
        // path.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // Dismisses the first dialog and waits 2500 ms before the guide pager can be moved to its
        // last page and left.
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        // Stores today's date under user "7" before the login steps, so that state is already set
        // when the main screen first opens for that user.
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Picks property type item 1 to match proType 1 of user 7, types house 1201 and the
        // password, agrees and logs in; the last four steps clear the screens that show up after
        // login.
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=1201", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel"}) {
            steps.run(step);
        }
    }

    /**
     * Tests compare this name to activity class names to check which screen is in front.
     */
    private String top() {
        return steps.top().getClass().getSimpleName();
    }

    /**
     * Returns every row of the named collection whose key equals value; callers take get(0), so an
     * empty match fails the test with an index error.
     */
    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void aPartnerBuyIsSeenWithItsMembersAndJoinedOnce() throws Exception {
        doorstep();
        String list = steps.run("item:homestep_grid=1");
        // The grid's second item opens the partner-buy list, which loads page 1 of 20 with the
        // first path value 0.
        assertTrue(list, list.contains("server: GET homeShop-goodsCenter-api/findPartnerBuyList/0/1/20 0"));
        assertTrue(list, list.contains("tv_partner_goodstitle=东北大米"));
        // Remaining places are limitNumber minus number: 3 - 1 = 2.
        assertTrue(list, list.contains("tv_num=还差2人"));
        String detail = steps.run("item:partnergoods_list=1");
        assertTrue(detail, detail.contains("server: GET homeShop-goodsCenter-api/getPartnerBuy/71 0"));
        // Shown as number/limitNumber from partner buy 71.
        assertTrue(detail, detail.contains("1/3人"));
        // The members button lists the starter, user 8, taken from the personnel field.
        assertTrue(steps.run("tap:info_btn").contains("user_name=小红"));
        steps.run("back");
        String joined = steps.run("tap:hometitle_qita");
        // Joining sends user 7 and buy 71 in the path; afterwards the list stays in front and
        // shows 3 - 2 = 1 place left.
        assertTrue(joined, joined.contains("server: GET homeShop-goodsCenter-api/joinPartnerBuy/7/71 0"));
        assertEquals("MainPartnerGoodsActivity", top());
        assertTrue(joined, joined.contains("tv_num=还差1人"));
        // The join appends user 7's entry to the personnel string in the store.
        assertTrue(rows("partnerBuys", "id", "71").get(0).get("personnel").getAsString().contains("#7,阿明,"));
        steps.run("item:partnergoods_list=1");
        String again = steps.run("tap:hometitle_qita");
        // A second join by the same user is refused with a toast, and number stays at 2 rather
        // than rising to 3.
        assertTrue(again, again.contains("toast: 您已参与该合伙购"));
        assertEquals(2, rows("partnerBuys", "id", "71").get(0).get("number").getAsInt());
        steps.run("back");
        steps.run("tap:hometitle_menu2");
        String mine = steps.run("tap:hw_menu1");
        // The first menu entry lists the user's own partner buys, which uses 2 as the first path
        // value instead of 0.
        assertTrue(mine, mine.contains("server: GET homeShop-goodsCenter-api/findPartnerBuyList/2/1/20 0"));
    }

    @Test
    public void aPartnerBuyIsStartedWithAPictureAndThePurchaseAddressPicked() throws Exception {
        doorstep();
        steps.run("item:homestep_grid=1");
        steps.run("tap:hometitle_menu2");
        steps.run("tap:hw_menu2");
        steps.run("wait:1000");
        // These steps pick the purchase address, and the allow step answers the prompt that
        // follows before the list is back in front.
        steps.run("tap:hometitle_qita");
        steps.run("tap:button1");
        steps.run("allow");
        assertEquals("MainPartnerGoodsActivity", top());
        steps.run("tap:ll_add_partner");
        String[][] form = {{"et_goods_title", "土鸡蛋"}, {"et_details", "散养"}, {"et_specs", "30枚"}, {"et_price", "60"}, {"et_partner_price", "45"}, {"et_limit_number", "2"}};
        for (String[] f : form) {
            steps.run("text:" + f[0] + "=" + f[1]);
        }
        // With every text field filled but no picture, submitting is refused.
        assertTrue(steps.run("tap:hometitle_qita").contains("toast: 请填写完整"));
        steps.run("tap:tv_goods_img");
        assertEquals("ImageListActivity", top());
        // a picture of the phone
        steps.run("tap:id_item_select");
        // Completing the image pick writes the added-picture label back into the form.
        assertTrue(steps.run("tap:ll_complete").contains("tv_goods_img=已添加商品图片"));
        String started = steps.run("tap:hometitle_qita");
        assertTrue(started, started.contains("server: POST homeShop-goodsCenter-api/addPartnerBuy 0"));
        // DATA has no partner buy by user 7, so the first match is the one just started.
        JsonObject mine = rows("partnerBuys", "userId", "7").get(0);
        assertNotNull(mine.get("address"));
        assertTrue(mine.get("imgUrl").getAsString().startsWith("image/partner"));
        // A new buy starts with the starter as its only member.
        assertEquals("#7,阿明,image/head/7.jpg;", mine.get("personnel").getAsString());
        // back from my partner buys the list reloads with the new one
        steps.run("tap:hometitle_menu2");
        steps.run("tap:hw_menu1");
        steps.run("tap:view_01");
        steps.run("wait:1000");
        // with its picture loaded, the whole row stands in the list of 我发起的
        android.view.ViewGroup myList = (android.view.ViewGroup) steps.find("my_list_view");
        // The first row's bottom must fit within the list's height once its picture has loaded.
        assertTrue(myList.getChildAt(0).getBottom() <= myList.getHeight());
        assertTrue(steps.run("back").contains("server: GET homeShop-goodsCenter-api/findPartnerBuyList/0/1/20 0"));
        String detail = steps.run("item:partnergoods_list=2");
        assertTrue(detail, detail.contains("土鸡蛋 散养 30枚"));
        // The detail shows title, details and specs joined by spaces, and the same address the
        // store saved.
        assertTrue(detail, detail.contains("购买地址：" + mine.get("address").getAsString()));
    }

    @Test
    public void theHouseNumberShopFiltersAndSearchesItsNumbers() throws Exception {
        home();
        steps.run("tap:tv_tab_more");
        String shop = steps.run("item:apply_grid=9");
        // The shop's first load sends -1 and null for the unset filters, 0 in the fifth place and
        // page 1 of 20.
        assertTrue(shop, shop.contains("server: GET otherServer-api/findGoodNumberList/-1/-1/null/-1/0/1/20 0"));
        assertTrue(shop, shop.contains("house_num_tv=沪20261"));
        // Moving the pager to page 3 sets the second path value to 2.
        assertTrue(steps.run("item:view_pager=3").contains("server: GET otherServer-api/findGoodNumberList/-1/2/null/-1/0/1/20 0"));
        steps.run("tap:hometitle_right");
        steps.run("text:housenum_input=4");
        String four = steps.run("tap:housenum_btn");
        // Filtering on digit 4 puts 4 in the fourth path value and 1 in the fifth, keeps 渝1357
        // before 津8888 in that order, and leaves out 52013.
        assertTrue(four, four.contains("server: GET otherServer-api/findGoodNumberList/-1/-1/null/4/1/1/20 0"));
        assertTrue(four, four.matches("(?s).*house_num_tv=渝1357.*house_num_tv=津8888.*"));
        assertTrue(four, !four.contains("52013"));
        steps.run("back");
        steps.run("tap:rl_sessionlist_seach");
        // An empty search box is refused with a toast before any request.
        assertTrue(steps.run("tap:housenum_btn").contains("toast: 请输入房产号"));
        steps.run("text:housenum_input=520");
        String found = steps.run("tap:housenum_btn");
        // Number search uses its own endpoint with 520, finds 津52013 and leaves 8888 out.
        assertTrue(found, found.contains("server: GET otherServer-api/findGoodNumberListByNumber/-1/520/1/20 0"));
        assertTrue(found, found.contains("house_num_tv=津52013"));
        assertTrue(found, !found.contains("8888"));
    }

    @Test
    public void aHouseNumberIsBoughtFromTheBalanceAndOpensItsAccount() throws Exception {
        home();
        steps.run("tap:tv_tab_more");
        steps.run("item:apply_grid=9");
        // The first shop item opens the pay form, which loads user 7's profile to fill fields such
        // as the birthday.
        String form = steps.run("item:list_view=0");
        assertEquals("HouseNumberPayActivity", top());
        assertTrue(form, form.contains("server: GET login-api/findUserInfo/7 0"));
        assertTrue(form, form.contains("house_num_tv=津8888"));
        assertTrue(form, form.contains("birthday_text=1990-05-01"));
        steps.run("text:psw_input_tv_01=abc123");
        steps.run("text:psw_input_tv_02=abc124");
        // Two different passwords are refused before any order is created.
        assertTrue(steps.run("tap:buy_btn").contains("toast: 两次密码不一致"));
        steps.run("text:psw_input_tv_02=abc123");
        String pay = steps.run("tap:buy_btn");
        assertTrue(pay, pay.contains("server: POST otherServer-api/addGoodNumberOrder 0"));
        assertEquals("PayMethodActivity", top());
        // The house-number order reaches the payment chooser with order type 13.
        assertEquals(13, steps.top().getIntent().getIntExtra("orderType", 0));
        steps.run("tap:recharger_item1");
        steps.run("tap:recharger_next_btn");
        steps.run("text:pay_psw_et=123456");
        String bought = steps.run("tap:pay_commit_btn");
        assertEquals("HouseNumberPayActivity", top());
        assertTrue(bought, bought.contains("housenum_tv="));
        // The balance falls from 1000 to 112, a payment of 888 from the balance.
        assertEquals(112.0, rows("users", "myId", "7").get(0).get("spareMoney").getAsDouble(), 0.001);
        // Buying creates a user row for house 8888 with proType 1; its stored password equals user
        // 7's, whose login used the same abc123.
        JsonObject account = rows("users", "houseNumber", "8888").get(0);
        assertEquals(1, account.get("proType").getAsInt());
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", account.get("password").getAsString());
    }

    @Test
    public void cloudTvSearchesTheWebForAKeywordOrAHotTitle() throws Exception {
        home();
        steps.run("tap:tv_cloudvideo");
        assertEquals("HomeTvActivity", top());
        steps.run("item:tv_grid=0");
        // The search key with an empty box is refused with a toast.
        assertTrue(steps.run("key:edit_search").contains("toast: 请输入关键字"));
        steps.run("text:edit_search=熊出没");
        steps.run("key:edit_search");
        assertEquals("WebViewActivity", top());
        // Searching opens the web view with the keyword added as the URL's last parameter.
        assertTrue(steps.top().getIntent().getStringExtra("URLS").endsWith("&key=熊出没"));
        steps.run("back");
        // A hot title opens the same search screen, with that title as the key.
        String hot = steps.run("tap:hot_search_ll2");
        assertTrue(hot, hot.contains("hometitle_name=搜索"));
        assertTrue(steps.top().getIntent().getStringExtra("URLS").endsWith("&key=妈妈是超人第3季"));
    }

    @Test
    public void theChannelMembershipIsBoughtThenTheSingingEventIsJoined() throws Exception {
        home();
        steps.run("tap:tv_cloudvideo");
        String event = steps.run("item:tv_grid=1");
        // The event screen checks joining status on load with 0 in the path.
        assertTrue(event, event.contains("server: GET activity-api/judgeJoin/0 0"));
        assertTrue(steps.run("tap:btn_jointvaction").contains("dialog_msg=您还未开通自频道，无法参加活动!"));
        steps.run("tap:dialog_commit");
        // The first commit closes the no-channel message; the second orders the channel
        // membership.
        String order = steps.run("tap:dialog_commit");
        assertTrue(order, order.contains("server: POST activity-api/addGearShiftOrder 0"));
        assertEquals("PayNoInfoActivity", top());
        // The membership order is paid directly with order type 12.
        assertEquals(12, steps.top().getIntent().getIntExtra("orderType", 0));
        steps.run("text:pay_psw_et=123456");
        String paid = steps.run("tap:pay_commit_btn");
        assertEquals("TvAdvertisementActivity", top());
        assertTrue(paid, paid.contains("server: GET activity-api/judgeJoin/0 0"));
        // The balance falls from 1000 to 970, so the membership costs 30.
        assertEquals(970.0, rows("users", "myId", "7").get(0).get("spareMoney").getAsDouble(), 0.001);
        steps.run("tap:btn_jointvaction");
        assertEquals("TvJoinActionActivity", top());
        steps.run("text:tvjoin_song=茉莉花");
        String joined = steps.run("tap:tvjoin_btn");
        assertTrue(joined, joined.contains("server: POST activity-api/joinCloudVideo 0"));
        assertEquals("茉莉花", rows("cloudJoins", "userId", "7").get(0).get("title").getAsString());
        steps.run("back");
        // Reopening the event shows the join button as already joined.
        assertTrue(steps.run("item:tv_grid=1").contains("btn_jointvaction=已参加"));
    }

    @Test
    public void aPourOutTalkIsOrderedAtTheUsersPriceAndRecorded() throws Exception {
        home();
        // 串门 of the store room's page
        steps.run("item:room_pager=1");
        String home = steps.run("tap:tv_around");
        // The 串门 entry loads recommended users and lists user 8, whose talkToSomeoneStatus is 1.
        assertTrue(home, home.contains("server: GET login-api/talkToSomeoneRecommend/1/0 0"));
        assertTrue(home, home.contains("tv_hs_people_item_name=小红"));
        String talk = steps.run("item:chuanmen_list=0");
        assertTrue(talk, talk.contains("server: GET otherServer-api/findSomeone/8 0"));
        // The price comes from user 8's pourMoney of 20, shown with one decimal place.
        assertTrue(talk, talk.contains("pourprice=¥20.0"));
        assertTrue(talk, talk.contains("poursetinfo=每次半小时"));
        String pay = steps.run("tap:btn_pourpay");
        assertTrue(pay, pay.contains("server: POST otherServer-api/talkToSomeone/ 0"));
        assertEquals("PayMethodActivity", top());
        // Ordering a talk creates a pour record and an order, then opens the payment chooser with
        // order type 30 and the record's order number.
        assertEquals(30, steps.top().getIntent().getIntExtra("orderType", 0));
        JsonObject record = rows("pourRecords", "myId", "7").get(0);
        assertEquals(record.get("orderNumber").getAsString(), steps.top().getIntent().getStringExtra("orderNumber"));
        // The order stored under that number carries the talk price of 20.
        assertEquals(20.0, rows("orders", "orderNumber", record.get("orderNumber").getAsString()).get(0).get("money").getAsDouble(), 0.001);
        steps.run("back");
        steps.run("tap:chuanmen_record");
        // The records list shows after a 2500 ms wait.
        String records = steps.run("wait:2500");
        assertTrue(records, records.contains("pour_name=小红"));
        assertTrue(records, records.contains("pour_money=¥20.0"));
        steps.run("back");
        steps.run("tap:chuanmen_accurate");
        steps.run("text:search_et=802");
        String found = steps.run("tap:search_btn");
        // An exact house-number search for 802 returns user 8 with the prefix shown on the number.
        assertTrue(found, found.contains("search_result_tv=小红 津802"));
        steps.run("back");
        steps.run("tap:chuanmen_term");
        steps.run("text:search_et=红");
        String term = steps.run("tap:search_btn");
        // A term search calls the fuzzy user search and lists user 8 for a part of the name.
        assertTrue(term, term.contains("server: GET login-api/fuzzySearchUser/"));
        assertTrue(term, term.contains("tv_hs_people_item_name=小红"));
        steps.run("text:search_et=无此人");
        // A term that matches no one shows a not-found line in the result text.
        assertTrue(steps.run("tap:search_btn").contains("search_result_tv=未找到用户"));
    }

    @Test
    public void theUsedStoreShowsItsGoodsAndAGoodsDetail() throws Exception {
        home();
        steps.run("tap:tv_tab_more");
        steps.run("item:apply_grid=6");
        steps.run("tap:setting_rela10");
        steps.run("tap:usered_manage");
        String store = steps.run("tap:useredmanage_rela");
        // The store page loads user 7's recommend list, showing the shop name and the bike.
        assertTrue(store, store.contains("server: GET homeShop-goodsCenter-api/findRecommendList/7/1/20 0"));
        assertTrue(store, store.contains("usstore_name=阿明二手铺"));
        assertTrue(store, store.contains("sugrid_title=九成新自行车"));
        // The describe line joins commentNum 2 and monthSales 1 of goods 81.
        assertTrue(store, store.contains("sugrid_describe=2条评论 | 月销量1"));
        String detail = steps.run("item:usstore_grid=0");
        assertTrue(detail, detail.contains("server: GET homeShop-goodsCenter-api/getShopGoods/81 0"));
        assertTrue(detail, detail.contains("usgoods_describe=九成新自行车"));
        assertTrue(detail, detail.contains("usgoods_storename=阿明二手铺"));
        // The detail text comes from the goodsDescribes row for goods 81.
        assertTrue(detail, detail.contains("detail_describe=骑了半年"));
    }
}
