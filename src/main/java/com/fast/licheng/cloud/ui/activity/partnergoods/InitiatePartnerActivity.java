/*
 * Collects a partner buy offer from six text fields and one uploaded picture, then posts it to the
 * server. Picking the picture opens ImageListActivity; the chosen file comes back on the image
 * broadcast registered in onCreate, is uploaded, and its storage key is kept in imgUrl. Pressing
 * "发起" checks the picture, then each field in order, and builds one JSON object to send. A status
 * code of 0 closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.ui.presenter.contract.PartnerBuyContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 发起合伙购: goods, prices and the number of partners.
 */
public class InitiatePartnerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in KEYS order: inputs[i] is sent under KEYS[i], so both arrays must keep the same
     * length and order.
     */
    private EditText[] inputs;
    private static final String[] KEYS = {"goodsTitle", "details", "specs", "price", "partnerPrice", "limitNumber"};
    private TextView goodsImg;
    /**
     * The uploaded goods picture; the partner buy list shows it.
     */
    private String imgUrl;
    private BaseBroadCase broadCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_partner);
        ((TextView) findViewById(R.id.hometitle_name)).setText("发起合伙购");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView commit = (TextView) findViewById(R.id.hometitle_qita);
        commit.setVisibility(View.VISIBLE);
        commit.setText("发起");
        commit.setOnClickListener(this);
        inputs = new EditText[]{findViewById(R.id.et_goods_title), findViewById(R.id.et_details), findViewById(R.id.et_specs),
                findViewById(R.id.et_price), findViewById(R.id.et_partner_price), findViewById(R.id.et_limit_number)};
        goodsImg = (TextView) findViewById(R.id.tv_goods_img);
        goodsImg.setOnClickListener(this);
        // Listens for the action carrying the picked pictures, which onReceived handles; it is
        // paired with the unregister in onDestroy.
        broadCase = registerBroadcas(new String[]{"licheng.broadcast.action.image"});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        if (v.getId() == R.id.tv_goods_img) {
            // Only the first of the returned pictures is used, in onReceived.
            startActivity(new Intent(this, ImageListActivity.class).putExtra("picture_size", 1));
            return;
        }
        // Any other click is the "发起" button. The picture is checked first, so with no picture
        // uploaded no field is validated and nothing is sent.
        if (imgUrl == null) {
            ToastUtil.showToast("请填写完整");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            // With no "address" extra the value is null, and org.json's put then leaves the key
            // out of the object.
            object.put("address", getIntent().getStringExtra("address"));
            object.put("imgUrl", imgUrl);
            for (int i = 0; i < KEYS.length; i++) {
                String s = inputs[i].getText().toString().trim();
                // A blank or whitespace-only field stops the send at the first such field in KEYS
                // order, and the partly filled object is dropped.
                if (s.length() == 0) {
                    ToastUtil.showToast("请填写完整");
                    return;
                }
                object.put(KEYS[i], s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status code 0 is success and closes the screen; any other code shows the server's
        // message and keeps the form open for another try.
        new PartnerBuyContract().addPartnerBuy(object, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("发起成功");
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }

    /**
     * The picture picked in ImageListActivity is uploaded at once.
     */
    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        ArrayList<String> images = intent.getStringArrayListExtra("IMAGE_URL");
        // A broadcast without pictures is ignored, leaving any earlier imgUrl in place.
        if (images == null || images.isEmpty()) {
            return;
        }
        // Only the first picture is uploaded, under the image/partner prefix with a .jpg suffix.
        FileHttpHelper.getInstance().upLoadFile(images.get(0), "image/partner", ".jpg", new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void onSuccess(String key) {
                // imgUrl holds the upload key, which is what the send requires to be non-null.
                imgUrl = key;
                goodsImg.setText("已添加商品图片");
            }

            @Override
            public void onFail() {
                // On failure imgUrl keeps its previous value, so a send still needs an earlier
                // successful upload.
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadCase);
    }
}
