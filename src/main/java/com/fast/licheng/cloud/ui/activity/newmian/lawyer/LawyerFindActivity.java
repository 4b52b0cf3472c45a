/*
 * Search entry for lawyers: three groups of tags and a free-text box each launch
 * LawyerByTypeActivity. Each launch sends a department index or a content string, together with
 * the region codes currently held in four int fields. Only the address popup changes mProvince,
 * mCity and mDistrict. Nothing in this class assigns cityId, so every search sends -1 for it.
 */
package com.fast.licheng.cloud.ui.activity.newmian.lawyer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ProvincesUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.AreaSelectCommon;
import com.fast.licheng.cloud.view.xlistview.FlowLayout;

//寻找律师
public class LawyerFindActivity extends BaseActivity implements View.OnClickListener {
    FlowLayout flowLayout01;
    FlowLayout flowLayout02;
    FlowLayout flowLayout03;

    TextView adrressTv;
    EditText editText;
    ImageView searchView;
    private String[] type01;
    private String[] type02;
    private String[] goodList;
    /**
     * These start at province 0 with the other codes at -1, while the label shows a fixed default
     * city until the popup is used.
     */
    private int mProvince = 0, mCity = -1, mDistrict = -1,cityId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_find);
        initView();
    }

    private void initView() {
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView textTitle = findViewById(R.id.hometitle_name);
        ImageView imgTitle = findViewById(R.id.hometitle_menu2);
        imgTitle.setImageResource(R.mipmap.jh_btn_5180);
        imgTitle.setVisibility(View.VISIBLE);
        imgTitle.setOnClickListener(this);
        textTitle.setText("找律师");
        // The first group's tags send their own index 0 to 3 as department. The second group is
        // offset by 4, so its first tag sends 4 and its seventh sends 10. Good-at tags send -1
        // together with their text.
        type01 = new String[]{"刑事", "民事", "行政", "仲裁"};
        type02 = new String[]{"证券及上市", "股权及并购", "房地产开发", "商标代理", "公司设立", "外商投资", "涉外法律"};
        goodList = getResources().getStringArray(R.array.lawyer_good_at_array);
        flowLayout01 = findViewById(R.id.view_01);
        flowLayout02 = findViewById(R.id.view_02);
        flowLayout03 = findViewById(R.id.view_03);
        addItem(flowLayout01, type01, 1);
        addItem(flowLayout02, type02, 2);
        addItem(flowLayout03, goodList, 3);
        adrressTv = findViewById(R.id.adress_tv);
        editText = findViewById(R.id.search_content);
        searchView = findViewById(R.id.search_btn);
        adrressTv.setOnClickListener(this);
        adrressTv.setText("北京");
        searchView.setOnClickListener(this);
    }

    /**
     * searType picks how a tag encodes the search: 1 and 2 send a department index, and 3 sends
     * the tag text as content.
     */
    public void addItem(FlowLayout flowLayout, String[] data, int searType) {
        for (int i = 0; i < data.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.lawyer_selector_item, null);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left and bottom margins are raw 20 px, while the top and right margins pass 20
            // through px2dp.
            params.setMargins(20, DisplayUtils.px2dp(this, 20), DisplayUtils.px2dp(this, 20), 20);
            textView.setLayoutParams(params);
            textView.setText(data[i]);
            textView.setTag("1");
            // Copied into a final local so each listener keeps its own tag's position.
            final int index = i;
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setBackgroundResource(R.drawable.tag_unchecked_bg_shape);
            flowLayout.addView(textView);
            // Each tag keeps one Intent, and every click overwrites the same extras, so repeated
            // taps send the region chosen at that moment.
            final Intent intent = new Intent(LawyerFindActivity.this, LawyerByTypeActivity.class);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (searType) {
                        case 1:
                            // Department searches send the literal text "null" as content, not a
                            // null reference.
                            intent.putExtra("content", "null");
                            intent.putExtra("department", index);
                            break;
                        case 2:
                            intent.putExtra("content", "null");
                            intent.putExtra("department", 4 + index);
                            break;
                        case 3:
                            intent.putExtra("department", -1);
                            intent.putExtra("content", textView.getText().toString());
                            break;
                    }
                    intent.putExtra("mCity", mCity);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("mProvince", mProvince);
                    intent.putExtra("mDistrict", mDistrict);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.adress_tv:
                AddressPopu();
                break;
            case R.id.search_btn:
                // A blank query shows a toast and starts no search.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast("请输入内查询内容");
                    return;
                }
                Intent intent = new Intent(LawyerFindActivity.this, LawyerByTypeActivity.class);
                intent.putExtra("department", -1);
                intent.putExtra("content", editText.getText().toString());
                intent.putExtra("mCity", mCity);
                intent.putExtra("cityId", cityId);
                intent.putExtra("mProvince", mProvince);
                intent.putExtra("mDistrict", mDistrict);
                startActivity(intent);
                break;
            case R.id.hometitle_menu2:
                startActivity(new Intent(LawyerFindActivity.this, LawyerUserCenterActivity.class));
                break;
        }
    }

    private void AddressPopu() {
        final AreaSelectCommon area = new AreaSelectCommon(this, getWindowManager());
        area.initAddressPopu();
        area.setUpViews("");
        area.search_address_popuconfirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                // Reads the indices selected in the popup; they are turned into a label first and
                // only then replaced.
                mProvince = area.getPro();
                mCity = area.getCity();
                mDistrict = area.getdistrict();
                area.getStrAddres();
                String s = "";
                // Picks the label from the raw indices. For example, province 5 with city 0 shows
                // province[5], and province 5, city 2, district 0 shows city[5][2]. A province of
                // 0 or below shows the select prompt.
                if (mProvince <= 0) {
                    s = "请选择";
                } else if (mCity <= 0) {
                    s = ProvincesUtils.province[mProvince];
                } else {
                    if (mDistrict > 0) {
                        s = ProvincesUtils.county[mProvince][mCity][mDistrict];
                    } else {
                        s = ProvincesUtils.city[mProvince][mCity];
                    }
                }
                // The three fields are overwritten with formatNum's outputs, and those are the
                // values later searches send; the label keeps the name built above.
                int[] ints = Common.formatNum(mProvince, mCity, mDistrict);
                mProvince = ints[0];
                mCity = ints[1];
                mDistrict = ints[2];
                adrressTv.setText(s);
            }
        });

        area.search_address_popuconfirm_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setPopuDismiss(area.popupAddress);
                // Cancelling resets all three codes to -1, which differs from the initial province
                // value of 0.
                mProvince = -1;
                mCity = -1;
                mDistrict = -1;
                adrressTv.setText("请选择");
            }
        });
    }
}
