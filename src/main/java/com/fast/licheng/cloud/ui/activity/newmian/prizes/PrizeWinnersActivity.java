package com.fast.licheng.cloud.ui.activity.newmian.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.AllPrizeWinnerBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

/**
 * 往期中奖: the winners of the issue in the "issue" extra.
 */
public class PrizeWinnersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("往期中奖");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView infoTv = (TextView) findViewById(R.id.info_tv);
        final int issue = getIntent().getIntExtra("issue", 0);
        new PrizesContract().getWinninglist(issue, 1, 0, 20, new BaseCallBack<BaseResponse<AllPrizeWinnerBean>>() {
            @Override
            public void onSuccess(BaseResponse<AllPrizeWinnerBean> model) {
                super.onSuccess(model);
                infoTv.setText(model.getStatusCode() == 0 && model.getData() != null ? "第" + issue + "期中奖名单" : "暂无中奖名单");
            }
        });
    }
}
