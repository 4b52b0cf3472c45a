/*
 * Turns the result screen into a search box. Here load() shows the input field and the button, and
 * nothing is fetched until the button is pressed. Each search fills the inherited adapter through
 * the shared back callback.
 */
package com.fast.licheng.cloud.ui.activity.more.numbershop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.presenter.MorePresenter;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * 搜索房产号: the numbers for sale that hold the digits typed.
 */
public class HouseNumberSearchActivty extends HouseScreenResultActivity {

    @Override
    protected String getTitleText() {
        return "搜索房产号";
    }

    @Override
    protected void load() {
        final EditText input = findViewById(R.id.housenum_input);
        input.setVisibility(View.VISIBLE);
        input.setHint("请输入房产号");
        TextView search = findViewById(R.id.housenum_btn);
        search.setVisibility(View.VISIBLE);
        search.setText("搜索");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(input.getText())) {
                    ToastUtil.showToast("请输入房产号");
                    return;
                }
                // Passes -1 for the first filter, the typed text parsed as an int, and the same
                // trailing 1 and 20 as HouseScreenResultActivity.load. Parsing drops leading
                // zeros, so 0088 is sent as 88.
                new MorePresenter().findGoodNumberListByNumber(-1, Integer.parseInt(input.getText().toString()), 1, 20, back);
            }
        });
    }
}
