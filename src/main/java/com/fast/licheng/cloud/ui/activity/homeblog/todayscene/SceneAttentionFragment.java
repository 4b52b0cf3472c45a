/*
 * Shows a two-column staggered grid of blog show items, fetched page by page through
 * HomeBlogPresenter with query type 9. The user, tags, city and coordinates sent with each request
 * keep their initial values. onCreateView asks for page 1, and the presenter answers through
 * ShowlistInterface, which replaces the shared list on page 1 and appends later pages. Refresh and
 * load more reset or advance the page, and a tap opens SceneOneVideoActivity with the list, the
 * tapped index and the query values.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.ShowRecyclerAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneAttentionFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {

    private ShowRecyclerAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private HomeBlogPresenter showlistPre;
    private XRecycleView samearea_recycler;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    /**
     * Every page received so far, in arrival order; the adapter is built over this same list, so
     * changes show only after notifyDataSetChanged.
     */
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    long userId = 0;
    String tags = "null";
    int cityId = 0;
    double lat = 0, lon = 0;
    /**
     * 1-based page sent with each request; onRefresh resets it to 1 and onLoadMore increments it.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);
        showlistPre = new HomeBlogPresenter(this);
        // The first page is requested before initview runs; the answer arrives in
        // ShowlistInterface, which uses the views and adapter that initview sets up.
        getBlogShowData();
        initview(view);
        return view;
    }

    private void initview(View view) {
        nocontent_rlea = (RelativeLayout) view.findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) view.findViewById(R.id.nocontent_tip);
        samearea_recycler = (XRecycleView) view.findViewById(R.id.samearea_recycler);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        samearea_recycler.setLayoutManager(layoutManager);
        adapter = new ShowRecyclerAdapter(getActivity(), allshowlist);
        samearea_recycler.setAdapter(adapter);
        samearea_recycler.setReFreshEnabled(true);
        samearea_recycler.setLoadMoreEnabled(true);
        samearea_recycler.setRefreshAndLoadMoreListener(this);
        adapter.setItemClickListener(new ShowRecyclerAdapter.ShowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 open nothing; position p maps to list index p - 2, so a tap at
                // position 4 opens allshowlist item 2.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), SceneOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", tags);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("searchType", 9);
                    startActivity(intent);
                }
            }
        });
    }

    private void getBlogShowData() {
        // Sends query type 9, the current page and the fixed 12, with userId 0, the string "null"
        // as tags, cityId 0 and coordinates 0.
        showlistPre.BlogShowList(userId, 9, tags, cityId, lat, lon, page, 12);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // Page 1 replaces the accumulated list and any other page appends; e.g. pages 1 and 2 of
        // 12 items give 24 entries, and a later refresh brings it back to 12.
        if (allshowlist.size() != 0 && page == 1) {
            allshowlist.clear();
        }
        this.showlist = showlist;
        allshowlist.addAll(showlist);
        // An empty later page leaves earlier entries in place, so the empty tip appears only when
        // nothing has been received since the last page 1.
        if (allshowlist.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            samearea_recycler.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            samearea_recycler.setItemAnimator(null);
        } else {
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无今日现场");
            samearea_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // After 1000 ms on this thread's looper the page goes back to 1 and the request is sent;
        // the refresh indicator ends when the request is issued, not when data arrives.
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
                // Advances the page before requesting, so the first load more asks for page 2.
                page++;
                getBlogShowData();
                samearea_recycler.setloadMoreComplete();
            }
        }, 1000);
    }
}
