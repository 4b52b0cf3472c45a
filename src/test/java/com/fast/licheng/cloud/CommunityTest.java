/*
 * Robolectric tests for the community screens, run against a stub server seeded from DATA. Each
 * test calls more(), which writes DATA (optionally with extra collections) to a temp file, builds
 * a Steps over it, logs user 7 in and reaches the more tab. The test then taps, or opens
 * activities by Intent, and searches the text Steps returns. That text holds view texts, toasts
 * and "server: METHOD path code" lines. Store queries check what the server kept. Because the
 * @After close uses the Steps that more() made, every test must call more() before anything else.
 */
package com.fast.licheng.cloud;

import android.content.Intent;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.community.ComReadAnnounceListActivity;
import com.fast.licheng.cloud.ui.activity.community.ComAnnounceListActivity;
import com.fast.licheng.cloud.ui.activity.community.InteractionManageActivity;
import com.fast.licheng.cloud.ui.activity.community.CommunityInforDetailActivity;
import com.fast.licheng.cloud.ui.activity.community.MCCooperateAvtivity;
import com.fast.licheng.cloud.ui.activity.community.MCMessageActivity;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The community: its information, who read it, its private messages, its groups and its cooperation pages. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    /** 阿明 (沪 10001, abc123) and 小红 (沪 10002) of community 0; what the operator published; messages to 阿明. */
    private static final String DATA = "{\"users\": ["
            + "{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"name\": \"阿明\", \"im_password\": \"x7\"},"
            + "{\"id\": 8, \"myId\": \"8\", \"proType\": 2, \"houseNumber\": \"10002\", \"name\": \"小红\", \"im_password\": \"x8\"}],"
            + "\"information\": ["
            + "{\"id\": 31, \"noticeType\": 0, \"communityId\": 0, \"newsType\": 0, \"title\": \"电梯检修通知\", \"content\": \"周三上午电梯停用\", \"newsFormat\": 0, \"refreshTime\": \"2026-12-01 09:00:00\"},"
            + "{\"id\": 34, \"noticeType\": 0, \"communityId\": 0, \"newsType\": 0, \"title\": \"停水通知\", \"content\": \"周五停水\", \"newsFormat\": 0},"
            + "{\"id\": 32, \"noticeType\": 0, \"communityId\": 0, \"newsType\": 1, \"title\": \"物业费调整\", \"newsFormat\": 0},"
            + "{\"id\": 33, \"noticeType\": 0, \"communityId\": 5, \"newsType\": 0, \"title\": \"别的小区的通知\", \"newsFormat\": 0}],"
            + "\"communityMessages\": ["
            + "{\"communityId\": 0, \"fromUserId\": \"8\", \"toUserId\": \"7\", \"newsType\": 0, \"content\": \"明天一起打球\", \"time\": \"2026-12-01 10:00:00\"},"
            + "{\"communityId\": 0, \"fromUserId\": \"8\", \"toUserId\": \"7\", \"newsType\": 1, \"replayName\": \"阿明\", \"content\": \"好的\", \"time\": \"2026-12-01 10:05:00\"},"
            + "{\"communityId\": 0, \"fromUserId\": \"8\", \"toUserId\": \"7\", \"newsType\": 0, \"content\": \"上周的消息\", \"time\": \"2026-11-01 10:00:00\", \"read\": true},"
            + "{\"communityId\": 0, \"fromUserId\": \"7\", \"toUserId\": \"8\", \"newsType\": 0, \"content\": \"给小红的\", \"time\": \"2026-12-01 11:00:00\"}]}";

    /**
     * Set by more(). It stays null until then, and close() dereferences it.
     */
    private Steps steps;

    @After
    public void close() {
        // Runs after every test, including a failing one, and ends the run that more() started.
        steps.close();
    }

    /** From the launch past consent and guide, 阿明 logs in, then own page, main screen, more tab. */
    private void more() throws Exception {
        // An empty string leaves DATA unchanged, because the final brace that substring drops is
        // appended again.
        more("");
    }

    /** The same with more collections (",\"name\": [...]") in the server's data. */
    private void more(String collections) throws Exception {
        // Steps reads its seed data from a path, so each test writes the JSON to a fresh temp
        // file.
        Path p = Files.createTempFile("data", ".json");
        // DATA without its final '}' is joined to collections and then to '}'. The added text must
        // start with a comma for the object to stay valid JSON.
        Files.write(p, (DATA.substring(0, DATA.length() - 1) + collections + "}").getBytes(StandardCharsets.UTF_8));
        // A new Steps, and with it a new stub server and store, is built per test, so no data
        // carries over between tests.
        steps = new Steps(p.toString());
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Each step is verb:target: tap a view by id, item selects a list position, text types
        // into a field, click selects by visible text, and wait sleeps for the given milliseconds.
        // The steps accept the first dialog, wait 2500 ms, move the guide to its last page, log in
        // as house 10001 from list entry 2, dismiss the prompts over the home, and open the more
        // tab.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "tap:tv_tab_more");
        // Checks the setup, so a changed screen flow fails here rather than deep inside a test.
        assertEquals("MainActivity", top());
    }

    /**
     * Runs the steps in order and concatenates their outputs, so one string can be searched for
     * anything any step produced. An exception stops the remaining steps.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    /** The more tab's cell of that name. */
    private String hub(String name) {
        // Targets the grid cell by its index in R.array.apply_names, so it follows that array's
        // order. A name missing from the array yields indexOf -1 and the step item:apply_grid=-1.
        return "item:apply_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.apply_names)).indexOf(name);
    }

    private String top() {
        // Gives the simple class name of the topmost activity, or null when none is open.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    @Test
    public void theCommunityInformationListShowsItsOwnItemsAndOneOpensInDetail() throws Exception {
        more();
        String list = run(hub("社区"));
        assertEquals("CommunityInforListActivity", top());
        // In each server line, the trailing number is the code the stub server answered with. Here
        // the news list for community 0 is fetched, page 1 of 10.
        assertTrue(list, list.contains("server: GET otherServer-api/findNewsList/0/0/0/1/10 0"));
        // one screen shows more than one
        assertTrue(list, list.contains("itemmcnews_title=电梯检修通知") && list.contains("itemmcnews_title=停水通知"));
        // Item 32 has newsType 1 and item 33 belongs to community 5, so the list keeps only
        // newsType 0 of community 0.
        assertFalse(list, list.contains("物业费调整"));
        assertFalse(list, list.contains("别的小区的通知"));
        // Tapping the first item opens the publish form, not the detail, so the detail is opened
        // below by Intent.
        run("item:recycle_view=0");
        assertEquals("CmInformationPublishActivity", top());
        // infoId is passed as a long, matching the ids in DATA.
        String detail = steps.open(new Intent(steps.app, CommunityInforDetailActivity.class).putExtra("infoId", 31L));
        assertTrue(detail, detail.contains("server: GET otherServer-api/findPress/31 0"));
        assertTrue(detail, detail.contains("tv_title=电梯检修通知"));
        assertTrue(detail, detail.contains("tv_content=周三上午电梯停用"));
    }

    @Test
    public void whoReadAnAnnouncementIsRecordedOnceAndListed() throws Exception {
        more();
        steps.open(new Intent(steps.app, CommunityInforDetailActivity.class).putExtra("infoId", 31L));
        run("back");
        steps.open(new Intent(steps.app, CommunityInforDetailActivity.class).putExtra("infoId", 31L));
        // The same user opened announcement 31 twice, yet only one looks row exists.
        assertEquals(1, steps.server.store.find("looks", Store.eq("infoId", "31")).size());
        steps.open(new Intent(steps.app, ComReadAnnounceListActivity.class).putExtra("id", 31L));
        // The reader list loads after the screen opens, so the step waits 1500 ms and returns what
        // is shown by then.
        String read = run("wait:1500");
        assertTrue(read, read.contains("server: GET otherServer-api/findLook/31/1/10 0"));
        assertTrue(read, read.contains("tv_managername=阿明"));
        assertTrue(read, read.contains("peo_item_num=沪10001"));
        steps.open(new Intent(steps.app, ComReadAnnounceListActivity.class).putExtra("id", 32L));
        String none = run("wait:1500");
        // Announcement 32 has no looks row, so no reader row appears.
        assertFalse(none, none.contains("tv_managername"));
    }

    @Test
    public void theUnreadPrivateMessagesOfTheCommunityShowWithTheirSenders() throws Exception {
        more();
        String msgs = steps.open(new Intent(steps.app, MCMessageActivity.class));
        // The message list request carries community 0 and user 7 among its path segments.
        assertTrue(msgs, msgs.contains("server: GET otherServer-api/findMessageList/0/0/1/7/1/10 0"));
        assertTrue(msgs, msgs.contains("msg_nametxt=小红"));
        assertTrue(msgs, msgs.contains("msg_commenttxt=明天一起打球"));
        // A newsType 1 message is shown as a reply, prefixed with replayName.
        assertTrue(msgs, msgs.contains("msg_commenttxt=回复 阿明:好的"));
        // A message already marked read and a message user 7 sent are both left out.
        assertFalse(msgs, msgs.contains("上周的消息"));
        assertFalse(msgs, msgs.contains("给小红的"));
    }

    /** A group of the community type (max users 500 - 2) of one community. */
    private void group(String name, int maxUsers, String communityId) {
        // The group is created through the chat SDK's group manager. extField holds the community
        // id, and null leaves it unset, as in the 200-member family group.
        EMGroupOptions options = new EMGroupOptions();
        options.maxUsers = maxUsers;
        options.extField = communityId;
        EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", options);
    }

    @Test
    public void theJoinedCommunitysGroupsAndItsPropertysInternalNoticesAreShown() throws Exception {
        // 阿明 manages (identity 2) community 5 of property 9
        more(",\"communities\": [{\"id\": 5, \"propertyId\": 9, \"name\": \"银杏苑\"}],"
                + "\"communityMembers\": [{\"userId\": \"7\", \"communityId\": 5, \"identity\": 2, \"tags\": \"业主\"}],"
                + "\"information\": [{\"id\": 35, \"noticeType\": 2, \"communityId\": 9, \"newsType\": 1, \"title\": \"物业内部通知\", \"content\": \"周一例会\", \"newsFormat\": 0}]");
        // Only a 498-member group whose extField is 5 (the community user 7 belongs to) should be
        // listed. The group of community 0 and the family group should not.
        group("三号楼互动", 498, "5");
        group("别的小区互动", 498, "0");
        group("家人", 200, null);
        String groups = steps.open(new Intent(steps.app, InteractionManageActivity.class));
        assertTrue(groups, groups.contains("hometitle_name=互动管理") && groups.contains("hometitle_right=创建群组"));
        assertTrue(groups, groups.contains("三号楼互动"));
        assertFalse(groups, groups.contains("别的小区互动"));
        assertFalse(groups, groups.contains("家人"));
        run("item:family_listview=0");
        assertEquals("ChatInGroupActivity", top());
        // the internal notices of the property, as the interaction page opens them
        String notices = steps.open(new Intent(steps.app, ComAnnounceListActivity.class).putExtra("looktype", 1).putExtra("noticeType", 2));
        assertTrue(notices, notices.contains("server: GET otherServer-api/findNewsList/2/9/1/1/50 0") && notices.contains("物业内部通知"));
        // The notice list's first row opens the detail, which fetches notice 35.
        String detail = run("item:list_view=0");
        assertTrue(detail, detail.contains("server: GET otherServer-api/findPress/35 0") && detail.contains("tv_content=周一例会"));
    }

    @Test
    public void anInformationIsPublishedChangedAndDeletedFromTheList() throws Exception {
        more();
        run(hub("社区"), "tap:hometitle_qita");
        assertEquals("CmInformationPublishActivity", top());
        // A title without content is rejected with a toast, before any request is sent.
        assertTrue(run("text:info_title_et=停车通知", "tap:info_commit_btn").contains("toast: 请填写标题和内容"));
        String published = run("text:info_content_et=东门临时停车", "tap:info_commit_btn");
        assertTrue(published, published.contains("server: POST otherServer-api/addNews 0"));
        assertEquals("CommunityInforListActivity", top());
        assertTrue(published, published.contains("itemmcnews_title=停车通知"));
        // The new item is third in the list, after notices 31 and 34, so position 2 opens its edit
        // form.
        String form = run("item:recycle_view=2");
        assertTrue(form, form.contains("info_title_et=停车通知"));
        String changed = run("text:info_title_et=东门停车通知", "tap:info_commit_btn");
        assertTrue(changed, changed.contains("server: PUT otherServer-api/editNews 0") && changed.contains("itemmcnews_title=东门停车通知"));
        // Deleting from the edit form sends a DELETE whose id is not checked, and the list then no
        // longer shows the renamed item.
        String deleted = run("item:recycle_view=2", "tap:info_delete_btn");
        assertTrue(deleted, deleted.contains("server: DELETE otherServer-api/delNews/") && !deleted.contains("itemmcnews_title=东门停车通知"));
    }

    @Test
    public void theCooperationPageOpensTheShopNoticeAndTheShopCreation() throws Exception {
        more();
        // The page is opened by Intent, after more() has logged the user in.
        String page = steps.open(new Intent(steps.app, MCCooperateAvtivity.class));
        assertTrue(page, page.contains("hometitle_name=家庭隐形超市合作"));
        run("tap:hometitle_right");
        assertEquals("ShopFloorDealActivity", top());
        // Back returns to the cooperation page, where image_btn leads to shop creation.
        run("back", "tap:image_btn");
        assertEquals("ShopFloorCreateActivity", top());
    }
}
