/*
 * Screen for moving a house number between accounts: the user picks move-in or move-out, picks an
 * area from a popup grid, and enters a door number plus the passwords of the target and current
 * accounts. All clicks go through onClick, which sets the shared fields mMoveType and mProId.
 * submit checks those fields and the three text fields in order, and only then does doMoveHouse
 * hand the request to MainHomePresenter. The presenter reports success through movehouseInterface,
 * which shows a single-button dialog that sends the user back to the login screen.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.activity.more.HouseNumberShopActivity;
import com.fast.licheng.cloud.ui.adapter.ProTypeRecycleAdapter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonConfirmDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搬家
 *
 */

public class MoveHouseActivity extends BaseActivity implements View.OnClickListener, MainHomeContract.movehouseView {

    private TextView mHometitleFanhui;
    private TextView mHometitleName;

    private TextView mTvMoveIn;
    private TextView mTvMoveOut;
    private LinearLayout to_acountlinear;
    private  TextView mTvTypeHint;
    private TextView mTvArea;
    private  EditText mEtDoorId;
    private  EditText mEtPswTo;
    private ImageView mIvClearTo;
    private ImageView mIvShowPswTo;
    private EditText mEtPswFrom;
    private ImageView mIvClearFrom;
    private ImageView mIvShowPswFrom;
    private TextView mBtnMove;
    private MainHomePresenter movehousePre;
    /**
     * Current visibility of each password field, where false means masked. isShowPsw reads the old
     * value, and onClick flips the flag afterwards.
     */
    private boolean mIsShowPswTo = false;
    private boolean mIsShowPswFrom  = false;

    /**
     * Move direction: -1 until a choice is made, 0 for move-in and 1 for move-out. submit will not
     * proceed while it is -1.
     */
    private int mMoveType = -1;
    /**
     * Zero-based position of the chosen entry in the area_pro string array, or -1 while no area
     * has been picked.
     */
    private int mProId = -1;
    /**
     * Kept as a field so a second tap on the area row can dismiss a popup that is still showing,
     * and so the item callback can close it.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_house);
        // The presenter is created before initView, so it exists before any button can start a
        // request.
        movehousePre = new MainHomePresenter(this);
        initView();

    }

    private void initView() {
        mHometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        mHometitleName = (TextView) findViewById(R.id.hometitle_name);

        mTvMoveIn = (TextView) findViewById(R.id.tv_move_in);//选择搬入
        mTvMoveOut = (TextView) findViewById(R.id.tv_move_out);//搬出

        to_acountlinear = (LinearLayout) findViewById(R.id.to_acountlinear);

        mTvTypeHint= (TextView) findViewById(R.id.tv_type_hint);
        mTvArea= (TextView) findViewById(R.id.tv_area);


        mEtDoorId= (EditText) findViewById(R.id.et_door_id);

        mEtPswTo= (EditText) findViewById(R.id.et_psw_to);
        mIvClearTo= (ImageView) findViewById(R.id.iv_clear_to);
        mIvShowPswTo= (ImageView) findViewById(R.id.iv_show_psw_to);

        mEtPswFrom= (EditText) findViewById(R.id.et_psw_from);
        mIvClearFrom= (ImageView) findViewById(R.id.iv_clear_from);
        mIvShowPswFrom= (ImageView) findViewById(R.id.iv_show_psw_from);

        mBtnMove = (TextView) findViewById(R.id.btn_move);//搬入，搬出
        mBtnMove.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this,5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());



        mHometitleName.setText("搬家");
        mHometitleFanhui.setOnClickListener(this);

        findViewById(R.id.by_house_number).setOnClickListener(this);//按门牌号搬家
        mTvMoveIn.setOnClickListener(this);
        mTvMoveOut.setOnClickListener(this);
        mTvArea.setOnClickListener(this);

        mIvClearTo.setOnClickListener(this);
        mIvShowPswTo.setOnClickListener(this);
        mIvClearFrom.setOnClickListener(this);
        mIvShowPswFrom.setOnClickListener(this);
        mBtnMove.setOnClickListener(this);





    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Every clickable view registered in initView uses this activity as its listener, so the
        // view id selects the action.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;


            case R.id.tv_move_in:
            case R.id.tv_move_out:
                chooseType(v.getId());
                break;
            case R.id.by_house_number:
                intent = new Intent(this, HouseNumberShopActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_area:
                initProTypeCheck();
                break;

            case R.id.iv_clear_to:
                mEtPswTo.setText("");
                break;

            case R.id.iv_show_psw_to:
                // The flag is passed before it is flipped, so isShowPsw sees the state being left.
                // On the first tap it is false, which unmasks the field, and the flag then becomes
                // true.
                isShowPsw(mEtPswTo, mIvShowPswTo, mIsShowPswTo);
                mIsShowPswTo = !mIsShowPswTo;
                break;
            case R.id.iv_clear_from:
                mEtPswFrom.setText("");
                break;

            case R.id.iv_show_psw_from:
                isShowPsw(mEtPswFrom, mIvShowPswFrom, mIsShowPswFrom);
                mIsShowPswFrom  = !mIsShowPswFrom ;
                break;

            case R.id.btn_move://搬入，搬出
                submit();
                break;
        }

    }

    private void submit() {
        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // toast. Text fields are checked after trim(), so input made only of spaces counts as
        // empty.
        if(mMoveType==-1){
            ToastUtil.showToast("请选择搬家方式");
            return;
        }
        if(mProId==-1){
            ToastUtil.showToast("请选择地区");
            return;
        }
        if(TextUtils.isEmpty(mEtDoorId.getText().toString().trim())){
            ToastUtil.showToast("请输入门牌号");
            return;
        }
        if(TextUtils.isEmpty(mEtPswTo.getText().toString().trim())){
            ToastUtil.showToast("请输入目标账号密码");
            return;
        }
        if(TextUtils.isEmpty(mEtPswFrom.getText().toString().trim())){
            ToastUtil.showToast("请输入当前账号密码");
            return;
        }

        doMoveHouse();

    }

    private void doMoveHouse() {
        // The address key joins the area index and the trimmed door number with an underscore; for
        // example, area position 2 and door 1503 give "2_1503". Both passwords are trimmed and
        // passed through MD5.Md5, and mMoveType is sent as 0 or 1.
        movehousePre.MovingHouseSet(mProId+"_"+mEtDoorId.getText().toString().trim(),
                MD5.Md5(mEtPswTo.getText().toString().trim()),
                MD5.Md5(mEtPswFrom.getText().toString().trim()),
                mMoveType);
    }

    //分类选择监听
    private void chooseType(int id) {
        // Selects the tapped option and deselects the other, so exactly one looks chosen. It then
        // shows the matching hint: the move-in hint in the tab colour, or the move-out hint in
        // red.
        switch (id) {
            case R.id.tv_move_in://搬入
                mMoveType=0;
                mTvMoveIn.setSelected(true);
                mTvMoveOut.setSelected(false);
                mTvTypeHint.setVisibility(View.VISIBLE);
                mTvTypeHint.setText(R.string.yx_a_countset_move_house_hint1);
                mTvTypeHint.setTextColor(getResources().getColor(R.color.home_tabhost_color));
                break;
            case R.id.tv_move_out://搬出
                mMoveType=1;
                mTvMoveIn.setSelected(false);
                mTvMoveOut.setSelected(true);
                mTvTypeHint.setVisibility(View.VISIBLE);
                mTvTypeHint.setText(R.string.yx_a_countset_move_house_hint2);
                mTvTypeHint.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

    /**
     * Switches etPsw between masked and visible input according to the state being left, and swaps
     * the eye icon to match. It then calls BaseTextUtils.SetEdittextSelection on the field after
     * the input type change.
     */
    private void isShowPsw(EditText etPsw, ImageView ivPsw, boolean isShowPsw) {
        if (isShowPsw) {
            ivPsw.setImageResource(R.mipmap.zc_btn_006);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ivPsw.setImageResource(R.mipmap.zc_image_014);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        BaseTextUtils.SetEdittextSelection(etPsw);
    }


    @Override
    public void movehouseInterface() {
        showSuccessfulDialog();
    }


    private void showSuccessfulDialog() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setSingleButton(true);
        dialog.setMsgText("搬家成功，请重新登录!");
        dialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, destroyActivitys(false) runs first. Then the login screen starts and
                // both this dialog and this activity close, so the user must log in again.
                BaseApplication.getInstance().destroyActivitys(false);
                startActivity(new Intent(MoveHouseActivity.this, LoginActivity.class));
                dialog.dismiss();
                MoveHouseActivity.this.finish();
            }
        });
        dialog.show();
    }



    private void initProTypeCheck() {
        // Each tap rebuilds the popup from the area_pro array. A popup still showing is dismissed
        // first, because the field is about to be replaced and the old popup could no longer be
        // closed.
        final String[] items = getResources().getStringArray(R.array.area_pro);

        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_protype_check, null);
        popupWindow = new PopupWindow(contentView, DisplayUtils.dp2px(this,345), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);


        RecyclerView protyperecycle = (RecyclerView) contentView.findViewById(R.id.protype_listview);

        // Area names are laid out six per row.
        protyperecycle.setLayoutManager(new GridLayoutManager(this,6));

        final List<String> list = new ArrayList<>();
        for (int i=0;i<items.length;i++){
            list.add(items[i]);
        }

        ProTypeRecycleAdapter recycleAdapter=new ProTypeRecycleAdapter(list, this, new ProTypeRecycleAdapter.OnitemClick() {
            @Override
            public void itemClicked(int position) {
                // The tapped position becomes mProId directly, so the order of area_pro defines
                // the number sent as the prefix in doMoveHouse.
                mTvArea.setText(list.get(position));
                mProId = position;
                popupWindow.dismiss();
            }
        });
        protyperecycle.setAdapter(recycleAdapter);

        // Focusable, a background drawable and outside touch together let a tap outside the popup
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.showAsDropDown(to_acountlinear, 0, 10, Gravity.CENTER_HORIZONTAL);

    }

}
