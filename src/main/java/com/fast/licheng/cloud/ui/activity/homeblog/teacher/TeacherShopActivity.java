/*
 * Lets the user pick a paid consultation package from one teacher, enter a question, place an
 * order and pay, then opens the matching phone, video or chat screen. init reads the teacher bean
 * and the zero-based consult type from the launching intent. getData then loads the packages into
 * a horizontal list, and tapping a package records its duration, list index and cost. Submitting
 * needs text and a chosen package, posts the order, and on success stores the order number and
 * starts the payment screen for a result. onActivityResult uses that stored order number and the
 * selected duration to start the consultation.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.AddFSOrderResult;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ConsultBean;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.activity.chat.HomePhoneActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.adapter.ConsultationShopAdapter;
import com.fast.licheng.cloud.ui.presenter.HospitalPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师购买
 */
public class TeacherShopActivity extends BaseActivity implements View.OnClickListener {

    private EditText inputTv;
    private TextView moneyTv;
    private TextView commitTv;
    /**
     * Cost of the selected package, shown in moneyTv and passed to the payment screen as moneyNum.
     */
    private double money;
    /**
     * Zero-based consult type from the intent: 0 phone, 1 video, 2 image-text. It drives titles,
     * the package query and the switch in onActivityResult.
     */
    private int payType = 0;
    RecyclerView recyclerView;
    ConsultationShopAdapter shopAdapter;
    private String[] titles = {"电话咨询", "视频咨询", "图文咨询"};
    TeacherInfoBean teacherBean;
    /**
     * List index of the selected package. It is sent as the order's duration field.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_shop);
        // init must run first, because getData reads the payType and teacherBean that init sets.
        init();
        getData();
    }

    private void getData() {
        // Phone and video both query package group 0 and image-text queries group 1. For example,
        // payType 2 gives type 1.
        if (payType == 0 || payType == 1) type = 0;
        else type = 1;
        // The first argument 2 is the same value later sent as occupation with the order. The list
        // is filled only when the status code is 0; otherwise it keeps its previous contents.
        new HospitalPresenter().findConsultList(2, type, teacherBean.getUserId(), new BaseCallBack<BaseResponse<List<ConsultBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ConsultBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    shopAdapter.intiData( model.getData());
                }
            }
        });

    }

    private void init() {
        inputTv = (EditText) findViewById(R.id.input_tv);
        // Defaults to 0 (phone) when the extra is absent. titles[payType] below expects a value
        // from 0 to 2.
        payType = getIntent().getIntExtra("type", 0);
        // Reads the bean under the same "TeacherBean" key that TeacherListAdapter writes.
        teacherBean = (TeacherInfoBean) getIntent().getExtras().getSerializable("TeacherBean");

        inputTv.setHint("请输入你要咨询的案件内容");
        TextView titleTv = (TextView) findViewById(R.id.hometitle_name);
        titleTv.setText(titles[payType]);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        moneyTv = (TextView) findViewById(R.id.money_tv);
        commitTv = (TextView) findViewById(R.id.commit_tv);
        commitTv.setOnClickListener(this);
        recyclerView = findViewById(R.id.time_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        shopAdapter = new ConsultationShopAdapter(this);
        recyclerView.setAdapter(shopAdapter);
        // Each tap overwrites the previous choice, so only the last tapped package is ordered.
        shopAdapter.setOnItemClick(new ConsultationShopAdapter.OnItemClick() {
            @Override
            public void onClick(ConsultBean bean, int i) {
                during = bean.getDuration();
                position = i;
                money = bean.getCost();
                moneyTv.setText("¥ " + bean.getCost());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui: {
                finish();
            }
            break;

            case R.id.commit_tv: {
                if (TextUtils.isEmpty(inputTv.getText())) {
                    ToastUtil.showToast("请输入咨询内容");
                    return;
                }
                // during stays 0 until a package is tapped, so 0 is taken to mean no package was
                // chosen.
                if (during == 0) {
                    ToastUtil.showToast("请选择套餐");
                    return;
                }
                commitOrder();

            }
            break;
        }
    }

    String orderNumber;

    /**
     * userId is the signed-in user, peopleId the teacher and type the zero-based consult type. A
     * JSONException from put is only printed, and the partly filled object is still sent.
     */
    private void commitOrder() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("peopleId", teacherBean.getUserId());
            object.put("occupation", 2);
            object.put("content", inputTv.getText().toString());
            object.put("type", payType);
            object.put("title", teacherBean.getTitle());
            // The list index of the package, not its minutes, goes into duration.
            object.put("duration", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("-------问老师object----" + object);
        new HomeBlogContract().addConsultOrder(object, new BaseCallBack<BaseResponse<AddFSOrderResult>>() {
            @Override
            public void onSuccess(BaseResponse<AddFSOrderResult> model) {
                super.onSuccess(model);

                if (model.getStatusCode() == 0) {
                    System.out.println("-------问老师object--22--" + object + model.getData());
                    // Kept in a field because onActivityResult later forwards it to the
                    // consultation screen.
                    orderNumber = model.getData().getNo();

                    Intent intent = new Intent(TeacherShopActivity.this, PayMethodActivity.class);
                    intent.putExtra("moneyNum", money);
                    intent.putExtra("orderNumber", model.getData().getNo());
                    // Request code 103 is the same number that onActivityResult compares against
                    // the result code.
                    intent.putExtra("orderType", 19);
                    intent.putExtra("payType", 9);
                    startActivityForResult(intent, 103);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 103 counts as a paid order. Any other result leaves this screen as
        // it is.
        if (resultCode == 103) {
            FriendBean bean = new FriendBean();
            bean.setProType(teacherBean.getProTypeId());
            bean.setName(teacherBean.getTeacherName());
            bean.setHead(teacherBean.getHeadCover());
            bean.setFriendId(teacherBean.getUserId() + "");
            bean.setHouseNumber(teacherBean.getHouseNumber());
            ToastUtil.showToast("支付成功");

            Intent intent = null;
            // Uses the same mapping as titles: 0 phone, 1 video, 2 chat.
            switch (payType) {
                case 0:
                    intent = new Intent(this, HomePhoneActivity.class);
                    break;
                case 1:
                    intent = new Intent(this, HomeVideoCallActivity.class);
                    break;
                case 2:
                    intent = new Intent(this, ActivityChatToFriend.class);

                    break;
            }
            // The consultation screen receives the teacher as FRIEND_BEAN, together with the
            // package duration, the order number and occupation 2.
            Bundle bundle = new Bundle();
            bundle.putSerializable("FRIEND_BEAN", bean);
            bundle.putInt("during", during);
            bundle.putString("orderNumber", orderNumber);
            bundle.putInt("occupation", 2);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Minutes of the selected package, taken from ConsultBean.getDuration. A value of 0 means no
     * package has been chosen.
     */
    int during;
    /**
     * Package group that getData queries, derived from payType.
     */
    int type;
    int[] duringArray = {5, 15, 30, 60};
}
