package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 找老师: the teachers (first 50), or those matching the search text. A row opens the teacher's
 * videos.
 */
public class TeacherFindActivity extends BaseActivity {
    private List<TeacherInfoBean> teachers = new ArrayList<>();
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("找老师");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        empty = findViewById(R.id.list_empty);
        ListView list = findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, i, id) -> startActivity(new Intent(this, MyLiftShowVideoActivity.class)
                .putExtra("videotype", 244).putExtra("userId", teachers.get(i).getUserId())));
        EditText search = findViewById(R.id.list_search);
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.list_search_btn).setOnClickListener(v -> getTeachers(search.getText().toString().trim()));
        getTeachers("");
    }

    private void getTeachers(String search) {
        String[] types = getResources().getStringArray(R.array.teachertype_item);
        String[] levels = getResources().getStringArray(R.array.teacher_level_array);
        new HomeBlogContract().getTeacherList(-1, 0, -1, -1, TextUtils.isEmpty(search) ? "null" : search, -1, -1, -1, 0, 50,
                new BaseCallBack<BaseResponse<List<TeacherInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TeacherInfoBean>> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0 && model.getData() != null) {
                            teachers.clear();
                            rows.clear();
                            for (TeacherInfoBean b : model.getData()) {
                                teachers.add(b);
                                rows.add(b.getTeacherName() + "  " + types[b.getTeacherType()] + " · " + levels[b.getTitle()]
                                        + "\n" + b.getBeGoodAt() + "  已帮助" + b.getHelpNumber() + "人");
                            }
                            adapter.notifyDataSetChanged();
                            empty.setText(rows.isEmpty() ? "暂无老师" : "");
                        }
                    }
                });
    }
}
