/*
 * Shows the details of a SeatStoreBean passed as a Serializable extra and offers a button to claim
 * it. initView fills in the name, rating and address, and shows "无" for the type or tag when that
 * text contains "scope". The claim button starts TStoreIAddActivity with the bean's uid as "id". A
 * receiver registered for CLOUD_TOURISM_CLOSE_ACTIVITY finishes this screen after a claim succeeds
 * there, and onDestroy unregisters it.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.http.bean.SeatStoreBean;
import com.fast.licheng.cloud.utils.DisplayUtils;

public class TStoreInfoActivity extends BaseActivity implements View.OnClickListener{

    SupportActivity.BaseBroadCase broadCase;
    SeatStoreBean storeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tstore_info);
        initView();
    }

    private void initView() {
        // getExtras() and the bean are used without null checks, so the starting Intent must carry
        // a SeatStoreBean under "SeatStoreBean".
        storeBean = (SeatStoreBean)getIntent().getExtras().getSerializable("SeatStoreBean");
        // The receiver is kept in a field so that onDestroy can unregister it.
        broadCase = registerBroadcas(new String[]{"CLOUD_TOURISM_CLOSE_ACTIVITY"});
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView)findViewById(R.id.hometitle_name)).setText("景区详情");
        ((TextView)findViewById(R.id.text_on_name_tv)).setText(storeBean.getName());
        ((RatingBar)findViewById(R.id.text_on_level)).setRating(storeBean.getOverallRating());
        ((TextView)findViewById(R.id.adress_tv)).setText(storeBean.getAddress());
        ((TextView)findViewById(R.id.tv_level)).setText("");
        TextView textType = findViewById(R.id.tv_type);
        textType.setText(storeBean.getType());
        // A type containing "scope" shows "无"; any other type shows its own text. getType() and
        // getTag() must not be null here.
        if(storeBean.getType().contains("scope")){
            textType.setText("无");
        }else {
            textType.setText(storeBean.getType());
        }
        TextView textTipe =findViewById(R.id.tv_tips);
        if(!storeBean.getTag().contains("scope")){
            textTipe.setText(storeBean.getTag());
        }else {
            textTipe.setText("无");
        }
        TextView textContent = findViewById(R.id.tv_content);
        TextView getVi = findViewById(R.id.get_store);
        getVi.setOnClickListener(this);

        GradientDrawable btnDrawable=new GradientDrawable();

        btnDrawable.setCornerRadius(DisplayUtils.dp2px(this,5));
        btnDrawable.setColor(Color.parseColor("#f7a880"));
        getVi.setBackground(btnDrawable);
    }


    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadCase);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.get_store:
                Intent intent = new Intent(this,TStoreIAddActivity.class);
                // The uid becomes the "id" extra, which TStoreIAddActivity sends as claimId.
                intent.putExtra("id",storeBean.getUid());
                startActivity(intent);
                break;
        }
    }

}
