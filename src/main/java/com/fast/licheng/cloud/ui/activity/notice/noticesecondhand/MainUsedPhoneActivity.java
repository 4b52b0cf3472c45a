/*
 * Lists second-hand phones for the current user and lets them start a new listing. onCreate wires
 * the title bar, onResume asks NoticeUseredPresenter for the list with the stored user id, and the
 * presenter calls back into mainusered, which rebuilds the ListView and toggles the empty view.
 * The publish button opens ScreenPhoneTypeActivity.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredphoneDetail;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.presenter.NoticeUseredPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeUseredContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手手机: the phones on offer, newest first; "发布" offers one more.
 */
public class MainUsedPhoneActivity extends BaseActivity implements View.OnClickListener, NoticeUseredContract.MainUseredView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("二手手机");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView publish = findViewById(R.id.hometitle_qita);
        publish.setVisibility(View.VISIBLE);
        publish.setText("发布");
        publish.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume rather than onCreate reloads the list every time the screen comes
        // back, so a phone just posted from ScreenPhoneTypeActivity shows up on return.
        new NoticeUseredPresenter(this).MainUseredNotice(0, SharedPreferencesControl.getInstance().getUserId2(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 20);
    }

    @Override
    public void mainusered(List<UseredphoneDetail> detail) {
        List<String> rows = new ArrayList<>();
        // A null list is treated like an empty one: no rows are added and notice_empty becomes
        // visible. Each row reads title：content.
        if (detail != null) {
            for (UseredphoneDetail d : detail) {
                rows.add(d.getTitle() + "：" + d.getContent());
            }
        }
        ((ListView) findViewById(R.id.notice_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        findViewById(R.id.notice_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                Intent intent = new Intent(this, ScreenPhoneTypeActivity.class);
                // Passing -1 as infoId starts the form as a new listing rather than an edit.
                intent.putExtra("infoId", -1);
                startActivity(intent);
                break;
        }
    }
}
