/*
 * Base activity adding runtime-permission handling, multi-action broadcast registration, EventBus
 * helpers, a fixed font scale and a logout tip dialog. Permission results arrive through
 * onPermission and broadcasts through onReceived, which subclasses override along with the empty
 * loading hooks. getResources resets any font scale other than 1, so layouts ignore the system
 * font size.
 */
package com.fast.licheng.cloud.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommontitleOneBtnDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupportActivity extends FragmentActivity implements BaseMethod_interface {
    private List<String> permissionList = new ArrayList<>();
    public static final int REQUEST_PERMISION = 0;
    public boolean showBoot = true;

    /**
     * Refills permissionList on each call with the permissions not yet granted. Returns true when
     * none are missing, and always returns true before Android M.
     */
    public boolean checkPermissions(String[] permission) {
        permissionList.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    //加入请求权限的list中
                    permissionList.add(permission[i]);
                }
            }
            if (permissionList.size() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * Requests every given permission, not only the missing ones, with code REQUEST_PERMISION;
     * before Android M nothing is requested and onPermission is not called.
     */
    public void getPermission(String[] permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //requestPermissions()是Android-SDK提供的接口，可以在activity使用
            ActivityCompat.requestPermissions(SupportActivity.this, permission,
                    REQUEST_PERMISION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Other request codes only reach the superclass and never call onPermission.
            case REQUEST_PERMISION:
                //有失败的权限
                boolean hasfail = false;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        //有失败权限
                        hasfail = true;
                        break;
                    }
                }
                // 结果为空（请求被取消）时视为未授权
                onPermission(grantResults.length > 0 && !hasfail);
                break;
        }
    }
    @Override
    public void onPermission(boolean hasPermission) {

    }

    @Override
    public void showError(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void loadingFinish() {

    }

    /**
     * Registers on this activity's context; the caller must unregister the returned receiver.
     */
    public BaseBroadCase registerBroadcas(String[] acton){
        IntentFilter ift = new IntentFilter();
        for (int i =0;i<acton.length;i++){
            ift.addAction(acton[i]);
        }
        BaseBroadCase bbc = new BaseBroadCase();
        registerReceiver(bbc,ift);
        return bbc;
    }

    /**
     * As an inner class it forwards each intent to the enclosing activity's onReceived.
     */
    public class BaseBroadCase extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceived(context,intent);
        }
    }

    public void onReceived(Context context, Intent intent){

    }

    public void setShowBoot(boolean showBoot) {
        this.showBoot = showBoot;
    }
    public void register(Context context){//注册
        // Registers the given object with the default EventBus; it needs subscriber methods and
        // should be passed to unregister before it is discarded.
        EventBus.getDefault().register(context);
    }

    public void unregister(Context context){
        EventBus.getDefault().unregister(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the font reset before the superclass handles a font-scale change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        //非默认值
        if (res.getConfiguration().fontScale != 1) {
            // A fresh default Configuration replaces the whole resource configuration, not only
            // fontScale.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
    /**
     * Returns null when the package is not found.
     */
    public PackageInfo getLocalVerson(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
    CommontitleOneBtnDialog dialog;

    /**
     * Shows at most one tip dialog at a time; a call while one is showing is ignored. Confirming
     * logs the user out: the saved login state is cleared, every tracked activity is finished
     * without exiting the process, and LoginActivity is started from context.
     */
    public void showTipDialog(final Context context, String tipcontent) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new CommontitleOneBtnDialog(this);
            dialog.setBtnok("确定");
            dialog.setcontexttxt(tipcontent);
            dialog.sethinttxt("提示");

            dialog.setokListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SharedPreferencesControl.getInstance().savecLoginState(false, BaseApplication.context);
                    BaseApplication.getInstance().destroyActivitys(false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
            // Converts 290 dp to pixels and applies it as the shown dialog window's width.
            android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = Common.dip2px(this,290);    //宽度设置为290dp
            dialog.getWindow().setAttributes(p);     //设置生效
        }

    }
    /**
     * Logs in again with the first saved history entry. The account is proType, "_" and
     * houseNumber joined, so 2 and "A101" give "2_A101". Does nothing without history.
     */
    public void login(){
        RegisterPresenter registerPresenter = new RegisterPresenter();
        List<LoginBean> userHistory = registerPresenter.getUserHistory();
        if (!(userHistory.size()==0)){
            String houseNumber = userHistory.get(0).getHouseNumber();
            int proType = userHistory.get(0).getProType();
            String password = userHistory.get(0).getPassword();
            registerPresenter.login(String.valueOf(0),String.valueOf(proType)+"_"+houseNumber,password,"null");
        }

    }
}
