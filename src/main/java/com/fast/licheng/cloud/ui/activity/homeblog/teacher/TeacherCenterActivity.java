/*
 * Loads the teacher record for the "userId" extra and, if one exists, lists its fields as plain
 * rows followed by two rows that open the certification and consultation-history screens. A failed
 * status, a null record or an id of 0 only sets the empty text. The title bar's right button opens
 * TeacherFindActivity at any time.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;

/**
 * 教师管理: the teacher record of "userId" (type, title, job status, good-at, helped, business
 * status), with rows opening the certification (TeacherAuditActivity) and the teacher's
 * consultation history; "找老师" opens TeacherFindActivity.
 */
public class TeacherCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("教师管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        TextView right = findViewById(R.id.hometitle_right);
        right.setVisibility(View.VISIBLE);
        right.setText("找老师");
        right.setOnClickListener(v -> startActivity(new Intent(this, TeacherFindActivity.class)));
        // A missing userId extra becomes 0.
        new HomeBlogContract().findTeacherinfo(getIntent().getLongExtra("userId", 0), new BaseCallBack<BaseResponse<TeacherInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeacherInfoBean> model) {
                super.onSuccess(model);
                TeacherInfoBean b = model.getData();
                if (model.getStatusCode() != 0 || b == null || b.getId() == 0) {
                    ((TextView) findViewById(R.id.list_empty)).setText("还未加入教师");
                    return;
                }
                // Type, title and job status are indexes into string arrays and must lie within
                // them. A business status of 0 reads 营业中; any other value reads 暂停营业.
                String[] rows = {"姓名：" + b.getTeacherName(),
                        "类型：" + getResources().getStringArray(R.array.teachertype_item)[b.getTeacherType()],
                        "职称：" + getResources().getStringArray(R.array.teacher_level_array)[b.getTitle()],
                        "在职状态：" + getResources().getStringArray(R.array.doctor_job_status)[b.getJobStatus()],
                        "擅长：" + b.getBeGoodAt(),
                        "已帮助：" + b.getHelpNumber() + "人",
                        b.getBusinessStatus() == 0 ? "营业中" : "暂停营业", "教师认证", "咨询记录"};
                ListView list = findViewById(R.id.list_view);
                // Rows 0 to 6 have no click action.
                list.setAdapter(new ArrayAdapter<>(TeacherCenterActivity.this, android.R.layout.simple_list_item_1, rows));
                list.setOnItemClickListener((p, v, i, id) -> {
                    // The two action rows are counted from the end: with nine rows, index 7 opens
                    // the certification and index 8 the history, so adding field rows above them
                    // keeps these taps working.
                    if (i == rows.length - 2) {
                        startActivity(new Intent(TeacherCenterActivity.this, TeacherAuditActivity.class).putExtra("teacherName", b.getTeacherName()));
                    } else if (i == rows.length - 1) {
                        // is_doctor is 1 here, whereas TeacherFindActivity passes 0 for the user's
                        // own history.
                        startActivity(new Intent(TeacherCenterActivity.this, TeacherHistoryActivity.class).putExtra("is_doctor", 1));
                    }
                });
            }
        });
    }
}
