package com.fast.licheng.cloud;

import android.content.Intent;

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

import io.realm.Realm;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Friends, groups and chat: requests, invitations, cards, the friend list, groups, the chat screens, places. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /** Two neighbours of 津 (area 1), both with password abc123; 小红's video is in the feed. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e99a18c428cb38d5f260853678922e03\", \"im_password\": \"x7\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802, \"password\": \"e99a18c428cb38d5f260853678922e03\", \"im_password\": \"x8\"}],"
            + "\"blogs\": [{\"id\": 21, \"userId\": 8, \"userName\": \"小红\", \"type\": 1, \"cityId\": 131, \"tags\": \"1\", \"videoUrl\": \"video/blog/a.mp4\", \"content\": \"春天的花园\"}]}";
    private static final String FRIENDS = "{\"friends\": ["
            + "{\"userId\": \"7\", \"friendId\": \"8\", \"groupId\": \"0\", \"remarkName\": \"\"},"
            + "{\"userId\": \"8\", \"friendId\": \"7\", \"groupId\": \"0\", \"remarkName\": \"\"}]}";

    private Steps steps;

    @After
    public void close() {
        steps.close();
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

    /** From the launch past consent and guide to the home screen; with more data when given. */
    private void start(String more) throws Exception {
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        if (more != null) {
            Path m = Files.createTempFile("more", ".json");
            Files.write(m, more.getBytes(StandardCharsets.UTF_8));
            steps.server.store.load(m);
        }
        steps.launch();
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn");
    }

    /** Logs user (7 at 1201, 8 at 802) in on the home screen; today's children-mode tip counts as seen. */
    private String login(String user, String house) throws Exception {
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        return run("tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + house, "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn");
    }

    /** Home → own videos → tick: the main screen, which loads the friend list. */
    private String main() throws Exception {
        return run("tap:headimg_right", "tap:hometitle_qita2");
    }

    /** The other neighbour takes the device: the one signed in logs out (as the settings do) and the home screen opens afresh. */
    private void signOut() throws Exception {
        SharedPreferencesControl.getInstance().savecLoginState(false, steps.app);
        BaseApplication.getInstance().destroyActivitys(false);
        steps.open(new Intent(steps.app, MainLifeShowActivity.class));
    }

    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void aFriendRequestFromTheFeedIsAcceptedAndBothFriendListsHoldTheFriend() throws Exception {
        start(null);
        login("7", "1201");
        main();
        run("back", "back", "tap:showmore_btn");
        String form = run("click:加好友");
        assertTrue(form, form.contains("authentication_name=小红"));
        run("text:et_authenty_mynike=我是阿明", "tap:tv_authenty_group");
        String picked = run("item:grouplist=0");
        assertTrue(picked, picked.contains("tv_authenty_group=联系人"));
        String sent = run("tap:hometitle_qita");
        assertTrue(sent, sent.contains("toast: 发送成功"));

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
        assertTrue(agreed, agreed.contains("server: POST login-api/addFriend 0"));
        assertTrue(agreed, agreed.contains("server: GET login-api/findFriendList/1/200 0"));
        assertEquals("0", rows("friends", "userId", "8").get(0).get("groupId").getAsString());
        assertEquals("7", rows("friends", "userId", "8").get(0).get("friendId").getAsString());
        assertNotNull(Realm.getDefaultInstance().where(FriendBean.class).equalTo("friendId", "7").findFirst());

        signOut();
        login("7", "1201");
        String mine = main();
        assertTrue(mine, mine.contains("server: GET login-api/findFriendList/1/200 0"));
        run("wait:500");
        assertNotNull(Realm.getDefaultInstance().where(FriendBean.class).equalTo("friendId", "8").findFirst());
    }
}
