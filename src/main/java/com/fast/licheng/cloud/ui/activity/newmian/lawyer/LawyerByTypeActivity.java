/*
 * Loads lawyers page by page from LawyerPrsenter into two parallel lists, one of beans and one of
 * display strings, and shows the strings in a plain ListView. The scroll listener asks for the
 * next page when the last row becomes visible. The page counter and the more flag carry the paging
 * state between getLawyers calls. Every request repeats the filter extras of the launching intent
 * unchanged.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lawyers of a department ("department", -1 all) or matching a text ("content", "null" none) in
 * the chosen area, 20 a page (0-based), more at the end of the list. A row opens the lawyer's
 * card.
 */
public class LawyerByTypeActivity extends BaseActivity {
    /**
     * Kept index-aligned with rows, so a clicked position maps straight to its bean.
     */
    private List<LawyerBean> lawyers = new ArrayList<>();
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;
    private int page = 0;
    /**
     * False while a page request is pending or after a short page; this stops the scroll listener
     * from sending the same request again on every scroll event.
     */
    private boolean more = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("律师");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        empty = findViewById(R.id.list_empty);
        ListView list = findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, i, id) -> startActivity(new Intent(this, LawyerAskActivity.class)
                .putExtra("userId", "" + lawyers.get(i).getUserId())));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 keeps the empty list from triggering a load before the first page
                // arrives. Example: with 20 rows and rows 12 to 19 visible, first 12 + visible 8 =
                // 20 = total, so page 1 is requested.
                if (more && total > 0 && first + visible == total) {
                    more = false;
                    page++;
                    getLawyers();
                }
            }
        });
        getLawyers();
    }

    private void getLawyers() {
        String[] types = getResources().getStringArray(R.array.lawyer_type_array);
        String[] levels = getResources().getStringArray(R.array.lawyer_level_array);
        Intent it = getIntent();
        String content = it.getStringExtra("content");
        // A missing "content" is sent as the literal string "null"; the other missing filters are
        // sent as -1.
        new LawyerPrsenter().findLvshiList(it.getIntExtra("cityId", -1), 0, it.getIntExtra("department", -1),
                content == null ? "null" : content, it.getIntExtra("mProvince", -1), it.getIntExtra("mCity", -1),
                it.getIntExtra("mDistrict", -1), page, 20, new BaseCallBack<BaseResponse<List<LawyerBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<LawyerBean>> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0 && model.getData() != null) {
                            for (LawyerBean b : model.getData()) {
                                lawyers.add(b);
                                // lvshiType and title are used as indexes into the two string
                                // arrays, so they must lie within those arrays.
                                rows.add(b.getLvshiName() + "  " + types[b.getLvshiType()] + " · " + levels[b.getTitle()]
                                        + "\n" + b.getLawFirm() + "  已帮助" + b.getHelpNumber() + "人");
                            }
                            // A full page of 20 re-enables loading; a shorter page, say 7 rows, is
                            // taken as the last one.
                            more = model.getData().size() == 20;
                            adapter.notifyDataSetChanged();
                            empty.setText(rows.isEmpty() ? "暂无律师" : "");
                        }
                    }
                });
    }
}
