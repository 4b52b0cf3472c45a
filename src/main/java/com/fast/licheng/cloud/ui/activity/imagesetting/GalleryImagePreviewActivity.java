/*
 * Shows a list of image paths, passed in the intent, as swipeable pages. Depending on the mode,
 * the user can toggle each image in the shared StaticSelectedImg.tempSelectBitmap list or delete
 * it. initData reads the extras; initView builds the "current/total" title, the selection badge
 * and the ViewPager. A page listener refreshes the title and badge on every swipe. The badge
 * number is the image's index in the shared list plus one, so it shows the order in which images
 * were selected. Deleting broadcasts the page position, drops the path and rebuilds the pages.
 * Completing broadcasts the finish action that screens listening for it act on.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;
import com.fast.licheng.cloud.view.image.MyPhotoView;
import com.fast.licheng.cloud.view.image.StaticSelectedImg;

import java.io.File;
import java.util.List;

/**
 * 相册图片预览
 * 操作：编辑、添加/移除
 *
 */
public class GalleryImagePreviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String SHOW_POSITION = "show_position";
    public static final String PICTURE_LIST = "picture_list";
    public static final String IS_SELECTABLE_VIEW = "is_selectable_view";
    public static final String IS_LOCAL_PATH = "is_local_path";

    private Context appContext;

    private View llOption;
    private TextView tvOption1;
    private TextView tvOption2;

    /**
     * This is the page index to open first, read from SHOW_POSITION. It must be a valid index into
     * pictureFileList, because initView reads that entry directly.
     */
    private int showPosition = 0;
    /**
     * This list is indexed by page position. A delete shrinks it in place, and the adapter's count
     * follows it.
     */
    private List<String> pictureFileList;
    private boolean isLocalPath = false;

    private Intent resultIntent;

    private ViewPager vpPicture;
    private MyViewPagerAdapter myAdapter;

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView hometitle_menu;

    /**
     * Selectable mode shows the badge and the "完成" button. The other mode shows only tvOption1,
     * which opens the delete dialog.
     */
    private boolean isSelectableView = false;
    /**
     * This flag is read from the literal key "is_just_show" rather than from a constant, and hides
     * the bottom option bar.
     */
    private boolean isJustShow = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhomemain_icon_album_preview);
        initData();
        initView();
    }

    private void initData() {
        appContext = getApplicationContext();
        Intent intent = getIntent();
        isSelectableView = intent.getBooleanExtra(IS_SELECTABLE_VIEW, false);
        // PICTURE_LIST is required: initView calls get and size on this list without a null check.
        pictureFileList = intent.getStringArrayListExtra(PICTURE_LIST);
        showPosition = intent.getIntExtra(SHOW_POSITION, 0);
        isJustShow = intent.getBooleanExtra("is_just_show", false);
    }

    private void initView() {
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_menu = (TextView) findViewById(R.id.hometitle_right);
        hometitle_menu.setVisibility(View.GONE);
        // The title's right view is resized to a 30dp square so it can act as the selection badge.
        ViewGroup.LayoutParams layoutParams = hometitle_menu.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(this, 30);
        layoutParams.height = DisplayUtils.dp2px(this, 30);
        hometitle_menu.setLayoutParams(layoutParams);
        llOption = findViewById(R.id.ll_option);
        if(isJustShow){
            llOption.setVisibility(View.GONE);//预览不显示底部工具栏
        }
        tvOption1 = findViewById(R.id.tv_option_1);
        tvOption2 = findViewById(R.id.tv_option_2);
        findViewById(R.id.line).setVisibility(View.GONE);
        // If this path is third in the shared list, indexOf returns 2 and the badge shows "3"; a
        // path not in the list returns -1.
        int indexOf = StaticSelectedImg.tempSelectBitmap.indexOf(pictureFileList.get(showPosition));//获取当前选中图片的集合的索引值
        // For example, showPosition 0 with five pictures shows "1/5".
        hometitle_name.setText(showPosition + 1 + "/" + pictureFileList.size());//设置页码：当前页码/总页码
        if (isSelectableView) {
            tvOption1.setText("编辑");
            tvOption1.setVisibility(View.GONE);
            tvOption2.setText("完成");
            hometitle_menu.setVisibility(View.VISIBLE);
            hometitle_menu.setBackgroundResource(R.drawable.shape_select_num_tag_bg);
            if (indexOf == -1) {//没有选中
                hometitle_menu.setSelected(false);
                hometitle_menu.setText("");
            } else {//选中
                hometitle_menu.setSelected(true);
                hometitle_menu.setText((indexOf + 1) + "");//显示选中图片的索引值
            }
        } else {
            tvOption2.setVisibility(View.GONE);
        }
        vpPicture = findViewById(R.id.mainicon_viewpager_pic);
        myAdapter = new MyViewPagerAdapter();
        vpPicture.setAdapter(myAdapter);
        // The starting page is set only after the adapter is attached, so the position falls
        // within the adapter's count.
        vpPicture.setCurrentItem(showPosition);
        vpPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This repeats the initial badge logic for the newly selected page. Badges on
                // other pages are refreshed here, when they are swiped to.
                int indexOf = StaticSelectedImg.tempSelectBitmap.indexOf(pictureFileList.get(i));//获取当前选中图片的集合的索引值
                hometitle_name.setText(i + 1 + "/" + pictureFileList.size());//设置页码：当前页码/总页码
                if (isSelectableView) {
                    if (indexOf == -1) {//没有选中
                        hometitle_menu.setSelected(false);
                        hometitle_menu.setText("");
                    } else {//选中
                        hometitle_menu.setSelected(true);
                        hometitle_menu.setText((indexOf + 1) + "");//显示选中图片的索引值
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        hometitle_fanhui.setOnClickListener(this);
        hometitle_menu.setOnClickListener(this);
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                String strPath = pictureFileList.get(vpPicture.getCurrentItem());
                int indexOf = StaticSelectedImg.tempSelectBitmap.indexOf(strPath);
                // An empty path cannot be selected; the click is ignored.
                if (strPath.isEmpty())
                    return;
                // Removing a path shifts later selections down by one. Only the current badge is
                // cleared, and other numbers update when their pages are selected.
                if (indexOf != -1) {
                    StaticSelectedImg.tempSelectBitmap.remove(strPath);
                    hometitle_menu.setSelected(false);
                    hometitle_menu.setText("");
                } else {
                    // Adding is refused once the shared list holds ImageListActivity.pictureSize
                    // entries. Removing is always allowed.
                    if (StaticSelectedImg.tempSelectBitmap.size() >= ImageListActivity.pictureSize) {
                        ToastUtil.showToast("亲，最多只能选" + ImageListActivity.pictureSize + "张图片哦！！");
                        return;
                    }
                    StaticSelectedImg.tempSelectBitmap.add(strPath);
                    hometitle_menu.setSelected(true);
                    // The path is appended, so its number is the new list size: with two already
                    // selected, the badge shows "3".
                    hometitle_menu.setText(StaticSelectedImg.tempSelectBitmap.size() + "");
                }
                break;
            case R.id.tv_option_1:
                // In selectable mode this button is hidden, and a click does nothing.
                if (isSelectableView) {

                } else {
                    showDeleteDialog(vpPicture.getCurrentItem());
                }
                break;
            case R.id.tv_option_2:
                if (isSelectableView) {
                    doComplete();
                }
                break;
        }
    }

    /**
     * No result intent is set here; the chosen paths stay in StaticSelectedImg.tempSelectBitmap.
     */
    public void doComplete() {
        // 打开关于选择图片的界面 关闭
        sendBroadcast(new Intent("licheng.broadcast.action.finish_about_select_picture_activity"));
        finish();
    }


    /**
     * deleposition is the page index at the time the dialog opened, and it is what the broadcast
     * reports.
     */
    private void showDeleteDialog(final int deleposition) {
        final CommonNotitleDialog deleteDialog = new CommonNotitleDialog(this);
        deleteDialog.setvisibility(true);
        deleteDialog.setcontexttxt("确定要删除此图片吗？");
        deleteDialog.setBtnok("确定");
        deleteDialog.setBtncancel("取消");
        deleteDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setAction("findtalents.deleteimg.txt"); //广播通知被删除图片的位置
                bundle.putInt("deleposition", deleposition);
                intent.putExtras(bundle);
                sendBroadcast(intent);
                // If removing the path empties the list, the activity finishes. Otherwise
                // notifyDataSetChanged, combined with POSITION_NONE in the adapter, rebuilds every
                // page from the shortened list.
                pictureFileList.remove(vpPicture.getCurrentItem());
                hometitle_name.setText(vpPicture.getCurrentItem() + 1 + "/" + pictureFileList.size());
                if (pictureFileList.size() == 0) {
                    finish();
                }
                myAdapter.notifyDataSetChanged();
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * The adapter constructor switches these shared options to bounds-only decoding, so decodeFile
     * only fills outWidth and outHeight and allocates no pixels.
     */
    BitmapFactory.Options bFOptions = new BitmapFactory.Options();

    class MyViewPagerAdapter extends PagerAdapter {
        public MyViewPagerAdapter() {
            bFOptions.inJustDecodeBounds = true;
        }

        public int getCount() {
            return pictureFileList.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            MyPhotoView photoView = new MyPhotoView(getApplicationContext());
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A path containing one of these folder segments is treated as a server image and
            // loaded from RetrofitHelper.imghostUrl plus "/" plus the path. Every other path is
            // read as a local file.
            if (pictureFileList.get(position).contains("image/ehome")
                    || pictureFileList.get(position).contains("image/ips")
                    || pictureFileList.get(position).contains("image/activity")
                    || pictureFileList.get(position).contains("image/homeShop")
                    || pictureFileList.get(position).contains("image/floorShop")) {
                //网络图片,需要在地址前加上主机地址
                String path = pictureFileList.get(position);
                Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + path).into(photoView);
            } else {
                String path = pictureFileList.get(position);
                // With bounds-only options no bitmap is built. If the file cannot be decoded, the
                // width and height come back as -1, which the check below rejects.
                BitmapFactory.decodeFile(path, bFOptions);
                int outWidth = bFOptions.outWidth;
                int outHeight = bFOptions.outHeight;
                // This scales to window width while keeping the aspect ratio. For example, a
                // 2000×1000 image with window width 1000 gives 1000 / 2.0 = 500 for the height.
                if (bFOptions.outWidth > BaseApplication.windowWidth && BaseApplication.windowWidth > 0) {
                    outWidth = BaseApplication.windowWidth;
                    outHeight = (int) (outWidth / (((float) bFOptions.outWidth) / bFOptions.outHeight));
                }
                // The computed size only decides whether to load. Glide is handed the whole file,
                // and an undecodable file leaves the page blank.
                if (outWidth > 0 && outHeight > 0) {
                    Glide.with(getApplicationContext()).load(new File(path)).into(photoView);
                }
            }
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares the two by identity.
            container.addView(photoView);
            return photoView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Returning POSITION_NONE for every item makes the ViewPager discard and recreate all
         * pages on notifyDataSetChanged, so a deleted image does not linger.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }
}
