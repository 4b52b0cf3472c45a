/*
 * Shows the wallet recharge form, where the user enters an amount or taps one of six preset
 * amounts, picks one of three payment methods, and continues to a confirmation screen. The chosen
 * method is kept as a code in checkPosition and the amount is read straight from the edit text
 * when the next button is tapped. Both go to AffirmDealActivity as extras, and if that screen
 * returns result code 100 this screen passes the same code to its own caller and closes.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText numTv;
    private TextView titleName;

    /**
     * Preset amount chips; tv01 to tv06 fill in 30, 50, 100, 200, 300 and 500 when tapped, and at
     * most one is drawn as selected.
     */
    private TextView tv01, tv02, tv03, tv04, tv05,tv06;

    private ImageView checkItem1,checkItem2,checkItem3;
    private View checkItemView1,checkItemView2,checkItemView3;

    /**
     * Payment method code sent as "rechargeMethod": 3 for the first item, 5 for the second and 6
     * for the third; it starts at 5, so the second item is preselected.
     */
    private int checkPosition=5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);

        initView();
    }


    /**
     * Looks up and styles all views, attaches this activity as the single click listener, installs
     * the amount filter, and draws the initial selection state.
     */
    public void initView(){
        titleName = findViewById(R.id.hometitle_name);
        titleName.setText("充值");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);

        TextView nextBtn= findViewById(R.id.recharger_next_btn);
        nextBtn.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(10)
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
        nextBtn.setOnClickListener(this);

        checkItem1=findViewById(R.id.pay_card_check_im);
        checkItem2=findViewById(R.id.pay_zfb_check_im);
        checkItem3=findViewById(R.id.pay_card_wchat_im);

        checkItemView1=findViewById(R.id.recharger_item1);
        checkItemView2=findViewById(R.id.recharger_item2);
        checkItemView3=findViewById(R.id.recharger_item3);

        checkItemView1.setOnClickListener(this);
        checkItemView2.setOnClickListener(this);
        checkItemView3.setOnClickListener(this);

        numTv = findViewById(R.id.recharger_num_et);
        // 金额输入：首位输入"."时补"0."，小数最多两位
        numTv.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field is replaced by "0.", so the amount never starts
                // with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Measures the text from the dot to the end; for "12.34" the dot is at index 2 and
                // ".34" has length 3, so two decimals are already present and the new input is
                // dropped by returning "".
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Returning null accepts the typed text unchanged.
                return null;
            }
        }});

        // Must run after the three check images are looked up, because it writes to all of them.
        setItemCheck();

        tv01 = findViewById(R.id.tv_01);
        tv02 = findViewById(R.id.tv_02);
        tv03 = findViewById(R.id.tv_03);
        tv04 = findViewById(R.id.tv_04);
        tv05 = findViewById(R.id.tv_05);
        tv06 = findViewById(R.id.tv_06);

        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tv06.setOnClickListener(this);

        // The 100 chip is highlighted at start, but the amount field is not filled until a chip is
        // tapped.
        setUnCheck();
        setTextViewCheck(tv03);
    }

    private void setUnCheck(){
        setTextViewUnCheck(tv01);
        setTextViewUnCheck(tv02);
        setTextViewUnCheck(tv03);
        setTextViewUnCheck(tv04);
        setTextViewUnCheck(tv05);
        setTextViewUnCheck(tv06);
    }

    /**
     * Unselected chip style: black text on white with a grey border; setTextViewCheck differs only
     * in white text on an orange fill.
     */
    private void setTextViewUnCheck(TextView tv){
        tv.setTextColor(ContextCompat.getColor(this,R.color.black));
        tv.setBackground(new CommonShapeDrawable.Builder()
                .setBackgroundColor(Color.parseColor("#ffffff"))
                .setRadius(10)
                .setStrokeColors(new int[]{Color.parseColor("#cfcfcf")})
                .setStrokeWidth(1)
                .create());
    }

    private void setTextViewCheck(TextView tv){
        tv.setTextColor(ContextCompat.getColor(this,R.color.white));
        tv.setBackground(new CommonShapeDrawable.Builder()
                .setBackgroundColor(Color.parseColor("#ff9000"))
                .setRadius(10)
                .setStrokeColors(new int[]{Color.parseColor("#cfcfcf")})
                .setStrokeWidth(1)
                .create());
    }

    /**
     * Resets all three images to the unchecked icon and then marks only the one matching
     * checkPosition; any other code leaves all three unchecked.
     */
    public void setItemCheck(){
        checkItem1.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        checkItem2.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        checkItem3.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        switch (checkPosition){
            case 3:
                checkItem1.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
            case 5:
                checkItem2.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
            case 6:
                checkItem3.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.recharger_item1:
                checkPosition=3;
                setItemCheck();
                break;
            case R.id.recharger_item2:
                checkPosition=5;
                setItemCheck();
                break;
            case R.id.recharger_item3:
                checkPosition=6;
                setItemCheck();
                break;
            case R.id.recharger_next_btn:
                // Only an empty field is refused; any other text, such as "0." or "0", is sent on
                // unchanged as a string.
                String str=numTv.getText().toString();
                if(str.length()==0||str.equals("")){
                    showError("请输入要充值的金额");
                }else {
                    Intent intent=new Intent(this, AffirmDealActivity.class);
                    intent.putExtra("rechargeMethod",checkPosition);
                    intent.putExtra("rechargeNum",numTv.getText().toString());
                    // Request code 100 is not checked in onActivityResult; only the result code
                    // decides whether this screen closes.
                    startActivityForResult(intent,100);
                }
                break;
            case R.id.tv_01:
                setUnCheck();
                setTextViewCheck(tv01);
                // Putting the cursor at the end lets the user keep typing after the preset value.
                numTv.setText("30");
                numTv.setSelection(numTv.getText().length());
                break;
            case R.id.tv_02:
                setUnCheck();
                setTextViewCheck(tv02);
                numTv.setText("50");
                numTv.setSelection(numTv.getText().length());
                break;
            case R.id.tv_03:
                setUnCheck();
                setTextViewCheck(tv03);
                numTv.setText("100");
                numTv.setSelection(numTv.getText().length());
                break;
            case R.id.tv_04:
                setUnCheck();
                setTextViewCheck(tv04);
                numTv.setText("200");
                numTv.setSelection(numTv.getText().length());
                break;
            case R.id.tv_05:
                setUnCheck();
                setTextViewCheck(tv05);
                numTv.setText("300");
                numTv.setSelection(numTv.getText().length());
                break;
            case R.id.tv_06:
                setUnCheck();
                setTextViewCheck(tv06);
                numTv.setText("500");
                numTv.setSelection(numTv.getText().length());
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the confirmation screen is forwarded so the screen that opened this
        // one also gets it.
        if(resultCode==100){
            setResult(100);
            finish();
        }
    }
}
