/*
 * Robolectric tests for the home screen's short-video feed and the screens it links to, run
 * against a stub server seeded from DATA. home() writes DATA to a temp file, builds a Steps, gets
 * past the opening screens, and either stops there (null) or logs user 7 in. Tests drive the app
 * with Steps string commands, direct view clicks, Intents and broadcasts. They assert on the
 * returned text, which includes "server: METHOD path code" lines and toasts, and on store rows
 * read through rows(). The @After close needs the Steps that home() creates. One test closes it
 * midway and builds a second Steps for a restart.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.ShowCommentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.SlideActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.Utils;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fast.licheng.cloud.http.bean.GroupBean;
import io.realm.Realm;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's short-video feed and what hangs off it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /** Two neighbours; 小红's video is in city 131 (the device's) with tag 1, 阿明's in 289 with tag 2. */
    private static final String DATA = "{\"users\": ["
            + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\", \"tags\": \"1\"},"
            + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"proType\": 1, \"houseNumber\": 802}],"
            + "\"follows\": [{\"userId\": \"7\", \"followUserId\": \"8\"}],"
            + "\"blogs\": ["
            + "{\"id\": 21, \"userId\": 8, \"userName\": \"小红\", \"type\": 1, \"cityId\": 131, \"tags\": \"1\", \"videoUrl\": \"video/blog/a.mp4\", \"content\": \"春天的花园\", \"likeCount\": 2, \"commentCount\": 0, \"lookCount\": 5},"
            + "{\"id\": 22, \"userId\": 7, \"userName\": \"阿明\", \"type\": 1, \"cityId\": 289, \"tags\": \"2\", \"videoUrl\": \"video/blog/b.mp4\", \"content\": \"楼下的猫\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 1}]}";

    /**
     * Set by home(), and replaced within the stale-session test.
     */
    private Steps steps;

    @After
    public void close() {
        // Closes whichever Steps was built last, so the replacement in the stale-session test is
        // the one ended.
        steps.close();
    }

    /** Launches past consent and guide to the home screen; a user (7) logs in there with abc123. */
    private String home(String user) throws Exception {
        // The seed JSON goes to a new temp file per call, and the Steps below reads it from there.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        steps.launch();
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        String home = steps.run("tap:guide_item_btn");
        // A null user means browsing signed out. The return value is the output of leaving the
        // guide, which already includes the feed's first request.
        if (user == null) {
            return home;
        }
        // today's children-mode tip counts as seen, so no dialog covers the feed
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=1201", "text:psw_input_tv=abc123", "tap:agreenIv"}) {
            steps.run(step);
        }
        // Returns the login tap's output, which includes the home screen shown after it.
        return steps.run("tap:log_btn");
    }

    private String top() {
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    /**
     * Returns every row of the named store collection whose key equals value, for checking what
     * the server persisted.
     */
    private List<JsonObject> rows(String name, String key, String value) {
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void theFeedPlaysPagesPausesOnTapAndLoadsTheNextPageAtTheEnd() throws Exception {
        String shown = home(null);
        // Signed out, the first page request carries user 0 and asks for page 1 of 10. Blog 22 is
        // shown first.
        assertTrue(shown, shown.contains("server: GET eblog-api/findBlogVideoList/0/0/null/0/0.0/0.0/1/10 0"));
        assertTrue(shown, shown.contains("showvideo_content=楼下的猫"));
        // find resolves a view by its id name, and the cast relies on show_videopreview being the
        // player view.
        PLVideoTextureView player = (PLVideoTextureView) steps.find("show_videopreview");
        assertTrue(player.isPlaying());
        // A single tap pauses playback. The 400 ms wait lets the pause take effect before it is
        // checked.
        steps.run("tap:videomain_rela");
        steps.run("wait:400");
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, steps.find("play_btn").getVisibility());
        // Moving to position 1 shows blog 21 and requests page 2.
        String next = steps.run("item:mainvideo_viewpager=1");
        assertTrue(next, next.contains("showvideo_content=春天的花园"));
        assertTrue(next, next.contains("server: GET eblog-api/findBlogVideoList/0/0/null/0/0.0/0.0/2/10 0"));
    }

    @Test
    public void aDoubleTapLikesTheVideoOnce() throws Exception {
        home("7");
        View video = steps.find("videomain_rela");
        // Two clicks in a row on the video area count as a double tap.
        video.performClick();
        video.performClick();
        String liked = steps.run("wait:1500");
        assertTrue(liked, liked.contains("server: POST eblog-api/addHomeBlogLike 0"));
        // likeCount goes from 0 to 1 on screen, and exactly one like row is stored for blog 22.
        assertTrue(liked, liked.contains("showlike_num=1"));
        assertEquals(1, rows("blogLikes", "blogId", "22").size());
        video.performClick();
        video.performClick();
        // A second double tap on an already liked video sends no like request, and the stored
        // likeCount stays at 1.
        String again = steps.run("wait:1500");
        assertFalse(again, again.contains("addHomeBlogLike"));
        assertEquals(1, rows("blogs", "id", "22").get(0).get("likeCount").getAsInt());
    }

    @Test
    public void commentsAreWrittenRepliedToAndDeleted() throws Exception {
        home("7");
        String popup = steps.run("tap:showcomment_num");
        // The comment popup asks for blog 22's comments, page 1 of 20.
        assertTrue(popup, popup.contains("server: GET eblog-api/findCommentList/0/22/1/20 0"));
        steps.run("text:chat_editmessage=真可爱");
        String sent = steps.run("tap:btn_homeblog_details_comment_send");
        assertTrue(sent, sent.contains("server: POST eblog-api/addComment 0"));
        assertTrue(sent, sent.contains("reply_content=真可爱"));
        // This is the id of the top-level comment, which the reply should name as its parent.
        long first = rows("comments", "blogId", "22").get(0).get("id").getAsLong();
        // Clicking a comment's text turns the next send into a reply to that comment.
        steps.run("click:真可爱");
        steps.run("text:chat_editmessage=谢谢");
        String replied = steps.run("tap:btn_homeblog_details_comment_send");
        assertTrue(replied, replied.contains("reply_content=谢谢"));
        JsonObject reply = rows("comments", "content", "谢谢").get(0);
        // The stored reply has replyType 1 and fatherId set to the first comment's id.
        assertEquals(1, reply.get("replyType").getAsInt());
        assertEquals(first, reply.get("fatherId").getAsLong());
        steps.run("tap:reply_dele");
        String deleted = steps.run("click:确定");
        assertTrue(deleted, deleted.contains("server: DELETE eblog-api/delComment/"));
        // After one delete, one of the two comments remains and the blog's commentCount shows 1.
        assertEquals(1, rows("comments", "blogId", "22").size());
        assertEquals(1, rows("blogs", "id", "22").get(0).get("commentCount").getAsInt());
    }

    @Test
    public void theStandaloneCommentScreenWritesToTheVideo() throws Exception {
        home("7");
        // blogid and masterId are long extras. masterId is the video owner's id, and it is stored
        // on the comment.
        steps.open(new Intent(steps.app, ShowCommentActivity.class).putExtra("blogid", 21L).putExtra("masterId", 8L));
        steps.run("text:chat_editmessage=好看");
        String sent = steps.run("tap:btn_homeblog_details_comment_send");
        assertTrue(sent, sent.contains("server: POST eblog-api/addComment 0"));
        assertTrue(sent, sent.contains("reply_content=好看"));
        assertEquals("8", rows("comments", "blogId", "21").get(0).get("masterId").getAsString());
    }

    @Test
    public void theMoreMenuFollowsAddsAFriendAndReports() throws Exception {
        home("7");
        // Position 1 holds user 8's video, so the menu checks the follow status of user 8.
        steps.run("item:mainvideo_viewpager=1");
        String menu = steps.run("tap:showmore_btn");
        assertTrue(menu, menu.contains("server: GET eblog-api/checkFirendAndFollowStatus/8 0"));
        assertTrue(menu, menu.contains("已关注"));
        // Removing the seeded follow from the store makes the reopened menu offer 加关注 instead of
        // 已关注.
        steps.server.store.delete("follows", Store.eq("userId", "7"));
        steps.run("back");
        steps.run("tap:showmore_btn");
        String followed = steps.run("click:加关注");
        assertTrue(followed, followed.contains("server: POST login-api/addFollow 0"));
        assertTrue(followed, followed.contains("toast: 已关注成功"));
        assertEquals(1, rows("follows", "followUserId", "8").size());
        // the groups the app keeps from its friend list (login-api/findFriendList, the friends issue's)
        Realm.getDefaultInstance().copyToRealm(new Gson().fromJson("{\"groupId\": 1, \"groupName\": \"我的好友\"}", GroupBean.class));
        steps.run("tap:showmore_btn");
        steps.run("click:加好友");
        assertEquals("AddFriendActivity", top());
        steps.run("back");
        steps.run("tap:showmore_btn");
        steps.run("click:举报");
        assertEquals("HelpFeedbackActivity", top());
    }

    @Test
    public void ownVideosAreDeletedAndOthersBlocked() throws Exception {
        home("7");
        steps.run("tap:showmore_btn");
        // Position 0 is user 7's own blog 22, so the menu offers 删除. The request carries user 7
        // and blog 22, and the next video takes its place.
        steps.run("click:删除");
        String deleted = steps.run("click:确定");
        assertTrue(deleted, deleted.contains("server: DELETE eblog-api/delBlog/7/22 0"));
        assertTrue(deleted, deleted.contains("showvideo_content=春天的花园"));
        assertTrue(rows("blogs", "id", "22").isEmpty());
        steps.run("tap:showmore_btn");
        // The first 屏蔽 opens a confirmation whose button has the same text. Blocking hides blog 21
        // from the feed but leaves its row in the store.
        steps.run("click:屏蔽");
        String blocked = steps.run("click:屏蔽");
        assertFalse(blocked, blocked.contains("春天的花园"));
        assertEquals(1, rows("blogs", "id", "21").size());
    }

    @Test
    public void theRecorderHandsItsVideoToThePublishScreenWhichPostsIt() throws Exception {
        home("7");
        steps.run("tap:showpublish_btn");
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // The recorder's result arrives as a broadcast with the file path under KEY_URL. settle
        // lets the app handle it and open the publish screen.
        steps.app.sendBroadcast(new Intent("com.fast.licheng.cloud.video_upload_result").putExtra("KEY_URL", video.getPath()));
        steps.settle();
        assertEquals("PublishBlogActivity", top());
        steps.run("text:publish_content=新的一天");
        String posted = steps.run("tap:publish_btn");
        assertTrue(posted, posted.contains("server: POST eblog-api/addBlog 0"));
        assertTrue(posted, posted.contains("toast: 发布成功"));
        assertEquals("MainLifeShowActivity", top());
        JsonObject blog = rows("blogs", "content", "新的一天").get(0);
        assertEquals(7, blog.get("userId").getAsInt());
        // The upload PUTs the clip under the videoUrl stored on the new blog row, and the files
        // endpoint answers 200.
        assertTrue(posted, posted.contains("server: PUT files/" + blog.get("videoUrl").getAsString() + " 200"));
    }

    @Test
    public void sameCityAndFollowedGridsOpenTheSingleVideoPlayer() throws Exception {
        home("7");
        // With location granted, the same-city tab resolves the device's city, 131, and only user
        // 8's video there is listed.
        shadowOf(steps.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        steps.run("tap:showtitle_2");
        String city = steps.run("click:确定");
        // The second path segment is 1 for the same-city tab, against 3 for the followed tab
        // below.
        assertTrue(city, city.contains("server: GET eblog-api/findBlogVideoList/0/1/null/131/"));
        assertTrue(city, city.contains("show_name=小红"));
        assertFalse(city, city.contains("show_name=阿明"));
        steps.run("item:samearea_recycler=2");
        assertEquals("OneSelfVideoActivity", top());
        // texts() reads the visible texts of the screen now on top, without running a step.
        assertTrue(steps.texts().contains("showvideo_content=春天的花园"));
        steps.run("back");
        String followed = steps.run("tap:showtitle_4");
        assertTrue(followed, followed.contains("server: GET eblog-api/findBlogVideoList/0/3/null/0/0.0/0.0/1/12 0"));
        assertTrue(followed, followed.contains("show_name=小红"));
        steps.run("item:samearea_recycler=2");
        assertEquals("OneSelfVideoActivity", top());
    }

    @Test
    public void chosenInterestTagsAreSavedAndFilterTheVideos() throws Exception {
        home("7");
        // User 7's stored tags "1" show 美食 in the tag strip.
        String strip = steps.run("tap:likemore_img");
        assertTrue(strip, strip.contains("itemtag_text=美食"));
        steps.run("tap:blog_sort_btn");
        assertEquals("HomeblogLikeTopicActivity", top());
        // Choosing list entry 1 and saving appends tag 2. Tags go from "1" to "1,2", and 旅行 joins
        // the strip.
        steps.run("item:liketopic_list=1");
        String saved = steps.run("tap:hometitle_right");
        assertTrue(saved, saved.contains("server: PUT eblog-api/editUserTag 0"));
        assertTrue(saved, saved.contains("itemtag_text=旅行"));
        assertEquals("1,2", rows("users", "myId", "7").get(0).get("tags").getAsString());
        String filtered = steps.run("click:旅行");
        // Filtering by 旅行 sends tag 2 as the third segment with type 4. Only blog 22, tagged 2,
        // matches.
        assertTrue(filtered, filtered.contains("server: GET eblog-api/findBlogVideoList/0/4/2/0/0.0/0.0/1/12 0"));
        assertTrue(filtered, filtered.contains("show_name=阿明"));
        assertFalse(filtered, filtered.contains("show_name=小红"));
    }

    @Test
    public void myWorksAndAnotherUsersWorksListTheirVideos() throws Exception {
        home("7");
        String mine = steps.run("tap:headimg_right");
        assertEquals("MyLiftShowVideoActivity", top());
        // The own-works list requests type 5 for user 7, page 1 of 12.
        assertTrue(mine, mine.contains("server: GET eblog-api/findBlogVideoList/7/5/null/0/0.0/0.0/1/12 0"));
        assertTrue(mine, mine.contains("楼下的猫"));
        steps.run("item:myvideo_xlist=1");
        assertEquals("OneSelfVideoActivity", top());
        // videotype 1 with userId 8 lists another user's videos, and the title is built from
        // onename.
        String theirs = steps.open(new Intent(steps.app, MyShowVideoActivity.class)
                .putExtra("videotype", 1).putExtra("userId", 8L).putExtra("onename", "小红"));
        assertTrue(theirs, theirs.contains("title=小红的视频"));
        assertTrue(theirs, theirs.contains("server: GET eblog-api/findBlogVideoList/8/5/null/0/0.0/0.0/1/12 0"));
        assertTrue(theirs, theirs.contains("春天的花园"));
    }

    @Test
    public void aSignedOutUserFindsTheLoginAndAStaleSessionAsksForIt() throws Exception {
        home(null);
        steps.run("tap:headimg_qita");
        assertEquals("LoginTipActivity", top());
        steps.run("tap:logintip_login");
        assertEquals("LoginActivity", top());
        // The first app is closed before a second Steps is built for the restart.
        steps.close();

        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // The token, user id and login state are saved before launch, so the app starts as though
        // user 7 were still logged in.
        SharedPreferencesControl prefs = SharedPreferencesControl.getInstance();
        prefs.savecToekn("old", steps.app);
        prefs.savecMyId("7", steps.app);
        prefs.savecLoginState(true, steps.app);
        steps.launch();
        String tip = steps.run("tap:go_main");
        // The server answers the old token with 118. The app then shows the expired-session
        // message.
        assertTrue(tip, tip.contains("server: GET eblog-api/getChildPwd 118"));
        assertTrue(tip, tip.contains("登录状态已失效，请重新登录"));
        steps.run("click:确定");
        assertEquals("LoginActivity", top());
        // Confirming the message opens the login screen and clears the saved login state.
        assertFalse(prefs.getLoginState(steps.app));
    }

    @Test
    public void theDemoPlayerPlaysItsClip() throws Exception {
        home(null);
        // the thumbnail's fetch fails, as with no network: the clip plays all the same
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(Utils.videoUrl1, new HashMap<>()), new RuntimeException("setDataSource failed"));
        steps.open(new Intent(steps.app, SlideActivity.class));
        // The player is the first child of the videoview container.
        PLVideoTextureView player = (PLVideoTextureView) ((android.view.ViewGroup) steps.find("videoview")).getChildAt(0);
        assertTrue(player.isPlaying());
        steps.run("tap:im_vd_back");
        assertEquals("MainLifeShowActivity", top());
    }
}
