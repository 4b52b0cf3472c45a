/*
 * Either uploads new pictures to an album or edits the name and description of an existing
 * picture, chosen by whether a picture_info extra is present. In upload mode, submit uploads the
 * first local path through FileHttpHelper. Each success removes that path, appends the returned
 * key to imageUrl and calls submit again. When no paths are left, addImage saves one record
 * holding all the keys together with the entered name and description. In edit mode, submit calls
 * doUpdate, which sends the new text for the picture's id. Both modes finish the activity once the
 * server returns status 0.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.AlbumPicBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPictureDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitleFanhui, hometitleName;
    private EditText etName, etDescription;
    private TextView tvHintTxt,tvSkip;
    private Button btnComplete;
    private List<String> selectImgPath;
    private AlbumPicBean pictureInfo;
    public static final String PICTURE_INFO = "picture_info";
    public static final String ROOM_TYPE = "roomType";
    /**
     * True unless a picture was passed in; it fixes upload versus edit mode for the whole life of
     * the screen.
     */
    private boolean isUploadViewType = true;
    private long albumId;
    private long roomType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_upload_detail);

        pictureInfo = (AlbumPicBean) getIntent().getSerializableExtra(PICTURE_INFO);
        if (pictureInfo != null){
            isUploadViewType = false;
        }else {
            // Upload-only extras. They are read only in upload mode, and ALBUM_ID and roomType
            // default to 0 when missing.
            albumId = getIntent().getLongExtra("ALBUM_ID",0);
            selectImgPath = getIntent().getStringArrayListExtra("IMAGE_URL");
            roomType = getIntent().getLongExtra(ROOM_TYPE,0);
        }

        initView();
    }

    // 已上传图片的文件名，以逗号分隔
    String imageUrl = "";

    private void initView() {
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitleName.setText("图片详情");
        etName = (EditText) findViewById(R.id.et_name);
        etDescription = (EditText) findViewById(R.id.et_description);
        tvHintTxt = (TextView) findViewById(R.id.tv_hint_txt);
        btnComplete = (Button) findViewById(R.id.btn_complete);
        etDescription.addTextChangedListener(textWatcher);
        hometitleFanhui.setOnClickListener(this);
        btnComplete.setOnClickListener(this);
        // The skip link is shown only in edit mode, and like complete it just saves the current
        // text.
        if (!isUploadViewType){
            tvSkip = (TextView) findViewById(R.id.tv_skip);
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(this);
        }
        if (pictureInfo != null){
            // Existing values are prefilled, so saving without typing sends them back unchanged.
            if (!pictureInfo.getName().isEmpty()){
                etName.setText(pictureInfo.getName());
            }
            if (!pictureInfo.getPicDescribe().isEmpty()){
                etDescription.setText(pictureInfo.getPicDescribe());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.btn_complete:
                submit();
                break;
            case R.id.tv_skip:
                submit();
                break;
        }
    }


    String smUrl = "";
    String mdUrl = "";
    String ogUrl = "";

    /**
     * 提交：上传新图片或更新图片信息
     */
    private void submit() {
        // doUpload calls this again after each file, so it drives the loop: each call uploads the
        // current head of selectImgPath.
        if (isUploadViewType){
            if (selectImgPath == null || selectImgPath.size() <= 0) {
                // Files already uploaded whose record was not saved are saved again.
                if (!imageUrl.isEmpty()) addImage(imageUrl);
                return;
            }
            // The loading view is hidden after each file and shown again here for the next one.
            showLoadingView("上传中...");
            doUpload(selectImgPath.get(0));
        }else {
            doUpdate();
        }
    }


    /**
     * 上传图片
     *
     * @param img 本地图片路径
     */
    private void doUpload(String img) {
        FileHttpHelper.getInstance().upLoadFile(img, "image/ehome", ".jpg", new QiniuInterface() {
            @Override
            public void onSuccess(String filePath) {
                // Removing the head before the size check is what moves the loop on. With three
                // paths the keys join as a,b,c: the first two get a trailing comma and the last
                // gets none.
                selectImgPath.remove(0);
                hideLoadingView();
                if (selectImgPath.size() == 0) {
                    imageUrl += filePath;
                    addImage(imageUrl);
                } else {
                    imageUrl += filePath + ",";
                    submit();
                }
            }

            @Override
            public void onFail() {
                hideLoadingView();
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void progress(String key, double percent) {

            }
        });
    }

    int count = 0;
    private String imgName;
    private String imgDescription;

    /**
     * Sends one record for all uploaded keys, where url is the comma-separated list. A non-zero
     * status leaves the screen open, so complete can retry with the same keys.
     */
    public void addImage(String url) {
        imgName = etName.getText().toString().trim();
        imgDescription = etDescription.getText().toString().trim();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            jsonObject.put("albumId", albumId);
            jsonObject.put("name", imgName);
            jsonObject.put("picDescribe", imgDescription);
            jsonObject.put("roomType",roomType);
            jsonObject.put("imgUrl", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainHomePresenter presenter = new MainHomePresenter();
        presenter.uploadPic(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("上传成功");

                    ToastUtil.showToast("上传完成");
                    // RESULT_OK tells the caller that pictures were added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast("上传失败");
                }
            }
        });
    }

    private void doUpdate() {
        imgName = etName.getText().toString().trim();
        imgDescription = etDescription.getText().toString().trim();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            // Edit mode identifies the picture by its id and sends its existing album id with it.
            jsonObject.put("id", pictureInfo.getId());
            jsonObject.put("name", imgName);
            jsonObject.put("picDescribe", imgDescription);
            jsonObject.put("albumId", pictureInfo.getAlbumId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainHomePresenter presenter = new MainHomePresenter();
        presenter.updatePic(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // The local bean is changed only after the server accepts the update. A
                    // non-zero status shows nothing and leaves the screen open.
                    pictureInfo.setName(imgName);
                    pictureInfo.setPicDescribe(imgDescription);
                    ToastUtil.showToast("修改成功");
                    finish();
                }
            }
        });
    }

    /**
     * 输入框监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start,
                                      int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts down from a budget of 100, so 30 typed characters show 70.
            tvHintTxt.setText("还可以输入" + (100 - editable.length()) + "字");
        }
    };

}
