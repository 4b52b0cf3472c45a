/*
 * Shows a fixed rules text for an event and lets the user join it after the server reports
 * membership and join status. onCreate fills the text and calls isjoinTv, whose result arrives in
 * judgeJoinInterface and sets the button's label and whether it responds. A click from a
 * non-member runs two dialogs that end in addCloudVIPOrder. The order number it returns arrives in
 * viporderInterface, which opens the payment screen, and on return the status is fetched again.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.IsTvVipBean;
import com.fast.licheng.cloud.ui.activity.wallet.PayNoInfoActivity;
import com.fast.licheng.cloud.ui.presenter.CloudVideoPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.CloudVideoContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;
import com.fast.licheng.cloud.view.dialog.TvsVipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动广告
 */
public class TvAdvertisementActivity extends BaseActivity implements View.OnClickListener,
        CloudVideoContract.judgeJoinView,CloudVideoContract.VipOrderView {

    private TextView hometitle_fanhui,adverising_content;
    private Button btn_jointvaction;
    private CloudVideoPresenter isjoinTvPre;//是否参加过电视活动接口
    private String contents="规则及要求：\n" +
            "一、开通自频道成为会员后，无论男女老少均可免费参加云频道·大家都来唱节目。旨在活跃云家园家人们的精彩生活，展现家人们的歌唱才艺，并得到广泛传播和宣传。\n" +
            "二、上传或录制单曲作品后，审核通过即可在云频道播出，因是家人们的大众娱乐节目，没有特殊情况均可通过并播放。\n" +
            "三、参加者基本要求：因有每年一度的评选活动，故需实名认证。其他个人信息均和云家园个人信息一致，姓名、地区、年龄等，均需要认真填写。\n" +
            "四、歌曲录制要求：歌曲为完整单曲，各种形式均可。要用情演唱，认真表演，杜绝假唱。假唱者取消参加年度评选资格。\n" +
            "五、播放作品除了云频道播放外，还可以为喜欢的用户歌手投票点赞。每年会根据得票情况评选出省区（市）云家园年度三十四强歌手，和云家园年度全国冠、亚、季军歌手（奖金奖品在第六条详细公布）。这样，不但得到了宣传自己和娱乐大家的效果，优秀选手还会随时被演艺机构发现，逐步成为网络红人或走上明星之路。\n" +
            "六、年度获奖歌手奖金奖品（择日公布）\n" +
            "七、本节目活动最终解释权为云家园运营团队。\n";
    /**
     * Membership flag from the latest status response. It stays 0 until the first response
     * arrives, and onClick acts only on the values 0 and 1.
     */
    int isVIP;
    private CloudVideoPresenter addviporderPre;//添加订单接口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        // Each presenter is cast to a different view interface, so the status query reports to
        // judgeJoinInterface and the order request reports to viporderInterface.
        isjoinTvPre=new CloudVideoPresenter((CloudVideoContract.judgeJoinView) this);
        addviporderPre=new CloudVideoPresenter((CloudVideoContract.VipOrderView) this);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        adverising_content= (TextView) findViewById(R.id.adverising_content);
        adverising_content.setText(contents);
        // No click listener is attached here. judgeJoinInterface attaches it, so taps before the
        // status response arrives do nothing.
        btn_jointvaction= (Button) findViewById(R.id.btn_jointvaction);
        isjoinTvVideo();
    }
    /*是否参加过活动*/
    private void isjoinTvVideo() {
        isjoinTvPre.isjoinTv(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.btn_jointvaction: //立即参加
                // A non-member goes through the dialog chain that ends in creating a membership
                // order. A member goes straight to TvJoinActionActivity.
                if (isVIP==0){
                   //没有开通
                    showJoinDialog();
                }else if (isVIP==1){//开通直接参加活动
                    Intent actionintent=new Intent(this,TvJoinActionActivity.class);
                    startActivity(actionintent);
                }
                break;
            default:
                break;
        }
    }
    /*首先开通后参加*/
    private void showJoinDialog() {
        final CommonNotitleDialog convertDialog = new CommonNotitleDialog(this);
        convertDialog.setvisibility(true);
        convertDialog.setcontexttxt("您还未开通自频道，无法参加活动!");
        convertDialog.setBtnok("立即开通");
        convertDialog.setBtncancel("取消");
        convertDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the membership dialog and then dismisses this one. Cancelling
                // only dismisses.
                openVipDialog();
                convertDialog.dismiss();
            }
        });
        convertDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertDialog.dismiss();
            }
        });
        convertDialog.show();
    }
    /*开启VIP对话框*/
    private void openVipDialog() {
        final TvsVipDialog vipdialog = new TvsVipDialog(this);
        vipdialog.setMsgText("开通自频道会员可参加\n云频道▪大家都来唱节目");
        vipdialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipdialog.dismiss();
            }
        });
        vipdialog.setOpenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVIPOrder();
                vipdialog.dismiss();
            }
        });
        vipdialog.show();
        WindowManager.LayoutParams params = vipdialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is taken from Common.dip2px(this, 290) for the dialog already shown, then
        // written back with setAttributes so the window uses it.
        params.width =Common.dip2px(this,290);
        vipdialog.getWindow().setAttributes(params); //设置生效
    }
    /*添加订单添加VIP*/
    private void addVIPOrder() {
        // The request body holds only the user id from SharedPreferencesControl. If put throws,
        // the trace is printed and the empty object is still sent.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId2());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------发布活动-----"+jsonObject);
        addviporderPre.addCloudVIPOrder(jsonObject);
    }
    /*是否开通VIP及是否已参加*/
    @Override
    public void judgeJoinInterface(IsTvVipBean data) {
        // isVIP is stored for onClick. The button is labelled and made clickable only when isJoin
        // is 0. The value 1 only changes the label, and any other value leaves the button as it
        // was.
        isVIP=data.getIsVip();
        if (data.getIsJoin()==0){
            btn_jointvaction.setText("立即参加");
            btn_jointvaction.setOnClickListener(this);
        }else if (data.getIsJoin()==1){
            btn_jointvaction.setText("已参加");
        }
    }
    /*开通VIP跳转支付*/
    @Override
    public void viporderInterface(String data) {
        Intent intent=new Intent(this, PayNoInfoActivity.class);
        // PayNoInfoActivity receives order type 12 and the order number from the presenter.
        // VIPBACK tags the request so onActivityResult can match the result.
        intent.putExtra("orderType",12);
        intent.putExtra("orderNumber",data);
        startActivityForResult(intent,VIPBACK);
    }
    private static final int VIPBACK=300;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled payment, triggers a fresh status query, so isVIP
        // and the button follow the server after payment.
        if (requestCode==VIPBACK){//支付返回刷新
            isjoinTvVideo();
        }
    }
}
