/*
 * Shows a two-column grid of good-number items for one theme and loads them page by page.
 * getInstance puts the theme in the arguments. onCreateView runs initView first, which reads the
 * theme and wires the grid and adapter, and then initData, which requests the current page and
 * hands a successful result to the adapter. Each load-more from the list bumps the page and
 * requests again.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodNumberBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.HouseNumShopItemAdapter;
import com.fast.licheng.cloud.ui.presenter.MorePresenter;
import com.fast.licheng.cloud.view.swiptoload.RefreshRecyclerView;

public class HouseNumShopFragment extends BaseFragment implements OnLoadMoreListener{

    private RefreshRecyclerView recyclerView;
    private HouseNumShopItemAdapter numShopItemAdapter;
    /**
     * Pages start at 1 with 20 items each; after two load-mores the request asks for page 3.
     */
    private int page =1;
    private int count =20;
    private int theme;

    public static HouseNumShopFragment getInstance (int theme){
        Bundle bundle = new Bundle();
        bundle.putInt("theme",theme);
        HouseNumShopFragment fragment = new HouseNumShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_house_number_shop,null);
        initView(view);
        initData();
        return view ;
    }

    private void  initData(){
        MorePresenter morePresenter = new MorePresenter();
        // Only theme, page and count vary between calls; the other arguments stay fixed.
        morePresenter.findGoodNumberList(-1,theme,"null",-1,0,page,count, new BaseCallBack<BaseResponse<GoodNumberBean>>() {
            @Override
            public void onSuccess(BaseResponse<GoodNumberBean> model) {
                super.onSuccess(model);
                // A status code other than 0 is dropped without touching the adapter.
                if (model.getStatusCode() == 0) {
                    numShopItemAdapter.loadDate(model.getData(),false);
                }
            }
        });
    }

    public void initView(View view){
        theme = getArguments().getInt("theme");
        recyclerView = view.findViewById(R.id.list_view);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(manager);
        numShopItemAdapter = new HouseNumShopItemAdapter(getActivity());
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setAdapter(numShopItemAdapter);
    }

    @Override
    public void onLoadMore() {
        page++;
        // The loading indicator is cleared right away rather than when the response arrives.
        recyclerView.setLoadingMore(false);
        initData();
    }
}
