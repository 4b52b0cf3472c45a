/*
 * Shows the delivery state of one shop-floor order, its courier, its tracking history and a grid
 * of other goods. onCreate reads the order and its ordersType from the Intent and fills the header
 * from the order. It then fires three independent requests: a courier lookup by brand, a tracking
 * lookup by express id and brand for the timeline, and the first page of the goods grid. The grid
 * pages forward through onLoadMore and accumulates results in fsgoodslist. Timeline rows report
 * back through telecallback to open the phone dialer.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;
import com.fast.licheng.cloud.http.bean.FloorOrderInfo;
import com.fast.licheng.cloud.http.bean.GiftExpressInfo;
import com.fast.licheng.cloud.http.bean.LogisticsResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.ShopFloorPresenter;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.view.MyListview;
import com.fast.licheng.cloud.view.TimeLineView;
import com.fast.licheng.cloud.view.xRecyclerView.XNoHeadRecycleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the timeline adapter's LogisticsCallback and as the grid's load-more listener, so both
 * report back into this screen.
 */
public class SF_ViewLogisticsActivity extends BaseActivity implements View.OnClickListener, XNoHeadRecycleView.OnRefreshAndLoadMoreListener, Sf_ViewLogisticsAdapter.LogisticsCallback {


    private TextView hometitle_fanhui, hometitle_name;
    private TextView text_address, logistics_txt1, deliver_name, order_num, confirm_btn;

    private TimeLineView tv_timelines;


    private ImageView goods_imgs;
    private LogisticsResponse logisticsinfo;
    private List<String> logisticslist;

    private String SmallMap;
    private long infoId;
    private int ordersType;
    //地图信息
    private MapView mapView;
    private BaiduMap baiduMap;
    private LatLng latLng;
    private MyListview list_order_logistics;
    private List<GiftExpressInfo> ExpressInfo = new ArrayList<>();
    private Sf_ViewLogisticsAdapter logistadapter;

    private RelativeLayout address_rela;

    private LinearLayout top_infolinear;
    private RecyclerView traceRv;

    /**
     * Order passed in the Intent under "giftorderinfo"; onCreate reads it unconditionally, so the
     * caller must supply it.
     */
    private FloorOrderInfo giftorderinfo;

    private XNoHeadRecycleView mylike_goodsrecycle;
    private GridLayoutManager mylikeManager;
    //大家都再买
    private MainFGGridAcdapter mylikeadapter;

    private List<FSGoodsListBean.FSGoodsList> fsgoodslist = new ArrayList<>();

    /**
     * These filter and sort values go unchanged with every page request in getFsGoodslist.
     */
    private int discount = 0;
    private int sort = 0;
    private int price = -1;
    private int stock = -1;
    private int minPrice = 0;
    private int maxPrice = 0;

    private int listlevelOne = 14;

    private int listlevelTwo  = -2;
    private int listlevelThree  = -2;

    /**
     * 1-based page index of the goods grid, advanced by onLoadMore before each further request.
     */
    private int page = 1;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sf_viewlogistics);
        logisticslist = new ArrayList<>();
        // A missing extra falls back to the field's current value, which is 0 for both infoId and
        // ordersType.
        infoId = getIntent().getLongExtra("infoId", infoId);
        ordersType = getIntent().getIntExtra("ordersType", ordersType);
        SmallMap = getIntent().getStringExtra("SmallMap");
        giftorderinfo = (FloorOrderInfo) getIntent().getSerializableExtra("giftorderinfo");
        System.out.println("-------查看物流----" + infoId + "//" + ordersType + "//" + SmallMap);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("物流信息");
        top_infolinear = findViewById(R.id.top_infolinear);
        // Orders of type 0 and 1 hide the top info block; every other type shows it.
        if (ordersType == 0 || ordersType == 1) {
            top_infolinear.setVisibility(View.GONE);
        } else {
            top_infolinear.setVisibility(View.VISIBLE);
        }
        mapView = findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        text_address = findViewById(R.id.text_address);
        goods_imgs = findViewById(R.id.goods_imgs);
        logistics_txt1 = findViewById(R.id.logistics_txt1);
        deliver_name = findViewById(R.id.deliver_name);
        order_num = findViewById(R.id.order_num);
        mylike_goodsrecycle = findViewById(R.id.mylike_fsrecycle);
        mylikeManager = new GridLayoutManager(this, 2);
        mylike_goodsrecycle.setNestedScrollingEnabled(false);
        mylike_goodsrecycle.setLayoutManager(mylikeManager);
        mylike_goodsrecycle.setLoadMoreEnabled(true);
        mylike_goodsrecycle.setRefreshAndLoadMoreListener(this);
        mylikeadapter = new MainFGGridAcdapter(1, this, latLng);
        mylike_goodsrecycle.setAdapter(mylikeadapter);
        traceRv = findViewById(R.id.traceRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        traceRv.setLayoutManager(layoutManager);

        // The image path is the sixth comma-separated field of getGoods() appended to the image
        // host, so the goods string needs at least six fields.
        Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + giftorderinfo.getGoods().split(",")[5]).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20))).into(goods_imgs);
        String address = Common.formatNumToAddress2(giftorderinfo.getAddressProvince(), giftorderinfo.getAddressCity(), giftorderinfo.getAddressDistrict());
        text_address.setText("收货地址：" + address + giftorderinfo.getAddress());
        if (giftorderinfo.getExpressId() == null) {
            order_num.setText("无");
        } else {
            order_num.setText(giftorderinfo.getExpressId());
        }
        // The pending-payment case tests the order's own type, while the later branches test the
        // Intent's ordersType; a value outside 0 to 9 leaves the layout's text in place.
        if (giftorderinfo.getOrdersType() == 0) {
            logistics_txt1.setText("订单待付款");
        } else if (ordersType == 1) {
            // For type 1 the wording depends on whether the stored user id matches the order's
            // recipient.
            if (giftorderinfo.getRecipientId() == SharedPreferencesControl.getInstance().getUserId2()) {
                logistics_txt1.setText("待领取");
            } else {
                logistics_txt1.setText("等待对方领取");
            }

        } else if (ordersType == 2) {
            logistics_txt1.setText("待收货");
        } else if (ordersType == 3) {
            logistics_txt1.setText("买家已收货");
        } else if (ordersType == 4) {
            logistics_txt1.setText("已评价");
        } else if (ordersType == 5) {
            logistics_txt1.setText("付款超时");
        }else if (ordersType == 6) {
            logistics_txt1.setText("发货超时");
        }  else if (ordersType == 7) {
            logistics_txt1.setText("取消订单");
        }else if (ordersType == 8) {
            logistics_txt1.setText("待送出");
        }else if (ordersType == 9) {
            logistics_txt1.setText("待发货");
        }

        // Both requests run independently and may finish in either order, since each writes to
        // different views.
        ExpressNiaoList(giftorderinfo.getBrand());
        logisticsdetails(giftorderinfo.getExpressId(), giftorderinfo.getBrand());

        //请求大家再买的数据
        getFsGoodslist();

    }

    /**
     * 获取当前快递方式
     *
     * @param str
     */
    private void ExpressNiaoList (final String str) {

        new ShopFloorPresenter().getExpressNiaoList(str, new BaseCallBack<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess (BaseResponse<List<String>> model) {
                super.onSuccess(model);
                // Only the first match is used, and only if it contains a comma; the part before
                // the comma becomes the courier name.
                if (model.getStatusCode() == 0 && !model.getData().isEmpty()) {

                    Log.e("ExpressNiaoList", model.getData().get(0));
                    if (model.getData().get(0).contains(",")) {

                        deliver_name.setText(model.getData().get(0).split(",")[0]);

                    }

                }
            }
        });
    }

    /**
     * 物流详情
     */
    private void logisticsdetails (String ExpressId, String brand) {
        new ShopFloorPresenter().getExpressInfo(ExpressId, brand, new BaseCallBack<BaseResponse<List<GiftExpressInfo>>>() {
            @Override
            public void onSuccess (BaseResponse<List<GiftExpressInfo>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ExpressInfo = model.getData();
                    // The response list is reversed in place before display, so the timeline shows
                    // entries in the opposite order to the server's.
                    Collections.reverse(ExpressInfo);
                    System.out.println("-------查看物流---ExpressInfo.size()-" + ExpressInfo.size());
                    logistadapter = new Sf_ViewLogisticsAdapter(SF_ViewLogisticsActivity.this, ExpressInfo, SF_ViewLogisticsActivity.this);
                    traceRv.setAdapter(logistadapter);
                }
            }
        });
    }
    /**
     * 大家都再买
     */
    private void getFsGoodslist () {
        // Requests 20 goods for the current page, and each call sends the same filter arguments.
        new ShopFloorPresenter().getFloorlist(1, sort, discount, price, stock, minPrice, maxPrice, listlevelOne, listlevelTwo, listlevelThree, -1, -1, -1, page, 20, new BaseCallBack<BaseResponse<FSGoodsListBean>>() {
            @Override
            public void onSuccess (BaseResponse<FSGoodsListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Results are appended rather than replaced, and the adapter is reinitialised
                    // with the whole accumulated list, so after page 2 it holds up to 40 items.
                    fsgoodslist.addAll(model.getData().getList());
                    mylikeadapter.initData(fsgoodslist);
                    mylike_goodsrecycle.setLoadMoreEnabled(true);
                }
            }
        });

    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore () {
        // A zero delay still defers the work to a later turn of the main thread's message queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run () {
                // fsgoodslist is created when the activity is constructed, so this test passes and
                // the page advances on every load-more.
                if (fsgoodslist != null) {
                    page++;
                }
                getFsGoodslist();
                // Load-more is marked complete right after the request is sent, before its
                // response arrives.
                mylike_goodsrecycle.setloadMoreComplete();
            }
        }, 0);
    }

    @Override
    public void telecallback (String phonenumber) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phonenumber));
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is needed.
        startActivity(intent);
    }
}
