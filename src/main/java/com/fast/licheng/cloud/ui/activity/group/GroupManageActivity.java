/*
 * Manages the user's contact groups against the server and keeps the local Realm copy in step. The
 * list shows the groups read from Realm, except groupId -4. The title button adds a group, and
 * tapping a row offers rename or delete from group_manage_options. Every successful change goes
 * through changed(), which asks a FriendPresenter for the friend list with this Activity as its
 * FriendView. When onFriendList is called, it replaces all stored groups and friends, redraws the
 * list and sends the refrence_friend broadcast.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupAddBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact groups: add one (title button), rename or delete one (tap its row). After each change
 * the friend list is fetched again, stored, and "refrence_friend" tells the address book.
 */
public class GroupManageActivity extends BaseActivity implements FriendContract.FriendView {
    /**
     * groups is a detached copy from Realm that showGroups reloads. Row positions index it
     * directly because the adapter's names are built from it in the same order.
     */
    private List<GroupBean> groups;
    private ListView listView;
    private final FriendContract contract = new FriendContract();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.group_manage_title);
        TextView add = (TextView) findViewById(R.id.hometitle_qita);
        add.setText(R.string.group_manage_add);
        add.setVisibility(View.VISIBLE);
        // Add sends only userId and groupName. The new group appears after the friend list reload,
        // not from the add response.
        add.setOnClickListener(v -> inputName(getString(R.string.group_manage_add), "", name -> {
            JSONObject object = groupJson(name);
            contract.addGroup(object, new BaseCallBack<BaseResponse<GroupAddBean>>() {
                @Override
                public void onSuccess(BaseResponse<GroupAddBean> model) {
                    super.onSuccess(model);
                    changed(model);
                }
            });
        }));
        listView = (ListView) findViewById(R.id.group_list);
        showGroups();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // groups is read at tap time, so it reflects the latest showGroups call.
            GroupBean group = groups.get(position);
            new AlertDialog.Builder(this).setItems(R.array.group_manage_options, (dialog, which) -> {
                // Option 0 is rename and any other option deletes, so the array's first entry must
                // stay rename.
                if (which == 0) {
                    inputName(getString(R.string.group_manage_rename), group.getGroupName(), name -> {
                        JSONObject object = groupJson(name);
                        try {
                            // Rename sends the same userId and groupName as add, plus the tapped
                            // row's groupId.
                            object.put("groupId", group.getGroupId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        contract.upDateGroup(object, new BaseCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                super.onSuccess(model);
                                changed(model);
                            }
                        });
                    });
                } else {
                    contract.deleteGroup(group.getGroupId(), new BaseCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse model) {
                            super.onSuccess(model);
                            changed(model);
                        }
                    });
                }
            }).show();
        });
    }

    private void showGroups() {
        Realm db = Realm.getDefaultInstance();
        try {
            // Groups with groupId -4 are left out of this screen, and because the list is
            // detached, later Realm changes show only after another showGroups call.
            groups = db.copyFromRealm(db.where(GroupBean.class).notEqualTo("groupId", -4).findAll());
        } finally {
            db.close();
        }
        List<String> names = new ArrayList<>();
        for (GroupBean group : groups) {
            names.add(group.getGroupName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private JSONObject groupJson(String name) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
            object.put("groupName", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private interface NameCallback {
        void onName(String name);
    }

    /**
     * Shows a dialog with an EditText prefilled with name. OK trims the text and calls the
     * callback only when something remains, and otherwise shows a toast; Cancel does nothing. For
     * example, "  Work " reaches the callback as "Work".
     */
    private void inputName(String title, String name, NameCallback callback) {
        EditText editText = new EditText(this);
        editText.setText(name);
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    if (text.length() == 0) {
                        ToastUtil.showToast(getString(R.string.group_manage_empty));
                    } else {
                        callback.onName(text);
                    }
                }).show();
    }

    /**
     * On status 0 it calls getFriendList(1, 200) and sets RESULT_OK so the opener can tell a
     * change happened. Otherwise it shows the server's message, and nothing local changes.
     */
    private void changed(BaseResponse model) {
        if (model.getStatusCode() == 0) {
            new FriendPresenter(this).getFriendList(1, 200);
            setResult(RESULT_OK);
        } else {
            ToastUtil.showToast(model.getStatusMsg());
        }
    }

    @Override
    public void onFriendList(List<GroupBean> data) {
        Realm db = Realm.getDefaultInstance();
        try {
            // All groups and all friends are deleted and the new data is copied in within one
            // transaction, so readers never see a half-cleared store. If the block throws,
            // executeTransaction cancels it and the old data stays.
            db.executeTransaction(realm -> {
                realm.where(GroupBean.class).findAll().deleteAllFromRealm();
                realm.where(FriendBean.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(data);
            });
        } finally {
            db.close();
        }
        // showGroups must run after the transaction so the list reads the new data. The broadcast
        // comes last so receivers that read Realm see the update too.
        showGroups();
        sendBroadcast(new Intent("licheng.broadcast.action.refrence_friend"));
    }
}
