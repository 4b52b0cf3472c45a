/*
 * Lets an administrator replace the launch advert image. showImage asks the server for the welcome
 * image of type 1 and then loads it with Glide. The pick button opens ImageListActivity for one
 * picture. onActivityResult uploads it, saves the returned key as the advert address with type 1,
 * and then calls showImage again so the preview matches the server.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 启动图片设置 (管理员): 欢迎页的广告图(type 1)，从手机里选一张上传后替换。
 */
public class LunchSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_setting);
        ((TextView) findViewById(R.id.hometitle_name)).setText("启动图片设置");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        image = findViewById(R.id.lunch_img);
        findViewById(R.id.lunch_pick_btn).setOnClickListener(this);
        showImage();
    }

    private void showImage() {
        // Glide runs inside the callback, after the request, and builds the URL as qiniuHostUrl
        // followed by the advertPicAddress from the welcome record held in
        // SharedPreferencesControl.
        new RegisterContract().getWelcomeImage(1, this, () -> Glide.with(this)
                .load(FileHttpHelper.qiniuHostUrl + SharedPreferencesControl.getInstance().getWelcome(this).getAdvertPicAddress()).into(image));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
        } else {
            // Request code 1 is what onActivityResult checks. picture_size 1 is passed to the
            // picker as a limit of one image.
            startActivityForResult(new Intent(this, ImageListActivity.class).putExtra("picture_size", 1), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data, so that is checked before reading IMAGE_URL.
        // Null, empty or a different request code all return without uploading.
        ArrayList<String> picked = data == null ? null : data.getStringArrayListExtra("IMAGE_URL");
        if (requestCode != 1 || picked == null || picked.isEmpty()) {
            return;
        }
        // Only the first path is used. It is uploaded under image/advert with a .jpg suffix, and
        // upload progress is ignored.
        FileHttpHelper.getInstance().upLoadFile(picked.get(0), "image/advert", ".jpg", new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void onSuccess(String key) {
                // The key returned by the upload becomes the advert address, and type 1 matches
                // the type that showImage reads back.
                JSONObject body = new JSONObject();
                try {
                    body.put("type", 1);
                    body.put("advertPicAddress", key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new RegisterContract().setWelcomeImage(body, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        ToastUtil.showToast2(model.getStatusCode() == 0 ? "设置成功" : model.getStatusMsg());
                        showImage();
                    }
                });
            }

            @Override
            public void onFail() {
                ToastUtil.showToast2("上传失败");
            }
        });
    }
}
