/*
 * Collects a licence image and an optional invitation code to claim the tourism record whose id
 * comes in the "id" extra. The image row opens ImageListActivity for one picture, and
 * onActivityResult keeps the first returned path in cardUrl and previews it. Commit runs
 * uploadImg, which uploads cardUrl under "image/travel" and on success hands the stored file name
 * to upData. upData builds the JSON body and calls claimTravel. A status of 0 broadcasts
 * CLOUD_TOURISM_CLOSE_ACTIVITY and opens a dialog with two choices: go home, or go to
 * TourismManageActivity.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TStoreIAddActivity extends BaseActivity implements View.OnClickListener{

    TextView commitTv;
    ImageView cardImg;
    /**
     * Holds the chosen image's path or key. It is null until a pick returns, and uploadImg checks
     * it before uploading anything.
     */
    String cardUrl;
    String id;
    EditText invate_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tstore_iadd);
        init();
    }

    private void init() {
        id = getIntent().getStringExtra("id");
        ((TextView)findViewById(R.id.hometitle_name)).setText("完善相关信息");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        commitTv =findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(this);
        GradientDrawable btnDrawable=new GradientDrawable();
        invate_tv = findViewById(R.id.invate_tv);
        btnDrawable.setCornerRadius(DisplayUtils.dp2px(this,5));
        btnDrawable.setColor(Color.parseColor("#f7a880"));
        commitTv.setBackground(btnDrawable);
        cardImg =findViewById(R.id.temp_im);
        findViewById(R.id.ima_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.commit_tv:
                uploadImg();
                break;
            case R.id.ima_view:
                Intent imgIntent = new Intent(this, ImageListActivity.class);
                imgIntent.putExtra("picture_size", 1);
                startActivityForResult(imgIntent, 123);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returned Intent that carries a
        // non-empty IMAGE_URL list replaces the current image.
        if(data != null){
            ArrayList<String> strings = data.getStringArrayListExtra("IMAGE_URL");
            if(strings != null && strings.size() > 0){
                cardUrl = strings.get(0);
                // A value such as "image/abc.jpg" is loaded as FileHttpHelper.qiniuHostUrl +
                // "image/abc.jpg"; any other string is loaded unchanged.
                if(cardUrl.startsWith("image/")){
                    Glide.with(this).load(FileHttpHelper.qiniuHostUrl+cardUrl).into(cardImg);
                }else {
                    Glide.with(this).load(cardUrl).into(cardImg);
                }
            }
        }
    }

    public void uploadImg(){
        // A null or empty cardUrl stops here with a toast, so neither the upload nor the claim
        // request runs without a picture.
        if(cardUrl==null||cardUrl.equals("")){
            ToastUtil.showToast("请先选择证照");
            return ;
        }
        FileHttpHelper.getInstance().upLoadFile(cardUrl, "image/travel", ".jpg", new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {

            }

            @Override
            public void onSuccess(String fileName) {
               // The claim is sent only after the upload reports success, and it uses the file
               // name the upload returned rather than cardUrl.
               upData(fileName);
            }

            @Override
            public void onFail() {
                ToastUtil.showToast("证照上传失败，请重试");
            }
        });
    }

    /**
     * image is the uploaded file name. The body always holds claimId and licence, and holds
     * invitationCode only when the field has text; an empty field leaves the key out entirely.
     */
    public void upData(String image){
        JSONObject object = new JSONObject();
        try {
            object.put("claimId",id);
            object.put("licence",image);
            if(!TextUtils.isEmpty(invate_tv.getText())){
                object.put("invitationCode",invate_tv.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the method returns before any request is made, leaving
            // only the stack trace.
            return;
        }


        TourismPresenter presenter = new TourismPresenter();
        presenter.claimTravel(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    // The broadcast is sent before the dialog appears. TStoreInfoActivity and
                    // TStoreListActivity register for this action and finish when it arrives, so
                    // the screens behind this one close.
                    sendBroadcast(new Intent("CLOUD_TOURISM_CLOSE_ACTIVITY"));
                    initDialog(id);
                }
            }
        });
    }

    /**
     * Builds a two-button dialog. The outlined left button dismisses it and finishes this screen;
     * the filled right button dismisses it, opens TourismManageActivity, then finishes. Either
     * choice leaves this activity.
     */
    private void initDialog(String name){
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_seat_item2,null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView tv2 = view.findViewById(R.id.left_btn);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.dp2px(this,25));
        // The outline is 1 pixel wide; only the corner radius is converted from dp.
        drawable.setStroke(1, Color.parseColor("#686868"));
        tv2.setBackground(drawable);

        tv2.setText("首页");

        TextView tv3 = view.findViewById(R.id.right_btn);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setCornerRadius(DisplayUtils.dp2px(this,25));
        drawable2.setColor(Color.parseColor("#f7a880"));
        tv3.setBackground(drawable2);

        tv3.setText("管理");

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TStoreIAddActivity.this.finish();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(TStoreIAddActivity.this,TourismManageActivity.class));
                TStoreIAddActivity.this.finish();
            }
        });
        dialog.show();
    }

}
