/*
 * Lets the user pick one of three access-rights levels and marks the current one with an image. On
 * creation it requests the user's rights, and jurisdiction shows the image for the matching row
 * and hides the other two. A row click sends the chosen level through UpdateJurisdiction under
 * room code 5. When the presenter reports success, updatejurisdiction queries again, so the marks
 * follow the value the server returns rather than the click itself.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.UpdateJurisdictionResponse;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

public class AccessSettingActivity extends BaseActivity implements View.OnClickListener, MainHomeContract.upjurisdictionView, MainHomeContract.jurisdictionView {
    private TextView hometitle_fanhui;
    private TextView hometitle_name;

    private ImageView accessset_img1;
    private ImageView accessset_img2;
    private ImageView accessset_img3;

    int lightStatus;

    public MainHomePresenter jurisdictionpre;//修改用户拥有人的权限
    public MainHomePresenter findjdpresenter;//根据拥有人id获取对应权限
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessset);
        // Builds one presenter per callback view, so query results go to jurisdiction and update
        // confirmations go to updatejurisdiction.
        findjdpresenter = new MainHomePresenter((MainHomeContract.jurisdictionView) this);
        jurisdictionpre = new MainHomePresenter((MainHomeContract.upjurisdictionView) this);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name= (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("串门权限设置");
        findUserStatus();
        findViewById(R.id.accessset_rela1).setOnClickListener(this);
        findViewById(R.id.accessset_rela2).setOnClickListener(this);
        findViewById(R.id.accessset_rela3).setOnClickListener(this);
        accessset_img1 = (ImageView) findViewById(R.id.accessset_img1);
        accessset_img2 = (ImageView) findViewById(R.id.accessset_img2);
        accessset_img3 = (ImageView) findViewById(R.id.accessset_img3);
    }
    /*查询身份权限*/
    public void findUserStatus(){
        findjdpresenter.findJurisdiction( SharedPreferencesControl.getInstance().getUserId2());
    }
    /*修改串门权限*/
    public void updateUserStatus(int type){
        // Room code 5 selects the access-rights setting, apart from the lock room codes 2 to 4
        // that the room-lock screen sends through the same presenter call.
        jurisdictionpre.UpdateJurisdiction(5,type);
    }
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.hometitle_fanhui:
                finish();
                break;
            // Rows 1 to 3 send levels 1 to 3 directly, and no mark changes until the server
            // confirms and the next query answers.
            case R.id.accessset_rela1:
                updateUserStatus(1);
                break;
            case R.id.accessset_rela2:
                updateUserStatus(2);
                break;
            case R.id.accessset_rela3:
                updateUserStatus(3);
                break;
        }
    }
    @Override
    public void updatejurisdiction() {
        // Re-reads the rights instead of trusting the clicked row, so the shown mark always comes
        // from a fresh query result.
        findUserStatus();
    }

    @Override
    public void jurisdiction(UpdateJurisdictionResponse Response) {
        // Levels 0 and 1 both mark the first row, so 0 appears the same as 1. A value above 3
        // matches no branch and leaves all three images as they were.
        if (Response.getAccessRights() == 0||Response.getAccessRights() == 1)
        {
            accessset_img1.setVisibility(View.VISIBLE);
            accessset_img2.setVisibility(View.GONE);
            accessset_img3.setVisibility(View.GONE);
        }else if (Response.getAccessRights() == 2 )
        {
            accessset_img2.setVisibility(View.VISIBLE);
            accessset_img1.setVisibility(View.GONE);
            accessset_img3.setVisibility(View.GONE);
        } else if (Response.getAccessRights() == 3)
        {
            accessset_img3.setVisibility(View.VISIBLE);
            accessset_img2.setVisibility(View.GONE);
            accessset_img1.setVisibility(View.GONE);
        }

    }

}
