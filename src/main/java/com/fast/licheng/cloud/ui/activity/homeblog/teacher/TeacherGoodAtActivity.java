/*
 * Lets the user pick up to 10 tags from the teacher_good_at_array string resource and returns them
 * as one comma-joined string. Tags already chosen arrive the same way in the "good_at" extra.
 * selectedList is the single record of the selection. The grid's click listener adds and removes
 * entries and restyles the tapped cell at once. The adapter reads the same list whenever it draws
 * a cell. On confirm, the list is joined and sent back with result code 104.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherGoodAtActivity extends BaseActivity implements View.OnClickListener {

    private GridView gv_homeblog_topic_dialog;
    private String[] goodAtArray;

    /**
     * Holds tag texts in the order they were picked, matched by String equality, so entries must
     * equal the array text exactly to show as selected; this order is kept in the returned string.
     */
    List<String> selectedList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_good_at);
        // initDatas must run first because the adapter created in initViews reads goodAtArray in
        // getCount.
        initDatas();
        initViews();

    }

    private void initDatas() {
        goodAtArray = getResources().getStringArray(R.array.teacher_good_at_array);

        // For an extra of "A,B", split gives ["A","B"] and both are preselected; entries not found
        // in the array still count toward the limit of 10 but never appear in the grid.
        if (getIntent() != null && getIntent().getStringExtra("good_at") != null) {

            String str = getIntent().getStringExtra("good_at");
            String[] s = str.split(",");
            for (int i = 0; i < s.length; i++) {
                selectedList.add(s[i]);
            }

        }


    }

    private void initViews() {
        TextView fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        TextView title = (TextView) findViewById(R.id.hometitle_name);
        TextView confirm_text = (TextView) findViewById(R.id.hometitle_qita);
        fanhui.setOnClickListener(this);
        title.setText("兴趣标签");
        confirm_text.setVisibility(View.VISIBLE);
        confirm_text.setText("确定");
        confirm_text.setOnClickListener(this);
        gv_homeblog_topic_dialog = (GridView) findViewById(R.id.gv_homeblog_topic_dialog);


        MyGridViewAdapter adapter = new MyGridViewAdapter();
        gv_homeblog_topic_dialog.setAdapter(adapter);


        gv_homeblog_topic_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Adapter rows map one-to-one to goodAtArray, so the click position indexes the
                // array directly.
                String goodAt = goodAtArray[position];
                ViewGroup group = (ViewGroup) view;
                // Restyles the tapped cell in place instead of notifying the adapter; this relies
                // on the item root being a ViewGroup whose first child is the tag TextView.
                TextView tv = (TextView) group.getChildAt(0);
                if (selectedList.contains(goodAt)) {
                    //如果已经选中了该标签，那么点击就取消选择
                    selectedList.remove(goodAt);
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
                } else {
                    // With 10 already selected, an 11th tap only shows the toast and changes
                    // nothing; deselecting is never limited.
                    if (selectedList.size() >= 10) {
                        ToastUtil.showToast("最多只能选择10个标签！");
                    } else {
                        selectedList.add(goodAt);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setBackgroundResource(R.drawable.tag_checked_bg_shape);
                    }

                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:

                // Confirming with nothing selected only shows a toast and keeps the screen open.
                if (selectedList.size() < 1) {
                    ToastUtil.showToast("选择擅长");
                } else {
                    // 以逗号分隔拼接，去掉开头多出的逗号
                    String str = "";
                    // For ["A","B"] this builds ",A,B", and substring(1) gives "A,B"; the size
                    // check above means str is never empty here, so substring(1) cannot throw.
                    for (int i = 0; i < selectedList.size(); i++) {
                        str += "," + selectedList.get(i);
                    }

                    String sub = str.substring(1);
                    // Reuses the launching intent, so any other extras it carried go back with the
                    // result and "good_at" is overwritten.
                    Intent intent = getIntent();
                    intent.putExtra("good_at", sub);
                    setResult(104, intent);
                    finish();
                }


                break;

            default:
                break;
        }
    }

    /**
     * Shows one cell per array entry; getItem returns null, so callers work from the position
     * instead.
     */
    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goodAtArray.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHolder holder = null;
            View view = null;
            // Inflates the cell once and caches its TextView in the view tag, so recycled cells
            // skip findViewById.
            if ((convertView == null)) {
                holder = new MyHolder();
                view = View.inflate(getApplicationContext(), R.layout.jb_tag_item, null);
                holder.topic = (TextView) view.findViewById(R.id.cb_sendblog_topic);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MyHolder) view.getTag();
            }
            holder.topic.setText(goodAtArray[position]);

            //已选中的标签显示为选中样式
            if (selectedList.contains(String.valueOf(goodAtArray[position]))) {
                holder.topic.setTextColor(Color.parseColor("#ffffff"));
                holder.topic.setBackgroundResource(R.drawable.tag_checked_bg_shape);
            } else {
                holder.topic.setTextColor(Color.parseColor("#000000"));
                holder.topic.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
            }


            return view;
        }

        class MyHolder {
            TextView topic;
        }


    }


}
