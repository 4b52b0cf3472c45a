/*
 * Lists the friend groups returned by the server so the user can pick one and return it to the
 * caller. Every onResume reloads them through FriendPresenter. The view callback drops the first
 * group whose id is -4, builds the adapter and installs a tap handler. A tap returns "groupId" and
 * "groupname" with result code 1 and finishes. The title back button only finishes, with no
 * result.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.fast.licheng.cloud.view.AutoListview;

import java.util.List;

public class Add_SelectGroupActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView hometitle_qita;
    private AutoListview grouplist;
    private Add_SelectGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_addselectgroup);

        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("分组");

        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);

        grouplist = (AutoListview) findViewById(R.id.grouplist);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume rebuilds the adapter and the tap listener every time the screen
        // becomes visible.
        getFriendList();
    }


    public void getFriendList() {

        FriendPresenter presenter = new FriendPresenter(new FriendContract.FriendView() {
            @Override
            public void onFriendList(final List<GroupBean> friendBeans) {
                // An empty result returns early, leaving any earlier adapter and listener in
                // place.
                if (friendBeans.size() == 0) {
                    return;
                }
                // Removes only the first group with id -4. The break also avoids iterating over
                // indices that shift after the removal. The filtered list is then shared by the
                // adapter and the tap handler, so row positions match list indices.
                for (int i = 0; i < friendBeans.size(); i++) {
                    if (friendBeans.get(i).getGroupId() == -4) {
                        friendBeans.remove(i);
                        break;
                    }
                }
                //adapter生成
                adapter=new Add_SelectGroupAdapter(friendBeans,Add_SelectGroupActivity.this);
                grouplist.setAdapter(adapter);
                grouplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent=new Intent();
                        // position indexes the same filtered list the adapter displays.
                        intent.putExtra("groupId",friendBeans.get(position).getGroupId());
                        intent.putExtra("groupname",friendBeans.get(position).getGroupName());
                        // Result code 1, not RESULT_OK, so callers must check for 1.
                        setResult(1,intent);
                        finish();
                    }
                });
            }

        });
        // Results arrive asynchronously in onFriendList above.
        presenter.getFriendList(1, 200);
    }

    /**
     * Each row shows only the group name. getItem returns null and getItemId returns 0, so the tap
     * handler reads the list directly.
     */
    private class Add_SelectGroupAdapter extends BaseAdapter {

        private List<GroupBean> grouplist;
        private Context context;
        public Add_SelectGroupAdapter(List<GroupBean> grouplist, Context context) {
            this.grouplist=grouplist;
            this.context=context;
        }
        @Override
        public int getCount() {
            return grouplist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // View holder pattern: the holder is stored in the view's tag on first inflation and
            // fetched again when a row is recycled.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_addselectgroup, null);
                viewHolder = new ViewHolder();

                viewHolder.tvName = (TextView) convertView.findViewById(R.id.term_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tvName.setText(grouplist.get(position).getGroupName());

            return convertView;
        }


        private class ViewHolder {
            private TextView tvName;
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
