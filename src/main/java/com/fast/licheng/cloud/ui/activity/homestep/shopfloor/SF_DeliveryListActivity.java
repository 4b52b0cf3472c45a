/*
 * Lets the user pick a courier from a server-supplied list and returns the choice to the calling
 * screen. onCreate wires the views and starts a lookup. Each keystroke that leaves text in the
 * search box starts a new lookup through ExpressNiaoList, and so does the cancel button. Each
 * lookup takes a sequence number from searchSeq, so only the reply to the latest request replaces
 * list and the adapter. A tap on a row splits that comma-separated entry and finishes with result
 * code DELIVERYBACK.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.ShopFloorPresenter;
import com.fast.licheng.cloud.view.MyListview;

import java.util.ArrayList;
import java.util.List;

public class SF_DeliveryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code passed to setResult on a selection, so the caller must check for 2000 rather
     * than RESULT_OK.
     */
    private static int DELIVERYBACK = 2000;
    private TextView hometitle_fanhui, hometitle_name;
    private MyListview deliverylist;
    /**
     * Current entries, each a comma-separated string; each accepted response replaces the whole
     * list, so row positions index into the latest results.
     */
    private List<String> list = new ArrayList<>();
    private SF_DeliveryListAdapter listadpetr;
    private LinearLayout linear_none2;
    private TextView text_none;
    private EditText et_seach;

    private TextView tv_cancle_search;

    private String deliveryname;
    /**
     * Counter of issued lookups, read back in each response callback to drop replies that are no
     * longer the newest.
     */
    private int searchSeq;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("选择快递方式");
        // The initial load sends the literal string "null", the same request the cancel button
        // makes.
        ExpressNiaoList("null");
        linear_none2 = findViewById(R.id.linear_none2);
        text_none = findViewById(R.id.text_none);
        et_seach = findViewById(R.id.et_seach);
        tv_cancle_search = findViewById(R.id.tv_cancle_search);
        tv_cancle_search.setOnClickListener(this);
        // 输入框实时监听
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence keyword, int start, int before, int count) {
                // Clearing the box to empty fires no lookup, so the previous results stay until
                // cancel is pressed.
                if (keyword.length() > 0) {
                    ExpressNiaoList(keyword.toString());
                }
            }

            @Override
            public void afterTextChanged (Editable s) {
            }
        });

        deliverylist = findViewById(R.id.deliverylist);
        // 点击事件拿Position
        deliverylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("position", list.get(position).split(",")[1]);
                // Field 0 is returned as "deliveryname" and field 1 as "position", so every entry
                // needs at least one comma for index 1 to exist.
                intent.putExtra("deliveryname", list.get(position).split(",")[0]);
                //设置返回数据
                setResult(DELIVERYBACK, intent);
                finish();
            }

        });

    }

    /**
     * 快递公司
     *
     * @param str
     */
    private void ExpressNiaoList (final String str) {
        // Each call takes the next number before its request goes out.
        final int seq = ++searchSeq;
        new ShopFloorPresenter().getExpressNiaoList(str, new BaseCallBack<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess (BaseResponse<List<String>> model) {
                super.onSuccess(model);
                // For example, typing "ab" fires lookups 1 and 2; if lookup 1 answers last, seq 1
                // differs from searchSeq 2 and that reply is ignored.
                if (seq != searchSeq) {
                    return;
                }
                // A non-zero status code leaves the current list and views untouched.
                if (model.getStatusCode() == 0) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                    // The reference is swapped for the response list, which the click handler then
                    // reads by position.
                    list = model.getData();
                    // An empty result hides the list and shows the not-found message instead.
                    if (list.size() == 0) {
                        linear_none2.setVisibility(View.VISIBLE);
                        text_none.setText("没有找到您要查找的快递公司");
                        deliverylist.setVisibility(View.GONE);
                    } else {
                        linear_none2.setVisibility(View.GONE);
                        deliverylist.setVisibility(View.VISIBLE);
                        // A new adapter is built for every accepted response rather than updating
                        // the old one.
                        listadpetr = new SF_DeliveryListAdapter(SF_DeliveryListActivity.this, list);
                        deliverylist.setAdapter(listadpetr);
                    }

                }
            }
        });
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.tv_cancle_search:
                // Clearing the text triggers onTextChanged with length 0, which starts no lookup,
                // so the default "null" lookup is issued explicitly.
                et_seach.setText("");
                ExpressNiaoList("null");
                break;
            default:
                break;
        }
    }
}
