/*
 * Shows a single-choice list whose strings and title depend on the launching "type" extra, and
 * reports the pick back through the activity result. The type value is reused as the result code,
 * so a caller that starts this screen for several kinds of list can tell the answers apart in
 * onActivityResult.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * Picks one entry of a list: "type" 3 job status, 4 lawyer type, 5 lawyer title. "完成" returns
 * typeName and typeIndex with the type as result code; nothing picked returns nothing.
 */
public class SelectTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        // Any type other than 4 or 5, including a missing extra (default 3), falls to the
        // job-status list and its title.
        int type = getIntent().getIntExtra("type", 3);
        String[] data = getResources().getStringArray(type == 4 ? R.array.lawyer_type_array
                : type == 5 ? R.array.lawyer_level_array : R.array.doctor_job_status);
        ((TextView) findViewById(R.id.hometitle_name)).setText(type == 4 ? "律师类型" : type == 5 ? "律师职称" : "在职状态");
        ListView list = findViewById(R.id.rl_content);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, data));
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("完成");
        right.setOnClickListener(v -> {
            // With no row tapped the position is INVALID_POSITION, so finish() runs with no result
            // set and the caller gets RESULT_CANCELED with null data.
            int i = list.getCheckedItemPosition();
            if (i != ListView.INVALID_POSITION) {
                setResult(type, new Intent().putExtra("typeName", data[i]).putExtra("typeIndex", i));
            }
            finish();
        });
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
    }
}
