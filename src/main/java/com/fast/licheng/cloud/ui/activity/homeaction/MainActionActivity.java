/*
 * Lists three selection events in a plain list. Tapping a row opens Action_CitymissActivity with
 * the row position as "selectionType", so the order of the labels fixes the type each event gets.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * 活动: the three selection events; a row opens its page (selectionType 0, 1, 2).
 */
public class MainActionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("活动");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.list_view);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"城市佳丽评选", "大学校花评选", "年度代言人招募"}));
        // Inside the lambda, this is still the activity, so the Intent is built from it; tapping
        // the third row sends selectionType 2.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, Action_CitymissActivity.class).putExtra("selectionType", position)));
    }
}
