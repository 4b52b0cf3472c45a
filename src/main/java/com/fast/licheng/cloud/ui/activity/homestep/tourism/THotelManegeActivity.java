/*
 * Shows a booking-management screen for one tourism record and lets the user switch its open state
 * on or off. init reads type, infoId and state from the launching Intent and derives both
 * openState and the switch image from state, so the flag and the picture start out matching.
 * Tapping the state row flips openState and state together, swaps the image, then calls openDoor,
 * which sends type, state and id through TourismPresenter.relationSet. The room-setting row opens
 * HotelRoomManageActivity for the same id.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.HotelRoomManageActivity;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;

public class THotelManegeActivity extends BaseActivity implements View.OnClickListener {

    ImageView aSwitch;
    String id;
    boolean openState = false;
    int type = 0;
    /**
     * 0 is the off state and any other value counts as on; this is the value relationSet sends.
     */
    int state =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thotel_manege);
        init();
    }

    private void init() {
        ((TextView)findViewById(R.id.hometitle_name)).setText("订房管理");
        type = getIntent().getIntExtra("type",type);
        id = getIntent().getStringExtra("infoId");
        state = getIntent().getIntExtra("state",0);
        // keep the toggle in step with the state that was passed in
        openState = state != 0;
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.seat_food).setOnClickListener(this);
        findViewById(R.id.seat_set).setOnClickListener(this);
        findViewById(R.id.seat_state).setOnClickListener(this);
        aSwitch =findViewById(R.id.m_switvh);
        // State 0 maps to image 207 and any other value to 208, the same mapping onClick uses when
        // toggling.
        if(state==0){
            aSwitch.setImageResource(R.mipmap.pub_qz_btn_207);
        }else {
            aSwitch.setImageResource(R.mipmap.pub_qz_btn_208);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.seat_set:
                Intent intent= new Intent(this,HotelRoomManageActivity.class);
                // id arrives as a String from the "infoId" extra but is put here as a long under
                // "hotelid", with "type" fixed at 1.
                intent.putExtra("hotelid",Long.parseLong(id));
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.seat_state:
                if(openState){
                    openState = false;
                    state =0;
                    aSwitch.setImageResource(R.mipmap.pub_qz_btn_207);
                }else {
                    state =1;
                    openState=true;
                    aSwitch.setImageResource(R.mipmap.pub_qz_btn_208);
                }
                // The fields and the image change before the request is sent; the callback below
                // reacts only to a successful response.
                openDoor();
                break;
        }
    }

    public void openDoor(){
        TourismPresenter presenter = new TourismPresenter();
        presenter.relationSet(type, state, id, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // The TOURISM_REFRNCE broadcast goes out only for status code 0, so listeners hear
                // of the change only once the server has accepted it.
                if(model.getStatusCode()==0){
                    sendBroadcast(new Intent("TOURISM_REFRNCE"));
                }
            }
        });

    }
}
