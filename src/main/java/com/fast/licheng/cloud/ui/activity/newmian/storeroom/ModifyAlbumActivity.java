/*
 * Builds one screen that either creates an album or renames one, chosen by whether the intent
 * carries a GalleryBean. That album field decides the title, whether the password row works, which
 * JSON fields save() sends and whether updateAlbum or addAlbum is called. A password picked in
 * SetPicturePswActivity comes back through onActivityResult and waits in a field until save()
 * hashes it. A status 0 reply returns RESULT_OK and closes the screen; any other status shows the
 * server message and keeps the screen open.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GalleryBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.SetPicturePswActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an album of a room type (extra roomType), with a password if one is given
 * (SetPicturePswActivity returns it, result 100), or renames the album passed as GALEERYBEAN.
 */
public class ModifyAlbumActivity extends BaseActivity {
    /**
     * Request code that links the password screen's reply to onActivityResult.
     */
    private static final int GET_PSW = 1;
    private GalleryBean album;
    /**
     * Plain text from the password screen. It is null until one is chosen, and it stays null when
     * renaming because that row gets no click listener then.
     */
    private String password;
    private EditText nameEt;
    private TextView pswTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_album);
        // Null when creating; every later branch tests this field.
        album = (GalleryBean) getIntent().getSerializableExtra("GALEERYBEAN");
        ((TextView) findViewById(R.id.hometitle_name)).setText(album == null ? "新建相册" : "修改相册");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        TextView save = findViewById(R.id.hometitle_qita);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(v -> save());
        nameEt = findViewById(R.id.et_album_name);
        pswTv = findViewById(R.id.tv_album_psw);
        if (album != null) {
            nameEt.setText(album.getName());
            // Renaming never touches the password, so the row is hidden.
            pswTv.setVisibility(View.GONE);
        } else {
            pswTv.setText("设置密码（可不设）");
            pswTv.setOnClickListener(v -> startActivityForResult(new Intent(this, SetPicturePswActivity.class), GET_PSW));
        }
    }

    private void save() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
            object.put("name", nameEt.getText().toString().trim());
            if (album != null) {
                object.put("id", album.getId());
            } else {
                // A missing roomType extra sends 0.
                object.put("roomType", getIntent().getIntExtra("roomType", 0));
                // No password key is sent when none was chosen. When one was chosen, only its MD5
                // digest goes into the request.
                if (password != null) {
                    object.put("password", MD5.Md5(password));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseCallBack<BaseResponse> back = new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Only status 0 counts as saved. The caller gets RESULT_OK so it can tell a save
                // apart from a plain back press.
                if (model.getStatusCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        };
        if (album != null) {
            new MainHomePresenter().updateAlbum(object, back);
        } else {
            new MainHomePresenter().addAlbum(object, back);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to GET_PSW with result code 100 is taken. Any other result, such as backing
        // out, leaves the password and its label as they were.
        if (requestCode == GET_PSW && resultCode == 100) {
            password = data.getStringExtra("password");
            pswTv.setText("已设置密码");
        }
    }
}
