/*
 * Shows a group's members in a searchable list and, depending on the TYPE_TAG extra, opens a
 * member's profile, returns a picked name to the caller, hands ownership to a picked member, or
 * lets the user tick members and remove them. Member ids come from GroupControl with the owner id
 * appended, are joined with commas and resolved by FriendPresenter into FriendBean objects stored
 * in friendBeanList. The Handler then hands that list to the adapter. shownList is reassigned
 * alongside every adapter load so that click positions index the list actually on screen, and
 * tempList collects ticked members in removal mode.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.control.GroupCallback;
import com.fast.licheng.cloud.control.GroupControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.GroupMenbersAdapter;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.utils.BaseOnFocusChangeListener;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.BaseLayoutManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用法：  1、传递 TYPE_TAG(type)  2、GROUPID
 */
public class GroupMenbersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Despite its name this is a ListView, fed through the adapter's laodData calls.
     */
    private ListView recyclerView;
    private GroupMenbersAdapter adapter;
    /**
     * Full member list: filled once from the server response and shrunk locally when members are
     * removed.
     */
    private List<FriendBean> friendBeanList;
    /**
     * Must be swapped together with each adapter load, because click callbacks pass a position
     * into whichever list is displayed, whether full or filtered.
     */
    private List<FriendBean> shownList;
    private EMGroup emGroup;
    private String groupId;
    private int type;
    /**
     * Only looked up and wired in type 4; in every other type it stays null.
     */
    TextView deleteTv;
    //删除群成员用的
    private List<FriendBean> tempList;
    /**
     * Created on the main thread, so messages run there; the network callback sends message 0 to
     * push the loaded list to the adapter. Any search text already typed is not reapplied at this
     * point.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            shownList = friendBeanList;
            adapter.laodData(friendBeanList);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menbers);
        //type = 0 群成员   type = 1、2 转让群主   type = 3 @提醒   type = 4 删除群成员
        type = getIntent().getIntExtra("TYPE_TAG", 0);
        initView();
        // Must follow initView, which sets groupId and emGroup that the fetch and its callback
        // read.
        findGroupMenbers();
    }

    private void initView() {
        TextView backBtn = (TextView) findViewById(R.id.hometitle_fanhui);
        backBtn.setText(getString(R.string.callback));
        backBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_ll_hometitle_name);
        adapter = new GroupMenbersAdapter(this);
        // Values outside 0 to 4 leave the title unset and, in the click callback, fall through to
        // opening the member's profile like type 0.
        switch (type) {
            case 0:
                //群成员
                title.setText("群成员");
                break;
            case 1:
            case 2:
                //转让群主
                title.setText("选择新群主");
                break;
            case 3:
                //@群成员
                title.setText("选择要提醒的人");
                break;
            case 4:
                //删除群成员
                title.setText("选择将要删除的成员");
                deleteTv = (TextView) findViewById(R.id.hometitle_qita);
                deleteTv.setOnClickListener(this);
                deleteTv.setText("删除");
                deleteTv.setVisibility(View.VISIBLE);
                // Puts the adapter in selection mode, in which it reports toggled members through
                // the delete callback below.
                adapter.setDelete(true);
                tempList = new ArrayList<>();
                break;
        }
        friendBeanList = new ArrayList<>();
        shownList = friendBeanList;
        groupId = getIntent().getStringExtra("GROUPID");
        adapter.setContentClick(new GroupMenbersAdapter.onContentClick() {
            @Override
            public void callBack(int position) {
                // Types 1 and 2 both transfer ownership; they differ only in what happens after
                // success.
                if (type == 1 || type == 2) {
                    //如果是用户自己就不能转让
                    if (EMClient.getInstance().getCurrentUser().equals(shownList.get(position).getUserId() + "")) {
                        ToastUtil.showToast("不可以向自己转让");
                    } else {
                        showCovertDialog(shownList.get(position).getUserId() + "", shownList.get(position).getName());
                    }
                } else if (type == 3) {
                    // The launching intent is reused to carry USER_NAME back with result code 30.
                    Intent intent = getIntent();
                    intent.putExtra("USER_NAME", shownList.get(position).getName());
                    setResult(30, intent);
                    finish();
                } else {
                    //其余的跳转到用户详情界面
                    GotoOtherHouseHelper.gotoOther(GroupMenbersActivity.this, shownList.get(position).getUserId());
                }
            }

            @Override
            public void delete(FriendBean bean) {
                // isChoose reflects the state the adapter just toggled, so the bean is added on
                // tick and removed on untick.
                if (bean.isChoose()) {
                    tempList.add(bean);
                } else {
                    tempList.remove(bean);
                }
                // With three ticked the button reads "删除(3)"; with none it is made unclickable,
                // and onClick also returns early on an empty list.
                if (tempList.size() == 0) {
                    deleteTv.setText("删除");
                    deleteTv.setClickable(false);
                } else {
                    deleteTv.setClickable(true);
                    deleteTv.setText("删除(" + tempList.size() + ")");
                }
            }
        });
        BaseLayoutManager manager = new BaseLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (ListView) findViewById(R.id.menber_lv);
        // Read from the chat SDK's local group cache; the owner id lets the adapter single out the
        // owner's row.
        emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        adapter.setOwner(emGroup.getOwner());
        recyclerView.setAdapter(adapter);
        EditText searchTv = (EditText) findViewById(R.id.search_tv);
        InputMethodManager inputSystemManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchTv.setOnFocusChangeListener(new BaseOnFocusChangeListener(searchTv, inputSystemManager));
        searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box restores the full list instead of running an empty search.
                if (searchTv.getText() == null || searchTv.getText().length() == 0) {
                    shownList = friendBeanList;
                    adapter.laodData(friendBeanList);
                } else {
                    search(searchTv.getText().toString());
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on the display name, keeping the original order; for example
     * "张" keeps both "张三" and "小张".
     */
    private void search(String content) {
        List<FriendBean> temp = new ArrayList<>();
        for (int i = 0; i < friendBeanList.size(); i++) {
            if (friendBeanList.get(i).getName().contains(content)) {
                temp.add(friendBeanList.get(i));
            }
        }
        shownList = temp;
        adapter.laodData(temp);
    }

    public void findGroupMenbers() {
        //通过groupId 获取群成员，再从服务端获取成员信息
        GroupControl.getInstance().getGroupMenber(groupId, 20, new GroupCallback() {
            @Override
            public void fetchGroupMembers(List<String> allmembers) {
                super.fetchGroupMembers(allmembers);
                // The owner is appended so they appear in the list too.
                allmembers.add(emGroup.getOwner());
                String memebrs = "";
                // Joins ids from last to first, writing index 0 last without a comma; for example
                // [a, b, owner] becomes "owner,b,a".
                for (int i = allmembers.size() - 1; i >= 0; i--) {
                    if (i > 0) {
                        memebrs = memebrs + allmembers.get(i) + ",";
                    } else {
                        memebrs = memebrs + allmembers.get(i);
                    }
                }
                new FriendPresenter().getUsersInfoByHouseNum(memebrs, new BaseCallBack<BaseResponse<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FriendBean>> model) {
                        super.onSuccess(model);
                        // Only status code 0 fills the list; any other code leaves the screen
                        // empty with no message.
                        if (model.getStatusCode() == 0) {
                            friendBeanList.addAll(model.getData());
                            // The list is handed to the Handler instead of being loaded here, so
                            // the adapter update runs on the main thread.
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation and, on OK, calls changeOwner; the work after success depends on type.
     */
    private void showCovertDialog(final String newowner, String name) {
        final Dialog convertDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.head_delete_dialog, null);
        convertDialog.setContentView(view);
        TextView ok = view.findViewById(R.id.autoupdate_ok);
        ok.setText("确定");
        TextView cancel = view.findViewById(R.id.autoupdate_cancel);
        cancel.setText("取消");
        TextView content = view.findViewById(R.id.autoupdate_text);
        content.setText("您确定要将群主身份转让给" + name);
        content.setGravity(Gravity.CENTER);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the asynchronous ownership change is started.
                convertDialog.dismiss();
                //确定后面逻辑
                GroupControl.getInstance().changeOwner(groupId, newowner, new GroupCallback() {
                    @Override
                    public void onChangeOwner(EMGroup emGroup) {
                        super.onChangeOwner(emGroup);
                        //群主已经成功转让，发送新群主的群消息
                        EMMessage message = null;
                        // Looks up the new owner's name among the loaded members to build the
                        // group announcement.
                        for (int i = 0; i < friendBeanList.size(); i++) {
                            if (emGroup.getOwner().equals(friendBeanList.get(i).getUserId() + "")) {
                                message = EMMessage.createTxtSendMessage("恭喜" + friendBeanList.get(i).getName() + "成为了本群新群主", groupId);
                                message.setAttribute(ChatglobalDef.GROUP_NAME, friendBeanList.get(i).getName());
                                break;
                            }
                        }
                        message.setAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, "EMCallTypeGroupOwnerChange");
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        // Sent as a group chat message tagged with the owner-change type so
                        // receivers can recognise it.
                        ChatControl.getInstance().sendChatMessage(message);
                        // The toast is posted to the UI thread because this callback may not run
                        // on it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("转让成功");
                            }
                        });
                        // Type 1 leaves the group after the handover and broadcasts the action
                        // that GroupQuitActivity listens for to close itself.
                        if (type == 1) {
                            GroupControl.getInstance().leaveGroup(groupId);
                            Intent intent = new Intent("licheng.broadcast.action.refrence_group");
                            GroupMenbersActivity.this.sendBroadcast(intent);
                        }
                        if (type == 2) {
                            // Type 2 instead signals the change over EventBus with the
                            // "changeOwner" string.
                            EventBus.getDefault().post("changeOwner");
                        }
                        GroupMenbersActivity.this.finish();
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertDialog.dismiss();
            }
        });
        convertDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                // Only reachable in type 4, the only type that wires this button.
                if (tempList.size() == 0) {
                    return;
                }
                // One ticked member gives just their name; more give up to three names and then a
                // count, for example five ticked A to E gives "A,B,C等5位成员"; two give "A,B".
                String message = "你确定要将";
                List<String> temp = new ArrayList<>();
                if (tempList.size() == 1) {
                    //如果是1个人
                    message = message + tempList.get(0).getName();
                } else {
                    for (int i = 0; i < tempList.size(); i++) {
                        temp.add(tempList.get(i).getUserId() + "");
                        if (i == 0) {
                            message = message + tempList.get(i).getName();
                        } else if (i >= 3) {
                            message = message + "等" + tempList.size() + "位成员";
                            break;
                        } else {
                            message = message + "," + tempList.get(i).getName();
                        }
                    }
                }
                final CommonDialog commonDialog = new CommonDialog(GroupMenbersActivity.this);
                commonDialog.setDialogInfo("提示", message + "移出群聊吗", "确定", "取消");
                commonDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setComfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                        deleteTv.setText("删除");
                        // Collects the ids, drops the members from the local list and clears the
                        // selection before asking GroupControl to remove them.
                        List<String> temp = new ArrayList<>();
                        for (FriendBean friends : tempList) {
                            temp.add(friends.getUserId() + "");
                            friendBeanList.remove(friends);
                        }
                        tempList.clear();
                        GroupControl.getInstance().removeUserFromGroup(groupId, temp);
                        // The toast and list refresh happen right after the removal call, which
                        // takes no callback.
                        ToastUtil.showToast("移出成功");
                        shownList = friendBeanList;
                        adapter.laodData(friendBeanList);
                    }
                });
                commonDialog.show();
                break;
        }
    }



    @Override
    protected void onDestroy() {

        // Posted whenever a type 4 screen closes, whether or not anyone was removed.
        if (type == 4) {
            //移除群成员的事件
            EventBus.getDefault().post("User_removed_from_group");
        }
        super.onDestroy();

    }
}
