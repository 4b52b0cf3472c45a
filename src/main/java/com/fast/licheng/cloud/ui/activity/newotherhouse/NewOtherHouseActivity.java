/*
 * Shows another user's three rooms in a ViewPager, loaded in a fixed order. onCreate asks
 * MainHomePresenter for the owner's base info. userinfo() stores it, sets the title and then asks
 * for the covers. homeimginfo() stores those and only then attaches the pager adapter. The video
 * room at position 0 gets user id, user info and covers through its arguments. The store and
 * storage rooms are filled by a fragment lifecycle callback once their views exist. Public methods
 * let other code move the pager or show the locked message.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.ui.activity.newmian.RoomSaveFragment;
import com.fast.licheng.cloud.ui.activity.newmian.RoomStoreFragment;
import com.fast.licheng.cloud.ui.activity.newmian.RoomVideoFragment;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * Another user's house (extras userId, type 2000 for a random visit): its welcome-video room, home
 * store and storage room, each obeying the lock its owner set.
 */
public class NewOtherHouseActivity extends BaseActivity implements MainHomeContract.MainUserView {
    /**
     * Built in onCreate with this activity as its view; userinfo() reuses it for the cover
     * request.
     */
    public MainHomePresenter mainuserpre;
    private TextView titleTv;
    private ViewPager roomPager;
    /**
     * Null until userinfo() runs; the lifecycle callback skips every room while it is null.
     */
    private MyHomeZhuyeBaseInfoResponse userInfo;
    private HomeImgInfoBean homeImg;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_other_house);
        titleTv = findViewById(R.id.hometitle_name);
        titleTv.setText("串门");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        roomPager = findViewById(R.id.other_room_pager);
        // With three pages, a limit of 2 keeps all of them alive once created, whichever page is
        // current.
        roomPager.setOffscreenPageLimit(2);
        // the store room and storage room show the owner once their views exist
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                if (userInfo == null) {
                    return;
                }
                if (f instanceof RoomStoreFragment) {
                    ((RoomStoreFragment) f).setUserInfo(userInfo);
                    // The cover is applied only when the cover info and that room's cover both
                    // exist.
                    if (homeImg != null && homeImg.getHomeStoreCover() != null) {
                        ((RoomStoreFragment) f).setBackCover(homeImg.getHomeStoreCover());
                    }
                } else if (f instanceof RoomSaveFragment) {
                    ((RoomSaveFragment) f).setUserInfo(userInfo);
                    if (homeImg != null && homeImg.getStorageRoomCover() != null) {
                        ((RoomSaveFragment) f).setBackCover(homeImg.getStorageRoomCover());
                    }
                }
            }
        }, false);
        // A missing extra gives 0; the same id is later used for the covers and the video room's
        // arguments.
        userId = getIntent().getLongExtra("userId", 0);
        mainuserpre = new MainHomePresenter((MainHomeContract.MainUserView) this);
        mainuserpre.getMainUserbaseinfo(userId);
    }

    @Override
    public void userinfo(MyHomeZhuyeBaseInfoResponse basefooter) {
        userInfo = basefooter;
        titleTv.setText(basefooter.getName() + " " + basefooter.getHouseNumber());
        // Covers are requested only after user info is stored. Because the adapter is set on their
        // arrival, every room fragment finds userInfo already set.
        mainuserpre.getMainCoverimginfo(userId);
    }

    public void showLockedDialog() {
        ToastUtil.showToast("房间已上锁");
    }

    // the rooms number themselves from 1 (2: home store, 3: storage room)
    public void browseBigRoomCover(int room) {
        // Rooms are numbered from 1 and pages from 0. For example, room 2 selects page 1 (home
        // store) and room 3 selects page 2 (storage room).
        roomPager.setCurrentItem(room - 1);
    }

    // the welcome video has played: on to the next room
    public void goTo() {
        // On the last page this asks for page 3, and ViewPager clamps it to the last page, so the
        // view stays where it is.
        roomPager.setCurrentItem(roomPager.getCurrentItem() + 1);
    }

    @Override
    public void homeimginfo(HomeImgInfoBean homheimg) {
        homeImg = homheimg;
        // Pages appear only here, after both user info and covers have arrived.
        roomPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page order is fixed: 0 is the video room, 1 the home store, 2 the storage room.
                if (position == 1) {
                    return RoomStoreFragment.getInstance(false);
                } else if (position == 2) {
                    return RoomSaveFragment.getInstance(false);
                }
                RoomVideoFragment room = RoomVideoFragment.getInstance(false);
                // The video room takes its data from arguments set before it is returned; the
                // covers come from this method's parameter.
                room.getArguments().putLong("userid", userId);
                room.getArguments().putSerializable("user_info", userInfo);
                room.getArguments().putSerializable("cover_info", homheimg);
                return room;
            }
        });
    }

    /**
     * The remaining MainUserView callbacks have no work on this screen.
     */
    @Override
    public void upmainimgcover() {
    }

    @Override
    public void upwelcomevideos() {
    }

    @Override
    public void showNewUserRedp() {
    }

    @Override
    public void showNewVideo() {
    }
}
