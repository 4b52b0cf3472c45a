/*
 * Splash screen that asks for first-run consent when needed and then waits on a presenter before
 * moving on. If the saved welcome tag is set it calls goStart at once. Otherwise a dialog either
 * finishes this screen or saves the tag and calls goStart. goStart records the screen size and
 * builds a RegisterPresenter with this activity as its WelcomeView, and the WelcomeView callbacks
 * show the version, start the skip countdown or offer an update. When the countdown ends, or the
 * skip label is tapped, ifShowWelcomePage opens the guide or the main screen and finishes.
 */
package com.fast.licheng.cloud.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.WelcomeImg;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.login.GuideActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.view.dialog.WelComeDialog;

public class WelcomeActivity extends BaseActivity implements RegisterContract.WelcomeView {
    ImageView imageView;
    TextView versonName;
    TextView rightBtn;
    /**
     * Number shown on the skip label; it starts at 3 and each timer tick lowers it by one.
     */
    int temp = 3;
    CountDownTimer countDownTimer;
    CommonDialog bindPhoneDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_welcome);
        initView();
        if(SharedPreferencesControl.getInstance().getWelcomeTag(this)){
            goStart();
        }else {
            showWelcomDialog();
        }
    }
    public void initView(){
        versonName = (TextView)findViewById(R.id.text_verson);
        rightBtn = (TextView)findViewById(R.id.go_main);
        rightBtn.setText("跳过" + temp);
        // Runs for 2100 ms with a tick every 700 ms, which gives three intervals to match the
        // count of 3 on the label.
        countDownTimer = new CountDownTimer(2100, 700) {
            @Override
            public void onTick(long l) {
                temp --;
                rightBtn.setText("跳过"+ temp);
            }
            @Override
            public void onFinish() {
                rightBtn.setText("跳过");
                ifShowWelcomePage();
            }
        };
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels first so that onFinish cannot also call ifShowWelcomePage and open the
                // next screen a second time.
                countDownTimer.cancel();
                ifShowWelcomePage();
            }
        });
        //检查欢迎图片是否更换
        imageView = (ImageView)findViewById(R.id.ima_view);
        // A saved advert image replaces the bundled splash picture; its stored path is appended to
        // the file host base address and loaded with Glide.
        WelcomeImg welcomeImg = SharedPreferencesControl.getInstance().getWelcome(WelcomeActivity.this);
        if(welcomeImg != null){
            Glide.with(WelcomeActivity.this).load(FileHttpHelper.qiniuHostUrl + welcomeImg.getAdvertPicAddress()).into(imageView);
        }else{
            imageView.setImageResource(R.mipmap.open_im);
        }
    }

    /**
     * The screen size is stored in BaseApplication before the presenter starts, so later screens
     * can read it.
     */
    public void goStart(){
        initScreem();
        new RegisterPresenter(WelcomeActivity.this, WelcomeActivity.this);
    }

    public void showWelcomDialog(){
        WelComeDialog dialog = new WelComeDialog(WelcomeActivity.this);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the tag saved, later launches skip this dialog and call goStart directly.
                SharedPreferencesControl.getInstance().savecWelcomeTag(true,WelcomeActivity.this);
                dialog.dismiss();
                goStart();
            }
        });
        dialog.show();
    }

    @Override
    public void showVerson(String verson) {
        versonName.setText("【" +verson + "】");
    }

    @Override
    public void showGuide() {
        // The countdown does not start in onCreate; it begins only when the presenter reports
        // through this callback.
        countDownTimer.start();
    }

    /**
     * Type 0 marks an optional update: its cancel button reads skip and restarts the countdown.
     * Any other type makes cancel exit by destroying all activities. setCancelable(false) stops
     * back or an outside tap from closing the dialog, so one of the two buttons must be chosen.
     */
    @Override
    public void showUpDate(final int type) {
        bindPhoneDialog = new CommonDialog(this);
        bindPhoneDialog.setMsgText("检测到有新版本，是否立即更新？");
        bindPhoneDialog.setBtnOkText("立即更新");
        bindPhoneDialog.setCancelable(false);
        if(type == 0){
            bindPhoneDialog.setBtnCancelText("跳过");
        }else {
            bindPhoneDialog.setBtnCancelText("退出");
        }
        bindPhoneDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhoneDialog.dismiss();
                Intent intent = new Intent();
                // Opens the download page in whichever app handles the view intent, then closes
                // all of this app's activities.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.fast.licheng.cloud");
                intent.setData(content_url);
                startActivity(intent);
                BaseApplication.getInstance().destroyActivitys(true);
            }
        });
        bindPhoneDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindPhoneDialog.dismiss();
                if(type == 0){
                    // temp is not reset here, so the label keeps counting from its current value.
                    countDownTimer.start();
                }else {
                    BaseApplication.getInstance().destroyActivitys(true);
                }
            }
        });
        bindPhoneDialog.show();
    }

    public void ifShowWelcomePage(){
        // Without the guide tag the guide screen opens; with it the main life-show screen opens.
        if(SharedPreferencesControl.getInstance().getGuideTag(WelcomeActivity.this)){
            if(SharedPreferencesControl.getInstance().getLoginState(WelcomeActivity.this) && SharedPreferencesControl.getInstance().getstateCode(WelcomeActivity.this) == 0){
                startActivity(new Intent(WelcomeActivity.this, MainLifeShowActivity.class));
            }else{
                startActivity(new Intent(WelcomeActivity.this, MainLifeShowActivity.class));
            }
        }else {
            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
        }
        // Takes the splash off the back stack so that back from the next screen does not return
        // here.
        finish();
    }
    public void initScreem(){
        DisplayMetrics displayMetrics = null;
        // If a SecurityException is thrown, the stored width and height keep their previous
        // values.
        try {
            displayMetrics = getResources().getDisplayMetrics();
            BaseApplication.windowWidth = displayMetrics.widthPixels;
            BaseApplication.windowHeight = displayMetrics.heightPixels;
        } catch (SecurityException e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so that onFinish cannot start a new screen after this one is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
