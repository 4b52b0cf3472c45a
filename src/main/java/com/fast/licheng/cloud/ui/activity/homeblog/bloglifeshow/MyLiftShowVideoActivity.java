/*
 * Lists one user's videos in a three-column pull-to-refresh grid and opens a tapped video in a
 * detail screen chosen by category. The videotype extra picks both the searchType sent to
 * HomeBlogPresenter and the screen an item opens, while comparing the userId extra with the
 * logged-in user's id decides whether the header offers the owner's controls or a visit button.
 * getBlogShowData requests the current page of 12; the presenter answers through
 * ShowlistInterface, which replaces or extends allmyshowlist, the list the grid adapter draws
 * from. Refresh resets page to 1 and load more advances it. Leaving through the back key or back
 * button sends the com.fast.licheng.cloud.homeblog_show broadcast before finishing.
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
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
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

/**
 * 我的作品
 */
public class MyLiftShowVideoActivity extends BaseActivity implements View.OnClickListener, XRecycleView.OnRefreshAndLoadMoreListener, HomeBlogContract.ShowListView {

    private RelativeLayout back_btn;
    private HomeBlogPresenter showlistPre;
    /**
     * myshowlist holds only the latest page from the presenter; allmyshowlist accumulates every
     * page and is the list handed to the adapter, so it is changed in place and not reassigned
     * anywhere in this class.
     */
    private List<BlogShowList.BlogShow> myshowlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allmyshowlist = new ArrayList<>();
    private XRecycleView myvideo_xlist;//自己作品列表
    private TextView title, title1, title3, toptitle;//头部标题
    private RelativeLayout showtitle_rela, showtitle1_rela, showtitle3_rela;
    private MyShowVideoAdapter adapter;
    private RelativeLayout nocontent_rlea;//无内容时显示
    private TextView nocontent_tip;//没有内容提示
    private RelativeLayout storemanage_rela, openstore_rela;
    private TextView hometitle_qita, hometitle_qita2;//自己与他人标题不同，自己 管理 | 勾，而他人显示的是 串门
    private TextView text_storegoodsnum;
    /**
     * Category code from the intent; 1, 7, 10, 14, 24 and 244 each map to a searchType and a
     * detail screen. Any other value leaves searchType at its previous value and item taps do
     * nothing.
     */
    private int videotype;//视频类型
    private String onename;//他人时顶部显示的名字
    private int searchType;//查询类型
    /**
     * Page number sent with each request: 1 on the first load and after a refresh, increased by
     * one for each load more.
     */
    int page = 1;
    private List<Integer> mydata;
    /**
     * Whose videos are shown; stays 0 if the intent carries no userId.
     */
    long userId = 0;
    private GridLayoutManager gridmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built first because getBlogShowData, called a few lines below, sends
        // its request through it; results come back to this activity as
        // HomeBlogContract.ShowListView.
        showlistPre = new HomeBlogPresenter(this);
        setContentView(R.layout.activity_myliftshowvideo);
        // Extras are read before getBlogShowData, which needs videotype and userId; a missing
        // videotype falls back to the field's current value, 0.
        videotype = getIntent().getIntExtra("videotype", videotype);
        onename = getIntent().getStringExtra("onename");
        userId = getIntent().getLongExtra("userId", userId);
        getBlogShowData();
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        showtitle1_rela = (RelativeLayout) findViewById(R.id.showtitle1_rela);
        showtitle1_rela.setOnClickListener(this);
        showtitle_rela = (RelativeLayout) findViewById(R.id.showtitle_rela);
        showtitle3_rela = (RelativeLayout) findViewById(R.id.showtitle3_rela);
        showtitle3_rela.setOnClickListener(this);
        title1 = (TextView) findViewById(R.id.title1);
        title3 = (TextView) findViewById(R.id.title3);
        toptitle = (TextView) findViewById(R.id.toptitle);
        hometitle_qita = (TextView) findViewById(R.id.hometitle_qita);
        hometitle_qita2 = (TextView) findViewById(R.id.hometitle_qita2);
        storemanage_rela = (RelativeLayout) findViewById(R.id.storemanage_rela);
        openstore_rela = (RelativeLayout) findViewById(R.id.openstore_rela);
        text_storegoodsnum = (TextView) findViewById(R.id.text_storegoodsnum);
        // Viewing one's own works: the store entry is shown, the management entry hidden and the
        // title set to the self label.
        if (userId == SharedPreferencesControl.getInstance().getUserId2()) {
            openstore_rela.setVisibility(View.VISIBLE);
            storemanage_rela.setVisibility(View.GONE);
            toptitle.setText("自己");
            // Doctor (14), lawyer (24) and teacher (244) owners get both the management link and
            // the tick; other categories get only the tick, which opens MainActivity.
            if (videotype == 14 || videotype == 24 || videotype == 244) {//医生、律师、教师显示“管理”和“勾”
                hometitle_qita.setVisibility(View.VISIBLE);
                hometitle_qita.setText("管理 |");
                hometitle_qita.setOnClickListener(this);
                hometitle_qita2.setVisibility(View.VISIBLE);
                hometitle_qita2.setOnClickListener(this);
            } else {
                hometitle_qita.setVisibility(View.GONE);
                hometitle_qita2.setVisibility(View.VISIBLE);
                hometitle_qita2.setOnClickListener(this);
            }
        } else {
            // Viewing someone else: the onename extra becomes the title and the first header
            // button becomes a visit link.
            openstore_rela.setVisibility(View.GONE);
            storemanage_rela.setVisibility(View.VISIBLE);
            toptitle.setText(onename);
            hometitle_qita2.setVisibility(View.GONE);
            hometitle_qita.setText("串门");
            hometitle_qita.setVisibility(View.VISIBLE);
            hometitle_qita.setOnClickListener(this);
        }
        title = (TextView) findViewById(R.id.title);
        nocontent_rlea = (RelativeLayout) findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);
        //------视频展示------//
        myvideo_xlist = (XRecycleView) findViewById(R.id.myvideo_xlist);
        // Three items per row.
        gridmanager = new GridLayoutManager(this, 3);
        myvideo_xlist.setLayoutManager(gridmanager);//创建布局管理
        // The adapter is given allmyshowlist; ShowlistInterface edits that same list in place and
        // then calls notifyDataSetChanged.
        adapter = new MyShowVideoAdapter(this, allmyshowlist);
        myvideo_xlist.setAdapter(adapter);
        // Both pull-to-refresh and load more are enabled and report to this activity's onRefresh
        // and onLoadMore.
        myvideo_xlist.setReFreshEnabled(true);
        myvideo_xlist.setLoadMoreEnabled(true);
        myvideo_xlist.setRefreshAndLoadMoreListener(this);
        adapter.setItemClickListener(new MyShowVideoAdapter.MyshowClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each branch sends the whole loaded list, the tapped index, this user, the
                // current page and the searchType that getBlogShowData uses for the same
                // videotype.
                if (videotype == 1) {
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, OneSelfVideoActivity.class);//自己的生活秀
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    // position - 1 is used as the list index, e.g. a tap reported at position 4
                    // opens element 3.
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    // tags is the string "null" and lat, lon and cityId are 0, the same values
                    // getBlogShowData sends.
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 5);
                    startActivity(intent);
                } else if (videotype == 7) {//今日看点
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, SceneOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 12);
                    startActivity(intent);
                } else if (videotype == 10) {//娱乐艺人
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, YuLeOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 13);
                    startActivity(intent);
                } else if (videotype == 14) {//医生
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, DoctorOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 18);
                    startActivity(intent);
                } else if (videotype == 24) {//律师
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, LawyerOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 21);
                    startActivity(intent);
                } else if (videotype == 244) {//教师
                    Intent intent = new Intent(MyLiftShowVideoActivity.this, TeacherOneVideoActivity.class);
                    intent.putExtra("myshowlist", (Serializable) allmyshowlist);
                    intent.putExtra("showpostion", position - 1);
                    intent.putExtra("userId", userId);
                    intent.putExtra("tags", "null");
                    intent.putExtra("lat", 0);
                    intent.putExtra("lon", 0);
                    intent.putExtra("page", page);
                    intent.putExtra("cityId", 0);
                    intent.putExtra("searchType", 24);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Maps videotype to searchType: 1 to 5, 7 to 12, 10 to 13, 14 to 18, 24 to 21, 244 to 24.
     * Unmatched types keep the old searchType, which starts at 0.
     */
    private void getBlogShowData() {
        if (videotype == 1) {
            searchType = 5;
        } else if (videotype == 7) {
            searchType = 12;
        } else if (videotype == 10) {
            searchType = 13;
        } else if (videotype == 14) {
            searchType = 18;
        } else if (videotype == 24) {
            searchType = 21;
        } else if (videotype == 244) {
            searchType = 24;
        }
        // Requests page number page with 12 items for userId; the tag argument is the literal
        // string "null" and the other numeric arguments are zero.
        showlistPre.BlogShowList(userId, searchType, "null", 0, 0.0, 0.0, page, 12);
    }

    /*
     * 下拉刷新
     * */
    @Override
    public void onRefresh() {
        // After a one-second delay, resets to page 1 so ShowlistInterface replaces the list
        // instead of appending. The refresh indicator is stopped right after the request is
        // issued, not when the result arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getBlogShowData();
                myvideo_xlist.setReFreshComplete();
            }
        }, 1000);
    }

    /*
     * 加载更多
     * */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advance before requesting so the next 12 items are fetched and appended; e.g.
                // after two load-mores page is 3.
                page++;
                getBlogShowData();
                myvideo_xlist.setloadMoreComplete();
            }
        }, 1000);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // On page 1 the old items are dropped first; later pages append. Example: page 1 with 12
        // items gives 12 entries, then page 2 with 5 more gives 17.
        if (allmyshowlist.size() != 0 && page == 1) {
            allmyshowlist.clear();
        }
        myshowlist = showlist;
        allmyshowlist.addAll(showlist);
        if (allmyshowlist.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            myvideo_xlist.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Item animations are switched off once data is shown, so the grid redraws without
            // change animations.
            myvideo_xlist.setItemAnimator(null);
        } else {
            // The empty state appears only when nothing has loaded across all pages; a later empty
            // page leaves earlier items showing.
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无作品");
            myvideo_xlist.setVisibility(View.GONE);
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back sends the broadcast and closes the screen; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("com.fast.licheng.cloud.homeblog_show");
            sendBroadcast(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                Intent intent1 = new Intent("com.fast.licheng.cloud.homeblog_show");
                sendBroadcast(intent1);
                finish();
                break;
            case R.id.hometitle_qita:
                // Both uses of this button, manage and visit, require login; without it the login
                // tip screen opens instead.
                if (!SharedPreferencesControl.getInstance().getLoginState(MyLiftShowVideoActivity.this)) {//登录态
                    startActivity(new Intent(MyLiftShowVideoActivity.this, LoginTipActivity.class));
                } else {
                    if (userId == SharedPreferencesControl.getInstance().getUserId2()) {
                        //自己的iD
                        if (videotype == 14) {
                            Intent intent2 = new Intent(MyLiftShowVideoActivity.this, DoctorCenterActivity.class);
                            intent2.putExtra("userId", SharedPreferencesControl.getInstance().getUserId());
                            startActivity(intent2);
                        } else if (videotype == 24) {
                            Intent intent2 = new Intent(MyLiftShowVideoActivity.this, LawyerCenterActivity.class);
                            intent2.putExtra("userId", SharedPreferencesControl.getInstance().getUserId());
                            startActivity(intent2);
                        } else if (videotype == 244) {
                            Intent intent2 = new Intent(MyLiftShowVideoActivity.this, TeacherCenterActivity.class);
                            intent2.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                            startActivity(intent2);
                        } else {
                            // Own pages of other categories, and every other user's page below, go
                            // to GotoOtherHouseHelper.gotoOther with the viewed userId.
                            GotoOtherHouseHelper.gotoOther(MyLiftShowVideoActivity.this, userId);
                        }
                    } else {
                        GotoOtherHouseHelper.gotoOther(MyLiftShowVideoActivity.this, userId);
                    }
                }
                break;
            case R.id.hometitle_qita2:
                // The tick opens MainActivity.
                Intent tvintent = new Intent(MyLiftShowVideoActivity.this, MainActivity.class);
                startActivity(tvintent);
                break;
            case R.id.showtitle1_rela://欢迎视频设置
                Intent tvintent1 = new Intent(MyLiftShowVideoActivity.this, WelcomeVideoSettingActivity.class);
                startActivity(tvintent1);
                break;
            case R.id.showtitle3_rela://进入他人的电视屋
                // Passes the viewed user's id, not the logged-in one.
                Intent tvintent3 = new Intent(MyLiftShowVideoActivity.this, OtherTvActivity.class);
                tvintent3.putExtra("userId", userId);
                startActivity(tvintent3);
                break;
        }
    }
}
