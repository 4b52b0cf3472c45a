/*
 * Shows one user's videos for a single column as a three-column grid, and opens the matching
 * player screen when a cell is tapped. getBlogShowData maps the incoming videotype to a searchType
 * and asks HomeBlogPresenter for one page of 12 items. The presenter answers through
 * ShowlistInterface, which replaces or extends allmyshowlist depending on the shared page counter.
 * Refresh resets page to 1 and load-more increments it before re-requesting, so page must describe
 * the request whose result arrives next. Header buttons depend on whether userId equals
 * SharedPreferencesControl's getUserId2 value.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.DoctorOneVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.YuLeOneVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.LawyerOneVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherCenterActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.TeacherOneVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.SceneOneVideoActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.OtherTvActivity;
import com.fast.licheng.cloud.ui.activity.newmian.WelcomeVideoSettingActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.DoctorCenterActivity;
import com.fast.licheng.cloud.ui.activity.newmian.lawyer.LawyerCenterActivity;
import com.fast.licheng.cloud.ui.adapter.MyShowVideoAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//查看某用户某一栏目下的视频作品
public class MyShowVideoActivity extends BaseActivity implements View.OnClickListener, XRecycleView.OnRefreshAndLoadMoreListener, HomeBlogContract.ShowListView {

    private MyShowVideoAdapter adapter;

    private RelativeLayout back_btn,nocontent_rlea;
    private TextView title,title1,title3,hometitle_qita,nocontent_tip;

    private XRecycleView myvideo_xlist;
    private GridLayoutManager gridmanager;

    private List<Integer> mydata;

    /**
     * Column code from the intent. Only 1, 7, 10, 14, 24 and 244 are mapped to a searchType and
     * handled on item click; for any other value a tap does nothing.
     */
    private int videotype;
    private String onename;

    //生活秀---------------------start
    private HomeBlogPresenter showlistPre;
    /**
     * Holds only the most recent page, while allmyshowlist accumulates every page and is the list
     * given to the adapter and handed to the players.
     */
    private List<BlogShowList.BlogShow> myshowlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allmyshowlist = new ArrayList<>();
    /**
     * Set only by getBlogShowData. For an unmatched videotype it keeps its previous value, which
     * is 0 on a fresh instance.
     */
    private int searchType;
    long userId = 0;
    /**
     * One-based page of the latest request. ShowlistInterface treats page 1 as a replace and any
     * other page as an append.
     */
    int page = 1;
    //生活秀---------------------end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showlistPre = new HomeBlogPresenter(MyShowVideoActivity.this);

        setContentView(R.layout.activity_myshowvideo);

        // The default passed is the field's current value, which is 0 on a new instance; the same
        // applies to userId below.
        videotype = getIntent().getIntExtra("videotype", videotype);
        onename = getIntent().getStringExtra("onename");
        userId = getIntent().getLongExtra("userId",userId);

        // The request is issued before the views and adapter are set up. ShowlistInterface uses
        // nocontent_rlea, myvideo_xlist and adapter, so this relies on the result being delivered
        // after onCreate returns.
        getBlogShowData();

        back_btn = (RelativeLayout)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        title1 = (TextView)findViewById(R.id.title1);
        title1.setOnClickListener(this);
        title3 = (TextView)findViewById(R.id.title3);
        title3.setOnClickListener(this);
        hometitle_qita = (TextView)findViewById(R.id.hometitle_qita);
        if(userId == SharedPreferencesControl.getInstance().getUserId2()){
            //大B用户查看自己首页
            title1.setVisibility(View.VISIBLE);
            title3.setVisibility(View.VISIBLE);
            // The management entry appears only for columns 14, 24 and 244, the three for which
            // onClick opens a dedicated center screen. Other columns on the user's own page hide
            // it.
            if((videotype == 14) || (videotype == 24)||(videotype == 244)){
                hometitle_qita.setVisibility(View.VISIBLE);
                hometitle_qita.setText("管理");
                hometitle_qita.setOnClickListener(this);
            }else{
                hometitle_qita.setVisibility(View.GONE);
            }
        }else{
            //大B用户查看别人首页
            title1.setVisibility(View.GONE);
            title3.setVisibility(View.GONE);
            // For other users the text is left as the layout sets it. The click goes to
            // GotoOtherHouseHelper.gotoOther with this userId.
            hometitle_qita.setVisibility(View.VISIBLE);
            hometitle_qita.setOnClickListener(this);
        }

        title = (TextView)findViewById(R.id.title);
        // Without an onename extra, the title falls back to "我的作品".
        if(onename != null){
            title.setText(onename+"的视频");
        }else{
            title.setText("我的作品");
        }

        nocontent_rlea = (RelativeLayout)findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView)findViewById(R.id.nocontent_tip);

        myvideo_xlist = (XRecycleView)findViewById(R.id.myvideo_xlist);
        gridmanager=new GridLayoutManager(MyShowVideoActivity.this, 3);//3列网格
        myvideo_xlist.setLayoutManager(gridmanager);
        // ShowlistInterface only clears and appends to this same list object and never reassigns
        // allmyshowlist, so notifyDataSetChanged is enough to show new pages.
        adapter = new MyShowVideoAdapter(this,allmyshowlist);
        myvideo_xlist.setAdapter(adapter);
        myvideo_xlist.setReFreshEnabled(true);
        myvideo_xlist.setLoadMoreEnabled(true);
        myvideo_xlist.setRefreshAndLoadMoreListener(this);

        adapter.setItemClickListener(new MyShowVideoAdapter.MyshowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every branch sends the whole loaded list and the tapped index, plus the query
                // values the list itself used: tags "null", zero location and cityId, the current
                // page, and the searchType that getBlogShowData maps for the same videotype.
                if(videotype == 1){
                     //视频直播栏目

                    Intent intent = new Intent(MyShowVideoActivity.this, OneSelfVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    // The player receives position minus one, so tapping adapter position 3 opens
                    // allmyshowlist element 2.
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",5);
                    startActivity(intent);
                }else if(videotype == 7){
                    //今日风景栏目
                    Intent intent = new Intent(MyShowVideoActivity.this, SceneOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",12);
                    startActivity(intent);

                }else if(videotype == 10){
                    //娱乐办栏目
                    Intent intent = new Intent(MyShowVideoActivity.this, YuLeOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",13);
                    startActivity(intent);


                }else if(videotype == 14){
                    //医生讲解栏目
                    Intent intent = new Intent(MyShowVideoActivity.this, DoctorOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",18);
                    startActivity(intent);

                }else if(videotype == 24){
                    //律师普法栏目
                    Intent intent = new Intent(MyShowVideoActivity.this, LawyerOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",21);
                    startActivity(intent);

                }else if(videotype == 244){
                    //老师讲解栏目
                    Intent intent = new Intent(MyShowVideoActivity.this, TeacherOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion",position - 1);
                    intent.putExtra("userId",userId);
                    intent.putExtra("tags","null");
                    intent.putExtra("lat",0);
                    intent.putExtra("lon",0);
                    intent.putExtra("page",page);
                    intent.putExtra("cityId",0);
                    intent.putExtra("searchType",24);
                    startActivity(intent);
                }
            }
        });
    }

    //按栏目类型确定查询类型后请求列表
    private void getBlogShowData(){
        // For example, videotype 24 yields searchType 21, and the request then asks for that page
        // with 12 items per page.
        if(videotype == 1){
            searchType = 5;
        }else if(videotype ==7){
            searchType = 12;
        }else if(videotype ==10){
            searchType = 13;
        }else if(videotype ==14){
            searchType = 18;
        }else if(videotype ==24){
            searchType = 21;
        }else if(videotype ==244){
            searchType = 24;
        }

        // The arguments are the viewed userId, the mapped searchType, the literal string "null" as
        // tags, cityId 0, coordinates 0.0, the current page and a page size of 12.
        showlistPre.BlogShowList(userId,searchType,"null",0,0.0, 0.0, page,12);
    }

    @Override
    public void onRefresh() {
        // A new Handler on the calling thread's looper runs the reset and the request after 1000
        // ms. The refresh indicator is closed right after the request is issued, not when its
        // result arrives.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getBlogShowData();
                myvideo_xlist.setReFreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before requesting. After two load-mores page is 3, and that
                // result is appended because page is not 1.
                page++;
                getBlogShowData();
                myvideo_xlist.setloadMoreComplete();
            }
        }, 1000);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> list) {
        // Clearing only on page 1 makes a refresh replace the grid. Example: 24 items are shown, a
        // refresh sets page to 1, and a reply of 12 leaves 12. An empty page-1 reply leaves the
        // list empty, so the no-content view appears. An empty later page leaves the grid
        // unchanged.
        if(allmyshowlist.size() != 0 && page ==1){
            allmyshowlist.clear();
        }
        myshowlist = list;
        allmyshowlist.addAll(list);
        if(allmyshowlist.size()>0){
            nocontent_rlea.setVisibility(View.GONE);
            myvideo_xlist.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Item animations are turned off after the first successful update.
            myvideo_xlist.setItemAnimator(null);

        }else {
            //无内容界面
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无作品");
            adapter.notifyDataSetChanged();
            myvideo_xlist.setVisibility(View.GONE);
        }
    }


    /**
     * 监听返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same broadcast as back_btn and finishes, then still returns the
        // superclass result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("com.fast.licheng.cloud.homeblog_show");
            sendBroadcast(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                Intent intent = new Intent("com.fast.licheng.cloud.homeblog_show");
                sendBroadcast(intent);
                finish();
                break;

            case R.id.hometitle_qita:
                // On the user's own page, the doctor and lawyer centers receive getUserId(), while
                // the teacher center receives getUserId2(). Every other column falls back to
                // gotoOther with userId.
                if(userId == SharedPreferencesControl.getInstance().getUserId2()){
                    //查看自己的作品
                    //大B用户查看自己的首页
                    if(videotype == 14){
                        Intent intent1 = new Intent(MyShowVideoActivity.this, DoctorCenterActivity.class);
                        intent1.putExtra("userId",SharedPreferencesControl.getInstance().getUserId());
                        startActivity(intent1);
                    }else if(videotype == 24){
                        Intent intent1 = new Intent(MyShowVideoActivity.this, LawyerCenterActivity.class);
                        intent1.putExtra("userId",SharedPreferencesControl.getInstance().getUserId());
                        startActivity(intent1);
                    }else if(videotype == 244){
                        Intent intent1 = new Intent(MyShowVideoActivity.this, TeacherCenterActivity.class);
                        intent1.putExtra("userId",SharedPreferencesControl.getInstance().getUserId2());
                        startActivity(intent1);
                    }else{
                        GotoOtherHouseHelper.gotoOther(this,userId);
                    }
                }else if(userId != SharedPreferencesControl.getInstance().getUserId2()){
                    //查看别人的作品
                    GotoOtherHouseHelper.gotoOther(this,userId);

                }
                break;

            case R.id.title1:
                // title1 and title3 are visible only when the viewer is on their own page, as set
                // in onCreate.
                startActivity(new Intent(MyShowVideoActivity.this, WelcomeVideoSettingActivity.class));
                break;

            case R.id.title3:
                // OtherTvActivity receives the getUserId2 value, not the viewed userId, although
                // the two are equal whenever this button is visible.
                Intent intent1 = new Intent(MyShowVideoActivity.this, OtherTvActivity.class);
                intent1.putExtra("userId",SharedPreferencesControl.getInstance().getUserId2());
                startActivity(intent1);
                break;

            default:
                break;
                }
            }
        }
