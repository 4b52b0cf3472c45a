/*
 * Shows the specialty tags as a multi-choice grid and pre-checks those named in the incoming
 * string. It caps the selection at ten, and on confirm it rebuilds the comma-joined string from
 * the checked positions.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * Picks up to 10 tags of lawyer_good_at_array. The current choice arrives comma-joined in
 * "good_at"; "确定" returns the new one the same way with result code 104.
 */
public class LawyerGoodAtActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_good_at);
        String[] tags = getResources().getStringArray(R.array.lawyer_good_at_array);
        ((TextView) findViewById(R.id.hometitle_name)).setText("擅长领域");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        GridView grid = findViewById(R.id.gv_homeblog_topic_dialog);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, tags));
        String old = getIntent().getStringExtra("good_at");
        // Splitting on a bare comma means names must match the array entries exactly; "a, b" would
        // not check b because of the space.
        List<String> chosen = Arrays.asList(old == null ? new String[0] : old.split(","));
        for (int i = 0; i < tags.length; i++) grid.setItemChecked(i, chosen.contains(tags[i]));
        grid.setOnItemClickListener((p, v, i, id) -> {
            // The grid has already checked the tapped cell when this runs, so an eleventh tap is
            // undone at once; unchecking lowers the count and never lands here.
            if (grid.getCheckedItemCount() > 10) {
                grid.setItemChecked(i, false);
                ToastUtil.showToast("最多只能选择10个标签！");
            }
        });
        TextView confirm = findViewById(R.id.hometitle_qita);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            SparseBooleanArray checked = grid.getCheckedItemPositions();
            // Tags are joined in array order, not in the order they were tapped.
            for (int i = 0; i < tags.length; i++) if (checked.get(i)) sb.append(sb.length() > 0 ? "," : "").append(tags[i]);
            if (sb.length() == 0) {
                ToastUtil.showToast("选择擅长");
                return;
            }
            // The launching intent itself is returned with good_at replaced, so any other extras
            // the caller put in come back as well.
            setResult(104, getIntent().putExtra("good_at", sb.toString()));
            finish();
        });
    }
}
