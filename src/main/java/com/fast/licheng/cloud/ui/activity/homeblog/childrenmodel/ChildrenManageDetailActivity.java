/*
 * Shows one children-mode appeal, passed as a serializable "info" extra, as three text lines: the
 * name, the province plus house number, and the time.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.ChildrenAppealBean;

/**
 * One appeal of the children-mode list (extra "info").
 */
public class ChildrenManageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("申诉详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present, and getProTypeId must be a valid index into the area_pro
        // array, whose entry is joined directly to the house number.
        ChildrenAppealBean info = (ChildrenAppealBean) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.info_tv)).setText(info.getName() + "\n"
                + getResources().getStringArray(R.array.area_pro)[info.getProTypeId()] + info.getHouseNumber() + "\n" + info.getTime());
    }
}
