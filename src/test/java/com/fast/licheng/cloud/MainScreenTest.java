/*
 * Tests the main screen of a logged-in user under Robolectric: its tabs, the house's rooms, other
 * users' houses, the hubs of services and the overlays shown on first entry. main() seeds the stub
 * server with two users, a friendship, a group, goods and a note due today, logs in as 7 and opens
 * MainActivity; house() also closes the overlays. Tests then drive steps, read the text each
 * returns for server requests and toasts, and check the stub server's store, Realm or the top
 * activity. room() finds a room fragment's view so a test can read widgets the step text does not
 * show.
 */
package com.fast.licheng.cloud;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.control.service.TimerService;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.newmian.NewMainFragment;
import com.fast.licheng.cloud.ui.activity.newmian.RoomStoreFragment;
import com.fast.licheng.cloud.ui.activity.newmian.RoomVideoFragment;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import io.realm.Realm;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (own avatar → tick): its tabs, the house and its rooms, other houses, the hubs and overlays. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** 阿明 (7, abc123) has 小红 (8) as a friend and a contacts group 邻居; 小红 locked her storage room and sells a bike; 阿明 has a note for today. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\", \"isNewUser\": 1},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"isNewUser\": 1, \"homeStore\": 1, \"storageRoom\": 2}],"
            + "\"friends\": [{\"userId\": \"7\", \"friendId\": \"8\", \"groupId\": -4}],"
            + "\"junks\": [{\"id\": 91, \"userId\": 8, \"title\": \"旧自行车\", \"content\": \"八成新\"}],"
            + "\"friendGroups\": [{\"userId\": \"7\", \"groupId\": 0, \"groupName\": \"邻居\"}],"
            + "\"notes\": [{\"userId\": \"7\", \"content\": \"买菜\", \"remindTime\": \"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:59\"}]}";

    /**
     * Created by main() in every test; closed after each.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** From the launcher through consent, guide and login (7) to the own page, then its tick: MainActivity. */
    private String main() throws Exception {
        // The seed is written to a temp file because Steps takes only a path.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        // User 7's children-mode tip counts as seen for today, so no dialog covers the home after
        // login.
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Consent, guide, login as area 1 house 1201 with abc123, then the own page; the output of
        // these steps is dropped.
        for (String step : new String[]{"tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn",
                "tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1", "text:house_num_tv=1201",
                "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn", "tap:headimg_right"}) {
            steps.run(step);
        }
        // Only the last tap's output is returned, since it holds the main screen's first load that
        // tests search.
        String main = steps.run("tap:hometitle_qita2");
        assertEquals("MainActivity", top());
        return main;
    }

    /** The main screen with the membership offers (not to be shown again) and the new user's red packet closed. */
    private String house() throws Exception {
        String main = main();
        // Order matters: select_im is tapped before the membership close and the red packet
        // cancel, matching the overlays as they appear.
        steps.run("tap:select_im");
        steps.run("tap:vip_colse_btn");
        steps.run("tap:redp_canel");
        return main;
    }

    private String top() {
        // Throws if no activity is on top.
        return steps.top().getClass().getSimpleName();
    }

    private JsonObject user(String id) {
        return steps.server.store.first("users", Store.eq("myId", id));
    }

    /** The view of the first room fragment of that class in the top screen (the house or another's). */
    private View room(Class<? extends Fragment> cls) {
        // Looks one level inside NewMainFragment, whose rooms are child fragments, and otherwise
        // at the fragment itself; only a fragment with a created view counts, and the test fails
        // with an AssertionError if none is found.
        FragmentActivity top = (FragmentActivity) steps.top();
        for (Fragment f : top.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f instanceof NewMainFragment ? f.getChildFragmentManager().getFragments() : Collections.singletonList(f)) {
                if (cls.isInstance(child) && child.getView() != null) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void theMainScreenLoadsItsDataAndBackFromAnyTabReturnsToTheHouse() throws Exception {
        String main = house();
        // findByDayInfo's path carries today's date as yyyyMMdd.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (String request : new String[]{"GET login-api/findFriendList/1/200 0", "GET activity-api/findSetUp/0/0 0",
                "GET otherServer-api/findByDayInfo/7/" + today + "/0 0", "GET otherServer-api/findHospital/7 0",
                "GET eblog-api/findCertification/7 0", "GET eblog-api/findBlogTaglist 0"}) {
            assertTrue(main, main.contains("server: " + request));
        }
        // The friend from the seed must be saved in Realm.
        assertNotNull(Realm.getDefaultInstance().where(FriendBean.class).equalTo("friendId", "8").findFirst());
        boolean reminded = false;
        // The app must have started TimerService; the seed gives 7 a note due later today.
        for (Intent started : shadowOf(steps.app).getAllStartedServices()) {
            reminded |= started.getComponent().getClassName().equals(TimerService.class.getName());
        }
        assertTrue(reminded);
        // Each tab replaces the house title, and back returns to MainActivity with the title 我的家
        // shown again.
        for (String tab : new String[]{"tv_tab_reception", "tv_tab_neighbor", "tv_tab_more"}) {
            String shown = steps.run("tap:" + tab);
            assertFalse(shown, shown.contains("hometitle_name=我的家"));
            String back = steps.run("back");
            assertEquals("MainActivity", top());
            assertTrue(back, back.contains("hometitle_name=我的家"));
        }
    }

    @Test
    public void myHouseShowsItsNumberAndItsRoomsAskItToLockLightCoverAndRecord() throws Exception {
        String main = house();
        // Area 1 is shown as 津, with two spaces after the name.
        assertTrue(main, main.contains("tv_house_num=阿明  津 1201"));
        // the welcome video's answer reaches the video room however early it came
        assertEquals("设置视频", ((TextView) room(RoomVideoFragment.class).findViewById(R.id.tv_more)).getText().toString());
        steps.run("item:room_pager=1");
        steps.run("tap:tv_more");
        steps.run("item:grid_view=4");
        // The first option of this room's dialog sets user 7's homeStore to 2 on the server.
        String locked = steps.run("item:select_dialog_listview=0");
        assertTrue(locked, locked.contains("server: PUT login-api/updateUserJurisdiction 0"));
        assertTrue(locked, locked.contains("toast: 设置成功"));
        assertEquals(2, user("7").get("homeStore").getAsInt());
        steps.run("tap:hometitle_qita");
        steps.run("tap:more_lights");
        steps.run("item:select_dialog_listview=1");
        // The second light option stores switchLamp as 1.
        assertEquals(1, user("7").get("switchLamp").getAsInt());
        // the store room's "更换封面" asks the system's picker (outside the app) for an image: the phone's garden.jpg
        steps.run("item:grid_view=5");
        // The picker's result is joined with a 500 ms wait so the upload's request and toast are
        // both in the text.
        String covered = steps.run("file:garden.jpg") + steps.run("wait:500");
        assertTrue(covered, covered.contains("server: PUT login-api/updateUserHeadNoteCover/ 0"));
        assertTrue(covered, covered.contains("toast: 封面已更换"));
        assertTrue(user("7").get("homeStoreCover").getAsString().startsWith("image/ehome"));
        steps.run("item:room_pager=0");
        steps.run("tap:more_lock");
        steps.run("item:select_dialog_listview=0");
        // The lock room's first option opens RecordActivity.
        assertEquals("RecordActivity", top());
    }

    @Test
    public void aFriendsHouseAndARandomHouseShowTheOwnerAndKeepTheLocksSet() throws Exception {
        house();
        steps.run("tap:tv_tab_neighbor");
        steps.run("item:friend_list_view=0");
        // Item 0 of the neighbor list opens FriendCheckActivity; item 1 opens 小红's house.
        assertEquals("FriendCheckActivity", top());
        steps.run("back");
        String house = steps.run("item:friend_list_view=1");
        assertEquals("NewOtherHouseActivity", top());
        assertTrue(house, house.contains("hometitle_name=小红 802"));
        assertTrue(house, house.contains("server: GET login-api/findHomePageInfo/8 0"));
        steps.run("item:other_room_pager=2");
        String refused = steps.run("tap:tv_more");
        // Page 2 of her house refuses the more button with a locked-room toast.
        assertTrue(refused, refused.contains("toast: 房间已上锁"));
        // the page shown is the one acted on: her second-hand goods and the call button of the store room
        steps.run("item:other_room_pager=1");
        steps.run("tap:tv_more");
        assertEquals(View.VISIBLE, room(RoomStoreFragment.class).findViewById(R.id.grid_view).getVisibility());
        String used = steps.run("click:二手");
        assertEquals("MyUseredphoneActivity", top());
        // Her goods list is fetched for user 8, and the seeded junk title and content are shown
        // together.
        assertTrue(used, used.contains("server: GET ips-api/findJunkState/8/1/1/50 0") && used.contains("旧自行车 八成新"));
        steps.run("back");
        String call = steps.run("tap:phone_call_image");
        assertTrue(call, call.contains("hometitle_name=呼叫小红"));
        steps.run("tap:call_voice_btn");
        assertEquals("HomePhoneActivity", top());
        steps.run("tap:call_hangup");
        // her video room opens her videos
        steps.run("item:other_room_pager=0");
        String videos = steps.run("tap:rl_roombg");
        assertEquals("MainOtherVideoActivity", top());
        assertTrue(videos, videos.contains("server: GET eblog-api/findBlogVideoList/8/5/"));
        steps.run("back");
        steps.run("back");
        // Three backs leave her videos, her house and the neighbor tab, returning to the main
        // screen before the walk.
        steps.run("back");
        String walk = steps.run("tap:tv_suichuan");
        assertTrue(walk, walk.contains("server: GET login-api/walk 0"));
        // The walk lands on the seed's only other user, 8, with type 2000 in the intent.
        assertEquals("NewOtherHouseActivity", top());
        assertEquals(8L, steps.top().getIntent().getLongExtra("userId", 0));
        assertEquals(2000, steps.top().getIntent().getIntExtra("type", 0));
    }

    @Test
    public void myStoreIsOpenedAttestedByPhoneAndPutsGoodsOnSale() throws Exception {
        String main = house();
        // The store state of user 7 is fetched while the main screen loads.
        assertTrue(main, main.contains("server: GET homeShop-shopCenter-api/findHomeState/7 0"));
        steps.run("item:room_pager=1");
        steps.run("tap:tv_more");
        steps.run("item:grid_view=0");
        assertEquals("OpenStoreActivity", top());
        // Creating the store returns to MainActivity, and the same grid item then opens
        // attestation.
        String opened = steps.run("text:shop_name=阿明小铺") + steps.run("tap:shop_create");
        assertTrue(opened, opened.contains("server: POST homeShop-shopCenter-api/addHomeShop/ 0"));
        assertEquals("MainActivity", top());
        steps.run("item:grid_view=0");
        assertEquals("StoreAttestationActivity", top());
        steps.run("text:bind_account_et=13800000001");
        steps.run("tap:bind_getcode_btn");
        String wrong = steps.run("text:bind_code_et=0000") + steps.run("tap:bind_commit_btn");
        // The made-up code 0000 is answered with 1.
        assertTrue(wrong, wrong.contains("server: GET homeShop-shopCenter-api/verificationCode/7/13800000001/0000 1"));
        // The real code is read from the stub server's codes for that phone.
        steps.run("text:bind_code_et=" + steps.server.store.first("codes", Store.eq("phone", "13800000001")).get("code").getAsString());
        assertTrue(steps.run("tap:bind_commit_btn").contains("toast: 认证成功"));
        // Once the store is attested, grid item 0 opens the store itself.
        String store = steps.run("item:grid_view=0");
        assertEquals("MainCloudStoreActivity", top());
        assertTrue(store, store.contains("store_name_tv=阿明小铺"));
        // Adding goods with no title and price is refused on the device.
        assertTrue(steps.run("tap:goods_add_btn").contains("toast: 请填写商品名称和价格"));
        steps.run("text:goods_title_et=土鸡蛋");
        steps.run("text:goods_price_et=30");
        String added = steps.run("tap:goods_add_btn");
        // The price 30 is shown as 30.0元 next to the title.
        assertTrue(added, added.contains("server: POST homeShop-goodsCenter-api/addShopGoods/ 0") && added.contains("土鸡蛋  30.0元"));
    }

    @Test
    public void aWalkSkipsHousesClosedToVisitsAndSaysWhenNoneIsLeft() throws Exception {
        house();
        // 小红 lets nobody visit
        steps.server.store.first("users", Store.eq("myId", "8")).addProperty("accessRights", 3);
        String walk = steps.run("tap:tv_suichuan");
        // With the only other house closed to visits, the walk answers 1, a toast says so, and the
        // screen stays.
        assertTrue(walk, walk.contains("server: GET login-api/walk 1"));
        assertTrue(walk, walk.contains("toast: 暂时没有可串门的邻居"));
        assertEquals("MainActivity", top());
        // friends only: 阿明 is one
        steps.server.store.first("users", Store.eq("myId", "8")).addProperty("accessRights", 2);
        assertTrue(steps.run("tap:tv_suichuan").contains("server: GET login-api/walk 0"));
        // Friends-only access lets 7 in, since the seed makes 8 his friend.
        assertEquals(8L, steps.top().getIntent().getLongExtra("userId", 0));
    }

    @Test
    public void conversationsAndGroupInvitationsOpenTheirScreens() throws Exception {
        house();
        // Builds a received text from 8 to the logged-in IM user, with both avatars as attributes,
        // and saves it so the conversation list has one entry.
        EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        hello.setFrom("8");
        hello.setTo(EMClient.getInstance().getCurrentUser());
        hello.addBody(new EMTextMessageBody("你好"));
        hello.setAttribute(ChatglobalDef.USER_HEAD_FROM, "image/8.jpg");
        hello.setAttribute(ChatglobalDef.USER_HEAD_TO, "image/7.jpg");
        EMClient.getInstance().chatManager().saveMessage(hello);
        // Stores an unread group invite from 8 for the current IM user, which the group tab shows
        // as a notice.
        Realm.getDefaultInstance().copyToRealm(new Gson().fromJson("{\"user\": \"" + EMClient.getInstance().getCurrentUser()
                + "\", \"isRead\": 0, \"inviter\": \"8\", \"reason\": \"邀请你加入楼友群\"}", GroupInviteBean.class));
        String list = steps.run("tap:tv_tab_reception");
        assertTrue(list, list.contains("session_name_tv=小红"));
        assertTrue(list, list.contains("session_msg_tv=你好"));
        // Tapping the message text opens the chat with that friend.
        steps.run("tap:session_msg_tv");
        assertEquals("ActivityChatToFriend", top());
        steps.run("back");
        String groups = steps.run("tap:session_tab_group");
        assertTrue(groups, groups.contains("name_tv=群通知"));
        assertTrue(groups, groups.contains("msg_tv=小红邀请你加入楼友群"));
        steps.run("click:群通知");
        assertEquals("GroupNoticeActivity", top());
    }

    @Test
    public void theAddressBookMovesAFriendSearchesAndOpensTheFamily() throws Exception {
        house();
        String friends = steps.run("tap:tv_tab_neighbor");
        assertTrue(friends, friends.contains("friend_name=小红"));
        steps.run("tap:move_btn");
        // Confirming the move sets the friendship's groupId from the seed's -4 to 0, the id of the
        // group 邻居.
        String moved = steps.run("tap:dialog_commit");
        assertTrue(moved, moved.contains("server: PUT login-api/moveFriend/ 0"));
        assertEquals(0, steps.server.store.first("friends", Store.eq("friendId", "8")).get("groupId").getAsInt());
        // The 300 ms wait lets the list refresh; 小红 is no longer on this tab.
        String friendsNow = steps.run("wait:300");
        assertFalse(friendsNow, friendsNow.contains("friend_name=小红"));
        String contacts = steps.run("tap:tab_02");
        // The contacts tab lists the group 邻居 and shows friend_housenum as 1.
        assertTrue(contacts, contacts.contains("friend_name=邻居"));
        assertTrue(contacts, contacts.contains("friend_housenum=1"));
        steps.run("tap:search_view");
        assertEquals("AddBookSearchActivity", top());
        steps.run("back");
        steps.run("tap:tab_03");
        assertEquals("MyFamilyActivity", top());
    }

    @Test
    public void theHubsOpenOneScreenPerService() throws Exception {
        house();
        steps.run("tap:tv_tab_more");
        String[] more = {"TodaySceneActivity", "MainDoctorActivity", "MainLawyerActivity", "MainTeacherActivity", "EntertainmentActivity",
                "WalletActivity", "SettingActivity", "VipActivity", "CommunityInforListActivity", "HouseNumberShopActivity"};
        // The grid index i must open the i-th screen of the array, in the grid's order.
        for (int i = 0; i < more.length; i++) {
            steps.run("item:apply_grid=" + i);
            assertEquals(more[i], top());
            steps.run("back");
        }
        steps.run("tap:tv_tab_outdoor");
        steps.run("tap:homestep_yes");
        // The outdoor tab asks for location; allowing it uploads the position, and the user record
        // gets lat.
        String located = steps.run("allow");
        assertTrue(located, located.contains("server: PUT login-api/updatePosition 0"));
        String[] doorstep = {"HourlyWorkerMainActivity", "MainPartnerGoodsActivity", "TStoreListActivity", "HomeHotelManageActivity",
                "PharmacyManageActivity", "ShopFloorHomeActivity", "NoticePublishActivity"};
        for (int i = 0; i < doorstep.length; i++) {
            steps.run("item:homestep_grid=" + i);
            assertEquals(doorstep[i], top());
            steps.run("back");
        }
        assertTrue(user("7").has("lat"));
        // Back from the outdoor tab shows the house title again.
        assertTrue(steps.run("back").contains("hometitle_name=我的家"));
    }

    @Test
    public void theMembershipAndNewUserOverlaysOpenTheirScreens() throws Exception {
        // main() leaves the membership overlay open, so its buttons can be tapped.
        String main = main();
        assertTrue(main, main.contains("btn_03=成为会员"));
        String[][] offers = {{"content_01", "VipNewTypeActivity"}, {"content_02", "VipOlderActivity"}, {"content_03", "VipInitiateOlderActivity"},
                {"btn_01", "BloglevelActivity"}, {"btn_02", "BloglevelActivity"}, {"btn_03", "ChooceMoneyActivity"}};
        // Each offer opens its screen, and back returns to the overlay for the next one.
        for (String[] offer : offers) {
            steps.run("tap:" + offer[0]);
            assertEquals(offer[1], top());
            steps.run("back");
        }
        // Closing the membership overlay hides its offers and brings up the red packet.
        String redPacket = steps.run("tap:vip_colse_btn");
        assertFalse(redPacket, redPacket.contains("content_01="));
        steps.run("tap:iv_redp");
        assertEquals("NewUserRedPacketActivity", top());
    }
}
