/*
 * Lists album categories with item counts fetched from the server, and opens BaseRoomActivity in
 * selection mode for the tapped category. onCreate registers a receiver for the finish-selection
 * broadcast, starts the count request and then finds the views. The list is filled only in
 * initData, after a response with status code 0, so until then it stays empty. viewType picks
 * which categories appear. Each AlbumInfo carries the position that is passed on to
 * BaseRoomActivity. The receiver closes this screen when a picker broadcasts completion, and it is
 * unregistered in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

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
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.BaseRoomActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeAlbumActivity extends BaseActivity {

    public static final String VIEW_TYPE = "view_type";

    private int viewType = 0;

    private TextView hometitleFanhui;
    private TextView hometitleName;

    private ListView llContent;

    private List<AlbumInfo> albumList;

    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_album);
        initReceiver();
        // initData needs llContent, which initView assigns. The count response must therefore be
        // handled only after initView has run.
        getImageCount();
        initView();
    }

    public void initReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("licheng.broadcast.action.finish_about_select_picture_activity");
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, intent);
    }

    private int picCount;//图片
    private int collectionCount;//藏品
    private int honorCount;//荣誉
    private int audioCount;//音乐
    private int videoCount;//影像

    public void getImageCount() {
        MainHomePresenter mainHomePresenter = new MainHomePresenter();
        mainHomePresenter.getImageCount(new BaseCallBack<BaseResponse<PictureNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<PictureNumBean> o) {
                super.onSuccess(o);
                // Only status code 0 is taken as success. Any other code leaves the counts at zero
                // and the list without an adapter.
                if (o.getStatusCode() == 0) {
                    picCount = o.getData().getPicCount();
                    collectionCount = o.getData().getCollectionCount();
                    honorCount = o.getData().getHonorCount();
                    audioCount = o.getData().getAudioCount();
                    videoCount = o.getData().getVideoCount();
                    initData();
                }
            }
        });
    }

    /**
     * Each call builds a fresh list and a new adapter, so a repeated response replaces the rows
     * instead of appending to them.
     */
    private void initData() {
        albumList = new ArrayList<>();
        // viewType 0 gives three image categories, 1 gives music only and 2 gives video only. Any
        // other value sets an adapter over an empty list.
        switch (viewType) {
            case 0:
                // The last argument is the page position sent to BaseRoomActivity, not the row
                // order. For example, the second row, "藏品", sends 4.
                albumList.add(new AlbumInfo("图片", R.mipmap.txxc_btn_200, R.color.home_album_back_color1, picCount, 0));
                albumList.add(new AlbumInfo("藏品", R.mipmap.jfj_image_645, R.color.home_album_back_color2, collectionCount, 4));
                albumList.add(new AlbumInfo("荣誉", R.mipmap.txxc_btn_203, R.color.home_album_back_color3, honorCount, 3));
                break;
            case 1:
                albumList.add(new AlbumInfo("音乐", R.mipmap.txxc_btn_200, R.color.home_album_back_color4, audioCount, 2));
                break;
            case 2:
                albumList.add(new AlbumInfo("影像", R.mipmap.txxc_btn_200, R.color.home_album_back_color5, videoCount, 1));
                break;
            default:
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
                // The tapped row's stored position selects the page that BaseRoomActivity opens,
                // and "is_select_view" puts it in selection mode.
                intent.putExtra("show_view_position", albumList.get(position).position);
                intent.putExtra("is_select_view", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in initReceiver, so the receiver stays
        // registered exactly as long as the activity exists.
        unregisterReceiver(finishReceiver);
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
            // A new row is inflated on every call and convertView is not reused.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_album_item, null);
            ImageView ivHomealbum = rootView.findViewById(R.id.iv_homealbum);
            TextView tvNamealbum = rootView.findViewById(R.id.tv_namealbum);
            TextView tvCountalbum = rootView.findViewById(R.id.tv_countalbum);
            AlbumInfo AlbumInfo = (AlbumInfo) getItem(position);
            ivHomealbum.setBackgroundResource(AlbumInfo.bgColor);
            ivHomealbum.setImageResource(AlbumInfo.cover);
            ivHomealbum.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tvNamealbum.setText(AlbumInfo.name);
            // The count appears as "共N张"; for example, picCount 12 shows "共12张".
            tvCountalbum.setText("共" + AlbumInfo.count + "张");
            return rootView;
        }
    }

    /**
     * cover and bgColor hold resource ids, for a drawable and a color. count is the server total
     * and position is the page index sent onward.
     */
    private class AlbumInfo {
        public String name;
        public int cover;
        public int bgColor;
        public int count;
        public int position;

        public AlbumInfo(String name, int cover, int bgColor, int count, int position) {
            this.name = name;
            this.cover = cover;
            this.bgColor = bgColor;
            this.count = count;
            this.position = position;
        }
    }

    /**
     * ActivityTakePhoto and GalleryImagePreviewActivity both send this action when a selection is
     * finished, so this screen closes along with them.
     */
    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            switch (action) {
                case "licheng.broadcast.action.finish_about_select_picture_activity":
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
