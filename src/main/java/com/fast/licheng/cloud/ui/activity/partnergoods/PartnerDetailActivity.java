/*
 * Shows the members of one partner buy passed in the "partnerBean" extra: how many places remain,
 * and a list of member names and avatars. init() parses the personnel string into three parallel
 * lists before initView() builds the list. Tapping a member other than the current user opens that
 * user's page through GotoOtherHouseHelper.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.ui.adapter.PartnerUserListAdaper;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;

import java.util.ArrayList;
import java.util.List;

public class PartnerDetailActivity extends BaseActivity {
    ListView listView;
    PartnerBean partnerBean;
    PartnerUserListAdaper adaper;
    List<String> names = new ArrayList<>();
    List<String> heads = new ArrayList<>();
    List<String> userId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_detail);
        // init must run first, because initView reads partnerBean and hands the filled lists to
        // the adapter.
        init();
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.hometitle_name)).setText("查看合伙购");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.user_num)).setText(partnerBean.getLimitNumber() - partnerBean.getNumber() + "");
        listView = (ListView) findViewById(R.id.user_list_view);
        adaper = new PartnerUserListAdaper(this, names, heads);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping your own entry does nothing.
                if (SharedPreferencesControl.getInstance().getUserId().equals(userId.get(position))){

                }else {
                    // The stored id must parse as a long once the "#" is stripped.
                    GotoOtherHouseHelper.gotoOther(PartnerDetailActivity.this, Long.parseLong(userId.get(position)));
                }
            }
        });
    }

    public void init() {
        partnerBean = (PartnerBean) getIntent().getExtras().getSerializable("partnerBean");
        // 成员以";"分隔，每个成员格式：#用户id,昵称,头像地址
        if (partnerBean.getPersonnel() != null && partnerBean.getPersonnel().length() != 0) {
            String[] personnels = partnerBean.getPersonnel().split(";");
            for (int i = 0; i < personnels.length; i++) {
                String[] userStr = personnels[i].split(",");
                names.add(userStr[1]);
                heads.add(userStr[2]);
                // For example, "#7,n1,h1.png" adds n1, h1.png and 7 at the same index of names,
                // heads and userId.
                userId.add(userStr[0].replace("#", ""));
            }
        }
    }
}
