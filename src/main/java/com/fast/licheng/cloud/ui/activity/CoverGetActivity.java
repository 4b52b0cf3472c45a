/*
 * A cover picker screen: it shows a starting image from the launching intent and lets the user
 * replace it, then returns the chosen image path to the caller. For check_type other than 1 the
 * add button opens ImageListActivity limited to one picture, and the result comes back through
 * onActivityResult. For check_type 1 it starts the recording flow instead, and new video and image
 * URLs arrive through the video_upload_result broadcast handled in onReceived. Confirm hands back
 * image_url, plus videoimage_url in the check_type 1 case.
 */
package com.fast.licheng.cloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ImgScanHelper;

import java.util.ArrayList;
import java.util.List;

public class CoverGetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvCover;
    private ImageButton mIbAddCover;
    private TextView mTvComfirm;
    /**
     * imageUrl is the current cover and is what confirm returns; videoUrl is only forwarded to the
     * caller when type is 1.
     */
    private String name, imageUrl, videoUrl;
    private int type = 0;
    private SupportActivity.BaseBroadCase aCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_get);
        initView();
    }

    private void initView() {
        // The receiver registered here feeds onReceived and is unregistered in onDestroy.
        aCase = registerBroadcas(new String[]{"com.fast.licheng.cloud.video_upload_result"});
        name = getIntent().getStringExtra("title_name");
        type = getIntent().getIntExtra("check_type", 0);

        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView title = findViewById(R.id.hometitle_name);
        mIvCover = findViewById(R.id.iv_cover);
        mIbAddCover = findViewById(R.id.ib_add_cover);
        mTvComfirm = findViewById(R.id.tv_comfirm);
        mIbAddCover.setOnClickListener(this);
        mTvComfirm.setOnClickListener(this);
        title.setText(name);
        getData();
    }

    public void getData(){
        videoUrl = getIntent().getStringExtra("KEY_URL");
        imageUrl = getIntent().getStringExtra("KEY_IMG_URL");
        if (imageUrl!=null){
            //对应七牛的资源还是本地的appPath的路径
            if(imageUrl.startsWith("image/")){
                Glide.with(this).load(FileHttpHelper.qiniuHostUrl+imageUrl).into(mIvCover);
            }else {
                Glide.with(this).load(imageUrl).into(mIvCover);
            }
            // Swapping the add button's icon marks that a cover is already present.
            mIbAddCover.setImageResource(R.mipmap.ytct_image_393);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.ib_add_cover: {
                // This branch starts no picker, so onActivityResult gets nothing from it; in this
                // class only the upload broadcast then supplies new URLs.
                if (type == 1){
                    GotoOtherHouseHelper.goRecordActivity(this);
                    return;
                }
                Intent intent = new Intent(this, ImageListActivity.class);
                // ImageListActivity reads this extra as its selection cap, so at most one image
                // comes back; the request code 123 is not checked on return.
                intent.putExtra("picture_size", 1);
                startActivityForResult(intent, 123);
            }
            break;
            case R.id.iv_cover: {
                if (!TextUtils.isEmpty(imageUrl)) {
                    List<String> mImageUrlList = new ArrayList<>();
                    mImageUrlList.add(imageUrl);
                    boolean local = !imageUrl.startsWith("image/");
                    new ImgScanHelper(this, mImageUrlList, local ? 1 : 0, 0).show();
                }
            }
            break;
            case R.id.tv_comfirm: {
                Intent intent = new Intent();
                // With no image chosen the screen stays open and shows a toast; otherwise it
                // finishes with RESULT_OK.
                if (!TextUtils.isEmpty(imageUrl)){
                    intent.putExtra("image_url",imageUrl);
                    if (type == 1){
                        intent.putExtra("videoimage_url",videoUrl);
                    }
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtil.showToast("你还没选择哦~");
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, which matters because ImageListActivity
        // finishes with result code 0. Any returned intent whose IMAGE_URL list is non-empty
        // replaces the cover with its first entry.
        if (data != null) {
            ArrayList<String> imageUrlList = data.getStringArrayListExtra("IMAGE_URL");
            if (imageUrlList != null && imageUrlList.size() > 0) {
                imageUrl = imageUrlList.get(0);
                mIbAddCover.setImageResource(R.mipmap.ytct_image_393);
                // The same "image/" prefix rule as in getData decides whether the host URL is
                // prepended.
                if(imageUrl.startsWith("image/")){
                    Glide.with(this).load(FileHttpHelper.qiniuHostUrl+imageUrl).into(mIvCover);
                }else{
                    Glide.with(this).load(imageUrl).into(mIvCover);
                }
            }
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Both URLs are overwritten from the broadcast, and the image is loaded exactly as
        // received, with no host prefix added.
        videoUrl = intent.getStringExtra("KEY_URL");
        imageUrl = intent.getStringExtra("KEY_IMG_URL");
        Glide.with(this).load(imageUrl).into(mIvCover);
        mIbAddCover.setImageResource(R.mipmap.ytct_image_393);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(aCase);
    }
}
