/*
 * Shows the job names from the certifyjob string array as a grid of tags, and lets the user switch
 * each one on or off in a selection list handed over by the calling screen. The tap listener and
 * the adapter share jobselectlist: a tap changes the list and repaints only the tapped cell, while
 * getView paints any cell from the list as it is built or reused. Confirming returns the list to
 * the caller with result code 1; the back arrow just closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import android.content.Context;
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

import java.util.ArrayList;

public class CertifyJobActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private String[] jobtype;
    private ArrayList<String> jobselectlist = new ArrayList<>();
    private ArrayList<String> jobnamelist = new ArrayList<>();
    private GridView gv_certifyjob;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certifyjob);
        // The launching intent's list under the key jobselectlist replaces the empty initial list,
        // so tags the caller already holds start out checked.
        jobselectlist = getIntent().getStringArrayListExtra("jobselectlist");
        jobtype = getResources().getStringArray(R.array.certifyjob);
        initViews();
    }
    private void initViews(){
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView)findViewById(R.id.hometitle_name)).setText("职业");
        TextView qitatv=(TextView)findViewById(R.id.hometitle_qita);
        qitatv.setVisibility(View.VISIBLE);
        qitatv.setText("确定");
        qitatv.setOnClickListener(this);

        gv_certifyjob = ((GridView)findViewById(R.id.gv_certifyjob));
        MyGridViewAdapter adapter=new MyGridViewAdapter();
        gv_certifyjob.setAdapter(adapter);
        gv_certifyjob.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes jobtype in the same order the adapter shows it, so the
                // tapped cell and the name agree.
                String get_jobtype = jobtype[position];
                ViewGroup viewGroup = (ViewGroup) view;
                // The tapped cell is restyled directly instead of refreshing the adapter; this
                // relies on the item layout's first child being the label.
                TextView textView = (TextView) viewGroup.getChildAt(0);
                // Each tap toggles the name: for example, with ["A"] selected, tapping A removes
                // it and turns it black; tapping A again adds it back and turns it white on the
                // checked background.
                if (jobselectlist.contains(get_jobtype)){
                    jobselectlist.remove(get_jobtype);
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
                }else {
                    jobselectlist.add(get_jobtype);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setBackgroundResource(R.drawable.tag_checked_bg_shape);
                }
            }
        });
    }
    private class MyGridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return jobtype.length;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder mHolder;
            // Cells are reused; the holder kept in the tag saves looking up the label again.
            if(convertView==null){
                mHolder = new MyHolder();
                convertView=View.inflate(getApplicationContext(), R.layout.item_certifyjob, null);
                mHolder.topic=(TextView) convertView.findViewById(R.id.cb_sendblog_topic);
                convertView.setTag(mHolder);
            }else{
                mHolder=(MyHolder) convertView.getTag();
            }
            mHolder.topic.setText(jobtype[position]);
            // Both branches set colour and background, because a reused cell still carries the
            // style of the name it showed before.
            if (jobselectlist.contains(jobtype[position])){
                mHolder.topic.setTextColor(Color.parseColor("#ffffff"));
                mHolder.topic.setBackgroundResource(R.drawable.tag_checked_bg_shape);
            }else {
                mHolder.topic.setTextColor(Color.parseColor("#000000"));
                mHolder.topic.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
            }
            return convertView;
        }
        class MyHolder {
            TextView topic;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_qita:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("jobselectlist",jobselectlist);
                // Result code 1 carries the changed list; the back arrow finishes without setting
                // a result.
                setResult(1,intent);
                finish();
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
            default:
                break;
        }
    }
}
