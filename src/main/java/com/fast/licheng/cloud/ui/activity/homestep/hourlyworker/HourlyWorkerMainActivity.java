/*
 * Shows a screen of hourly workers, either as a two-column video grid or a text list, with the
 * user's own worker card above them. On each resume it asks one presenter for the user's own
 * worker record and starts a location client. The first GPS or network fix is uploaded through a
 * second presenter, and that upload's success callback reloads the list from page 1. Every list
 * request is built from shared fields (view mode, sort index, keyword, category tag, latitude,
 * longitude and page). Results are appended to one shared list that feeds whichever adapter
 * matches the current mode, so search, sort, tag, map-picked location and the mode toggle each
 * reset the page to 1 and clear that list before requesting again.
 */
package com.fast.licheng.cloud.ui.activity.homestep.hourlyworker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.ui.activity.chat.ChatToServiceActivity;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.activity.homestep.accompany.AccompanyMainActivity;
import com.fast.licheng.cloud.ui.activity.homestep.cookhouse.ChCustomerInfoActivity;
import com.fast.licheng.cloud.ui.activity.homestep.washcar.WashCarMainActivity;
import com.fast.licheng.cloud.ui.activity.setting.Account_SecurityActivity;
import com.fast.licheng.cloud.ui.adapter.CookHouseTagAdapter;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.fast.licheng.cloud.ui.presenter.HourlyPresenter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HourlyContract;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.CaculateData;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.view.dialog.CommonConfirmDialog;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for the list, own-info and position-upload presenter callbacks, and as the
 * refresh/load-more listener for both XRecycleViews.
 */
public class HourlyWorkerMainActivity extends BaseActivity implements
        View.OnClickListener,
        TextView.OnEditorActionListener,
        HourlyContract.hourlylistView,
        HourlyContract.hourlyinfoView,
        MainHomeContract.updatePosView,

        XRecycleView.OnRefreshAndLoadMoreListener{

    private TextView mHometitleFanhui;
    private TextView mHometitleName;
    private ImageView hometitle_menu2;
    private EditText mEtSearchInput;
    private RelativeLayout mRlSearch;
    private ImageView hw_videobtn;
    private XRecycleView videohourlywork;                   //存放小时工列表
    private XRecycleView mRrvCookhouse;                    //文字小时工列表
    private TextView mTvSort;                              //排序
    private LinearLayout mLlAdd;                          //我要成为小时工
    private LinearLayout mLlSelfInfo;                    //自己的小时工信息
    private ImageView mIvCover;                         //小时工头像
    private TextView mTvWorkerName;                    //小时工名字
    private ImageView mIvWorkerGender;                //小时工性别
    private LinearLayout mLlWorderGender;             //小时工性别背景
    private TextView mTvWorkerAge;                   //小时工年龄
    private TextView mTvWorkType;                   //工作类型
    private TextView mTvArriveTime;                //到达时间
    private RatingBar mRbLevel;                   //服务评分
    private InputMethodManager mImm;             //软键盘

    /**
     * Loaded from a resource array; a label's position in this array is the sortType sent with
     * list requests.
     */
    private String[] mSortNmaes;                    //排序名称
    /**
     * Rebuilt on every sort popup from all labels except the current one, so its positions do not
     * match mSortNmaes.
     */
    private List<String> otherSort;                //具体的排序
    /**
     * Request code for the map picker; its result is accepted only with result code 20.
     */
    private static final int BACK_HWLOCATION = 1000;
    private LocationService locationService;
    private double mLongitude;            //经度
    private double mLatitude;             //纬度
    private String mLocationNmae;        //定位名称
    private HourlyPresenter hourlyinfoPre;
    private ListView listView;
    /**
     * Time the sort popup was last dismissed; used to keep the same tap from reopening it.
     */
    private long sortPouHintTime;
    private PopupWindow sortPopupWindow;
    /**
     * Accumulates every loaded page; each callback passes the whole list to the adapter, so it
     * must be cleared whenever page goes back to 1.
     */
    private List<HwWorkerBean> mWorkerList;                //小时工列表
    private HourlyVideoListAdapter videoAdapter;
    private WorkerRvAdapter mAdapter;
    /**
     * Bound to the list-view role; hourlyinfoPre is bound to the own-info role.
     */
    private HourlyPresenter mainhourPre;
    private int watchVideos = 1;       //1：看视频；0：看文字
    private int sortType = 0;         //排序类型。
    private String mKeyWords = "null";      //关键字
    /**
     * 1-based page index; each request asks for 10 items.
     */
    private int page = 1;
    public MainHomePresenter updatePosPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_worker_main);
        // The casts are needed because the activity implements both view interfaces; each
        // presenter is tied to one role.
        hourlyinfoPre = new HourlyPresenter((HourlyContract.hourlyinfoView) this);
        updatePosPre=new MainHomePresenter(this);
        mainhourPre =new HourlyPresenter((HourlyContract.hourlylistView) this);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mSortNmaes = getResources().getStringArray(R.array.sort_infos);
        // Subscribes onWorkAdd to events; it is paired with unregister in onDestroy.
        register(this);
        // Replaces the third label after loading, so the resource array must hold at least three
        // entries.
        mSortNmaes[2] = "服务总量";
        mWorkerList = new ArrayList<>();
        otherSort = new ArrayList<>(3);
        initView();

    }

    /**
     * Replaces any running location client with a fresh one, so repeated onResume calls do not
     * leave two clients reporting.
     */
    private void getLocation() {
        if (locationService != null) locationService.stop();
        locationService = new LocationService(this);
        LocationClientOption mOption = locationService.getDefaultLocationClientOption();
        mOption.setOpenGps(true);
        // 设置高精度
        mOption.setScanSpan(500);
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationService.setLocationOption(mOption);
        locationService.registerListener(myListener);
        locationService.start();
    }

//设置监听返回刷新数据
    @Override
    protected void onResume() {
        // The own-info request and re-locating run on every return to this screen; the list itself
        // is loaded after the position upload succeeds (see updatePos).
        super.onResume();
        getHourlyWorker();
        getLocation();

    }

    //更新用户坐标
    private void updatepostion(double lon,double lat){
        //上传用户当前位置
        JSONObject jsonObject = new JSONObject();

        // org.json rejects NaN or infinite doubles, so the catch only covers bad coordinates; the
        // upload is sent even if a put failed.
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updatePosPre.updatePositionS(jsonObject);
    }

    /**
     * Moves the position upload out of the location callback onto the thread that created this
     * handler; only message 1 is handled.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    logMsg(mLocationNmae, mLongitude, mLatitude);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any exception from building or sending the upload is printed instead of escaping into the
     * handler.
     */
    public void logMsg(String logplace, double longit, double latitu) {
        try {
            //更新用户坐标
            updatepostion(longit, latitu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户坐标成功
     */
    @Override
    public void updatePos() {
        // A successful upload triggers a full reload from page 1, so the list uses the coordinates
        // just sent.
        onRefresh();
        hideLoadingView();
    }

    private void initView() {
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitle_menu2 = (ImageView) findViewById(R.id.hometitle_menu2);
        hometitle_menu2.setImageResource(R.mipmap.jh_btn_5182);
        hometitle_menu2.setVisibility(View.VISIBLE);
        hometitle_menu2.setOnClickListener(this);
        mEtSearchInput = (EditText) findViewById(R.id.et_search_input);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        hw_videobtn = (ImageView) findViewById(R.id.hw_videobtn);
        hw_videobtn.setOnClickListener(this);
        mTvSort = (TextView) findViewById(R.id.tv_sort);
        mHometitleFanhui.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        mEtSearchInput.setOnClickListener(this);
        mEtSearchInput.setOnEditorActionListener(this);
        mTvSort.setOnClickListener(this);
        mHometitleName.setText("家门口·小时工");
        mTvSort.setText(mSortNmaes[0]);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mLlSelfInfo = (LinearLayout) findViewById(R.id.ll_self_info);
        mIvCover = (ImageView) findViewById(R.id.iv_cover);
        mTvWorkerName = (TextView) findViewById(R.id.tv_worker_name);
        mLlWorderGender = (LinearLayout) findViewById(R.id.ll_worker_gender);
        mIvWorkerGender = (ImageView) findViewById(R.id.iv_worker_gender);
        mTvWorkerAge = (TextView) findViewById(R.id.tv_worker_age);
        mTvWorkType = (TextView) findViewById(R.id.tv_work_types);
        mTvArriveTime = (TextView) findViewById(R.id.tv_arrive_time);
        mRbLevel = (RatingBar) findViewById(R.id.rb_level);
        // Video mode shows two cards per row; both lists disable pull-to-refresh and only load
        // more on scroll.
        videohourlywork =findViewById(R.id.video_hourlywork);
        videohourlywork.setLayoutManager(new GridLayoutManager(this,2));
        videohourlywork.setLoadMoreEnabled(true);
        videohourlywork.setReFreshEnabled(false);
        videohourlywork.setRefreshAndLoadMoreListener(this);
        //文字小时工列表
        mRrvCookhouse = (XRecycleView) findViewById(R.id.rrv_cookhouse);
        mRrvCookhouse.setLayoutManager(new LinearLayoutManager(this));
        mRrvCookhouse.setLoadMoreEnabled(true);
        mRrvCookhouse.setReFreshEnabled(false);
        mRrvCookhouse.setRefreshAndLoadMoreListener(this);
        mAdapter =new WorkerRvAdapter(this);
        mRrvCookhouse.setAdapter(mAdapter);
        videoAdapter =new HourlyVideoListAdapter(this);
        videohourlywork.setAdapter(videoAdapter);
        // Shown by hourlylistInter when no workers are loaded, in place of both lists.
        emptyView = findViewById(R.id.empy_view);
        ((TextView) findViewById(R.id.text_none)).setText("暂无内容");
        RecyclerView myrecyclerView = findViewById(R.id.tag_listview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向模式
        myrecyclerView.setLayoutManager(mLayoutManager);
        // Tag positions matter: index 1 and 2 open other screens, and every other index is sent to
        // the server as the category type.
        String[] strs = new String[]{"精选", "陪同师", "共享洗车"," 保姆"," 月嫂"," 家教"," 老人护工"," 照看小孩"," 接送小孩 ", "清洁工", "水电工", " 电器维修 ", " 搬运工 ", "其它"};
        CookHouseTagAdapter tagAdapter = new CookHouseTagAdapter(strs, HourlyWorkerMainActivity.this);
        tagAdapter.setItemClick((index, str) -> {
                if (index == 1 ) {
                    Intent intent=new Intent(this, AccompanyMainActivity.class);
                    startActivity(intent);
                }
                else if (index == 2 ) {
                    Intent intent=new Intent(this, WashCarMainActivity.class);
                    startActivity(intent);
                }
                else {
                    // The tag index becomes the category code; for example, tapping "清洁工" at index
                    // 9 reloads page 1 with type 9.
                    type = index;
                    onRefresh();
                }

        });
        myrecyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.et_search_input:
            case R.id.rl_search:
                // Expands the search field to fill its container, then focuses it.
                mEtSearchInput.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mEtSearchInput.setFocusable(true);
                mEtSearchInput.setFocusableInTouchMode(true);
                mEtSearchInput.requestFocus();
                // Posting defers the keyboard request until the focus change has been applied to
                // the view.
                mEtSearchInput.post(new Runnable() {
                    @Override
                    public void run() {
                        mImm.showSoftInput(mEtSearchInput, 0);
                    }
                });
                break;
            case R.id.hometitle_menu2:     //右上角
                showRightMenu();
                break;
            //右上角菜单
            case R.id.hw_menu1:
                Intent intent1 = new Intent(this, ChCustomerInfoActivity.class);
                intent1.putExtra("view_for", 1);
                startActivity(intent1);
                if (popupWindow != null) popupWindow.dismiss();
                break;
            case R.id.hw_menu2:
                Intent mapintent = new Intent(this, LocationGetActivity.class);
                mapintent.putExtra("act", 3);
                // The map picker's answer is read in onActivityResult under BACK_HWLOCATION.
                startActivityForResult(mapintent,BACK_HWLOCATION);
                if (popupWindow != null) popupWindow.dismiss();
                break;
            case R.id.hw_menu3:
                Intent it = new Intent(this, ChatToServiceActivity.class);
                Bundle bundle = new Bundle();
                // Opens a chat with the service account that ChatPresenter builds for code 10.
                bundle.putSerializable("FRIEND_BEAN", ChatPresenter.getServiceBean(10));
                it.putExtras(bundle);
                startActivity(it);
                if (popupWindow != null) popupWindow.dismiss();
                break;
            //看视频还是看文字
            case R.id.hw_videobtn:
                // Flips between video (1) and text (0) and swaps the icon, then reloads page 1 in
                // the new mode.
                if (watchVideos == 0) {
                    hw_videobtn.setImageResource(R.mipmap.ll_image_467);
                    watchVideos = 1;
                }else if (watchVideos == 1) {
                    hw_videobtn.setImageResource(R.mipmap.dl_image_466);
                    watchVideos = 0;
                }
                page =1;
                mWorkerList.clear();
                getHourlyWorkerList();
                break;
            //排序
            case R.id.tv_sort:
                long curTime = System.currentTimeMillis();
                // If the popup was dismissed within the last 100 ms, for example by the same touch
                // that landed on the sort label, it is not reopened.
                if (curTime - sortPouHintTime > 100) {
                    showSortPopupWindow();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地图返回位置
        if (requestCode == BACK_HWLOCATION && resultCode == 20) {
            Bundle bundle = data.getExtras();
            String latlng = bundle.getString("latLng");
            if (latlng==null) return;
            String[]strs = latlng.split("@");
            mLatitude = NumberUtil.doublepoit(Double.parseDouble(strs[2]));
            mLongitude = NumberUtil.doublepoit(Double.parseDouble(strs[3]));
            // A picked location only reloads the list with the new coordinates; it is not uploaded
            // as the user's position.
            page=1;
            if (mWorkerList!=null) mWorkerList.clear();
            getHourlyWorkerList();

        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean isEnter = false;
        // Only the keyboard's search action is handled; returning true consumes it, and any other
        // action is left to the default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            mImm.hideSoftInputFromWindow(mEtSearchInput.getWindowToken(), 0);
            mKeyWords = mEtSearchInput.getText().toString().trim();
            // an empty search lists all, with "null" as every other call sends for no keyword
            if (mKeyWords.isEmpty()) mKeyWords = "null";
            // Search results are always shown in text mode, so the toggle icon is set to match.
            watchVideos = 0;
            hw_videobtn.setImageResource(R.mipmap.dl_image_466);
            onRefresh();
            isEnter = true;
        }
        return isEnter;
    }
    View emptyView;
    @Override
    public void onRefresh() {
        page = 1;
        if (mWorkerList !=null) mWorkerList.clear();
        getHourlyWorkerList();
        // Completion is signalled after a fixed 500 ms, whether or not the response has arrived,
        // on the list chosen by the current mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (watchVideos==1) {
                    videohourlywork.setReFreshComplete();
                }else {
                    mRrvCookhouse.setReFreshComplete();
                }
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; results are appended to mWorkerList in hourlylistInter.
        if (mWorkerList!=null) page++;
        getHourlyWorkerList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (watchVideos==1) {
                    videohourlywork.setloadMoreComplete();
                }else {
                    mRrvCookhouse.setloadMoreComplete();
                }
            }
        }, 500);
    }

    /**
     * Category sent with list requests; it stays -1 until a tag other than index 1 or 2 is tapped.
     */
    int type  = -1;
    //获取小时工列表
    private void getHourlyWorkerList(){
        // The arguments are mode, sort index, keyword, category, latitude, longitude, page and a
        // page size of 10.
        mainhourPre.Hourlyslist(watchVideos,sortType,mKeyWords,type,mLatitude,mLongitude,page,10);
        System.out.println("------小时工列表-----"+watchVideos+sortType+mKeyWords+mLatitude+mLongitude+page+"10");
    }

    //获取自己的信息
    private void getHourlyWorker(){
        hourlyinfoPre.HourlysInfo(SharedPreferencesControl.getInstance().getUserId2(),0);
    }

    private void checkMyRelaname() {
    }

    public void showToRealnameDialog() {
        // Confirming opens the account security screen and then closes the dialog.
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setMsgText("成为小时工，需要实名认证");
        dialog.setBtnOkText("去认证");
        dialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HourlyWorkerMainActivity.this, Account_SecurityActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 排序
     */
    public void showSortPopupWindow() {
        // The popup and its ListView are built once, 100 dp wide; later calls only refill and
        // reshow it.
        if (sortPopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_common_list, null);
            sortPopupWindow = new PopupWindow(view, Common.dip2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
            sortPopupWindow.setOutsideTouchable(true);
            listView = (ListView) view.findViewById(R.id.ll_com_pop);
            View vLine = view.findViewById(R.id.v_line_bottom);
            vLine.setVisibility(View.VISIBLE);
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.cm_line)));
            listView.setDividerHeight(1);
        }
        // Lists every label except the current one; for example, with labels [A, B, C] and
        // sortType 1 it shows [A, C].
        otherSort.clear();
        for (int i = 0; i < mSortNmaes.length; i++) {
            if (i != sortType) otherSort.add(mSortNmaes[i]);
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_textview_simple, otherSort);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                sortPopupWindow.dismiss();
                mTvSort.setText(otherSort.get(i));
                // Maps the chosen label back to its index by string equality, so labels must be
                // distinct; choosing C above sets sortType to 2 and reloads page 1.
                for (int j = 0; j < mSortNmaes.length; j++) {
                    if (otherSort.get(i).equals(mSortNmaes[j])) {
                        sortType = j;
                        page = 1;
                        mWorkerList.clear();
                        getHourlyWorkerList();
                        break;
                    }
                }
            }
        });
        sortPopupWindow.showAsDropDown(mTvSort, 0, 1);
        // Records the dismiss time for the 100 ms check in onClick.
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPouHintTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * 重写小时工列表
     */
    @Override
    public void hourlylistInter(List<HwWorkerBean> beanList) {
        // Appends the page to the shared list and hands the whole list, plus the current search
        // text, to the adapter of the active mode, showing only that list.
        if (watchVideos==1) {
            mRrvCookhouse.setVisibility(View.GONE);
            videohourlywork.setVisibility(View.VISIBLE);
            mWorkerList.addAll(beanList);
            videoAdapter.initData(mWorkerList, mEtSearchInput.getText().toString().trim());
            videohourlywork.setLoadMoreEnabled(true);

        }else {
            mRrvCookhouse.setVisibility(View.VISIBLE);
            videohourlywork.setVisibility(View.GONE);
            mWorkerList.addAll(beanList);
            mAdapter.initData(mWorkerList, mEtSearchInput.getText().toString().trim());
            mRrvCookhouse.setLoadMoreEnabled(true);
        }
        // An empty list after appending means nothing has been loaded since the last reset, so
        // both lists are hidden behind the empty view.
        if (mWorkerList.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            mRrvCookhouse.setVisibility(View.GONE);
            videohourlywork.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 重写自己的小时工信息
     */
    @Override
    public void hourlyInfoInter(HwWorkerBean bean) {
        System.out.println("-----hourlyinfo-------"+bean);
        // An id of 0 means the user has no worker record, so the "become a worker" entry is shown
        // instead of the card.
        if (bean.getId() == 0) {
            mLlSelfInfo.setVisibility(View.GONE);
            mLlAdd.setVisibility(View.VISIBLE);
        } else {
            mLlAdd.setVisibility(View.GONE);
            mLlSelfInfo.setVisibility(View.VISIBLE);
            SharedPreferencesControl.getInstance();
            // Stores the worker id under the current user id.
            SharedPreferencesControl.sethourlyid(this,SharedPreferencesControl.getInstance().getUserId(),bean.getId());
            final String[] array2 = getResources().getStringArray(R.array.hw_worker_array_time);
            // Cover paths are joined to the image host with "/", then center-cropped with 5 dp
            // rounded corners.
            Glide.with(this).load(RetrofitHelper.imghostUrl+"/"+bean.getCoverCover()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(this, 5f)))).into(mIvCover);
            mTvWorkerName.setText(bean.getName());
            if (bean.getBirthday()!=null){
                mTvWorkerAge.setText(""+ CaculateData.caculateAgeShort(bean.getBirthday()));
            }
            mIvWorkerGender.setImageResource(bean.getSex() == 1 ? R.mipmap.zjj_btn_119 : R.mipmap.pub_jmk_btn_014);   //性别
            mLlWorderGender.setBackgroundResource(bean.getSex() == 1 ? R.drawable.shape_blue_bg : R.drawable.sex_background_shape);
            mTvWorkType.setText("工作范畴：" + bean.getWorkerType());
            // Arrival codes above 4 fall back to the first label; for example, 3 shows array2[3]
            // and 7 shows array2[0], so the array needs at least five entries.
            mTvArriveTime.setText("到达时间：" + array2[bean.getArriveTime() > 4 ? 0 : bean.getArriveTime()]);
            mRbLevel.setRating(bean.getAverageScore());
        }

        // Both click listeners are set on every callback; only the visible panel can be tapped,
        // opening either the add form or the worker's orders.
        mLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HourlyWorkerMainActivity.this, WorkerAddActivity.class);
                intent.putExtra("from_index", 0);
                HourlyWorkerMainActivity.this.startActivity(intent);
            }
        });
        mLlSelfInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HourlyWorkerMainActivity.this, HourlyWorkerOrdersActivity.class);
                intent.putExtra("from_index", 0);
                HourlyWorkerMainActivity.this.startActivity(intent);
            }
        });
    }

    PopupWindow popupWindow;

    private void showRightMenu() {
        // Built once; the background drawable together with focusable and outside-touchable lets a
        // tap outside dismiss it.
        if (popupWindow==null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.home_step_menu_layout, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popView.findViewById(R.id.hw_menu1).setOnClickListener(this);
            popView.findViewById(R.id.hw_menu2).setOnClickListener(this);
            popView.findViewById(R.id.hw_menu3).setOnClickListener(this);
        }
        // Drops down directly under the top-right menu icon.
        popupWindow.showAsDropDown(hometitle_menu2, 0 , 0);
    }

    /**
     * Receives fixes from the client that getLocation starts.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            // Only GPS or network fixes are used. The client is stopped and the upload is passed
            // to the handler. Without a fix locating goes on.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                mLocationNmae = location.getStreet();
                locationService.stop();
                handler.sendEmptyMessage(1);
            } else {
                locationService.start();
            }
        }
    }

    /**
     * Created with the activity and registered on every new client in getLocation.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a client that is still scanning because no usable fix arrived.
        if (locationService != null) locationService.stop();
        unregister(this);
    }

    //小时工注册
    @Subscribe
    public void onWorkAdd(String msg){
        switch (msg){
            case  "WorkerAdd":
                getHourlyWorker();
                break;
        }
    }


}
