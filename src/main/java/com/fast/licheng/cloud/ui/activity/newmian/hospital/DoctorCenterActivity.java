/*
 * A read-only view of a doctor's record that reuses the doctor-info form layout. The inputs are
 * disabled and the job, certificate and video rows are hidden. findHospital then fills in the
 * name, hospital and introduction for the "userId" extra.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HospitalBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HospitalPresenter;

/**
 * The doctor's own record ("userId"): name, hospital and introduction.
 */
public class DoctorCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_info);
        ((TextView) findViewById(R.id.hometitle_name)).setText("医生中心");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        TextView name = findViewById(R.id.doctor_name);
        TextView hospital = findViewById(R.id.doctor_hospital);
        TextView intro = findViewById(R.id.doctor_intro);
        // Disabled so the shared edit layout only displays values.
        name.setEnabled(false);
        hospital.setEnabled(false);
        intro.setEnabled(false);
        // These rows belong to the editing flow in DoctorDetailInfoActivity and have no data on
        // this screen.
        findViewById(R.id.doctor_job).setVisibility(android.view.View.GONE);
        findViewById(R.id.doctor_cert).setVisibility(android.view.View.GONE);
        findViewById(R.id.doctor_video).setVisibility(android.view.View.GONE);
        // The id comes from the caller's intent, not from the stored login.
        new HospitalPresenter().findHospital(getIntent().getStringExtra("userId"), new BaseCallBack<BaseResponse<HospitalBean>>() {
            @Override
            public void onSuccess(BaseResponse<HospitalBean> model) {
                super.onSuccess(model);
                // A non-zero status or null data leaves the fields as the layout defines them.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    name.setText(model.getData().getDoctorName());
                    hospital.setText(model.getData().getHospitalName());
                    intro.setText(model.getData().getContent());
                }
            }
        });
    }
}
