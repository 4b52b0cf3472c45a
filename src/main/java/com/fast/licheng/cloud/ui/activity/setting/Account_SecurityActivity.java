/*
 * Shows the account-security screen: it fetches the user's account state through
 * SetAccountPresenter and, in the getAccount callback, fills the status labels and the security
 * grade. While the grade is pending, the header background pulses between a default blue and the
 * grade's color. A Handler message, delayed by the summed frame delays of the header GIF, then
 * fixes the final color, image and grade text. Row clicks open the matching password, phone,
 * email, question, real-name or third-party binding screen, using the values cached from the last
 * callback. A broadcast registered in onCreate and unregistered in onDestroy re-runs the fetch
 * when account data changes elsewhere.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.UserAccountBean;
import com.fast.licheng.cloud.ui.presenter.SetAccountPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述：账号首页
 */
public class Account_SecurityActivity extends BaseActivity implements View.OnClickListener, SetAccountContract.AccountView {
    /**
     * Header container whose background color is animated and then set to the grade color.
     */
    private LinearLayout setting_top;

    private TextView grade_text,securityQuestion_text,realName_text,bound_text;
    private ImageView grade_img;
    private TextView hometitle_fanhui,isbindphone,isbindemail,hometitle_name;
    private RelativeLayout password_rela,phone_rela,email_rela,realname_rela,bound_rela,question_rela;
    private  String oldPhone,bindEmail,otherPlatformAccount;
    /**
     * 0 means no security question is set and 1 means one is set; other values leave the label and
     * the click unchanged.
     */
    private  int securityQuestionStatus;
    /**
     * 0 shows "not verified" and makes the row clickable; 1 shows "verified".
     */
    private  int realNameStatus;//是否实名认证
    /**
     * 0 is shown as not bound; any other value is shown as bound.
     */
    private int otherPlatformType;//是否已经第三方登陆
    /**
     * Called once the GIF finishes its single pass; while null, that callback is skipped.
     */
    private GifListener gifListener;

    /**
     * Opaque ARGB colors (alpha FF) for grades 1 to 5; the handler sets the same RGB values
     * through Color.parseColor.
     */
    private static final int GRADE_1 =0xFFFF6160; //红色
    private static final int GRADE_2 =0xFFFFA401; //橙色
    private static final int GRADE_3 =0xFFFFC501; //暗黄
    private static final int GRADE_4 =0xFF73BB00; //浅绿
    private static final int GRADE_5 =0xFF04B300; //深绿
    /**
     * Start color of the pulsing animation for every grade.
     */
    private static final int GRADE_COLOR =0xFF5F9BF8; //默认
    /**
     * Stays null until getAccount sees a grade from 1 to 5.
     */
    ValueAnimator colorAnim ;
    /**
     * Total length of one GIF pass in milliseconds, summed in onResourceReady and reused as the
     * delay before the final grade display.
     */
    int duration;

    /**
     * Expected range 1 (dangerous) to 5 (very safe); other values leave the header unchanged.
     */
    private int grade;//安全等级
    private SetAccountPresenter AccountPre;
    private BaseBroadcastReceiver receiver;

    /**
     * The presenter must exist before getAccountSecurity uses it, and initView must run first
     * because getAccount writes into the views it looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        AccountPre = new SetAccountPresenter(this);
        initView();
        initRecover();
        getAccountSecurity();
    }

    private void initView(){
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("账号安全");
        setting_top = (LinearLayout) findViewById(R.id.setting_top);
        grade_text = (TextView) findViewById(R.id.grade_text);
        grade_img = (ImageView) findViewById(R.id.grade_img);
        // Loads the header animation as a GIF so that a GifDrawable, with its frame count and
        // per-frame delays, reaches the listener.
        Glide.with(this).asGif().load(R.mipmap.setting).listener(new RequestListener< GifDrawable > () {
            @Override
            public boolean onLoadFailed (GlideException e, Object model, Target < GifDrawable > target, boolean isFirstResource){
                return false;
            }

            @Override
            public boolean onResourceReady (GifDrawable resource, Object model, Target < GifDrawable > target,
            DataSource dataSource, boolean isFirstResource){
                // 通过反射读取每帧延时，累加得到gif单次播放总时长
                try {
                    // Walks GifDrawable.state, then GifState.frameLoader, then
                    // GifFrameLoader.gifDecoder, because the per-frame delay is only exposed by
                    // the decoder; each hop needs setAccessible because these members are not
                    // public.
                    Field stateField = GifDrawable.class.getDeclaredField("state");
                    stateField.setAccessible(true);
                    Class<? > Gif_FrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    Field getgif_FrameLoaderField = Gif_FrameLoaderClass.getDeclaredField("frameLoader");
                    getgif_FrameLoaderField.setAccessible(true);
                    Class<? > Gif_frameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    Field getFrameLoaderFielsd = Gif_frameLoaderClass.getDeclaredField("gifDecoder");
                    getFrameLoaderFielsd.setAccessible(true);
                    Class<? > GifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    Object gifDecoder = getFrameLoaderFielsd.get(
                    getgif_FrameLoaderField.get(stateField.get(resource)));
                    Method getDelayMethod = GifDecoderClass.getDeclaredMethod("getDelay", int.class);
                    getDelayMethod.setAccessible(true);
                    // Plays the GIF once so that the summed delay matches what the user sees.
                    resource.setLoopCount(1);
                    // Reset because a reload would otherwise add to the previous total.
                    duration = 0;
                    int frameCount = resource.getFrameCount();
                    for (int i = 0; i < frameCount; i++) {
                        // getDelay returns the delay of frame i in milliseconds; for example, 3
                        // frames of 100 ms give duration = 300.
                        int delay = (Integer) getDelayMethod.invoke(gifDecoder, i);
                        duration += delay;
                    }

                    // Fires after one full pass, letting a registered listener react when the
                    // animation stops.
                    grade_img.postDelayed(new Runnable() {
                        @Override public void run() {
                            if (gifListener != null) {
                                gifListener.gifPlayComplete();
                            }
                        }
                    }, duration);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide still put the drawable into grade_img.
                return false;
            }
        }).into(grade_img);

        password_rela = (RelativeLayout) findViewById(R.id.password_rela);
        password_rela.setOnClickListener(this);
        phone_rela = (RelativeLayout) findViewById(R.id.phone_rela);
        phone_rela.setOnClickListener(this);
        isbindphone = (TextView) findViewById(R.id.isbindphone);
        email_rela = (RelativeLayout) findViewById(R.id.email_rela);
        email_rela.setOnClickListener(this);
        isbindemail = (TextView) findViewById(R.id.isbindemail);
        realname_rela = (RelativeLayout) findViewById(R.id.realname_rela);
        realname_rela.setOnClickListener(this);
        bound_rela = (RelativeLayout) findViewById(R.id.bound_rela);
        bound_rela.setOnClickListener(this);
        question_rela = (RelativeLayout) findViewById(R.id.question_rela);
        question_rela.setOnClickListener(this);
        securityQuestion_text  =(TextView) findViewById(R.id.securityQuestion_text) ;
        realName_text=(TextView) findViewById(R.id.realName_text);
        bound_text = (TextView) findViewById(R.id.bound_text);

    }

    /**
     * Listens for the account-refresh action so that changes made on other screens re-query the
     * account.
     */
    private void initRecover() {
        receiver = new BaseBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("licheng.broadcast.action.account_refrence");
        registerReceiver(receiver, filter);
    }


    /**
     * Pairs with the registerReceiver in initRecover; skipping it would keep the receiver
     * registered after the activity is gone.
     */
    @Override protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Reads the stored user id and asks the presenter for account data; the result arrives in
     * getAccount.
     */
    public void getAccountSecurity(){
        long userId = SharedPreferencesControl.getInstance().getUserId2();
        AccountPre.getUserAccount(userId);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.password_rela:
                // The change-password screen gets the cached phone, email and question status, so
                // these are whatever the last getAccount call stored.
                Intent intent_password = new Intent(Account_SecurityActivity.this, EditPasswordActivity.class);
                intent_password.putExtra("putindex", 1);
                intent_password.putExtra("oldPhone", oldPhone);
                intent_password.putExtra("bindEmail", bindEmail);
                intent_password.putExtra("securityQuestionStatus",securityQuestionStatus);
                startActivity(intent_password);
                break;
            case R.id.phone_rela://手机号码或绑定
                // A null or empty phone opens the binding flow (input 1); otherwise the
                // already-bound screen opens with putindex 2.
                if(oldPhone!=null&&oldPhone!=""&&oldPhone.length()!=0){
                    Intent intent_phone = new Intent(Account_SecurityActivity.this, SetEncryptedSucessActivity.class);
                    intent_phone.putExtra("putindex", 2);
                    intent_phone.putExtra("hasphone",1);
                    intent_phone.putExtra("oldPhone", oldPhone);
                    startActivity(intent_phone);
                }else{
                    Intent intent_phone = new Intent(Account_SecurityActivity.this, BindingPhoneActivity.class);
                    intent_phone.putExtra("input", 1);
                    intent_phone.putExtra("oldPhone", oldPhone);
                    startActivity(intent_phone);
                }
                break;
            case R.id.email_rela://邮箱账号或绑定
                // Same split as the phone row: an existing email opens putindex 3, and none opens
                // binding with input 2.
                if(bindEmail!=null&&bindEmail!=""&&bindEmail.length()!=0){
                    Intent intent_email = new Intent(Account_SecurityActivity.this, SetEncryptedSucessActivity.class);
                    intent_email.putExtra("putindex", 3);
                    intent_email.putExtra("bindEmail", bindEmail);
                    startActivity(intent_email);
                }else{
                    Intent intent_email = new Intent(Account_SecurityActivity.this, BindingPhoneActivity.class);
                    intent_email.putExtra("input", 2);
                    intent_email.putExtra("bindEmail", bindEmail);
                    startActivity(intent_email);
                }
                break;
            case R.id.question_rela://密保问题验证
                // 1 edits the existing question (putindex 4), 0 opens question setup; any other
                // value does nothing.
                if(securityQuestionStatus==1){
                    Intent intent_question = new Intent(Account_SecurityActivity.this, SetEncryptedSucessActivity.class);
                    intent_question.putExtra("isoldquestion",1);//旧问题修改
                    intent_question.putExtra("putindex", 4);
                    startActivity(intent_question);
                }else if(securityQuestionStatus==0){
                    Intent intent_question = new Intent(Account_SecurityActivity.this, EncryptedQuestionActivity.class);
                    intent_question.putExtra("isoldquestion",0);
                    startActivity(intent_question);
                }
                break;
            case R.id.realname_rela://是否实名认证
               // Only an unverified account opens verification; once verified, the row click does
               // nothing.
               if (realNameStatus==0){
                   Intent intent = new Intent(Account_SecurityActivity.this, RealNameStatusActivity.class);
                   startActivity(intent);
               }
                break;
            case R.id.bound_rela://绑定qq或者微信
                // Passes the current binding type and account, then finishes this screen, so
                // returning goes past it.
                Intent intent = new Intent(Account_SecurityActivity.this, BoundChatQQActivity.class);
                intent.putExtra("otherPlatformType" ,otherPlatformType);
                intent.putExtra("otherPlatformAccount" ,otherPlatformAccount);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a two-button dialog: confirm sends an ACTION_VIEW intent with a download page URI and
     * dismisses; cancel just dismisses.
     */
    private void showBind(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMsgText("云家园极速版暂不支持绑定微信或qq,请您下载云家园APP去进行相关操作");
        dialog.setComfirmListener(view -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.licheng.cloud");
            intent.setData(content_url);
            startActivity(intent);
            dialog.dismiss();
        });
        dialog.setCancelListener(view -> {
            dialog.dismiss();
        });
        dialog.setBtnCancelText("取消");
        dialog.setBtnOkText("去下载");
        dialog.show();
    }

    /**
     * Presenter callback with the account data; it caches the fields used by onClick, updates
     * labels and schedules the final grade display.
     */
    @Override
    public void getAccount(UserAccountBean bean) {
        grade = bean.getGrade();
        oldPhone= bean.getBindPhone();
        bindEmail=bean.getBindEmail();
        securityQuestionStatus=bean.getSecurityQuestionStatus();
        // Copies question status, email and phone into ChatglobalDef's static fields so that code
        // outside this activity can read them.
        ChatglobalDef.securityQuestionStatus =  bean.getSecurityQuestionStatus();
        ChatglobalDef.bindEmail = bean.getBindEmail();
        ChatglobalDef.bindPhone = bean.getBindPhone();
        realNameStatus = bean.getRealNameStatus();
        otherPlatformType =bean.getOtherPlatformType();
        otherPlatformAccount =bean.getOtherPlatformAccount();

        // Picks the animation target color by grade; for example, grade 3 pulses from 0xFF5F9BF8
        // to 0xFFFFC501.
        if(grade==1){
            colorAnim = ObjectAnimator.ofInt(setting_top, "backgroundColor", GRADE_COLOR, GRADE_1);
        }else if(grade==2){
            colorAnim = ObjectAnimator.ofInt(setting_top, "backgroundColor", GRADE_COLOR, GRADE_2);
        }else if(grade==3){
            colorAnim = ObjectAnimator.ofInt(setting_top, "backgroundColor", GRADE_COLOR, GRADE_3);
        }else if(grade==4){
            colorAnim = ObjectAnimator.ofInt(setting_top, "backgroundColor", GRADE_COLOR, GRADE_4);
        }else if(grade==5){
            colorAnim = ObjectAnimator.ofInt(setting_top, "backgroundColor", GRADE_COLOR, GRADE_5);
        }
        if (colorAnim != null) {
            // ArgbEvaluator blends each channel separately; with REVERSE and INFINITE repeat, the
            // color goes to the grade color over 3000 ms, back over 3000 ms, and so on until the
            // handler ends it.
            colorAnim.setDuration(3000);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(ValueAnimator.INFINITE);
            colorAnim.setRepeatMode(ValueAnimator.REVERSE);
            colorAnim.start();
        }
       // Null or zero-length counts as unbound.
       if(oldPhone!=null&&oldPhone!=""&&oldPhone.length()!=0){
           isbindphone.setText("已绑定");
        }else {
           isbindphone.setText("未绑定");
        }
        if(bindEmail!=null&&bindEmail!=""&&bindEmail.length()!=0){
            isbindemail.setText("已绑定");
        }else {
            isbindemail.setText("未绑定");
        }
        if(securityQuestionStatus==0){
            securityQuestion_text.setText("未设置");
        }else if(securityQuestionStatus==1){
            securityQuestion_text.setText("已设置");
        }
        if(realNameStatus==0){
            realName_text.setText("未认证");
        }else if(realNameStatus==1){
            realName_text.setText("已认证");
        }
        // Only 0 means not bound, so any nonzero platform type shows "bound".
        if(otherPlatformType==0){
            bound_text.setText("未绑定");
        }else {
            bound_text.setText("已绑定");
        }

        // Uses duration as computed so far; if onResourceReady has not yet run or failed early,
        // this is 0 or partial and the final display comes sooner.
        handler.sendEmptyMessageDelayed(0, duration);
    }

    /**
     * Runs on the main thread's looper, so it may touch views; message 0 switches from the pulsing
     * animation to the fixed grade display.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // end() stops the infinite pulse so it cannot overwrite the color set below.
            if (colorAnim!=null)
            colorAnim.end();
            System.out.println("------grade----"+grade);
            if(grade==1){
                // Matches GRADE_1 (#ff6160 parses to 0xFFFF6160); each branch also swaps the GIF
                // for a static per-grade image and sets the grade text.
                setting_top.setBackgroundColor(Color.parseColor("#ff6160"));
                grade_img.setImageResource(R.mipmap.sz_image_666);
                grade_text.setText("安全等级：危险");
            }else if(grade==2){
                setting_top.setBackgroundColor(Color.parseColor("#ffa401"));
                grade_img.setImageResource(R.mipmap.sz_image_667);
                grade_text.setText("安全等级：一般");
            }else if(grade==3){
                setting_top.setBackgroundColor(Color.parseColor("#ffc501"));
                grade_img.setImageResource(R.mipmap.sz_image_669);
                grade_text.setText("安全等级：比较安全");
            }else if(grade==4){
                setting_top.setBackgroundColor(Color.parseColor("#73bb00"));
                grade_img.setImageResource(R.mipmap.sz_image_670);
                grade_text.setText("安全等级：安全");
            }else if(grade==5){
                setting_top.setBackgroundColor(Color.parseColor("#04b300"));
                grade_img.setImageResource(R.mipmap.sz_image_668);
                grade_text.setText("安全等级：非常安全");
            }
        }
    };

    /**
     * Re-fetches the account on the refresh action; the null check guards intents without an
     * action.
     */
    private class BaseBroadcastReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("licheng.broadcast.action.account_refrence")) {
                getAccountSecurity();
            }
        }
    }

    /**
     * Callback for the end of one GIF pass, fired after the summed frame delays.
     */
    public interface GifListener {
        /**
         * gif资源播放结束时执行
         */
        void gifPlayComplete();
    }

}
