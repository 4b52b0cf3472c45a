/*
 * Fills a one-line text screen from a single RedPacketContract.Taskfinish request, which asks
 * whether today's task is done.
 */
package com.fast.licheng.cloud.ui.activity.newmian.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TaskfinishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;

/**
 * 每日任务: whether today's task is done.
 */
public class EverydayTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("每日任务");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the anonymous callback can write to it. The text stays blank unless a status 0
        // reply arrives.
        final TextView infoTv = (TextView) findViewById(R.id.info_tv);
        new RedPacketContract().Taskfinish(new BaseCallBack<BaseResponse<TaskfinishBean>>() {
            @Override
            public void onSuccess(BaseResponse<TaskfinishBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Only state 1 shows the done text; any other value, 0 included, shows the
                    // not-done text.
                    infoTv.setText(model.getData().getState() == 1 ? "今日任务已完成" : "今日任务未完成");
                }
            }
        });
    }
}
