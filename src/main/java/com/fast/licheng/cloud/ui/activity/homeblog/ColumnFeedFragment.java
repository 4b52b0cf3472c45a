/*
 * Fetches one fixed search type through HomeBlogPresenter, 12 videos at a time, into a list the
 * adapter shares. Pull-to-refresh resets to page 1 and load-more advances the page.
 * ShowlistInterface replaces the list on page 1 and appends to it otherwise. A tap hands the whole
 * list, the tapped index and the query to the subclass's player activity so it can keep paging. In
 * children mode during the blocked hours nothing is fetched and a notice is shown instead.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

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
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.ShowRecyclerAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column section's tab: a two-column grid of the videos of one search type, 12 per page, with
 * pull-to-refresh and load-more. A tap opens the section's player on that video. With children
 * mode on ("childrenstate" 1) the list is blocked from 22:00 to 06:00.
 */
public class ColumnFeedFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {
    private final int searchType;
    /**
     * Activity started on a tap; it receives the list and query extras set below.
     */
    private final Class<?> player;
    /**
     * Text for the empty-state tip, which is visible only while the list is empty.
     */
    private final String empty;
    private ShowRecyclerAdapter adapter;
    private HomeBlogPresenter showlistPre;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    private XRecycleView samearea_recycler;
    /**
     * The adapter is given this same list object, so clearing or appending here and then calling
     * notifyDataSetChanged updates the grid.
     */
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    private int page = 1;

    /**
     * Protected so that subclasses fix the search type, the player and the empty text.
     */
    protected ColumnFeedFragment(int searchType, Class<?> player, String empty) {
        this.searchType = searchType;
        this.player = player;
        this.empty = empty;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);
        nocontent_rela = view.findViewById(R.id.nocontent_rela);
        nocontent_tip = view.findViewById(R.id.nocontent_tip);
        samearea_recycler = view.findViewById(R.id.samearea_recycler);
        samearea_recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ShowRecyclerAdapter(getActivity(), allshowlist);
        samearea_recycler.setAdapter(adapter);
        samearea_recycler.setReFreshEnabled(true);
        samearea_recycler.setLoadMoreEnabled(true);
        samearea_recycler.setRefreshAndLoadMoreListener(this);
        // Adapter positions run two ahead of allshowlist.
        adapter.setItemClickListener(new ShowRecyclerAdapter.ShowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 are not videos and are ignored; a tap at position 5 opens
                // allshowlist index 3.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), player);
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    // userId 0, tags "null", coordinates 0 and cityId 0 are the same values
                    // getBlogShowData sends, so the player repeats this very query for later
                    // pages.
                    intent.putExtra("userId", 0L);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0.0);
                    intent.putExtra("lon", 0.0);
                    // The current page goes along so the player's next request continues after
                    // what is already loaded.
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", searchType);
                    startActivity(intent);
                }
            }
        });
        Bundle b = getArguments();
        // Without arguments, or outside the blocked hours, the grid loads normally; in the blocked
        // case no presenter is made and no request is sent.
        if (b != null && b.getInt("childrenstate") == 1 && DateTimeUtils.isCurrentInTimeScope(22, 0, 6, 0)) {
            samearea_recycler.setVisibility(View.GONE);
            nocontent_rela.setVisibility(View.VISIBLE);
            nocontent_tip.setText("儿童/青少年模式开启中，暂时无法使用该功能");
        } else {
            showlistPre = new HomeBlogPresenter(this);
            getBlogShowData();
        }
        return view;
    }

    private void getBlogShowData() {
        // Only page changes between calls; the page size stays 12.
        showlistPre.BlogShowList(0, searchType, "null", 0, 0.0, 0.0, page, 12);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // Page 1 replaces the list and later pages append, so a refresh drops everything loaded
        // before it.
        if (page == 1) {
            allshowlist.clear();
        }
        allshowlist.addAll(showlist);
        boolean any = allshowlist.size() > 0;
        nocontent_rela.setVisibility(any ? View.GONE : View.VISIBLE);
        samearea_recycler.setVisibility(any ? View.VISIBLE : View.GONE);
        // The empty tip is reset on every reply, which replaces the children-mode notice text
        // whenever a load happens.
        nocontent_tip.setText(empty);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getBlogShowData();
        // The refresh indicator ends right after the request is sent, not when the reply arrives;
        // load-more does the same below.
        samearea_recycler.setReFreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the first load-more after the initial load asks
        // for page 2.
        page++;
        getBlogShowData();
        samearea_recycler.setloadMoreComplete();
    }
}
