/*
 * Drives the app's doorstep services end to end under Robolectric, against an in-process server
 * whose rows come from DATA. Each test first calls service, which writes DATA to a fresh temporary
 * file, builds a Steps harness on it, grants location and storage permissions, logs user 7 in and
 * opens one cell of the doorstep grid. After that, each string command given to steps.run
 * ("tap:id", "item:id=n", "text:id=value", "click:label", "key:id", "back", "wait:ms") returns a
 * transcript of what followed. In the asserted transcripts this holds server request lines
 * ("server: METHOD path code"), toasts and "viewId=text" pairs. The assertions search those
 * transcripts, read the top activity and inspect the rows in steps.server.store, which the app's
 * requests change during the test.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.http.bean.FloorOrderInfo;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.SF_DeliveryListActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.SF_ViewLogisticsActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorGiftActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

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

/** The doorstep services: hourly workers, tourism stores, hotel and pharmacy licences, pharmacies, shop-floor gifts. */
@RunWith(RobolectricTestRunner.class)
public class HomeStepTest {
    // 沪(2)_10001 with password abc123; the device stands at 39.9087,116.3975
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"name\": \"张三\","
            + " \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x1\"},"
            + "{\"id\": 8, \"myId\": \"8\", \"proType\": 2, \"houseNumber\": \"10002\", \"name\": \"李四\"}],"
            + "\"hourlyWorkers\": ["
            + "{\"id\": 31, \"userId\": 8, \"name\": \"李阿姨\", \"workerType\": \"保姆\", \"type\": 3, \"lat\": 39.95, \"lon\": 116.40, \"averageScore\": 4.5, \"orderCount\": 3, \"videoUrl\": \"video/hw/a.mp4\", \"address\": \"北四环\"},"
            + "{\"id\": 32, \"userId\": 9, \"name\": \"王师傅\", \"workerType\": \"水电工\", \"type\": 10, \"lat\": 39.91, \"lon\": 116.40, \"averageScore\": 5, \"orderCount\": 1, \"address\": \"长安街\"},"
            + "{\"id\": 33, \"userId\": 7, \"name\": \"张三\", \"workerType\": \"清洁工\", \"type\": 9, \"sex\": 1, \"arriveTime\": 1, \"averageScore\": 4, \"lat\": 39.99, \"lon\": 116.30, \"address\": \"海淀\"}],"
            + "\"travelData\": ["
            + "{\"uid\": \"t1\", \"name\": \"故宫\", \"address\": \"景山前街4号\", \"type\": \"景点\", \"tag\": \"古迹\", \"overallRating\": 5, \"lat\": 39.916, \"lon\": 116.397},"
            + "{\"uid\": \"t2\", \"name\": \"八达岭长城\", \"address\": \"延庆\", \"type\": \"景点\", \"tag\": \"长城\", \"overallRating\": 4.5, \"lat\": 40.36, \"lon\": 116.02}],"
            + "\"hotels\": [{\"id\": 41, \"userId\": 7, \"hotelName\": \"幸福旅馆\"}],"
            + "\"pharmacies\": ["
            + "{\"id\": 51, \"userId\": 7, \"pharmacyName\": \"张三大药房\", \"type\": \"药店\", \"tips\": \"24小时\", \"province\": 1, \"city\": 1, \"district\": 1, \"lat\": 39.92, \"lon\": 116.40},"
            + "{\"id\": 52, \"userId\": 8, \"pharmacyName\": \"同仁堂\", \"type\": \"中药\", \"tips\": \"老字号\", \"averageScore\": 4.8, \"province\": 1, \"city\": 1, \"district\": 1, \"lat\": 39.909, \"lon\": 116.398}],"
            // 李四 is a friend of 张三, in the group 好友 (the second of the operator's default groups)
            + "\"friends\": [{\"userId\": \"7\", \"friendId\": \"8\", \"groupId\": -4}],"
            + "\"floorGoods\": [{\"id\": 61, \"goodsTitle\": \"月饼礼盒\", \"price\": 88}, {\"id\": 62, \"goodsTitle\": \"茶叶\", \"price\": 120}],"
            + "\"floorOrders\": [{\"id\": 71, \"no\": \"F71\", \"userId\": 7, \"ordersType\": 8, \"goods\": \"61,1,月饼礼盒,2,88,image/goods/yb.jpg,大盒\","
            + " \"addressProvince\": 1, \"addressCity\": 1, \"addressDistrict\": 1, \"address\": \"幸福路8号\", \"expressId\": \"SF100\", \"brand\": \"SF\"}],"
            + "\"expressTraces\": [{\"expressId\": \"SF100\", \"brand\": \"SF\", \"time\": \"2026-01-01 09:00\", \"station\": \"已揽收\"},"
            + "{\"expressId\": \"SF100\", \"brand\": \"SF\", \"time\": \"2026-01-02 10:00\", \"station\": \"派送中\"}]}";

    /**
     * Assigned only inside service, which every test calls first, and closed after each test.
     */
    private Steps steps;

    @After
    public void close() {
        // Releases the harness built for the test that just ran, so the next test starts from a
        // new one.
        steps.close();
    }

    /** From the launch past consent and guide, user 7 logs in, goes to the own house and the doorstep tab, and opens a service (a cell of its grid). */
    private String service(int cell) throws Exception {
        // Each call writes DATA to a new temporary file, so every test starts from the rows DATA
        // lists, whatever earlier tests changed in their own store.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // The permissions are granted before launch, so every screen opened afterwards already
        // holds them when it asks for the device position or the picked photos.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // The steps run in a fixed order: the consent dialog, a 2.5 s wait, the last guide page,
        // then the login form. There, list entry 2 matches proType 2 of user 7 and house 10001,
        // with the password, is sent after the agreement is ticked. Then come the prompts shown
        // after login and the doorstep tab; if any step fails to find its view, the later ones
        // can't run.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv",
                "tap:log_btn", "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_outdoor", "tap:homestep_yes");
        // Only the transcript of the grid tap is returned, so the caller sees the requests and
        // texts produced while the chosen service screen starts.
        return steps.run("item:homestep_grid=" + cell);
    }

    /**
     * Concatenates the transcripts of the steps in the given order; used where only the end state
     * or the whole run matters.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        // Compared by simple class name, so assertions name the screen without its package.
        return steps.top().getClass().getSimpleName();
    }

    private JsonObject row(String name, String key, String value) {
        // Returns the first row of the named table whose field key equals value, read from the
        // server's store as the app's requests have left it.
        return steps.server.store.first(name, Store.eq(key, value));
    }

    private static String enc(String s) throws Exception {
        // URL-encodes with UTF-8, so expected paths match the percent-encoded Chinese search text
        // the app puts into request paths.
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    /** Types the text and presses the keyboard's search key. */
    private String search(String id, String text) throws Exception {
        // The text is typed first and only the transcript of the search key is returned, since the
        // list request in these tests is the one the key press starts.
        steps.run("text:" + id + "=" + text);
        return steps.run("key:" + id);
    }

    @Test
    public void hourlyWorkersAreListedFoundSortedAndFiltered() throws Exception {
        // Cell 0 of the doorstep grid is the hourly-worker service.
        String shown = service(0);
        assertEquals("HourlyWorkerMainActivity", top());
        // The trailing 7 is the logged-in user's id, and worker 33 (userId 7) is that user's own
        // entry, so its name fills tv_worker_name.
        assertTrue(shown, shown.contains("server: GET otherServer-api/Hourlyinfo/7/0 0"));
        assertTrue(shown, shown.contains("tv_worker_name=张三"));
        assertTrue(shown, shown.contains("server: PUT login-api/updatePosition 0"));
        // the position is stored the right way round
        assertEquals(39.9087, row("users", "myId", "7").get("lat").getAsDouble(), 1e-6);
        assertEquals(116.3975, row("users", "myId", "7").get("lon").getAsDouble(), 1e-6);
        // the video view lists the workers with a video
        assertTrue(shown, shown.contains("server: GET otherServer-api/HourlyList/1/0/null/-1/39.9087/116.3975/1/10 0"));
        // Only worker 31 has a videoUrl, so worker 32 has no row in the video view.
        assertTrue(shown, shown.contains("李阿姨 保姆"));
        assertFalse(shown, shown.contains("王师傅"));
        // The video button switches to the plain list, where worker 32 appears with its name, type
        // and address joined by spaces.
        String text = steps.run("tap:hw_videobtn");
        assertTrue(text, text.contains("王师傅  水电工 长安街"));
        String found = search("et_search_input", "水电");
        // A search leaves the video view (leading 0) and puts the encoded keyword where the null
        // stood.
        assertTrue(found, found.contains("GET otherServer-api/HourlyList/0/0/" + enc("水电") + "/-1/"));
        assertTrue(found, found.contains("王师傅"));
        assertFalse(found, found.contains("李阿姨"));
        // An empty search sends null again, i.e. no keyword filter.
        String all = search("et_search_input", "");
        assertTrue(all, all.contains("GET otherServer-api/HourlyList/0/0/null/-1/"));
        steps.run("tap:tv_sort");
        String best = steps.run("item:ll_com_pop=2");
        // Picking sort entry 2 sets the second path segment to 3. Worker 32 (averageScore 5) is
        // then listed before worker 31 (4.5), although it has fewer orders (1 against 3).
        assertTrue(best, best.contains("GET otherServer-api/HourlyList/0/3/null/-1/"));
        assertTrue(best, best.indexOf("王师傅") < best.indexOf("李阿姨"));
        // The label carries a leading space as the view shows it. The tap sets the fourth segment
        // to 3, the type of worker 31, and keeps the sort 3 chosen before, so worker 32 (type 10)
        // drops out.
        String cleaners = steps.run("click: 保姆");
        assertTrue(cleaners, cleaners.contains("GET otherServer-api/HourlyList/0/3/null/3/"));
        assertFalse(cleaners, cleaners.contains("王师傅"));
        // The accompanying category opens its own screen instead of filtering the list.
        steps.run("click:陪同师");
        assertEquals("AccompanyMainActivity", top());
        steps.run("back");
        steps.run("tap:ll_self_info");
        assertEquals("HourlyWorkerOrdersActivity", top());
        steps.run("back");
        // The title menu's first entry leads to the customer-info screen.
        steps.run("tap:hometitle_menu2");
        steps.run("tap:hw_menu1");
        assertEquals("ChCustomerInfoActivity", top());
    }

    @Test
    public void aTourismStoreIsFoundClaimedWithALicenceAndItsBookingSwitched() throws Exception {
        // Cell 2 of the grid is the tourism-store list; the path carries no keyword, the device
        // position and page 1 of 20.
        String list = service(2);
        assertEquals("TStoreListActivity", top());
        assertTrue(list, list.contains("server: GET otherServer-api/findTravelDataList/null/39.9087/116.3975/1/20 0"));
        assertTrue(list, list.indexOf("故宫") < list.indexOf("八达岭长城"));
        // Typing alone, with no search key, sends the keyword, encoded in the path segment that
        // held null.
        String found = steps.run("text:et_search_input=长城");
        assertTrue(found, found.contains("server: GET otherServer-api/findTravelDataList/" + enc("长城") + "/"));
        assertFalse(found, found.contains("故宫"));
        steps.run("item:rrv_cookhouse=1");
        assertEquals("TStoreInfoActivity", top());
        assertTrue(steps.texts().contains("text_on_name_tv=八达岭长城"));
        // Claiming needs a licence photo: the first picture of the picker is selected and
        // confirmed, then an invitation code is typed before the claim is sent.
        steps.run("tap:get_store");
        steps.run("tap:ima_view");
        assertEquals("ImageListActivity", top());
        steps.run("tap:id_item_select");
        steps.run("tap:ll_complete");
        steps.run("text:invate_tv=HELLO");
        String claimed = steps.run("tap:commit_tv");
        assertTrue(claimed, claimed.contains("server: PUT otherServer-api/claimTravel 0"));
        // The claim creates a scenicSpots row for user 7 that copies the spot's name and stores
        // the typed code.
        JsonObject spot = row("scenicSpots", "userId", "7");
        assertEquals("八达岭长城", spot.get("name").getAsString());
        assertEquals("HELLO", spot.get("invitationCode").getAsString());
        // The licence path stored in the row is the same one the photo was uploaded to, answered
        // with HTTP 200.
        assertTrue(claimed, claimed.contains("server: PUT files/" + spot.get("licence").getAsString() + " 200"));
        assertTrue(spot.get("licence").getAsString().startsWith("image/travel"));
        String manage = steps.run("click:管理");
        assertEquals("TourismManageActivity", top());
        // The manage screen shows the claimed spot with its address and booking off.
        assertTrue(manage, manage.contains("八达岭长城 延庆 订房未开启"));
        steps.run("tap:manage_btn");
        assertEquals("THotelManegeActivity", top());
        String on = steps.run("tap:seat_state");
        // The last path segment is the id of the row the claim created, and the switch sets its
        // relation field to 1.
        assertTrue(on, on.contains("server: GET otherServer-api/relationSet/1/1/" + spot.get("id").getAsString() + " 0"));
        assertEquals(1, spot.get("relation").getAsInt());
        steps.run("tap:seat_set");
        assertEquals("HotelRoomManageActivity", top());
        steps.run("back");
        // Going back from the room screen to the manage screen shows booking on, so that screen
        // reflects the change when it is shown again.
        String back = steps.run("back");
        assertTrue(back, back.contains("订房已开启"));
    }

    @Test
    public void hotelLicencePhotosArePickedUploadedAndSaved() throws Exception {
        // Cell 3 opens the hotel screen, loaded by the user's id; hotel 41 of user 7 has no
        // licence yet.
        String hotel = service(3);
        assertTrue(hotel, hotel.contains("server: GET otherServer-api/findHotel/7 0"));
        assertTrue(hotel, hotel.contains("幸福旅馆 证照：未上传"));
        steps.run("tap:manage_btn");
        // Confirming with no photo is refused by the toast before any upload starts.
        assertTrue(steps.run("tap:btn_uploadcomfirm").contains("toast: 证件照不能为空"));
        steps.run("tap:ib_add_cover");
        assertEquals("PictureAddActivity", top());
        steps.run("tap:hometitle_right");
        steps.run("tap:id_item_select");
        String picked = steps.run("tap:ll_complete");
        // The title counts the picked photos, here 1.
        assertTrue(picked, picked.contains("hometitle_name=上传证照(1)"));
        steps.run("tap:hometitle_qita");
        // a photo that can't be read fails its upload: the overlay goes and the user is told
        File photo = new File(Steps.Media.folder(), "garden.jpg"), away = new File(photo.getPath() + ".away");
        // Renaming the picked file makes it unreadable for the upload; it is renamed back at once
        // after the tap, before any assertion, so the retry finds the file again.
        assertTrue(photo.renameTo(away));
        String failed = steps.run("tap:btn_uploadcomfirm");
        assertTrue(away.renameTo(photo));
        assertTrue(failed, failed.contains("toast: 上传失败"));
        // ProgressBar_ll is the overlay shown during the upload; it must be hidden again after the
        // failure.
        assertEquals(View.GONE, steps.top().findViewById(R.id.ProgressBar_ll).getVisibility());
        String saved = steps.run("tap:btn_uploadcomfirm");
        assertTrue(saved, saved.contains("server: PUT otherServer-api/changeHotel 0"));
        assertTrue(saved, saved.contains("toast: 上传成功"));
        // The licence stored in hotel 41 is the path the photo was uploaded to, under image/hotel.
        String licence = row("hotels", "id", "41").get("licence").getAsString();
        assertTrue(licence, licence.startsWith("image/hotel"));
        assertTrue(saved, saved.contains("server: PUT files/" + licence + " 200"));
        // the failed upload sent nothing, not even later over the same connection
        assertEquals(saved, 1, saved.split("server: PUT files/", -1).length - 1);
        assertEquals("HomeHotelManageActivity", top());
        // Back on the hotel screen, the count of stored photos replaces the not-uploaded label.
        assertTrue(saved, saved.contains("幸福旅馆 证照：1张"));
    }

    @Test
    public void pharmaciesNearbyAreListedAndOneIsShown() throws Exception {
        // Cell 4 is the pharmacy list; the request carries the device position and page 1 of 20.
        String list = service(4);
        assertEquals("PharmacyManageActivity", top());
        assertTrue(list, list.contains("server: GET otherServer-api/findPharmacyList/0/null/-1/-1/-1/39.9087/116.3975/1/20 0"));
        // Pharmacy 51 of user 7 is shown with its licence state, as the hotel was.
        assertTrue(list, list.contains("张三大药房 证照：未上传"));
        // nearest first
        assertTrue(list, list.indexOf("list_hotelname=同仁堂") < list.indexOf("list_hotelname=张三大药房") || !list.contains("list_hotelname=张三大药房"));
        assertTrue(list, list.contains("list_hotelname=同仁堂"));
        // the distance in metres
        assertTrue(list, list.contains("list_hoteldistancearea=距我54m"));
        // Row 0 is the nearest pharmacy, number 52, so its detail screen shows its name, type and
        // tips.
        String shown = steps.run("item:manage_list=0");
        assertEquals("PharmacyDetailActivity", top());
        assertTrue(shown, shown.contains("hometitle_name=同仁堂"));
        assertTrue(shown, shown.contains("中药 老字号"));
        // after a licence upload the list opened again is measured from the phone's position too
        run("back", "tap:manage_btn", "tap:ib_add_cover", "tap:hometitle_right", "tap:id_item_select", "tap:ll_complete", "tap:hometitle_qita");
        String again = steps.run("tap:btn_uploadcomfirm");
        // The list requested again carries the device's coordinates and gives the same 54 m
        // distance.
        assertTrue(again, again.contains("server: GET otherServer-api/findPharmacyList/0/null/-1/-1/-1/39.9087/116.3975/1/20 0"));
        assertTrue(again, again.contains("list_hoteldistancearea=距我54m"));
    }

    @Test
    public void theGiftShopListsGoodsAndTakesTheReceiverPickedAmongFriends() throws Exception {
        // Cell 5 opens the gift shop; its list request ends with page 1 of 20, and the integer
        // price 88 is shown as 88.0.
        String home = service(5);
        assertEquals("ShopFloorHomeActivity", top());
        assertTrue(home, home.contains("server: GET homeShop-goodsCenter-api/getFloorlist/1/0/0/-1/-1/0/0/-1/-1/-1/-1/-1/-1/1/20 0"));
        assertTrue(home, home.contains("月饼礼盒 ¥88.0"));
        steps.run("tap:shop_floor_receiver_tv");
        assertEquals("ShopFloorGiftActivity", top());
        // nobody picked: the confirm asks for a pick
        String none = steps.run("tap:hometitle_qita");
        assertTrue(none, none.contains("toast: 请选择接收礼物的人"));
        assertEquals("ShopFloorGiftActivity", top());
        // Group 1 of the expandable list holds the friend row (groupId -4), which DATA's comment
        // places second among the default groups.
        steps.run("item:send_allchart_expandble=1");
        // a friend ticked and then unticked is no pick
        steps.run("click:李四");
        steps.run("click:李四");
        assertTrue(steps.run("tap:hometitle_qita").contains("toast: 请选择接收礼物的人"));
        steps.run("click:李四");
        // A valid pick closes the picker and writes the receiver's name into the home screen's
        // receiver label.
        String back = steps.run("tap:hometitle_qita");
        assertEquals("ShopFloorHomeActivity", top());
        assertTrue(back, back.contains("shop_floor_receiver_tv=送给：李四"));
        steps.run("tap:hometitle_right");
        assertEquals("ShopFloorDealActivity", top());
        steps.run("back");
        steps.run("tap:hometitle_qita");
        assertEquals("ShopFloorCreateActivity", top());
    }

    @Test
    public void aPaidGiftIsSentToAFriendAndItsParcelAndCourierAreShown() throws Exception {
        service(5);
        // The order is built from store row 71 with Gson, so the gift screen gets the fields as
        // they are stored.
        FloorOrderInfo order = new Gson().fromJson(row("floorOrders", "id", "71"), FloorOrderInfo.class);
        // the order screens that start these are not in the app
        steps.open(new Intent(steps.app, ShopFloorGiftActivity.class).putExtra("index", 1).putExtra("FloorOrderInfo", order));
        steps.run("item:send_allchart_expandble=1");
        steps.run("click:李四");
        String sent = steps.run("tap:hometitle_qita");
        // The path carries the order id 71 and the picked friend's id 8.
        assertTrue(sent, sent.contains("server: GET homeShop-goodsCenter-api/SFsendOut/71/8 0"));
        assertEquals(8, row("floorOrders", "id", "71").get("recipientId").getAsInt());
        // Sending records the receiver on the order and moves ordersType from 8 to 1.
        assertEquals(1, row("floorOrders", "id", "71").get("ordersType").getAsInt());
        List<EMMessage> chat = EMClient.getInstance().chatManager().getConversation("8").getAllMessages();
        // The gift is announced in the receiver's chat conversation: the last message carries the
        // goods title and the order number F71 as attributes.
        EMMessage gift = chat.get(chat.size() - 1);
        assertEquals("礼尚往来", ((EMTextMessageBody) gift.getBody()).getMessage());
        assertEquals("月饼礼盒", gift.getStringAttribute("goodsTitle", null));
        assertEquals("F71", gift.getStringAttribute("infoid", null));
        // sent once: a second send of the same order is refused
        assertTrue(steps.open(new Intent(steps.app, ShopFloorGiftActivity.class).putExtra("index", 1).putExtra("FloorOrderInfo", order)) != null);
        steps.run("item:send_allchart_expandble=1");
        steps.run("click:李四");
        // The same order sent again gets code 1 in place of 0.
        assertTrue(steps.run("tap:hometitle_qita").contains("server: GET homeShop-goodsCenter-api/SFsendOut/71/8 1"));

        // The logistics screen loads the courier list to name brand SF and shows the order's
        // express id. Its traces come newest first, so the later delivery step appears above the
        // pickup.
        String parcel = steps.open(new Intent(steps.app, SF_ViewLogisticsActivity.class).putExtra("ordersType", 2).putExtra("giftorderinfo", order));
        assertTrue(parcel, parcel.contains("server: GET homeShop-goodsCenter-api/getExpressNiaoList 0"));
        assertTrue(parcel, parcel.contains("deliver_name=顺丰速运"));
        assertTrue(parcel, parcel.contains("order_num=SF100"));
        assertTrue(parcel, parcel.contains("server: GET homeShop-goodsCenter-api/getExpressInfo 0"));
        assertTrue(parcel, parcel.indexOf("派送中") < parcel.indexOf("已揽收"));
        // a brand that no courier bears: the screen stays and names no courier
        JsonObject ems = row("floorOrders", "id", "71").deepCopy();
        ems.addProperty("brand", "EMS");
        String unnamed = steps.open(new Intent(steps.app, SF_ViewLogisticsActivity.class).putExtra("ordersType", 2)
                .putExtra("giftorderinfo", new Gson().fromJson(ems, FloorOrderInfo.class)));
        // With no courier matched, the screen still shows the express id.
        assertTrue(unnamed, unnamed.contains("server: GET homeShop-goodsCenter-api/getExpressNiaoList 0") && unnamed.contains("order_num=SF100"));
        assertFalse(unnamed, unnamed.contains("顺丰速运"));
        // a gift not shipped yet has no express id nor courier: none is shown and its trace is empty
        JsonObject unsent = row("floorOrders", "id", "71").deepCopy();
        unsent.remove("expressId");
        unsent.remove("brand");
        String none = steps.open(new Intent(steps.app, SF_ViewLogisticsActivity.class).putExtra("ordersType", 9)
                .putExtra("giftorderinfo", new Gson().fromJson(unsent, FloorOrderInfo.class)));
        // Without an express id the number shows 无. The trace request still answers 0, while the
        // courier-list request answers 1 for this order.
        assertTrue(none, none.contains("order_num=无") && none.contains("server: GET homeShop-goodsCenter-api/getExpressInfo 0")
                && none.contains("server: GET homeShop-goodsCenter-api/getExpressNiaoList 1"));
        assertFalse(none, none.contains("派送中") || none.contains("顺丰速运"));

        String couriers = steps.open(new Intent(steps.app, SF_DeliveryListActivity.class));
        assertTrue(couriers, couriers.contains("server: GET homeShop-goodsCenter-api/getExpressNiaoList 0"));
        // A search that matches no courier shows the empty-result text.
        assertTrue(steps.run("text:et_seach=没有").contains("text_none=没有找到您要查找的快递公司"));
        String again = steps.run("tap:tv_cancle_search");
        // Cancelling the search requests the full courier list again.
        assertTrue(again, again.contains("server: GET homeShop-goodsCenter-api/getExpressNiaoList 0"));
        assertTrue(again, again.contains("顺丰速运"));
        String found = steps.run("text:et_seach=中通");
        assertTrue(found, found.contains("中通快递"));
        assertFalse(found, found.contains("顺丰速运"));
        // The screen is kept before the pick because the pick finishes it, after which top() no
        // longer returns it.
        android.app.Activity list = steps.top();
        steps.run("item:deliverylist=0");
        // Picking a row finishes the screen with result code 2000, the courier's name in
        // deliveryname and its brand code in position.
        assertEquals(2000, shadowOf(list).getResultCode());
        assertEquals("中通快递", shadowOf(list).getResultIntent().getStringExtra("deliveryname"));
        assertEquals("ZTO", shadowOf(list).getResultIntent().getStringExtra("position"));
    }
}
