/*
 * Searches the friends stored in the local Realm database by name as the user types. onCreate
 * copies every FriendBean out of Realm once, so later filtering works on plain objects after the
 * Realm is closed. afterTextChanged rebuilds the found list and hands it to the adapter, and a row
 * tap looks up that same found list by position.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.ui.adapter.SendAllchatSearchAdapter;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds friends of the address book by name; a row opens the friend's house.
 */
public class AddBookSearchActivity extends BaseActivity {
    private List<FriendBean> allFriends;
    /**
     * found is cleared and refilled in place, so the click listener always indexes the latest
     * results.
     */
    private final List<FriendBean> found = new ArrayList<>();
    private SendAllchatSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbook_search);
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.addbook_search_title);
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the objects; without it, they could not be used once close()
            // runs in the finally block.
            allFriends = realm.copyFromRealm(realm.where(FriendBean.class).findAll());
        } finally {
            realm.close();
        }
        ListView listView = (ListView) findViewById(R.id.search_lv);
        listView.setEmptyView(findViewById(R.id.search_empty));
        adapter = new SendAllchatSearchAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                GotoOtherHouseHelper.gotoOther(this, Long.parseLong(found.get(position).getFriendId())));
        EditText searchEt = (EditText) findViewById(R.id.search_edittext);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                found.clear();
                String key = s.toString().trim();
                // Matching is a case-sensitive substring test. An empty or all-space key yields no
                // results rather than every friend, and a friend with a null name never matches.
                // For example, key "ab" matches "xaby" but not "AB".
                if (key.length() > 0) {
                    for (FriendBean friend : allFriends) {
                        if (friend.getName() != null && friend.getName().contains(key)) {
                            found.add(friend);
                        }
                    }
                }
                adapter.loadDate(found);
            }
        });
    }
}
