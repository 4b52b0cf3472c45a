/*
 * Shows an address-book screen with five tabs: a friend list, an expandable list of contact
 * groups, a list of pushed friend entries with a count badge, a shortcut tab that opens another
 * activity, and a list of chat groups from the EMClient SDK. The friend, group and push lists are
 * read from the default Realm and copied into detached lists before they reach their adapters. The
 * chat-group list comes from the SDK's group manager. All of the lists are refreshed from three
 * places: broadcasts registered with actionList, a String event from EventBus, and the presenter's
 * onFriendList callback, which rewrites the Realm cache. checkIndex holds the selected tab, and
 * both initPushFriendList and onReceived read it to decide whether the push badge is shown.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.GroupCallback;
import com.fast.licheng.cloud.control.GroupControl;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.activity.family.MyFamilyActivity;
import com.fast.licheng.cloud.ui.activity.group.AddBookSearchActivity;
import com.fast.licheng.cloud.ui.activity.group.FriendCheckActivity;
import com.fast.licheng.cloud.ui.activity.group.GroupManageActivity;
import com.fast.licheng.cloud.ui.adapter.AddbookGroupAdapter;
import com.fast.licheng.cloud.ui.adapter.FriendListAdapter;
import com.fast.licheng.cloud.ui.adapter.PushFriendAdapter;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.view.dialog.AddFriByQrcodeDialog;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.view.popupwindow.NewMainMoreOptionPopupWindow;
import com.fast.licheng.cloud.widget.tabview.TabChangeListener;
import com.fast.licheng.cloud.widget.tabview.TabItem;
import com.fast.licheng.cloud.widget.tabview.TabUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the title bar, search view and popup buttons. It also receives
 * the presenter's friend-list result through FriendView and gets tab switches through
 * TabChangeListener.
 */
public class YX_AddbookFragment extends BaseFragment implements View.OnClickListener,FriendContract.FriendView, TabChangeListener {
    private View view;
    private ListView pushListView;
    private LinearLayout yx_addbook_ll;
    private TabItem tabItem01, tabItem02, tabItem03, tabItem04,tabItem05;
    private PushFriendAdapter pushFriendAdapter;
    private ExpandableListView expandableListView;
    private RecyclerView frienfListView, groupListView;
    private AddbookGroupAdapter addbookAdapter;
    private View searchView;
    private NewMainMoreOptionPopupWindow mPopupWindow;
    private PopupWindow groupManegePopu;
    private List<PushFriendBean> pushlist;
    FriendPresenter presenter;
    BaseBroadCase baseBroadCase;
    FriendListAdapter friendListAdapter;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Holds the position last passed to onChange. It starts at 0, which matches tabItem01 being
     * selected in initTableViews. The value 3 (the push tab) stops the push-count badge from being
     * shown.
     */
    private int checkIndex=0;
    /**
     * The same list instance is cleared and refilled by initGroupData and handed to
     * baseQuickAdapter. The group item-click listener indexes into it directly, so it must stay in
     * step with the adapter's data.
     */
    private List<EMGroup> emGroups;
    /**
     * onReceived matches actions by index, so this order matters. Index 0 reloads from the
     * presenter, 1 and 2 reload the push list, 3 reloads groups from Realm, and 4 fetches chat
     * groups from the web.
     */
    String[] actionList = new String[]{"licheng.broadcast.action.delete_friend",
            "licheng.broadcast.action.add_friend_request_added",
            "licheng.broadcast.action.add_friend_request",
            "licheng.broadcast.action.refrence_friend",
            "licheng.broadcast.action.refrence_group"};

    /**
     * Created with no Looper argument, so it runs messages on the thread that builds the fragment.
     * Message 0 rebuilds the chat-group list. Message 1 reloads both Realm-backed lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initGroupData();
                    break;
                case 1:
                    RealmResults<FriendBean> friendBeans = Realm.getDefaultInstance().where(FriendBean.class).equalTo("groupId", -4).findAll();
                    // copyFromRealm detaches the rows, so the adapter holds plain objects that do
                    // not depend on the Realm instance that read them.
                    List<FriendBean> friendBeans1 = Realm.getDefaultInstance().copyFromRealm(friendBeans);
                    friendListAdapter.setNewData(friendBeans1);
                    RealmResults<GroupBean> groupBeans = Realm.getDefaultInstance().where(GroupBean.class).notEqualTo("groupId", -4).findAll();
                    List<GroupBean> groupBeans1 = Realm.getDefaultInstance().copyFromRealm(groupBeans);
                    addbookAdapter.loadData(groupBeans1);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation must come first, because every findViewById in init goes through this view.
        view = inflater.inflate(R.layout.yx_addbookfragment, container, false);
        init();
        // Both subscriptions are made after init, so that callbacks which arrive early find the
        // adapters and tab items already built.
        EventBus.getDefault().register(this);
        baseBroadCase = registerBroadcas(actionList);
        return view;
    }

    public void init() {
        // The presenter is created first because refresh paths call presenter.getFriendList.
        presenter = new FriendPresenter(this);
        // initTableViews must run before initPushFriendList, because the push-count badge is
        // written to tabItem04.
        initTableViews();
        initFriendList();
        contactsList();
        initPushFriendList();
        initGroupList();
    }

    private void initFriendList() {
        friendListAdapter = new FriendListAdapter(R.layout.yx_addbook_friend_item, getContext());

        // The decor view is passed only as the parent for layout params. With attachToRoot false,
        // the header is not added to the window.
        ViewGroup vg = (ViewGroup) getActivity().getWindow().getDecorView();
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_view_friend, vg, false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), FriendCheckActivity.class));
            }
        });

        // The empty view shows when the adapter has no rows. Like the header, it opens
        // FriendCheckActivity.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view_friend, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), FriendCheckActivity.class));
            }
        });

        frienfListView = view.findViewById(R.id.friend_list_view);
        frienfListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        frienfListView.setAdapter(friendListAdapter);
        friendListAdapter.addHeaderView(headView);
        friendListAdapter.setEmptyView(emptyView);

        // Only rows with groupId -4 go into this list. contactsList reads the remaining rows, so
        // the two lists split the same table.
        RealmResults<FriendBean> friendBeans = Realm.getDefaultInstance().where(FriendBean.class).equalTo("groupId", -4).findAll();
        List<FriendBean> friendBeans1 = Realm.getDefaultInstance().copyFromRealm(friendBeans);
        friendListAdapter.setNewData(friendBeans1);

        friendListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the move_btn child is handled. The friend id is read at tap time, so the
                // dialog acts on the row that was tapped.
                if (view.getId() == R.id.move_btn) {
                    final String friendId = ((FriendBean) adapter.getData().get(position)).getFriendId();

                    final CommonDialog commonDialog = new CommonDialog(getContext());
                    commonDialog.setMsgText("删除后，该好友将会移动到联系人中");
                    commonDialog.setBtnOkText("删除");
                    commonDialog.setBtnCancelText("取消");
                    commonDialog.setComfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonDialog.dismiss();
                            // The friend read when the button was pressed is moved with group
                            // id 0L.
                            FriendPresenter friendPresenter = new FriendPresenter();
                            friendPresenter.moveFriend(
                                    friendId,
                                    0L);
                        }
                    });
                    commonDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                }
            }
        });

        friendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean friendBean = (FriendBean) adapter.getData().get(position);
                // friendId is parsed as a long, so a non-numeric id would throw
                // NumberFormatException here.
                GotoOtherHouseHelper.gotoOther(getContext(), Long.parseLong(friendBean.getFriendId()));
            }
        });
    }


    private void contactsList() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.elv_group_name);
        addbookAdapter = new AddbookGroupAdapter(getActivity());
        expandableListView.setAdapter(addbookAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // When a group with zero children is expanded, the adapter's onGroupCollapsed is
                // called for it.
                if (addbookAdapter.getChildrenCount(groupPosition) == 0) {
                    addbookAdapter.onGroupCollapsed(groupPosition);
                }
            }
        });
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                initPopuWindow();
                return true;
            }
        });

        RealmResults<GroupBean> groupBeans = Realm.getDefaultInstance().where(GroupBean.class).notEqualTo("groupId", -4).findAll();
        List<GroupBean> groupBeans1 = Realm.getDefaultInstance().copyFromRealm(groupBeans);

        addbookAdapter.loadData(groupBeans1);
    }

    private void initGroupList() {
        emGroups = new ArrayList<>();

        groupListView = (RecyclerView) view.findViewById(R.id.group_listview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        groupListView.setLayoutManager(manager);
        // Each row shows the group name, and setGone with true hides the group_list_title view.
        baseQuickAdapter = new BaseQuickAdapter<EMGroup, BaseViewHolder>(R.layout.yx_addbook_grouplist_pter) {
            @Override
            protected void convert(BaseViewHolder helper, EMGroup item) {
                helper.setText(R.id.group_name_tv, item.getGroupName());
                helper.setGone(R.id.group_list_title, true);
            }
        };
        groupListView.setAdapter(baseQuickAdapter);
        // This is called only after the adapter is set, because initGroupData ends with setNewData
        // on it.
        initGroupData();
        baseQuickAdapter.setOnItemClickListener((adapter, view1, position)->{
            // Guards against an empty list. Otherwise position is used directly as the index into
            // emGroups.
            if(emGroups.size()==0){
                return;
            }
            Intent intent = new Intent(getActivity(), ChatInGroupActivity.class);
            intent.putExtra("GROUPID", emGroups.get(position).getGroupId());
            startActivity(intent);
        });
    }

    private void initGroupData() {
        emGroups.clear();
        List<EMGroup> emGroups2 = EMClient.getInstance().groupManager().getAllGroups();
        // Groups with these max user counts are left out of the list
        if (emGroups2 !=null && emGroups2.size() !=0){
            // The loop runs from the last group to the first, so emGroups is the SDK list in
            // reverse. For example, SDK [A, B, C] becomes [C, B, A], minus the excluded groups.
            for (int i = emGroups2.size()-1; i >= 0; i--) {
                EMGroup group = emGroups2.get(i);
                    if (group.getMaxUserCount() != 499
                            && group.getMaxUserCount() != 999
                            && group.getMaxUserCount() != 1999
                            && group.getMaxUserCount() != 498
                            && group.getMaxUserCount() != 998
                            && group.getMaxUserCount() != 1998) {
                        emGroups.add(group);
                }
            }
        }

        // The same emGroups instance is passed every time, so the adapter and the click listener
        // share one list.
        baseQuickAdapter.setNewData(emGroups);
    }

    /**
     * 从本地数据库加载推送的好友列表并更新未读数
     */
    public void initPushFriendList() {
        pushListView = (ListView) view.findViewById(R.id.push_listview);
        pushlist = new ArrayList<>();
        pushFriendAdapter = new PushFriendAdapter(getActivity());
        pushListView.setAdapter(pushFriendAdapter);
        // The live query result is replaced at once by its detached copy, and only the copy
        // reaches the adapter.
        pushlist = Realm.getDefaultInstance().where(PushFriendBean.class).findAll();
        pushlist = Realm.getDefaultInstance().copyFromRealm(pushlist);
        pushFriendAdapter.loadData(pushlist);
        // The badge is updated only when the push tab is not selected. A count of 150 shows "···"
        // and a count of 7 shows "7". Unlike onReceived, a count of zero leaves the badge as it
        // was.
        if (checkIndex != 3) {
            int size = pushlist.size();
            if (size > 0) {
                if (size > 99) {
                    tabItem04.setTabCount("···");
                } else {
                    tabItem04.setTabCount(String.valueOf(size));
                }
                tabItem04.setTabNumVisiable(View.VISIBLE);
            }
        }
    }

    public void initTableViews() {

        TextView btn = (TextView) view.findViewById(R.id.hometitle_fanhui);
        btn.setText(getString(R.string.callback));
        // The back button is routed through onClick, which switches MainActivity to tab 2.
        btn.setOnClickListener(this);
        TextView home_title = view.findViewById(R.id.hometitle_name);
        home_title.setText("家邻居");
        ImageView imageView = (ImageView) view.findViewById(R.id.hometitle_menu3);
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(R.mipmap.jh_btn_5176);
        imageView.setOnClickListener(this);
        tabItem01 = (TabItem) view.findViewById(R.id.tab_01);
        tabItem02 = (TabItem) view.findViewById(R.id.tab_02);
        tabItem01.setSelect(true);
        tabItem03 = (TabItem) view.findViewById(R.id.tab_03);
        // tabItem03 is at position 2. Its onChange case starts MyFamilyActivity instead of
        // swapping lists.
        tabItem03.setChangeAble(false);
        tabItem04 = (TabItem) view.findViewById(R.id.tab_04);
        tabItem05 = (TabItem) view.findViewById(R.id.tab_05);

        // The order of addTab sets the positions given to onChange, from 0 for tabItem01 to 4 for
        // tabItem05.
        TabUtils utils = new TabUtils();
        utils.addTab(tabItem01);
        utils.addTab(tabItem02);
        utils.addTab(tabItem03);
        utils.addTab(tabItem04);
        utils.addTab(tabItem05);

        utils.setTabChangeListener(this);
        yx_addbook_ll = (LinearLayout) view.findViewById(R.id.yx_addbook_ll);
        yx_addbook_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the container makes it focusable and gives it focus, which takes focus
                // from other views. Returning false lets the touch carry on to children and other
                // handlers.
                yx_addbook_ll.setFocusable(true);
                yx_addbook_ll.setFocusableInTouchMode(true);
                yx_addbook_ll.requestFocus();
                return false;
            }
        });

        searchView = view.findViewById(R.id.search_view);
        searchView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One handler covers the title bar, the search view, and the two popup buttons wired in
        // initPopuWindow.
        switch (v.getId()) {
            case R.id.btn_cancel:
                groupManegePopu.dismiss();
                break;
            case R.id.btn_original_drawing:
                groupManegePopu.dismiss();
                // The popup is dismissed before GroupManageActivity starts with request code 10.
                startActivityForResult(new Intent(getActivity(), GroupManageActivity.class), 10);
                break;
            case R.id.hometitle_fanhui:
               ((MainActivity) getActivity()).setTabSelection(2);
                break;
            case R.id.hometitle_menu3:
                // The options popup is created once and then reused on later taps.
                if (mPopupWindow == null) {
                    mPopupWindow = new NewMainMoreOptionPopupWindow(getActivity());
                }
                //扫码加好友点击事件回调
                mPopupWindow.show(v, new NewMainMoreOptionPopupWindow.codeClickCall() {
                    @Override
                    public void codeBtnClick() {
                        AddFriByQrcodeDialog addFriByQrcodeDialog = new AddFriByQrcodeDialog(getActivity());
                        addFriByQrcodeDialog.show();
                    }
                });
                break;
            case R.id.search_view:
                Intent intent = new Intent(getActivity(), AddBookSearchActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        String msg = intent.getAction();
        if (msg.equals(actionList[0])) {//好友列表更新
            // Requests page 1 with size 200. The result arrives in onFriendList.
            presenter.getFriendList(1, 200);
        }

        if (msg.equals(actionList[3])) {//更新分组列表
            // A local Realm is opened and closed around the copy. The copied list stays usable
            // after close because it is detached.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<GroupBean> groupBeans = realm.where(GroupBean.class).notEqualTo("groupId", -4).findAll();
            List<GroupBean> groupBeans1 = realm.copyFromRealm(groupBeans);
            realm.close();
            addbookAdapter.loadData(groupBeans1);
        }

        // The non-short-circuit | evaluates both equals calls. The result is the same as with ||.
        if (msg.equals(actionList[1]) | msg.equals(actionList[2])) {
            Realm realm = Realm.getDefaultInstance();
            pushlist = realm.copyFromRealm(realm.where(PushFriendBean.class).findAll());
            realm.close();
            pushFriendAdapter.loadData(pushlist);
            // While the push tab is showing, the badge stays hidden. Otherwise it shows the count
            // capped as "···" above 99, and is hidden at zero.
            if(checkIndex==3){
                tabItem04.setTabNumVisiable(View.GONE);
            }else {
                int size = pushlist.size();
                if (size > 0) {
                    if (size > 99) {
                        tabItem04.setTabCount("···");
                    } else {
                        tabItem04.setTabCount(String.valueOf(size));
                    }
                    tabItem04.setTabNumVisiable(View.VISIBLE);
                } else {
                    tabItem04.setTabNumVisiable(View.GONE);
                }
            }
        }

        if (msg.equals(actionList[4])){
            GroupControl groupControl =GroupControl.getInstance();
            // When the web group list loads, message 0 is posted, so initGroupData rebuilds from
            // the SDK on the handler's thread.
            groupControl.getGroupListFromWeb(new GroupCallback(){
                @Override
                public void onLoadGroupList(List<EMGroup> groups) {
                    super.onLoadGroupList(groups);
                    handler.sendEmptyMessage(0);
                }
            });
        }
    }

    @Override
    public void onFriendList(final List<GroupBean> friendBeans) {
        // An empty response returns early, which leaves both the Realm cache and the on-screen
        // lists as they were.
        if (friendBeans.size() == 0) {
            return;
        }

        // The write runs off the main thread and replaces the whole cache: all groups and friends
        // are deleted, then the response is stored. The broadcast is sent once the transaction
        // has committed.
        final Context appContext = view.getContext().getApplicationContext();
        Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(GroupBean.class).findAll().deleteAllFromRealm();
                realm.where(FriendBean.class).findAll().deleteAllFromRealm();
                realm.copyToRealm(friendBeans);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                appContext.sendBroadcast(new Intent("action_friend_moved"));
            }
        });

        // The lists are updated straight from the response, without waiting for the async write.
        // The groupId -4 entry supplies the friend list, and every other group goes to the
        // expandable list. For example, [g(-4, 3 users), g(1), g(2)] gives 3 friend rows and 2
        // groups; if there are several -4 entries, the last one wins.
        List<GroupBean> groupBeans1 = new ArrayList<>();
        for (int i = 0; i < friendBeans.size(); i++) {
            if (friendBeans.get(i).getGroupId() == -4) {
                friendListAdapter.setNewData(friendBeans.get(i).getUserList());
            } else {
                groupBeans1.add(friendBeans.get(i));
            }
        }
        addbookAdapter.loadData(groupBeans1);
    }

    public void initPopuWindow() {
        // The popup is built on first use and kept, so its buttons are wired to onClick only once.
        if (groupManegePopu == null) {
            View popuView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_group_manege_btm_layout, null);
            View btn_original_drawing = popuView.findViewById(R.id.btn_original_drawing);
            btn_original_drawing.setOnClickListener(this);
            TextView btn_cancel = popuView.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(this);
            groupManegePopu = new PopupWindow();
            groupManegePopu.setContentView(popuView);
            groupManegePopu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            groupManegePopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            groupManegePopu.setFocusable(true);
            // The background is semi-transparent. With outside-touchable and focusable set, a
            // touch outside the popup can dismiss it.
            groupManegePopu.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            groupManegePopu.setOutsideTouchable(true);
            groupManegePopu.setAnimationStyle(R.style.AnimBottom);
        }
        // The title view supplies the window token, and the popup is placed at the bottom centre
        // of that window.
        groupManegePopu.showAtLocation((View) getView().findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Subscribe
    public void refrenceData(String eventBand) {
        // Only the "refrence_friend_list" event triggers a reload. Any other String posted on the
        // bus is ignored.
        if (eventBand.equals("refrence_friend_list")) {
            presenter.getFriendList(1, 200);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreateView. Without this, events and broadcasts
        // would keep reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(baseBroadCase);
    }

    @Override
    public void onChange(int position) {
        // The position is stored before the switch, including 2, so later badge checks see the
        // current tab.
        checkIndex=position;
        switch (position) {
            case 0:
                frienfListView.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                pushListView.setVisibility(View.GONE);
                groupListView.setVisibility(View.GONE);
                break;
            case 1:
                frienfListView.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                pushListView.setVisibility(View.GONE);
                groupListView.setVisibility(View.GONE);
                break;
            case 2:
                startActivity(new Intent(getActivity(), MyFamilyActivity.class));
                break;
            case 3:
                frienfListView.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                pushListView.setVisibility(View.VISIBLE);
                // Opening the push tab hides its count badge. onReceived keeps the badge hidden
                // while checkIndex is 3.
                tabItem04.setTabNumVisiable(View.GONE);
                groupListView.setVisibility(View.GONE);
                break;
            case 4:
                frienfListView.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                pushListView.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
