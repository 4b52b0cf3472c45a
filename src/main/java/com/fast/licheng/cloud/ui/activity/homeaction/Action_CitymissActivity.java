/*
 * Shows an event introduction screen whose visible section and background image depend on the
 * selectionType extra, and routes the join button by the user's sign-up status. On creation it
 * asks ActionPresenter for that status, and the isjoinact callback stores the join flag, sex and
 * entry id and relabels the button. Not-joined female users go to the sign-up screen, male users
 * get a tip dialog, and joined users go to their entry detail. A successful sign-up return in
 * recruit mode jumps to the main action screen.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.IsJoinAction;
import com.fast.licheng.cloud.ui.presenter.ActionPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.ActionContract;

public class Action_CitymissActivity extends BaseActivity implements View.OnClickListener, ActionContract.isjoinCallBack {
    private ImageView back_img;
    private TextView join_btn;
    private TextView action_timetxt;
    private LinearLayout linear_action1;
    private LinearLayout linear_action2;
    private LinearLayout linear_action3;
    private ImageView background_img;
    private int selectionType;
    private long myinfoId;
    /**
     * Stays 0 until isjoinact runs, so before the presenter answers the join button behaves as if
     * the user had not signed up.
     */
    private int isJoin; //是否已报名参加 0 未报名 1 已报名
    private int isrecruit;
    /**
     * Also 0 until isjoinact runs; with isJoin 0 and sex 0 neither branch in onClick matches, so
     * an early tap does nothing.
     */
    private int sex; //（2女 1男）
    private ActionPresenter isjoinPre;

    /**
     * Request code for the sign-up screen; onActivityResult reacts only to results carrying this
     * code.
     */
    private static final int Back_introduce = 0x3e8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action__citymiss);
        isjoinPre = new ActionPresenter(Action_CitymissActivity.this);
        // The fallback is the field's current value, which is still its default 0 here, so a
        // missing extra selects the first section.
        selectionType = getIntent().getIntExtra("selectionType", selectionType);
        isrecruit = getIntent().getIntExtra("isrecruit", 0);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(this);
        join_btn = findViewById(R.id.join_btn);
        join_btn.setOnClickListener(this);
        //进入页面时获取一下用户报名状态了
        getisaction();
        background_img = findViewById(R.id.background_img);
        linear_action1 = findViewById(R.id.linear_action1);
        linear_action2 = findViewById(R.id.linear_action2);
        linear_action3 = findViewById(R.id.linear_action3);
        // A selectionType other than 0, 1 or 2 matches no branch, leaving the three sections and
        // the background as the layout defines them.
        if (selectionType == 0) {
            linear_action1.setVisibility(View.VISIBLE);
            linear_action2.setVisibility(View.GONE);
            linear_action3.setVisibility(View.GONE);
            background_img.setImageResource(R.mipmap.zm_image_5022);
        } else if (selectionType == 1) {
            linear_action1.setVisibility(View.GONE);
            linear_action2.setVisibility(View.VISIBLE);
            linear_action3.setVisibility(View.GONE);
            background_img.setImageResource(R.mipmap.hd_haibao_image_478);
        } else if (selectionType == 2) {
            linear_action1.setVisibility(View.GONE);
            linear_action2.setVisibility(View.GONE);
            linear_action3.setVisibility(View.VISIBLE);
            background_img.setImageResource(R.mipmap.hd_image_692);
        }
    }

    private void getisaction() {
        // The result comes back through isjoinact, which this activity implements as the
        // presenter's callback.
        isjoinPre.IsJoinActions(selectionType);
    }

    private String citymisstime = "2023年12月31日止";

    String citymisscontent = "云家园将每年举行一次城市佳丽评选活动，各大中小城市（包括县）均可参加。\n" +
            "年龄要求：年满十八岁至三十五岁；身高要求：一米六以上；体重适中，外型靓丽，有突出才艺，如唱歌、表演、朗诵、走台等更佳。参加者必须是真实身份，只可代表户口所在地城市参加。参赛者需提供生活照、艺术照（含全身照）共九张。上传自我介绍小视频一个。\n" +
            "参赛者将根据投票结果，评选出各个城市年度城市佳丽。本省内票数最高者可获得该省年度佳丽。省属佳丽，年终集中进行全国冠亚季军决赛（本比赛规则从2023年度城市佳丽评选开始，奖品届时公布），云家园视频直播。\n" +
            "该比赛均颁发获奖证书，并在云家园享受特殊殊荣标示，让更多人认识你，为你未来的人生发展之路，起到至关重要的引领作用。同时将你的获奖情况推荐至当地宣传部门，并提议称为该地形象大使。此外，所有参赛者均可参加年终的一个抽奖活动（此活动从2023年度城市佳丽评选开始，届时公布细则及奖品）。\n" +
            "本活动最终解释权归云家园运营企业。";

    private String schoolmisstime = "2023年12月31日止";

    String schoolmisscontent = "云家园将每年举行一次大学校花评选活动，全国各大院校均可参加。\n" +
            "参选要求：必须是在校大学生（含应届毕业生）；身高要求：一米六以上；体重适中，外型靓丽，有突出才艺，如唱歌、表演、朗诵、走台等更佳。参赛者必须是真实身份，只可代表所在院校参加。参赛者需提供生活照、艺术照（含全身照）共九张（含一张学生证照片）。上传自我介绍小视频一个。\n" +
            "参赛者将根据投票结果，评选出年度各院校校花。根据得票情况，前三十名校花年终将集中进行全国冠亚季军决赛（本比赛规则从2023年度校花评选开始，奖品届时公布），云家园视频直播。\n" +
            "该比赛均颁发获奖证书，并在云家园享受特殊殊荣标示，让更多人认识你，为你未来的人生发展之路，起到至关重要的引领作用。同时将你的获奖情况推荐至所在学校，并提议称为该校形象大使。此外，所有参赛者均可参加年终的一个抽奖活动（此活动从2023年度校花评选开始，届时公布细则及奖品）。\n" +
            "本活动最终解释权归云家园运营企业。";

    String recruitcontent = "一、招募对象及内容：各城市（县）年度（2023）云家园代言人。如云家园年度北京代言人、年度深圳代言人等。\n" +
            "二、具体要求：每个城市（县）限男性和女性各一名；年龄16岁以上，身材外形出众、有特点、有活力、活泼多才艺；尤其是喜欢拍摄小视频展示作品。青年男性和女性优先。不限制户口所在地，但必须是生活在本城市（县）的人士。\n" +
            "三、云家园年度各地代言人职责：每年在云家园“生活秀”发布才艺展示、精彩生活场景、本地风土人情、美食、美景、特产、家乡话及家乡发展变迁等的健康正能量的短视频作品不低于三百个，即每个月不低于二十五个，均给稿费。同时负有云家园推介官的责任，让本城市（县）更多的人知道并加入云家园。如此，不但提升了自己的知名度，也宣传了家乡。\n" +
            "四、云家园年度各地代言人的优势：所有短视频作品或直播等，均打xx城市（县）云家园代言人标签，并最优先推荐让更多人看到你，这样就会获得大批家粉成为网红及本地名人，以后无论是现实生活，还是直播或开店等，均能得到更多赚钱和发展的机会。\n" +
            "五，云家园年度各地代言人的确定：下载注册加入云家园后，在主界面“活动”选项里按要求认真填写并提交相关资料及文件，通过投票或邀请等形式等待云家园官方确认即可。未能成为云家园本年度各地代言人者，还有望成为下年度云家园各地代言人的机会，故请继续参与和关注云家园。\n" +
            "六、云家园年度代言人的取消：发布不健康作品、作品水准不高、没达到作品数量要求等原因，均会被取消代言人资格。\n" +
            "七、本招募的最终解释权为云家园运用商。";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.join_btn:
                // Example: isJoin 0 and sex 2 opens ActionJoinActivity with joinType 0, while
                // isJoin 0 and sex 1 only shows the tip dialog.
                if (isJoin == 0) {
                    if (sex == 2) {
                        Intent intent = new Intent(Action_CitymissActivity.this, ActionJoinActivity.class);
                        intent.putExtra("joinType", 0);
                        intent.putExtra("selectionType", selectionType);
                        startActivityForResult(intent,Back_introduce);
                    } else if (sex == 1) {
                        showTipDialog();
                    }
                } else if (isJoin == 1) {
                    Intent intent = new Intent(Action_CitymissActivity.this, Action_peoDetailActivity.class);
                    intent.putExtra("infoId", myinfoId);
                    intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    // Request code 100 has no branch in onActivityResult, so returning from the
                    // detail screen changes nothing here.
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions are needed: the request came from the sign-up screen, that screen
        // returned 200, and the page was opened with isrecruit 1. Otherwise the user simply stays
        // on this page.
        if (requestCode == Back_introduce&&resultCode==200&&isrecruit==1){
            startActivity(new Intent(Action_CitymissActivity.this,MainActionActivity.class));
            // Closing this page after starting MainActionActivity keeps it from remaining on the
            // back stack behind the main action screen.
            finish();

        }
    }

    /**
     * Kept as a field so the button listeners built in showTipDialog can dismiss the same dialog
     * instance.
     */
    Dialog deleteDialog;
    private void showTipDialog() {
        // Each call builds a fresh dialog and replaces the reference, so the listeners always
        // dismiss the most recent one.
        deleteDialog = new Dialog(this, R.style.Dialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_delete_dialog, null);
        //将布局设置给Dialog
        deleteDialog.setContentView(inflate);
        TextView ok = (TextView) inflate.findViewById(R.id.autoupdate_ok);
        ok.setText("确定");
        TextView cancle = (TextView) inflate.findViewById(R.id.autoupdate_cancel);
        cancle.setText("取消");
        TextView delete_text = inflate.findViewById(R.id.autoupdate_text);
        delete_text.setText("只有女生可以参加活动！");
        delete_text.setGravity(Gravity.CENTER);
        // Both buttons only dismiss the dialog; neither leads to sign-up, matching the message
        // that only girls may join.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleteDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void isjoinact(IsJoinAction data) {
        // These three values drive every later onClick decision, and myinfoId becomes the infoId
        // extra sent to the detail screen.
        isJoin = data.getIsJoin();
        sex = data.getSex();
        myinfoId = data.getId();
        // Any isJoin other than 0 or 1 leaves the button text as the layout set it.
        if (isJoin == 0) {
            join_btn.setText("报名参加");
        } else if (isJoin == 1) {
            join_btn.setText("我的票数");
        }
    }
}
