/*
 * Shows a static about page whose text view holds the app's name and, on the next line, the
 * version name read through RegisterContract.getLocalVerson; the only action is the back arrow.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("关于云家园");
        // The back arrow only finishes, so the previous screen reappears unchanged.
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the app's name and the version it runs
        ((TextView) findViewById(R.id.info_tv)).setText(getString(R.string.app_name) + "\n版本 "
                + new RegisterContract().getLocalVerson(this).versionName);
    }
}
