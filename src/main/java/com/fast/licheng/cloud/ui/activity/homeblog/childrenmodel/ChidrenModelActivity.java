/*
 * Shows whether children mode is on and sends the main button to the screen that turns it off or
 * on. The state is fetched again in every onResume, so coming back from those screens refreshes
 * both labels and the global ChatglobalDef.childrenstate.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;

/**
 * Children/teen mode: shows whether it is on and leads to turning it on (set a password) or off
 * (enter it), and to its rules.
 */
public class ChidrenModelActivity extends BaseActivity {
    private TextView state, open;
    /**
     * Last state received from the server; it stays 0 until the first answer, so an early tap
     * opens the turn-on screen.
     */
    private int childrenstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childrenmodel);
        ((TextView) findViewById(R.id.hometitle_name)).setText("儿童/青少年模式");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        state = findViewById(R.id.childrenmodel_state);
        open = findViewById(R.id.childrenmodel_open);
        // State 1 leads to ClosePwdChidrenActivity; any other value leads to
        // PwdChidrenModelActivity.
        open.setOnClickListener(v -> startActivity(new Intent(this,
                childrenstate == 1 ? ClosePwdChidrenActivity.class : PwdChidrenModelActivity.class)));
        findViewById(R.id.childrenmodel_deal).setOnClickListener(v -> startActivity(new Intent(this, childrenModelDealActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new HomeBlogPresenter().getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                // A non-zero status code leaves the state and both labels unchanged.
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    // Copied into the static field so code outside this screen can read the same
                    // state.
                    ChatglobalDef.childrenstate = childrenstate;
                    state.setText(childrenstate == 1 ? "儿童/青少年模式已开启" : "儿童/青少年模式未开启");
                    open.setText(childrenstate == 1 ? "关闭儿童/青少年模式" : "开启儿童/青少年模式");
                }
            }
        });
    }
}
