/*
 * Lets the user name and open a shop. The create button trims the name and refuses an empty one
 * with a toast. It then sends the user id, the name and the community extra to the server. Status
 * 0 shows a success toast and closes the screen; any other status shows the server's message and
 * keeps the form open for another try.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.StoreRoomPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user opens a shop (one per user), in the community given as "user_type" when there is one.
 */
public class ShopFloorCreateActivity extends BaseActivity {
    private EditText nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_floor_create);
        ((TextView) findViewById(R.id.hometitle_name)).setText("创建超市");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameEt = findViewById(R.id.shop_name);
        findViewById(R.id.shop_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    private void create() {
        String name = nameEt.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写超市名称");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            obj.put("shopName", name);
            // getStringExtra gives null when the extra is absent, and put with a null value
            // removes the key, so the request then carries no community field.
            obj.put("community", getIntent().getStringExtra("user_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new StoreRoomPresenter().addStoreRoom(obj, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("创建成功");
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
