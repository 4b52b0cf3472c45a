/*
 * Shows a list of album tiles, each with its item count fetched from the server. The view_type
 * extra picks picture, collection and honour tiles, or a single music or video tile. onCreate
 * registers the finish receiver, requests the counts and builds the views. The adapter is set in
 * initData, and only after a successful count reply, so the list stays empty until then. Tapping a
 * tile opens BaseRoomActivity in select mode, passing that tile's position value.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PictureNumBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeAlbumActivity extends BaseActivity {

    private TextView hometitleFanhui;
    private TextView hometitleName;
    private ListView llContent;
    /**
     * Filled only by initData, so it is null until the counts arrive. Both the adapter and the
     * click listener read it.
     */
    private List<AlbumInfo> albumList;
    private int picCount;
    private int collectionCount;
    private int honorCount;
    private int audioCount;
    private int videoCount;
    private FinishReceiver finishReceiver;
    public static final String VIEW_TYPE = "view_type";
    private int viewType = 0;   // 0:图片、藏品、荣誉页面 、1：音乐页面 、2：视频页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_album);
        viewType = getIntent().getIntExtra(VIEW_TYPE, 0);
        initReceiver();
        getContentCount();
        initView();

    }

    public void initReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("licheng.broadcast.action.finish_about_select_picture_activity");
        finishReceiver = new FinishReceiver();
        this.registerReceiver(finishReceiver, filter);
    }

    /**
     * Fetches all five counts in one call. On status 0 it stores them and builds the tiles; any
     * other status leaves the list empty.
     */
    private void getContentCount() {
        MainHomePresenter presenter = new MainHomePresenter();
        presenter.getImageCount(new BaseCallBack<BaseResponse<PictureNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<PictureNumBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    picCount = model.getData().getPicCount();
                    collectionCount = model.getData().getCollectionCount();
                    honorCount = model.getData().getHonorCount();
                    audioCount = model.getData().getAudioCount();
                    videoCount = model.getData().getVideoCount();
                    initData();
                }
            }
        });
    }

    /**
     * Rebuilds the list from scratch and uses llContent, which initView assigns. A viewType other
     * than 0, 1 or 2 gives an empty list.
     */
    private void initData() {
        albumList = new ArrayList<>();
        switch (viewType){
            case 0:
                // The last argument is passed on unchanged as show_view_position when the tile is
                // tapped.
                albumList.add(new AlbumInfo("图片", R.mipmap.txxc_btn_200, R.color.home_album_back_color1, picCount,0));
                albumList.add(new AlbumInfo("藏品", R.mipmap.jfj_image_645, R.color.home_album_back_color2, collectionCount,4));
                albumList.add(new AlbumInfo("荣誉", R.mipmap.txxc_btn_203, R.color.home_album_back_color3, honorCount,3));
                break;
            case 1:
                albumList.add(new AlbumInfo("音乐", R.mipmap.txxc_btn_200, R.color.home_album_back_color4, audioCount,2));
                break;
            case 2:
                albumList.add(new AlbumInfo("影像", R.mipmap.txxc_btn_200, R.color.home_album_back_color5, videoCount,1));
                break;
        }
        llContent.setAdapter(new AlbumAdapter());
    }

    private void initView() {
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitleName.setText("家园相册");
        llContent = (ListView) findViewById(R.id.ll_content);
        hometitleFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeAlbumActivity.this, BaseRoomActivity.class);
                // position indexes albumList in the same order the adapter draws it, so the tapped
                // tile's value is the one sent.
                intent.putExtra("show_view_position",albumList.get(position).position);
                intent.putExtra("is_select_view",true);
                HomeAlbumActivity.this.startActivity(intent);
            }
        });
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return albumList.size();
        }

        @Override
        public Object getItem(int position) {
            return albumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_album_item, null);
            ImageView ivCover = (ImageView) v.findViewById(R.id.iv_homealbum);
            TextView tvName = (TextView) v.findViewById(R.id.tv_namealbum);
            TextView tvCount = (TextView) v.findViewById(R.id.tv_countalbum);

            AlbumInfo data = (AlbumInfo) getItem(position);
            ivCover.setBackgroundResource(data.bgColor);
            ivCover.setImageResource(data.cover);
            ivCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tvName.setText(data.name);
            // Every tile type uses the same unit in its label; for example, count 12 shows 共12张.
            tvCount.setText("共" + data.count + "张");
            return v;
        }

    }


    /**
     * Holds one tile: its label, image and background resource ids, its count, and the position
     * value forwarded on click.
     */
    private class AlbumInfo {
        public String name;
        public int cover;
        public int bgColor;
        public int count;
        public int position;

        public AlbumInfo(String name, int cover, int bgColor, int count,int position) {
            this.name = name;
            this.cover = cover;
            this.bgColor = bgColor;
            this.count = count;
            this.position=position;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver.
        unregisterReceiver(finishReceiver);
    }

    /**
     * Closes this screen when the complete button in CloudAlbumPictureActivity broadcasts, so the
     * screens opened for picking pictures close together.
     */
    public class FinishReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "licheng.broadcast.action.finish_about_select_picture_activity":
                    finish();
                    break;
            }
        }
    }
}
