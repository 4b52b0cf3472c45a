/*
 * Shows the pictures of one album, taken from the GALEERYBEAN extra, as a three-column grid,
 * fetched from the server batch by batch through MainHomePresenter. onCreate reads the extras,
 * registers the broadcast receiver, builds the views and requests the first batch.
 * Pull-to-refresh, load-more and onNewIntent each reset or advance the shared page offset and then
 * call getGalleryDetail. Its callback appends the reply to the images list and reloads the
 * adapter. A broadcast can close the screen, or mark the grid to be redrawn on the next onResume.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.AlbumPicBean;
import com.fast.licheng.cloud.http.bean.AlbumPicDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GalleryBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.AlbumPictureRvAdapter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.swiptoload.RefreshRecyclerView;

import java.util.ArrayList;

public class CloudAlbumPictureActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener{

    public static final String USER_ID="user_id";

    public static final String IS_JUST_SHOW = "is_just_show";
    private TextView backBtn,titleName;
    private RefreshRecyclerView rrvPicture;
    private AlbumPictureRvAdapter gridAdapter;

    private ArrayList<AlbumPicBean> images;
    private FinishReceiver finishReceiver;
    /**
     * Batch size sent with every request.
     */
    private int pageCount = 20;
    /**
     * Used as an item offset, not a page number. It is 0 for the first batch, and onLoadMore sets
     * it to the number of items already loaded.
     */
    private int page = 0;
    private GalleryBean galleryBean;
    private View llComplete;
    private boolean isJustShow=false;
    private long userId;
    /**
     * Set by the refresh broadcast and cleared by onResume, so the grid is redrawn once when the
     * screen comes back to the front.
     */
    private boolean refreshView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cloud_picture);
        galleryBean = (GalleryBean) getIntent().getExtras().get("GALEERYBEAN");
        isJustShow = getIntent().getBooleanExtra(IS_JUST_SHOW,false);
        // When no user id extra is given, the stored user is assumed, so the complete button stays
        // visible.
        userId=getIntent().getLongExtra(USER_ID,SharedPreferencesControl.getInstance().getUserId2());
        images = new ArrayList<>();
        initReceiver();
        initView();
        getGalleryDetail();
    }

    public void initReceiver() {
        IntentFilter upLoad = new IntentFilter();
        upLoad.addAction("licheng.broadcast.action.finish_about_select_picture_activity");
        upLoad.addAction("licheng.broadcast.action.refresh_select_pic_view");
        finishReceiver = new FinishReceiver();
        this.registerReceiver(finishReceiver, upLoad);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gridAdapter != null && refreshView){
            refreshView = false;
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        page = 0;
        images.clear();
        gridAdapter.loadData(images);
        this.getGalleryDetail();
    }

    public void initView() {
        backBtn = (TextView) findViewById(R.id.hometitle_fanhui);
        backBtn.setOnClickListener(this);
        titleName = (TextView) findViewById(R.id.hometitle_name);
        titleName.setText(galleryBean.getName() + "");
        rrvPicture = findViewById(R.id.rrv_picture);
        GridLayoutManager manager = new GridLayoutManager(this, 3);//每行3张图片
        rrvPicture.setLayoutManager(manager);
        rrvPicture.addItemDecoration(new GridDecoration());//间距的工具类
        rrvPicture.setAdapter(gridAdapter);
        rrvPicture.setOnRefreshListener(this);
        rrvPicture.setOnLoadMoreListener(this);
        // The adapter is built with the view-only flag and the is_select_view extra from the
        // launch intent.
        gridAdapter=new AlbumPictureRvAdapter(this,isJustShow,getIntent().getBooleanExtra("is_select_view",false));
        rrvPicture.setAdapter(gridAdapter);
        llComplete=findViewById(R.id.ll_complete);
        // Hides the complete button when the album belongs to a user other than the stored one.
        if (userId!=SharedPreferencesControl.getInstance().getUserId2()){
            llComplete.setVisibility(View.GONE);
        }
        llComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.ll_complete:
                // Both this activity and HomeAlbumActivity register for this action, so one tap
                // closes them together.
                sendBroadcast(new Intent("licheng.broadcast.action.finish_about_select_picture_activity"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The offset grows with what has been loaded. After 40 pictures the next request starts at
        // 40.
        page = images.size();
        getGalleryDetail();
    }

    @Override
    public void onRefresh() {
        // Restarts at offset 0. The callback also clears the list and reloads the adapter when a
        // first batch arrives.
        page = 0;
        images.clear();
        getGalleryDetail();
    }

    /**
     * 获取全部图片
     */
    public void getGalleryDetail() {
        // The literal text "null" is sent unless the album has a purview above 0 and a stored
        // password. In that case the MD5 digest of the password is sent instead.
        String albumPasswordMd5 = "null";
        if (galleryBean.getAlbumPurview() > 0
                && galleryBean.getPassword() != null) {
            albumPasswordMd5 = MD5.Md5(galleryBean.getPassword());
        }
        MainHomePresenter presenter = new MainHomePresenter();
        presenter.findAlbumPic(SharedPreferencesControl.getInstance().getUserId(),
                galleryBean.getId(), "null", albumPasswordMd5,
                page, pageCount, new BaseCallBack<BaseResponse<AlbumPicDetail>>() {
                    @Override
                    public void onSuccess(BaseResponse<AlbumPicDetail> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            // A first-batch reply replaces the whole list, so a refresh never
                            // mixes in old items.
                            if (page == 0) {
                                images.clear();
                                gridAdapter.loadData(images);
                            }
                            if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                                images.addAll(model.getData().getList());
                                gridAdapter.loadData(images);
                            } else {
                                // An empty first batch just leaves an empty grid. Only an empty
                                // later batch shows the no-more toast.
                                if (page > 0) {
                                    ToastUtil.showToast("没有更多了");
                                }
                            }
                        }
                        // Both the load-more and refresh indicators are reset after any reply,
                        // whatever its status or item count.
                        rrvPicture.setLoadingMore(false);
                        rrvPicture.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it acts only while this activity
     * exists.
     */
    public class FinishReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "licheng.broadcast.action.finish_about_select_picture_activity":
                    finish();
                    break;
                case "licheng.broadcast.action.refresh_select_pic_view":
                    refreshView = true;
                    break;
            }
        }
    }

    //间隔的工具类
    private class GridDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Padding is set on the child view itself, not through outRect. Index 5 gives (5 + 1)
            // % 3 == 0, so that cell also gets right padding.
            if ((parent.getChildAdapterPosition(view) + 1)%3 == 0) {
                view.setPadding(10, 10, 10, 0);//每行最后一列右侧也留间距
            }else {
                view.setPadding(10, 10, 0, 0);
            }

        }
    }
}
