/*
 * Keeps two lists of image paths. imgList starts from the loadimgList extra and grows with each
 * pick, while addList only collects what was picked on this screen. The 添加 button opens
 * ImageListActivity with picture_size 9. onActivityResult appends the returned IMAGE_URL list to
 * both lists and refreshes the count in the title. The 完成 button hands both lists back to the
 * caller with result code IMGADD_BACK.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

import java.util.ArrayList;

/**
 * Edits a picture list: adds picked images and returns the list with what was added.
 */
public class PictureAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code the caller receives; it is set only when 完成 is tapped while imgList is not
     * empty.
     */
    public static final int IMGADD_BACK = 1001;
    /**
     * The full list, given images plus added ones; its size is shown after the title.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Only the images added on this screen, returned as finishaddlist.
     */
    private ArrayList<String> addList = new ArrayList<>();
    private String title;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        // A missing extra leaves the list empty instead of failing.
        if (getIntent().getStringArrayListExtra("loadimgList") != null) {
            imgList.addAll(getIntent().getStringArrayListExtra("loadimgList"));
        }
        title = getIntent().getStringExtra("picturetitle");
        titleTv = findViewById(R.id.hometitle_name);
        showCount();
        TextView add = findViewById(R.id.hometitle_right);
        add.setText("添加");
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        TextView done = findViewById(R.id.hometitle_qita);
        done.setText("完成");
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(this);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
    }

    private void showCount() {
        // A null title shows only the count. For example, the title 相册 with 3 images gives 相册(3).
        titleTv.setText((title == null ? "" : title) + "(" + imgList.size() + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_right:
                // Request code 1; onActivityResult does not check it, so any result that carries
                // IMAGE_URL is taken.
                startActivityForResult(new Intent(this, ImageListActivity.class).putExtra("picture_size", 9), 1);
                break;
            case R.id.hometitle_qita:
                // With an empty list no result is set, so the caller gets the default cancelled
                // result.
                if (!imgList.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("finishaddlist", addList);
                    intent.putStringArrayListExtra("imgurl", imgList);
                    // deleurl is always sent as an empty list, since nothing on this screen
                    // removes images.
                    intent.putStringArrayListExtra("deleurl", new ArrayList<String>());
                    setResult(IMGADD_BACK, intent);
                }
                finish();
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result, and then both lists stay
        // unchanged.
        if (data != null && data.getStringArrayListExtra("IMAGE_URL") != null) {
            addList.addAll(data.getStringArrayListExtra("IMAGE_URL"));
            imgList.addAll(data.getStringArrayListExtra("IMAGE_URL"));
            showCount();
        }
    }
}
