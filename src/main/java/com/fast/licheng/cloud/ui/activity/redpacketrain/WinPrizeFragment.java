package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.ui.presenter.PrizesPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;

import java.util.List;

/**
 * 领奖: the latest prize issues; the activity's menu reads mPrizesResponse.
 */
public class WinPrizeFragment extends BaseFragment implements PrizesContract.PrizesNewView {
    public PrizeNewBean mPrizesResponse;
    private TextView prizesTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prizesTv = new TextView(getContext());
        prizesTv.setPadding(30, 30, 30, 30);
        new PrizesPresenter(this).getNewList(0, 10);
        return prizesTv;
    }

    @Override
    public void PrizesNewList(List<PrizeNewBean.PrizeNew> newPrizesBeanList, PrizeNewBean prizeNewBean) {
        mPrizesResponse = prizeNewBean;
        StringBuilder sb = new StringBuilder();
        if (newPrizesBeanList != null) {
            for (PrizeNewBean.PrizeNew prize : newPrizesBeanList) {
                sb.append("第").append(prize.getIssue()).append("期  ").append(prize.getEndTime()).append("\n");
            }
        }
        prizesTv.setText(sb.length() == 0 ? "暂无奖品" : sb.toString());
    }
}
