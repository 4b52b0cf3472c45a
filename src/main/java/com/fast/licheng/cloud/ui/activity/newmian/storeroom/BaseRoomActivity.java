/*
 * Lists the albums of one room type for a given user and routes each album to viewing, uploading,
 * editing or password screens through startActivityForResult. The album last tapped is kept in the
 * album field and every result handler works on it, so a result always applies to the album chosen
 * just before. Comparing user_id with the signed-in id decides whether the add button and the
 * action dialog appear; visitors and picking mode go straight to open. A reload after upload, edit
 * or password change keeps the list current.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GalleryBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.ui.activity.newmian.SetPicturePswActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One shelf of the storage room: the user's albums of that room type (show_view_position picks it,
 * user_id whose; is_select_view opens an album for picking, and the shelf closes when it is done).
 * An album opens (a locked one after its password), takes uploaded pictures, is renamed, or gets a
 * password.
 */
public class BaseRoomActivity extends BaseActivity {
    /**
     * Request codes: GET_PSW asks for the password before opening, PICK_IMAGES is for
     * ImageListActivity, UPLOAD is for the edit-and-upload screen, and MODIFY covers album
     * creation, editing and password setting.
     */
    private static final int GET_PSW = 1, PICK_IMAGES = 2, UPLOAD = 3, MODIFY = 4;
    /**
     * Titles by room type index; a room type outside 0 to 4 gets the generic title.
     */
    private final String[] titles = {"图片", "影像", "音乐", "荣誉", "藏品"};
    private int roomType;
    private long userId;
    private boolean isSelectView;
    private ListView listView;
    private List<GalleryBean> albums = new ArrayList<>();
    private GalleryBean album;
    /**
     * Only set in picking mode, and onDestroy unregisters it only when set.
     */
    private BaseBroadCase finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_room);
        roomType = getIntent().getIntExtra("show_view_position", 0);
        // Without user_id, the signed-in user's own albums are shown.
        userId = getIntent().getLongExtra("user_id", SharedPreferencesControl.getInstance().getUserId2());
        isSelectView = getIntent().getBooleanExtra("is_select_view", false);
        if (isSelectView) {
            // registerBroadcas comes from BaseActivity; the broadcast is delivered to onReceived,
            // which closes this shelf.
            finishReceiver = registerBroadcas(new String[]{"licheng.broadcast.action.finish_about_select_picture_activity"});
        }
        ((TextView) findViewById(R.id.hometitle_name)).setText(roomType >= 0 && roomType < titles.length ? titles[roomType] : "储藏室");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        if (userId == SharedPreferencesControl.getInstance().getUserId2()) {
            TextView add = findViewById(R.id.hometitle_right);
            add.setText("新建相册");
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(v -> startActivityForResult(new Intent(this, ModifyAlbumActivity.class)
                    .putExtra("roomType", roomType), MODIFY));
        }
        listView = findViewById(R.id.room_album_list);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before any screen is started, because onActivityResult reads this field to
            // know which album the result belongs to.
            album = albums.get(position);
            if (isSelectView || userId != SharedPreferencesControl.getInstance().getUserId2()) {
                open();
                return;
            }
            // The fourth entry reads 修改密码 or 设置密码 depending on whether albumPurview is positive,
            // and the matching VIEW_TYPE is sent below.
            new AlertDialog.Builder(this).setItems(new String[]{"打开", "上传图片", "修改相册", album.getAlbumPurview() > 0 ? "修改密码" : "设置密码"},
                    (dialog, which) -> {
                        if (which == 0) {
                            open();
                        } else if (which == 1) {
                            startActivityForResult(new Intent(this, ImageListActivity.class).putExtra("picture_size", 9), PICK_IMAGES);
                        } else if (which == 2) {
                            startActivityForResult(new Intent(this, ModifyAlbumActivity.class).putExtra("GALEERYBEAN", album), MODIFY);
                        } else {
                            startActivityForResult(new Intent(this, SetPicturePswActivity.class).putExtra(SetPicturePswActivity.ALBUM_ID, album.getId())
                                    .putExtra(SetPicturePswActivity.VIEW_TYPE, album.getAlbumPurview() > 0
                                            ? SetPicturePswActivity.VIEW_TYPE_RESET : SetPicturePswActivity.VIEW_TYPE_SET), MODIFY);
                        }
                    }).show();
        });
        load();
    }

    private void load() {
        // Arguments are the user id as a string, the room type, the literal "null", 1 and 100,
        // sent in a single request.
        new MainHomePresenter().findAlbumList(String.valueOf(userId), roomType, "null", 1, 100, new BaseCallBack<BaseResponse<List<GalleryBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GalleryBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // albums is replaced by the server list and rows are built from it in the same
                    // order, so a list position indexes albums directly.
                    albums = model.getData();
                    List<String> rows = new ArrayList<>();
                    for (GalleryBean a : albums) {
                        rows.add(a.getName() + "（" + a.getPhotoSize() + "张）" + (a.getAlbumPurview() > 0 ? " 已加密" : ""));
                    }
                    // Each load sets a new adapter instead of updating the old one.
                    listView.setAdapter(new ArrayAdapter<>(BaseRoomActivity.this, R.layout.item_textview_simple, rows));
                }
            }
        });
    }

    /** A locked album asks for its password first. */
    private void open() {
        if (album.getAlbumPurview() > 0) {
            // No extras are sent; the answer is expected as result code 100 with a "password"
            // extra, handled in onActivityResult.
            startActivityForResult(new Intent(this, SetPicturePswActivity.class), GET_PSW);
            return;
        }
        showAlbum();
    }

    private void showAlbum() {
        // IS_JUST_SHOW is true when the albums belong to someone else, and the picking flag is
        // passed on.
        startActivity(new Intent(this, CloudAlbumPictureActivity.class).putExtra("GALEERYBEAN", album)
                .putExtra(CloudAlbumPictureActivity.USER_ID, userId).putExtra(CloudAlbumPictureActivity.IS_JUST_SHOW, userId != SharedPreferencesControl.getInstance().getUserId2())
                .putExtra("is_select_view", isSelectView));
    }

    /** The picking is done: this shelf closes with the other picker screens. */
    @Override
    public void onReceived(Context context, Intent intent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_PSW && resultCode == 100) {
            final String password = data.getStringExtra("password");
            // The server checks the MD5 of the entered text. On success the plain text is stored
            // on the album before it is shown; otherwise a toast reports a wrong password.
            new MainHomePresenter().ckAlbumPass(album.getId(), MD5.Md5(password), new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0) {
                        album.setPassword(password);
                        showAlbum();
                    } else {
                        ToastUtil.showToast("密码错误");
                    }
                }
            });
        } else if (requestCode == PICK_IMAGES && data != null && data.getStringArrayListExtra("IMAGE_URL") != null
                && !data.getStringArrayListExtra("IMAGE_URL").isEmpty()) {
            // Only a non-empty image list moves on to the upload screen; an empty or cancelled
            // pick ends here with nothing done.
            startActivityForResult(new Intent(this, EditPictureDetailActivity.class).putExtra("ALBUM_ID", album.getId())
                    .putExtra("IMAGE_URL", data.getStringArrayListExtra("IMAGE_URL"))
                    .putExtra(EditPictureDetailActivity.ROOM_TYPE, (long) roomType), UPLOAD);
        } else if (requestCode == UPLOAD || requestCode == MODIFY) {
            // UPLOAD and MODIFY reload whatever the result code, so a cancelled edit still fetches
            // the list again.
            load();
        }
    }
}
