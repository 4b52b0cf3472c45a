/*
 * Signs a user in by door number and password, by phone and password, by QQ or by WeChat; every
 * route ends in RegisterPresenter.login, and a successful login comes back through onLogFinish.
 * The field logType records the active route: the tab switches set 0 or 1, the social buttons set
 * 2 or 3, and the failure and cancel callbacks of the social chains reset it to 0. The QQ chain
 * runs BaseUiListener, then updateUserInfo, then login. The WeChat chain runs loginWX, then a
 * broadcast handled by WeinMsgReceiver, then onResp, then an access-token exchange, then the
 * profile callback, then login. Accounts from the presenter's history fill the form and a
 * drop-down list, and each login attempt is blocked until the agreement toggle is on.
 */
package com.fast.licheng.cloud.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.WXResponseBean;
import com.fast.licheng.cloud.http.bean.WXUserInfoBean;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.WebViewActivity;
import com.fast.licheng.cloud.ui.activity.setting.FindPwd1Activity;
import com.fast.licheng.cloud.ui.adapter.ProTypeRecycleAdapter;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.LoginTextWacher;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.PickDialogListener;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;
import com.fast.licheng.cloud.wxapi.ConfigureInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements RegisterContract.LoginView, View.OnClickListener, PickDialogListener, IWXAPIEventHandler {

    /**
     * Index into pro_str of the chosen area type; set from history, the area grid, the drop-down
     * or the dialog, and used as the prefix of the door-number account.
     */
    private int proId;
    private EditText houseNumTv;
    private EditText phoneNuntv;
    private EditText pswNumTv;
    private Button loginBnt;
    private TextView houseNumTitle;
    private View houseNumLine;
    private TextView phoneNumTitle;
    private View phoneNumLine;
    private ImageView pswState;
    private boolean isShowPsw = false;//是否明文显示
    InputMethodManager mng;
    private TextView protypeTv;
    /**
     * Area names from R.array.area_pro; proType values from history are used directly as indices,
     * so they must lie within this array.
     */
    String[] pro_str;
    /**
     * Route codes: 0 door number, 1 phone, 2 QQ, 3 WeChat; onLogFinish saves the value so the
     * route used is remembered.
     */
    private int logType = 0;//登陆类型
    private RegisterPresenter presenter;
    /**
     * Filled once by showLoginInfo and read by both UserAdapter and the drop-down click handler,
     * so adapter positions map straight onto list indices.
     */
    private List<LoginBean> loginList = new ArrayList<>();
    private View houseNumContent;
    private View phoneNumContent;
    private ImageView agreeIm;
    /**
     * Starts false, so the login button and both social buttons only show a prompt until the
     * agreement icon is tapped.
     */
    private boolean isAgreen = false;
    /**
     * Holds only the area-type picker; initPopuWindow builds its own local window instead.
     */
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // The presenter must exist before initView, because showLoginInfo at its end asks the
        // presenter for the login history.
        presenter = new RegisterPresenter(this);
        initView();
        // The receiver is unregistered in onDestroy; it must be registered before any WeChat
        // result broadcast can arrive.
        initReceiver();   //初始化微信后台通知
    }


    public void initView() {
        // Loaded first because showLoginInfo, called at the end of this method, indexes into it.
        pro_str = getResources().getStringArray(R.array.area_pro);

        protypeTv = (TextView) findViewById(R.id.protype_tv);
        protypeTv.setOnClickListener(this);
        houseNumTv = (EditText) findViewById(R.id.house_num_tv);
        phoneNuntv = (EditText) findViewById(R.id.phone_input_tv);
        pswNumTv = (EditText) findViewById(R.id.psw_input_tv);
        loginBnt = (Button) findViewById(R.id.log_btn);
        loginBnt.setOnClickListener(this);
        //button背景
        loginBnt.setBackground(new CommonShapeDrawable.Builder().setRadius(DisplayUtils.dp2px(LoginActivity.this, 5)).
                setBackgroundColor(Color.parseColor("#5f9bf8")).create());

        houseNumTitle = (TextView) findViewById(R.id.num_title_tv);
        houseNumLine = findViewById(R.id.num_title_line);
        phoneNumTitle = (TextView) findViewById(R.id.phone_title_tv);
        phoneNumLine = findViewById(R.id.phone_title_line);
        pswState = (ImageView) findViewById(R.id.psw_state);
        // The field starts masked, which matches the initial isShowPsw value of false.
        pswNumTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ImageView pswClear = (ImageView) findViewById(R.id.psw_clear);

        pswNumTv.addTextChangedListener(new LoginTextWacher(pswClear, pswNumTv));

        findViewById(R.id.log_new_register_btn).setOnClickListener(this);
        findViewById(R.id.log_forgot_psw_btn).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_weixin).setOnClickListener(this);
        findViewById(R.id.log_door_numcheck_icon).setOnClickListener(this);
        findViewById(R.id.close_im).setOnClickListener(this);
        findViewById(R.id.psw_state).setOnClickListener(this);
        findViewById(R.id.login_by_num).setOnClickListener(this);
        findViewById(R.id.login_by_phone).setOnClickListener(this);
        houseNumContent = findViewById(R.id.housenum_content);
        phoneNumContent = findViewById(R.id.phonenum_content);

        mng = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        agreeIm = (ImageView) findViewById(R.id.agreenIv);
        agreeIm.setOnClickListener(this);
        findViewById(R.id.content_btn).setOnClickListener(this);
        findViewById(R.id.content_btn2).setOnClickListener(this);
        // Runs last because it writes into views that are looked up above.
        showLoginInfo();
    }

    //加载用户已登陆过的用户信息
    public void showLoginInfo() {

        // addAll appends, so a second call would duplicate entries. Only the first history entry
        // fills the form; with two saved accounts, the one at index 0 is shown.
        loginList.addAll(presenter.getUserHistory());
        if (loginList.size() != 0) {
            houseNumTv.setText(loginList.get(0).getHouseNumber());
            protypeTv.setText(pro_str[loginList.get(0).getProType()]);
            proId = loginList.get(0).getProType();
            pswNumTv.setText(loginList.get(0).getPassword());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_im:
                LoginActivity.this.finish();
                break;
            case R.id.psw_state:
                // Switches between masked and visible password input and swaps the eye icon to
                // match the new state.
                if (isShowPsw) {
                    pswState.setImageResource(R.mipmap.zc_btn_006);
                    pswNumTv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPsw = false;
                } else {
                    pswState.setImageResource(R.mipmap.zc_image_014);
                    pswNumTv.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isShowPsw = true;
                }
                BaseTextUtils.SetEdittextSelection(pswNumTv);
                break;
            case R.id.log_btn://登陆
                // Despite its name, getDviceId checks the agreement, validates the fields for the
                // current logType and sends the login.
                getDviceId();
                break;
            case R.id.login_by_num:
                changeLoginType(0);
                break;
            case R.id.login_by_phone:
                changeLoginType(1);
                break;
            case R.id.log_door_numcheck_icon://点击收缩已登录用户
                initPopuWindow();
                break;
            case R.id.log_forgot_psw_btn://忘记密码
                Intent forgetPwdIntent = new Intent(LoginActivity.this, FindPwd1Activity.class);
                startActivity(forgetPwdIntent);
                break;
            case R.id.protype_tv://小区类型
                protypeTv.setFocusable(true);
                initProTypeCheck();
                break;
            case R.id.iv_login_qq:// QQ登陆
                // The same agreement check that guards the login button.
                if (!isAgreen) {
                    ToastUtil.showToast2("请确认是否同意示例社区网络协议");
                    return;
                }
                // The Tencent instance and its listener are created on each click; logType 2 is
                // kept until the QQ flow cancels or fails.
                logType = 2;
                // Kept in a field so onActivityResult can pass the same listener to
                // Tencent.onActivityResultData.
                baseUiListener = new BaseUiListener();
                mTencent = Tencent.createInstance(ConfigureInfo.QQ_APP_ID, getApplicationContext());
                mTencent.login(this, "all", baseUiListener);

                break;
            case R.id.iv_login_weixin:// 微信登陆
                if (!isAgreen) {
                    ToastUtil.showToast2("请确认是否同意示例社区网络协议");
                    return;
                }
                logType = 3;
                // A null API means the WeChat request did not start, so logType falls back to 0 at
                // once; otherwise WeinMsgReceiver uses the stored API when the result broadcast
                // arrives.
                mWeixinAPI = presenter.loginWX(this);
                if (mWeixinAPI == null) {
                    logType = 0;
                }
                break;
            case R.id.log_new_register_btn://注册用户
                Intent intent = new Intent(LoginActivity.this, RegistByDoorActivity.class);
                startActivity(intent);
                break;
            case R.id.agreenIv:
            case R.id.regist_door_agree:
                // Toggles the agreement flag and its checkbox icon together; both view ids share
                // this branch.
                if (isAgreen) {
                    agreeIm.setImageResource(R.mipmap.zc_btn_001);
                    isAgreen = false;
                } else {
                    isAgreen = true;
                    agreeIm.setImageResource(R.mipmap.pub_zc_btn_007);
                }
                break;
            case R.id.content_btn:
                Intent intent2 = new Intent(LoginActivity.this, RegistorDealActivity.class);
                intent2.putExtra("index_title", "云家园服务协议");
                intent2.putExtra("index_postion", 0);
                startActivity(intent2);
                break;
            case R.id.content_btn2:
                Intent intent3 = new Intent(LoginActivity.this, WebViewActivity.class);
                intent3.putExtra("URLS", "https://app.example/privacyPolicy/privacyPolicy.html");
                intent3.putExtra("URLSNAME", "云家园隐私政策");
                startActivity(intent3);
                break;

        }


    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLeftBtnClick() {

    }

    @Override
    public void onRightBtnClick() {
        // Applies the area that onListItemClick recorded, so a dialog pick takes effect only after
        // confirmation.
        protypeTv.setText(pro_str[proId]);
    }

    /**
     * 选择protype
     *
     * @param position
     * @param string
     */
    @Override
    public void onListItemClick(int position, String string) {
        // Only records the index; the label changes in onRightBtnClick.
        proId = position;
    }

    @Override
    public void onListItemLongClick(int position, String string) {

    }

    @Override
    public void onLogFinish(LoginBean bean) {
//        环信初始化
        BaseApplication.getInstance().initHxSdk();
        //环信登陆
        ChatControl.getInstance().LogChatService(bean.getMyId(), bean.getIm_password());

        // Saving logType here lets later code know which route signed the user in; finish then
        // removes the login screen from the back stack.
        SharedPreferencesControl.getInstance().savecLoginType(logType, LoginActivity.this);
        Intent intent = new Intent(LoginActivity.this, MainLifeShowActivity.class);
        startActivity(intent);
        finish();

    }

    public void initPopuWindow() {//用户记忆信息

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_log_users_popu, null);
        // The list is 187dp wide and as tall as its content; the background, focus and
        // outside-touch settings let a tap outside close it.
        final PopupWindow popupWindow = new PopupWindow(contentView, DisplayUtils.dp2px(LoginActivity.this, 187), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The list drops below the arrow icon, shifted 25px to the left and 10px down.
        popupWindow.showAsDropDown(findViewById(R.id.log_door_numcheck_icon), (-25), 10);

        ListView zhuyeList = (ListView) contentView.findViewById(R.id.zhuye_list);
        zhuyeList.setAdapter(new UserAdapter());

        zhuyeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same position as the adapter row, and also restores proId so the next
                // login uses that entry's area prefix.
                protypeTv.setText(pro_str[loginList.get(position).getProType()]);
                houseNumTv.setText(loginList.get(position).getHouseNumber() + "");
                pswNumTv.setText(loginList.get(position).getPassword());
                proId = loginList.get(position).getProType();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rows show the area name directly followed by the house number, for example area "A" and
     * house number 12 become "A12".
     */
    public class UserAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return loginList.size();
        }

        @Override
        public Object getItem(int position) {
            return loginList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its holder in the tag, so the inflate step and the
            // view lookup happen only once per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.zhuye_popup_item, parent, false);
                holder.zhuye_text = (TextView) convertView.findViewById(R.id.zhuye_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.zhuye_text.setText(pro_str[loginList.get(position).getProType()] + loginList.get(position).getHouseNumber());
            return convertView;
        }

        class ViewHolder {
            public TextView zhuye_text;
        }
    }

    //微信,qq登陆


    BaseUiListener baseUiListener;

    /**
     * qq登陆回调
     */

    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            //在这里拿到openid
            try {
                // The response must be a JSONObject holding openid, access_token and expires_in; a
                // missing key throws, the exception is only printed, and no login request follows.
                JSONObject obj = (JSONObject) response;
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The session is stored before updateUserInfo, which checks isSessionValid and
                // builds its request from getQQToken.
                mTencent.setOpenId(openID);
                mTencent.saveSession(obj);
                mTencent.setAccessToken(accessToken, expires);
                //获取用户信息
                updateUserInfo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Log.e("", uiError.errorMessage + "--" + uiError.errorCode);
            logType = 0;
        }

        @Override
        public void onCancel() {
            logType = 0;
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Does nothing unless a valid session is present; otherwise it fetches the QQ profile and then
     * logs in with the openid.
     */
    private void updateUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    logType = 0;
                }

                @Override
                public void onComplete(final Object response) {

                    try {
                        JSONObject object = new JSONObject(response.toString());
                        // Nickname and gender go into static fields on ChatglobalDef, where other
                        // code can read them after login.
                        ChatglobalDef.NIKE_NAME = object.optString("nickname");
                        ChatglobalDef.QQ_SEX = object.optString("gender");//gender

                        // The openid is stored as the login account before the emptiness check, so
                        // an empty value is saved too, but no login request is sent.
                        SharedPreferencesControl.getInstance().savecLoginTypeAccount(mTencent.getOpenId(), BaseApplication.context);
                        if (mTencent.getOpenId() == null || mTencent.getOpenId().length() == 0) {
                            return;
                        }
                        // Social logins send type 2 with 1 for QQ, while the WeChat callback sends
                        // 2; the openid and nickname take the places that account and password
                        // hold in the other routes.
                        presenter.login(String.valueOf(2), String.valueOf(1), mTencent.getOpenId(), ChatglobalDef.NIKE_NAME);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    logType = 0;
                }

                @Override
                public void onWarning(int i) {

                }
            };
            UserInfo mQQUserInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
            mQQUserInfo.getUserInfo(listener);
        }
    }

    private Tencent mTencent;

    /**
     * Last step of the WeChat chain: receives the profile requested in onResp, stores the openid
     * and nickname, then sends the social login.
     */
    Callback<WXUserInfoBean> callback = new Callback<WXUserInfoBean>() {
        @Override
        public void onResponse(Call<WXUserInfoBean> call, Response<WXUserInfoBean> response) {
            if (response.isSuccessful()) {
                WXUserInfoBean bean = response.body();
                SharedPreferencesControl.getInstance().savecLoginTypeAccount(bean.getOpenid(), BaseApplication.context);
                ChatglobalDef.NIKE_NAME = bean.getNickname();
                ChatglobalDef.WEI_CHAT_SEX = bean.getSex();
                // An empty openid stops here with logType still 3.
                if (bean.getOpenid() == null || bean.getOpenid().length() == 0) {
                    return;
                }
                presenter.login(String.valueOf(2), String.valueOf(2), bean.getOpenid(), bean.getNickname());

            } else {
                // An unsuccessful HTTP status shows a toast and resets the route, as a transport
                // failure does in onFailure.
                ToastUtil.showToast("获取信息失败");
                logType = 0;
            }
        }

        @Override
        public void onFailure(Call<WXUserInfoBean> call, Throwable t) {
            logType = 0;
        }
    };
    IWXAPI mWeixinAPI;

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(final BaseResp resp) {
        // The authorization code from the WeChat response; a null code ends the chain and resets
        // the route.
        String codeEntity = ((SendAuth.Resp) resp).code;
        if (codeEntity == null) {
            logType = 0;
            return;
        }
        // Exchanges the code for an access token and openid, then hands both to getWeiChatInfo
        // with the shared callback.
        presenter.getAccessToken(codeEntity, new Callback<WXResponseBean>() {
            @Override
            public void onResponse(Call<WXResponseBean> call, Response<WXResponseBean> response) {
                if (response.isSuccessful()) {
                    WXResponseBean bean = response.body();
                    presenter.getWeiChatInfo(bean.getAccess_token(), bean.getOpenid(), callback);

                } else {
                    ToastUtil.showToast("获取信息失败");
                    logType = 0;
                }
            }

            @Override
            public void onFailure(Call<WXResponseBean> call, Throwable t) {
                logType = 0;
                Log.e("", "--" + t.getMessage());
            }
        });
    }

    /**
     * Sets logType and swaps the visible input block. The password is cleared so it is not carried
     * across routes; the phone field is also cleared when switching to phone, while the door
     * number is kept.
     */
    private void changeLoginType(int type) {
        logType = type;
        switch (type) {
            case 0:
                houseNumTitle.setTextColor(ContextCompat.getColor(this, R.color.title_bar_bg));
                phoneNumTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
                houseNumLine.setVisibility(View.VISIBLE);
                phoneNumLine.setVisibility(View.INVISIBLE);
                houseNumContent.setVisibility(View.VISIBLE);
                phoneNumContent.setVisibility(View.GONE);
                pswNumTv.setText(null);
                break;
            case 1:
                houseNumTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
                phoneNumTitle.setTextColor(ContextCompat.getColor(this, R.color.title_bar_bg));
                houseNumLine.setVisibility(View.INVISIBLE);
                phoneNumLine.setVisibility(View.VISIBLE);
                houseNumContent.setVisibility(View.GONE);
                phoneNumContent.setVisibility(View.VISIBLE);
                pswNumTv.setText(null);
                phoneNuntv.setText(null);
                break;
        }
    }

    //微信回调
    WeinMsgReceiver weinMsgReceiver;

    public void initReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach WeinMsgReceiver, and RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering them.
        filter.addAction("licheng.broadcast.action.notify_weixin_msg");
        weinMsgReceiver = new WeinMsgReceiver();
        registerReceiver(weinMsgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(weinMsgReceiver);
    }

    class WeinMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent baseIntent) {
            // The WeChat result arrives wrapped under the extra key "intent"; handleIntent passes
            // it back to onResp on this activity. It is ignored if no WeChat login has been
            // started.
            Intent intent = baseIntent.getParcelableExtra("intent");
            if (intent != null && mWeixinAPI != null) {
                mWeixinAPI.handleIntent(intent, LoginActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ login result comes back through here and is forwarded to the same listener that
        // started the login.
        Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
    }

    /**
     * popupWindow 选择protype
     */
    public void initProTypeCheck() {
        // Closes any open picker before a new one replaces the field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popu_protype_check, null);
        popupWindow = new PopupWindow(view, DisplayUtils.dp2px(this, 345), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        RecyclerView protypeList = (RecyclerView) view.findViewById(R.id.protype_listview);

        // Six columns; the list copies pro_str in order, so a clicked position is also the proId
        // index.
        protypeList.setLayoutManager(new GridLayoutManager(this, 6));
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < pro_str.length; i++) {
            list.add(pro_str[i]);
        }
        protypeList.setAdapter(new ProTypeRecycleAdapter(list, this, new ProTypeRecycleAdapter.OnitemClick() {
            @Override
            public void itemClicked(int pos) {
                protypeTv.setText(list.get(pos));
                proId = pos;
                popupWindow.dismiss();
            }
        }));

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Shown below the house-number block, centred horizontally.
        popupWindow.showAsDropDown(houseNumContent, 0, 0, Gravity.CENTER_HORIZONTAL);
    }


    /**
     * 按当前登陆类型校验输入并登陆
     */
    public void getDviceId() {
        if (!isAgreen) {
            ToastUtil.showToast2("请确认是否同意示例社区网络协议");
            return;
        }
        // Only routes 0 and 1 are handled here; during a QQ or WeChat login (2 or 3) the button
        // does nothing.
        if (logType == 0) {
            if (presenter.checkLoginfo(0, houseNumTv.getText().toString(), pswNumTv.getText().toString())) {
                // The account is the area index, an underscore and the house number, so proId 3
                // with house 1205 gives "3_1205"; the last argument is the literal text "null".
                presenter.login(String.valueOf(0), String.valueOf(proId) + "_" + houseNumTv.getText().toString(), pswNumTv.getText().toString(), "null");
            }
        } else if (logType == 1) {
            if (presenter.checkLoginfo(1, phoneNuntv.getText().toString(), pswNumTv.getText().toString())) {
                // The phone number is saved as the account before the login request is sent.
                SharedPreferencesControl.getInstance().savecLoginTypeAccount(phoneNuntv.getText().toString(), BaseApplication.context);
                presenter.login("1", phoneNuntv.getText().toString(), pswNumTv.getText().toString(), "null");
            }
        }
    }

    @Override
    public void onPermission(boolean isPermission) {
        super.onPermission(isPermission);
        // A refused permission is recorded under the first entry of infolocalPermission, and the
        // login continues either way.
        if (!isPermission) {
            SharedPreferencesControl.getInstance().savePermisssionInfo(LoginActivity.this, PermissionUtils.infolocalPermission[0], false);
        }
        getDviceId();
    }

}
