/*
 * Runs the app end to end under Robolectric through a Steps helper. Steps launches the app against
 * a test server loaded from JSON, performs scripted actions and returns the text each action
 * produces. Each test starts from the launch and logs residents in by house number. It then walks
 * friend requests, contact groups, group chats, invitations, QR cards or map places. It checks the
 * activity on top, the captured output, rows in the server's store, the local Realm database, and
 * the chat client's groups and conversations. Steps is created in start and closed after each
 * test.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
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

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, groups and chat: requests, invitations, cards, the friend list, groups, the chat screens, places. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** Three neighbours of 津 (area 1), all with password abc123; 小红's video is in the feed. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x8\"},"
            + "{\"myId\": \"9\", \"id\": 9, \"name\": \"老王\", \"proType\": 1, \"houseNumber\": 903, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x9\"}],"
            + "\"blogs\": [{\"id\": 21, \"userId\": 8, \"userName\": \"小红\", \"type\": 1, \"cityId\": 131, \"tags\": \"1\", \"videoUrl\": \"video/blog/a.mp4\", \"content\": \"春天的花园\"}]}";
    /** 阿明 has 小红 and 老王 as friends in his contacts (group 0). */
    private static final String FRIENDS = "{\"friends\": ["
            + "{\"userId\": \"7\", \"friendId\": \"8\", \"groupId\": \"0\", \"remarkName\": \"\"},"
            + "{\"userId\": \"8\", \"friendId\": \"7\", \"groupId\": \"0\", \"remarkName\": \"\"},"
            + "{\"userId\": \"7\", \"friendId\": \"9\", \"groupId\": \"0\", \"remarkName\": \"\"},"
            + "{\"userId\": \"9\", \"friendId\": \"7\", \"groupId\": \"0\", \"remarkName\": \"\"}]}";

    /**
     * Created anew in start for every test; all the helpers below go through it, so start must run
     * first.
     */
    private Steps steps;

    @After
    public void close() {
        // Released after each test, so the next test begins from a fresh launch.
        steps.close();
    }

    /**
     * Runs the steps in order and joins what each one returns, so one assertion can search the
     * output of the whole sequence.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        // Simple class name of the foreground activity, or null when no activity is open.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    /** From the launch past consent and guide to the home screen; with more data when given. */
    private void start(String more) throws Exception {
        // The base data is written to a temporary file because Steps is built from a path.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        if (more != null) {
            Path m = Files.createTempFile("more", ".json");
            Files.write(m, more.getBytes(StandardCharsets.UTF_8));
            // Extra data is loaded into the server's store before launch, so the app sees it from
            // its first request.
            steps.server.store.load(m);
        }
        steps.launch();
        // Confirms the first dialog, waits 2500 ms, pages the guide to index 3 and taps that
        // page's button to reach the home screen.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn");
    }

    /** Logs user (7 at 1201, 8 at 802) in on the home screen; today's children-mode tip counts as seen. */
    private String login(String user, String house) throws Exception {
        // Marks the children-mode tip as seen today for this user first, so the tip cannot
        // interrupt the login steps.
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        // Picks the resident type at list index 1, enters the house number and the password, ticks
        // the agreement and submits.
        return run("tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + house, "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn");
    }

    /** Home → own videos → tick: the main screen, which loads the friend list. */
    private String main() throws Exception {
        // Opens the main screen from the home title. The returned text includes the friend-list
        // request made on the way, which later tests assert on.
        String main = run("tap:headimg_right", "tap:hometitle_qita2");
        // the first time: the new user's tip, then once a user the red packet, closed as a user closes them
        if (steps.texts().contains("知道了")) {
            main += run("click:知道了");
        }
        // texts lists the visible views as id=text, so this matches the red packet dialog's cancel
        // button only while that dialog is shown.
        if (steps.texts().contains("redp_canel=取消")) {
            main += run("tap:redp_canel");
        }
        return main;
    }

    /** The other neighbour takes the device: back home, the one signed in logs out (as the settings do) and the home screen opens afresh. */
    private void signOut() throws Exception {
        // Backs out one step at a time until the home activity is on top.
        while (!"MainLifeShowActivity".equals(top())) {
            steps.run("back");
        }
        // Clears the stored login state and closes the open activities before reopening home, so
        // the next login starts with no session left over.
        SharedPreferencesControl.getInstance().savecLoginState(false, steps.app);
        BaseApplication.getInstance().destroyActivitys(false);
        steps.open(new Intent(steps.app, MainLifeShowActivity.class));
    }

    private List<JsonObject> rows(String name, String key, String value) {
        // All rows in the named collection whose key equals the value.
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void aFriendRequestFromTheFeedIsAcceptedAndBothFriendListsHoldTheFriend() throws Exception {
        start(null);
        login("7", "1201");
        main();
        // From the main screen, backs out twice to the home feed and opens the more menu on the
        // feed's only video, which belongs to user 8.
        run("back", "back", "tap:showmore_btn");
        String form = run("click:加好友");
        // The request form is addressed to the video's author.
        assertTrue(form, form.contains("authentication_name=小红"));
        run("text:et_authenty_mynike=我是阿明", "tap:tv_authenty_group");
        // Group index 0 is the contact group, as the next check shows.
        String picked = run("item:grouplist=0");
        assertTrue(picked, picked.contains("tv_authenty_group=联系人"));
        String sent = run("tap:hometitle_qita");
        assertTrue(sent, sent.contains("toast: 发送成功"));

        // User 8 takes the device and finds the request in the new-friends tab.
        signOut();
        login("8", "802");
        main();
        run("tap:tv_tab_neighbor");
        String requests = run("tap:tab_04");
        assertTrue(requests, requests.contains("阿明"));
        assertTrue(requests, requests.contains("我是阿明"));
        String push = run("click:阿明");
        assertEquals("AddFriendInPushActivity", top());
        assertTrue(push, push.contains("authentication_name=阿明"));
        String agreed = run("tap:agree_btn");
        // Accepting is checked in the server's request log: first addFriend, then a reload of the
        // friend list.
        assertTrue(agreed, agreed.contains("server: POST login-api/addFriend 0"));
        assertTrue(agreed, agreed.contains("server: GET login-api/findFriendList/1/200 0"));
        // get(0) relies on the pair written by accepting being user 8's only friend row; it is
        // stored in group 0 with user 7 as the friend.
        assertEquals("0", rows("friends", "userId", "8").get(0).get("groupId").getAsString());
        assertEquals("7", rows("friends", "userId", "8").get(0).get("friendId").getAsString());
        // The reloaded list also reaches the local Realm copy.
        assertNotNull(Realm.getDefaultInstance().where(FriendBean.class).equalTo("friendId", "7").findFirst());

        // the new friend's greeting opens the chat from the session list; 小红 answers there
        String sessions = run("tap:tv_tab_reception");
        assertTrue(sessions, sessions.contains("session_name_tv=阿明"));
        String chat = run("click:我通过了你的好友验证请求，现在我们可以开始聊天了");
        // Opening the session leads to the one-to-one chat, titled with user 7's name.
        assertEquals("ActivityChatToFriend", top());
        assertTrue(chat, chat.contains("hometitle_name=阿明"));
        run("text:chat_editmessage=你好阿明", "tap:chat_send");

        signOut();
        login("7", "1201");
        String mine = main();
        // User 7's main screen fetches the friend list again, and the local copy now holds user 8.
        assertTrue(mine, mine.contains("server: GET login-api/findFriendList/1/200 0"));
        assertNotNull(Realm.getDefaultInstance().where(FriendBean.class).equalTo("friendId", "8").findFirst());
        String got = run("tap:tv_tab_reception");
        assertTrue(got, got.contains("session_name_tv=小红"));
        // Clicking the reply's preview opens the chat with user 8, and the reply shows in it.
        String answer = run("click:你好阿明");
        assertEquals("ActivityChatToFriend", top());
        assertTrue(answer, answer.contains("hometitle_name=小红"));
        assertTrue(answer, answer.contains("你好阿明"));
    }

    @Test
    public void aRejectedRequestLeavesNoFriendsAndLeavesTheList() throws Exception {
        start(null);
        login("7", "1201");
        main();
        // Sends the same request as in the accepted case, in one run of steps.
        run("back", "back", "tap:showmore_btn", "click:加好友", "tap:hometitle_qita");
        signOut();
        login("8", "802");
        main();
        run("tap:tv_tab_neighbor", "tap:tab_04", "click:阿明");
        // Declining returns to the main screen. The empty friends collection shows that nothing
        // was written on the server.
        String rejected = run("tap:cancel_btn");
        assertEquals("MainActivity", top());
        assertFalse(rejected, rejected.contains("阿明"));
        assertFalse(rejected, rejected.contains("addFriend"));
        assertTrue(steps.server.store.all("friends").isEmpty());
    }

    /** 阿明 (logged in) owns a group with the given members, made on the chat service before the main screen opens. */
    private String group(String... members) {
        // Returns the new group's id so tests can query the chat client for it later.
        return EMClient.getInstance().groupManager().createGroup("邻居群", "", members, "", new EMGroupOptions()).getGroupId();
    }

    /** 阿明 opens the group chat from the address book's group tab. */
    private String groupChat() throws Exception {
        main();
        run("tap:tv_tab_neighbor", "tap:tab_05");
        // Index 0 is the group just made, since each test creates at most one.
        return run("item:group_listview=0");
    }

    @Test
    public void invitationsAreSharedToWeChatAndQqWhichAreNotInstalledHere() throws Exception {
        start(null);
        login("7", "1201");
        main();
        // The title's menu button opens a popup; its add entry leads to the add-friend screen.
        run("tap:tv_tab_neighbor", "tap:hometitle_menu3");
        String invite = run("tap:popu_add");
        assertEquals("AddFrendsActivity", top());
        assertTrue(invite, invite.contains("hometitle_name=添加朋友"));
        String weixin = run("tap:weixin_find_rela");
        // Neither app is installed under the test runner, so each share ends in its toast. The QQ
        // branch must also not report a task update to the server.
        assertTrue(weixin, weixin.contains("toast: 您还没有安装微信，请先安装微信..."));
        String qq = run("tap:qq_find_rela");
        assertTrue(qq, qq.contains("toast: 未安装QQ"));
        assertFalse(qq, qq.contains("updateTaskState"));
    }

    @Test
    public void myHeadShowsOnTheHomeAndMyQrCardShowsMyNameHouseAndTheCode() throws Exception {
        start(null);
        login("7", "1201");
        // Gives the head image time to load after login before it is checked.
        run("wait:1000");
        assertNotNull(((ImageView) steps.find("headimg_right")).getDrawable());
        main();
        run("tap:tv_tab_neighbor", "tap:hometitle_menu3");
        String card = run("tap:popu_code", "wait:1000");
        assertTrue(card, card.contains("tv_name=阿明"));
        // The card's id line holds the area name followed by house number 1201.
        assertTrue(card, card.contains("tv_id=津 1201"));
        assertNotNull(((ImageView) steps.find("iv_qr_code")).getDrawable());
        run("tap:iv_close");
        // open starts an activity by class name, which checks that the standalone QR page shows
        // the same card.
        String page = run("open:com.fast.licheng.cloud.ui.activity.group.AddFriByQrcodeActivity", "wait:1000");
        assertTrue(page, page.contains("tv_id=津 1201"));
        assertNotNull(((ImageView) steps.find("iv_qr_code")).getDrawable());
    }

    @Test
    public void aContactPickedIntoTheFriendListMovesThere() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        main();
        String empty = run("tap:tv_tab_neighbor");
        // The no-friend text in the address book links to the friend picker.
        String pick = run("click:" + steps.app.getString(R.string.addbook_no_friend));
        assertEquals("FriendCheckActivity", top());
        // The first tap expands the first group; its first child then sits at flat position 1, and
        // picking it moves that friend.
        run("item:send_allchart_expandble=0");
        String moved = run("item:send_allchart_expandble=1");
        assertTrue(moved, moved.contains("server: PUT login-api/moveFriend/ 0"));
        assertTrue(moved, moved.contains("toast: 转入成功"));
        assertEquals("MainActivity", top());
        assertTrue(moved, moved.contains("server: GET login-api/findFriendList/1/200 0"));
        assertTrue(moved, moved.contains("小红"));
        // Pins the exact group value that the move writes for the pair 7 and 8.
        assertEquals("-4", steps.server.store.first("friends", Store.eq("userId", "7").and(Store.eq("friendId", "8"))).get("groupId").getAsString());
    }

    @Test
    public void aGroupOfFriendsIsStartedAndTheInvitedFindItAndTheInvitation() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        main();
        run("tap:tv_tab_neighbor", "tap:hometitle_menu3", "tap:popu_group");
        assertEquals("InviteIntoGroupActivity", top());
        // Confirming with nobody picked is refused with a toast.
        String none = run("tap:hometitle_qita");
        assertTrue(none, none.contains("toast: 请选择好友"));
        run("click:小红");
        String chat = run("tap:hometitle_qita");
        assertEquals("ChatInGroupActivity", top());
        // The new group is named after its members, joined with 、.
        assertTrue(chat, chat.contains("hometitle_name=阿明、小红"));

        signOut();
        login("8", "802");
        main();
        String groups = run("tap:tv_tab_neighbor", "tap:tab_05");
        assertTrue(groups, groups.contains("group_name_tv=阿明、小红"));
        // The invitation reaches user 8 as a notice in the group sessions tab. Clicking it opens
        // the notice naming the inviter and the group.
        String sessions = run("tap:tv_tab_reception", "tap:session_tab_group");
        assertTrue(sessions, sessions.contains("阿明邀请你加入群聊阿明、小红"));
        String notice = run("click:阿明邀请你加入群聊阿明、小红");
        assertEquals("GroupNoticeActivity", top());
        assertTrue(notice, notice.contains("notice_inviter_tv=阿明"));
        assertTrue(notice, notice.contains("notice_reason_tv=邀请你加入群聊阿明、小红"));
    }

    @Test
    public void membersAreMentionedRemovedAndTheGroupHandedOver() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        // A group of users 8 and 9, owned by user 7.
        String groupId = group("8", "9");
        groupChat();
        // Typing @ in the group chat opens the member list, which loads all member profiles in one
        // request listing ids 7, 9 and 8.
        String members = run("text:chat_editmessage=@");
        assertEquals("GroupMenbersActivity", top());
        assertTrue(members, members.contains("member_name_tv=阿明(群主)"));
        assertTrue(members, members.contains("server: GET login-api/findInitiateGroupMemberInfo/7,9,8 0"));
        // the member picked is the one shown where it was touched in the searched list
        run("text:search_tv=红");
        run("click:小红");
        assertEquals("ChatInGroupActivity", top());
        // The picked name is inserted after the @ with a trailing space.
        assertEquals("@小红 ", ((EditText) steps.find("chat_editmessage")).getText().toString());

        String setting = run("tap:hometitle_qita");
        assertEquals("GroupQuitActivity", top());
        assertTrue(setting, setting.contains("member_name_tv=老王"));
        // the strip shows heads and names, no pick boxes, so 「-」 stands in the window; the picker shows a box on each row
        run("click:-");
        steps.find("member_check");
        run("click:老王");
        run("tap:hometitle_qita");
        // Confirming the dialog also removes user 9 from the group on the chat client.
        String removed = run("tap:dialog_commit");
        assertTrue(removed, removed.contains("toast: 移出成功"));
        assertFalse(EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains("9"));

        run("back");
        run("tap:change_group_owner_btn");
        // Handing the group to oneself is refused with a toast before any dialog appears.
        String self = run("click:阿明(群主)");
        assertTrue(self, self.contains("toast: 不可以向自己转让"));
        run("click:小红");
        String handed = run("tap:autoupdate_ok");
        assertTrue(handed, handed.contains("toast: 转让成功"));
        assertEquals("MainActivity", top());
        // After the handover, user 7's client no longer finds the group locally.
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));

        signOut();
        login("8", "802");
        // Once logged in, user 8's client reports itself as the owner, and the group conversation
        // ends with a message whose body is not empty.
        assertEquals("8", EMClient.getInstance().groupManager().getGroup(groupId).getOwner());
        assertTrue(EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage().getBody().toString().length() > 0);
    }

    @Test
    public void theOwnerDissolvesTheGroupAndItLeavesTheList() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        String groupId = group("8");
        groupChat();
        // Opens the group settings and asks to dissolve the group; autoupdate_ok confirms.
        run("tap:hometitle_qita", "tap:destory_group_btn");
        String gone = run("tap:autoupdate_ok");
        assertEquals("MainActivity", top());
        assertFalse(gone, gone.contains("group_name_tv=邻居群"));
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));
    }

    @Test
    public void aContactGroupIsAddedFromTheAddressBook() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        main();
        run("tap:tv_tab_neighbor", "tap:tab_02");
        ExpandableListView contacts = (ExpandableListView) steps.find("elv_group_name");
        // Calls the list's long-click listener directly on the first group row; settle then lets
        // the menu it opens appear.
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, contacts.getChildAt(0), 0, 0);
        steps.settle();
        run("tap:btn_original_drawing");
        assertEquals("GroupManageActivity", top());
        run("tap:hometitle_qita");
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("同事");
        String added = run("tap:button1", "wait:500");
        assertTrue(added, added.contains("server: POST login-api/addFriendGroup/ 0"));
        assertTrue(added, added.contains("同事"));
        // The store holds the new group as user 7's first friend group.
        assertEquals("同事", rows("friendGroups", "userId", "7").get(0).get("groupName").getAsString());
    }

    @Test
    public void aGroupChatSendsTextAndFacesKeepsTheDraftAndOpensTheExtras() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        String groupId = group("8");
        groupChat();
        assertEquals("ChatInGroupActivity", top());
        // an empty message cannot be sent: the send button shows only with text
        assertEquals(View.GONE, steps.top().findViewById(R.id.chat_send).getVisibility());
        // Opens the face panel and taps a face, which appends [微笑] to the typed text.
        run("text:chat_editmessage=大家好", "tap:i_brow", "wait:200", "tap:gridImage");
        String sent = run("tap:chat_send");
        assertTrue(sent, sent.contains("大家好[微笑]"));
        // The chat client recorded the last message as a group chat message.
        assertEquals(EMMessage.ChatType.GroupChat, EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage().getChatType());

        run("tap:i_append", "wait:200");
        // The extras panel's 文件 entry opens the file sender.
        run("click:文件");
        assertEquals("FileSendActivity", top());
        run("back");

        // Typing and then backing out of the chat, then reopening the group, must bring the unsent
        // text back as a draft.
        run("text:chat_editmessage=晚上见", "back");
        run("item:group_listview=0");
        assertEquals("晚上见", ((EditText) steps.find("chat_editmessage")).getText().toString());

        signOut();
        login("8", "802");
        main();
        String sessions = run("tap:tv_tab_reception", "tap:session_tab_group");
        assertTrue(sessions, sessions.contains("session_name_tv=邻居群"));
        // The session row's preview ends with a space after the text, so the click text includes
        // that space.
        String read = run("click:大家好[微笑] ");
        assertEquals("ChatInGroupActivity", top());
        assertTrue(read, read.contains("大家好[微笑]"));
    }

    @Test
    public void aPlaceIsPickedOnTheMapAndSentInTheChat() throws Exception {
        start(FRIENDS);
        // Location and storage permissions plus an enabled GPS provider let the map screen find a
        // position without prompts.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) steps.app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login("7", "1201");
        String groupId = group("8");
        groupChat();
        run("tap:i_append", "wait:200");
        String map = run("click:位置", "wait:1000");
        assertEquals("LocationGetActivity", top());
        assertTrue(map, map.contains("hometitle_qita=发送"));
        assertTrue(map, map.contains("长安街"));
        String sent = run("tap:hometitle_qita", "wait:500");
        assertEquals("ChatInGroupActivity", top());
        // The sent row shows the location row's [位置] tag followed by the address.
        assertTrue(sent, sent.contains("[位置]北京市长安街"));
        EMLocationMessageBody place = (EMLocationMessageBody) EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage().getBody();
        // The latitude is compared to within 0.0001.
        assertEquals(39.9087, place.getLatitude(), 0.0001);

        // act 3 picks a buying address for the partner buy (doorstep services), whose service account chats too
        run("back", "tap:tv_tab_outdoor", "tap:homestep_yes", "item:homestep_grid=1", "tap:hometitle_menu2");
        // The partner-buy menu's address entry opens the same map screen, labelled 确定 instead of
        // 发送.
        String address = run("tap:hw_menu2", "wait:1000");
        assertEquals("LocationGetActivity", top());
        assertTrue(address, address.contains("hometitle_qita=确定"));
        run("tap:hometitle_qita");
        assertEquals("MainPartnerGoodsActivity", top());
        run("tap:hometitle_menu2");
        // The service entry opens a chat titled 客服, where a message is sent as in a friend chat.
        String service = run("tap:hw_menu3");
        assertEquals("ChatToServiceActivity", top());
        assertTrue(service, service.contains("hometitle_name=客服"));
        String asked = run("text:chat_editmessage=在吗", "tap:chat_send");
        assertTrue(asked, asked.contains("在吗"));
    }

    @Test
    public void theChatRoomNoticeShowsItsText() throws Exception {
        start(null);
        // Opened by class name without any login. The notice text comes from the chat_room_deal
        // string resource.
        String notice = run("open:com.fast.licheng.cloud.ui.activity.chatroom.ChatRoomDealActivity");
        assertEquals("ChatRoomDealActivity", top());
        assertTrue(notice, notice.contains("hometitle_name=用户须知"));
        assertTrue(notice, notice.contains(steps.app.getString(R.string.chat_room_deal)));
    }

    @Test
    public void aFriendCannotBeAskedAgain() throws Exception {
        start(FRIENDS);
        login("7", "1201");
        run("tap:showmore_btn");
        // With FRIENDS loaded, the menu on user 8's video offers 已为好友 instead of the add entry;
        // clicking it only shows a toast and stays on the home screen.
        String known = run("click:已为好友");
        assertTrue(known, known.contains("toast: 已为好友"));
        assertEquals("MainLifeShowActivity", top());
    }
}
