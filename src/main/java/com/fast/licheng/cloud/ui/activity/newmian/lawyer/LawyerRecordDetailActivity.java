/*
 * Builds a read-only summary of the record passed in the intent and shows it in the shared text
 * layout.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;

/**
 * One consultation record (extra "record_info").
 */
public class LawyerRecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("咨询详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Precondition: the intent carries a record under "record_info"; it is used without a null
        // check.
        TeacherConsultBean record = (TeacherConsultBean) getIntent().getSerializableExtra("record_info");
        // Indexed by the record's type, which must be 0, 1 or 2; a null opinion prints as an empty
        // string after 意见：.
        String[] types = {"电话咨询", "视频咨询", "图文咨询"};
        ((TextView) findViewById(R.id.info_tv)).setText(record.getName() + "\n" + types[record.getType()]
                + "  ¥" + record.getMoney() + "\n" + record.getTime()
                + "\n意见：" + (record.getPrescribed() == null ? "" : record.getPrescribed()));
    }
}
