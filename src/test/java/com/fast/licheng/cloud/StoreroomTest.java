package com.fast.licheng.cloud;

import android.Manifest;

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

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storeroom and its albums, picking and previewing images, recording a video, the welcome video. */
@RunWith(RobolectricTestRunner.class)
public class StoreroomTest {
    // 沪(2)_10001 with password abc123
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"name\": \"张三\","
            + " \"password\": \"e99a18c428cb38d5f260853678922e03\", \"im_password\": \"x1\"}],"
            + "\"blogs\": [{\"id\": 21, \"userId\": 7, \"userName\": \"张三\", \"type\": 1, \"cityId\": 131, \"videoUrl\": \"video/blog/a.mp4\","
            + " \"content\": \"春天的花园\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 1}]}";

    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** From the launch past consent and guide, user 7 logs in on the home feed (the camera and storage may be used). */
    private String home() throws Exception {
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        shadowOf(steps.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        return run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn");
    }

    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    private String top() {
        return steps.top().getClass().getSimpleName();
    }

    private JsonObject row(String name, String key, String value) {
        return steps.server.store.first(name, Store.eq(key, value));
    }

    @Test
    public void aRecordedVideoIsSavedEditedAndPublished() throws Exception {
        home();
        steps.run("tap:showpublish_btn");
        assertEquals("RecordActivity", top());
        steps.run("tap:start_btn");
        steps.run("wait:1000");
        steps.run("tap:start_btn");
        // one second is too short to publish
        assertTrue(steps.run("tap:save_btn").contains("toast: 视频太短，不能发布"));
        steps.run("tap:start_btn");
        steps.run("wait:2500");
        steps.run("tap:start_btn");
        String saved = steps.run("tap:save_btn");
        assertEquals("VideoEditActivity", top());
        steps.run("tap:hometitle_qita");
        assertEquals("PublishBlogActivity", top());
        steps.run("text:publish_content=我的新视频");
        String posted = steps.run("tap:publish_btn");
        assertTrue(posted, posted.contains("server: POST eblog-api/addBlog 0"));
        JsonObject blog = row("blogs", "content", "我的新视频");
        assertTrue(posted, posted.contains("server: PUT files/" + blog.get("videoUrl").getAsString() + " 200"));
        assertEquals("MainLifeShowActivity", top());
    }

    /** Records a 3.5 s video in the open recorder and finishes it on the edit screen. */
    private String record() throws Exception {
        assertEquals("RecordActivity", top());
        return run("tap:start_btn", "wait:3500", "tap:start_btn", "tap:save_btn", "tap:hometitle_qita");
    }

    @Test
    public void theWelcomeVideoIsRecordedChangedAndCleared() throws Exception {
        home();
        steps.run("tap:headimg_right");
        String none = steps.run("tap:showtitle1_rela");
        assertEquals("WelcomeVideoSettingActivity", top());
        assertTrue(none, none.contains("server: GET login-api/findUserHeadNote/7 0"));
        assertTrue(none, none.contains("welcome_state=还没有欢迎视频"));
        steps.run("tap:welcome_set");
        String set = record();
        assertEquals("WelcomeVideoSettingActivity", top());
        assertTrue(set, set.contains("server: PUT login-api/updateWelcomeVideo/ 0"));
        assertTrue(set, set.contains("toast: 欢迎视频已设置"));
        String first = row("users", "myId", "7").get("welcomeVideoPath").getAsString();
        assertTrue(first, first.startsWith("video/welcome/") && first.endsWith(".mp4"));
        assertTrue(set, set.contains("server: PUT files/" + first + " 200"));
        assertTrue(set, set.contains("welcome_state=欢迎视频：" + first));
        steps.run("tap:welcome_set");
        String changed = record();
        String second = row("users", "myId", "7").get("welcomeVideoPath").getAsString();
        assertTrue(changed, !second.equals(first) && changed.contains("welcome_state=欢迎视频：" + second));
        String cleared = steps.run("tap:welcome_del");
        assertTrue(cleared, cleared.contains("server: GET login-api/delWelcomeVideo/7 0"));
        assertTrue(cleared, cleared.contains("welcome_state=还没有欢迎视频"));
        assertTrue(!row("users", "myId", "7").has("welcomeVideoPath"));
    }
}
