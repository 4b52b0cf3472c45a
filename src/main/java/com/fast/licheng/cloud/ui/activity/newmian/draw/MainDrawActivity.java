/*
 * Lets the user draw a lot, and shows in one text view how many draws are left today, the lot just
 * drawn and the user's recent lots. Three string fields each hold one section, and show joins
 * them, so each network reply updates only its own part and then redraws the whole text. draw
 * posts a draw, fetches its details by the returned id, and calls refresh so that the remaining
 * count and the list of lots are reloaded.
 */
package com.fast.licheng.cloud.ui.activity.newmian.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DrawingsBean;
import com.fast.licheng.cloud.http.bean.DrawingsRecordBean;
import com.fast.licheng.cloud.http.bean.DrawingsResultBean;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.DrawContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽签: the draws left today, "抽签" draws a lot and shows it, then the user's lots.
 */
public class MainDrawActivity extends BaseActivity {
    /**
     * One contract instance is shared by every request on this screen.
     */
    private final DrawContract contract = new DrawContract();
    private TextView infoTv;
    /**
     * The three sections in display order: remaining count, latest drawn lot, list of lots. They
     * start empty so show can run before any reply arrives.
     */
    private String numText = "", drawnText = "", recordText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("抽签");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoTv = (TextView) findViewById(R.id.info_tv);
        TextView drawBtn = (TextView) findViewById(R.id.info_btn);
        drawBtn.setVisibility(View.VISIBLE);
        drawBtn.setText("抽签");
        drawBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draw();
            }
        });
        refresh();
    }

    private void show() {
        // The concatenation order fixes the layout: the count first, then the drawn lot, then the
        // list.
        infoTv.setText(numText + drawnText + recordText);
    }

    /**
     * Sends both requests without waiting; they may answer in either order, and each one calls
     * show by itself.
     */
    private void refresh() {
        contract.getDrawingsNum(new BaseCallBack<BaseResponse<FSCartNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<FSCartNumBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // For example, num 2 gives "今日还可抽签2次" followed by a newline.
                    numText = "今日还可抽签" + model.getData().getNum() + "次\n";
                    show();
                }
            }
        });
        // Asks for page 1 with 10 entries, so only that first page of the user's lots is listed.
        contract.getDrawrecordinfo(SharedPreferencesControl.getInstance().getUserId2(), 1, 10, new BaseCallBack<BaseResponse<DrawingsRecordBean>>() {
            @Override
            public void onSuccess(BaseResponse<DrawingsRecordBean> model) {
                super.onSuccess(model);
                // A non-zero status or a null list leaves the previous list text in place.
                if (model.getStatusCode() == 0 && model.getData().getList() != null) {
                    StringBuilder sb = new StringBuilder("\n我的签：");
                    for (DrawingsResultBean r : model.getData().getList()) {
                        // One line per lot: its time, two spaces, then its title.
                        sb.append("\n").append(r.getTime()).append("  ").append(r.getTitle());
                    }
                    recordText = sb.toString();
                    show();
                }
            }
        });
    }

    private void draw() {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contract.postDrawings(object, new BaseCallBack<BaseResponse<DrawingsBean>>() {
            @Override
            public void onSuccess(BaseResponse<DrawingsBean> model) {
                super.onSuccess(model);
                // A non-zero status shows the server's message and skips both the detail fetch and
                // the refresh.
                if (model.getStatusCode() != 0) {
                    ToastUtil.showToast(model.getStatusMsg());
                    return;
                }
                // The draw reply carries only an id; the title and content come from this second
                // request.
                contract.getDrawingsinfo(model.getData().getId(), new BaseCallBack<BaseResponse<DrawingsResultBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DrawingsResultBean> result) {
                        super.onSuccess(result);
                        if (result.getStatusCode() == 0) {
                            // Replaces any earlier drawn lot; show places it between the count and
                            // the list.
                            drawnText = "\n" + result.getData().getTitle() + "：" + result.getData().getContent() + "\n";
                            show();
                        }
                    }
                });
                // Runs right after the detail request is sent, not after it answers, so the count
                // and list may update before the drawn lot appears.
                refresh();
            }
        });
    }
}
