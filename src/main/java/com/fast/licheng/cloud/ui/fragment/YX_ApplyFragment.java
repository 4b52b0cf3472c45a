/*
 * Builds the 更多 screen. It holds a grid of section names that each start an activity, a back label
 * that returns MainActivity to tab 2, and a lookup of the user's joined community whose result is
 * written into ChatglobalDef's static fields. The grid and the lookup are both set up each time
 * the view is created, so every new view refreshes those fields.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.JoinCommunityInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.activity.community.CommunityInforListActivity;
import com.fast.licheng.cloud.ui.activity.homeaction.MainActionActivity;
import com.fast.licheng.cloud.ui.activity.more.HouseNumberShopActivity;
import com.fast.licheng.cloud.ui.activity.newmian.draw.MainDrawActivity;
import com.fast.licheng.cloud.ui.activity.setting.SettingActivity;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipActivity;
import com.fast.licheng.cloud.ui.activity.wallet.WalletActivity;
import com.fast.licheng.cloud.ui.presenter.contract.CommunityContract;

/**
 * "更多" (MainActivity tab 4): the app's other sections and the user's own things, one cell each.
 */
public class YX_ApplyFragment extends BaseFragment {
    /**
     * Indexed by grid position, so its order must match R.array.apply_names: name i opens
     * screens[i], and the string array must have no more than this array's twelve entries.
     */
    private final Class<?>[] screens = {TodaySceneActivity.class, MainDoctorActivity.class, MainLawyerActivity.class,
            MainTeacherActivity.class, EntertainmentActivity.class, WalletActivity.class, SettingActivity.class,
            VipActivity.class, CommunityInforListActivity.class, HouseNumberShopActivity.class,
            MainActionActivity.class, MainDrawActivity.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx_apply, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.apply_title);
        TextView back = view.findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        // The cast means this fragment works only when MainActivity hosts it.
        back.setOnClickListener(v -> ((MainActivity) getActivity()).setTabSelection(2));
        GridView grid = view.findViewById(R.id.apply_grid);
        // ArrayAdapter with simple_list_item_1 shows each name as a plain text cell.
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.apply_names)));
        grid.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(getContext(), screens[position])));
        // the community the user joined (none: 0), which the community screens read
        new CommunityContract().findJoinCommunity(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<JoinCommunityInfo>>() {
            @Override
            public void onSuccess(BaseResponse<JoinCommunityInfo> model) {
                super.onSuccess(model);
                // A non-zero status or missing data falls back to a new JoinCommunityInfo, so the
                // fields are reset to its default values instead of keeping an earlier user's.
                JoinCommunityInfo joined = model.getStatusCode() == 0 && model.getData() != null ? model.getData() : new JoinCommunityInfo();
                // The fields are written only in onSuccess, so until the response arrives they
                // hold whatever was set before.
                ChatglobalDef.communityid = joined.getCommunityId();
                ChatglobalDef.propertyid = joined.getPropertyId();
                ChatglobalDef.communityidentity = joined.getIdentity();
                ChatglobalDef.communityidtags = joined.getTags();
                ChatglobalDef.communityidName = joined.getName();
            }
        });
        return view;
    }
}
