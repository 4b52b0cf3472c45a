/*
 * Lets the user pick up to a capped number of local images, or one video, from a grid of device
 * media. Once storage permission is granted, a Handler chain scans images, then videos, into
 * fileList, sorts them newest first and fills ChatImageAdapter. The selection lives in the static
 * list StaticSelectedImg.tempSelectBitmap, which initView seeds from the caller. Completing
 * broadcasts the chosen paths on licheng.broadcast.action.image and also returns them as the
 * IMAGE_URL result extra, while a chosen video is sent on licheng.broadcast.action.vedio. Two
 * incoming broadcasts let other screens finish this one or have its grid refreshed on the next
 * resume.
 */
package com.fast.licheng.cloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.FileBean;
import com.fast.licheng.cloud.http.bean.ImageFloder;
import com.fast.licheng.cloud.ui.activity.imagesetting.ActivityJBAddImgChooseFolder;
import com.fast.licheng.cloud.ui.activity.imagesetting.ActivityTakePhoto;
import com.fast.licheng.cloud.ui.activity.imagesetting.GalleryImagePreviewActivity;
import com.fast.licheng.cloud.ui.activity.imagesetting.HomeAlbumActivity;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipActivity;
import com.fast.licheng.cloud.ui.adapter.ChatImageAdapter;
import com.fast.licheng.cloud.ui.presenter.VideoPresenter;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.view.image.StaticSelectedImg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageListActivity extends BaseActivity implements View.OnClickListener {

    public String PICTURE_SIZE = "picture_size";
    private GridView gridView;
    /**
     * pictureSize is the selection cap. It defaults to 9 and is overwritten from the intent in
     * initView; because it is static, the last value stays visible to all instances.
     */
    public static int pictureSize = 9;
    private ChatImageAdapter mAdapter;
    /**
     * These message codes step mHandler through the scan in order: FIND_IAMGE, then FIND_VIDEO,
     * then SCAN_FINISHED.
     */
    protected static final int SCAN_FINISHED=1;
    protected static final int FIND_IAMGE=2;
    protected static final int FIND_VIDEO=3;
    private SupportActivity.BaseBroadCase baseBroadCase;
    /**
     * The first action makes this screen finish with its current selection. The second marks the
     * grid for a redraw at the next onResume.
     */
    private String[] action = new String[]{"licheng.broadcast.action.finish_about_select_picture_activity",
            "licheng.broadcast.action.refresh_select_pic_view",};

    /**
     * fileList holds every scanned image and video in display order, and adapter positions and
     * item callbacks index straight into it. allFiles mirrors its paths for the preview screen,
     * and beforeSelectImgs holds the caller's earlier picks.
     */
    private ArrayList<FileBean> fileList = new ArrayList<>();
    private ArrayList<ImageFloder> mImageFloders = new ArrayList<>();
    private ArrayList<String> allFiles = new ArrayList<>();
    private ArrayList<String> beforeSelectImgs = new ArrayList<>();

    private boolean refreshView=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        // The receiver is registered before the permission check, and it is released either in
        // doComplete or in onDestroy.
        baseBroadCase = registerBroadcas(action);
        initView();
        // Without write permission a rationale dialog appears. Agreeing requests the permission,
        // and onPermission then loads data or finishes; declining finishes at once.
        if (!checkPermissions(PermissionUtils.writePermission)) {
            PermissionUtils.showPermissionDialog("使用图片功能需要申请手机存储权限，您是否同意申请此权限",
                    this, new PermissionUtils.OnAgreeListener() {
                        @Override
                        public void onAgress() {
                            getPermission(PermissionUtils.writePermission);
                        }

                        @Override
                        public void unAgress() {
                            finish();
                        }
                    });
        } else {
            initData();
        }

    }

    public void initView() {
        TextView title_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        title_fanhui.setText("返回");
        title_fanhui.setOnClickListener(this);
        TextView title_name = (TextView) findViewById(R.id.hometitle_name);
        title_name.setText("图片");
        gridView = (GridView) findViewById(R.id.id_gridView);
        mAdapter = new ChatImageAdapter(this, 0);
        gridView.setAdapter(mAdapter);

        findViewById(R.id.ll_complete).setOnClickListener(this);

        pictureSize = getIntent().getIntExtra(PICTURE_SIZE, 9);
        ArrayList<String> imgPath = getIntent().getStringArrayListExtra("imgList");
        if(imgPath != null && imgPath.size() > 0) {
            beforeSelectImgs.clear();
            beforeSelectImgs.addAll(imgPath);
        }

        // Seeding the shared list with the caller's earlier picks makes them count toward the cap.
        // With none, the list is emptied so no selection from an earlier session carries over.
        if(beforeSelectImgs != null && beforeSelectImgs.size() > 0){
            StaticSelectedImg.tempSelectBitmap.clear();
            StaticSelectedImg.tempSelectBitmap.addAll(beforeSelectImgs);
        }else{
            StaticSelectedImg.tempSelectBitmap.clear();
        }
    }

    public void initData() {
        // The loading view stays up until the SCAN_FINISHED step hides it.
        showLoadingView("加载中,请稍候");
        mHandler.sendEmptyMessage(FIND_IAMGE);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_FINISHED:

                    hideLoadingView();
                    //按时间排序
                    Collections.sort(fileList, new Comparator<FileBean>() {
                        @Override
                        public int compare(FileBean mo1, FileBean mo2) {
                            // The comparator uses the sign of the long difference rather than
                            // casting it to int, which could overflow. For example,
                            // compare(lastModified 1000, lastModified 2000) gives diff 1000 and
                            // returns 1, so the newer file sorts first.
                            long diff = mo2.getLastModified() - mo1.getLastModified();
                            if (diff > 0) {
                                return 1;
                            } else if (diff < 0) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                    mAdapter.initData(fileList);
                    allFiles.clear();
                    // allFiles is rebuilt from the sorted list so its order matches fileList.
                    for(int j=0;j<fileList.size();j++){
                        allFiles.add(fileList.get(j).getPath());
                    }
                    break;

                case FIND_IAMGE:
                    // Images are appended to fileList, which is never cleared, and the folder list
                    // is replaced. The callback then posts FIND_VIDEO through this Handler's own
                    // sendEmptyMessage.
                    new VideoPresenter(ImageListActivity.this).getImages(new VideoPresenter.ImageResultInterface() {
                        @Override
                        public void result(List<FileBean> list, List<ImageFloder> folds) {
                            fileList.addAll(list);
                            mImageFloders.clear();
                            mImageFloders.addAll(folds);
                            sendEmptyMessage(FIND_VIDEO);
                        }
                    });

                    break;
                case FIND_VIDEO:
                    //查找本地所有视频
                    new VideoPresenter(ImageListActivity.this).getVideoList(new VideoPresenter.VideoResultInterface() {
                        @Override
                        public void result(List<FileBean> list) {

                            // Videos are appended after the images, and the sort in SCAN_FINISHED
                            // then orders the combined list.
                            fileList.addAll(list);
                            sendEmptyMessage(SCAN_FINISHED);
                        }
                    });
                    break;
            }
            // This runs after every message handled, so the item listener is installed again on
            // each of the three scan steps.
            initListener();
        }

    };

    private void initListener() {

        mAdapter.setOnItemClickListener(new ChatImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView ivItem, TextView ibItem, int position) {
                String selectImgPath = fileList.get(position).getPath();
                //视频
                if(selectImgPath.endsWith(".mp4")){
                    // A video is accepted only if its file exists and getTimeLevel allows its
                    // duration. Its path is then broadcast and the screen finishes without
                    // touching the image selection.
                    File v = new File(selectImgPath);
                    if(v.exists()){
                        boolean getTimeLevel = getTimeLevel(fileList.get(position).getDuring());
                        if(getTimeLevel) {
                            Intent intent = new Intent("licheng.broadcast.action.vedio");
                            intent.putExtra("VIDEO_URL", selectImgPath);
                            sendBroadcast(intent);
                            finish();
                        }
                    }
                }else{
                    // At the cap, the tapped cell is drawn as unselected and its path is removed
                    // if it was selected; only a tap on an unselected image shows the limit toast.
                    // With pictureSize 1 and one image chosen, tapping that image deselects it,
                    // while tapping another shows the toast.
                    if (StaticSelectedImg.tempSelectBitmap.size() >= pictureSize) {
                        ivItem.setColorFilter(null);
                        ibItem.setSelected(false);
                        ibItem.setText("");
                        if (!removeOneData(fileList.get(position).getPath())) {
                            Toast.makeText(getApplicationContext(), "最多只能选择" + pictureSize + "张图片", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }

                    // Below the cap a tap toggles the image. Adding it shows the new selection
                    // count as a badge with a dark overlay; removing it clears the badge and sets
                    // a transparent overlay.
                    if (!StaticSelectedImg.tempSelectBitmap.contains(selectImgPath)) {
                        StaticSelectedImg.tempSelectBitmap.add(selectImgPath);
                        ibItem.setSelected(true);
                        ibItem.setText("" + StaticSelectedImg.tempSelectBitmap.size());
                        ivItem.setColorFilter(Color.parseColor("#77000000"));
                    } else {
                        StaticSelectedImg.tempSelectBitmap.remove(selectImgPath);
                        ibItem.setSelected(false);
                        ibItem.setText("");
                        ivItem.setColorFilter(Color.parseColor("#00000000"));
                    }
                }
            }
            @Override
            public void onStartCamera(int camera) {
                // Negative codes are fixed entries: -3 opens the camera (refused at the cap), -2
                // opens the album, and -1 opens the folder chooser with the scanned folders. Any
                // other value is an index into fileList.
                if (camera == -3) {//-3拍照
                    if(StaticSelectedImg.tempSelectBitmap.size()>=pictureSize){
                        ToastUtil.showToast("亲，最多只能选"+pictureSize+"张图片哦！！");
                        return;
                    }
                    ImageListActivity.this.startActivity(new Intent(ImageListActivity.this, ActivityTakePhoto.class));//照相
                } else if (camera == -2) {
                    ImageListActivity.this.startActivity(new Intent(ImageListActivity.this, HomeAlbumActivity.class));
                } else if (camera == -1) {
                    Intent in = new Intent();
                    in.setClass(ImageListActivity.this, ActivityJBAddImgChooseFolder.class);
                    in.putExtra("mImageFloders",mImageFloders);
                    startActivity(in);
                }else{
                    //视频

                    String selectPath = fileList.get(camera).getPath();
                    // A video goes through the same duration check as a grid tap. An image opens
                    // the selectable preview over allFiles, starting at the adapter's item id for
                    // that index.
                    if(selectPath.endsWith(".mp4")) {
                        boolean getTimeLevel = getTimeLevel(fileList.get(camera).getDuring());
                        if(getTimeLevel) {
                            Intent intent = new Intent("licheng.broadcast.action.vedio");
                            intent.putExtra("VIDEO_URL", selectPath);
                            sendBroadcast(intent);
                            finish();
                        }
                    }else{
                        Intent sendIntent = new Intent();
                        sendIntent.setClass(ImageListActivity.this, GalleryImagePreviewActivity.class);
                        sendIntent.putExtra("picture_list", allFiles);
                        sendIntent.putExtra("is_local_path", true);
                        sendIntent.putExtra("is_selectable_view",true);
                        sendIntent.putExtra("show_position", (int) mAdapter.getItemId(camera));
                        startActivity(sendIntent);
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
            case R.id.ll_complete:
                // Other screens listening on this action close as well. doComplete runs first
                // and unregisters this receiver, which is why onDestroy checks for null.
                doComplete();
                sendBroadcast(new Intent("licheng.broadcast.action.finish_about_select_picture_activity"));
                break;
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        switch (intent.getAction()){
            case "licheng.broadcast.action.finish_about_select_picture_activity":
                doComplete();
                break;
            case "licheng.broadcast.action.refresh_select_pic_view":
                // Only a flag is set here; onResume performs the redraw so the grid updates once
                // the screen is visible again.
                refreshView = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mAdapter != null && refreshView){
            refreshView = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void doComplete() {
        ArrayList<String> imgPath = new ArrayList<>();
        // With nothing selected and the screen not finishing, a toast is shown and the screen
        // stays open. If the screen is already finishing, it carries on with an empty list:
        // sendImagePath then skips its broadcast and the result holds no paths.
        if (StaticSelectedImg.tempSelectBitmap.size() == 0 && !isFinishing()) {
            ToastUtil.showToast("未选择图片");
            return;
        }
        // The paths are copied before the static list is cleared, so the next opening starts empty
        // unless the caller seeds it.
        imgPath.addAll(StaticSelectedImg.tempSelectBitmap);
        StaticSelectedImg.tempSelectBitmap.clear();
        sendImagePath(imgPath);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_URL", imgPath);
        if (baseBroadCase != null) {
            unregisterReceiver(baseBroadCase);
        }
        baseBroadCase = null;
        // The result code is 0; CoverGetActivity reads the IMAGE_URL list without checking the
        // code.
        setResult(0, intent);
        finish();

    }

    public void sendImagePath(ArrayList<String> imgPathList) {
        // Nothing is broadcast for a null or empty list. Otherwise the caller's "from" extra is
        // forwarded when present.
        if (imgPathList != null && imgPathList.size() != 0) {
            Intent intent = new Intent("licheng.broadcast.action.image");

            if (getIntent().getStringExtra("from") != null) {
                intent.putExtra("from", getIntent().getStringExtra("from"));
            }
            intent.putStringArrayListExtra("IMAGE_URL", imgPathList);
            sendBroadcast(intent);

        }
    }

    /**
     * Returns true only when the path was selected and has now been removed.
     */
    private boolean removeOneData(String imagePath) {
        if(StaticSelectedImg.tempSelectBitmap.contains(imagePath)){
            StaticSelectedImg.tempSelectBitmap.remove(imagePath);
            return true;
        }
        return false;
    }

    //计算时间
    public boolean getTimeLevel(String timeString){
        boolean isNextLevel = false;
        // The duration is parsed as a double, so a non-numeric string makes Double.parseDouble
        // throw NumberFormatException.
        double during = Double.parseDouble(timeString);
        String name = "";
        String msg = "";
        // A value of 60 or more is refused with a toast before the membership level is consulted.
        if(during >= 60){
            ToastUtil.showToast("视频长度不能超过1小时");
            return false;
        }
        // Level 0 allows up to 15 and level 1 up to 30; anything longer shows an upgrade dialog
        // and returns false. For example, 20 at level 0 shows the dialog and returns false, while
        // 20 at level 1 returns true.
        int level = SharedPreferencesControl.getInstance().getmainhomeBean().getMembershipLevel();
        CommonDialog commonConfirmDialog = new CommonDialog(ImageListActivity.this);
        if(level == 0){
            if(during > 15){
                msg = "成为会员可以发布长视频";
                name = "成为会员";
                isNextLevel = true;
            }
        }else if(level == 1){
            if(during > 30){
                msg = "成为高级会员可以发布更长的视频";
                name = "成为高级会员";
                isNextLevel = true;
            }
        }
        // For levels above 1, the single-button dialog is shown and false is returned for every
        // duration below 60.
        if(level > 1){
            isNextLevel = true;
            commonConfirmDialog.setSingleButton(true);
            msg = "很抱歉您目前只能发布60S内的视频";
            name = "确定";
        }
        if(isNextLevel) {
            commonConfirmDialog.setBtnOkText(name);
            commonConfirmDialog.setMsgText(msg);
            commonConfirmDialog.setComfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button opens VipActivity only for levels below 2; in every case
                    // it closes the dialog.
                    if(level < 2){
                        Intent intent = new Intent(ImageListActivity.this,VipActivity.class);
                        startActivity(intent);
                    }
                    commonConfirmDialog.dismiss();
                }
            });
            commonConfirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonConfirmDialog.dismiss();
                }
            });
            commonConfirmDialog.show();
        }
        // True means the caller may send the video.
        return !isNextLevel;
    }

    @Override
    public void onPermission(boolean allPermissionsGranted) {
        super.onPermission(allPermissionsGranted);
        // This is the second path into initData, after a granted permission request; a denial
        // finishes the screen.
        if (allPermissionsGranted) {
            initData();
        } else {
           finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseBroadCase != null) {
            unregisterReceiver(baseBroadCase);
        }
    }
}
