/*
 * Lists tourism stores near a position taken from the longitude and latitude extras, and lets the
 * user search them by name, with paging for both. Browsing and searching are kept apart by two
 * lists and two counters: seatStoreBeans with page collects the unfiltered pages, and searchBeans
 * with searchPage holds results for the current text. afterTextChanged and onLoadMore set isSearch
 * before calling getData. getData captures and clears the flag and picks the page at send time, so
 * each response lands in the list it was asked for. The title-bar right button opens
 * TourismAddActivty with the same position, and a CLOUD_TOURISM_CLOSE_ACTIVITY broadcast finishes
 * the screen.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.SeatStoreAdapter;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;
import com.fast.licheng.cloud.utils.BaseOnFocusChangeListener;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.util.ArrayList;
import java.util.List;

public class TStoreListActivity extends BaseActivity implements View.OnClickListener, XRecycleView.OnRefreshAndLoadMoreListener{

    private XRecycleView mRrvCookhouse;
    SeatStoreAdapter adapter;
    EditText editText;
    TextView searchtV;
    InputMethodManager mng;
    List<SeatStoreBean> seatStoreBeans;
    /**
     * page is the next browse page, starting at 1. count is the page size of 20 sent with every
     * request.
     */
    int page = 1;
    int count = 20;
    double lon;
    double lat;
    /**
     * A one-shot flag: getData reads it and resets it to false on every call.
     */
    boolean isSearch = false;
    int searchPage = 1;
    List<SeatStoreBean> searchBeans = new ArrayList<>();
    SupportActivity.BaseBroadCase broadCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        init();
        // The literal "null" is sent as the name whenever this class asks for unfiltered results.
        getData("null");

    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadCase);
    }

    private void init(){
        seatStoreBeans = new ArrayList<>();
        broadCase = registerBroadcas(new String[]{"CLOUD_TOURISM_CLOSE_ACTIVITY"});
        mng = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Missing extras leave both coordinates at 0.0.
        lon = getIntent().getDoubleExtra("longitude",0.0);
        lat = getIntent().getDoubleExtra("latitude",0.0);
        ((TextView)findViewById(R.id.hometitle_name)).setText("查找商家入驻");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        mRrvCookhouse = findViewById(R.id.rrv_cookhouse);
        mRrvCookhouse.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off and load-more is on, so further pages arrive through onLoadMore.
        mRrvCookhouse.setReFreshEnabled(false);
        mRrvCookhouse.setLoadMoreEnabled(true);
        mRrvCookhouse.setRefreshAndLoadMoreListener(this);
        adapter = new SeatStoreAdapter(this);
        adapter.setType(1);
        mRrvCookhouse.setAdapter(adapter);
        editText = findViewById(R.id.et_search_input);
        searchtV = findViewById(R.id.search_cancel_btn);
        searchtV.setOnClickListener(this);
        TextView rightV = findViewById(R.id.hometitle_right);
        rightV.setText("新商家入驻");
        rightV.setVisibility(View.VISIBLE);
        rightV.setTextColor(Color.parseColor("#f7a880"));
        rightV.setOnClickListener(this);

        editText.setOnFocusChangeListener(new BaseOnFocusChangeListener(editText,mng));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit sends a search with the whole current text. isSearch marks the next
            // request as a search, not a page to append. An emptied box shows the cached pages.
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box sends no request. It shows the cached browse list again and
                // leaves searchBeans as it is.
                if (s.length() == 0) {
                    adapter.initData(seatStoreBeans,"");
                    return;
                }
                isSearch = true;
                searchPage = 1;
                getData(s.length() == 0 ? "null" : s.toString());
            }
        });
    }



    public void getData(String name){
        TourismPresenter presenter = new TourismPresenter();
        // The flag and the page are captured before the request goes out because isSearch is
        // cleared at once. For example, typing "ab" sends searchPage 1 with search true, and a
        // later load-more with an empty box sends the next page with search false.
        final boolean search = isSearch;
        final int reqPage = search ? searchPage : page;
        isSearch = false;
        presenter.findTravelDataList(name, lat, lon, reqPage, count, new BaseCallBack<BaseResponse<List<SeatStoreBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<SeatStoreBean>> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    // Search results replace the shown list but leave seatStoreBeans alone.
                    // Non-search pages are appended there, so that list grows with each page. Each
                    // request keeps the flag as it was when sent.
                    if(search){
                        // Page 1 starts a fresh result set and later pages add to it. Typing
                        // resets searchPage to 1, so old results are cleared when that response
                        // arrives; a load-more then requests page 2 and appends.
                        if(reqPage == 1){
                            searchBeans.clear();
                        }
                        searchBeans.addAll(model.getData());
                        adapter.initData(searchBeans,"");
                    }else {
                        seatStoreBeans.addAll(model.getData());
                        adapter.initData(seatStoreBeans,"");
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                Intent i = new Intent(this,TourismAddActivty.class);
                i.putExtra("longitude",lon);
                i.putExtra("latitude",lat);
                startActivity(i);
                break;
            case R.id.search_cancel_btn:
                // setText(null) fires afterTextChanged, which shows the cached pages again.
                editText.setText(null);
                editText.clearFocus();
                adapter.initData(seatStoreBeans,"");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts browsing at page 1 with the unfiltered name.
        page = 1;
        getData("null");
        // The refresh indicator is stopped after a fixed 500 ms, not when the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRrvCookhouse.setReFreshComplete();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        // The current box text decides which list the next page belongs to: non-empty text moves
        // searchPage on and sends the text, while an empty box moves page on.
        String text = editText.getText().toString();
        if(text.length() > 0){
            isSearch = true;
            searchPage ++;
            getData(text);
        }else {
            page ++;
            getData("null");
        }
        // As in onRefresh, the load-more indicator is stopped after 500 ms whatever the request
        // does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRrvCookhouse.setloadMoreComplete();
            }
        },500);
    }
}
