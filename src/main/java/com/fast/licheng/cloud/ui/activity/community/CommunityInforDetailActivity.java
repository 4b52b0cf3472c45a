/*
 * Loads one information item chosen by the "infoId" extra and lays out its title, refresh time,
 * text and media. The request runs again on every resume, and each reply fills all the views in
 * one pass. newsFormat picks the media layout: 0 hides the media area, and 3 shows a cover with a
 * play button that opens VideoPlayActivity. 1 shows a single image that opens a full-screen viewer
 * when tapped, and any other value shows a carousel of comma-separated images. The reply is kept
 * in mNewsInfo, and the click handlers read it from there when tapped.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.record.VideoPlayActivity;
import com.fast.licheng.cloud.ui.presenter.CommunityPresenter;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.view.CarouselImagsView;
import com.fast.licheng.cloud.view.dialog.ImgScanHelper;

import java.util.ArrayList;
import java.util.List;

public class CommunityInforDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private RelativeLayout rela_mcnews_video;
    private ImageView mcnews_media;
    private CarouselImagsView civ_images;
    private RelativeLayout civ_images_rela;
    private TextView tvTitle,tvTime,tvContent;
    private ImageView mcnews_onlyone;
    /**
     * Falls back to 0 when the intent has no "infoId" extra, because the field's own default is
     * passed as the fallback.
     */
    private long infoId;

    /**
     * The last item received; the click listeners read it when tapped rather than copying its
     * values when they are set up.
     */
    private CMInformationInfo.CMInformationlist mNewsInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informationdetail);
        infoId=(long)getIntent().getLongExtra("infoId", infoId);
        initView();
    }

    private void initView(){
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mHometitleName.setText("详情");
        mHometitleFanhui.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        civ_images = (CarouselImagsView) findViewById(R.id.civ_images);
        mcnews_onlyone = (ImageView) findViewById(R.id.mcnews_onlyone);
        civ_images_rela = (RelativeLayout) findViewById(R.id.civ_images_rela);
        mcnews_media = (ImageView) findViewById(R.id.mcnews_media);
        rela_mcnews_video = (RelativeLayout) findViewById(R.id.rela_mcnews_video);
        tvContent = (TextView) findViewById(R.id.tv_content);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the item each time the screen comes back
        // to the front.
        getInformation();
    }
    private void getInformation(){
        CommunityPresenter presenter = new CommunityPresenter();
        presenter.getInformationinfo(infoId, new BaseCallBack<BaseResponse<CMInformationInfo.CMInformationlist>>() {
            @Override
            public void onSuccess(BaseResponse<CMInformationInfo.CMInformationlist> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    mNewsInfo = model.getData() ;
                    // When the refresh time is null, the time view keeps whatever text it already
                    // had.
                    if(mNewsInfo.getRefreshTime() != null) {
                        tvTime.setText(DateFormatUtils.format(DateTimeUtils.timeStrToSecond(mNewsInfo.getRefreshTime())));
                    }
                    // An empty or null title or content hides its view rather than leaving blank
                    // space, and a later reply that has text makes the view visible again.
                    if (TextUtils.isEmpty(mNewsInfo.getTitle())) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(mNewsInfo.getTitle());
                    }
                    if (TextUtils.isEmpty(mNewsInfo.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(mNewsInfo.getContent());
                    }

                    // Each format other than 0 sets the visibility of all three media views, so
                    // what shows does not depend on the layout defaults or on an earlier reply.
                    if (mNewsInfo.getNewsFormat() == 0) {
                        civ_images_rela.setVisibility(View.GONE);
                    } else if (mNewsInfo.getNewsFormat() == 3) {
                        //视频展示：图片+按钮
                        civ_images_rela.setVisibility(View.VISIBLE);
                        civ_images.setVisibility(View.GONE);
                        mcnews_onlyone.setVisibility(View.GONE);
                        rela_mcnews_video.setVisibility(View.VISIBLE);
                        // The cover path is joined to imghostUrl with a slash and drawn
                        // center-cropped with corners rounded at a radius of 10 pixels.
                        Glide.with(CommunityInforDetailActivity.this).load(RetrofitHelper.imghostUrl + "/" + mNewsInfo.getCoverUrl()).apply(new RequestOptions()
                                        .transforms(new CenterCrop(), new RoundedCorners(10))
                        ).into(mcnews_media);
                        rela_mcnews_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String urlPath = "resource.cloudapp.example/" + mNewsInfo.getVideoUrl().replace("/", "-");
                                String videoPath = mNewsInfo.getVideoUrl();
                                String coverUrl = FileHttpHelper.qiniuHostUrl + mNewsInfo.getCoverUrl();
                                // Only the item's raw video URL is passed to the player.
                                VideoPlayActivity.start(CommunityInforDetailActivity.this,videoPath, 0, 0);
                            }
                        });
                    } else if (mNewsInfo.getNewsFormat() == 1) {
                        // Format 1 treats the whole imgUrls string as one path: it loads that
                        // path, and on tap passes it to ImgScanHelper as the only entry, at index
                        // 0.
                        civ_images_rela.setVisibility(View.VISIBLE);
                        rela_mcnews_video.setVisibility(View.GONE);
                        mcnews_onlyone.setVisibility(View.VISIBLE);
                        civ_images.setVisibility(View.GONE);
                        //单图样式
                        Glide.with(CommunityInforDetailActivity.this).load(RetrofitHelper.imghostUrl + "/" + mNewsInfo.getImgUrls()
                        ).apply(new RequestOptions()
                                        .transforms(new CenterCrop(),new RoundedCorners(5))
                        ).into(mcnews_onlyone);
                        mcnews_onlyone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                List<String> list = new ArrayList<String>();
                                list.add(mNewsInfo.getImgUrls());
                                new ImgScanHelper(CommunityInforDetailActivity.this, list, 0).show();
                            }
                        });
                    } else {
                        civ_images_rela.setVisibility(View.VISIBLE);
                        mcnews_onlyone.setVisibility(View.GONE);
                        civ_images.setVisibility(View.VISIBLE);
                        rela_mcnews_video.setVisibility(View.GONE);
                        // The carousel gets the comma-separated paths, so for example
                        // "a.jpg,b.jpg" gives two slides.
                        String[] strings = mNewsInfo.getImgUrls().split(",");
                        String[] times = mNewsInfo.getImgUrls().split(",");
                        civ_images.setImgUrls(strings,times);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back view is handled here, and it closes the screen.
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
