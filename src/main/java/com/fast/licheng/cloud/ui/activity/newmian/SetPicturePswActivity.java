/*
 * Collects and checks an album password, then either returns it to the caller or sends it to the
 * server, depending on the VIEW_TYPE extra. In GET mode the plaintext password goes back with
 * result code 100 and no request is made. In SET and RESET modes the new and old passwords are
 * MD5-hashed and sent with the user id and ALBUM_ID through modifyAlbumPwd, and the screen closes
 * with result 11 on status 0. The old-password row is visible only in RESET mode.
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.ModifyAlbumActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.MD5;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPicturePswActivity extends BaseActivity implements View.OnClickListener {

    /** 获取图片密码 **/
    public static final int VIEW_TYPE_GET = 1;
    /** 设置相册密码 **/
    public static final int VIEW_TYPE_SET = 2;
    /** 重置密码 **/
    public static final int VIEW_TYPE_RESET = 3;

    public static final String VIEW_TYPE = "view_type";
    public static final String ALBUM_ID = "album_id";

    private TextView hometitleFanhui;
    private TextView hometitleName;
    private TextView tvOldPsw;
    private EditText etOldPsw;
    private TextView tvPsw;
    private EditText etPsw;
    private EditText etSurePsw;
    private ImageView ivShowPsw;
    private Button createBtn;
    private ImageView ivClear;

    private boolean isShowPsw = false;
    /**
     * Used when the caller passes no VIEW_TYPE extra.
     */
    private int viewType = VIEW_TYPE_GET;
    private long albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpicture_psw);
        // -1 when no ALBUM_ID extra is given; the value is sent as the album "id" in SET and RESET
        // modes.
        albumId = getIntent().getLongExtra(ALBUM_ID, -1);
        viewType = getIntent().getIntExtra(VIEW_TYPE, VIEW_TYPE_GET);
        initView();
    }

    private void initView() {
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitleName.setText("设置密码");
        tvOldPsw = findViewById(R.id.tv_old_psw);
        etOldPsw = findViewById(R.id.et_old_psw);
        tvPsw = (TextView) findViewById(R.id.tv_psw);
        etPsw = (EditText) findViewById(R.id.et_psw);
        etSurePsw = (EditText) findViewById(R.id.et_sure_psw);
        ivShowPsw = (ImageView) findViewById(R.id.iv_show_psw);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        createBtn = (Button) findViewById(R.id.create_btn);

        hometitleFanhui.setOnClickListener(this);
        ivShowPsw.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        createBtn.setOnClickListener(this);

        // GET and SET hide the old-password row and relabel the new-password field; RESET keeps
        // the layout's labels.
        if(viewType != VIEW_TYPE_RESET) {
            tvOldPsw.setVisibility(View.GONE);
            etOldPsw.setVisibility(View.GONE);
            tvPsw.setText("密码：");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui: //返回
                finish();
                break;
            case R.id.iv_show_psw: //设置密码是否显示
                // isShowPsw tracks the current mode, so each tap flips only the confirm field
                // between masked and visible text and swaps the icon to match.
                if(isShowPsw){
                    ivShowPsw.setImageResource(R.mipmap.zc_btn_006);
                    etSurePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPsw = false;
                } else{
                    ivShowPsw.setImageResource(R.mipmap.zc_image_014);
                    etSurePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPsw = true;
                }
                BaseTextUtils.SetEdittextSelection(etSurePsw);
                break;
            case R.id.iv_clear:
                etSurePsw.setText("");
                break;
            case R.id.create_btn: //创建/确定按钮
                //返回并传递相册密码
               submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: empty, length 6–16 after trimming, the letter-and-digit test, then a
     * match with the confirm field. The first failure shows a toast and stops, so "abc12" (5
     * characters) is rejected at the length check.
     */
    private void submit(){
        String oldPsw = etOldPsw.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        String surePsw = etSurePsw.getText().toString().trim();

        if(TextUtils.isEmpty(psw)){
            ToastUtil.showToast2("请输入密码");
            return;
        }
        if(psw.length() < 6 || psw.length() > 16){
            ToastUtil.showToast2("密码应为6-16位数字字母组合");
            return;
        }
        if (!BaseTextUtils.ifContainsNumAndChar(psw)) {
            ToastUtil.showToast2("密码应为6-16位数字字母组合");
            return;
        }

        if(!psw.equals(surePsw)){
            ToastUtil.showToast2("两次输入的密码不一致");
            return;
        }

        // Hands the plaintext password back with result code 100; the activity class in the intent
        // only sets its target and nothing is started.
        if(viewType == VIEW_TYPE_GET){
            Intent intent = new Intent(this, ModifyAlbumActivity.class);
            intent.putExtra("password", psw);

            setResult(100, intent);
            finish();
        } else{
            JSONObject object = new JSONObject();
            try {
                object.put("userId", SharedPreferencesControl.getInstance().getUserId());
                object.put("id", albumId);
                object.put("password", MD5.Md5(psw));
                object.put("oldPassword",MD5.Md5(oldPsw));
            } catch (JSONException e) {
                e.printStackTrace();

            }
            MainHomePresenter presenter = new MainHomePresenter();
            presenter.modifyAlbumPwd(object, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    super.onSuccess(model);
                    // A non-zero status keeps the screen open with no message; on success the
                    // toast wording depends on the mode, and result 11 is used in both cases.
                    if(model.getStatusCode() == 0){
                        if(viewType != VIEW_TYPE_RESET) {
                            ToastUtil.showToast("密码设置成功");
                        } else{
                            ToastUtil.showToast("密码修改成功");
                        }
                        setResult(11);
                        finish();
                    }
                }
            });
        }
    }
}
