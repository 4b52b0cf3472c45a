/*
 * Lets the user choose how to verify identity: by bound phone, bound email or security question.
 * onCreate asks SetAccountPresenter for the account's security info, and getAccount later stores
 * the bound phone, bound email and question status in fields. Each option's click checks its own
 * field; if it is set, the matching verification screen opens with bindtype 1, 2 or 3, otherwise a
 * not-bound tip dialog appears. Until getAccount has run, those fields are still null or 0, so
 * every option shows the tip.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.ui.presenter.SetAccountPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.view.dialog.CommontitleOneBtnDialog;

public class OhterVerifyActivity extends BaseActivity implements View.OnClickListener,SetAccountContract.AccountView{

    private String oldPhone;
    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView other_button;
    private SetAccountPresenter AccountPre;
    private RelativeLayout phoneverify_rela;
    private RelativeLayout emailverify_rela;
    private RelativeLayout  questverify_rela;
    /**
     * Received from the caller and forwarded unchanged to VerifyOldInfoActivity. It is 0 when the
     * extra is missing.
     */
    private int putindex;
    private String bindEmail;
    /**
     * 0 means no security question is set; any other value enables the question option.
     */
    private int securityQuestionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_verify);
        AccountPre=new SetAccountPresenter(this);
        putindex=getIntent().getIntExtra("putindex",putindex);
        // The request is sent before the views are bound, and its result arrives through
        // getAccount.
        getAccountSecurity();
        hometitle_fanhui=(TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name=(TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("选择验证方式");
        phoneverify_rela=(RelativeLayout)findViewById(R.id.phoneverify_rela);
        emailverify_rela=(RelativeLayout)findViewById(R.id.emailverify_rela);
        questverify_rela=(RelativeLayout)findViewById(R.id.questverify_rela);
        phoneverify_rela.setOnClickListener(this);
        emailverify_rela.setOnClickListener(this);
        questverify_rela.setOnClickListener(this);
    }

    /**
     * 获取账号安全信息
     */
    public void getAccountSecurity() {
        AccountPre.getUserAccount(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.phoneverify_rela:
                // Only a non-null, non-empty bound phone opens the verification screen, which
                // receives the number and bindtype 1.
                if (oldPhone!=null&&oldPhone!=""&&oldPhone.length()!=0){
                    Intent intent=new Intent(OhterVerifyActivity.this,VerifyOldInfoActivity.class);
                    intent.putExtra("putindex",putindex);
                    intent.putExtra("bindphone",oldPhone);
                    intent.putExtra("bindtype",1);
                    startActivity(intent);
                }else {
                    showTipDialog(" 您尚未绑定密保手机");
                }
                break;
            case R.id.emailverify_rela:
                if (bindEmail!=null&&bindEmail!=""&&bindEmail.length()!=0) {
                    Intent intent2 = new Intent(OhterVerifyActivity.this, VerifyOldInfoActivity.class);
                    intent2.putExtra("putindex", putindex);
                    intent2.putExtra("bindEmail", bindEmail);
                    intent2.putExtra("bindtype", 2);
                    startActivity(intent2);
                }else {
                    showTipDialog(" 您尚未绑定密保邮箱");
                }

                break;
            case R.id.questverify_rela:
                // When a question is set, this opens EncryptedQuestionActivity with isoldquestion
                // 1 and bindtype 3. putindex is not passed on this path.
                if (securityQuestionStatus==0){
                    showTipDialog("您尚未设置密保问题");
                }else {
                    Intent intent3 = new Intent(OhterVerifyActivity.this, EncryptedQuestionActivity.class);
                    intent3.putExtra("isoldquestion", 1);
                    intent3.putExtra("bindtype",3);
                    startActivity(intent3);
                }
                break;
        }
    }
    private void showTipDialog(String tipcontent) {
        final CommontitleOneBtnDialog dialog = new CommontitleOneBtnDialog(this);
        dialog.setBtnok("确定");
        dialog.setcontexttxt(tipcontent);
        dialog.sethinttxt("未绑定提示");
        dialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();

        // The 290dp width is applied to the dialog's window after show().
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width= Common.dip2px(this,290);

        dialogWindow.setAttributes(lp);

    }

    @Override
    public void getAccount(UserAccountBean userAccountBean) {
        // Presenter results are only stored here; the click handlers read them when an option is
        // tapped.
        oldPhone=userAccountBean.getBindPhone();
        bindEmail=userAccountBean.getBindEmail();
        securityQuestionStatus=userAccountBean.getSecurityQuestionStatus();
    }
}
