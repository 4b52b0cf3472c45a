/*
 * Shows a storage-room screen in one of two modes: the user's own house or another user's house,
 * chosen by the "isSelfView" argument. initView binds every view and click handler. Actions are
 * passed up by casting to the parent NewMainFragment in self mode, or to the hosting
 * NewOtherHouseActivity otherwise. setUserInfo and setHouseNumber fill the house-number bar once a
 * profile arrives, and need the views created first. The "more" button toggles a grid of options
 * whose icons and labels come from getOptionIcons and getOptionNmaes, and whose positions the
 * item-click handler maps to activities or dialogs.
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.UserIdBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.PhoneCallTypeActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.HomeTvActivity;
import com.fast.licheng.cloud.ui.activity.newmian.draw.MainDrawActivity;
import com.fast.licheng.cloud.ui.activity.newmian.foot.FootActivity;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.BaseRoomActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.NewOtherHouseActivity;
import com.fast.licheng.cloud.ui.adapter.RoomQuckAdapter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

public class RoomSaveFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvRoomBg;// 房间背景
    private ImageView phoneCallBtn;// 电话拨打按钮
    private ImageView iv_draw;// 牌子

    private LinearLayout myhome_linear;

    private TextView tv_cloudvideo;// 云视频
    private TextView tv_suichuan;// 随串你
    private TextView oneselftv_suichuan;// 自己的随串你
    private TextView mTvHouseNum;//门牌号
    private TextView mTvSteward;//管家
    private TextView mTvAround;//周边
    private TextView tvFooter;//足迹
    private RelativeLayout relaother_housenum;
    private View line;
    /**
     * Stays true when the fragment has no arguments; onCreateView reads it before initView, so
     * self mode is the fallback.
     */
    private boolean mIsSelfView = true;
    private ImageView iv_lights;
    private ImageView iv_vip;
    private ImageView iv_lianghao;

    View bgView;

    /**
     * Stores the flag as a boxed Boolean under "isSelfView"; onCreateView reads it back with
     * getBoolean under the same key.
     */
    public static RoomSaveFragment getInstance(boolean isSelfView) {
        RoomSaveFragment fragment = new RoomSaveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("isSelfView", isSelfView);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Null until setUserInfo is called; the grid handler only adds "user_id" when it is set, but
     * setHouseNumber and the phone-call click read it directly.
     */
    private MyHomeZhuyeBaseInfoResponse mUserInfo;
    /**
     * Must run after onCreateView, because it touches views bound in initView. The label takes the
     * province name by indexing the area_pro array with getProType(), so proType must be a valid
     * index. For example, proType 0 and house number "88" give the first area_pro entry, then a
     * space, then "88".
     */
    public void setUserInfo(MyHomeZhuyeBaseInfoResponse userInfo) {
        this.mUserInfo = userInfo;
        myhome_linear.setVisibility(View.GONE);
        phoneCallBtn.setVisibility(View.VISIBLE);
        oneselftv_suichuan.setVisibility(View.VISIBLE);
        setHouseNumber("门牌号："+getResources().getStringArray(R.array.area_pro)[mUserInfo.getProType()]+" "+mUserInfo.getHouseNumber());
    }

    /**
     * Relies on mUserInfo already being stored; setUserInfo assigns it before calling here. A
     * badge is shown only when its flag is exactly 1, and any other value hides it.
     */
    public void setHouseNumber(String number) {
        relaother_housenum.setVisibility(View.VISIBLE);
        mTvHouseNum.setText(number);
        if (mUserInfo.getUser_ce() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        if (mUserInfo.getIsGoodNumber() == 1) {
            iv_lianghao.setVisibility(View.VISIBLE);
        } else {
            iv_lianghao.setVisibility(View.GONE);
        }
        myhome_linear.setVisibility(View.GONE);
        mTvSteward.setVisibility(View.GONE);
    }

    /**
     * States 0 and 1 share one image and 2 uses another. Any other value leaves the current image
     * unchanged.
     */
    public void setLightsinfo(int dengstate) {
        if (dengstate == 0 || dengstate == 1) {
            iv_lights.setImageResource(R.mipmap.y_img_1095);
        } else if (dengstate == 2) {
            iv_lights.setImageResource(R.mipmap.y_img_1096);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_room_save, container, false);
        // Must come before initView, which branches on mIsSelfView for the long press, the grid
        // contents and the sign visibility.
        if (getArguments() != null) {
            mIsSelfView = getArguments().getBoolean("isSelfView", true);
        }
        initView(view);
        //点击空白处不做反应
        view.setOnClickListener(null);
        return view;
    }

    private void initView(View view) {
        mIvRoomBg = view.findViewById(R.id.iv_room_bg);

        iv_draw = view.findViewById(R.id.iv_draw);
        iv_lights = view.findViewById(R.id.iv_lights);//灯
        mTvAround = view.findViewById(R.id.tv_around);//周边
        tvFooter = view.findViewById(R.id.tv_footer);//足迹

        view.findViewById(R.id.tv_more).setOnClickListener(this);
        mIvRoomBg.setOnClickListener(this);
        if (mIsSelfView) {
            // Only the owner can change the background. Returning true consumes the long press.
            mIvRoomBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((NewMainFragment)getParentFragment()).showChangeBgDialog(4);
                    return true;
                }
            });
        }
        iv_draw.setOnClickListener(this);
        iv_lights.setOnClickListener(this);//灯
        tvFooter.setOnClickListener(this);//足迹
        mTvAround.setOnClickListener(this);
        myhome_linear = view.findViewById(R.id.myhome_linear);
        tv_cloudvideo = view.findViewById(R.id.tv_cloudvideo);
        tv_cloudvideo.setOnClickListener(this);
        tv_suichuan = view.findViewById(R.id.tv_suichuan);
        tv_suichuan.setOnClickListener(this);
        oneselftv_suichuan = view.findViewById(R.id.oneselftv_suichuan);
        oneselftv_suichuan.setOnClickListener(this);

        mTvHouseNum = view.findViewById(R.id.tv_house_num);
        relaother_housenum = view.findViewById(R.id.relaother_housenum);
        iv_vip = view.findViewById(R.id.iv_vip);
        iv_lianghao = view.findViewById(R.id.iv_lianghao);

        line = view.findViewById(R.id.tv_line);
        mTvSteward = view.findViewById(R.id.tv_steward);

        phoneCallBtn = view.findViewById(R.id.phone_call_image);
        phoneCallBtn.setOnClickListener(this);

        // The icon and label arrays are computed once here, from mIsSelfView and the stored
        // storage-room state. The adapter's items match the order of the position switch below.
        gridView = view.findViewById(R.id.grid_view);
        gridView.setAdapter(new RoomQuckAdapter(getContext(),getOptionIcons(),getOptionNmaes()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens pictures. Positions 3 and 4 open BaseRoomActivity, and the
                // position is passed so that activity knows which section was picked. Positions 1,
                // 2 and 5 have no case and do nothing. In visitor mode the grid has only seven
                // items, so position 7 cannot occur, and position 6 is ignored by its self-mode
                // check.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(), MainSavePictureActivity.class);
                        intent.putExtra("is_select_view",false);
                        intent.putExtra("show_view_position",position);
                        if (mUserInfo != null) {
                            intent.putExtra("user_id",mUserInfo.getUserId());
                        }
                        startActivity(intent);
                        break;
                    case 3:
                    case 4:
                        Intent intent1 = new Intent(getActivity(), BaseRoomActivity.class);
                        intent1.putExtra("is_select_view",false);
                        intent1.putExtra("show_view_position",position);
                        if (mUserInfo != null) {
                            intent1.putExtra("user_id",mUserInfo.getUserId());
                        }
                        startActivity(intent1);
                        break;
                    case 6:
                        if (mIsSelfView) {
                            ((NewMainFragment)getParentFragment()).showChangeLockDialog(4);
                        }
                        break;
                    case 7:
                        if (mIsSelfView) {
                            ((NewMainFragment)getParentFragment()).chageRoomCover(4);
                        }
                        break;
                }
            }
        });
        if (mIsSelfView) {
            iv_draw.setVisibility(View.VISIBLE);
        } else {
            iv_draw.setVisibility(View.GONE);
        }
        //添加牌子
        if (SharedPreferencesControl.getInstance().getmainhomeBean() != null) {
            if (DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(), getContext()) != 1) {
                iv_draw.setVisibility(View.VISIBLE);
            } else {
                iv_draw.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_draw.setVisibility(View.INVISIBLE);
        }
        // The sign's text label copies the icon's final visibility, so both show or hide together.
        view.findViewById(R.id.tv_draw).setVisibility(iv_draw.getVisibility());
        bgView = view.findViewById(R.id.bg_view);
        // Dark backdrop behind the grid: 7dp corner radius, with black at alpha 0x99 so the room
        // shows through.
        bgView.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(getContext(),7))
                .setBackgroundColor(Color.parseColor("#99000000"))
                .create());
    }

    GridView gridView;
    /**
     * Toggles the grid and its backdrop together. GONE removes both from layout rather than only
     * hiding them.
     */
    public void showOptionDialog() {
        if (gridView.getVisibility() == View.VISIBLE) {
            gridView.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        } else {
            bgView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_room_bg://房间背景点击
                // Index 3 is handed to whichever host owns the big-cover viewer: the parent
                // fragment for the own house, the activity for another house.
                if (mIsSelfView) {
                    ((NewMainFragment)getParentFragment()).browseBigRoomCover(3);
                } else {
                    ((NewOtherHouseActivity)getActivity()).browseBigRoomCover(3);
                }
                break;
            case R.id.iv_draw://牌子点击
                startActivity(new Intent(getContext(), MainDrawActivity.class));
                break;

            case R.id.tv_cloudvideo://云视频
                startActivity(new Intent(getContext(), HomeTvActivity.class));
                break;
            case R.id.iv_lights://灯
                if (mIsSelfView) {
                    ((NewMainFragment)getParentFragment()).showLightsDialog();
                }
                break;
            case R.id.tv_footer://点击足迹
                startActivity(new Intent(getActivity(), FootActivity.class));
                break;
            case R.id.tv_around:
                startActivity(new Intent(getContext(), MyHomeChuanmenActivity.class));
                break;
            case R.id.tv_suichuan:
            case R.id.oneselftv_suichuan:
                // Status code 0 means success, and the returned user id is used to open that
                // user's house. Any other code shows the server's message as a toast.
                new MainHomePresenter().goWalk(new BaseCallBack<BaseResponse<UserIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserIdBean> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            GotoOtherHouseHelper.gotoOther(getActivity(), model.getData().getUserId(),2000);
                        } else {
                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
                break;
            case R.id.phone_call_image:
                // Copies the shown user's profile into a FriendBean for the call screen. The user
                // id becomes a string by concatenation with "", so this click needs setUserInfo to
                // have run.
                Intent intent = new Intent(getActivity(), PhoneCallTypeActivity.class);
                FriendBean friendBean = new FriendBean();
                friendBean.setHead(mUserInfo.getHead());
                friendBean.setName(mUserInfo.getName());
                friendBean.setHouseNumber(mUserInfo.getHouseNumber());
                friendBean.setFriendId(mUserInfo.getUserId() + "");
                friendBean.setProType(mUserInfo.getProType());//省级
                Bundle bundle = new Bundle();
                bundle.putSerializable("FRIEND_BEAN", friendBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_more:
                // The owner always gets the grid. The break inside the if skips the lock check
                // that follows.
                if (mIsSelfView) {
                    showOptionDialog();
                    break;
                }
                // 他人的储藏室：2 已锁，1 和 0 可打开
                if (((NewOtherHouseActivity)getActivity()).mainuserpre.LOCK_CHUCANGSHI_STATE == 2) {
                    ((NewOtherHouseActivity)getActivity()).showLockedDialog();
                } else if (((NewOtherHouseActivity)getActivity()).mainuserpre.LOCK_CHUCANGSHI_STATE == 1) {
                    showOptionDialog();
                } else if (((NewOtherHouseActivity)getActivity()).mainuserpre.LOCK_CHUCANGSHI_STATE == 0) {
                    showOptionDialog();
                }
                // A lock state outside 0 to 2 matches no branch, so nothing opens.
                break;
        }
    }

    /**
     * Joins the image host and the path with exactly one slash. For example, "/a.jpg" is appended
     * as is, while "a.jpg" becomes host + "/a.jpg". CenterCrop runs before RoundedCorners(25), so
     * the corners are cut on the final cropped shape.
     */
    public void setBackCover(String url) {
        if (url.startsWith("/")) {
            Glide.with(getContext()).asBitmap()
                    .load(RetrofitHelper.imghostUrl + url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(25)))
                    .into(mIvRoomBg);
        } else {
            Glide.with(getContext()).asBitmap()
                    .load(RetrofitHelper.imghostUrl +  "/" + url)
                    .apply(new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(25)))
                    .into(mIvRoomBg);
        }
    }

    /**
     * The visitor list is the owner list without the last "change cover" entry. Both lists must
     * keep the same order as getOptionNmaes and the position switch in initView.
     */
    public int[] getOptionIcons() {
        int[] defaults = new int[]{
                R.mipmap.zy_btn_1477,//图片
                R.mipmap.zy_btn_1478,//影像
                R.mipmap.zy_btn_1479,//音乐
                R.mipmap.zy_btn_1480,//荣誉
                R.mipmap.zy_btn_1481,//藏品
                R.mipmap.zy_btn_1482,//藏书
                R.mipmap.zy_btn_1470,//锁门
                R.mipmap.zy_btn_1471,//更换封面
        };
        return mIsSelfView ? defaults : new int[]{
                R.mipmap.zy_btn_1477,//图片
                R.mipmap.zy_btn_1478,//影像
                R.mipmap.zy_btn_1479,//音乐
                R.mipmap.zy_btn_1480,//荣誉
                R.mipmap.zy_btn_1481,//藏品
                R.mipmap.zy_btn_1482,//藏书
                R.mipmap.zy_btn_1470,//锁门
        };
    }

    public String[] getOptionNmaes() {

        // The trailing comma is legal in a Java array initializer, so this array has eight names,
        // matching the eight owner icons.
        String[] defaultName =new String[]{"图片","影像","音乐","荣誉","藏品","藏书","锁门","更换封面",};
        if (mIsSelfView) {
            // When the stored storage-room state is 2, the owner's lock entry at index 6 reads
            // "unlock" instead of "lock door".
            if (SharedPreferencesControl.getInstance().getStorageRoom(getActivity()) == 2) {
                defaultName[6] = "解锁";
            }
        } else {
            // Visitors get seven labels, with index 6 reading "door not locked" in place of the
            // lock action, matching the seven visitor icons.
            defaultName =new String[]{"图片","影像","音乐","荣誉","藏品","藏书","门未锁",};
        }
        return defaultName;
    }

}
