/*
 * Lets the user transfer money to a friend passed in the launching Intent as "FRIEND_BEAN". On
 * start it fetches the wallet balance into spareMoney, which a broadcast can later refresh.
 * Pressing the transfer button checks the amount against a 20,000 cap and against that balance.
 * pay() then creates an order on the server and opens PayNoInfoActivity. When that screen returns
 * result code 1, a transfer chat message carrying the order number, amount and note is sent to the
 * friend and the screen closes.
 */
package com.fast.licheng.cloud.ui.activity.wallet.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.OrderBean;
import com.fast.licheng.cloud.http.bean.WalletBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.PayNoInfoActivity;
import com.fast.licheng.cloud.ui.activity.wallet.WalletActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.MoneyInputFilter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.hyphenate.chat.EMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账
 */
public class TransferCreateActivity extends BaseActivity implements View.OnClickListener {
    TextView addMsgTv;
    TextView msgTv;
    EditText moneyTv;
    TextView commitBtn;
    String paymentKey;
    /**
     * Set by the order-creation callback in pay() and read in onActivityResult to tag the chat
     * message; it stays null if no order was created.
     */
    String orderNumber;
    InputMethodManager manager;
    FriendBean friendBean;
    /**
     * Wallet balance compared against the entered amount. It is 0 until getWalletInfo answers or a
     * refresh broadcast arrives, so taps before then with any positive amount show the low-balance
     * dialog.
     */
    double spareMoney;

    /**
     * Optional note that starts empty, so pay() and the chat message always get a non-null string
     * and the dialog can place its cursor at length 0.
     */
    String sendMessage = "";
    /**
     * Broadcast action whose WalletBean extra updates spareMoney in onReceived.
     */
    private String[] action = {"com.fast.licheng.cloud.action_refrence_money"};
    private SupportActivity.BaseBroadCase aCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_create);
        // The receiver is kept so onDestroy can unregister it.
        aCase = registerBroadcas(action);

        init();

        // Asynchronous: the balance reaches spareMoney only after the server replies.
        getMoneyNum();
    }


    private void init() {
        ((TextView) findViewById(R.id.hometitle_name)).setText("转账");
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The extras must be present and hold the friend, because init reads the head, name and
        // friend id from this bean.
        friendBean = (FriendBean) getIntent().getExtras().getSerializable("FRIEND_BEAN");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        msgTv = (TextView) findViewById(R.id.msg_tv);
        ImageView userHead = findViewById(R.id.user_head);
        Glide.with(this).load(FileHttpHelper.qiniuHostUrl + friendBean.getHead()).apply(new RequestOptions()
                .transforms(new CenterCrop(), new CircleCrop())).into(userHead);
        ((TextView) findViewById(R.id.user_name)).setText(friendBean.getName());

        addMsgTv = (TextView) findViewById(R.id.add_msg);
        addMsgTv.setOnClickListener(this);
        moneyTv = (EditText) findViewById(R.id.money_tv);
        commitBtn = (TextView) findViewById(R.id.transfer_btn);
        commitBtn.setOnClickListener(this);

        // No sign and decimals allowed, so only digits and a decimal point can be typed and
        // negative amounts cannot be entered.
        DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, true);
        moneyTv.setKeyListener(numericOnlyListener);
        // MoneyInputFilter shapes what can be typed; the 20,000 cap itself is checked in onClick.
        InputFilter[] inputFilters = {new MoneyInputFilter(20_0000)};
        moneyTv.setFilters(inputFilters);
        moneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field makes the button unclickable. Any text, even ".", re-enables it,
                // and onClick then ignores input that does not parse.
                if (moneyTv.getText() == null | moneyTv.getText().toString().equals("")) {
                    commitBtn.setClickable(false);
                } else {
                    commitBtn.setClickable(true);
                }
            }
        });
    }

    public void initMsgDialog() {
        final Dialog dialog = new Dialog(TransferCreateActivity.this, R.style.dialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(TransferCreateActivity.this).inflate(R.layout.money_pay_msg_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        // Prefilled with the current note and the cursor placed at its end, so reopening the
        // dialog edits the note rather than replacing it.
        final EditText editText = (EditText) inflate.findViewById(R.id.dialog_input_tv);
        editText.setText(sendMessage);
        editText.setSelection(sendMessage.length());
        //初始化控件
        inflate.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.dialog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input clears the note; otherwise the note is stored and the link label
                // changes to the edit wording.
                if (TextUtils.isEmpty(editText.getText())) {
                    sendMessage = "";
                } else {
                    sendMessage = editText.getText().toString();
                    addMsgTv.setText("修改");
                }
                msgTv.setText(sendMessage);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void pay() {
        JSONObject object = new JSONObject();
        try {
            object.put("sendUserId", SharedPreferencesControl.getInstance().getUserId());
            object.put("receiveUserId", friendBean.getFriendId());
            // The amount is sent as the raw typed text, not as a parsed number.
            object.put("transferAccountsMoney", moneyTv.getText().toString());
            object.put("sendMessage", sendMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WalletPresenter walletPresenter = new WalletPresenter();
        walletPresenter.addTransferAccountsInfo(object, new BaseCallBack<BaseResponse<OrderBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBean> model) {
                super.onSuccess(model);
                // Only status 0 proceeds; any other status leaves the user on this screen with no
                // order number.
                if (model.getStatusCode() == 0) {
                    orderNumber = model.getData().getOrderNumber();
                    // 支付
                    Intent intentToPay = new Intent(TransferCreateActivity.this, PayNoInfoActivity.class);
                    // Request code 1 is passed here, but onActivityResult tests only the result
                    // code.
                    intentToPay.putExtra("orderType", 20);
                    intentToPay.putExtra("orderNumber", orderNumber);
                    intentToPay.putExtra("ordermoney", Double.parseDouble(moneyTv.getText().toString()));
                    startActivityForResult(intentToPay, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the only result that sends the message; any other result leaves this
        // screen open.
        if (resultCode == 1) {
            //环信发送转账消息
            EMMessage message = EMMessage.createTxtSendMessage("[转账]", friendBean.getFriendId());
            // Attributes carry the order number from pay(), the field text at this moment as the
            // amount, the note and the sender id, with the friend's head, name and id added below.
            message.setAttribute(ChatglobalDef.RED_PACKET_ID, orderNumber);
            message.setAttribute(ChatglobalDef.RED_PACKET_MONEY, moneyTv.getText().toString());
            message.setAttribute("Transfercount", "9");
            message.setAttribute(ChatglobalDef.TRANSFER_MSG, sendMessage);
            message.setAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, "EMCallTypeTransfer");

            message.setAttribute(ChatglobalDef.RED_PACKET_ISsend, SharedPreferencesControl.getInstance().getUserId());
            message.setAttribute(ChatglobalDef.USER_HEAD_TO, friendBean.getHead());
            message.setAttribute(ChatglobalDef.USER_NAME_TO, friendBean.getName());
            message.setAttribute(ChatglobalDef.USER_ID_TO, friendBean.getFriendId());

            // The message is sent only after the payment screen reports back, and then the
            // activity closes.
            ChatControl.getInstance().sendChatMessage(message);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.add_msg:
                initMsgDialog();
                break;
            case R.id.transfer_btn:
                double pay;
                try {
                    // Empty or incomplete input such as "." throws here, and the tap is ignored.
                    pay = Double.parseDouble(moneyTv.getText().toString());
                } catch (NumberFormatException e) {
                    // 金额为空或不完整
                    return;
                }
                // Example: 20000 passes, while 20000.01 is rejected with a toast.
                if (pay > 20_000) {
                    ToastUtil.showToast("您单日最高转账金额为2万元");
                    return;
                }
                // Example: with a balance of 50, an amount of 30 calls pay() and 80 opens the
                // low-balance dialog; an amount equal to the balance is allowed.
                if (spareMoney >= pay) {
                    pay();
                } else {
                    showCommonDialog();
                }
                break;
        }
    }


    public void getMoneyNum() {
        WalletPresenter walletPresenter = new WalletPresenter();
        walletPresenter.getWalletInfo(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<WalletBean>>() {
            @Override
            public void onSuccess(BaseResponse<WalletBean> walletBeanBaseResponse) {
                super.onSuccess(walletBeanBaseResponse);
                if (walletBeanBaseResponse.getStatusCode() == 0) {
                    WalletBean walletBean = walletBeanBaseResponse.getData();
                    // Only a status of 0 updates the balance; otherwise spareMoney keeps its
                    // previous value.
                    spareMoney = walletBean.getSpareMoney();
                }

            }
        });
    }

    public void showCommonDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleTvGONE();
        dialog.setTitleText("很抱歉，您的钱包余额不足");
        // The cancel-side button is labelled for recharging and its listener opens WalletActivity;
        // the ok-side button is labelled cancel and only dismisses the dialog.
        dialog.setBtnCancelText("去充值");
        dialog.setBtnOkText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值
                Intent intent = new Intent(TransferCreateActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });
        dialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(aCase);
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Only a non-null WalletBean extra overwrites the balance.
        if (intent.getAction().equals(action[0])) {
            WalletBean walletBean = (WalletBean) intent.getExtras().getSerializable("Wallet_Bean");
            if (null != walletBean) {
                spareMoney = walletBean.getSpareMoney();
            }
        }
    }


}
