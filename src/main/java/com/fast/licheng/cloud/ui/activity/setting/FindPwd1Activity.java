/*
 * First step of password recovery for a user who is not signed in. The user picks an area from a
 * popup grid and types a house number and the bound phone number. The area index and house number,
 * joined into one value, are sent with the phone to CheckMenpainum. On a zero status the returned
 * user id is saved and OhterVerifyActivity opens with putindex 1.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CheckAccount;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.ProTypeRecycleAdapter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.Arrays;

/**
 * 找回密码第一步：区域+门牌号与绑定的手机号核对无误后，进入选择验证方式。
 */
public class FindPwd1Activity extends BaseActivity implements View.OnClickListener {
    private TextView protypeTv;
    private EditText houseNumEt, phoneEt;
    /**
     * Index into the area_pro array; it is 0 until the user picks, so the first area is the
     * default shown in onCreate.
     */
    private int proId;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd1);
        ((TextView) findViewById(R.id.hometitle_name)).setText("找回密码");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        protypeTv = findViewById(R.id.protype_tv);
        protypeTv.setText(getResources().getStringArray(R.array.area_pro)[proId]);
        protypeTv.setOnClickListener(this);
        houseNumEt = findViewById(R.id.find_house_num_et);
        phoneEt = findViewById(R.id.find_phone_et);
        findViewById(R.id.find_next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.protype_tv:
                initProTypeCheck();
                break;
            case R.id.find_next_btn:
                checkHouseNumber();
                break;
        }
    }

    private void initProTypeCheck() {
        View view = LayoutInflater.from(this).inflate(R.layout.popu_protype_check, null);
        // A new popup is built on each tap, 345 dp wide, with its height wrapping the six-column
        // grid.
        popupWindow = new PopupWindow(view, DisplayUtils.dp2px(this, 345), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView protypeList = view.findViewById(R.id.protype_listview);
        protypeList.setLayoutManager(new GridLayoutManager(this, 6));
        final String[] pro_str = getResources().getStringArray(R.array.area_pro);
        protypeList.setAdapter(new ProTypeRecycleAdapter(Arrays.asList(pro_str), this, new ProTypeRecycleAdapter.OnitemClick() {
            @Override
            public void itemClicked(int position) {
                // The chosen index is kept for the request, and the label shows the same array
                // entry.
                proId = position;
                protypeTv.setText(pro_str[position]);
                popupWindow.dismiss();
            }
        }));
        // Being focusable, having a background drawable and accepting outside touches together let
        // a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(protypeTv, 0, 0, Gravity.CENTER_HORIZONTAL);
    }

    private void checkHouseNumber() {
        final String houseNum = houseNumEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        // Both fields only have to be non-empty after trimming; whether they match is decided by
        // the server.
        if (houseNum.length() == 0) {
            ToastUtil.showToast2("请输入门牌号");
            return;
        }
        if (phone.length() == 0) {
            ToastUtil.showToast2("请输入绑定的手机号");
            return;
        }
        showLoadingView("");
        // The house key joins the area index and the number with an underscore: area 2 and house
        // 1203 are sent as 2_1203.
        new SetAccountContract().CheckMenpainum(proId + "_" + houseNum, phone, new BaseCallBack<BaseResponse<CheckAccount>>() {
            @Override
            public void onSuccess(BaseResponse<CheckAccount> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // the next screens read the account from the stored user id
                    SharedPreferencesControl.getInstance().savecMyId(String.valueOf(model.getData().getUserId()), FindPwd1Activity.this);
                    Intent intent = new Intent(FindPwd1Activity.this, OhterVerifyActivity.class);
                    intent.putExtra("putindex", 1);
                    startActivity(intent);
                    // This screen finishes, so going back from the next step skips it.
                    finish();
                } else {
                    // Any nonzero status shows the same mismatch message instead of the server's
                    // own message.
                    ToastUtil.showToast2("门牌号与手机号不匹配");
                }
            }

            @Override
            public void onFinish() {
                // The loading view is hidden in onFinish rather than onSuccess, so hiding it does
                // not depend on which status branch ran.
                super.onFinish();
                hideLoadingView();
            }
        });
    }
}
