/*
 * Lists up to 50 notices for the property side (looktype 1) or the community, each shown as its
 * title with its refresh time, and opens the tapped one in CommunityInforDetailActivity by id. The
 * adapter wraps the local rows list, and ids is filled in the same loop. Position n in the list
 * therefore maps to ids.get(n).
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CommunityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部通知: 物业的(looktype 1)或小区的通知(noticeType)，一条打开其详情。
 */
public class ComAnnounceListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("内部通知");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView empty = findViewById(R.id.list_empty);
        // rows and ids are only ever appended together, which keeps the two lists the same length.
        List<String> rows = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView list = findViewById(R.id.list_view);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, CommunityInforDetailActivity.class).putExtra("infoId", ids.get(position))));
        boolean property = getIntent().getIntExtra("looktype", 0) == 1;
        // The arguments are noticeType from the extra (2 when absent), the property or community
        // id, 1 or 0 for the side, then 1 and 50.
        new CommunityContract().getInformationlistinfo(getIntent().getIntExtra("noticeType", 2), property ? ChatglobalDef.propertyid : ChatglobalDef.communityid,
                property ? 1 : 0, 1, 50, new BaseCallBack<BaseResponse<CMInformationInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<CMInformationInfo> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0 && model.getData().getList() != null) {
                            for (CMInformationInfo.CMInformationlist n : model.getData().getList()) {
                                ids.add(n.getId());
                                // A null refresh time leaves the title alone; otherwise the time
                                // goes on a second line within the same row.
                                rows.add(n.getTitle() + (n.getRefreshTime() == null ? "" : "\n" + n.getRefreshTime()));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // This runs for any response that reaches onSuccess. A nonzero status or a
                        // null list therefore still ends with "暂无通知" when nothing was added.
                        empty.setText(rows.isEmpty() ? "暂无通知" : "");
                    }
                });
    }
}
