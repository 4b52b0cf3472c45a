/*
 * Collects a teacher's certification details: a number typed into the EditText, a certificate
 * image returned from CertificateActivity, and the account's real-name status, which is fetched on
 * start or set when RealNameStatusActivity returns. checkInfo re-checks that all three are present
 * and styles and enables the submit button to match; it runs after each edit and after each
 * handled activity result. On submit, commit sends the request directly when imageUrl contains
 * "teacher"; otherwise it uploads imageUrl first and the upload callback re-enters commit with the
 * returned url. The real-name state lives only in realTv's text, which checkInfo compares with
 * "已认证".
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.CertificateActivity;
import com.fast.licheng.cloud.ui.activity.setting.RealNameStatusActivity;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherAuditActivity extends BaseActivity implements View.OnClickListener {
    EditText editText;
    public TextView commitBtn;
    public TextView realTv;
    private ImageView realIm, cardIm;
    /**
     * Holds either the "image_url" extra returned by CertificateActivity or, after an upload, the
     * url from the upload callback; commit tells the two apart by the substring "teacher".
     */
    String imageUrl;
    /**
     * Taken unchanged from the "teacherName" extra; if it is absent, JSONObject.put with a null
     * value leaves the key out of the request.
     */
    String teacherName;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_audit);
        initView();
        // Runs after initView because its callback writes to realTv and realIm, which must already
        // be bound.
        getRealNamestate();
    }

    private void initView() {
        TextView titleName = findViewById(R.id.hometitle_name);
        titleName.setText("完善资料认证");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);

        teacherName = getIntent().getStringExtra("teacherName");


        commitBtn = findViewById(R.id.commit_btn);
        commitBtn.setClickable(false);

        findViewById(R.id.real_view).setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        realTv = findViewById(R.id.real_tv);
        realIm = findViewById(R.id.real_im);

        findViewById(R.id.ima_view).setOnClickListener(this);
        editText = findViewById(R.id.input_tv);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, so clearing the field disables the button again.
                checkInfo();
            }
        });
        cardIm = findViewById(R.id.temp_im);

        // Starts in the same grey, 5dp-rounded disabled style that checkInfo's else branch
        // applies.
        commitBtn.setBackground(new CommonShapeDrawable.Builder()
                .setBackgroundColor(Color.parseColor("#b4bbbb"))
                .setRadius(DisplayUtils.dp2px(this, 5)).create());
        commitBtn.setTextColor(ContextCompat.getColor(this, R.color.bg_color_012));
        commitBtn.setClickable(false);

    }

    private void commit() {
        // Only a url containing "teacher" is submitted directly; null or any other value goes to
        // uploadImg, which uploads under the "image/teacher" prefix.
        if (imageUrl != null && imageUrl.contains("teacher")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
                jsonObject.put("teacherName", teacherName);
                jsonObject.put("imgUrl", imageUrl);
                jsonObject.put("teacherNumber", editText.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HomeBlogContract().identityteacherAuthent(jsonObject, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    // Only status 0 shows the toast and closes the screen; any other code leaves
                    // it open with no message here.
                    if (model.getStatusCode() == 0) {
                        ToastUtil.showToast("提交成功");
                        finish();
                    }
                }

            });
        } else {

            // The upload's onSuccess stores the new url and calls commit again. If the upload
            // fails, nothing is submitted and a message is shown.
            uploadImg(imageUrl);
        }

    }

    //上传图片
    public void uploadImg(String imageUrl) {

        // Uploads the given path with the "image/teacher" prefix and a ".jpg" suffix; only
        // onSuccess continues the submit flow.
        FileHttpHelper.getInstance().upLoadFile(imageUrl, "image/teacher", ".jpg", new QiniuInterface() {
            @Override
            public void onSuccess(String url) {
                // Qualified with the class name because the method parameter imageUrl shadows the
                // field; commit then takes its submit branch if the new url contains "teacher".
                TeacherAuditActivity.this.imageUrl = url;
                commit();
            }

            @Override
            public void onFail() {
                // On failure imageUrl keeps its old value, so pressing submit again retries the
                // upload.
                ToastUtil.showToast("图片上传失败，请重试");


            }

            @Override
            public void progress(String key, double percent) {

            }
        });


    }

    private void getRealNamestate() {
        new SetAccountContract().UserAccount(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<UserAccountBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserAccountBean> model) {
                super.onSuccess(model);
                // Status 0 shows unverified in red and 1 shows verified in green; any other value
                // leaves the layout's default text, which checkInfo treats as not verified.
                int realNameStatus = model.getData().getRealNameStatus();
                if (realNameStatus == 0) {
                    realTv.setText("未认证");
                    realTv.setTextColor(Color.parseColor("#e81d23"));
                    realIm.setImageResource(R.mipmap.jd_btn_1234);
                } else if (realNameStatus == 1) {
                    realTv.setText("已认证");
                    realIm.setImageResource(R.mipmap.jd_btn_1235);
                    realTv.setTextColor(Color.parseColor("#62be06"));
                }
            }

        });
    }

    private void checkInfo() {
        // All three must hold for the button to turn orange with white text and become clickable;
        // for example, "123" typed, an image picked but the label still "未认证" keeps it grey.
        boolean info = editText.getText().length() > 0;
        boolean img = imageUrl != null && !imageUrl.equals("");
        // Verification is read back from the label text set by getRealNamestate or
        // onActivityResult, so those strings and this one must match exactly.
        boolean real = realTv.getText().equals("已认证");
        if (info && img && real) {
            commitBtn.setBackground(new CommonShapeDrawable.Builder().setBackgroundColor(Color.parseColor("#f7a880")).setRadius(DisplayUtils.dp2px(this, 5)).create());
            commitBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            commitBtn.setClickable(true);
        } else {
            commitBtn.setBackground(new CommonShapeDrawable.Builder().setBackgroundColor(Color.parseColor("#b4bbbb")).setRadius(DisplayUtils.dp2px(this, 5)).create());
            commitBtn.setTextColor(ContextCompat.getColor(this, R.color.bg_color_012));
            commitBtn.setClickable(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_view:
                // Request codes 101 and 102 are the ones matched in onActivityResult.
                startActivityForResult(new Intent(this, RealNameStatusActivity.class), 101);
                break;
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.commit_btn:
                commit();
                break;
            case R.id.ima_view:
                Intent intent = new Intent(this, CertificateActivity.class);
                intent.putExtra("is_show_view", false);
                startActivityForResult(intent, 102);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 102 the result code is not checked; a null intent leaves imageUrl and the preview
        // unchanged.
        if (requestCode == 102) {
            if (data != null) {
                imageUrl = data.getStringExtra("image_url");
                // Shows the picked image center-cropped with 5dp rounded corners in the preview.
                Glide.with(this).load(imageUrl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(this, 5)))).into(cardIm);
                checkInfo();
            }
        }
        // For 101 the result code must also be 101; the label is then marked verified locally
        // without fetching the status again.
        if (requestCode == 101 && resultCode == 101) {
            realTv.setText("已认证");
            realIm.setImageResource(R.mipmap.jd_btn_1235);
            realTv.setTextColor(Color.parseColor("#62be06"));
            checkInfo();
        }
    }
}
