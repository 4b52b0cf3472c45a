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
        setContentView(R.layout.activity_title_only);
        PharmacyBean bean = (PharmacyBean) getIntent().getSerializableExtra("PharmacyBean");
        ((TextView) findViewById(R.id.hometitle_name)).setText(bean == null ? "药店详情" : bean.getPharmacyName());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
