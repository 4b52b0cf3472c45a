/*
 * Lists the user's chat groups from the Hyphenate group manager and lets the user pick a notice
 * mode for one of them from a popup. Groups with certain maximum member counts are left out. A row
 * tap stores its position, and the one shared popup reads that position when an option is chosen.
 * It then changes message blocking through GroupControl only when the group's current blocked
 * state differs from the choice, and posts the setting as category 2 with the option and group id.
 * A Realm instance opened when the activity is constructed stays open until onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.setting.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.GroupControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.UnTroubleBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.GroupListAdpter;
import com.fast.licheng.cloud.ui.presenter.contract.SettingConrtract;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.popupwindow.CommonOptionPopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:群消息设置界面
 */
public class GroupMsgNoticeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_msg_notice);
        initView();
        //获取群
        initGroup();
    }

    private List<List<EMGroup>> datas;
    /**
     * Filtered groups in the order the list view shows them, so a clicked row position is used
     * directly as an index into this list.
     */
    private List<EMGroup> emGroups;
    private ListView groupListView;
    private GroupListAdpter groupListAdpter;

    public void initView() {
        ((TextView) findViewById(R.id.hometitle_name)).setText("群消息设置");
        TextView back = findViewById(R.id.hometitle_fanhui);
        back.setText(getString(R.string.callback));
        back.setOnClickListener(this);
    }

    private void initGroup() {
        emGroups = new ArrayList<>();
        groupListView = findViewById(R.id.group_list);
        groupListAdpter = new GroupListAdpter(this);
        groupListView.setAdapter(groupListAdpter);
        // Nothing is shown if the group manager returns null or an empty list; the click listener
        // is still attached below.
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        if (grouplist != null && grouplist.size() != 0) {
            // Walking from the last index down stores the groups in reverse order: [A, B, C] with
            // none skipped gives [C, B, A].
            for (int i = grouplist.size() - 1; i >= 0; i--) {
                EMGroup group = grouplist.get(i);
                // A group whose max user count equals any of these six values is skipped and never
                // reaches the adapter.
                if (group.getMaxUserCount() == 499 || group.getMaxUserCount() == 999 || group.getMaxUserCount() == 1999 || group.getMaxUserCount() == 498 || group.getMaxUserCount() == 998 || group.getMaxUserCount() == 1998) {
                } else {
                    emGroups.add(group);
                }
            }
            // If every group was skipped, loadData is not called and the list stays empty.
            if (emGroups.size() != 0) {
                groupListAdpter.loadData(emGroups, true);
            }
        }
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showpictreOpeionPop(position);
            }
        });
    }

    Realm realm;

    /**
     * Each activity instance takes its own Realm instance here, and onDestroy closes it.
     */
    public GroupMsgNoticeActivity() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Created on the first row tap and reused for all later taps.
     */
    CommonOptionPopupWindow optionPopupWindow;
    //当前点击的群位置，弹窗只创建一次
    private int selectedPosition;

    public void showpictreOpeionPop(final int i) {
        // The listener is attached only once, when the popup is first built, so it reads the
        // current row from this field rather than from the captured parameter, which stays the
        // first tapped position.
        selectedPosition = i;
        if (optionPopupWindow == null) {
            String[] options = {"接收消息并提醒", "接收消息但不提醒", "屏蔽群消息"};
            optionPopupWindow = new CommonOptionPopupWindow(this);
            optionPopupWindow.setOptionNames(options);
            optionPopupWindow.setOnOptionClickListener(new CommonOptionPopupWindow.OnOptionClickListener() {
                @Override
                public void onOptionClick(int opiton) {
                    final int index = selectedPosition;
                    setup = opiton;
                    // Group ids are parsed as a long for the request; an id that is not numeric
                    // makes parseLong throw NumberFormatException.
                    groupId = Long.parseLong((emGroups.get(index)).getGroupId());
                    UnTroubleBean result = realm.where(UnTroubleBean.class).equalTo("userId", groupId + "").findFirst();
                    // Options 0 and 1 only unblock a blocked group and do the same thing here; the
                    // server tells them apart only through setup. Option 2 blocks a group that is
                    // not already blocked.
                    if (opiton == 0) {
                        if (emGroups.get(index).isMsgBlocked()) {
                            //开启群组消息
                            GroupControl.getInstance().blockGroupMessage(false, emGroups.get(index).getGroupId());
                        }
                    } else if (opiton == 1) {
                        if (emGroups.get(index).isMsgBlocked()) {
                            GroupControl.getInstance().blockGroupMessage(false, emGroups.get(index).getGroupId());
                        }
                    } else if (opiton == 2) {
                        if (!emGroups.get(index).isMsgBlocked()) {
                            GroupControl.getInstance().blockGroupMessage(true, emGroups.get(index).getGroupId());
                        }
                    }
                    emGroups.get(index);
                    // postSetting reads the setup and groupId fields assigned above, so it must
                    // run after them.
                    postSetting();
                    optionPopupWindow.dismiss();
                }
            });

        }
        optionPopupWindow.show(getWindow().getDecorView());
    }

    /**
     * Only category, setup and groupId are ever assigned in this screen; the other flags go to the
     * server as 0.
     */
    private int category;
    private int newNotice;
    private int showContents;
    private int allDayExempts;
    private int shock;
    private int voice;
    private int setup;
    private long groupId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui://返回
                finish();
                break;
        }
    }

    /**
     * The literal text "null" is sent as the do-not-disturb window, not a null reference.
     */
    private String exemptingStartTime = "null";
    private String exemptingEndTime = "null";

    public void postSetting() {
        // Category 2 marks the request as a per-group setting; a success toast appears only for
        // status code 0.
        category = 2;
        SettingConrtract conrtract = new SettingConrtract();
        conrtract.msgSetting(category, newNotice, showContents, allDayExempts, exemptingStartTime, exemptingEndTime, shock,
                voice, setup, groupId, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            ToastUtil.showToast("保存成功");
                        }
                    }
                });
    }
}
