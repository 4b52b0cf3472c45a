/*
 * Lets the user add text and tags to a recorded video, then publishes it in two stages. First the
 * video file, and the cover image if one was given, are uploaded through FileHttpHelper. Then the
 * returned keys are sent with the text to addBlog. The upload callback starts the second upload
 * itself and uses videoKey to tell which stage finished. Any failure clears videoKey, so the next
 * tap on publish starts again from the video.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PublishBlogRespone;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.http.method.HomeBlog_Interface;
import com.fast.licheng.cloud.utils.AtUtils;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a recorded video ("videoPath", cover "vedioImagePath") with a text and, on the life
 * show ("istagshow"), interest tags. The video and cover are uploaded first, then the blog is
 * posted with their keys; "addvideotype" names the column (1 = life show).
 */
public class PublishBlogActivity extends BaseActivity {
    /**
     * videoKey stays null until the video upload succeeds; the upload callback relies on that to
     * tell the video stage from the cover stage.
     */
    private String videoPath, vedioImagePath, musicId, videoKey;
    private int addvideotype;
    private EditText content;
    private TextView tagText;
    /**
     * Holds the tag values picked in HomeblogLikeTopicActivity; it is replaced by the picker's
     * result and sent as tags when publishing.
     */
    private ArrayList<String> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishblog);
        videoPath = getIntent().getStringExtra("videoPath");
        vedioImagePath = getIntent().getStringExtra("vedioImagePath");
        musicId = getIntent().getStringExtra("musicId");
        addvideotype = getIntent().getIntExtra("addvideotype", 1);
        ((TextView) findViewById(R.id.hometitle_name)).setText("发布");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        content = findViewById(R.id.publish_content);
        if (vedioImagePath != null) {
            Glide.with(this).load(new File(vedioImagePath)).into((ImageView) findViewById(R.id.publish_cover));
        }
        String song = getIntent().getStringExtra("songName");
        ((TextView) findViewById(R.id.publish_music)).setText(song == null ? "" : song + " - " + getIntent().getStringExtra("singer"));
        tagText = findViewById(R.id.publish_tags);
        tagText.setVisibility(getIntent().getBooleanExtra("istagshow", false) ? View.VISIBLE : View.GONE);
        // The current selection is passed so the picker opens with it checked; request 1012 is
        // matched in onActivityResult.
        tagText.setOnClickListener(v -> startActivityForResult(new Intent(this, HomeblogLikeTopicActivity.class)
                .putStringArrayListExtra("selectedList", selectedList), 1012));
        findViewById(R.id.publish_btn).setOnClickListener(v -> {
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtil.showToast("没有视频");
                return;
            }
            showLoadingView("发布中");
            upload(videoPath, "video/blog", ".mp4");
        });
    }

    private void upload(String path, String prefix, String suffix) {
        FileHttpHelper.getInstance().upLoadFile(path, prefix, suffix, new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void onSuccess(String key) {
                // On the first success the video key is kept. If there is a cover, it is uploaded
                // next, and its success comes back here with videoKey already set and is published
                // as the cover key. Otherwise the post is published with no cover.
                if (videoKey == null) {
                    videoKey = key;
                    if (vedioImagePath != null) {
                        upload(vedioImagePath, "image/blog", ".jpg");
                        return;
                    }
                    // Clearing key makes publish pass a null cover; JSONObject.put with a null
                    // value removes the entry, so coverUrl is left out.
                    key = null;
                }
                publish(key);
            }

            @Override
            public void onFail() {
                hideLoadingView();
                videoKey = null;
                ToastUtil.showToast("上传失败");
            }
        });
    }

    private void publish(String coverKey) {
        JSONObject json = new JSONObject();
        try {
            // The same null rule applies to musicId, which is left out when its extra was missing.
            json.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            json.put("content", content.getText().toString());
            json.put("videoUrl", videoKey);
            json.put("coverUrl", coverKey);
            json.put("tags", AtUtils.listtoStringname(selectedList));
            json.put("musicId", musicId);
            json.put("type", addvideotype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitHelper.getInsdance().getRetrofit().create(HomeBlog_Interface.class)
                .addBlog(OkhttpHelper.getRequestBody(json))
                .enqueue(new BaseCallBack<BaseResponse<PublishBlogRespone>>() {
                    @Override
                    public void onSuccess(BaseResponse<PublishBlogRespone> model) {
                        super.onSuccess(model);
                        hideLoadingView();
                        if (model.getStatusCode() == 0) {
                            ToastUtil.showToast("发布成功");
                            finish();
                        } else {
                            ToastUtil.showToast(model.getStatusMsg());
                            // A rejected post clears videoKey, so the next try uploads the video
                            // again.
                            videoKey = null;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 102 carries a selection; backing out of the picker keeps the old one.
        if (requestCode == 1012 && resultCode == 102) {
            selectedList = data.getStringArrayListExtra("selectedList");
            tagText.setText("标签：" + selectedList.size() + "个");
        }
    }
}
