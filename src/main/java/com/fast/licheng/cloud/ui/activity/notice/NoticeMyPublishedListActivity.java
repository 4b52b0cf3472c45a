/*
 * Loads the current user's notices with getmainNoticelist and shows each one as a text row
 * labelled with its kind. The label comes from notice_public_type_txtarr at the notice's
 * afficheType. NoticeFormActivity uses the same array for its title, so a notice posted with
 * afficheType 1 carries the name of the form that posted it. The adapter is built once, when the
 * response arrives.
 */
package com.fast.licheng.cloud.ui.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MainNoticeResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布: the notices I published, each with its kind.
 */
public class NoticeMyPublishedListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的发布");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The array is read before the request so the callback can index it. It is final so the
        // anonymous callback can capture it.
        final String[] types = getResources().getStringArray(R.array.notice_public_type_txtarr);
        new NoticeContract().getmainNoticelist(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<List<MainNoticeResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MainNoticeResponse>> model) {
                super.onSuccess(model);
                List<String> rows = new ArrayList<>();
                // A non-zero status or null data leaves rows empty, so the empty view is shown.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    for (MainNoticeResponse n : model.getData()) {
                        // A notice of kind K with title T and content C becomes 【K】T：C. An
                        // afficheType outside the array's range throws here.
                        rows.add("【" + types[n.getAfficheType()] + "】" + n.getTitle() + "：" + n.getContent());
                    }
                }
                ((ListView) findViewById(R.id.notice_list)).setAdapter(new ArrayAdapter<>(NoticeMyPublishedListActivity.this, android.R.layout.simple_list_item_1, rows));
                findViewById(R.id.notice_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
