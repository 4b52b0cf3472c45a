/*
 * Shows one consultant's profile as a single block of text and offers a jump to that consultant's
 * videos. The profile request and the video button both read the same "userId" string extra: the
 * request sends it as a string, and the button converts it to a long.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;

/**
 * The card of the consultant in the "userId" extra; "看视频" opens the consultant's lawyer videos.
 */
public class LawyerAskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("咨询");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView infoTv = (TextView) findViewById(R.id.info_tv);
        TextView videos = (TextView) findViewById(R.id.info_btn);
        videos.setVisibility(View.VISIBLE);
        videos.setText("看视频");
        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string extra is converted only at tap time, and MyLiftShowVideoActivity
                // receives it as a long under the same key, together with videotype 24.
                startActivity(new Intent(LawyerAskActivity.this, MyLiftShowVideoActivity.class).putExtra("videotype", 24)
                        .putExtra("userId", Long.parseLong(getIntent().getStringExtra("userId"))));
            }
        });
        new LawyerPrsenter().findLvshi(getIntent().getStringExtra("userId"), new BaseCallBack<BaseResponse<LawyerBean>>() {
            @Override
            public void onSuccess(BaseResponse<LawyerBean> model) {
                super.onSuccess(model);
                // Only status code 0 with a body fills the text; any other answer leaves the card
                // blank.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    LawyerBean bean = model.getData();
                    // Five lines: name, law firm, specialties, the number of people helped (for
                    // example 已帮助12人), then the free-text introduction.
                    infoTv.setText(bean.getLvshiName() + "\n" + bean.getLawFirm() + "\n擅长：" + bean.getBeGoodAt()
                            + "\n已帮助" + bean.getHelpNumber() + "人\n" + bean.getContent());
                }
            }
        });
    }
}
