/*
 * Shows a grid of doorstep service screens and takes one location fix for the signed-in user. When
 * the fix arrives, the listener stops the location service, stores latitude and longitude in
 * fields and shows the city and street. It then posts userId, lat and lon through
 * MainHomePresenter, which calls updatePos back to mark the state label as updated. Tapping a cell
 * opens the screen at the same position in screens and passes the stored coordinates as extras.
 * The location service is started in onCreateView and is stopped and detached in onDestroyView.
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.HomeHotelManageActivity;
import com.fast.licheng.cloud.ui.activity.homestep.hourlyworker.HourlyWorkerMainActivity;
import com.fast.licheng.cloud.ui.activity.homestep.pharmacy.PharmacyManageActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorHomeActivity;
import com.fast.licheng.cloud.ui.activity.homestep.tourism.TStoreListActivity;
import com.fast.licheng.cloud.ui.activity.notice.NoticePublishActivity;
import com.fast.licheng.cloud.ui.activity.partnergoods.MainPartnerGoodsActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.LocationService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "家门口" (MainActivity tab 3, no bottom bar): locates the user and sends the position, so the
 * neighbourhood around it can be found; below, the doorstep services, one cell each (given the position).
 */
public class YX_HomeStepFragment extends BaseFragment implements MainHomeContract.updatePosView {
    /**
     * The grid position indexes this array directly, so R.array.homestep_names must list these
     * seven screens in the same order. A name past the seventh would index outside the array.
     */
    private final Class<?>[] screens = {HourlyWorkerMainActivity.class, MainPartnerGoodsActivity.class, TStoreListActivity.class,
            HomeHotelManageActivity.class, PharmacyManageActivity.class, ShopFloorHomeActivity.class, NoticePublishActivity.class};
    /**
     * Both stay 0.0 until the first fix arrives, so a cell tapped before then passes 0.0 for
     * latitude and longitude.
     */
    private double latitude, longitude;
    private TextView locationTv;
    private LocationService locationService;
    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first makes each created view take a single fix rather than continuous
            // updates.
            locationService.stop();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationTv.setText(getString(R.string.homestep_location) + location.getCity() + location.getStreet());
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                obj.put("lat", location.getLatitude());
                obj.put("lon", location.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new presenter is made for each fix, with this fragment as its updatePosView, so
            // the server's reply lands in updatePos.
            new MainHomePresenter(YX_HomeStepFragment.this).updatePositionS(obj);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx_homestep, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.homestep_title);
        TextView back = view.findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        // Switches MainActivity to tab 2 instead of popping a back stack.
        back.setOnClickListener(v -> ((MainActivity) getActivity()).setTabSelection(2));
        locationTv = view.findViewById(R.id.homestep_location);
        GridView grid = view.findViewById(R.id.homestep_grid);
        grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.homestep_names)));
        grid.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(getContext(), screens[position])
                .putExtra("latitude", latitude).putExtra("longitude", longitude)));
        // The options are set and the listener is attached before start, so the listener is in
        // place before any request begins.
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
        // Detaching here keeps the listener, which writes to locationTv, from running after that
        // view is gone.
        locationService.unregisterListener(listener);
        locationService.stop();
    }
}
