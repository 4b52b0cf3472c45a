/*
 * Fetches the signed-in user's family notes from the server with findInforList and shows each one
 * as a plain text row of time and content. Until data arrives, or if the response brings nothing,
 * the family_empty view is shown, because the ListView treats a missing adapter as empty.
 */
package com.fast.licheng.cloud.ui.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FamilyNote;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;

import java.util.ArrayList;
import java.util.List;

/**
 * "家人" tab of the address book: the family notes of the signed-in user.
 */
public class MyFamilyActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_family);
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.family_title);
        listView = (ListView) findViewById(R.id.family_list);
        listView.setEmptyView(findViewById(R.id.family_empty));
        // The arguments are the user id from SharedPreferencesControl, then 1 and 20. Only this
        // one response is shown, and no further request is made.
        new FriendContract().findInforList(SharedPreferencesControl.getInstance().getUserId(), 1, 20, new BaseCallBack<BaseResponse<List<FamilyNote>>>() {
            @Override
            public void onSuccess(BaseResponse<List<FamilyNote>> model) {
                super.onSuccess(model);
                // A nonzero status or null data leaves the list untouched, so the empty view stays
                // visible.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    List<String> rows = new ArrayList<>();
                    for (FamilyNote note : model.getData()) {
                        rows.add(note.getTime() + "  " + note.getContent());
                    }
                    // A fresh adapter is set for each response rather than updating an existing
                    // one. An empty note list keeps the empty view showing.
                    listView.setAdapter(new ArrayAdapter<>(MyFamilyActivity.this, android.R.layout.simple_list_item_1, rows));
                }
            }
        });
    }
}
