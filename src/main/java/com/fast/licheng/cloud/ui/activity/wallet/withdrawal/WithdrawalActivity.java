/*
 * Runs the wallet withdrawal screen: the caller passes the balance as text, the user types an
 * amount and picks a payout type, and the commit button checks the amount before anything is sent.
 * Type 3 (WeChat) stops at a prompt to download another app. Type 4 (Alipay) needs an openID
 * first. When openID is null, a server-issued sign is passed to the Alipay AuthTask on a worker
 * thread, and mHandler takes the result back on the main thread and calls commitOb. commitOb sends
 * the cash-out request and opens PayNoInfoActivity for a result. A result code of 1 opens the
 * result screen and closes this one. The fields type, openID and inputTv are shared by all of
 * these steps.
 */
package com.fast.licheng.cloud.ui.activity.wallet.withdrawal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.control.ExecutorControl;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.AuthResult;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.bean.SignBean;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.PayNoInfoActivity;
import com.fast.licheng.cloud.ui.presenter.SetAccountPresenter;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.MoneyInputFilter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SetAccountContract.AccountView so that SetAccountPresenter can deliver the user's
 * account to getAccount.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, SetAccountContract.AccountView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // init must come after setContentView, because every findViewById call in it needs the
        // inflated layout.
        init();

        accountPre = new SetAccountPresenter(this);
        // The lookup is keyed by getUserId2, while commitOb and the result screen use getUserId;
        // the result arrives in getAccount.
        accountPre.getUserAccount(SharedPreferencesControl.getInstance().getUserId2());

        // Listens for the "cloud_bind_wxqq" action; onReceived repeats the account lookup, and
        // onDestroy unregisters this receiver.
        broadCase = this.registerBroadcas(new String[]{"cloud_bind_wxqq"});
    }

    EditText inputTv;
    TextView commitTv;
    /**
     * Balance text taken from the "moneyStr" extra; onClick parses it with Double.parseDouble, so
     * it must be a number string.
     */
    String moneyStr;

    TextView money_t;

    private void init() {
        moneyStr = getIntent().getStringExtra("moneyStr");
        this.findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) this.findViewById(R.id.hometitle_name)).setText("提现");
        inputTv = this.findViewById(R.id.input_tv);
        commitTv = this.findViewById(R.id.commit_btn);
        commitTv.setOnClickListener(this);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DisplayUtils.dp2px(this, 5));
        // The button starts grey and unclickable; afterTextChanged enables it once the field has
        // any text.
        gd.setColor(Color.parseColor("#d7d7d7"));
        commitTv.setBackground(gd);
        commitTv.setClickable(false);
        money_t = this.findViewById(R.id.money_t);
        String message = "当前零钱余额" + moneyStr + "元";
        money_t.setText(message);
        typeName = this.findViewById(R.id.type_name_tv);
        typeIcon = this.findViewById(R.id.type_icon);
        // DigitsKeyListener(false, true) allows no sign but does allow a decimal point, so only
        // digits and "." can be typed.
        DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, true);
        inputTv.setKeyListener(numericOnlyListener);
        this.findViewById(R.id.get_all_tv).setOnClickListener(this);
        this.findViewById(R.id.type_view).setOnClickListener(this);
        // 200 * 10000 evaluates to 2000000, which is passed to MoneyInputFilter.
        InputFilter[] filters = {new MoneyInputFilter(200 * 10000)};
        inputTv.setFilters(filters);

        inputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only emptiness is checked here, and any text turns the button orange and
                // clickable; the numeric limits are checked in onClick.
                if ((inputTv.getText() == null) | (inputTv.getText().toString().equals(""))) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(DisplayUtils.dp2px(WithdrawalActivity.this, 5));
                    gd.setColor(Color.parseColor("#d7d7d7"));
                    commitTv.setBackground(gd);
                    commitTv.setClickable(false);
                } else {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(DisplayUtils.dp2px(WithdrawalActivity.this, 5));
                    gd.setColor(Color.parseColor("#f7a880"));
                    commitTv.setBackground(gd);
                    commitTv.setClickable(true);
                }
            }
        });
    }

    TextView typeName;
    View zfbVIew;
    ImageView typeIcon;
    //3:微信 4:支付宝到账
    int type = 3;

    /**
     * Builds a new chooser dialog on each call. It marks the current type, and tapping either row
     * sets type, updates the summary row (typeName, typeIcon) and dismisses.
     */
    public void initDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_cashout_layout, null);
        dialog.setContentView(view);
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final ImageView im01 = view.findViewById(R.id.zfb_im);
        final ImageView im02 = view.findViewById(R.id.wx_im);
        // The two images swap between the selected and unselected drawables, so exactly one row
        // appears selected.
        if (type == 4) {
            im01.setImageResource(R.mipmap.pub_hb_btn_open_022);
            im02.setImageResource(R.mipmap.zc_btn_001);
        } else {
            im02.setImageResource(R.mipmap.pub_hb_btn_open_022);
            im01.setImageResource(R.mipmap.zc_btn_001);
        }


        view.findViewById(R.id.zfb_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                type = 4;
                im01.setImageResource(R.mipmap.pub_hb_btn_open_022);
                im02.setImageResource(R.mipmap.zc_btn_001);
                typeName.setText("支付宝");
                typeIcon.setImageResource(R.mipmap.tx_image_6027);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.wx_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                im02.setImageResource(R.mipmap.pub_hb_btn_open_022);
                im01.setImageResource(R.mipmap.zc_btn_001);
                type = 3;
                typeIcon.setImageResource(R.mipmap.tx_image_6028);
                typeName.setText("微信");
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    SupportActivity.BaseBroadCase broadCase;
    String orderNumber;

    /**
     * Builds the cash-out body from userId, type and the typed amount. A JSONException is only
     * printed, and the request is still sent with whatever was put before it.
     */
    public void commitOb() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            jsonObject.put("type", type);
            // The amount is sent as the raw typed text, for example "12.5", not as a parsed
            // number.
            jsonObject.put("money", inputTv.getText().toString());
            // openid is sent only for Alipay; it is the user id taken from a successful
            // authorization in mHandler.
            if (type == 4) {
                jsonObject.put("openid", openID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new WalletPresenter().cashOut(jsonObject, new BaseCallBack<BaseResponse<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBean> model) {
                super.onSuccess(model);
                // Only status code 0 is acted on here; other codes lead to no navigation.
                if (model.getStatusCode() == 0) {
                    orderNumber = model.getData().getOrderNumber();
                    Intent intent = new Intent(WithdrawalActivity.this, PayNoInfoActivity.class);
                    // Maps the payout type to an order type: 3 gives 22 and 4 gives 23, sent with
                    // request code 1.
                    if (type == 3) {
                        intent.putExtra("orderType", 22);
                    } else if (type == 4) {
                        intent.putExtra("orderType", 23);
                    }
                    intent.putExtra("orderNumber", orderNumber);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only when the started activity returned result code 1; requestCode is not
        // checked.
        if (resultCode == 1) {
            Intent intent = new Intent(this, WithdrawalResultActvity.class);
            intent.putExtra("money", inputTv.getText().toString());
            // The time shown on the result screen is the device's local time when this result
            // arrives.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            intent.putExtra("type", type);
            intent.putExtra("time", str);
            intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId());
            intent.putExtra("userName", SharedPreferencesControl.getInstance().getmainhomeBean().getName());
            // Posts the plain string "money_change" so that EventBus subscribers can refresh the
            // balance.
            EventBus.getDefault().post("money_change");
            startActivity(intent);
            // Finishing here means Back from the result screen skips this form.
            finish();
        }
    }

    int otherPlatformType;

    @Override
    public void getAccount(UserAccountBean userAccountBean) {
        // Stores the account's other-platform type from each account lookup, including the one
        // repeated after the bind broadcast.
        otherPlatformType = userAccountBean.getOtherPlatformType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.get_all_tv:
                // Copies the full balance into the input when it parses to zero or more.
                if (Double.parseDouble(moneyStr) >= 0) {
                    inputTv.setText(moneyStr);
                }
                break;
            case R.id.type_view:
                initDialog();
                break;
            case R.id.commit_btn:
                // A value of 1 for this stored flag blocks every withdrawal with a maintenance
                // toast, before any parsing.
                if (SharedPreferencesControl.getInstance().getWallteWDType(this) == 1) {
                    ToastUtil.showToast("很抱歉，系统维护中，提现功能暂不开放！");
                    return;
                }
                double mathcheAssets = Double.parseDouble(moneyStr);
                double needMatche = Double.parseDouble(inputTv.getText().toString());
                // The checks run in this order: at most 5000, at least 0.3, then no more than the
                // balance. For example, with a balance of "10", input 12 passes both limits but
                // fails the balance check, and input 0.2 stops at the minimum.
                if (needMatche > 5000) {
                    ToastUtil.showToast("提现金额单笔最大不能超过5000元");
                    return;
                }

                if (needMatche < 0.3) {
                    ToastUtil.showToast(" 提现金额单笔最小不能少于0.3元");
                    return;
                }
                if (mathcheAssets < needMatche) {
                    ToastUtil.showToast("余额不足");
                    return;
                }
                // The WeChat type never reaches commitOb; it ends at the download prompt.
                if (type == 3) {
                    showDialog();
                    return;
                }
                final CommonDialog dialog = new CommonDialog(WithdrawalActivity.this);
                dialog.setTitleTvGONE();
                dialog.setTitleText("提现金额将会转入到您刚刚授权的支付宝账户中");
                dialog.setBtnOkText("立即提现");
                dialog.setComfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The first Alipay withdrawal runs authorization, which calls commitOb on
                        // success. Later ones in the same activity reuse openID and submit
                        // directly.
                        if (openID == null) {
                            getZfbSign();
                        } else {
                            commitOb();
                        }


                    }
                });
                dialog.setBtnCancelText("取消");
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * Confirming starts an ACTION_VIEW intent for the download page, then dismisses; cancelling
     * only dismisses.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMsgText("云家园极速版暂不支持体现到微信业务,请您下载云家园APP去进行相关操作");
        dialog.setComfirmListener(view -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.licheng.cloud");
            intent.setData(content_url);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.setCancelListener(view -> dialog.dismiss());
        dialog.setBtnCancelText("取消");
        dialog.setBtnOkText("去下载");
        dialog.show();
    }


    String openID;

    /**
     * Message code that links the worker thread's auth result to the case in mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Fetches a sign from the server, then runs authV2 on an executor thread because it waits for
     * the user to finish authorizing. The result map is posted to mHandler so that the fields and
     * views are touched on the main thread. Nothing happens when openID is already set.
     */
    public void getZfbSign() {

        if (openID == null) {
            new WalletPresenter().getAliLoginSign(new BaseCallBack<BaseResponse<SignBean>>() {
                @Override
                public void onSuccess(BaseResponse<SignBean> model) {
                    super.onSuccess(model);
                    if (model.getStatusCode() == 0) {
                        ExecutorControl.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                AuthTask authTask = new AuthTask(WithdrawalActivity.this);
                                Map<String, String> result = authTask.authV2(model.getData().getSign(), true);
                                Message msg = new Message();
                                msg.what = SDK_AUTH_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity, which is the main thread. Only result code "200" sets openID and submits; any
     * other code shows a failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultCode();
                    // result_code 为“200”则代表授权成功
                    if (resultStatus.equals("200")) {
                        openID = authResult.getUser_id();
                        commitOb();
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showToast("失败");
                    }
                    break;
                }
            }
        }
    };

    private SetAccountPresenter accountPre;

    //绑定微信回调
    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        accountPre.getUserAccount(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        this.unregisterReceiver(broadCase);
    }
}
