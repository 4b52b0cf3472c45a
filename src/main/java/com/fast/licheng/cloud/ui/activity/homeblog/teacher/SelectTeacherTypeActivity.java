/*
 * Shows one string array as a single-choice list and returns the chosen entry to the caller. The
 * intent's "type" picks the title and the array, with 3, 4 and 5 handled. Its "mSelectIndex"
 * preselects a row. Tapping a row moves the check mark. The done button returns "typeName" and
 * "typeIndex" with a result code equal to the type. Back, or done with no row chosen, finishes
 * without setting a result.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.Common;

/**
 * 选择类型界面
 */
public class SelectTeacherTypeActivity extends BaseActivity implements View.OnClickListener {

    //3：在职状态，4：教师类型，5：教师职称
    private int mViewType = 1;
    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private TextView mHometitleRight;
    private ListView mRlContent;
    private String[] mTypeData;
    /**
     * Index into mTypeData of the checked row; -1 means nothing is selected.
     */
    private int mSelectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);

        // Defaults to 1 when the caller passes no type; only 3, 4 and 5 assign mTypeData in
        // initView.
        mViewType = getIntent().getIntExtra("type", 1);
        mSelectIndex = getIntent().getIntExtra("mSelectIndex", -1);
        initView();
    }

    private void initView() {
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        mHometitleRight = (TextView) findViewById(R.id.hometitle_right);
        mRlContent = (ListView) findViewById(R.id.rl_content);

        // Each handled type sets both the title and the string array that backs the list.
        switch (mViewType) {
            case 3:
                mHometitleName.setText("在职状态");
                mTypeData = getResources().getStringArray(R.array.doctor_job_status);
                break;
            case 4:
                mHometitleName.setText("教师类型");
                mTypeData = getResources().getStringArray(R.array.teachertype_item);
                break;
            case 5:
                mHometitleName.setText("教师职称");
                mTypeData = getResources().getStringArray(R.array.teacher_level_array);
                break;
        }
        mHometitleRight.setVisibility(View.VISIBLE);
        mHometitleRight.setText("完成");

        mRlContent.setAdapter(new TypeAdapter());
        mHometitleFanhui.setOnClickListener(this);
        mHometitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                // A result is set only when a row is selected. Example: type 4 with index 2
                // returns result code 4, typeName mTypeData[2] and typeIndex 2, so the caller
                // tells requests apart by result code.
                if (mSelectIndex != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("typeName", mTypeData[mSelectIndex]);
                    intent.putExtra("typeIndex", mSelectIndex);
                    setResult(mViewType, intent);
                }
                // Without a selection no result is set, so the caller receives the default
                // RESULT_CANCELED with no data.
                finish();
                break;
        }
    }

    /**
     * Reads mTypeData and mSelectIndex straight from the activity, so rows always reflect the
     * current selection on redraw.
     */
    private class TypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTypeData.length;
        }

        @Override
        public Object getItem(int position) {
            return mTypeData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvItem;
            // New rows get black text, 10dp padding on every side and full width; recycled rows
            // keep those settings and are only rebound below.
            if (convertView == null) {
                tvItem = new TextView(parent.getContext());
                tvItem.setTextColor(getResources().getColor(R.color.black));
                tvItem.setPadding(Common.dip2px(parent.getContext(), 10), Common.dip2px(parent.getContext(), 10), Common.dip2px(parent.getContext(), 10), Common.dip2px(parent.getContext(), 10));
                tvItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            } else {
                tvItem = (TextView) convertView;
            }
            tvItem.setText(mTypeData[position]);
            // The check mark drawable is cleared explicitly on unselected rows, because a recycled
            // view may still carry it from a row it showed before.
            if (mSelectIndex == position) {
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jyg_btn_805, 0);
            } else {
                tvItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The listener is set again on every bind so it captures this row's position;
            // notifyDataSetChanged then redraws all rows, leaving exactly one checked.
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectIndex = position;
                    notifyDataSetChanged();
                }
            });
            return tvItem;
        }
    }
}
