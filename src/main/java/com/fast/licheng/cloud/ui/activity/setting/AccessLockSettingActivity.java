/*
 * Shows three room-lock switches and keeps the server, the stored Realm home record and shared
 * preferences in step with them. On creation it asks the presenter for the user's current rights,
 * and jurisdiction turns each room's level into a switch state. A click on a switch sends the new
 * level through sendLock. When the server confirms, that callback stores the room and level in
 * roomtype and tempLockType, and updatejurisdiction writes them in one background Realm
 * transaction to the home record, to preferences and to the presenter's lock fields.
 */
package com.fast.licheng.cloud.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.UpdateJurisdictionResponse;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

import io.realm.Realm;

public class AccessLockSettingActivity extends BaseActivity implements View.OnClickListener, MainHomeContract.upjurisdictionView, MainHomeContract.jurisdictionView {
    private TextView hometitle_fanhui;
    private TextView hometitle_name;

    private CheckBox switcher_01;
    private CheckBox switcher_02;
    private CheckBox switcher_03;

    /**
     * Room code of the last switch changed or confirmed: 2 for switcher_01, 3 for switcher_02 and
     * 4 for switcher_03, matching the cases that updatejurisdiction handles.
     */
    private int roomtype;
    private int livingRoom;//客厅状态
    private int homeStore;//家电状态
    private int storageRoom;//储藏室状态


    /**
     * Lock level paired with roomtype: 2 when a switch is checked and 1 when it is cleared.
     */
    private int tempLockType;

    private MainHomePresenter mainPre;
    private MainHomePresenter findlockPre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockset);
        findlockPre = new MainHomePresenter((MainHomeContract.jurisdictionView) this);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name= (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("房间锁权限设置");
        switcher_01 = (CheckBox) findViewById(R.id.switcher_01);
        switcher_02 = (CheckBox) findViewById(R.id.switcher_02);
        switcher_03 = (CheckBox) findViewById(R.id.switcher_03);
        switcher_01.setOnClickListener(this);
        switcher_02.setOnClickListener(this);
        switcher_03.setOnClickListener(this);
        // Fetches the current rights for the stored user id. The answer arrives in jurisdiction,
        // which sets the three switches.
        findlockPre.getJurisdiction(SharedPreferencesControl.getInstance().getUserId2());
    }


    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.hometitle_fanhui:
                finish();
                break;
            // The CheckBox has already toggled by the time the click listener runs, so isChecked
            // gives the new state. For example, checking switcher_01 sends room 2 with level 2,
            // and clearing it sends room 2 with level 1.
            case R.id.switcher_01:
                roomtype = 2;
                if (switcher_01.isChecked())
                {
                    sendLock(2,2);
                    tempLockType = 2;
                }
                else
                {
                    sendLock(2,1);
                    tempLockType = 1;
                }
                break;
            case R.id.switcher_02:
                roomtype = 3;
                if (switcher_02.isChecked())
                {
                    sendLock(3,2);
                    tempLockType = 2;
                }
                else
                {
                    sendLock(3,1);
                    tempLockType = 1;
                }
                break;
            case R.id.switcher_03:
                roomtype = 4;
                if (switcher_03.isChecked())
                {
                    sendLock(4,2);
                    tempLockType = 2;
                }
                else
                {
                    sendLock(4,1);
                    tempLockType = 1;
                }
                break;
        }
    }



    /**
     * Each request gets its own callback, so an answer stores the room and level it was sent for.
     */
    private void sendLock(final int room, final int lockType) {
        new MainHomePresenter(new MainHomeContract.upjurisdictionView() {
            @Override
            public void updatejurisdiction() {
                roomtype = room;
                tempLockType = lockType;
                AccessLockSettingActivity.this.updatejurisdiction();
            }
        }).UpdateJurisdiction(room, lockType);
    }

    @Override
    public void updatejurisdiction() {
        // Both the success and the error callback below close the Realm instance opened here, so
        // it is released whether the transaction succeeds or fails.
        final Realm realm = Realm.getDefaultInstance();
        final int room = roomtype;
        final int lockType = tempLockType;
            // The transaction runs on a background thread. It uses the room and level captured
            // when it is queued. Inside it, use only the Realm passed to execute.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Edits the first stored home record. Each room case also copies the level
                    // into the presenter's lock field for that room, and cases 2 to 4 also copy it
                    // into shared preferences.
                    MyHomeZhuyeBaseInfoResponse response = realm.where(MyHomeZhuyeBaseInfoResponse.class).findFirst();
                    switch (room) {
                        // The switches on this screen only send rooms 2 to 4. Room 1 is still
                        // handled here and updates only the garden level and its presenter field,
                        // not preferences.
                        case 1:
                            new MainHomePresenter().LOCK_GARDEN_STATE = lockType;
                            response.setGarden(lockType);
                            break;
                        case 2:
                            SharedPreferencesControl.getInstance().setLivingRoom(lockType, AccessLockSettingActivity.this);
                            new MainHomePresenter().LOCK_KETING_STATE = lockType;
                            response.setLivingRoom(lockType);
                            break;
                        case 3:
                            SharedPreferencesControl.getInstance().setHomeStore(lockType, AccessLockSettingActivity.this);
                            new MainHomePresenter().LOCK_JIADIAN_STATE = lockType;
                            response.setHomeStore(lockType);
                            break;
                        case 4:
                            SharedPreferencesControl.getInstance().setStorageRoom(lockType, AccessLockSettingActivity.this);
                            new MainHomePresenter().LOCK_CHUCANGSHI_STATE = lockType;
                            response.setStorageRoom(lockType);
                            break;
                    }
                }
            }, () -> realm.close(), error -> realm.close());
    }

    @Override
    public void jurisdiction(UpdateJurisdictionResponse Response) {
        // The three levels are kept in fields as well as shown on the switches.
        livingRoom = Response.getLivingRoom();
        homeStore = Response.getHomeStore();
        storageRoom = Response.getStorageRoom();
        // A level of 0 or 1 shows as cleared and any other value shows as checked. For example, a
        // livingRoom value of 2 checks switcher_01, which matches the 2 that onClick sends when
        // that switch is checked.
        if (livingRoom == 0||livingRoom == 1)
        {
            switcher_01.setChecked(false);
        }else {
            switcher_01.setChecked(true);
        }
        if (homeStore == 0||homeStore == 1)
        {
            switcher_02.setChecked(false);
        }else {
            switcher_02.setChecked(true);
        }
        if (storageRoom == 0||storageRoom == 1)
        {
            switcher_03.setChecked(false);
        }
        else {
            switcher_03.setChecked(true);
        }

    }
}
