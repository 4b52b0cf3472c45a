/*
 * Checks the storeroom flows end to end through Steps under Robolectric: recording and publishing
 * a video, picking device videos and photos, the welcome video, password albums, uploading and
 * editing album pictures, the gallery preview and the cover picker. Every test first calls home,
 * which seeds the stub server with DATA, grants the media permissions, launches the app and logs
 * user 7 in on the home feed. shelf builds on home to open one shelf of the storage room.
 * Assertions search the text that Steps returns for server lines with their result code, toasts
 * and id=text pairs, and they read stub-store rows changed by the app's requests.
 */
package com.fast.licheng.cloud;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;


import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.CoverGetActivity;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.MD5;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storeroom and its albums, picking and previewing images, recording a video, the welcome video. */
@RunWith(RobolectricTestRunner.class)
public class StoreroomTest {
    // 沪(2)_10001 with password abc123
    private static final String DATA = "{\"users\": [{\"id\": 7, \"myId\": \"7\", \"proType\": 2, \"houseNumber\": \"10001\", \"name\": \"张三\","
            + " \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x1\"}],"
            + "\"blogs\": [{\"id\": 21, \"userId\": 7, \"userName\": \"张三\", \"type\": 1, \"cityId\": 131, \"videoUrl\": \"video/blog/a.mp4\","
            + " \"content\": \"春天的花园\", \"likeCount\": 0, \"commentCount\": 0, \"lookCount\": 1}],"
            + "\"albums\": [{\"id\": 81, \"userId\": \"7\", \"roomType\": 4, \"name\": \"邮票\", \"albumPurview\": 0}]}";

    /**
     * Built by home and closed after every test, so a test must reach home, directly or through
     * shelf, before it touches steps.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /** From the launch past consent and guide, user 7 logs in on the home feed (the camera and storage may be used; the phone holds its media). */
    private String home() throws Exception {
        // Seeds one user, one video blog and album 81 of roomType 4, which is the album the
        // shelf(4) tests open.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, DATA.getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // Granted before the launch, so every later screen finds the camera, microphone and
        // storage permissions already held.
        shadowOf(steps.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        steps.launch();
        // today's children-mode tip counts as seen, so no dialog covers the home after the login
        SharedPreferencesControl.setChidrenTip(steps.app, "7", DateTimeUtils.getNowData());
        // Runs consent, the countdown, the last guide page, then the login form with property type
        // item 2, house 10001 and the password, with the agreement ticked. It returns the joined
        // output of all these steps.
        return run("tap:dialog_commit", "wait:2500", "item:guide_viewpager=3", "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login",
                "tap:protype_tv", "item:protype_listview=2", "text:house_num_tv=10001", "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn");
    }

    /**
     * Runs the steps in order and concatenates their outputs, so one assertion can search the
     * whole sequence. A step that throws stops the rest.
     */
    private String run(String... all) throws Exception {
        StringBuilder b = new StringBuilder();
        for (String step : all) {
            b.append(steps.run(step));
        }
        return b.toString();
    }

    /**
     * Assumes some activity is on top; a null top would throw here.
     */
    private String top() {
        return steps.top().getClass().getSimpleName();
    }

    /**
     * Returns the first row of the named stub-store table whose key equals value. Tests read its
     * fields after the app's requests have changed it.
     */
    private JsonObject row(String name, String key, String value) {
        return steps.server.store.first(name, Store.eq(key, value));
    }

    @Test
    public void aRecordedVideoIsSavedEditedAndPublished() throws Exception {
        home();
        steps.run("tap:showpublish_btn");
        assertEquals("RecordActivity", top());
        // The first tap starts the recording and the second stops it, one second later.
        steps.run("tap:start_btn");
        steps.run("wait:1000");
        steps.run("tap:start_btn");
        // one second is too short to publish
        assertTrue(steps.run("tap:save_btn").contains("toast: 视频太短，不能发布"));
        // Recording again for 2.5 s lets save go on to the edit screen, where one second did not.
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
        // The new blog is found by its text. Its videoUrl names the path that the app PUT to the
        // file host, which answered 200.
        JsonObject blog = row("blogs", "content", "我的新视频");
        assertTrue(posted, posted.contains("server: PUT files/" + blog.get("videoUrl").getAsString() + " 200"));
        assertEquals("MainLifeShowActivity", top());
    }

    @Test
    public void aVideoOfTheDeviceIsTakenInsteadOfARecording() throws Exception {
        // beside park.mp4 the phone holds walk.mp4, the same video with a length of 20 s in its header
        Path media = Files.createTempDirectory("media");
        // park.mp4 is copied unchanged; the same bytes then get a patched header and are written
        // as walk.mp4.
        byte[] video = Files.readAllBytes(Path.of("src/test/media/park.mp4"));
        Files.write(media.resolve("park.mp4"), video);
        // Decoding ISO-8859-1 maps one byte to one char, so the string index of the box type
        // equals its byte offset.
        int mvhd = new String(video, StandardCharsets.ISO_8859_1).indexOf("mvhd");
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(video);
        // In the version 0 mvhd layout, the timescale sits 16 bytes after the type and the
        // duration 20 bytes after it. With a timescale of 1000, for example, the duration becomes
        // 20000 units, or 20 s.
        header.putInt(mvhd + 20, 20 * header.getInt(mvhd + 16));
        Files.write(media.resolve("walk.mp4"), video);
        // The property is set only for the length of home and cleared in finally even if home
        // throws, so no later test sees it.
        System.setProperty("media", media.toString());
        try {
            home();
        } finally {
            System.clearProperty("media");
        }
        run("tap:showpublish_btn", "tap:pic_im");
        assertEquals("VideoListActivity", top());
        String videos = steps.run("wait:100");
        // Each listed length comes from the file's header: 3.0 s for the copy and 20.0 s for the
        // patched walk.mp4.
        assertTrue(videos, videos.contains("park.mp4  3.0s") && videos.contains("walk.mp4  20.0s"));
        // a member of level 0 publishes up to 15 s
        String refused = steps.run("item:video_list=1");
        assertTrue(refused, refused.contains("成为会员可以发布长视频"));
        steps.run("tap:dialog_cancel");
        assertEquals("VideoListActivity", top());
        steps.run("item:video_list=0");
        assertEquals("VideoEditActivity", top());
        steps.run("tap:hometitle_qita");
        assertEquals("PublishBlogActivity", top());
    }

    /** Records a 3.5 s video in the open recorder and finishes it on the edit screen. */
    private String record() throws Exception {
        // Requires the recorder to be on top already. 3.5 s clears the length check that refused
        // one second, and hometitle_qita returns to the screen that opened the recorder.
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
        // welcome_set opens the recorder. After record, the screen has sent updateWelcomeVideo,
        // uploaded the file and shown its path.
        steps.run("tap:welcome_set");
        String set = record();
        assertEquals("WelcomeVideoSettingActivity", top());
        assertTrue(set, set.contains("server: PUT login-api/updateWelcomeVideo/ 0"));
        assertTrue(set, set.contains("toast: 欢迎视频已设置"));
        // The stored path is read back from the user row rather than predicted. It is then checked
        // for the video/welcome/ prefix, the .mp4 suffix and a matching upload.
        String first = row("users", "myId", "7").get("welcomeVideoPath").getAsString();
        assertTrue(first, first.startsWith("video/welcome/") && first.endsWith(".mp4"));
        assertTrue(set, set.contains("server: PUT files/" + first + " 200"));
        assertTrue(set, set.contains("welcome_state=欢迎视频：" + first));
        steps.run("tap:welcome_set");
        String changed = record();
        String second = row("users", "myId", "7").get("welcomeVideoPath").getAsString();
        // A second recording stores a different path, and the screen shows the new one.
        assertTrue(changed, !second.equals(first) && changed.contains("welcome_state=欢迎视频：" + second));
        String cleared = steps.run("tap:welcome_del");
        assertTrue(cleared, cleared.contains("server: GET login-api/delWelcomeVideo/7 0"));
        assertTrue(cleared, cleared.contains("welcome_state=还没有欢迎视频"));
        // Deleting removes welcomeVideoPath from the user row entirely, so has must be false.
        assertTrue(!row("users", "myId", "7").has("welcomeVideoPath"));
    }

    /** My house, its storage room (the third room) with its shelves (图片 影像 音乐 荣誉 藏品 …); one is tapped. */
    private String shelf(int position) throws Exception {
        // Goes from the home feed into the user's house, dismisses the 知道了 prompt and redp_canel,
        // moves to room page 2 and opens its full shelf grid. The output of a short wait is
        // appended, so requests made after the shelf opens are in the returned text.
        home();
        run("tap:headimg_right", "tap:hometitle_qita2", "click:知道了", "tap:redp_canel", "item:room_pager=2", "tap:tv_more");
        return steps.run("item:grid_view=" + position) + steps.run("wait:100");
    }

    @Test
    public void anAlbumIsCreatedWithAPasswordAndOpensOnlyWithIt() throws Exception {
        String shelf = shelf(3);
        assertEquals("BaseRoomActivity", top());
        // Shelf position 3 requests the albums of user 7 and room type 3; an album created here is
        // stored with roomType 3.
        assertTrue(shelf, shelf.contains("server: GET otherServer-api/findAlbumList/7/3/null/1/100 0"));
        steps.run("tap:hometitle_right");
        String nameless = steps.run("tap:hometitle_qita");
        // Saving without a name is rejected by the server with result 1, and a toast asks for a
        // name.
        assertTrue(nameless, nameless.contains("server: POST otherServer-api/addAlbum 1") && nameless.contains("toast: 请输入相册名称"));
        steps.run("text:et_album_name=奖状");
        steps.run("tap:tv_album_psw");
        // a password needs 6 to 16 letters and digits
        run("text:et_psw=abc", "text:et_sure_psw=abc");
        assertTrue(steps.run("tap:create_btn").contains("toast: 密码应为6-16位数字字母组合"));
        // abc123 meets the 6 to 16 rule. create_btn closes the password dialog, and hometitle_qita
        // then saves the album.
        run("text:et_psw=abc123", "text:et_sure_psw=abc123", "tap:create_btn");
        String created = steps.run("tap:hometitle_qita");
        assertTrue(created, created.contains("server: POST otherServer-api/addAlbum 0"));
        assertTrue(created, created.contains("奖状（0张） 已加密"));
        JsonObject album = row("albums", "name", "奖状");
        assertEquals(3, album.get("roomType").getAsInt());
        // The server keeps the hashed value the app sent, not the plain password; the ckAlbumPass
        // check below shows the app hashes with MD5.Md5.
        assertEquals("e9a5b934db6905019371cfe0d9a9ede8", album.get("password").getAsString());
        steps.run("item:room_album_list=0");
        // Opening an encrypted album goes through option 0 of the album dialog, which asks for the
        // password first.
        steps.run("item:select_dialog_listview=0");
        run("text:et_psw=abc999", "text:et_sure_psw=abc999");
        String wrong = steps.run("tap:create_btn");
        // The wrong password is checked on the server by album id and hash. The server answers 1,
        // and the shelf stays on top.
        assertTrue(wrong, wrong.contains("server: GET otherServer-api/ckAlbumPass/" + album.get("id").getAsString() + "/" + MD5.Md5("abc999") + " 1"));
        assertTrue(wrong, wrong.contains("toast: 密码错误"));
        assertEquals("BaseRoomActivity", top());
        steps.run("item:room_album_list=0");
        steps.run("item:select_dialog_listview=0");
        run("text:et_psw=abc123", "text:et_sure_psw=abc123");
        String opened = steps.run("tap:create_btn");
        assertEquals("CloudAlbumPictureActivity", top());
        // The picture request carries the stored hash after user 7, the album id and null.
        assertTrue(opened, opened.contains("server: GET otherServer-api/findAlbumPic/7/" + album.get("id").getAsString() + "/null/e9a5b934db6905019371cfe0d9a9ede8/0/20 0"));
        steps.run("back");
        // the password is changed with the old one
        steps.run("item:room_album_list=0");
        steps.run("item:select_dialog_listview=3");
        run("text:et_old_psw=abc123", "text:et_psw=xyz789", "text:et_sure_psw=xyz789");
        String changed = steps.run("tap:create_btn");
        assertTrue(changed, changed.contains("server: PUT otherServer-api/modifyAlbumPwd 0"));
        assertTrue(changed, changed.contains("toast: 密码修改成功"));
        // This reads the row object fetched earlier, so it passes only if the stub server changed
        // that row in place.
        assertFalse(album.get("password").getAsString().equals("e9a5b934db6905019371cfe0d9a9ede8"));
    }

    @Test
    public void picturesAreUploadedToAnAlbumWithANameAndEdited() throws Exception {
        shelf(4);
        steps.run("item:room_album_list=0");
        // Option 1 of the album opens the device picker. id_item_select then ll_complete picks the
        // first photo and opens the details editor.
        steps.run("item:select_dialog_listview=1");
        assertEquals("ImageListActivity", top());
        run("tap:id_item_select", "tap:ll_complete");
        assertEquals("EditPictureDetailActivity", top());
        run("text:et_name=纪念邮票", "text:et_description=1980年");
        // the picture can't be read: its upload fails and the user is told
        File photo = new File(Steps.Media.folder(), "garden.jpg"), away = new File(photo.getPath() + ".away");
        // Moving the file away makes the upload fail. It is moved back straight after the tap so
        // the retry finds it, and each assertTrue checks that a move succeeded.
        assertTrue(photo.renameTo(away));
        String failed = steps.run("tap:btn_complete");
        assertTrue(away.renameTo(photo));
        assertTrue(failed, failed.contains("toast: 上传失败"));
        String uploaded = steps.run("tap:btn_complete");
        assertTrue(uploaded, uploaded.contains("server: POST otherServer-api/uploadPic 0"));
        // The new picture is found by album 81, the only album that shelf 4 holds in DATA.
        JsonObject pic = row("albumPics", "albumId", "81");
        assertEquals("纪念邮票", pic.get("name").getAsString());
        assertTrue(uploaded, uploaded.contains("server: PUT files/" + pic.get("imgUrl").getAsString() + " 200"));
        assertTrue(uploaded, uploaded.contains("邮票（1张）"));
        steps.run("item:room_album_list=0");
        String album = steps.run("item:select_dialog_listview=0");
        // the cell shows the picture itself, loaded from the file host
        assertTrue(album, album.contains("server: GET files/" + pic.get("imgUrl").getAsString() + " 200"));
        // Tapping the stored picture reopens the editor for it, and saving then sends updatePic
        // rather than uploadPic.
        steps.run("item:rrv_picture=0");
        assertEquals("EditPictureDetailActivity", top());
        steps.run("text:et_description=1980年 猴票");
        String edited = steps.run("tap:btn_complete");
        assertTrue(edited, edited.contains("server: PUT otherServer-api/updatePic 0"));
        // The same row object is read again, so the edited description must have been written into
        // it in place.
        assertEquals("1980年 猴票", pic.get("picDescribe").getAsString());
    }

    @Test
    public void aPictureIsPreviewedAndSelectedTakenWithTheCameraOrFoundInTheHomeAlbums() throws Exception {
        shelf(4);
        run("item:room_album_list=0", "item:select_dialog_listview=1");
        // the device's picture, previewed and selected there
        // the tiles: 0 camera, 1 home album, 2 folders, then the pictures, newest first
        run("item:id_gridView=3");
        assertEquals("GalleryImagePreviewActivity", top());
        // Selecting in the preview sets hometitle_right to 1, and tv_option_2 carries the
        // selection to the editor.
        assertTrue(steps.run("tap:hometitle_right").contains("hometitle_right=1"));
        steps.run("tap:tv_option_2");
        assertEquals("EditPictureDetailActivity", top());
        steps.run("back");
        // a photo from the camera, which writes it to the file it was given
        run("item:room_album_list=0", "item:select_dialog_listview=1", "click:拍照");
        assertEquals("ActivityTakePhoto", top());
        run("file:garden.jpg", "tap:tv_takephoto_send");
        assertEquals("EditPictureDetailActivity", top());
        steps.run("text:et_name=新照片");
        String uploaded = steps.run("tap:btn_complete");
        JsonObject pic = row("albumPics", "name", "新照片");
        assertTrue(uploaded, uploaded.contains("server: PUT files/" + pic.get("imgUrl").getAsString() + " 200"));
        // the home albums by kind, with the number of pictures each holds
        run("item:room_album_list=0", "item:select_dialog_listview=1");
        String kinds = run("click:家园相册");
        assertEquals("HomeAlbumActivity", top());
        // The per-kind counts come from the picNumber request. ll_content item 1 then leads back
        // to the shelf holding 邮票 with its one picture.
        assertTrue(kinds, kinds.contains("server: GET otherServer-api/picNumber 0"));
        assertTrue(kinds, kinds.contains("tv_namealbum=藏品\n  tv_countalbum=共1张"));
        String shelf = steps.run("item:ll_content=1");
        assertEquals("BaseRoomActivity", top());
        assertTrue(shelf, shelf.contains("邮票（1张）"));
        // a stored picture is picked from the album and handed back with the device's
        steps.run("item:room_album_list=0");
        steps.run("item:rrv_picture=0");
        assertEquals("GalleryImagePreviewActivity", top());
        run("tap:hometitle_right", "tap:tv_option_2");
        assertEquals("EditPictureDetailActivity", top());
        // The stored picture comes back as its server imgUrl, not as a device path, in the first
        // IMAGE_URL entry.
        assertEquals(pic.get("imgUrl").getAsString(), steps.top().getIntent().getStringArrayListExtra("IMAGE_URL").get(0));
        // the picking shelf closed with the picker: back is the shelf that asked
        steps.run("back");
        assertFalse(steps.top().getIntent().getBooleanExtra("is_select_view", false));
    }

    @Test
    public void aCoverImageIsChosenFromTheDevice() throws Exception {
        home();
        // no screen of the app starts the cover picker yet: its callers read image_url
        steps.open(new Intent(steps.app, CoverGetActivity.class).putExtra("title_name", "选择封面"));
        // The cover screen is kept before the picker opens, so its result can still be read after
        // it has finished.
        Activity cover = steps.top();
        // Confirming before any choice only shows a toast, and the cover screen stays open.
        assertTrue(steps.run("tap:tv_comfirm").contains("toast: 你还没选择哦~"));
        steps.run("tap:ib_add_cover");
        assertEquals("ImageListActivity", top());
        run("tap:id_item_select", "tap:ll_complete");
        assertEquals("CoverGetActivity", top());
        steps.run("tap:tv_comfirm");
        // Confirming finishes the cover screen with RESULT_OK and the device path of garden.jpg in
        // image_url.
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        assertEquals(new File(Steps.Media.folder(), "garden.jpg").getPath(), shadowOf(cover).getResultIntent().getStringExtra("image_url"));
    }

    @Test
    public void theDevicesPhotosAndVideosArePickedAndHandedBack() throws Exception {
        shelf(4);
        run("item:room_album_list=0", "item:select_dialog_listview=1");
        String device = steps.run("wait:100");
        assertEquals("ImageListActivity", top());
        // newest first: the photo, then the video with its length
        assertTrue(device, device.contains("video_during=3.0s"));
        // The receiver collects the broadcast that the picker sends for a chosen video; unlike a
        // photo, the video does not open the editor.
        List<Intent> handed = new ArrayList<>();
        steps.app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handed.add(intent);
            }
        }, new IntentFilter("licheng.broadcast.action.vedio"));
        // Grid item 5 is park.mp4. Its path arrives in VIDEO_URL, and the picker closes back to
        // the shelf.
        run("item:id_gridView=5");
        assertEquals(new File(Steps.Media.folder(), "park.mp4").getPath(), handed.get(0).getStringExtra("VIDEO_URL"));
        assertEquals("BaseRoomActivity", top());
        // nothing picked: the picker says so and stays
        run("item:room_album_list=0", "item:select_dialog_listview=1");
        // Completing with nothing selected only shows a toast. Selecting one photo then opens the
        // editor as usual.
        assertTrue(steps.run("tap:ll_complete").contains("toast: 未选择图片"));
        run("tap:id_item_select", "tap:ll_complete");
        assertEquals("EditPictureDetailActivity", top());
    }
}
