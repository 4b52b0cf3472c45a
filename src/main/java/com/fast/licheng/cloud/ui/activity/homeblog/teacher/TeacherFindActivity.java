/*
 * Lists every teacher type from teachertype_item and offers a name search, both of which lead to
 * TeacherByTypeActivity. The right title button opens TeacherHistoryActivity with is_doctor 0.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * 找老师: one row per teacher type (teachertype_item) and a search by name; both open
 * TeacherByTypeActivity. "我的咨询" opens the user's consultation history.
 */
public class TeacherFindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("找老师");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("我的咨询");
        right.setOnClickListener(v -> startActivity(new Intent(this, TeacherHistoryActivity.class).putExtra("is_doctor", 0)));
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.teachertype_item)));
        // The tapped row index is sent as department, with search "null" meaning no name filter.
        list.setOnItemClickListener((p, v, i, id) -> startActivity(new Intent(this, TeacherByTypeActivity.class)
                .putExtra("department", i).putExtra("search", "null")));
        EditText search = findViewById(R.id.list_search);
        // The shared layout's search bar is made visible for this screen.
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.list_search_btn).setOnClickListener(v -> {
            // trim removes surrounding spaces, so "  x " searches for "x".
            String text = search.getText().toString().trim();
            // Blank or whitespace-only input is sent as "null", and no department extra is set on
            // this path.
            startActivity(new Intent(this, TeacherByTypeActivity.class).putExtra("search", TextUtils.isEmpty(text) ? "null" : text));
        });
    }
}
