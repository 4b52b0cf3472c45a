/*
 * Lists the cached interest tags by name as a multi-choice list and pre-checks those whose value
 * is in the incoming "selectedList". Tapping "完成" rebuilds that list from the checked rows and
 * returns it with result code 102. The back button closes the screen without setting a result.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose interest tags among all tags. "selectedList" holds the chosen tag values, in and out
 * (result 102 on "完成").
 */
public class HomeblogLikeTopicActivity extends BaseActivity {
    private ArrayList<String> selectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeblog_liketopic);
        selectedList = getIntent().getStringArrayListExtra("selectedList");
        // A missing extra becomes an empty list, so every row starts unchecked.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        ((TextView) findViewById(R.id.hometitle_name)).setText("兴趣标签");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        TextView done = findViewById(R.id.hometitle_right);
        done.setText("完成");
        done.setVisibility(TextView.VISIBLE);
        final List<BlogTagListBean.BlogTagBean> topics = SharedPreferencesControl.getBlogTag(this);
        final List<String> names = new ArrayList<>();
        // With no cached tags the list stays empty, and "完成" returns an empty selection.
        if (topics != null) {
            for (BlogTagListBean.BlogTagBean tag : topics) {
                names.add(tag.getTagName());
            }
        }
        final ListView list = findViewById(R.id.liketopic_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            // Rows and topics share order and count, so row i stands for topics.get(i); a tag
            // value of 7 is matched by the string "7".
            list.setItemChecked(i, selectedList.contains(String.valueOf(topics.get(i).getTagValue())));
        }
        done.setOnClickListener(v -> {
            // The old selection is dropped entirely, so values that have no row here are lost.
            selectedList.clear();
            for (int i = 0; i < names.size(); i++) {
                if (list.isItemChecked(i)) {
                    selectedList.add(String.valueOf(topics.get(i).getTagValue()));
                }
            }
            setResult(102, new Intent().putStringArrayListExtra("selectedList", selectedList));
            finish();
        });
    }
}
