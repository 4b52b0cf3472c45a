/*
 * Shows the life-show feed for searchType 2 in a two-column staggered grid, fetched 12 items per
 * page through HomeBlogPresenter, with no login check before the first request. ShowlistInterface
 * merges each response into allshowlist, which the adapter draws. Refresh sets page to 1 and
 * load-more increments it before sending the same request again, so page decides whether a
 * response replaces the grid or extends it.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 生活秀----好友
 */
public class ShowFriendFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {

    private HomeBlogPresenter showlistPre;

    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private XRecycleView samearea_recycler;
    private ShowRecyclerAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;


    /**
     * These values go with every request, and nothing in this fragment changes them.
     */
    long userId = 0;
    String tags = "null";
    int cityId = 0;
    double lat = 0;
    double lon = 0;

    int page = 1; // 当前页面
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>(); // 数据结果集
    /**
     * The adapter keeps this list object, so it is changed only in place, never reassigned.
     */
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>(); // 数据总结果集

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);

        showlistPre = new HomeBlogPresenter(this);

        getBlogShowData();
        initview(view);

        return view;
    }


    private void initview(View view) {

        nocontent_rlea = (RelativeLayout) view.findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) view.findViewById(R.id.nocontent_tip);

        samearea_recycler = (XRecycleView) view.findViewById(R.id.samearea_recycler);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); // 瀑布流布局
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE); // 防止item 顶部空白消失
        samearea_recycler.setLayoutManager(layoutManager);

        adapter = new ShowRecyclerAdapter(getActivity(), allshowlist);
        samearea_recycler.setAdapter(adapter);
        samearea_recycler.setReFreshEnabled(true);
        samearea_recycler.setLoadMoreEnabled(true);
        samearea_recycler.setRefreshAndLoadMoreListener(this);

        adapter.setItemClickListener(new ShowRecyclerAdapter.ShowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The first two positions are not data rows; a tap at position 2 maps to
                // allshowlist index 0, and a tap at position 7 maps to index 5.
                if (position > 1) { // 真正显示的第一个
                    Intent intent = new Intent(getActivity(), OneSelfVideoActivity.class);
                    // The accumulated list, the current page and the query values are passed on,
                    // tagged as searchType 2.
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", tags);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("searchType", 2); // 2好友

                    startActivity(intent);
                }
            }
        });
    }


    private void getBlogShowData() {
        // 获取用户秀 的数据源，searchType 2 为好友
        showlistPre.BlogShowList(userId, 2, tags, cityId, lat, lon, page, 12);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> data) {
        // Page 1 marks a reload, so existing items are dropped before the new ones are added; on
        // page 3, 12 more items raise 24 to 36.
        if (allshowlist.size() != 0 && page == 1) {
            allshowlist.clear();
        }

        showlist = data;
        allshowlist.addAll(data);
        // An empty later page leaves the earlier items visible, and the empty-state message shows
        // only when no item has been loaded.
        if (allshowlist.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            samearea_recycler.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();

            samearea_recycler.setItemAnimator(null); // 防止闪烁
        } else {
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无生活秀");
            samearea_recycler.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // After a one-second delay the request is sent and the refresh indicator ends at once,
        // before the response reaches ShowlistInterface.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getBlogShowData();
                samearea_recycler.setReFreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incrementing first means page already matches the fetched page, so
                // ShowlistInterface appends rather than replaces.
                page++;
                getBlogShowData();
                samearea_recycler.setloadMoreComplete();
            }
        }, 1000);
    }


}
