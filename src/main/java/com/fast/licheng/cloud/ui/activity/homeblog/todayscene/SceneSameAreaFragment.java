/*
 * Shows nearby blog show items in a two-column staggered grid, requested through HomeBlogPresenter
 * with query type 8 and the device's city code and coordinates. onCreateView configures and starts
 * the location service, and the first usable fix in mListener stores the position, stops the
 * service and asks for page 1. The presenter answers through ShowlistInterface, which replaces the
 * shared list on page 1 and appends later pages. onStop halts location, and onStart resumes it
 * only while no fix has been accepted. Refresh and load more reset or advance the page, and a tap
 * opens SceneOneVideoActivity with the list and the query values.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.ShowRecyclerAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 同城
 */

public class SceneSameAreaFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener {

    private ShowRecyclerAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private HomeBlogPresenter showlistPre;
    private XRecycleView samearea_recycler;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    long userId = 0;
    String tags = "null";
    int cityId;
    double lat, lon;
    int page = 1;
    /**
     * located turns true once a fix is accepted and then stays true; stopped records that onStop
     * ran, so onStart knows the service was halted.
     */
    boolean located, stopped;
    public LocationService locationService;
    public Vibrator mVibrator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sameerae_fragment, container, false);
        showlistPre = new HomeBlogPresenter(this);
        // No list request is made here; the first one waits for an accepted location fix in
        // mListener.
        locationService = new LocationService(getActivity().getApplicationContext());
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setOpenGps(true);
        // GPS is on and the scan span is 500, so fixes keep arriving until one is accepted.
        mOption.setScanSpan(500);
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式精度优先
        locationService.setLocationOption(mOption);
        locationService.registerListener(mListener);
        locationService.start();
        initview(view);
        return view;
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS and network fix types count, and only until one fix has been accepted; any
            // other type is ignored.
            if (!located && (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                // Coordinates are stored before the city code is checked. A fix skipped for its
                // city code still leaves its lat and lon, while cityId and located stay unchanged
                // and later fixes are still tried.
                lon = location.getLongitude();
                lat = location.getLatitude();
                // A fix whose city code is null or not numeric is skipped.
                try {
                    cityId = Integer.parseInt(location.getCityCode());
                } catch (NumberFormatException e) {
                    return;
                }
                // The first accepted fix stops location and requests the current page once.
                located = true;
                locationService.unregisterListener(mListener);
                locationService.stop();
                getBlogShowData();
            }
        }
    };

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
                // Positions 0 and 1 open nothing; position p maps to list index p - 2, so position
                // 4 opens allshowlist item 2.
                if (position > 1) {
                    Intent intent = new Intent(getActivity(), SceneOneVideoActivity.class);
                    // The intent carries the accumulated list, the current page, the located
                    // coordinates and cityId, and searchType 8, which matches getBlogShowData.
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion", position - 2);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", tags);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("searchType", 8);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart after onCreateView sees stopped false and does nothing, since
        // onCreateView already started the service. After an onStop it restarts location only if
        // no fix was accepted before the stop.
        if (stopped && !located) {
            locationService.registerListener(mListener);
            locationService.start();
        }
        stopped = false;
    }

    @Override
    public void onStop() {
        // Undoes the registration and start done in onCreateView or onStart.
        stopped = true;
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    private void getBlogShowData() {
        // Sends query type 8 with the current page and the fixed 12. Until a fix is accepted,
        // cityId, lat and lon hold their default 0, and a refresh or load more in that time sends
        // those zeros.
        showlistPre.BlogShowList(userId, 8, tags, cityId, lat, lon, page, 12);
        // Prints the coordinates used for this request to standard output.
        System.out.println("-------------" + lat + "////" + lon);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // Page 1 replaces the accumulated list and any other page appends. An empty later page
        // leaves earlier entries in place, so the empty tip shows only when nothing is held since
        // the last page 1.
        if (allshowlist.size() != 0 && page == 1) {
            allshowlist.clear();
        }
        this.showlist = showlist;
        allshowlist.addAll(showlist);
        if (allshowlist.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            samearea_recycler.setVisibility(View.VISIBLE);
            // Notifies that the whole data set changed, then turns off item animation.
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
