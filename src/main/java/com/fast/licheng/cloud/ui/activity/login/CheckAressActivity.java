/*
 * Hosts the AreaSelectCommon popup as its whole content and turns the user's choice into an
 * activity result. The popup is built only after the decor view runs its posted work. The popup's
 * dismiss listener finishes the activity, so both cancel and submit end the screen through
 * dismissal. Submit sets the result before dismissing, so only that path returns data.
 */
package com.fast.licheng.cloud.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;

/**
 * Picks province, city and district; returns them with result code 10 as PRO, CITY, COUTY and
 * ADRESS ("省-市-区"). Leaving the picker closes the screen without a result.
 */
public class CheckAressActivity extends BaseActivity {
    private AreaSelectCommon area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_aress);
        ((TextView) findViewById(R.id.hometitle_name)).setText("选择地区");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posting to the decor view runs showArea once the window is set up, instead of during
        // onCreate itself.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showArea();
            }
        });
    }

    private void showArea() {
        area = new AreaSelectCommon(this, getWindowManager());
        area.initAddressPopu();
        area.setUpViews("选择地区");
        // Any dismissal of the popup ends this screen, with whatever result has been set by then.
        area.popupAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing without setting a result leaves the caller with the default cancelled
                // code.
                area.setPopuDismiss(area.popupAddress);
            }
        });
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("PRO", area.getPro());
                intent.putExtra("CITY", area.getCity());
                intent.putExtra("COUTY", area.getdistrict());
                intent.putExtra("ADRESS", area.getStrAddres());
                // The code is 10 rather than RESULT_OK, so callers must test for 10.
                setResult(10, intent);
                // setResult must come first, because dismissal finishes the activity through the
                // listener above.
                area.setPopuDismiss(area.popupAddress);
            }
        });
    }
}
