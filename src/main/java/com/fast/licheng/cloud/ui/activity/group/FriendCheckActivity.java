/*
 * Shows locally stored friend groups, except group -4, in an expandable list and moves a tapped
 * friend into group -4 through FriendPresenter.moveFriend. Typing in the search field filters
 * friends by name across all groups and shows the matches in a separate list in place of the
 * groups. Checking a match in that list moves the friend the same way. The activity registers
 * itself for events in onCreate and unregisters in onDestroy; a "refrence_friend_list" string
 * event closes it.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.ui.adapter.GroupListAdapter;
import com.fast.licheng.cloud.ui.adapter.SendAllchatAdapter;
import com.fast.licheng.cloud.ui.adapter.SendAllchatSearchAdapter;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择好友
 */

public class FriendCheckActivity extends BaseActivity implements View.OnClickListener {


    private TextView backBtn;
    private TextView titletTv;
    private TextView rightBtn;

    /**
     * Detached copy of the groups with their friends. The child-click handler indexes it and the
     * search scans it.
     */
    private List<GroupBean> addBookBeanList;

    private ExpandableListView groupChatElv;
    private GroupListAdapter groupListAdapter;

    private ListView searchListView;
    private SendAllchatSearchAdapter searchAdapter;

    private EditText searchEditv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_check);
        // Registration lets moveFinish receive events; it pairs with unregister in onDestroy.
        register(this);
        initView();

    }


    public void initView() {
        backBtn = (TextView) findViewById(R.id.hometitle_fanhui);
        backBtn.setText(getResources().getString(R.string.callback));
        backBtn.setOnClickListener(this);

        titletTv = (TextView) findViewById(R.id.hometitle_name);
        titletTv.setText("选择好友");


        groupChatElv = (ExpandableListView) findViewById(R.id.send_allchart_expandble);
        groupListAdapter = new GroupListAdapter(this);
        groupChatElv.setAdapter(groupListAdapter);


        searchListView=findViewById(R.id.search_lv);
        searchAdapter=new SendAllchatSearchAdapter(this);
        searchListView.setAdapter(searchAdapter);



        searchEditv = findViewById(R.id.search_edittext);
        searchEditv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reruns the search on the full text. An empty string is contained in
                // every name, so clearing the field lists all friends rather than restoring the
                // groups.
                if (searchEditv.getText() != null) {
                    getSearchData(searchEditv.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addBookBeanList = new ArrayList<>();
        // The query leaves out group -4 itself, the move target. The copy below detaches the
        // results so they are plain objects.
        addBookBeanList=Realm.getDefaultInstance().where(GroupBean.class).notEqualTo("groupId",-4).findAll();
        addBookBeanList=Realm.getDefaultInstance().copyFromRealm(addBookBeanList);
        groupListAdapter.loadData(addBookBeanList);
        groupChatElv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                 // groupPosition and childPosition index addBookBeanList, the same list loaded
                 // into the adapter.
                 String friendId=addBookBeanList.get(groupPosition).getUserList().get(childPosition).getFriendId();

                 new FriendPresenter().moveFriend(friendId,-4L);
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });

        searchAdapter.setCheckInterface(new SendAllchatAdapter.OncheckedInterface() {
            @Override
            public void onchecked(FriendBean item) {
                // Checking a search result moves that friend into group -4; unchecking does
                // nothing.
                new FriendPresenter().moveFriend(item.getFriendId(),-4L);
            }

            @Override
            public void unchecked(FriendBean item) {

            }
        });

    }

    public void getSearchData(String searchstr) {
        List<FriendBean> friendBeans = new ArrayList<>();
        // Scans every friend in every group. contains is case-sensitive, so "Li" matches "Lily"
        // but not "lily".
        for (int i = 0; i < addBookBeanList.size(); i++) {
            for (int j = 0; j < addBookBeanList.get(i).getUserList().size(); j++) {
                if (addBookBeanList.get(i).getUserList().get(j).getName().contains(searchstr)) {
                    friendBeans.add(addBookBeanList.get(i).getUserList().get(j));
                }
            }
        }
        // The search list replaces the groups on every text change, and nothing in this activity
        // switches back.
        searchListView.setVisibility(View.VISIBLE);
        groupChatElv.setVisibility(View.GONE);
        searchAdapter.loadDate(friendBeans);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
        }
    }


    /**
     * Receives String events. Only "refrence_friend_list" closes the screen; any other string is
     * ignored.
     */
    @Subscribe
    public void moveFinish(String action) {

        if (action.equals("refrence_friend_list")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone.
        unregister(this);

    }
}
