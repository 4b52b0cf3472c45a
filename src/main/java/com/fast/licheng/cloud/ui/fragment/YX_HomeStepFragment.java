package com.fast.licheng.cloud.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.LocationService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "家门口" (MainActivity tab 3, no bottom bar): locates the user and sends the position, so the
 * neighbourhood around it can be found.
 */
public class YX_HomeStepFragment extends BaseFragment implements MainHomeContract.updatePosView {
    private TextView locationTv;
    private LocationService locationService;
    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            locationService.stop();
            locationTv.setText(getString(R.string.homestep_location) + location.getCity() + location.getStreet());
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                obj.put("lat", location.getLatitude());
                obj.put("lon", location.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MainHomePresenter(YX_HomeStepFragment.this).updatePositionS(obj);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx_homestep, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.homestep_title);
        TextView back = view.findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> ((MainActivity) getActivity()).setTabSelection(2));
        locationTv = view.findViewById(R.id.homestep_location);
        locationService = new LocationService(getContext());
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(listener);
        locationService.start();
        return view;
    }

    @Override
    public void updatePos() {
        ((TextView) getView().findViewById(R.id.homestep_state)).setText(R.string.homestep_updated);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationService.unregisterListener(listener);
        locationService.stop();
    }
}
