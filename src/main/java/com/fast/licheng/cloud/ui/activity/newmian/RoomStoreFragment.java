/*
 * Renders the room panel for either the signed-in user's own home or another user's home. The
 * self/other flag comes from getInstance's arguments and is read in onCreateView before initView.
 * It decides which buttons show, which grid options appear, and whether clicks go to the parent
 * NewMainFragment or to the hosting NewOtherHouseActivity. For the own home, getStorestate fetches
 * the shop state, and its callback sets shopState and storeId and rebuilds the grid so
 * getOptionIcons and getOptionNmaes reflect it. onActivityResult repeats that fetch after a
 * STOREBACK activity returns. For a visited home, the host calls setUserInfo, which fills
 * mUserInfo for the phone-call, second-hand and house-number paths.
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
import com.fast.licheng.cloud.http.bean.StoreRoomState;
import com.fast.licheng.cloud.http.bean.UserIdBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.PhoneCallTypeActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.HomeTvActivity;
import com.fast.licheng.cloud.ui.activity.newmian.draw.MainDrawActivity;
import com.fast.licheng.cloud.ui.activity.newmian.foot.FootActivity;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore.MainCloudStoreActivity;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore.OpenStoreActivity;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore.StoreAttestationActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.NewOtherHouseActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.MyUseredphoneActivity;
import com.fast.licheng.cloud.ui.adapter.RoomQuckAdapter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.StoreRoomPresenter;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

/**
 * 家
 */
public class RoomStoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the store activities started from grid item 0; onActivityResult compares
     * against it to re-fetch the shop state.
     */
    private static int STOREBACK = 1000;
    private ImageView mIvRoomBg;
    private TextView mTvAround;
    private TextView mTvSteward;
    /**
     * Stays true when no arguments are supplied; true means own home, false means visiting another
     * user.
     */
    private boolean mIsSelfView = true;
    private LinearLayout myhome_linear;
    private ImageView iv_lights;
    private ImageView iv_draw;
    private TextView tvFooter;

    /**
     * Visited user's profile, assigned only in setUserInfo; the phone-call, second-hand and
     * setHouseNumber paths read it without a null check.
     */
    private MyHomeZhuyeBaseInfoResponse mUserInfo;
    private TextView tv_cloudvideo, tv_suichuan, oneselftv_suichuan;//云视频 开门随串
    private ImageView phoneCallBtn;


    /**
     * Puts the flag in the arguments Bundle rather than a field, so it is still there when the
     * framework recreates the fragment; onCreateView reads it back under the same "isSelfView"
     * key.
     */
    public static RoomStoreFragment getInstance(boolean isSelfView){
        RoomStoreFragment fragment = new RoomStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("isSelfView", isSelfView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_store, container, false);
        // Must run before initView, which branches on mIsSelfView for the long-press listener, the
        // draw button and the grid contents.
        if(getArguments() != null){
            mIsSelfView = getArguments().getBoolean("isSelfView", true);
        }
        initView(view);
        // setOnClickListener makes a view clickable even with a null listener, so taps on empty
        // areas are consumed by this root instead of reaching views behind it.
        view.setOnClickListener(null);
        // Only the own home fetches a store state; visitors keep shopState at its default 0.
        if (mIsSelfView) {
            getStorestate();
        }
        return view;
    }

    /**
     * Switches the panel to visitor mode and builds the house-number label. getProType indexes
     * R.array.area_pro, so proType 2 picks the third entry, giving "门牌号：<entry> <houseNumber>".
     * The views must already be bound, and proType must lie inside the array.
     */
    public void setUserInfo(MyHomeZhuyeBaseInfoResponse userInfo){
        this.mUserInfo = userInfo;
        myhome_linear.setVisibility(View.GONE);
        phoneCallBtn.setVisibility(View.VISIBLE);
        oneselftv_suichuan.setVisibility(View.VISIBLE);
        String jiashuString = getResources().getStringArray(R.array.area_pro)[mUserInfo.getProType()];
        setHouseNumber("门牌号：" + jiashuString + " " + mUserInfo.getHouseNumber());
    }

    /**
     * Shows the house-number row and sets each badge from mUserInfo: user_ce == 1 shows iv_vip and
     * isGoodNumber == 1 shows iv_lianghao, and any other value hides it. mUserInfo must be set
     * first, which setUserInfo does just before calling this.
     */
    public void setHouseNumber(String houseNum){
        relaother_housenum.setVisibility(View.VISIBLE);
        mTvHouseNum.setText(houseNum);
        if(mUserInfo.getUser_ce() == 1){
            iv_vip.setVisibility(View.VISIBLE);
        } else{
            iv_vip.setVisibility(View.GONE);
        }
        if(mUserInfo.getIsGoodNumber() == 1){
            iv_lianghao.setVisibility(View.VISIBLE);
        } else{
            iv_lianghao.setVisibility(View.GONE);
        }

        myhome_linear.setVisibility(View.GONE);
        mTvSteward.setVisibility(View.GONE);
    }
    /**
     * States 0 and 1 share one icon and 2 uses another; any other value leaves the current image
     * unchanged.
     */
    public void setLightsinfo(int dengstate){
        if(dengstate==0||dengstate==1){
            iv_lights.setImageResource(R.mipmap.y_img_1095);
        }else if(dengstate==2){
            iv_lights.setImageResource(R.mipmap.y_img_1096);
        }

    }

    private TextView mTvHouseNum;
    private RelativeLayout relaother_housenum;
    private ImageView iv_vip, iv_lianghao;
    private View line;
    GridView gridView;
    View bgView;
    private void initView(View view) {
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        mIvRoomBg = (ImageView) view.findViewById(R.id.iv_room_bg);
        mTvSteward = (TextView) view.findViewById(R.id.tv_steward);
        mIvRoomBg.setOnClickListener(this);
        // The long-press asks the parent to show the background dialog with argument 3. It is
        // attached only in own-home mode, where the cast to NewMainFragment is expected to hold.
        if(mIsSelfView){
            mIvRoomBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NewMainFragment mainFragment = (NewMainFragment)getParentFragment();
                    mainFragment.showChangeBgDialog(3);
                    return true;
                }
            });
        }

        iv_draw = (ImageView) view.findViewById(R.id.iv_draw);
        iv_draw.setOnClickListener(this);

        iv_lights = view.findViewById(R.id.iv_lights);
        mTvAround = (TextView) view.findViewById(R.id.tv_around);
        tvFooter = (TextView) view.findViewById(R.id.tv_footer);
        iv_lights.setOnClickListener(this);
        tvFooter.setOnClickListener(this);
        mTvAround.setOnClickListener(this);
        myhome_linear = view.findViewById(R.id.myhome_linear);
        tv_cloudvideo = (TextView) view.findViewById(R.id.tv_cloudvideo);
        tv_cloudvideo.setOnClickListener(this);
        tv_suichuan = (TextView) view.findViewById(R.id.tv_suichuan);
        tv_suichuan.setOnClickListener(this);
        oneselftv_suichuan = (TextView) view.findViewById(R.id.oneselftv_suichuan);
        oneselftv_suichuan.setOnClickListener(this);

        mTvHouseNum = (TextView) view.findViewById(R.id.tv_house_num);
        relaother_housenum = (RelativeLayout) view.findViewById(R.id.relaother_housenum);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        iv_lianghao = (ImageView) view.findViewById(R.id.iv_lianghao);
        line =  view.findViewById(R.id.tv_line);
        mTvSteward = (TextView) view.findViewById(R.id.tv_steward);
        phoneCallBtn = (ImageView) view.findViewById(R.id.phone_call_image);
        phoneCallBtn.setOnClickListener(this);

        gridView =(GridView) view.findViewById(R.id.grid_view);
        // The first adapter uses shopState's default 0, so the own home shows the six-item set
        // until getStorestate's callback rebuilds it.
        gridView.setAdapter(new RoomQuckAdapter(getContext(), getOptionIcons(), getOptionNmaes()));

        if (mIsSelfView) {
            iv_draw.setVisibility(View.VISIBLE);
        } else{
            iv_draw.setVisibility(View.GONE);
        }

        // Sets the final draw visibility, replacing the if/else above. Visitors get GONE. The own
        // home is VISIBLE only when a cached main-home bean exists and its channel type is not 1;
        // otherwise it is INVISIBLE, which keeps its space.
        if (!mIsSelfView) {
            iv_draw.setVisibility(View.GONE);
        } else if (SharedPreferencesControl.getInstance().getmainhomeBean() != null) {
            //只有这种情况应该显示
            if (DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(), getContext()) != 1) {
                iv_draw.setVisibility(View.VISIBLE);
            } else {
                iv_draw.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_draw.setVisibility(View.INVISIBLE);
        }
        // The label copies whatever visibility the icon ended with.
        view.findViewById(R.id.tv_draw).setVisibility(iv_draw.getVisibility());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the arrays from getOptionNmaes; positions 1 and 3 have no
                // handler here.
                switch (position) {
                    case 0://家店
                        if(mIsSelfView) {
                            // Maps shopState to a screen: -1 opens the store, 0 opens attestation
                            // with storeId, and 1 opens the cloud store. Any other value does
                            // nothing. Each screen is started with STOREBACK so the state is
                            // re-fetched on return.
                            if (shopState == -1) {
                                Intent intent = new Intent(getContext(), OpenStoreActivity.class);
                                startActivityForResult(intent, STOREBACK);
                            } else if (shopState == 0) {
                                Intent intent = new Intent(getContext(), StoreAttestationActivity.class);
                                intent.putExtra("storeId", storeId);
                                startActivityForResult(intent, STOREBACK);
                            } else if (shopState == 1) {
                                Intent intent = new Intent(getContext(), MainCloudStoreActivity.class);
                                startActivityForResult(intent, STOREBACK);
                            }
                        }
                        break;
                    case 2: //二手
                        // The own home sends uid 2 and identity 2. A visited home sends uid 1 plus
                        // the user's head, name, userId and the province text joined directly to
                        // the house number, with no space, unlike setHouseNumber.
                        Intent intent = new Intent(getContext(), MyUseredphoneActivity.class);
                        if(mIsSelfView) {
                            intent.putExtra("uid", 2);
                            intent.putExtra("identity", 2);
                        } else{
                            int index = mUserInfo.getProType();
                            String pro = getResources().getStringArray(R.array.area_pro)[index];
                            pro += mUserInfo.getHouseNumber();

                            intent.putExtra("uid", 1);
                            intent.putExtra("userhead", mUserInfo.getHead());
                            intent.putExtra("username", mUserInfo.getName());
                            intent.putExtra("userpro", pro);
                            intent.putExtra("userId", mUserInfo.getUserId());
                        }
                        startActivity(intent);
                        break;
                    case 4: //锁门
                        // The visitor grid has only three items, so this branch is reached only
                        // from the own home.
                        if (mIsSelfView) {
                            NewMainFragment mainFragment = (NewMainFragment) getParentFragment();
                            mainFragment.showChangeLockDialog(3);
                        }
                        break;
                    case 5: //更换封面
                    case 6:
                        // Only the last item triggers the cover change. With shopState 1 there are
                        // 7 names, so position 6 is "更换封面" and position 5, "企业店铺", does nothing.
                        // Otherwise there are 6 names and position 5 is the cover change.
                        if(mIsSelfView && position == getOptionNmaes().length - 1) {
                            NewMainFragment mainFragment1 = (NewMainFragment) getParentFragment();
                            mainFragment1.chageRoomCover(3);
                        }
                        break;
                }
            }
        });

        bgView = view.findViewById(R.id.bg_view);
        // Rounded translucent backdrop behind the grid: the 7dp radius is converted to pixels, and
        // #99000000 is black with alpha 0x99.
        bgView.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(getContext(), 7))
                .setBackgroundColor(Color.parseColor("#99000000"))
                .create());
    }

    /**
     * Keys both views off the grid's visibility so the grid and backdrop always show or hide
     * together.
     */
    public void showOptionDialog(){
        if(gridView.getVisibility() == View.VISIBLE){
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
            case R.id.iv_room_bg:
                // The own home delegates to the parent fragment; a visited home delegates to the
                // hosting activity, both with argument 2.
                if(mIsSelfView) {
                    NewMainFragment mainFragment1 = (NewMainFragment) getParentFragment();
                    mainFragment1.browseBigRoomCover(2);
                }else{
                    NewOtherHouseActivity activity=(NewOtherHouseActivity)getActivity();
                    activity.browseBigRoomCover(2);
                }
                break;
            case R.id.tv_more://更多
                if(mIsSelfView) {
                    showOptionDialog();
                }else{
                    NewOtherHouseActivity activity=(NewOtherHouseActivity)getActivity();
                    // For visitors, LOCK_JIADIAN_STATE 2 shows the locked dialog instead of the
                    // grid, 1 and 0 open the grid, and any other value does nothing.
                    if(activity.mainuserpre.LOCK_JIADIAN_STATE ==2){
                        activity.showLockedDialog();
                    }else if(activity.mainuserpre.LOCK_JIADIAN_STATE ==1){
                        showOptionDialog();
                    }else if(activity.mainuserpre.LOCK_JIADIAN_STATE ==0){
                        showOptionDialog();
                    }


                }
                break;
            case R.id.iv_lights: //灯
                if (mIsSelfView){
                    NewMainFragment mainFragment1 = (NewMainFragment) getParentFragment();
                    mainFragment1.showLightsDialog();
                }
                break;
            case R.id.iv_draw: //绘板
                Intent intent = new Intent(getContext(), MainDrawActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_around: //串门
                Intent intent1 = new Intent(getContext(), MyHomeChuanmenActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_footer://足迹
                Intent footyIntent=new Intent(getActivity(), FootActivity.class);
                startActivity(footyIntent);
                break;
            case R.id.phone_call_image://拨打电话
                //弹框 选择哪一种呼叫方式
                Intent intentPhone = new Intent(getActivity(), PhoneCallTypeActivity.class);
                // Copies the visited user's fields from mUserInfo into a FriendBean; userId is
                // turned into a String for setFriendId, and the bean is sent as a Serializable
                // extra under "FRIEND_BEAN".
                FriendBean bean = new FriendBean();
                bean.setHead(mUserInfo.getHead());
                bean.setName(mUserInfo.getName());
                bean.setHouseNumber(mUserInfo.getHouseNumber());
                bean.setFriendId(mUserInfo.getUserId() + "");
                bean.setProType(mUserInfo.getProType());
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("FRIEND_BEAN", bean);
                intentPhone.putExtras(mBundle);
                startActivity(intentPhone);

                break;

            case R.id.tv_suichuan://串门
                // Asks the server for a home to visit. Status 0 opens that user's home through
                // GotoOtherHouseHelper with code 2000; any other status shows the server's
                // message.
                MainHomePresenter presenter1 = new MainHomePresenter();
                presenter1.goWalk(new BaseCallBack<BaseResponse<UserIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserIdBean> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            GotoOtherHouseHelper.gotoOther(getActivity(), model.getData().getUserId(), 2000);
                        } else {

                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
                break;
            case R.id.oneselftv_suichuan:
                // Same request and handling as tv_suichuan, used by the button that setUserInfo
                // reveals in visitor mode.
                MainHomePresenter presenter2 = new MainHomePresenter();
                presenter2.goWalk(new BaseCallBack<BaseResponse<UserIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserIdBean> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            GotoOtherHouseHelper.gotoOther(getActivity(), model.getData().getUserId(), 2000);
                        } else {
                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
                break;
            case R.id.tv_cloudvideo://云视频
                Intent intent3 = new Intent(getContext(), HomeTvActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }

    }

    /**
     * Stays 0 until the first successful fetch; read by the grid click handler and both option
     * builders.
     */
    private int shopState;
    private long storeId;
    /**
     * Fetches the store state for the cached main-home user and returns silently when no bean is
     * cached. On status 0 it stores the info id as storeId, persists it with setStoreId, updates
     * shopState and rebuilds the adapter, because the option arrays depend on shopState. A
     * non-zero status keeps the previous values.
     */
    public void getStorestate(){
        StoreRoomPresenter presenter = new StoreRoomPresenter();
        if (SharedPreferencesControl.getInstance().getmainhomeBean() == null) {
            return;
        }

        presenter.stateStoreRoom(SharedPreferencesControl.getInstance().getmainhomeBean().getUserId(), new BaseCallBack<BaseResponse<StoreRoomState>>() {
            @Override
            public void onSuccess(BaseResponse<StoreRoomState> model) {
                super.onSuccess(model);
                if (model.getStatusCode() != 0) {
                    return;
                }
                storeId = model.getData().getInfoId();

                SharedPreferencesControl.setStoreId(getContext(), storeId);
                shopState = model.getData().getShopState();
                System.out.println("-----shopState---1--"+shopState);
                gridView.setAdapter(new RoomQuckAdapter(getContext(), getOptionIcons(), getOptionNmaes()));
            }
        });
    }

    public void setBackCover(String localPath) {
        // Adds a "/" only when the path lacks one: "a.jpg" becomes host + "/a.jpg", and "/a.jpg"
        // is appended as is. The image is center-cropped, then its corners are rounded with a
        // radius of 25 pixels; localPath must be non-null.
        if(localPath.startsWith("/")){
            Glide.with(getContext()).asBitmap()
                    .load(RetrofitHelper.imghostUrl + localPath)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(25))).into(mIvRoomBg);
        }else{
            Glide.with(getContext()).asBitmap()
                    .load(RetrofitHelper.imghostUrl+ "/" + localPath)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(25))).into(mIvRoomBg);
        }

    }

    /**
     * Order and count must line up with getOptionNmaes: 7 icons for the own home with shopState 1,
     * 6 for the own home otherwise, and 3 for visitors whatever the state.
     */
    public int[] getOptionIcons(){
        int[] icons;
        System.out.println("-----shopState-----"+shopState);
        if (shopState== 1) {
            icons = new int[]{
                    R.mipmap.zy_btn_1468, R.mipmap.zy_btn_1469, R.mipmap.zy_btn_1470,
                    R.mipmap.zy_btn_1471, R.mipmap.zy_btn_1472, R.mipmap.zy_btn_1475,
                    R.mipmap.zy_btn_1476
            };
            if(!mIsSelfView){
                icons = new int[]{
                        R.mipmap.zy_btn_1468, R.mipmap.zy_btn_1469, R.mipmap.zy_btn_1470,
                };
            }

        } else {
            icons = new int[]{
                    R.mipmap.zy_btn_1468, R.mipmap.zy_btn_1469, R.mipmap.zy_btn_1470,
                    R.mipmap.zy_btn_1471, R.mipmap.zy_btn_1472, R.mipmap.zy_btn_1473,
            };
            if(!mIsSelfView){
                icons = new int[]{
                        R.mipmap.zy_btn_1468, R.mipmap.zy_btn_1469, R.mipmap.zy_btn_1470,
                };
            }
        }
        return icons;
    }
    public String[] getOptionNmaes(){
        String [] names;
        if (mIsSelfView) {
            if(shopState==1){
                names = new String[]{
                        "家店","新品", "二手", "企业入驻",
                        "锁门", "企业店铺","更换封面"
                };
            }else {
                names = new String[]{
                        "家店","新品", "二手", "商家入驻",
                        "锁门","更换封面"
                };
            }
            // Index 4 is "锁门" in both own-home arrays, so when getHomeStore returns 2 that entry
            // is relabelled "解锁".
            if (SharedPreferencesControl.getInstance().getHomeStore(getActivity()) == 2){
                names[4] = "解锁";
            }
        } else {
            names = new String[]{
                    "门未锁", "新品", "二手"
            };
        }
        return names;
    }

    /**
     * 获取商铺的状态
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-fetches for any resultCode, so a cancelled store flow still refreshes shopState and
        // the grid.
        if(requestCode == STOREBACK){
            getStorestate();
        }
    }
}
