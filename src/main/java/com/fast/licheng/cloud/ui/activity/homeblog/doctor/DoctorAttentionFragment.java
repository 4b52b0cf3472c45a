/*
 * Shows a paged, two-column staggered grid of blog posts requested through HomeBlogPresenter with
 * type 17, and supports pull-to-refresh and load-more. onCreateView sends the first request before
 * initview builds the views. The presenter answers in ShowlistInterface, which replaces or extends
 * allshowlist and switches between the grid and an empty notice. The adapter holds that same list
 * object, so changing the list in place and notifying the adapter is how the grid updates. Tapping
 * an item opens DoctorOneVideoActivity with the whole list and the current query values.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.doctor;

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

public class DoctorAttentionFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {
    private ShowRecyclerAdapter adapter;
    private HomeBlogPresenter showlistPre;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private StaggeredGridLayoutManager layoutManager;
    private XRecycleView samearea_recycler;
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    /**
     * Holds the rows of every loaded page. The adapter keeps a reference to this list and the item
     * click passes it along, so it is cleared and added to but never reassigned.
     */
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    /**
     * These query values are sent unchanged on every request. tags is the four-letter text "null",
     * not a null reference.
     */
    long userId = 0;
    String tags = "null";
    int cityId = 0;
    double lat = 0, lon = 0;
    /**
     * Starts at 1. onRefresh sets it back to 1 and onLoadMore increments it before each request.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);
        showlistPre = new HomeBlogPresenter(this);
        getBlogShowData();
        initview(view);
        return view;
    }

    private void initview(View view) {
        nocontent_rlea = view.findViewById(R.id.nocontent_rela);
        nocontent_tip = view.findViewById(R.id.nocontent_tip);
        samearea_recycler = view.findViewById(R.id.samearea_recycler);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between the two columns to close
        // gaps after scrolling.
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
                // The first two adapter positions are skipped, and the rest map to list indexes
                // shifted by two. For example, a tap at position 5 opens allshowlist index 3.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), DoctorOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", tags);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", cityId);
                    // Same type value that getBlogShowData sends, so the next screen can keep
                    // paging the same query.
                    intent.putExtra("searchType", 17);
                    startActivity(intent);
                }
            }
        });
    }

    private void getBlogShowData() {
        showlistPre.BlogShowList(userId, 17, tags, cityId, lat, lon, page, 12);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showList) {
        // Page 1 means a first load or a refresh, so the earlier rows are dropped. Other pages
        // append. An empty page 1 therefore shows the notice, while an empty later page leaves the
        // existing rows shown.
        if (allshowlist.size() != 0 && page == 1) {
            allshowlist.clear();
        }
        showlist = showList;
        allshowlist.addAll(showList);
        if (allshowlist.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            samearea_recycler.setVisibility(View.VISIBLE);
            // The whole data set is reported as changed, header rows included.
            adapter.notifyDataSetChanged();

            // Item animations are removed each time data arrives.
            samearea_recycler.setItemAnimator(null);
        } else {
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无医生圈");
            samearea_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Handler() binds to the calling thread's looper. The refresh spinner is stopped right
        // after the request is sent, one second later, not when its answer arrives.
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
                // page moves forward before the request, so the answer for this page is appended
                // to the rows already loaded.
                page++;
                getBlogShowData();
                samearea_recycler.setloadMoreComplete();
            }
        }, 1000);
    }
}
