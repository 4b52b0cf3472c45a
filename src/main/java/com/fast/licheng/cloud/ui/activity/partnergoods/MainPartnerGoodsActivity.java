/*
 * Shows a paged list of partner buys in a RecyclerView, requested with sort 0 and 20 rows per
 * page. The list's header holds the button that starts a new partner buy. getList() appends each
 * page to beans, which is also the adapter's data list, and the load-more listener drives it by
 * raising page. A top-right popup menu leads to the user's own partner buys, an address picker and
 * customer service; the picked address is kept in address for the start screen. Returning from the
 * own-list screen with result 10, or any broadcast delivered to onReceived, clears beans and
 * reloads from page 1.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.ChatToServiceActivity;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.fast.licheng.cloud.ui.presenter.PartnerBuyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购列表，合伙购列表
 */
public class MainPartnerGoodsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Page to request next: it starts at 1, load-more raises it, and it is reset to 1 before a
     * full reload.
     */
    int page = 1;
    /**
     * Page size: a page that returns fewer rows than this ends load-more, as when 12 of 20 come
     * back.
     */
    int count = 20;
    int sort = 0;
    private RecyclerView partnergoods_list;
    private MainPartnerGoodsAdapter adapter;
    private LinearLayout ll_add_partner;
    SupportActivity.BaseBroadCase broadCase;
    PopupWindow popupWindow;
    List<PartnerBean> beans;
    /**
     * The purchase address picked in "购买地址", sent with a partner buy started from here.
     */
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpartnergods);
        // The returned receiver is kept so onDestroy can unregister it; its deliveries reach
        // onReceived.
        broadCase = registerBroadcas(new String[]{"joinPartnerBuy"});
        initView();
        getList();
    }

    private void initView() {
        beans = new ArrayList<>();
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText("家门口.合伙购");
        // Inflated without a parent because it becomes the adapter's header, so its button is
        // found through topView, not through findViewById.
        View topView = LayoutInflater.from(this).inflate(R.layout.partrner_head_view, null);
        ll_add_partner = (LinearLayout) topView.findViewById(R.id.ll_add_partner);
        ll_add_partner.setOnClickListener(this);
        partnergoods_list = (RecyclerView) findViewById(R.id.partnergoods_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partnergoods_list.setLayoutManager(linearLayoutManager);
        adapter = new MainPartnerGoodsAdapter(R.layout.item_partnergods, this);
        adapter.addHeaderView(topView);
        partnergoods_list.setAdapter(adapter);
        // Bound to the RecyclerView so that scrolling to the end asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getList();
            }
        }, partnergoods_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MainPartnerGoodsActivity.this, PartnerOrderDetailActivity.class);
                // position indexes beans, the same list handed to the adapter by setNewData; the
                // id is sent as a string extra.
                intent.putExtra("infoId", beans.get(position).getId() + "");
                startActivity(intent);
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.hometitle_menu2);
        imageView.setImageResource(R.mipmap.jh_btn_5182);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_menu2:
                showRightMenu();
                break;
            case R.id.hw_menu1: //我的合伙购
                if (popupWindow != null)
                    popupWindow.dismiss();
                Intent intent1 = new Intent(this, MyPartnerActivity.class);
                // Request code 10 matches onActivityResult; MyPartnerActivity sets result 10 in
                // its onCreate, so coming back from it reloads this list.
                startActivityForResult(intent1, 10);
                break;
            case R.id.hw_menu2: //购买地址
                Intent intent = new Intent(this, LocationGetActivity.class);
                intent.putExtra("act", 3);
                // Request code 1000 pairs with result code 20 in onActivityResult, where the
                // chosen address is read.
                startActivityForResult(intent, 1000);
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.hw_menu3: //联系客服
                Intent intent3 = new Intent(this, ChatToServiceActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("FRIEND_BEAN", ChatPresenter.getServiceBean(2));
                intent3.putExtras(bundle2);
                startActivity(intent3);
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.ll_add_partner://发起合伙购
                // address is still null if no address has been picked yet.
                startActivity(new Intent(this, InitiatePartnerActivity.class).putExtra("address", address));
                break;
        }
    }

    public void getList() {
        PartnerBuyPresenter presenter = new PartnerBuyPresenter();
        presenter.findPartnerBuyList(sort, page, count, new BaseCallBack<BaseResponse<BaseListBean<PartnerBean>>>() {
            // Set only when a response with status 0 has been added, so onFinish can tell whether
            // this page counted.
            private boolean loaded;

            @Override
            public void onSuccess(BaseResponse<BaseListBean<PartnerBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    loaded = true;
                    // Appends rather than replaces, so a reload must clear beans and set page to 1
                    // first.
                    beans.addAll(model.getData().getList());
                    adapter.setNewData(beans);
                    adapter.loadMoreComplete();
                    // A short page is taken as the last one: with count 20, a page of 12 rows
                    // stops further load-more requests.
                    if (model.getData().getList().size() < count) {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFinish() {
                // A load-more page that came back without status 0, or failed, is given back.
                if (!loaded && page > 1) {
                    // For example, page was raised to 3 and the call failed, so page goes back to
                    // 2 and the next scroll asks for page 3 again.
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the name under the extra key "adressName" with result code 20.
        if (requestCode == 1000 && resultCode == 20) {
            address = data.getStringExtra("adressName");
        }
        if (requestCode == 10 && resultCode == 10) {
            page = 1;
            // beans is also the adapter's list, so clearing it empties the adapter's data until
            // the next response calls setNewData.
            beans.clear();
            getList();
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Any delivered broadcast triggers a full reload from page 1.
        beans.clear();
        page = 1;
        beans.clear();
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadCase);
    }

    //显示右上菜单
    private void showRightMenu() {
        // The popup is built once and reused on later taps.
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.home_step_menu_layout, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable lets outside touches dismiss the popup, and focusable lets
            // it take the back key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            view.findViewById(R.id.hw_menu1).setOnClickListener(this);
            view.findViewById(R.id.hw_menu2).setOnClickListener(this);
            view.findViewById(R.id.hw_menu3).setOnClickListener(this);
        }
        popupWindow.showAsDropDown(findViewById(R.id.hometitle_menu2), 0, 0);
    }
}
