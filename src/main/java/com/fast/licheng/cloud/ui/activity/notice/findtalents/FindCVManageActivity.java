/*
 * Shows a single entry that opens the recruitment list screen, without passing a companyId extra.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class FindCVManageActivity extends BaseActivity implements View.OnClickListener{
    private TextView item_text1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findcvmanege);
        item_text1 = (TextView) findViewById(R.id.item_text1);
        item_text1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_text1:
                Intent findrecruintlist = new Intent(this, MainFindRecruitActivity.class);
                startActivity(findrecruintlist);
                break;
        }
    }
}
