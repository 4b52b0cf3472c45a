/*
 * Fetches the user's consultation records once on start, keeps the beans and the display strings
 * in two index-aligned lists, and renders the strings. A click starts either
 * LyUpdateRecordActivity or LawyerRecordDetailActivity with request code 100. Only a result code
 * of 100 coming back triggers another load, which replaces both lists.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerConsultBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Consultation records of the signed-in user: as lawyer ("is_doctor" 1) or as client (0).
 * "view_type" 2 titles them as guidance records. A lawyer's record without an opinion opens the
 * opinion form (result 100 reloads), any other its detail.
 */
public class LawyerHistoryActivity extends BaseActivity {
    /**
     * Indexed by the record's type, so types must be 0, 1 or 2.
     */
    private static final String[] TYPES = {"电话咨询", "视频咨询", "图文咨询"};
    private final List<LawyerConsultBean> records = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getIntent().getIntExtra("view_type", 0) == 2 ? "指导记录" : "咨询记录");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        empty = findViewById(R.id.list_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LawyerConsultBean record = records.get(position);
            // is_doctor is read again from the intent here; an empty or null prescribed text is
            // what sends the lawyer to the form instead of the detail.
            boolean write = getIntent().getIntExtra("is_doctor", 0) == 1 && TextUtils.isEmpty(record.getPrescribed());
            Intent intent = new Intent(this, write ? LyUpdateRecordActivity.class : LawyerRecordDetailActivity.class);
            intent.putExtra("record_info", record);
            startActivityForResult(intent, 100);
        });
        load();
    }

    private void load() {
        // The (int) cast keeps only the low 32 bits of the stored user id. A single request is
        // made with the arguments 0 and 50, and no later page is requested.
        new LawyerPrsenter().findLRecordList(getIntent().getIntExtra("is_doctor", 0), (int) SharedPreferencesControl.getInstance().getUserId2(),
                0, 50, new BaseCallBack<BaseResponse<List<LawyerConsultBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<LawyerConsultBean>> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0 && model.getData() != null) {
                            // Both lists are cleared together so the positions used by the click
                            // listener still match after a reload.
                            records.clear();
                            rows.clear();
                            for (LawyerConsultBean b : model.getData()) {
                                records.add(b);
                                // Example: type 2 with money 30 gives "name  图文咨询  30元", with the
                                // time on a second line.
                                rows.add(b.getName() + "  " + TYPES[b.getType()] + "  " + b.getMoney() + "元\n" + b.getTime());
                            }
                            adapter.notifyDataSetChanged();
                            empty.setText(rows.isEmpty() ? "暂无咨询记录" : "");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets no result, so only a saved opinion from LyUpdateRecordActivity
        // causes a reload.
        if (requestCode == 100 && resultCode == 100) {
            load();
        }
    }
}
