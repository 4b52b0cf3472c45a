/*
 * Lets the user pick a top-up amount, either one of five preset values in a grid or a typed custom
 * amount, and submits a VIP order for it through WalletPresenter.shopVip. The shared field number
 * carries the choice: a grid tap sets it to the tapped index and clears the text field, and any
 * non-empty text typed sets it to 5. setVipAddOrders reads number and the typed text when the pay
 * button is pressed. onActivityResult always finishes this screen, and it reports RESULT_OK only
 * for request 101 with result 1, which is what VipInitiateOlderActivity waits for before reloading
 * status.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.wallet.WalletRechargeActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.MoneyInputFilter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.MyGridView;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能描述:选择充值金额
 **/
public class ChooceMoneyActivity extends BaseActivity implements View.OnClickListener {
    private TextView hometitle_fanhui;//返回
    private TextView hometitle_name;//标题
    private TextView btn_pay;//提交按钮

    private MyGridView money_grid;
    private ChoocemoneyAdapter moneyadapter;
    private EditText moneyTv;

    private CommonDialog mNoMoneyDialog;

    /**
     * Preset amounts shown in the grid; indexes 0 to 4 are sent as number, and 5, one past the
     * last preset, means a typed custom amount.
     */
    private String[] moneyarr = new String[]{"100", "200", "300", "400", "500"};

    /**
     * Starts at 0 to match the first preset, which onCreate highlights; it is sent unchanged as
     * the order's number field.
     */
    int number = 0;
    private WalletPresenter walletPresenter = new WalletPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choocemoney);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("选择金额");

        money_grid = findViewById(R.id.money_grid);
        moneyadapter = new ChoocemoneyAdapter(this);
        // Highlight the first preset so the grid matches the initial number of 0.
        moneyadapter.setSelectedPosition(0);
        money_grid.setAdapter(moneyadapter);
        // This listener uses moneyTv, which is assigned further down; that works because taps
        // arrive only after onCreate has finished. Clearing the text fires afterTextChanged with
        // empty text, which leaves number at the tapped index.
        money_grid.setOnItemClickListener((parent, view, position, id) -> {
            number = position;
            moneyTv.setText(null);
            moneyadapter.setSelectedPosition(number);
            // Invalidating makes the grid rebuild its cells, so getView moves the highlight to the
            // new position.
            moneyadapter.notifyDataSetInvalidated();
        });

        btn_pay = findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);
        moneyTv = findViewById(R.id.money_edit);
        // No sign and a decimal point allowed, so only unsigned amounts such as 150 or 150.5 can
        // be typed.
        DigitsKeyListener numberKeyListener = new DigitsKeyListener(false, true);
        moneyTv.setKeyListener(numberKeyListener);

        // The filter is given 10000, the same upper bound that setVipAddOrders checks.
        InputFilter[] filters = {new MoneyInputFilter(10000)};
        moneyTv.setFilters(filters);

        moneyTv.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Only non-empty text switches to the custom amount; emptying the field does not
            // restore a grid index.
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    number = 5;
                }
            }
        });
    }

    /**
     * Builds the order JSON and sends it. For a preset, no money key is added and the index alone
     * identifies the amount. For a custom amount the text is checked: "50" parses to 50.0, fails
     * the lower bound, shows a toast and returns without sending, while "150.5" passes and is put
     * as the string "150.5".
     */
    public void setVipAddOrders() {
        String money = moneyTv.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId());
            jsonObject.put("expireType", 0);
            jsonObject.put("number", number);
            jsonObject.put("payType", "0");
            // The money check runs only for the custom choice with text present; a preset choice
            // skips it.
            if (number == 5 && !TextUtils.isEmpty(money)) {
                double price = Double.parseDouble(money);
                if (price < 100.00 || price > 10000.00) {
                    ToastUtil.showToast("充值金额需在100-10000之间");
                    return;
                }
                jsonObject.put("money", money);
            }
        } catch (JSONException e) {
            // On a JSON error the request is still sent below with whatever fields were already
            // put.
            e.printStackTrace();
        }
        // Sends the order with this activity as context, passing 6 and 0.00 unchanged to the
        // presenter.
        walletPresenter.shopVip(jsonObject, this, 6, 0.00);
    }


    /**
     * Grid adapter with one cell per entry of moneyarr; it keeps only the highlighted position and
     * reads the amounts from the outer activity.
     */
    public class ChoocemoneyAdapter extends BaseAdapter {
        private Context context;
        /**
         * -1 means no cell is highlighted; onCreate sets it to 0 before the grid is shown.
         */
        private int selectedPos = -1;
        private ViewHolder viewholder;

        public ChoocemoneyAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return moneyarr.length;
        }

        /**
         * The item and id are never used, because the grid listener works from the position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPos = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells carry their ViewHolder in the view tag, so findViewById runs only for
            // new cells.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.choocemoney_item, null);
                viewholder.money_txt = convertView.findViewById(R.id.money_txt);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Every cell is first given the unselected colours, so a recycled cell does not keep
            // an old highlight.
            viewholder.money_txt.setText(moneyarr[position]);
            viewholder.money_txt.setTextColor(Color.parseColor("#ff9000"));
            viewholder.money_txt.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
            // The selected cell gets white text on a rounded orange drawable; every other cell
            // gets orange text on the unchecked shape.
            if (selectedPos == position) {
                viewholder.money_txt.setTextColor(Color.parseColor("#ffffff"));
                Drawable drawable = new CommonShapeDrawable.Builder()
                        .setRadius(5)
                        .setBackgroundColor(Color.parseColor("#ff9000"))
                        .create();
                viewholder.money_txt.setBackground(drawable);
            } else {
                viewholder.money_txt.setTextColor(Color.parseColor("#ff9000"));
                viewholder.money_txt.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
            }
            return convertView;
        }

        class ViewHolder {
            TextView money_txt;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                setVipAddOrders();
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    /**
     * The result from request 101 with result code 1 is passed on to the caller as RESULT_OK. Any
     * other result leaves the default result, and the screen finishes in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 1) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    /**
     * 余额不足
     */
    private void showNoMoneyDialog() {
        // The dialog is built once and reused on later calls; its confirm button dismisses it and
        // opens WalletRechargeActivity.
        if (mNoMoneyDialog == null) {
            mNoMoneyDialog = new CommonDialog(this);
            mNoMoneyDialog.setText("提示", "钱包余额不足，请充值", "去充值", "取消");
            mNoMoneyDialog.setComfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoMoneyDialog.dismiss();
                    Intent intent = new Intent(ChooceMoneyActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                }
            });
            mNoMoneyDialog.setSingleButton(false);
        }
        mNoMoneyDialog.show();
    }

}
