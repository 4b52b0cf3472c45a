/*
 * Lets the user pick a trade type and optional start and end dates, then returns them to the
 * caller. findType holds the selected type, and showType repaints the three type labels from it
 * after every change. Each date label opens a BirthDayCheckDialog whose callback stores the chosen
 * string and shows it. Only the OK button returns data; the back button finishes with no result
 * set.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.view.dialog.BirthDayCheckDialog;

/**
 * 账单筛选: trade type (-1 all, 1 支出, 2 收入) and a date range; gives them back with result 1.
 */
public class WallletBillSelectorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ordered all, out, in; showType relies on this order.
     */
    private TextView[] typeViews;
    private TextView startTv, endTv;
    private int findType = -1;
    /**
     * The literal text "null", not a Java null, is returned for any date not picked.
     */
    private String start = "null", end = "null";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_selector);
        ((TextView) findViewById(R.id.hometitle_name)).setText("筛选");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        typeViews = new TextView[]{(TextView) findViewById(R.id.type_all), (TextView) findViewById(R.id.type_out), (TextView) findViewById(R.id.type_in)};
        for (TextView tv : typeViews) {
            tv.setOnClickListener(this);
        }
        startTv = (TextView) findViewById(R.id.start_time);
        endTv = (TextView) findViewById(R.id.end_time);
        startTv.setOnClickListener(this);
        endTv.setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        showType();
    }

    private void showType() {
        for (int i = 0; i < typeViews.length; i++) {
            // Index 0 maps to -1, and indices 1 and 2 map to themselves, matching the values
            // stored by the click cases. Example: findType 2 colours only the third label, and -1
            // colours only the first.
            typeViews[i].setTextColor((i == 0 ? -1 : i) == findType ? Color.parseColor("#f7a880") : Color.BLACK);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.type_all:
                findType = -1;
                showType();
                break;
            case R.id.type_out:
                findType = 1;
                showType();
                break;
            case R.id.type_in:
                findType = 2;
                showType();
                break;
            case R.id.start_time:
                new BirthDayCheckDialog(this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int year, int month, int day, String dateStr) {
                        start = dateStr;
                        startTv.setText(dateStr);
                    }
                });
                break;
            case R.id.end_time:
                new BirthDayCheckDialog(this, new BirthDayCheckDialog.CheckedCallBack() {
                    @Override
                    public void checkCall(int year, int month, int day, String dateStr) {
                        end = dateStr;
                        endTv.setText(dateStr);
                    }
                });
                break;
            case R.id.btn_ok:
                Intent data = new Intent();
                data.putExtra("Start", start);
                data.putExtra("End", end);
                data.putExtra("Find_type", findType);
                // Result code 1 is not RESULT_OK (-1), so the caller must test for 1 to read
                // Start, End and Find_type.
                setResult(1, data);
                finish();
                break;
        }
    }
}
