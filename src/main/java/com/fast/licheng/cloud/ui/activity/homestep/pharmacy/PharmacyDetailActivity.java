/*
 * Shows one pharmacy handed over by the caller: its name in the title bar and its type, tips and
 * average score as three text lines. The back button closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.homestep.pharmacy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.PharmacyBean;

public class PharmacyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        // The starting intent must carry a PharmacyBean under the key "PharmacyBean", because the
        // lines below read it without a null check.
        PharmacyBean bean = (PharmacyBean) getIntent().getSerializableExtra("PharmacyBean");
        ((TextView) findViewById(R.id.hometitle_name)).setText(bean.getPharmacyName());
        ((TextView) findViewById(R.id.manage_info)).setText(bean.getType() + "\n" + bean.getTips() + "\n评分：" + bean.getAverageScore());
        // The shared store layout's action button is hidden here.
        findViewById(R.id.manage_btn).setVisibility(View.GONE);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
