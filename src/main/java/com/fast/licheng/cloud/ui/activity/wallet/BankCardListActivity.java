/*
 * A screen holding a bank card list view, an add-card entry and a title back button; clicks on the
 * entry and the back button are handled in onClick.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.BankCardListAdapter;

/**
 * 银行卡列表
 */

public class BankCardListActivity extends BaseActivity implements View.OnClickListener{
private ListView bankCardLv;
private BankCardListAdapter bankCardListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        initView();
    }

    public void initView(){
        bankCardLv = (ListView)findViewById(R.id.bank_card_list);
        View view = findViewById(R.id.add_bank_card_view);
        view.setOnClickListener(this);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_bank_card_view:
                // Started without the INTENT_TAG extra, so AddBankCardActivity opens in bind mode
                // and ends by binding the card.
                startActivity(new Intent(BankCardListActivity.this, AddBankCardActivity.class));
                break;
            case R.id.hometitle_fanhui:
                finish();break;
        }
    }

}
