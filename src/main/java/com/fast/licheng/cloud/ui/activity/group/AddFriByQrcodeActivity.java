/*
 * Shows the signed-in user's avatar, name, sex icon, and region plus house number, along with a QR
 * code for adding them as a friend. All of this data comes from the profile bean stored in
 * SharedPreferencesControl. The QR payload is built only after the avatar bitmap load ends. On
 * success the avatar is laid over the code, and on failure onLoadFailed calls onResourceReady with
 * null so a plain code is shown instead.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.ui.zxing.decoding.QRCodeHelp;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.google.zxing.WriterException;

public class AddFriByQrcodeActivity extends BaseActivity {
    private TextView hometitleFanhui;
    private TextView hometitleName;
    private ImageView tvCover;
    private TextView tvName;
    private ImageView ivSexTag;
    private TextView tvId;
    private ImageView ivQRCode;
    private MyHomeZhuyeBaseInfoResponse maininfo;
    private Bitmap headBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fri_by_qrcode);
        maininfo = SharedPreferencesControl.getInstance().getmainhomeBean();
        initView();
    }

    private void initView() {
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitleFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitleName.setText("二维码");


        tvCover = (ImageView) findViewById(R.id.tv_cover);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivSexTag = (ImageView) findViewById(R.id.iv_sex_tag);
        tvId = (TextView) findViewById(R.id.tv_id);
        ivQRCode = (ImageView) findViewById(R.id.iv_qr_code);
        // Both loads use the same URL, qiniuHostUrl plus the stored head path. The first fills the
        // round cover image, and the second fetches a raw bitmap for the QR overlay.
        Glide.with(this).load(FileHttpHelper.qiniuHostUrl+maininfo.getHead())
                .apply(new RequestOptions().circleCrop()).into(tvCover);
        Glide.with(this).asBitmap().load(FileHttpHelper.qiniuHostUrl+maininfo.getHead()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                headBitmap = resource;
                // Builds seven comma-separated fields in fixed order: user id, head path, name,
                // house number, proType, the area_pro entry at proType, and the literal
                // "add_friend". For example, id 7, house 1234 and proType 5 give
                // "7,<head>,<name>,1234,5,<area>,add_friend".
                String content = maininfo.getUserId()+ ","
                        + maininfo.getHead()+ ","
                        + maininfo.getName()+ ","
                        + maininfo.getHouseNumber()+ ","
                        + maininfo.getProType()+ ","
                        + getResources().getStringArray(R.array.area_pro)[maininfo.getProType()]+ ","
                        + "add_friend";
                try {
                    // headBitmap is null only when this is reached from onLoadFailed.
                    if (headBitmap != null) {
                        ivQRCode.setImageBitmap(QRCodeHelp.addLogin(QRCodeHelp.createQRCode(content),headBitmap));
                    } else {
                        ivQRCode.setImageBitmap(QRCodeHelp.createQRCode(content));
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("二维码生成失败");
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                onResourceReady(null, null);
            }
        });

        tvName.setText(maininfo.getName());
        // A sex value of 2 picks zc_image_003, and any other value picks zc_image_002.
        int imgId = maininfo.getSex() == 2 ? R.mipmap.zc_image_003 : R.mipmap.zc_image_002;
        ivSexTag.setImageResource(imgId);
        String[] proList = getResources().getStringArray(R.array.area_pro);
        // proType is used directly as an index into area_pro, so it must fall within that array;
        // the house number follows after a space.
        tvId.setText(proList[maininfo.getProType()] + " " + maininfo.getHouseNumber());
    }
}
