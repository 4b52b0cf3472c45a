/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as a tagged string and a
 * city code, along with either an address name or a saved map snapshot. The act intent extra
 * selects the mode: 20 centers the map on a passed point without starting a fix, while other
 * values get a device fix and reverse geocode it into a list of nearby POIs. Map taps, marker
 * drags, search results and list picks all rewrite the shared latLng and latlngStr fields, and the
 * title-bar action returns a result only when both are set. When a permission request finishes,
 * onPermission resumes the step recorded in permissionIndex.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.LocationGetAdapter;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.fast.licheng.cloud.view.image.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationGetActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout es_btnlinear;
    private TextView tv_back;
    private TextView tv_cancel;
    private TextView tv_name;
    private ListView listView;
    private LocationGetAdapter adapter;
    private GeoCoder geoCoder;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Created only in initGps once GPS is on and location permission is held, so it stays null
     * otherwise, which is why onDestroy checks it.
     */
    public LocationService locationService;

    /**
     * Currently chosen point; null until a passed point, a fix, a map tap, a drag or a search
     * result sets it.
     */
    private LatLng latLng;
    private Marker marker;
    private View searchView;
    /**
     * Mode from the intent; the code handles 0, 3, 4 and 20, and any other value shows the map but
     * the action does nothing.
     */
    private int act;
    /**
     * POIs from the last non-empty reverse geocode; list rows are mapped back to it by position.
     */
    private List<PoiInfo> asressList;

    //百度定位监听
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * A value of 1 makes es_btnlinear visible in initView.
     */
    private int openesbtn;
    /**
     * Set only by a device fix and passed to the search screen as city_name, so it is null before
     * the first fix.
     */
    String city;
    /**
     * Written by both the device fix and each reverse geocode result, and returned as CITY_CODE.
     */
    private int cityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView registers the item click listener, so the list field is never
        // null when a row is clicked.
        asressList = new ArrayList<PoiInfo>();
        setContentView(R.layout.activity_location_get);
        // Read here because initView, which runs before initLocation, needs act and openesbtn to
        // set up the title bar.
        act = getIntent().getIntExtra("act", 0);
        openesbtn = getIntent().getIntExtra("openesbtn", 0);
        initView();
        // Runs after initView because the listeners it sets up and the marker it may draw use
        // baiduMap and adapter.
        initLocation();
    }

    //初始化百度定位配置
    private void initGps() {
        //判断GPS是否正常启动
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the method stops here; the settings screen uses request code 100, and
        // onActivityResult calls initGps again for that code, so the check repeats after the user
        // returns.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("获取位置失败")
                    .setMessage("未开启位置服务")
                    .setNegativeButton("取消", (dialog1, which) -> ToastUtil.showToast("位置未开启,无法使用位置服务功能"))
                    .setPositiveButton("确定", (dialog12, which) -> {
                        //转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 100);
                        dialog12.dismiss();
                    }).show();
            return;
        }
        // Without location permission, permissionIndex is set to 1 so that onPermission calls
        // initGps again once the permission is granted.
        if (checkPermissions(PermissionUtils.localPermission)){
            //百度定位初始化
            locationService = new LocationService(this);
            locationService.registerListener(myListener);
            LocationClientOption mOption = locationService.getDefaultLocationClientOption();
            mOption.setOpenGps(true);
            // Asks for a fix every 500 ms; MyLocationListener stops the service after the first
            // usable fix.
            mOption.setScanSpan(500);
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationService.setLocationOption(mOption);
            locationService.start();
        }else {
            permissionIndex=1;
            PermissionUtils.showPermissionDialog("使用定位功能需要申请的位置权限，您是否同意申请此权限？", this, new PermissionUtils.OnAgreeListener() {
                @Override
                public void onAgress() {
                    getPermission(PermissionUtils.localPermission);
                }

                @Override
                public void unAgress() {
                    // Declining the permission closes the screen, since nothing here can work
                    // without a fix.
                    finish();
                }
            });
        }
    }

    private void initLocation() {
        Bundle bundle= getIntent().getExtras();
        // getInt defaults to 0 when a key is missing, matching getIntExtra in onCreate.
        act=bundle.getInt("act");
        openesbtn=bundle.getInt("openesbtn");
        geoCoder = GeoCoder.newInstance();
        // In mode 20 the point comes from the extras and is drawn at zoom 14; no geocode listener
        // is registered and no fix is requested.
        if (act==20){
            latLng = getIntent().getExtras().getParcelable("latLng");
            showInMapCenter2();
        }else {
            // Registered before initGps so the reverse geocode started by the first fix has a
            // handler waiting.
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    latLng = geoCodeResult.getLocation();
                    showInMapCenter();
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                    cityId=reverseGeoCodeResult.getCityCode();
                    // The first POI becomes the default choice. With a null or empty list, the
                    // adapter and adressName keep their previous values, and latlngStr stays
                    // cleared, so nothing is sent for the new point.
                    if (poiList!=null&&poiList.size()!=0){
                        asressList = poiList;
                        LatLng ll = asressList.get(0).location;
                        String locationInfo=asressList.get(0).address+asressList.get(0).name;
                        adressName=asressList.get(0).name;
                        latlngStr="TYPE5@"+locationInfo+"@"+String.valueOf(ll.latitude)+"@"+String.valueOf(ll.longitude);
                        System.out.println("------latlngStr-------"+String.valueOf(ll.latitude)+"@"+String.valueOf(ll.longitude));
                        adapter.loadData(asressList);
                    }

                }
            });
            initGps();
        }
    }

    public void initView() {
        // openesbtn was already read in onCreate, which calls this method after reading it.
        if (openesbtn==1){
            es_btnlinear = findViewById(R.id.es_btnlinear);
            es_btnlinear.setVisibility(View.VISIBLE);
        }
        tv_back= findViewById(R.id.hometitle_fanhui);
        tv_back.setOnClickListener(this);
        tv_name = findViewById(R.id.hometitle_name);
        tv_name.setText("定位");
        tv_cancel = findViewById(R.id.hometitle_qita);
        // Modes 3 and 4 label the action "ok" and mode 0 labels it "send"; for any other mode, the
        // text and visibility come from the layout.
        if (act==3){
            tv_cancel.setText(getString(R.string.ok));
            tv_name.setText("定位");
            tv_cancel.setVisibility(View.VISIBLE);
        }
        else if (act==0) {
            tv_cancel.setText(getString(R.string.yx_a_topseat_txt_send));
            tv_name.setText("定位");
            tv_cancel.setVisibility(View.VISIBLE);
        }else if (act==4){
            String title=getIntent().getStringExtra("title");
            tv_name.setText(title);
            tv_cancel.setText(getString(R.string.ok));
            tv_cancel.setVisibility(View.VISIBLE);
        }
        listView = findViewById(R.id.adress_lv);
        adapter = new LocationGetAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same position in asressList, which works because asressList and the
                // adapter data are replaced together in the reverse geocode handler.
                latLng =  asressList.get(position).location;
                latlngStr="TYPE5@"+asressList.get(position).address+asressList.get(position).name+"@"+String.valueOf(latLng.latitude)+"@"+String.valueOf(latLng.longitude);
                adressName= asressList.get(position).name;
                System.out.println("------latlngStr--1-----"+String.valueOf(latLng.latitude)+"@"+String.valueOf(latLng.longitude));
                // The POI already carries an address, so the map only recenters and no reverse
                // geocode is started.
                showInMapCenter();
                adapter.setIndex(position);
            }
        });
        tv_cancel.setOnClickListener(this);

        mapView = findViewById(R.id.bmapView);
        searchView = findViewById(R.id.rl_sessionlist_seach);
        searchView.setOnClickListener(this);

        baiduMap = mapView.getMap();
        // Zoom is held between 3 and 21; the 14 and 17 used by the centering methods fall within
        // this range.
        baiduMap.setMaxAndMinZoomLevel(21.0f,3.0f);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng mylatLng) {
                latLng = mylatLng;
                // Cleared so the action cannot send the previous address while the new reverse
                // geocode is still pending.
                latlngStr = null;
                showInMapCenter();
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // Markers are added as draggable, and ending a drag is handled exactly like a map tap.
        baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) { }
            @Override
            public void onMarkerDragEnd(Marker marker) {
                latLng = marker.getPosition();
                latlngStr = null;
                showInMapCenter();
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
            @Override
            public void onMarkerDragStart(Marker marker) { }
        });
    }

    /**
     * 0 means no request is pending, 1 means location permission was requested from initGps, and 2
     * means storage permission was requested from the action button; onPermission branches on it.
     */
    int permissionIndex = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                // Until a fix, a map tap, a drag or a search result sets latLng and its reverse
                // geocode finds a place for latlngStr, there is nothing to send.
                if (latLng==null || latlngStr==null) {
                    ToastUtil.showToast("正在定位请稍候。。");
                    return;
                }
                // Storage is required here even for modes 3 and 4, although only mode 0 saves a
                // snapshot file.
                if (!checkPermissions(PermissionUtils.writePermission)) {
                    PermissionUtils.showPermissionDialog("发送位置信息，将会保存地图快照然后发送，需要获取存储权限", this, new PermissionUtils.OnAgreeListener() {
                        @Override
                        public void onAgress() {
                            // Set before the request so that onPermission resumes the send path.
                            permissionIndex = 2;
                            getPermission(PermissionUtils.writePermission);
                        }

                        @Override
                        public void unAgress() {
                            finish();
                        }
                    });
                    return;
                }
                // Mode 0 finishes later, inside the snapshot callback; modes 3 and 4 finish at
                // once with result code 20 and the address name.
                if (act==0){
                    getBitmapImage();
                }else if (act==3||act==4) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("latLng", latlngStr);
                    bundle.putInt("CITY_CODE", cityId);
                    bundle.putString("adressName", adressName);
                    intent.putExtras(bundle);
                    setResult(20, intent);
                    finish();
                }
                break;
            case R.id.rl_sessionlist_seach:
                Intent  intent = new Intent(LocationGetActivity.this, AdrSearchActivity.class);
                intent.putExtra("city_name",city);
                // The reply is matched in onActivityResult by result code 200, not by this request
                // code.
                startActivityForResult(intent, 30);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode: 200 carries adressLatlng from the search screen, which is
        // handled like a map tap.
        switch (resultCode) {
            case 200:
                Bundle extras = data.getExtras();
                LatLng adressLatlng = (LatLng) extras.get("adressLatlng");
                if (adressLatlng != null) {
                    latLng = adressLatlng;
                    latlngStr = null;
                    showInMapCenter();
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                }
                break;
        }
        // Returning from the location settings screen opened by initGps re-runs the GPS and
        // permission checks.
        if (requestCode == 100){
            initGps();
        }
    }

    public void getBitmapImage(){
        // The snapshot arrives asynchronously, so the result is set and the screen closed inside
        // the callback.
        baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // Appending the current time in milliseconds gives each snapshot its own file
                // name; the name that saveBitmap returns is sent as imageurl.
                String name = BitmapUtil.saveBitmap(UrlLocaFileConfig.getFilePath(UrlLocaFileConfig.CHAT_LOAD_MapIMAGE_URL) + System.currentTimeMillis() + ".png", bitmap);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("latLng", latlngStr);
                bundle.putInt("CITY_CODE", cityId);
                bundle.putString("imageurl", name);
                intent.putExtras(bundle);
                setResult(20, intent);
                finish();
            }
        });
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only location types 61 and 161 are treated as a fix; 62 shows a failure toast and
            // closes the screen, and other types are ignored until the next scan.
            if (location.getLocType() == 61||location.getLocType() == 161){
                city=location.getCity();
                // The city code arrives as a string and is parsed into the int that is returned as
                // CITY_CODE.
                cityId= Integer.parseInt(location.getCityCode());
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                //反向地理编码并显示位置中心点
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                showInMapCenter();
                //停止百度地图定位
                locationService.stop();
            }
            if (location.getLocType() == 62){
                ToastUtil.showToast("定位失败请检查是否开启位置信息");
                finish();
            }

        }
    }

    //转换百度地图坐标(使用其它位置参考系定位之后，加载地图并在地图上绘制点，需要将原始坐标转换成百度参考系)
    public LatLng convertLatlng(LatLng sourceLatLng) {
        CoordinateConverter conveOrter = new CoordinateConverter();
        conveOrter.from(CoordinateConverter.CoordType.COMMON);
        conveOrter.coord(sourceLatLng);
        return conveOrter.convert();
    }

    public void showInMapCenter() {
        // Clearing every overlay first keeps exactly one marker on the map.
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding);
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .draggable(false)
                .draggable(true)
                .icon(bitmap)
                .zIndex(9);

        marker = (Marker) baiduMap.addOverlay(option);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(17f);
        builder.target(latLng);
        // Animates over 500 ms to zoom 17 centered on latLng.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 500);
    }
    public void showInMapCenter2() {
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_gcoding);
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .draggable(false)
                .draggable(true)
                .icon(bitmap)
                .zIndex(9);
        marker = (Marker) baiduMap.addOverlay(option);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Same as showInMapCenter, except for the wider zoom of 14 used in view-only mode 20.
        builder.zoom(14f);
        builder.target(latLng);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // geoCoder is always created in initLocation, but locationService exists only if initGps
        // got far enough to create it.
        geoCoder.destroy();
        if (locationService != null) {
            locationService.stop();
        }
        mapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it.
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    /**
     * Shared result fields: latlngStr is null until a reverse geocode or a list pick fills it, and
     * it is cleared again whenever the point moves.
     */
    String latlngStr,adressName;
     @Override
     public void onPermission(boolean hasPermission) {
         super.onPermission(hasPermission);
         // Index 2 repeats the action-button send path without rechecking latLng and latlngStr,
         // because onClick already checked them before asking for the permission.
         if (hasPermission && permissionIndex== 1) {
             initGps();
         }else if (hasPermission && permissionIndex== 2) {
             if (act == 0) {
                 getBitmapImage();
             } else if (act == 3 || act == 4) {
                 Intent intent = new Intent();
                 Bundle bundle = new Bundle();
                 bundle.putString("latLng", latlngStr);
                 bundle.putInt("CITY_CODE", cityId);
                 bundle.putString("adressName", adressName);
                 intent.putExtras(bundle);
                 setResult(20, intent);
                 finish();
             }
         }else {
             // Reached when the permission is denied, or when permissionIndex is still 0.
             ToastUtil.showToast("获取位置权限失败,请授权后再次尝试");
         }
     }
}
