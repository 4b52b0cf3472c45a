/*
 * Adds or edits the user's own hourly-worker card. On open, an info request fills workerId and the
 * form through hourlyInfoInter. commit validates the form, builds the JSON body, then adds when
 * workerId is still 0 and updates otherwise. Both success callbacks show a toast, post the
 * "WorkerAdd" event on EventBus and close the screen. Because the add-or-edit choice rests on
 * workerId, a commit made before the info reply arrives is sent as an add.
 */
package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.ui.presenter.HourlyPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HourlyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own worker card: added when the user is no worker yet (from_index 0), edited otherwise.
 */
public class WorkerAddActivity extends BaseActivity implements HourlyContract.addhourlyView,
        HourlyContract.updatehourlyView, HourlyContract.hourlyinfoView {
    private EditText nameEt;
    private EditText typeEt;
    private EditText addressEt;
    private RadioButton maleRb;
    /**
     * Stays 0 until hourlyInfoInter sees an existing card. It chooses between add and update and
     * is sent as "id" when updating.
     */
    private long workerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_add);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getIntent().getIntExtra("from_index", 0) == 0 ? "小时工入驻" : "编辑资料");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameEt = findViewById(R.id.worker_name);
        typeEt = findViewById(R.id.worker_type);
        addressEt = findViewById(R.id.worker_address);
        maleRb = findViewById(R.id.worker_male);
        TextView commit = findViewById(R.id.hometitle_qita);
        commit.setText("提交");
        commit.setVisibility(View.VISIBLE);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // The presenter is cast to the info view, so hourlyInfoInter receives the user's current
        // card.
        new HourlyPresenter((HourlyContract.hourlyinfoView) this).HourlysInfo(SharedPreferencesControl.getInstance().getUserId2(), 0);
    }

    private void commit() {
        String name = nameEt.getText().toString().trim();
        String type = typeEt.getText().toString().trim();
        // Name and work type are required. Address may be left empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
            ToastUtil.showToast("请填写姓名和工作范畴");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("name", name);
            jsonObject.put("workerType", type);
            jsonObject.put("address", addressEt.getText().toString().trim());
            // Sex is encoded as 1 when the male button is checked and 2 otherwise.
            jsonObject.put("sex", maleRb.isChecked() ? 1 : 2);
            // id is included only when editing, which tells the update which card to change.
            if (workerId != 0) jsonObject.put("id", workerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (workerId == 0) {
            new HourlyPresenter((HourlyContract.addhourlyView) this).HourlysAdd(jsonObject);
        } else {
            new HourlyPresenter((HourlyContract.updatehourlyView) this).HourlysUpdate(jsonObject);
        }
    }

    @Override
    public void hourlyInfoInter(HwWorkerBean bean) {
        // An id of 0 leaves the form blank and keeps the screen in add mode.
        workerId = bean.getId();
        if (workerId != 0) {
            nameEt.setText(bean.getName());
            typeEt.setText(bean.getWorkerType());
            addressEt.setText(bean.getAddress());
            // The male button is checked only when sex is 1, matching the encoding used in commit.
            maleRb.setChecked(bean.getSex() == 1);
        }
    }

    @Override
    public void addhourlyInter(long id) {
        ToastUtil.showToast("入驻成功");
        // Other screens can subscribe to this "WorkerAdd" event to refresh after the card changes.
        EventBus.getDefault().post("WorkerAdd");
        finish();
    }

    @Override
    public void updatehourlyInter(long id) {
        ToastUtil.showToast("修改成功");
        // The same event is posted after an edit, so subscribers do not need to tell an add from
        // an update.
        EventBus.getDefault().post("WorkerAdd");
        finish();
    }
}
