/*
 * Shows a two-column, paged grid of life-show videos for the tags in the "tags" argument, and
 * opens a tapped video in OneSelfVideoActivity. onCreateView sets up the grid and requests page 1
 * through HomeBlogPresenter. The presenter answers in ShowlistInterface, which fills allshowlist,
 * the same list object the adapter draws from. Refresh resets page to 1 so the next answer
 * replaces the list, and load-more raises page so the next answer is appended.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Intent;
import android.os.Bundle;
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
 * 生活秀----兴趣: videos of the tags given in the argument "tags" (comma-joined tag values),
 * searchType 4.
 */
public class ShowInterestFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {
    private HomeBlogPresenter showlistPre;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private XRecycleView samearea_recycler;
    private ShowRecyclerAdapter adapter;
    private String tags;
    /**
     * Page number of the next request; while it is 1, the next response replaces the list instead
     * of extending it.
     */
    private int page = 1;
    /**
     * Shared with ShowRecyclerAdapter by reference, so changes made here only appear after
     * notifyDataSetChanged.
     */
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);
        // A missing "tags" argument becomes the literal string "null", which is then sent as the
        // tag filter; getArguments() must not return null.
        tags = getArguments().getString("tags", "null");
        showlistPre = new HomeBlogPresenter(this);
        nocontent_rlea = view.findViewById(R.id.nocontent_rela);
        nocontent_tip = view.findViewById(R.id.nocontent_tip);
        samearea_recycler = view.findViewById(R.id.samearea_recycler);
        samearea_recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ShowRecyclerAdapter(getActivity(), allshowlist);
        samearea_recycler.setAdapter(adapter);
        samearea_recycler.setReFreshEnabled(true);
        samearea_recycler.setLoadMoreEnabled(true);
        samearea_recycler.setRefreshAndLoadMoreListener(this);
        adapter.setItemClickListener(new ShowRecyclerAdapter.ShowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 are not videos, so the first video arrives as position 2 and
                // is passed on as showpostion 0.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), OneSelfVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    intent.putExtra("tags", tags);
                    // The current page is passed along so the player can keep paging with the same
                    // tags and searchType.
                    intent.putExtra("page", page);
                    intent.putExtra("searchType", 4);
                    startActivity(intent);
                }
            }
        });
        getBlogShowData();
        return view;
    }

    private void getBlogShowData() {
        showlistPre.BlogShowList(0, 4, tags, 0, 0, 0, page, 12);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> data) {
        // Only on page 1 are old items dropped first, so an empty page-1 answer leaves the list
        // empty and shows the no-content view.
        if (page == 1) {
            allshowlist.clear();
        }
        allshowlist.addAll(data);
        nocontent_rlea.setVisibility(allshowlist.size() > 0 ? View.GONE : View.VISIBLE);
        nocontent_tip.setText("暂无生活秀");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getBlogShowData();
        samearea_recycler.setReFreshComplete();
    }

    @Override
    public void onLoadMore() {
        page++;
        getBlogShowData();
        samearea_recycler.setloadMoreComplete();
    }
}
