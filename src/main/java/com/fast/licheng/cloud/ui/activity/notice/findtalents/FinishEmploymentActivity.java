/*
 * Confirms that a recruitment was published and offers two next steps: finding candidates or
 * managing recruitment posts. Both buttons close this screen after starting the next one, so
 * pressing back from there skips the confirmation. The title, hint and button labels are set in
 * code instead of coming from the layout.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class FinishEmploymentActivity extends BaseActivity implements View.OnClickListener{
    private TextView hometitle_fanhui, hometitle_name,finishcv,findsamework,hint_txt;
    private long infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finishcv);
        // Defaults to 0 when the caller passes no infoId.
        infoId = getIntent().getLongExtra("infoId",infoId);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("发布成功");
        hint_txt = (TextView) findViewById(R.id.hint_txt);
        hint_txt.setText("恭喜您，发布成功！");
        finishcv = (TextView) findViewById(R.id.finishcv);
        finishcv.setText("查找合适人才");
        finishcv.setOnClickListener(this);
        findsamework = (TextView) findViewById(R.id.findsamework);
        findsamework.setText("管理招聘信息");
        findsamework.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.finishcv:
                // Opened without extras, so the recruitment list receives no companyId from here.
                Intent entitle = new Intent(FinishEmploymentActivity.this, MainFindRecruitActivity.class);
                startActivity(entitle);
                this.finish();
                break;
            case R.id.findsamework:
                Intent mymanage = new Intent(FinishEmploymentActivity.this, EmployInfoListActivity.class);
                startActivity(mymanage);
                this.finish();
                break;
        }
    }
}
