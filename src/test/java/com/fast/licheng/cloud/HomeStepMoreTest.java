/*
 * Robolectric tests for the doorstep-service screens: hourly worker cards and orders, companion
 * and car-wash lists with favourites, tourism stores and their rooms, hotel stays, and shop
 * creation. doorstep() writes DATA to a temp file and builds a Steps over it, with an optional
 * extra row inserted before launch. It then grants location and storage permissions, logs user 7
 * in and opens the doorstep tab. Tests drive screens with Steps strings or by Intent. They assert
 * on the returned text, including "server: METHOD path code" lines and toasts, and on rows read
 * from the stub server's store. The @After close needs the Steps that doorstep() made.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.content.Intent;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.MyHomeHotelActivity;
import com.fast.licheng.cloud.ui.activity.homestep.hourlyworker.MyHwWorkOrderActivity;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doorstep-service screens behind HomeStepTest's: own worker card and orders, tourism and hotel rooms, gift create and pay-finished. */
@RunWith(RobolectricTestRunner.class)
public class HomeStepMoreTest {
    // 沪(2)_10001 with password abc123 (张三, no worker yet); 李四's worker card 31; the device stands at 39.9087,116.3975
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"name\": \"张三\","
            + " \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x1\"},"
            + "{\"id\": 8, \"myId\": \"8\", \"proType\": 2, \"houseNumber\": \"10002\", \"name\": \"李四\"}],"
            + "\"hourlyWorkers\": [{\"id\": 31, \"userId\": 8, \"name\": \"李阿姨\", \"workerType\": \"保姆\", \"type\": 3, \"lat\": 39.95, \"lon\": 116.40},"
            + "{\"id\": 34, \"userId\": 9, \"name\": \"赵陪护\", \"workerType\": \"陪同师\", \"type\": 1, \"address\": \"协和医院\"},"
            + "{\"id\": 35, \"userId\": 10, \"name\": \"钱洗车\", \"workerType\": \"洗车工\", \"type\": 2, \"address\": \"东直门\"}],"
            // 张三 booked 李阿姨 twice: one in service, one paid and not yet taken
            + "\"hourlyOrders\": [{\"id\": 81, \"no\": \"H81\", \"userId\": 7, \"workerId\": 31, \"name\": \"李阿姨\", \"money\": 50, \"ordersType\": 2},"
            + "{\"id\": 82, \"no\": \"H82\", \"userId\": 7, \"workerId\": 31, \"name\": \"李阿姨\", \"money\": 80, \"ordersType\": 1}],"
            // and two hotel stays: one checked in, one paid
            + "\"hotelOrders\": [{\"id\": 91, \"no\": \"J91\", \"userId\": 7, \"hotelId\": 41, \"hotelName\": \"幸福旅馆\", \"money\": 200, \"ordersType\": 2},"
            + "{\"id\": 92, \"no\": \"J92\", \"userId\": 7, \"hotelId\": 41, \"hotelName\": \"幸福旅馆\", \"money\": 150, \"ordersType\": 1}]}";

    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** From the launch past consent and guide, user 7 logs in and goes to the own house's doorstep tab; extra rows are stored first. */
    private void doorstep(String name, String row) throws Exception {
        // Each call writes the seed JSON to a fresh temp file, so tests share no stored rows.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // A null name skips the insert. Otherwise row is parsed as a JSON object and added to that
        // collection before the app starts.
        if (name != null) {
            steps.server.store.insert(name, JsonParser.parseString(row).getAsJsonObject());
        }
        // Permissions are granted before launch. The granted location is the device position that
        // new worker and store rows record as lat.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // This is the same login route as in the other tests, extended by the outdoor tab and
        // confirming homestep_yes to reach the doorstep grid.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv",
                "tap:log_btn", "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_outdoor", "tap:homestep_yes");
    }

    /**
     * Runs the steps in order and joins their outputs into one searchable string. An exception
     * stops the remaining steps.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        // Gives the simple class name of the topmost activity.
        return steps.top().getClass().getSimpleName();
    }

    /**
     * Unlike find, returns the single row Store.first picks for key equal to value.
     */
    private JsonObject row(String name, String key, String value) {
        return steps.server.store.first(name, Store.eq(key, value));
    }

    @Test
    public void aUserBecomesAWorkerAndEditsTheCard() throws Exception {
        doorstep(null, null);
        steps.run("item:homestep_grid=0");
        steps.run("tap:ll_add");
        assertEquals("WorkerAddActivity", top());
        // Saving an empty form only shows a toast naming the required name and work type.
        assertTrue(steps.run("tap:hometitle_qita").contains("toast: 请填写姓名和工作范畴"));
        String added = run("text:worker_name=张三", "text:worker_type=清洁工", "text:worker_address=海淀", "tap:hometitle_qita");
        assertTrue(added, added.contains("server: POST otherServer-api/addhourly 0"));
        assertEquals("HourlyWorkerMainActivity", top());
        assertTrue(added, added.contains("tv_worker_name=张三"));
        assertTrue(added, added.contains("tv_work_types=工作范畴：清洁工"));
        JsonObject me = row("hourlyWorkers", "userId", "7");
        // The new card's lat is the device's latitude, 39.9087, within 1e-6.
        assertEquals(39.9087, me.get("lat").getAsDouble(), 1e-6);
        steps.run("tap:ll_self_info");
        assertEquals("HourlyWorkerOrdersActivity", top());
        String edit = steps.run("tap:hometitle_right");
        assertTrue(edit, edit.contains("worker_name=张三"));
        String saved = run("text:worker_type=水电工", "tap:hometitle_qita");
        assertTrue(saved, saved.contains("server: PUT otherServer-api/updatehourly 0"));
        // Editing updates the existing card in place: workerType changes, and user 7 still has one
        // card.
        assertEquals("水电工", row("hourlyWorkers", "userId", "7").get("workerType").getAsString());
        assertEquals(1, steps.server.store.find("hourlyWorkers", Store.eq("userId", "7")).size());
    }

    @Test
    public void aWorkerTakesAPaidOrder() throws Exception {
        // 张三 is the worker here, and 李四 booked him
        doorstep("hourlyOrders", "{\"id\": 83, \"no\": \"H83\", \"userId\": 8, \"workerId\": 33, \"name\": \"张三\", \"money\": 60, \"ordersType\": 1}");
        // Worker 33 belongs to user 7, so order 83, which user 8 placed with that worker, appears
        // in user 7's worker order list.
        steps.server.store.insert("hourlyWorkers", JsonParser.parseString("{\"id\": 33, \"userId\": 7, \"name\": \"张三\", \"workerType\": \"清洁工\"}").getAsJsonObject());
        steps.run("item:homestep_grid=0");
        String orders = steps.run("tap:ll_self_info");
        // The worker list has 1 as its second segment, the buyer list 0, and both pass -1 before
        // page 1 of 50.
        assertTrue(orders, orders.contains("server: GET otherServer-api/HourlyOrderList/7/1/-1/1/50 0"));
        // ordersType 1 shows as 待接单. H81 is for worker 31, so it is left out.
        assertTrue(orders, orders.contains("H83 张三 ¥60.0 待接单"));
        assertFalse(orders, orders.contains("H81"));
        String taken = steps.run("item:hw_order_list=0");
        assertTrue(taken, taken.contains("server: GET otherServer-api/changeHourlystate/83 0"));
        assertTrue(taken, taken.contains("H83 张三 ¥60.0 服务中"));
        // Taking the order moves ordersType from 1 to 2, shown as 服务中.
        assertEquals(2, row("hourlyOrders", "id", "83").get("ordersType").getAsInt());
    }

    @Test
    public void theBuyerConfirmsAnOrderDoneAndCancelsOneNotTaken() throws Exception {
        doorstep(null, null);
        // shown after paying an hourly order; the screen that places one is not in the app
        String mine = steps.open(new Intent(steps.app, MyHwWorkOrderActivity.class));
        assertTrue(mine, mine.contains("server: GET otherServer-api/HourlyOrderList/7/0/-1/1/50 0"));
        assertTrue(mine, mine.contains("H81 李阿姨 ¥50.0 服务中"));
        // Order 81 is in service (ordersType 2), so tapping it completes the order.
        String done = steps.run("item:hw_order_list=0");
        assertTrue(done, done.contains("server: GET otherServer-api/hourlyorderComplete/81 0"));
        assertTrue(done, done.contains("H81 李阿姨 ¥50.0 已完成"));
        // done is final: neither completed again nor cancelled
        assertFalse(steps.run("item:hw_order_list=0").contains("server: GET otherServer-api/hourlyorderComplete/81"));
        // Order 82 is paid but not taken (ordersType 1), so tapping it cancels the order.
        String cancelled = steps.run("item:hw_order_list=1");
        assertTrue(cancelled, cancelled.contains("server: GET otherServer-api/quxiaoorder/82 0"));
        assertTrue(cancelled, cancelled.contains("H82 李阿姨 ¥80.0 已取消"));
    }

    @Test
    public void aNewTourismStoreIsAddedAndItsRoomsManaged() throws Exception {
        doorstep(null, null);
        steps.run("item:homestep_grid=2");
        steps.run("tap:hometitle_right");
        assertEquals("TourismAddActivty", top());
        // An empty store form only shows a toast asking for the name and address.
        assertTrue(steps.run("tap:hometitle_qita").contains("toast: 请填写商家名称和地址"));
        String added = run("text:tourism_name=后海客栈", "text:tourism_address=后海北沿", "tap:hometitle_qita");
        assertTrue(added, added.contains("server: POST otherServer-api/addScenicSpot 0"));
        assertEquals("TourismManageActivity", top());
        assertTrue(added, added.contains("后海客栈 后海北沿 订房未开启"));
        JsonObject spot = row("scenicSpots", "userId", "7");
        // The store row's lat comes from the device location, as with the worker card.
        assertEquals(39.9087, spot.get("lat").getAsDouble(), 1e-6);
        // one store per user
        steps.run("back");
        steps.run("item:homestep_grid=2");
        steps.run("tap:hometitle_right");
        // A second store for user 7 is answered with code 1, and no second row is stored.
        assertTrue(run("text:tourism_name=又一家", "text:tourism_address=别处", "tap:hometitle_qita").contains("server: POST otherServer-api/addScenicSpot 1"));
        assertEquals(1, steps.server.store.find("scenicSpots", Store.eq("userId", "7")).size());

        // The manage screen is opened by Intent, because the back left the add flow.
        steps.open(new Intent(steps.app, com.fast.licheng.cloud.ui.activity.homestep.tourism.TourismManageActivity.class));
        run("tap:manage_btn", "tap:seat_set");
        assertEquals("HotelRoomManageActivity", top());
        String id = spot.get("id").getAsString();
        assertTrue(steps.run("tap:room_add").contains("toast: 请填写房间名称、价格和数量"));
        String room = run("text:room_name=大床房", "text:room_price=300", "text:room_number=2", "tap:room_add");
        assertTrue(room, room.contains("server: POST otherServer-api/addHotelTourismRoom 0"));
        // After adding a room, the room list is fetched again with the store's id.
        assertTrue(room, room.contains("server: GET otherServer-api/findHotelTourismRoomList/1/null/" + id + "/-1/1/50 0"));
        assertTrue(room, room.contains("大床房 ¥300.0 2间"));
        steps.run("item:room_list=0");
        // Deleting the first room sends a DELETE, and the list and the hotelRooms collection end
        // up empty.
        String gone = steps.run("tap:button1");
        assertTrue(gone, gone.contains("server: DELETE otherServer-api/delHotelTourismRoom/"));
        assertFalse(gone, gone.contains("大床房"));
        assertTrue(steps.server.store.all("hotelRooms").isEmpty());
    }

    @Test
    public void theGuestConfirmsAStayDoneAndCancelsOneNotCheckedIn() throws Exception {
        doorstep(null, null);
        // shown after paying a hotel order; the screen that places one is not in the app
        String mine = steps.open(new Intent(steps.app, MyHomeHotelActivity.class));
        assertTrue(mine, mine.contains("server: GET otherServer-api/findHotelOrderList/7/0/-1/1/50 0"));
        assertTrue(mine, mine.contains("J91 幸福旅馆 ¥200.0 已入住"));
        // Stay 91 is checked in (ordersType 2), so tapping it completes the stay.
        String done = steps.run("item:hw_order_list=0");
        assertTrue(done, done.contains("server: GET otherServer-api/completeHotel/91 0"));
        assertTrue(done, done.contains("J91 幸福旅馆 ¥200.0 已完成"));
        // Stay 92 is paid (ordersType 1), so tapping it cancels the stay.
        String cancelled = steps.run("item:hw_order_list=1");
        assertTrue(cancelled, cancelled.contains("server: GET otherServer-api/cancelHotel/92 0"));
        assertTrue(cancelled, cancelled.contains("J92 幸福旅馆 ¥150.0 已取消"));
        // A cancelled stay is stored with ordersType 4.
        assertEquals(4, row("hotelOrders", "id", "92").get("ordersType").getAsInt());
    }

    @Test
    public void aShopIsOpenedFromTheGiftHomeOncePerUserAndAGiftPaidShown() throws Exception {
        doorstep(null, null);
        steps.run("item:homestep_grid=5");
        steps.run("tap:hometitle_qita");
        assertEquals("ShopFloorCreateActivity", top());
        // The shop name is required, and leaving it empty only shows a toast.
        assertTrue(steps.run("tap:shop_create").contains("toast: 请填写超市名称"));
        String made = run("text:shop_name=张三小超市", "tap:shop_create");
        assertTrue(made, made.contains("server: POST homeShop-shopCenter-api/addHomeShop"));
        assertTrue(made, made.contains("toast: 创建成功"));
        assertEquals("ShopFloorHomeActivity", top());
        assertEquals("张三小超市", row("shops", "userId", "7").get("shopName").getAsString());
        steps.run("tap:hometitle_qita");
        // A user who already owns a shop gets 您已开过店 and stays on the create screen.
        String again = run("text:shop_name=第二家", "tap:shop_create");
        assertTrue(again, again.contains("toast: 您已开过店"));
        assertEquals("ShopFloorCreateActivity", top());
        // a gift paid: the pay screen's order type 17 ends here with the sum paid
        String paid = steps.open(new Intent(steps.app, com.fast.licheng.cloud.ui.activity.homestep.shopfloor.FSPayFinishActivity.class).putExtra("ordermoney", 88.0));
        assertTrue(paid, paid.contains("88.0元"));
    }

    @Test
    public void aCompanionIsCollectedAndRemovedFromMyInfo() throws Exception {
        doorstep(null, null);
        steps.run("item:homestep_grid=0");
        steps.run("click:共享洗车");
        assertEquals("WashCarMainActivity", top());
        // The car-wash list is read from the screen's texts and shows worker 35 with its type and
        // address.
        assertTrue(String.join("\n", steps.texts()).contains("钱洗车 洗车工 东直门"));
        steps.run("back");
        String list = steps.run("click:陪同师");
        assertEquals("AccompanyMainActivity", top());
        // The companion list requests type 1 and so shows worker 34 but not worker 31.
        assertTrue(list, list.contains("server: GET otherServer-api/HourlyList/0/0/null/1/0.0/0.0/1/50 0"));
        assertTrue(list, list.contains("赵陪护 陪同师 协和医院"));
        assertFalse(list, list.contains("李阿姨"));
        steps.run("item:hw_order_list=0");
        String kept = steps.run("tap:button1");
        assertTrue(kept, kept.contains("server: POST otherServer-api/addhourlyCollect 0"));
        assertTrue(kept, kept.contains("toast: 收藏成功"));
        // once only
        steps.run("item:hw_order_list=0");
        // Collecting the same worker again is answered with code 1.
        assertTrue(steps.run("tap:button1").contains("server: POST otherServer-api/addhourlyCollect 1"));
        steps.run("back");
        steps.run("tap:hometitle_menu2");
        String mine = steps.run("tap:hw_menu1");
        assertEquals("ChCustomerInfoActivity", top());
        // The favourites list for user 7 fetches page 1 of 50.
        assertTrue(mine, mine.contains("server: GET otherServer-api/HourlyCollectList/7/0.0/0.0/1/50 0"));
        assertTrue(mine, mine.contains("赵陪护 陪同师"));
        steps.run("item:ch_collect_list=0");
        String removed = steps.run("tap:button1");
        // Removing the favourite sends a DELETE and empties the hourlyCollects collection.
        assertTrue(removed, removed.contains("server: DELETE otherServer-api/delHourlyCollect/"));
        assertFalse(removed, removed.contains("赵陪护"));
        assertTrue(steps.server.store.all("hourlyCollects").isEmpty());
        steps.run("tap:ch_my_orders");
        assertEquals("MyHwWorkOrderActivity", top());
    }
}
