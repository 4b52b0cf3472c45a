/*
 * Collects a doctor application across several child screens and submits it. onClick opens each
 * child screen with its own request code. onActivityResult matches code pairs to store the job
 * status, introduction, local certificate path and video keys in fields. 提交 checks the form,
 * uploads the certificate and only then calls addHospital with the returned key, so a failed
 * upload sends nothing. The video is optional, and DoctorCardActivity has already uploaded it, so
 * its keys are sent as they came back.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.http.method.Hospital_Interface;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joining the doctor section: name, hospital, job status (SelectTypeActivity), introduction
 * (AddContentTextActivity), certificate (CertificateActivity, uploaded under image/doctor) and an
 * optional video (DoctorCardActivity) go to addHospital. On success the user's doctor state
 * becomes 2 (joined) and the screen closes.
 */
public class DoctorDetailInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText name, hospital;
    private TextView jobTv, introTv, certTv, videoTv;
    /**
     * -1 means not chosen; the submit check rejects any negative value.
     */
    private int jobStatus = -1;
    /**
     * content, videoUrl and videoCoverUrl start empty and are sent as empty strings when unset;
     * certPath stays null until a certificate is picked.
     */
    private String content = "", certPath, videoUrl = "", videoCoverUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail_info);
        ((TextView) findViewById(R.id.hometitle_name)).setText("完善医生资料");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        name = findViewById(R.id.doctor_name);
        hospital = findViewById(R.id.doctor_hospital);
        jobTv = findViewById(R.id.doctor_job);
        introTv = findViewById(R.id.doctor_intro);
        certTv = findViewById(R.id.doctor_cert);
        videoTv = findViewById(R.id.doctor_video);
        jobTv.setOnClickListener(this);
        introTv.setOnClickListener(this);
        certTv.setOnClickListener(this);
        videoTv.setOnClickListener(this);
        // Fills the name in advance from the stored home bean; the user can still edit it.
        name.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getName());
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        right.setOnClickListener(v -> {
            // TextUtils.isEmpty does not trim, so a name made only of spaces passes this check.
            if (TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(hospital.getText())) {
                ToastUtil.showToast("姓名和医院不能为空");
                return;
            }
            if (jobStatus < 0) {
                ToastUtil.showToast("在职状态不能为空");
                return;
            }
            if (TextUtils.isEmpty(certPath)) {
                ToastUtil.showToast("请上传资格证书");
                return;
            }
            // The certificate is uploaded only at submit time, and each submit uploads it again.
            FileHttpHelper.getInstance().upLoadFile(certPath, "image/doctor", ".jpg", new QiniuInterface() {
                @Override
                public void onSuccess(String key) {
                    addHospital(key);
                }

                @Override
                public void onFail() {
                    ToastUtil.showToast("上传失败");
                }

                @Override
                public void progress(String key, double percent) {
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctor_job:
                // Type 3 opens SelectTypeActivity for job statuses; the reply is expected with
                // result code 3.
                startActivityForResult(new Intent(this, SelectTypeActivity.class).putExtra("type", 3), 101);
                break;
            case R.id.doctor_intro:
                // Passing the current content lets the editor start from the earlier text.
                startActivityForResult(new Intent(this, AddContentTextActivity.class).putExtra("type", 1).putExtra("old_context", content), 100);
                break;
            case R.id.doctor_cert:
                // No old_image_url is passed, so the certificate screen opens without a preview
                // even after one was chosen.
                startActivityForResult(new Intent(this, CertificateActivity.class).putExtra("title_name", "资格证书"), 102);
                break;
            case R.id.doctor_video:
                // videoCoverUrl lets the video screen show the cover chosen earlier.
                startActivityForResult(new Intent(this, DoctorCardActivity.class).putExtra("urlHead", "doctor")
                        .putExtra("img_hourly", videoCoverUrl).putExtra("title_name", "视频介绍"), 2000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled result carries data, so a null intent, as when a child closes without
        // setting a result, is ignored.
        if (data == null) return;
        // Each branch needs both the request code and the child's own result code, for example 100
        // with 1 from AddContentTextActivity, or 2000 with 202 from DoctorCardActivity.
        if (requestCode == 101 && resultCode == 3) {
            // A missing typeIndex becomes 0, which passes the jobStatus check.
            jobStatus = data.getIntExtra("typeIndex", 0);
            jobTv.setText(data.getStringExtra("typeName"));
        } else if (requestCode == 100 && resultCode == 1) {
            content = data.getStringExtra("content");
            introTv.setText(content);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            // A local cache path; it is uploaded on submit.
            certPath = data.getStringExtra("image_url");
            certTv.setText("已设置");
        } else if (requestCode == 2000 && resultCode == 202) {
            videoUrl = data.getStringExtra("image_url");
            videoCoverUrl = data.getStringExtra("videoimage_url");
            videoTv.setText("已设置");
        }
    }

    /**
     * imgUrl is the certificate's host key; the other values come from fields, and unset optional
     * ones are sent as empty strings.
     */
    private void addHospital(String imgUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
            object.put("doctorName", name.getText().toString());
            object.put("hospitalName", hospital.getText().toString());
            object.put("content", content);
            object.put("jobStatus", jobStatus);
            object.put("imgUrl", imgUrl);
            object.put("videoUrl", videoUrl);
            object.put("videoCoverUrl", videoCoverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON as the request body through Retrofit; only the success path is handled
        // here.
        RetrofitHelper.getInsdance().getRetrofit().create(Hospital_Interface.class)
                .addHospital(RetrofitHelper.getRequestBody(object)).enqueue(new BaseCallBack<BaseResponse<IsPublishBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsPublishBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Stores doctor state 2 for the user before the screen closes; a non-zero
                    // status code keeps the screen open with no message from this callback.
                    SharedPreferencesControl.setDoctorState(SharedPreferencesControl.getInstance().getUserId(), DoctorDetailInfoActivity.this, 2);
                    ToastUtil.showToast("加入医生成功");
                    finish();
                }
            }
        });
    }
}
