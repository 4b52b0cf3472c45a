/*
 * Drives the user's own home tab: a ViewPager of three room pages, a title-bar toggle for a panel
 * of room actions, and the MainHomePresenter callbacks. On creation it requests the base user info
 * and the cover images. userinfo fills the house-number line and chooses between the membership
 * dialog and the spokesman tip. homeimginfo stores the covers and pushes them into every room page
 * with a view, and a lifecycle callback does the same for pages built later. A picked cover is
 * copied to the cache, uploaded, then saved under that room's coverKeys entry.
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.fragment.MainFragment;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The own home (MainActivity centre tab): house number, one page per room (garden, welcome video,
 * living room, home store, storage room) with its lock state, and the room actions.
 */
public class NewMainFragment extends MainFragment implements MainHomeContract.MainUserView, MainHomeContract.MainUserView2,
        MainHomeContract.deleWelVideoView, MainHomeContract.upjurisdictionView {
    /**
     * Hides the spokesman tip; MainActivity cancels it when the tab is left.
     */
    public CountDownTimer timer;
    /**
     * Indexed by room number, taken from the cover request code: 1 garden, 2 living room, 3 home
     * store, 4 storage room. For example, room 3 gives homeStoreCover. An entry of length zero
     * makes onActivityResult ignore the result.
     */
    private final String[] coverKeys = {"", "gardenCover", "livingRoomCover", "homeStoreCover", "storageRoomCover"};
    // room type of each page (welcome video, home store, storage room) for the lock and cover requests (0: no lock)
    private final int[] roomTypes = {0, 3, 4};
    private View view;
    private ViewPager roomPager;
    private TextView houseNumTv, speakmanTv;
    private View moreView;
    private MyHomeZhuyeBaseInfoResponse homeInfo;
    private String welcomeVideoPath;
    // the covers and welcome video, once they came: a room whose view is made later gets them then
    private HomeImgInfoBean homeImg;
    /**
     * Set by the first response, even a null one, so pages built later are also handed the empty
     * state.
     */
    private boolean homeImgCame;
    private MainHomePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_main, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.new_main_title);
        view.findViewById(R.id.hometitle_fanhui).setVisibility(View.GONE);
        TextView more = view.findViewById(R.id.hometitle_qita);
        more.setVisibility(View.VISIBLE);
        more.setText(R.string.new_main_more);
        // The panel's current visibility decides the toggle: a visible panel is hidden, and any
        // other state shows it.
        more.setOnClickListener(v -> showMore(moreView.getVisibility() != View.VISIBLE));
        houseNumTv = view.findViewById(R.id.tv_house_num);
        speakmanTv = view.findViewById(R.id.tv_speakman);
        moreView = view.findViewById(R.id.ll_more);
        view.findViewById(R.id.more_lock).setOnClickListener(v -> {
            // Page 0, the welcome video, has room type 0 and no lock, so this button offers the
            // video options there instead; pages 1 and 2 give room types 3 and 4.
            int room = roomTypes[roomPager.getCurrentItem()];
            if (room == 0) {
                showOptionDialog();
            } else {
                showChangeLockDialog(room);
            }
        });
        view.findViewById(R.id.more_lights).setOnClickListener(v -> showLightsDialog());
        view.findViewById(R.id.more_cover).setOnClickListener(v -> {
            int room = roomTypes[roomPager.getCurrentItem()];
            if (room == 0) {
                showOptionDialog();
            } else {
                showChangeBgDialog(room);
            }
        });
        view.findViewById(R.id.more_lifeshow).setOnClickListener(v -> setLifeShow());
        roomPager = view.findViewById(R.id.room_pager);
        // With a limit of 2 and three pages, every page stays within reach of the current one, so
        // closeWelcomeVideo and homeimginfo can find all the room fragments once they are built.
        roomPager.setOffscreenPageLimit(2);
        // Registered before the adapter is set, so the room views from the first layout are caught
        // too. The false argument limits it to this fragment's direct children.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment room, @NonNull View v, Bundle savedInstanceState) {
                if (homeImgCame) {
                    showHomeImg(room);
                }
            }
        }, false);
        roomPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return roomTypes.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The page order must match roomTypes and the showPage indices: 0 video, 1 home
                // store, 2 storage room.
                if (position == 0) {
                    return RoomVideoFragment.getInstance(true);
                }
                return position == 1 ? RoomStoreFragment.getInstance(true) : RoomSaveFragment.getInstance(true);
            }
        });

        // This presenter, bound as MainUserView, handles the base info, cover and cover-save
        // calls. The delete, lock and lights requests build their own presenters with other views.
        presenter = new MainHomePresenter((MainHomeContract.MainUserView) this);
        presenter.getMainUserbaseinfo(SharedPreferencesControl.getInstance().getUserId2());
        presenter.getMainCoverimginfo(SharedPreferencesControl.getInstance().getUserId2());
        return view;
    }

    @Override
    public void userinfo(MyHomeZhuyeBaseInfoResponse basefooter) {
        if (basefooter == null) {
            return;
        }
        homeInfo = basefooter;
        // getProType is used directly as an index into the area_pro array, so it must be a valid
        // position in that array.
        houseNumTv.setText(basefooter.getName() + "  " + getResources().getStringArray(R.array.area_pro)[basefooter.getProType()] + " " + basefooter.getHouseNumber());
        // a returning user first sees the membership offers, while the tag is on (select_im turns it off)
        if (basefooter.getIsNewUser() != 0 && SharedPreferencesControl.getInstance().getVipDialogTag(getContext(), SharedPreferencesControl.getInstance().getUserId())) {
            ((MainActivity) getActivity()).vipDialogView.setVisibility(View.VISIBLE);
        } else if (basefooter.getIsNewUser() != 0) {
            // The tip only appears when homeInfo marks the user as a spokesman; otherwise
            // showSpeakmanTip returns at once.
            showSpeakmanTip();
        }
    }

    @Override
    public void homeimginfo(HomeImgInfoBean homheimg) {
        // A null response clears both the video path and the stored covers, and the video room
        // then gets null for both of its values.
        welcomeVideoPath = homheimg == null ? null : homheimg.getWelcomeVideoPath();
        homeImg = homheimg;
        homeImgCame = true;
        // Only fragments with a view are updated now; the others receive the same data from
        // onFragmentViewCreated when their views are made.
        for (Fragment room : getChildFragmentManager().getFragments()) {
            if (room.getView() != null) {
                showHomeImg(room);
            }
        }
    }

    /**
     * The store and storage rooms keep their current cover when the response has none for them,
     * while the video room is always given the latest values, nulls included.
     */
    private void showHomeImg(Fragment room) {
        if (room instanceof RoomVideoFragment) {
            ((RoomVideoFragment) room).setVideoInfo(homeImg == null ? null : homeImg.getWelcomeVideoCoverPath(), welcomeVideoPath);
        } else if (room instanceof RoomStoreFragment && homeImg != null && homeImg.getHomeStoreCover() != null) {
            ((RoomStoreFragment) room).setBackCover(homeImg.getHomeStoreCover());
        } else if (room instanceof RoomSaveFragment && homeImg != null && homeImg.getStorageRoomCover() != null) {
            ((RoomSaveFragment) room).setBackCover(homeImg.getStorageRoomCover());
        }
    }

    @Override
    public void upmainimgcover() {
        // After a cover is saved, the covers are requested again, and homeimginfo spreads the new
        // ones to the rooms.
        ToastUtil.showToast(getString(R.string.new_main_cover_done));
        presenter.getMainCoverimginfo(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    public void upwelcomevideos() {
        // Same reload as after a cover save, so the video room gets the new video path and cover.
        presenter.getMainCoverimginfo(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    public void showNewUserRedp() {
        ((MainActivity) getActivity()).showDialogView();
    }

    @Override
    public void showNewVideo() {
        presenter.getMainCoverimginfo(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    public void deleWelVideoInterface() {
        // Only the stored path is cleared; the video room keeps what it was last given until the
        // covers are loaded again.
        welcomeVideoPath = null;
        ToastUtil.showToast(getString(R.string.new_main_video_cleared));
    }

    @Override
    public void updatejurisdiction() {
        ToastUtil.showToast(getString(R.string.new_main_set_done));
        // A separate presenter with the MainUserView2 view fetches the base info again through
        // getMainUserbaseinfo2.
        new MainHomePresenter().getMainUserbaseinfo2(SharedPreferencesControl.getInstance().getUserId2(), (MainHomeContract.MainUserView2) this);
    }

    /**
     * Stops the welcome video of the video room when the tab is left.
     */
    public void closeWelcomeVideo() {
        if (!isAdded()) return; // MainActivity calls this after its fragments are gone
        for (Fragment room : getChildFragmentManager().getFragments()) {
            if (room instanceof RoomVideoFragment && room.getView() != null) {
                ((RoomVideoFragment) room).stopPlay();
            }
        }
    }

    public void showSpeakmanTip() {
        // The tip needs both a loaded homeInfo and getIsSpokesman equal to 1.
        if (homeInfo == null || homeInfo.getIsSpokesman() != 1) {
            return;
        }
        speakmanTv.setText(getString(R.string.new_main_speakman) + homeInfo.getSpokesmanName());
        speakmanTv.setVisibility(View.VISIBLE);
        // Runs 3000 ms with 1000 ms ticks; the ticks do nothing and the tip hides at the end. Each
        // call starts a new timer and replaces the field, so only the latest one can be cancelled
        // through it.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                speakmanTv.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void showPage(int postion) {
        roomPager.setCurrentItem(postion);
    }

    @Override
    public void showMore(boolean show) {
        moreView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Welcome video options: record a new one or clear it.
     */
    @Override
    public void showOptionDialog() {
        new AlertDialog.Builder(getContext()).setItems(R.array.new_main_video_options, (dialog, which) -> {
            // Item 0 opens the recorder; any other item clears the welcome video.
            if (which == 0) {
                GotoOtherHouseHelper.goRecordActivity(getContext());
            } else {
                deleWelcomeVideo();
            }
        }).show();
    }

    public void deleWelcomeVideo() {
        new MainHomePresenter((MainHomeContract.deleWelVideoView) this).deleWelcomeVideo(SharedPreferencesControl.getInstance().getUserId2());
    }

    /**
     * @param roomType 1 garden, 2 living room, 3 home store, 4 storage room
     */
    public void showChangeLockDialog(int roomType) {
        // Item 0 sends state 2 for the given room type and any other item sends 1; for example,
        // item 0 on the storage room sends room type 4 with state 2.
        new AlertDialog.Builder(getContext()).setItems(R.array.new_main_lock_options, (dialog, which) ->
                new MainHomePresenter((MainHomeContract.upjurisdictionView) this).UpdateJurisdiction(roomType, which == 0 ? 2 : 1)).show();
    }

    public void showLightsDialog() {
        // The lights use the same permission request, with room type 6.
        new AlertDialog.Builder(getContext()).setItems(R.array.new_main_light_options, (dialog, which) ->
                new MainHomePresenter((MainHomeContract.upjurisdictionView) this).UpdateJurisdiction(6, which == 0 ? 2 : 1)).show();
    }

    public void showChangeBgDialog(int room) {
        // Every item of this dialog opens the image picker; which item was tapped is not used.
        new AlertDialog.Builder(getContext()).setItems(R.array.new_main_cover_options, (dialog, which) -> chageRoomCover(room)).show();
    }

    /**
     * Picks an image for the room's cover; onActivityResult uploads it.
     */
    public void chageRoomCover(int room) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code is 100 + room, for example 103 for the home store; onActivityResult
        // subtracts 100 to find the coverKeys entry.
        startActivityForResult(intent, 100 + room);
    }

    // the rooms number themselves from 1 (2: home store, 3: storage room): shows that room's page
    public void browseBigRoomCover(int room) {
        showPage(room - 1);
    }

    public void setLifeShow() {
        startActivity(new Intent(getContext(), MainLifeShowActivity.class));
    }

    /**
     * The welcome video has played: go on to the home store.
     */
    public void selfgoTo() {
        showPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes below 100 give a negative room and are ignored, as are codes past the last
        // key and the empty entry at index 0.
        int room = requestCode - 100;
        // -1 is the value of Activity.RESULT_OK, so any other result code is ignored.
        if (resultCode != -1 || data == null || room < 0 || room >= coverKeys.length || coverKeys[room].length() == 0) {
            return;
        }
        // Every pick overwrites the same cache file before it is uploaded.
        File file = new File(getContext().getCacheDir(), "cover.jpg");
        // try-with-resources closes both streams, also on failure. A failed copy shows the failure
        // toast and stops before any upload.
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; a read of 0
            // also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUtil.showToast(getString(R.string.new_main_cover_fail));
            return;
        }
        // Uploaded with the image/ehome prefix and a .jpg suffix; the key the upload returns is
        // the value saved as the cover.
        FileHttpHelper.getInstance().upLoadFile(file.getPath(), "image/ehome", ".jpg", new QiniuInterface() {
            @Override
            public void progress(String key, double percent) {
            }

            @Override
            public void onSuccess(String key) {
                JSONObject object = new JSONObject();
                try {
                    object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                    // room is captured from the enclosing method, so the key lands under that
                    // room's field; for example, request 104 saves it as storageRoomCover.
                    object.put(coverKeys[room], key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Saved through the presenter bound as MainUserView in onCreateView.
                presenter.upMainPagerImgCover(object);
            }

            @Override
            public void onFail() {
                ToastUtil.showToast(getString(R.string.new_main_cover_fail));
            }
        });
    }
}
