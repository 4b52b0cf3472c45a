/*
 * Tests the recorder's music picker end to end: a user with proType 2 logs in, opens the recorder,
 * lists and searches the server's music, picks one and records over it. The checks read the step
 * output for request lines and list order, reach into the recorder activity's fields by reflection
 * for the picked file and bean, and read the stub store for the posted blog's musicId.
 */
package com.fast.licheng.cloud;

import android.Manifest;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder's music: the server's list, searched by name, the one picked goes to the recorder. */
@RunWith(RobolectricTestRunner.class)
public class RecordMusicTest {
    // 沪(2)_10001 with password abc123
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"name\": \"张三\","
            + " \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x1\"}],"
            + "\"blogs\": [{\"id\": 21, \"userId\": 7, \"userName\": \"张三\", \"type\": 1, \"cityId\": 131, \"videoUrl\": \"video/blog/a.mp4\","
            + " \"content\": \"春天的花园\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 1}]}";

    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /**
     * Runs the steps in order and joins their outputs, so one string can be checked across a tap
     * and the wait after it.
     */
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

    @Test
    public void musicSearchedByNameIsPickedForTheRecording() throws Exception {
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // Camera, audio and storage permissions are granted before launch, so the recorder opens
        // without asking.
        shadowOf(steps.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        steps.launch();
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Property type item 2 matches proType 2 of user 7; the last tap opens the recorder.
        run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn",
                "tap:showpublish_btn");
        assertEquals("RecordActivity", top());
        // all the music, the most used first
        String all = run("tap:bottom_btn_02", "wait:500");
        assertEquals("RecordMusicActivity", top());
        // With no search term the name part of the path is empty, hence the double slash.
        assertTrue(all, all.contains("server: GET otherServer-api/findMusicList/0//1/20 0"));
        assertTrue(all, all.indexOf("夏夜") < all.indexOf("春天的风") && all.indexOf("春天的风") < all.indexOf("春江水暖"));
        steps.run("text:music_search_et=春");
        String found = run("tap:music_search_btn", "wait:500");
        // The term 春 is sent percent-encoded as its UTF-8 bytes, and the results keep their order
        // while 夏夜 is left out.
        assertTrue(found, found.contains("server: GET otherServer-api/findMusicList/0/%E6%98%A5/1/20 0"));
        assertTrue(found, !found.contains("夏夜") && found.indexOf("春天的风") < found.indexOf("春江水暖"));
        String picked = run("item:music_list=0", "wait:1000");
        // Picking downloads the music file from the stub server before returning to the recorder.
        assertTrue(picked, picked.contains("server: GET files/music/spring.mp3 200"));
        assertEquals("RecordActivity", top());
        Object recorder = ReflectionHelpers.getField(steps.top(), "mShortVideoRecorder");
        String music = ReflectionHelpers.getField(recorder, "musicFile");
        // The downloaded file's text proves the recorder's musicFile points at the picked track.
        assertEquals("music 春天的风", new String(Files.readAllBytes(Paths.get(music)), StandardCharsets.UTF_8));
        assertEquals("春天的风", ((MusicDetailBean) ReflectionHelpers.getField(steps.top(), "musicDetailBean")).getName());
        // the recording over it goes to the publish screen with its music, and the post names it
        run("tap:start_btn", "wait:3500", "tap:start_btn", "tap:save_btn");
        assertEquals("VideoEditActivity", top());
        String publish = run("tap:hometitle_qita");
        assertEquals("PublishBlogActivity", top());
        assertTrue(publish, publish.contains("publish_music=春天的风 - 林青"));
        String posted = run("text:publish_content=配乐", "tap:publish_btn");
        assertTrue(posted, posted.contains("server: POST eblog-api/addBlog 0"));
        // The post stores the picked music's id, 1, on the new blog row.
        assertEquals("1", steps.server.store.first("blogs", Store.eq("content", "配乐")).get("musicId").getAsString());
    }
}
