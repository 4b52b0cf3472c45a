/*
 * Shows a lawyer's profile and lets the lawyer switch business status on or off. The profile comes
 * from the "doctor_info" intent extra, or, when that is absent, from a findLvshi request keyed by
 * the stored user id. Either way initData fills the views and then starts a separate real-name
 * query that sets realState. Clicks open the edit, history, search and certificate screens. An
 * edit started with request code 100 that ends with RESULT_OK triggers a fresh fetch, and
 * changeStatus does nothing until the bean has been loaded.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.CertificateActivity;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.ProvincesUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律师中心
 */
public class LawyerCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Lawyer bean that every display and status action reads; it stays null until the extra or the
     * fetch supplies it, and changeStatus updates its businessStatus locally after a successful
     * toggle.
     */
    private LawyerBean mHospital;
    /**
     * The three arrays are indexed directly by integer codes from the bean, for example a title
     * code of 2 shows the third entry of lawyer_level_array.
     */
    private String[] lawyerType;
    private String[] lawyerLev;
    private String[] mJobStatus;
    private ImageView mIvCover;
    private TextView mTvHelpNum, mTvName, mTvAddress, mTvJobTitle, mTvHospital, mTvType, mTvGender, mTvAge, mTvIntro, mTvBeGood, mTvStatus, mTvComfirm;
    /**
     * Set only by getRealNamestate's success callback, so a confirm tap before that reply arrives
     * sees false.
     */
    private boolean realState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_center);
        initView();
        mHospital = (LawyerBean) getIntent().getSerializableExtra("doctor_info");
        // With no extra, the views stay empty until the network reply arrives and initData runs.
        if (mHospital == null) getSelfInfo();
        else initData();
    }

    private void initView() {
        // Loaded here, before any data arrives, because initData indexes into these arrays.
        lawyerType = getResources().getStringArray(R.array.lawyer_type_array);
        lawyerLev = getResources().getStringArray(R.array.lawyer_level_array);
        mJobStatus = getResources().getStringArray(R.array.doctor_job_status);
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvModify = findViewById(R.id.tv_modify);
        mTvAddress = findViewById(R.id.tv_address);
        mIvCover = findViewById(R.id.iv_cover);
        mTvHelpNum = findViewById(R.id.tv_help_num);
        mTvName = findViewById(R.id.tv_name);
        TextView tvGuideRecord = findViewById(R.id.tv_guide_record);
        TextView tvConsultRecord = findViewById(R.id.tv_consult_record);
        TextView tvToConsult = findViewById(R.id.tv_to_consult);
        mTvJobTitle = findViewById(R.id.tv_job_title);
        TextView tvCertificate = findViewById(R.id.tv_certificate);
        mTvHospital = findViewById(R.id.tv_hospital);
        mTvType = findViewById(R.id.tv_type);
        mTvGender = findViewById(R.id.tv_gender);
        mTvAge = findViewById(R.id.tv_age);
        mTvIntro = findViewById(R.id.tv_intro);
        mTvBeGood = findViewById(R.id.tv_be_good);
        mTvStatus = findViewById(R.id.tv_status);
        mTvComfirm = findViewById(R.id.tv_comfirm);


        tvBack.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvGuideRecord.setOnClickListener(this);
        tvConsultRecord.setOnClickListener(this);
        tvToConsult.setOnClickListener(this);
        tvCertificate.setOnClickListener(this);
        mTvComfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_modify:
                // Request code 100 is the one onActivityResult checks before refetching the
                // profile.
                startActivityForResult(new Intent(this, LawyerInfoActivity.class), 100);
                break;
            case R.id.tv_guide_record:
                Intent intent = new Intent(this, LawyerHistoryActivity.class);
                // view_type 2 is what sets the guide-record launch apart from the consult-record
                // launch below, which sends only is_doctor.
                intent.putExtra("view_type", 2);
                intent.putExtra("is_doctor", 1);
                startActivity(intent);
                break;
            case R.id.tv_consult_record:
                Intent intent1 = new Intent(this, LawyerHistoryActivity.class);
                intent1.putExtra("is_doctor", 1);
                startActivity(intent1);
                break;
            case R.id.tv_to_consult:
                startActivity(new Intent(this, LawyerFindActivity.class));
                break;
            case R.id.tv_certificate:
                // When mHospital is still null, neither check passes and the tap does nothing.
                if (mHospital != null && TextUtils.isEmpty(mHospital.getImgUrl())) {
                    ToastUtil.showToast("还没有上传资格证书");
                    return;
                }
                if (mHospital != null && !TextUtils.isEmpty(mHospital.getImgUrl())) {
                    // Reuses the variable declared in the tv_guide_record case, which is legal
                    // because a switch's cases share one block scope.
                    intent = new Intent(this, CertificateActivity.class);
                    intent.putExtra("old_image_url", mHospital.getImgUrl());
                    intent.putExtra("is_show_view", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_comfirm:
                changeStatus();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Requires a non-null mHospital whose province, title, type and job-status codes are valid
        // indexes into their arrays.
        mTvHelpNum.setText(mHospital.getHelpNumber() + "人");
        mTvName.setText(mHospital.getLvshiName());
        mTvAddress.setText(ProvincesUtils.province[mHospital.getProvince()]);
        // The bean holds only a relative path, which is appended to the file host URL; circleCrop
        // draws the avatar as a circle.
        Glide.with(this).load(FileHttpHelper.qiniuHostUrl + mHospital.getHeadCover())
                .apply(new RequestOptions().circleCrop()).into(mIvCover);
        mTvJobTitle.setText(lawyerLev[mHospital.getTitle()]);
        mTvHospital.setText(mHospital.getLawFirm());
        mTvType.setText(lawyerType[mHospital.getLvshiType()]);
        mTvGender.setText(mHospital.getSex() == 1 ? "男" : "女");
        mTvAge.setText(String.valueOf(mHospital.getAge()));
        mTvIntro.setText(mHospital.getContent());
        mTvBeGood.setText(mHospital.getBeGoodAt());
        mTvStatus.setText(mJobStatus[mHospital.getJobStatus()]);
        // Status 0 shows the pause label, and any other value shows the start-business label.
        if (mHospital.getBusinessStatus() == 0) mTvComfirm.setText("暂停营业");
        else mTvComfirm.setText("开始营业");
        // Runs after every initData, including after a refetch, so realState follows the latest
        // server reply.
        getRealNamestate();
    }

    private void getSelfInfo() {
        new LawyerPrsenter().findLvshi(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<LawyerBean>>() {
            @Override
            public void onSuccess(BaseResponse<LawyerBean> model) {
                super.onSuccess(model);
                // A non-zero status code leaves both the bean and the views unchanged.
                if (model.getStatusCode() == 0) {
                    mHospital = model.getData();
                    initData();
                }
            }
        });
    }


    private void changeStatus() {
        if (mHospital == null) return;
        // auditType 0 means under review, 1 allows toggling and 2 means rejected. Any other value
        // reaches the completeness check, so auditType 3 with lvshiNumber 0 shows the prompt,
        // while auditType 3 with every field complete and realState true does nothing.
        if (mHospital.getAuditType() == 0) {
            ToastUtil.showToast("您的资料正在审核中，审核将在1-3个工作日内完成");
        } else if (mHospital.getAuditType() == 1) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", mHospital.getId());
                object.put("userId", mHospital.getUserId());
                // Sends the opposite of the current status: 0 becomes 1, and any other value
                // becomes 0.
                object.put("businessStatus", mHospital.getBusinessStatus() == 0 ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new LawyerPrsenter().updLvshiStatus(object, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0) {
                        // The local bean and label are flipped only after the server returns
                        // status 0, so a failed request leaves them as they were.
                        if (mHospital.getBusinessStatus() == 0) {
                            mHospital.setBusinessStatus(1);
                            mTvComfirm.setText("开门");
                        } else {
                            mHospital.setBusinessStatus(0);
                            mTvComfirm.setText("暂停营业");
                        }
                    }
                }
            });
        } else if (mHospital.getAuditType() == 2) {
            // The first argument becomes the OK-button label and the second the dialog's title
            // text.
            showDialog("重新提交资料", "您的资料审核未通过，请保证资料信息是您本人并且真实有效，照片清晰准确");
        } else if (mHospital.getLvshiNumber() == 0 || TextUtils.isEmpty(mHospital.getImgUrl()) || !realState) {
            showDialog("立即完善", "您必须完善相关信息后才可以营业");
        }
    }

    private void showDialog(String text, String title) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(title);
        dialog.setBtnOkText(text);
        dialog.setTitleTvGONE();
        dialog.setCancelable(false);
        dialog.setBtnCancelText("取消");
        dialog.setComfirmListener(view -> {
            dialog.dismiss();
            // Uses request code 100, so a successful edit from the dialog also reloads the
            // profile.
            startActivityForResult(new Intent(this, LawyerInfoActivity.class), 100);
        });
        dialog.setCancelListener(view -> dialog.dismiss());

        dialog.show();
    }

    private void getRealNamestate(){
        new SetAccountContract().getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0){
                    // Assumes getData is non-null whenever the status code is 0; an empty real
                    // name leaves realState false.
                    if (TextUtils.isEmpty(model.getData().getRealName())){
                        realState = false;
                    }else {
                        realState = true;
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an edit that ends with RESULT_OK reloads the profile; cancelling keeps the current
        // data.
        if(requestCode == 100 && resultCode == RESULT_OK){
            getSelfInfo();
        }
    }
}
