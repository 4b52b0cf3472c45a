/*
 * Manages the room types of one store, identified by the type and hotelid extras. getRooms loads
 * the list, and a single presenter serves loading, adding and deleting. Adding and deleting both
 * report through the changed callback, which calls getRooms again on status 0. That refresh keeps
 * rooms and the adapter rows in the same order, which the delete tap relies on to find the right
 * room.
 */
package com.fast.licheng.cloud.ui.activity.homestep.homehotel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TRoomBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The room types of a store (type 1 scenic spot, 2 hotel; extra hotelid): listed, added, a tapped one deleted.
 */
public class HotelRoomManageActivity extends BaseActivity {
    /**
     * One presenter instance is shared by the list, add and delete requests.
     */
    private TourismPresenter presenter = new TourismPresenter();
    /**
     * Defaults to 1 when the extra is missing. It is used both to filter the list and as the
     * "type" field of new rooms.
     */
    private int type;
    private String hotelId;
    private EditText nameEt;
    private EditText priceEt;
    private EditText numberEt;
    private ListView listView;
    private List<TRoomBean> rooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_manage);
        ((TextView) findViewById(R.id.hometitle_name)).setText("房间管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", 1);
        // The hotelid extra is read as a long (default 0) and kept as a string, because the list
        // call and the add body both take it that way.
        hotelId = String.valueOf(getIntent().getLongExtra("hotelid", 0));
        nameEt = findViewById(R.id.room_name);
        priceEt = findViewById(R.id.room_price);
        numberEt = findViewById(R.id.room_number);
        listView = findViewById(R.id.room_list);
        findViewById(R.id.room_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoom();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes rooms directly, which holds only while rooms matches the rows
                // on screen.
                new AlertDialog.Builder(HotelRoomManageActivity.this).setMessage("删除" + rooms.get(position).getName() + "？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by room id, and changed reloads the list once the server
                                // accepts.
                                presenter.delHotelTourismRoom(String.valueOf(rooms.get(position).getId()), changed);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        });
        getRooms();
    }

    private void getRooms() {
        // Asks for this store's rooms, filtered by type and hotelId.
        presenter.findHotelTourismRoomList(type, "null", hotelId, -1, 1, 50, new BaseCallBack<BaseResponse<List<TRoomBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<TRoomBean>> model) {
                super.onSuccess(model);
                // On a non-zero status or null data, both the list and rooms stay as they were.
                if (model.getStatusCode() != 0 || model.getData() == null) return;
                // rooms is replaced before the rows are built from it, so row i is always
                // rooms.get(i).
                rooms = model.getData();
                List<String> rows = new ArrayList<>();
                for (TRoomBean r : rooms) {
                    // Each row reads "name ¥price numberv间", for example "大床房 ¥199.0 3间".
                    rows.add(r.getName() + " ¥" + r.getPrice() + " " + r.getNumber() + "间");
                }
                listView.setAdapter(new ArrayAdapter<>(HotelRoomManageActivity.this, R.layout.item_textview_simple, rows));
            }
        });
    }

    /**
     * Shared by addRoom and the delete dialog. Either change reloads the rooms only when the
     * server returns status 0.
     */
    private BaseCallBack<BaseResponse> changed = new BaseCallBack<BaseResponse>() {
        @Override
        public void onSuccess(BaseResponse model) {
            super.onSuccess(model);
            if (model.getStatusCode() == 0) getRooms();
        }
    };

    private void addRoom() {
        String name = nameEt.getText().toString().trim();
        String price = priceEt.getText().toString().trim();
        String number = numberEt.getText().toString().trim();
        // All three fields must be non-empty after trimming, otherwise nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price) || TextUtils.isEmpty(number)) {
            ToastUtil.showToast("请填写房间名称、价格和数量");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            // The store id is sent under the "userId" key.
            obj.put("userId", hotelId);
            obj.put("name", name);
            // Non-numeric input such as "abc" in the price or quantity throws
            // NumberFormatException. It is caught below with the same toast, and the fields are
            // kept so the user can correct them.
            obj.put("price", Double.parseDouble(price));
            obj.put("number", Integer.parseInt(number));
        } catch (JSONException | NumberFormatException e) {
            ToastUtil.showToast("请填写房间名称、价格和数量");
            return;
        }
        // The inputs are cleared only after the body has been built, and before the request goes
        // out.
        nameEt.setText(null);
        priceEt.setText(null);
        numberEt.setText(null);
        presenter.addHotelTourismRoom(obj, changed);
    }
}
