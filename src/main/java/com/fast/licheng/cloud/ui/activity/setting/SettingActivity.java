/*
 * Builds the settings screen: it wires each row to a click handler that opens another screen,
 * persists the auto-pull switch, and asks the server for the user's management level to decide
 * whether the management section is shown. Logging out and cancelling the account both go through
 * a server call whose success callback clears the saved login state, tears down open activities
 * through BaseApplication and opens LoginActivity. Cache clearing and account cancellation each
 * ask for confirmation in a CommonDialog first, then push their slower work onto the
 * ExecutorControl pool. The RegisterPresenter is created in onCreate and only used later from
 * click handling.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.control.ExecutorControl;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.AdministratorBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.hometelevision.WebViewActivity;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.activity.login.RegistorDealActivity;
import com.fast.licheng.cloud.ui.activity.setting.information.InformationManageActivity;
import com.fast.licheng.cloud.ui.activity.setting.msg.MainNoticeActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.ui.presenter.contract.ManagerContract;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Management section whose visibility is set by the administrator-level callback; until that
     * callback succeeds it keeps the layout's own visibility.
     */
    private LinearLayout managenews_linear;
    private TextView hometitle_fanhui,hometitle_name;
    /**
     * Used only by the log-out branch of onClick, so it must be set before the user can tap
     * anything.
     */
    private RegisterPresenter presenter;
    private RelativeLayout setting_help_feedback,setting_rela1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainseting);
        initView();
        // Created after initView, which only attaches listeners; the log-out handler that reads it
        // runs on a later tap, by which time it is assigned.
        presenter = new RegisterPresenter();
    }



    private void initView() {
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("设置");
        // Must be looked up before getmanagerpermisssion runs below, since that request's callback
        // changes this view's visibility.
        managenews_linear = findViewById(R.id.managenews_linear);
        setting_rela1 = findViewById(R.id.setting_rela1);
        setting_rela1.setOnClickListener(this);
        findViewById(R.id.setting_rela2).setOnClickListener(this);
        findViewById(R.id.setting_rela3).setOnClickListener(this);
        setting_help_feedback = findViewById(R.id.setting_rela8);
        setting_help_feedback.setOnClickListener(this);
        findViewById(R.id.setting_rela5).setOnClickListener(this);
        findViewById(R.id.setting_rela7).setOnClickListener(this);
        findViewById(R.id.log_out).setOnClickListener(this);
        findViewById(R.id.setting_rela4).setOnClickListener(this);
        findViewById(R.id.setting_rela10).setOnClickListener(this);
        findViewById(R.id.content_btn).setOnClickListener(this);
        findViewById(R.id.delete_user).setOnClickListener(this);
        findViewById(R.id.content_btn2).setOnClickListener(this);

        // Fires the administrator-level request as soon as the views are bound; the result arrives
        // asynchronously through the callback.
        getmanagerpermisssion();

        //磁盘清理
        findViewById(R.id.cache_clear).setOnClickListener(this);


        //是否自动拉取
        CheckBox checkBox = findViewById(R.id.switcher_01);
        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not write the same value back to preferences.
        checkBox.setChecked(SharedPreferencesControl.getPullState(SettingActivity.this));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle is written to preferences at once, with no confirmation or server
                // call.
                SharedPreferencesControl.getInstance().setPullState(SettingActivity.this,b);
            }
        });
    }


    /**
     * 获取管理员的权限
     */
    private void getmanagerpermisssion() {
        new ManagerContract().getAdministrator(new BaseCallBack<BaseResponse<AdministratorBean>>() {
            @Override
            public void onSuccess(BaseResponse<AdministratorBean> model) {
                super.onSuccess(model);
                // Only status code 0 changes anything; any other code leaves both the shared level
                // and the section visibility untouched.
                if(model.getStatusCode() == 0){
                    //-1为普通用户，隐藏管理入口
                    ChatglobalDef.managerlevels =  model.getData().getLevels();
                    // For example a level of -1 hides the section, while 0 or 2 shows it; a value
                    // below -1 matches neither branch and leaves the visibility as it was.
                    if(model.getData().getLevels() == -1){
                        managenews_linear.setVisibility(View.GONE);
                    }else if(model.getData().getLevels() > -1){
                        managenews_linear.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui://返回
                finish();
                break;
            case R.id.setting_rela1://账号安全
                startActivity(new Intent(this, Account_SecurityActivity.class));
                break;
            case R.id.setting_rela2://搬家
                startActivity(new Intent(this, MoveHouseActivity.class));
                break;
            case R.id.setting_rela3://新消息通知
                startActivity(new Intent(this, MainNoticeActivity.class));
                break;
            case R.id.setting_rela7://关于云家园
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_rela8://帮助与反馈
                Intent intent = new Intent(this, HelpFeedbackActivity.class);
                // HelpFeedbackActivity is opened with action_type 0 as its mode extra.
                intent.putExtra("action_type",0);
                startActivity(intent);
                break;
            case R.id.log_out://退出当前账号
                presenter.loginOut(new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        // Local state is cleared only after the server confirms the log-out; on a
                        // non-zero code the user stays signed in on this screen.
                        if(model.getStatusCode() == 0){
                            SharedPreferencesControl.getInstance().savecLoginState(false, BaseApplication.context);
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            // Open activities are torn down through BaseApplication before
                            // LoginActivity starts, and the stored own id is reset to "0".
                            BaseApplication.getInstance().destroyActivitys(false);
                            SharedPreferencesControl.getInstance().savecMyId("0",SettingActivity.this);
                            SharedPreferencesControl.getInstance().setMaininfo();
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.setting_rela4://管理类目
                Intent typeintent = new Intent(this, AccessCategoryActivity.class);
                startActivity(typeintent);

                break;
            case R.id.setting_rela10://填写个人资料
                startActivity(new Intent(this, InformationManageActivity.class));
                break;
            case R.id.delete_user://删除账号
                showDeleteDialog();
                break;
            case R.id.content_btn://软件许可及服务协议
                Intent indexintent = new Intent(this, RegistorDealActivity.class);
                indexintent.putExtra("index_title","云家园服务协议");
                // RegistorDealActivity receives both a title and index_postion 0 to choose which
                // agreement text it shows.
                indexintent.putExtra("index_postion",0);
                startActivity(indexintent);
                break;
            case R.id.content_btn2://隐私权政策
                Intent intent4 = new Intent(this, WebViewActivity.class);
                // WebViewActivity is given the page address in URLS and the title in URLSNAME.
                intent4.putExtra("URLS", "https://ephone.example/privacyPolicy/androidjisuprivacyPolicy.html");
                intent4.putExtra("URLSNAME", "云家园隐私政策");
                startActivity(intent4);
                break;

            case R.id.cache_clear://清理磁盘缓存
                //检查本地存储的权限
                if(checkPermissions(PermissionUtils.writePermission)){
                    showDialog();
                }else{
                    ToastUtil.showToast("本地还未缓存文件");
                }
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        CommonDialog commonDialog = new CommonDialog(SettingActivity.this);
        commonDialog.setTitleText("您将要清理：聊天内容、浏览的图片视频、历史账号等数据信息");
        commonDialog.setTitleTvGONE();
        commonDialog.setBtnCancelText("取消");
        commonDialog.setBtnOkText("立即清理");
        commonDialog.setCancelable(true);
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });

        commonDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast appears and the dialog closes before any cleanup starts, so the user
                // is not blocked while files are deleted.
                ToastUtil.showToast("系统已在后台自动清理中");
                commonDialog.dismiss();
                //删除所有缓存的聊天内容
                new RegisterContract().clearLogHistory();
                ExecutorControl.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        new UrlLocaFileConfig().deleteCacheFile();
                    }
                });
            }
        });
        commonDialog.show();
    }


    /**
     * 是否删除当前账号
     */
    private void showDeleteDialog() {
        CommonDialog commonDialog = new CommonDialog(SettingActivity.this);
        commonDialog.setTitleText("注销当前账号后，您账号内的所有数据将会丢失，建议提前备份或转移后，再进行此操作");
        commonDialog.setTitleTvGONE();
        commonDialog.setBtnCancelText("取消");
        commonDialog.setBtnOkText("立即注销");
        commonDialog.setCancelable(true);
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });

        commonDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the user confirms; cancelling only dismisses the dialog.
                commonDialog.dismiss();
                ExecutorControl.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the executor with the user id read from preferences and status
                        // 3, the cancelled state per the updateStatus doc comment.
                        updateStatus(SharedPreferencesControl.getInstance().getUserId2(),3);
                    }
                });
            }
        });
        commonDialog.show();
    }

    /**
     * 更新账号状态，3:注销状态
     */
    private void updateStatus(long userId, int accountStatus) {
        JSONObject obj = new JSONObject();
        // If a put throws, the exception is only printed and the request is still sent with
        // whatever fields were added.
        try {
            obj.put("userId",userId);
            obj.put("accountStatus", accountStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new MainHomeContract().updateStatusAccount(obj, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // On status 0 the login flag is cleared, open activities are torn down and
                // LoginActivity opens; any other code leaves the user on this screen with no
                // message.
                if(model.getStatusCode() == 0){
                    SharedPreferencesControl.getInstance().savecLoginState(false, BaseApplication.context);
                    BaseApplication.getInstance().destroyActivitys(false);
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }




}
