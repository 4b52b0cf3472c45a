/*
 * Collects a house listing in one form and posts it. onCreate binds the text fields and fills six
 * spinners from FindFriendUtil arrays. The address field opens CheckAressActivity, and
 * onActivityResult stores the picked province, city and district codes. The publish button runs
 * publish, which checks the required fields, builds the JSON and sends it through
 * HousesPresenter.JoinHouses; on success it opens MainRentinghouseActivity on the same category
 * and closes itself.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.login.CheckAressActivity;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.FindFriendUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布出租 (houseCategory 0); 发布出售 is the same form with houseCategory 1.
 */
public class PublishRentingInfoActivity extends BaseActivity {
    /**
     * Read in onCreate for the title and the rental section and in publish for the JSON, so a
     * subclass such as PublishSellHouseActivity sets it before super.onCreate.
     */
    protected int houseCategory = 0;
    private EditText village, houseNum, unitNum, room, area, price, residence, livingRoom, toilet;
    private Spinner houseCompany, unitCompany, orientation, roomType, bedroomType, paymentMethod;
    private TextView address;
    /**
     * Region codes from the address picker. They stay 0 until one is picked, and 0 is then what
     * gets posted.
     */
    private int province, city, district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_house);
        ((TextView) findViewById(R.id.hometitle_name)).setText(houseCategory == 0 ? "发布出租" : "发布出售");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        village = findViewById(R.id.publish_village);
        houseNum = findViewById(R.id.publish_housenum);
        unitNum = findViewById(R.id.publish_unitnumber);
        room = findViewById(R.id.publish_room);
        area = findViewById(R.id.publish_area);
        price = findViewById(R.id.publish_price);
        residence = findViewById(R.id.publish_residence);
        livingRoom = findViewById(R.id.publish_livingroom);
        toilet = findViewById(R.id.publish_toilet);
        houseCompany = choice(R.id.publish_housecompany, FindFriendUtil.houseItems);
        unitCompany = choice(R.id.publish_unitcompany, FindFriendUtil.unit);
        orientation = choice(R.id.publish_orientation, FindFriendUtil.houseposition);
        roomType = choice(R.id.publish_roomtype, FindFriendUtil.houserental);
        bedroomType = choice(R.id.publish_bedroomtype, FindFriendUtil.bedroomtype);
        paymentMethod = choice(R.id.publish_paymentmethod, FindFriendUtil.paymentmethod);
        // The rental-only spinners sit in publish_rental, which is hidden for a sale; publish
        // sends their values only when houseCategory is 0.
        findViewById(R.id.publish_rental).setVisibility(houseCategory == 0 ? View.VISIBLE : View.GONE);
        address = findViewById(R.id.publish_address);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PublishRentingInfoActivity.this, CheckAressActivity.class), 10);
            }
        });
        findViewById(R.id.publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A result of 10 carrying PRO, CITY and COUTY fills the
        // region codes, while any other result, such as a cancel, leaves the earlier values and
        // text unchanged.
        if (resultCode == 10) {
            province = data.getIntExtra("PRO", 0);
            city = data.getIntExtra("CITY", 0);
            district = data.getIntExtra("COUTY", 0);
            // Common.formatNumToAddress turns the three codes into the text shown in the address
            // field.
            address.setText(Common.formatNumToAddress(province, city, district));
        }
    }

    /** A choice over a FindFriendUtil array; its position is the number the house beans carry. */
    private Spinner choice(int id, String[] items) {
        Spinner spinner = findViewById(id);
        // With no separate dropdown resource set, ArrayAdapter uses simple_spinner_dropdown_item
        // for both the closed spinner and its dropdown.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items));
        return spinner;
    }

    /**
     * Empty fields count as 0, so "3" gives 3 and "" gives 0; text that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    private int number(EditText edit) {
        return TextUtils.isEmpty(edit.getText()) ? 0 : Integer.parseInt(edit.getText().toString());
    }

    private void publish() {
        // Village, building, unit and room are required together and share one message. Price is
        // checked next with its own message, and area and the room counts may stay empty.
        if (TextUtils.isEmpty(village.getText()) || TextUtils.isEmpty(houseNum.getText()) || TextUtils.isEmpty(unitNum.getText())
                || TextUtils.isEmpty(room.getText())) {
            ToastUtil.showToast("请填写房屋信息");
            return;
        }
        if (TextUtils.isEmpty(price.getText())) {
            ToastUtil.showToast("请填写价格");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            obj.put("houseCategory", houseCategory);
            obj.put("villageName", village.getText().toString());
            obj.put("houseNumber", houseNum.getText().toString());
            obj.put("unitNumber", unitNum.getText().toString());
            obj.put("roomNumber", room.getText().toString());
            // An empty area is sent as 0. Price is already known to be non-empty, so it is parsed
            // directly.
            obj.put("housingArea", TextUtils.isEmpty(area.getText()) ? 0 : Double.parseDouble(area.getText().toString()));
            obj.put("expectedPrice", Double.parseDouble(price.getText().toString()));
            obj.put("province", province);
            obj.put("city", city);
            obj.put("district", district);
            // With nothing else chosen, each spinner sends position 0, the first item of its
            // array.
            obj.put("houseCompany", houseCompany.getSelectedItemPosition());
            obj.put("unitCompany", unitCompany.getSelectedItemPosition());
            obj.put("residence", number(residence));
            obj.put("livingRoom", number(livingRoom));
            obj.put("toilet", number(toilet));
            obj.put("orientation", orientation.getSelectedItemPosition());
            if (houseCategory == 0) {
                obj.put("roomType", roomType.getSelectedItemPosition());
                obj.put("bedroomType", bedroomType.getSelectedItemPosition());
                obj.put("paymentMethod", paymentMethod.getSelectedItemPosition());
            }
        } catch (JSONException e) {
            // A JSONException only prints its trace; the request below still goes out with
            // whatever fields were already put.
            e.printStackTrace();
        }
        new HousesPresenter().JoinHouses(obj, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                // Status 0 counts as success; any other code shows the server's statusMsg and
                // keeps the form open for another try.
                if (model.getStatusCode() == 0) {
                    ToastUtil.showToast("发布成功");
                    Intent intent = new Intent(PublishRentingInfoActivity.this, MainRentinghouseActivity.class);
                    // Passing the same category opens the list on the tab the house was just
                    // published to, e.g. 1 opens the sale tab.
                    intent.putExtra("houseCategory", houseCategory);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }
}
