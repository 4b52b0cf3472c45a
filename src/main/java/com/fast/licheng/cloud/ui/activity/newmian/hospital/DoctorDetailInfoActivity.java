package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Hospital_Interface;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joining the doctor section: name, hospital and introduction go to addHospital. On success the
 * user's doctor state becomes 2 (joined) and the screen closes.
 */
public class DoctorDetailInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_info);
        ((TextView) findViewById(R.id.hometitle_name)).setText("完善医生资料");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        EditText name = findViewById(R.id.doctor_name);
        EditText hospital = findViewById(R.id.doctor_hospital);
        EditText intro = findViewById(R.id.doctor_intro);
        name.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getName());
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        right.setOnClickListener(v -> {
            if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(hospital.getText())) {
                ToastUtil.showToast("姓名和医院不能为空");
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("userId", SharedPreferencesControl.getInstance().getUserId());
                object.put("doctorName", name.getText().toString());
                object.put("hospitalName", hospital.getText().toString());
                object.put("content", intro.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RetrofitHelper.getInsdance().getRetrofit().create(Hospital_Interface.class)
                    .addHospital(RetrofitHelper.getRequestBody(object)).enqueue(new BaseCallBack<BaseResponse<IsPublishBean>>() {
                @Override
                public void onSuccess(BaseResponse<IsPublishBean> model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0) {
                        SharedPreferencesControl.setDoctorState(SharedPreferencesControl.getInstance().getUserId(), DoctorDetailInfoActivity.this, 2);
                        ToastUtil.showToast("加入医生成功");
                        finish();
                    }
                }
            });
        });
    }
}
