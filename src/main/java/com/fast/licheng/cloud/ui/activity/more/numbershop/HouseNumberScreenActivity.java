/*
 * Reuses the result screen's layout and title bar but replaces its loading step. Here load()
 * reveals the input field and the button and waits for the user instead of querying. The button
 * opens HouseScreenResultActivity with every filter set to its "any" value except numberDigit and
 * orderType. It then closes this screen, so back skips it.
 */
package com.fast.licheng.cloud.ui.activity.more.numbershop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * 筛选: the number of digits wanted; the matching numbers open in HouseScreenResultActivity.
 */
public class HouseNumberScreenActivity extends HouseScreenResultActivity {

    @Override
    protected String getTitleText() {
        return "筛选";
    }

    @Override
    protected void load() {
        final EditText digits = findViewById(R.id.housenum_input);
        digits.setVisibility(View.VISIBLE);
        digits.setHint("房产号位数");
        TextView ok = findViewById(R.id.housenum_btn);
        ok.setVisibility(View.VISIBLE);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("proId", -1);
                bundle.putInt("theme", -1);
                bundle.putString("label", "null");
                // An empty field sends -1, meaning any length; typing 6 sends numberDigit 6.
                bundle.putInt("numberDigit", TextUtils.isEmpty(digits.getText()) ? -1 : Integer.parseInt(digits.getText().toString()));
                // orderType 1 differs from the default of 0 that the result screen uses when this
                // extra is missing.
                bundle.putInt("orderType", 1);
                startActivity(new Intent(HouseNumberScreenActivity.this, HouseScreenResultActivity.class).putExtras(bundle));
                finish();
            }
        });
    }
}
