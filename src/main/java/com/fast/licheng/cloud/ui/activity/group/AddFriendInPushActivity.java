/*
 * Shows a friend request stored locally as a PushFriendBean and lets the user ignore, refuse or
 * accept it. The request is found by the userId passed in the "PUSH_FRIEND" extra. onCreate runs
 * initdata to load the local groups and the request, then runs init to bind the views only if the
 * request was found. Ignore and refuse both delete the stored request in a Realm transaction and
 * broadcast a refresh action; refuse also sends a refusal push. Accepting posts a JSON request
 * through FriendPresenter with the chosen group. Only on status 0 does it save a message, push an
 * agreement, delete the request and broadcast. The Realm instance opened in initdata is shared by
 * every handler and closed in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.PickDialogListener;
import com.fast.licheng.cloud.view.dialog.ProvincePickDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友--->官网添加（推送过来）
 */

public class AddFriendInPushActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opened in initdata and closed in onDestroy. The click handlers and the network callback all
     * run transactions on this instance.
     */
    Realm realm;
    /**
     * Detached copy of the stored request, so its fields can still be read after the stored row is
     * deleted.
     */
    private PushFriendBean pushFriend;

    private TextView tv_back;
    private TextView tv_home;
    private TextView tv_qita;


    private ImageView fri_head;
    private TextView tv_friname;
    private TextView tv_frinum;
    private TextView tv_note;
    private TextView tv_group;//我的分组
    /**
     * Names in the same order as groupList. The picker dialog shows them, and an index picked
     * there is read back from groupList.
     */
    private ArrayList<String> groupName;//我的分组
    private List<GroupBean> groupList;

    private EditText et_nicheng;//备注昵称
    /**
     * Index last tapped in the picker, which the right button reapplies. It starts at 0 to match
     * the first-group default set in init.
     */
    private int checkIndex = 0;
    /**
     * Sent as "groupId" when accepting. Defaults to the first local group and changes with each
     * pick in the dialog.
     */
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_layout);
        // initdata calls finish() when the request is missing, but onCreate keeps running, so the
        // null check below is what keeps init from reading a null request.
        initdata();
        if (pushFriend != null) {
            init();
        }
    }


    public void initdata() {
        realm = Realm.getDefaultInstance();
        groupName = new ArrayList<>();

        // Live Realm result tied to realm. init and the dialog read it by index.
        groupList = realm.where(GroupBean.class).findAll();
        for (int i = 0; i < groupList.size(); i++) {
            groupName.add(groupList.get(i).getGroupName());
        }
        // The extra holds the sender's userId, which is matched against the stored userId field.
        String userId = getIntent().getExtras().getString("PUSH_FRIEND");
        pushFriend = realm.where(PushFriendBean.class).equalTo("userId", userId).findFirst();
        if (pushFriend != null) {
            // copyFromRealm detaches the object, so the handlers can still read it after deleting
            // the stored row.
            pushFriend = realm.copyFromRealm(pushFriend);
        }
        if (pushFriend == null) {
            ToastUtil.showToast("数据没有找到哦~");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void init() {
        tv_back = (TextView) findViewById(R.id.hometitle_fanhui);
        tv_home = (TextView) findViewById(R.id.hometitle_name);
        tv_qita = (TextView) findViewById(R.id.hometitle_qita);
        //友信号、房间号、备注、是非的设置
        tv_friname = (TextView) findViewById(R.id.authentication_name);
        tv_friname.setText(pushFriend.getUserName());
        tv_frinum = (TextView) findViewById(R.id.authentication_data);
        tv_note = (TextView) findViewById(R.id.et_authenty_mynike);


        //我的分组
        tv_group = (TextView) findViewById(R.id.tv_authenty_group);
        tv_group.setOnClickListener(this);
        findViewById(R.id.add_view).setVisibility(View.VISIBLE);
        // Needs at least one stored group. The first one becomes both the default groupId and the
        // label.
        groupId = groupList.get(0).getGroupId();
        tv_group.setText(groupList.get(0).getGroupName());

        //备注昵称
        et_nicheng = findViewById(R.id.et_authenty_remakname);

        //显示头
        fri_head = (ImageView) findViewById(R.id.authentication_head);


        tv_home.setText(getString(R.string.yx_a_notificationshow_title));
        tv_qita.setVisibility(View.VISIBLE);
        tv_qita.setText("忽略");
        tv_qita.setTag(0);
        //显示友信号和房间号
        if (pushFriend.getUserProType().length() != 0) {
            String pro = getResources().getStringArray(R.array.area_pro)[Integer.parseInt(pushFriend.getUserProType())];
            tv_frinum.setText(pro + pushFriend.getUserHouseNum());
        }

        //显示备注
        if (pushFriend.getCheckText() == null || pushFriend.getCheckText().length() == 0) {
            tv_note.setText(pushFriend.getUserName() + getString(R.string.yx_a_notificationshow_note));
        } else {
            tv_note.setText(pushFriend.getCheckText());
        }


        tv_back.setOnClickListener(this);
        tv_qita.setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.agree_btn).setOnClickListener(this);

        // The avatar URL is the host prefix followed by the stored head path; circleCrop draws it
        // round.
        Glide.with(this).load(FileHttpHelper.qiniuHostUrl + pushFriend.getUserHead()).apply(new RequestOptions().circleCrop()).into(fri_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                // Ignore: deletes the stored request and refreshes listeners without notifying the
                // sender.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        PushFriendBean messageBean = realm.where(PushFriendBean.class).equalTo("userId", pushFriend.getUserId()).findFirst();
                        messageBean.deleteFromRealm();
                    }
                });
                //刷新数据
                sendBroadcast(new Intent("licheng.broadcast.action.add_friend_request_added"));
                finish();
                break;
            case R.id.tv_authenty_group://分组
                initSelectDialog();
                break;

            // Refuse: deletes the stored request the same way as ignore, then also sends the
            // sender a refusal push before broadcasting.
            case R.id.cancel_btn:// 拒绝
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        PushFriendBean messageBean = realm.where(PushFriendBean.class).equalTo("userId", pushFriend.getUserId()).findFirst();
                        messageBean.deleteFromRealm();
                    }
                });

                // pushFriend is still readable here because it was detached before the row was
                // deleted.
                new ChatPresenter().sendPushToFriend(pushFriend, "licheng.broadcast.action.add_friend_request_refuse");
                //刷新数据
                sendBroadcast(new Intent("licheng.broadcast.action.add_friend_request_added"));
                finish();
                break;
            case R.id.agree_btn:
                addFriendByWeb();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出框
     */
    public void initSelectDialog() { //选择弹出框
        // The list tap and the right button both read groupList at the chosen index, which relies
        // on groupName keeping the same order. The left button and cancel keep the current choice.
        ProvincePickDialog dialog = new ProvincePickDialog(this, getResources().getString(R.string.yx_a_addbookfragment_ep_friGroup), new PickDialogListener() {
            @Override
            public void onRightBtnClick() {
                groupId = groupList.get(checkIndex).getGroupId();
                tv_group.setText(groupList.get(checkIndex).getGroupName());
            }

            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onListItemClick(int index, String name) {
                // Kept so the right button can reapply the same group later.
                checkIndex = index;
                groupId = groupList.get(checkIndex).getGroupId();
                tv_group.setText(groupList.get(index).getGroupName());
            }

            @Override
            public void onListItemLongClick(int index, String name) {

            }

            @Override
            public void onCancel() {
            }
        });
        dialog.initListViewData(groupName);
        dialog.show();
    }

    /**
     * 官网添加好友！！！！！！
     */
    public void addFriendByWeb() {
        // The request body mixes the user's choices (remarkName, groupId) with values stored on
        // the sender's request (friendRemarkName, friendGroupId). getUserId and getGroupId must
        // hold decimal integers; otherwise parseInt throws NumberFormatException, which this catch
        // does not handle.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("friendId", Integer.parseInt(pushFriend.getUserId()));
            object.put("friendType", 0);
            object.put("remarkName", et_nicheng.getText().toString());
            object.put("friendRemarkName", pushFriend.getRemarkText());
            object.put("groupId", groupId);
            object.put("friendGroupId", Integer.parseInt(pushFriend.getGroupId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new FriendPresenter().addFriend(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                super.onSuccess(response);
                // Status 0: the message is saved and the agreement pushed before the request row
                // is deleted. Listeners are refreshed and the screen closes last.
                if (response.getStatusCode() == 0) {


                    //添加成功，保存新消息到数据库
                    new ChatPresenter().addNewMessageToDb(pushFriend);

                    //通知对面，你通过了验证
                    new ChatPresenter().sendPushToFriend(pushFriend, "licheng.broadcast.action.add_friend_request_agree");

                    //删除该请求记录
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            PushFriendBean messageBean = realm.where(PushFriendBean.class).equalTo("userId", pushFriend.getUserId()).findFirst();
                            messageBean.deleteFromRealm();
                        }
                    });

                    //刷新数据
                    sendBroadcast(new Intent("licheng.broadcast.action.delete_friend"));
                    sendBroadcast(new Intent("licheng.broadcast.action.add_friend_request_added"));
                    finish();
                } else if (response.getStatusCode() == 206) {

                    new ChatPresenter().tipDialog(AddFriendInPushActivity.this);
                    return;
                } else if (response.getStatusCode() == 207) {
                    new ChatPresenter().tipDialog2(AddFriendInPushActivity.this);

                }
            }

        });
    }


}
