/*
 * Shows a list of recommended people next to three buttons that open the precise search, the
 * search by terms and the pour-out record screens. The rows come from
 * MainHomeContract.gettalkToSomeoneRecommend: its result is appended to people and handed to
 * PourOutMainAdapter. A tapped row reads the same index from people and passes that person's
 * details as extras to PourOutPayActivity. The activity itself handles the clicks of the title bar
 * and the three buttons in onClick.
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PouroutRecommendLIstbean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newotherhouse.Chuanmen_Accurate_Activity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.PourOutMainAdapter;
import com.fast.licheng.cloud.ui.activity.newotherhouse.PourOutPayActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.PourOutRecordActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.Search_Term_FrendActivity;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 串门 (pour-out home): the people recommended for a talk, finding people, my pour-out records; a
 * person opens the talk order.
 */
public class MyHomeChuanmenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list shared by the adapter and the tap handler. It is final so the anonymous
     * listeners can use it, and it is filled only by the recommendation response.
     */
    private final List<PouroutRecommendLIstbean.PouroutRecommendLIst> people = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_chuanmen);
        ((TextView) findViewById(R.id.hometitle_name)).setText("串门");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.chuanmen_accurate).setOnClickListener(this);
        findViewById(R.id.chuanmen_term).setOnClickListener(this);
        findViewById(R.id.chuanmen_record).setOnClickListener(this);
        // Final so the response callback below can pass it the data.
        final PourOutMainAdapter adapter = new PourOutMainAdapter(this);
        ListView listView = findViewById(R.id.chuanmen_list);
        listView.setAdapter(adapter);
        // A row position is used as an index into people; this holds because the adapter is given
        // this same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PouroutRecommendLIstbean.PouroutRecommendLIst p = people.get(position);
                // Each field goes out as its own extra.
                Intent intent = new Intent(MyHomeChuanmenActivity.this, PourOutPayActivity.class);
                intent.putExtra("userId", p.getUserId());
                intent.putExtra("proType", p.getProType());
                intent.putExtra("birthday", p.getBirthday());
                intent.putExtra("city", p.getCity());
                intent.putExtra("province", p.getProvince());
                intent.putExtra("district", p.getDistrict());
                intent.putExtra("sex", p.getSex());
                intent.putExtra("head", p.getHead());
                intent.putExtra("houseNumber", p.getHouseNumber());
                // The only key that differs from its getter: the name is sent as username.
                intent.putExtra("username", p.getName());
                startActivity(intent);
            }
        });
        // people open to talks (1), any chat state (0)
        new MainHomeContract().gettalkToSomeoneRecommend(1, 0, new BaseCallBack<BaseResponse<PouroutRecommendLIstbean>>() {
            @Override
            public void onSuccess(BaseResponse<PouroutRecommendLIstbean> model) {
                super.onSuccess(model);
                // Each step of the response is checked, so a missing data object or list leaves
                // the list empty without an error.
                if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    // addAll appends, and the request runs once per onCreate, so the list holds a
                    // single batch.
                    people.addAll(model.getData().getList());
                    // The adapter receives the list first and is then told to redraw.
                    adapter.setrecommenddate(people);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The cases handled are exactly the four views registered in onCreate.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.chuanmen_accurate:
                startActivity(new Intent(this, Chuanmen_Accurate_Activity.class));
                break;
            case R.id.chuanmen_term:
                startActivity(new Intent(this, Search_Term_FrendActivity.class));
                break;
            case R.id.chuanmen_record:
                startActivity(new Intent(this, PourOutRecordActivity.class));
                break;
        }
    }
}
