/*
 * Registers a tourism store that the user types in. The title bar's submit button checks that the
 * name and address are both filled. It then sends them with the user id and the coordinates from
 * the "latitude" and "longitude" extras. On status 0 it closes the store list screens by
 * broadcast, opens the user's store management and closes itself.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new tourism store the directory lacks, entered by the user at the list's position; it becomes the
 * user's own store, managed next.
 */
public class TourismAddActivty extends BaseActivity {
    private EditText nameEt;
    private EditText addressEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourism_add);
        ((TextView) findViewById(R.id.hometitle_name)).setText("新商家入驻");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameEt = findViewById(R.id.tourism_name);
        addressEt = findViewById(R.id.tourism_address);
        TextView commit = findViewById(R.id.hometitle_qita);
        commit.setText("提交");
        commit.setVisibility(View.VISIBLE);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Both fields are trimmed, so text made only of spaces counts as missing.
        String name = nameEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            ToastUtil.showToast("请填写商家名称和地址");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // Sends getUserId as the user id; TourismManageActivity looks the store up by the same
            // getUserId.
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId());
            obj.put("name", name);
            obj.put("address", address);
            // Absent extras fall back to 0.0, so a caller with no position sends lat 0 and lon 0.
            obj.put("lat", getIntent().getDoubleExtra("latitude", 0.0));
            obj.put("lon", getIntent().getDoubleExtra("longitude", 0.0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new TourismPresenter().addScenicSpot(obj, new BaseCallBack<BaseResponse<IsPublishBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsPublishBean> model) {
                super.onSuccess(model);
                // A non-zero status shows nothing and keeps the form open with its text.
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("入驻成功");
                    // the store list and detail close; on to the own store's management, as after a claim
                    sendBroadcast(new Intent("CLOUD_TOURISM_CLOSE_ACTIVITY"));
                    // Management is started first and this screen is then finished, so going back
                    // from management does not return to the filled form.
                    startActivity(new Intent(TourismAddActivty.this, TourismManageActivity.class));
                    finish();
                }
            }
        });
    }
}
