package com.fast.licheng.cloud.ui.activity.newmian.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.PrizeWinnerBean;
import com.fast.licheng.cloud.ui.presenter.PrizesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.List;

/**
 * 我的奖品 of the issue that ends at the "time" extra.
 */
public class MyPrizesActivity extends BaseActivity implements PrizesContract.GetWinningView {
    private TextView infoTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的奖品");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoTv = (TextView) findViewById(R.id.info_tv);
        new PrizesPresenter(this).getOwn(getIntent().getStringExtra("time"), 0, 20);
    }

    @Override
    public void WinningList(List<PrizeWinnerBean> winnerListBeanList) {
        infoTv.setText(winnerListBeanList == null || winnerListBeanList.isEmpty() ? "暂无奖品" : "共" + winnerListBeanList.size() + "件奖品");
    }
}
