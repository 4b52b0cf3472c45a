/*
 * Builds its screen in code as a scrolling column and fills it from two requests. getNewList(0,
 * 10) reports back through PrizesNewList, which stores mPrizesResponse and lists the issues.
 * getnewprize(1) adds a tappable row for each egg prize. The winners row works only after the
 * first request has returned at least one issue.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.NewPrizeResponse;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdDealActivity;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdWinnersListActivity;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdsDetailActivity;
import com.fast.licheng.cloud.ui.presenter.PrizesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.BirdContract;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.List;

/**
 * 领奖: the latest prize issues (the activity's menu reads mPrizesResponse), then the egg prizes of
 * the current issue (a tap opens the prize), the egg winners of the last issue and the egg rules.
 */
public class WinPrizeFragment extends BaseFragment implements PrizesContract.PrizesNewView {
    public PrizeNewBean mPrizesResponse;
    private TextView prizesTv;
    private LinearLayout eggView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // Starts empty and is filled when PrizesNewList arrives.
        prizesTv = row(view, "");
        // A separate container placed before the fixed rows, so egg prizes that arrive later still
        // appear above the winners and rules rows.
        eggView = new LinearLayout(getContext());
        eggView.setOrientation(LinearLayout.VERTICAL);
        view.addView(eggView);
        // The presenter's answer arrives in PrizesNewList on this fragment.
        new PrizesPresenter(this).getNewList(0, 10);
        new BirdContract().getnewprize(1, new BaseCallBack<BaseResponse<List<NewPrizeResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NewPrizeResponse>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    for (final NewPrizeResponse prize : model.getData()) {
                        // Each row captures its own prize and passes it whole to
                        // BirdsDetailActivity.
                        row(eggView, "砸蛋奖品：" + prize.getTitle()).setOnClickListener(v ->
                                startActivity(new Intent(getActivity(), BirdsDetailActivity.class).putExtra("NewPrizeResponse", prize)));
                    }
                }
            }
        });
        row(view, "砸蛋获奖名单").setOnClickListener(v -> {
            // Before the issues load, or when there are none, the tap does nothing.
            if (mPrizesResponse != null && mPrizesResponse.getData() != null && mPrizesResponse.getData().size() > 0) {
                // Uses the first entry's issue, with eggType 1.
                startActivity(new Intent(getActivity(), BirdWinnersListActivity.class).putExtra("eggType", 1)
                        .putExtra("isssue", mPrizesResponse.getData().get(0).getIssue()));
            }
        });
        row(view, "砸蛋须知").setOnClickListener(v -> startActivity(new Intent(getActivity(), BirdDealActivity.class)));
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(view);
        return scroll;
    }

    private TextView row(LinearLayout parent, String text) {
        TextView tv = new TextView(getContext());
        // The padding is 30 px on every side, in pixels rather than dp.
        tv.setPadding(30, 30, 30, 30);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    @Override
    public void PrizesNewList(List<PrizeNewBean.PrizeNew> newPrizesBeanList, PrizeNewBean prizeNewBean) {
        mPrizesResponse = prizeNewBean;
        StringBuilder sb = new StringBuilder();
        if (newPrizesBeanList != null) {
            for (PrizeNewBean.PrizeNew prize : newPrizesBeanList) {
                // A newline goes only between entries. Example: issues 5 and 6 give "第5期  <end
                // time>截止", a newline, then the same line for 6.
                sb.append(sb.length() > 0 ? "\n" : "").append("第").append(prize.getIssue()).append("期  ").append(prize.getEndTime()).append("截止");
            }
        }
        // A null or empty list shows "暂无奖品"; mPrizesResponse is replaced either way.
        prizesTv.setText(sb.length() == 0 ? "暂无奖品" : sb.toString());
    }
}
