/*
 * Lists same-city life-show videos in a two-column staggered grid, using the device's current
 * location. onCreateView starts a Baidu LocationService whose listener stores longitude, latitude
 * and the numeric city code. On the first GPS or network fix, the listener requests the current
 * page through HomeBlogPresenter with searchType 1. Results return through ShowlistInterface,
 * which replaces or appends to allshowlist depending on page, and refresh or load-more adjust page
 * before re-requesting. Tapping a cell opens OneSelfVideoActivity with the loaded list and the
 * same query values.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//同城
public class SameAreaFragment extends BaseFragment implements HomeBlogContract.ShowListView, XRecycleView.OnRefreshAndLoadMoreListener{
    private XRecycleView samearea_recycler;
    private ShowRecyclerAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    //小城生活秀----可播放viedo区域----start
    private HomeBlogPresenter showlistPre;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;

    /**
     * userId stays 0 and tags stays the literal string "null". Both are sent unchanged with every
     * request and to the player.
     */
    long userId = 0;
    String tags = "null";

    int page=1;
    //小城生活秀----可播放viedo区域----end


    //百度地图------------start
    public LocationService locationService;
    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();
            // Only GPS and network fix types are accepted. Any other location type is ignored and
            // the previous coordinates are kept.
            if (errorCode==BDLocation.TypeGpsLocation || errorCode==BDLocation.TypeNetWorkLocation){
               lon=location.getLongitude();
               lat=location.getLatitude();
               // Integer.parseInt throws NumberFormatException if the city code is null or not a
               // decimal integer, and that exception leaves this callback.
               cityId=Integer.parseInt(location.getCityCode());

                // Only the first qualifying fix requests the current page; later fixes just
                // update the position.
                if (!located){
                    located = true;
                    getBlogShowData();
                }
            }
        }
    };

    /**
     * All location values start at zero. A refresh or load-more made before the first accepted fix
     * therefore sends cityId 0 and coordinates 0.0.
     */
    double lon=0.0;
    double lat=0.0;
    int cityId=0;
    boolean located = false;

    public Vibrator mVibrator;
    //百度地图------------end


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sameerae_fragment, container, false);
        showlistPre = new HomeBlogPresenter(SameAreaFragment.this);

        //百度地图---------------------------------start
        locationService = new LocationService(getActivity().getApplicationContext());
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setOpenGps(true); // 打开gps
        // With a 500 ms scan span the listener keeps firing, so later requests and player launches
        // use the newest coordinates.
        mOption.setScanSpan(500);
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationService.setLocationOption(mOption);
        locationService.registerListener(mListener);
        locationService.start();
        //百度地图---------------------------------end

        initview(v);
        return v;
    }

    private void initview(View v){
        nocontent_rlea = (RelativeLayout)v.findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView)v.findViewById(R.id.nocontent_tip);

        samearea_recycler = (XRecycleView)v.findViewById(R.id.samearea_recycler);
        layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items to
        // fill uneven gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        samearea_recycler.setLayoutManager(layoutManager);
        adapter = new ShowRecyclerAdapter(getActivity(),allshowlist);
        samearea_recycler.setAdapter(adapter);
        samearea_recycler.setReFreshEnabled(true);
        samearea_recycler.setLoadMoreEnabled(true);
        samearea_recycler.setRefreshAndLoadMoreListener(this);

        adapter.setItemClickListener(new ShowRecyclerAdapter.ShowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 are ignored, and the list index is the position minus two, so
                // position 2 opens allshowlist element 0.
                if(position > 1){
                    //点击单个item跳转到单个小视频播放
                    Intent intent = new Intent(getActivity(), OneSelfVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allshowlist);
                    intent.putExtra("showpostion",position - 2);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags",tags);
                    intent.putExtra("lat",lat);
                    intent.putExtra("lon",lon);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",cityId);
                    // This searchType matches the 1 that getBlogShowData sends, and lat, lon,
                    // cityId and page are the values of the latest request state.
                    intent.putExtra("searchType",1);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onStop() {
        //百度地图---------停止定位------
        if(locationService != null){
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }

        super.onStop();
    }

    //小城生活秀----可播放viedo区域----start

    private void getBlogShowData(){
        // This uses searchType 1 with the stored location and page, 12 items per page.
        showlistPre.BlogShowList(userId,1,tags,cityId,lat, lon, page,12);
        System.out.println("-----areadata--------"+lat+"////"+lon );
    }

    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> list) {
       // This follows the same rule as the video activity: a result for page 1 replaces the list
       // and later pages append, so an empty page-1 reply shows the no-content view.
       if(allshowlist.size() != 0 && page ==1){
            allshowlist.clear();
        }
        showlist = list;
        allshowlist.addAll(list);
        if(allshowlist.size()>0){
            nocontent_rlea.setVisibility(View.GONE);
            samearea_recycler.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            samearea_recycler.setItemAnimator(null);

        }else {
            //小城生活秀无内容界面
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无生活秀");
            adapter.notifyDataSetChanged();
            samearea_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1000 ms the page resets to 1 and the request reuses the last known
                // location. The indicator closes once the request is issued.
                page = 1;
                getBlogShowData();
                samearea_recycler.setReFreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request, so the reply is appended in
                // ShowlistInterface.
                page++;
                getBlogShowData();
                samearea_recycler.setloadMoreComplete();
            }
        }, 1000);
    }
    //小城生活秀----可播放viedo区域----end
}
