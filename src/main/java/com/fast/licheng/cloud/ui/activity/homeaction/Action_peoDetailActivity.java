/*
 * Shows one contestant's entry of an event. It reads the entry id from the "infoId" extra, asks
 * ActionContract.JoinDetail for it and, on a successful reply, writes the name, region, house
 * number and vote count into a single text view. The back button in the title bar only closes the
 * screen.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.ActionPeosonDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ActionContract;

/**
 * One entry of an event (extra "infoId"): who and the votes.
 */
public class Action_peoDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("参赛详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView infoTv = (TextView) findViewById(R.id.info_tv);
        // The region names are loaded once, before the request, so the callback can index them
        // without touching resources again.
        final String[] areas = getResources().getStringArray(R.array.area_pro);
        new ActionContract().JoinDetail(getIntent().getLongExtra("infoId", 0), new BaseCallBack<BaseResponse<ActionPeosonDetail>>() {
            @Override
            public void onSuccess(BaseResponse<ActionPeosonDetail> model) {
                super.onSuccess(model);
                // Only a reply with status 0 and a non-null body fills the text; any other reply
                // leaves the view as the layout set it.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    ActionPeosonDetail d = model.getData();
                    // proTypeId is used as an index into area_pro, so 0 selects its first name;
                    // the house number follows the region with no separator.
                    infoTv.setText(d.getName() + "  " + areas[d.getProTypeId()] + d.getHouseNumber() + "\n票数：" + d.getVoteCount());
                }
            }
        });
    }
}
