/*
 * Province, city and district picker shown as a bottom PopupWindow with three linked WheelViews
 * backed by the ProvincesUtils arrays. Call order matters: the two-argument constructor inflates
 * the layouts, setUpViews binds and fills the wheels, and initAddressPopu then shows the popup;
 * the no-argument constructor leaves every field null. Wheel changes cascade downwards through
 * onChanged, so picking a province resets city and district to their first entries. The chosen
 * indices and a text such as province-city-district are kept in pro, city, district and strAddres
 * for callers to read after submit or cancel.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.utils.ProvincesUtils;
import com.fast.licheng.cloud.view.wheel.OnWheelChangedListener;
import com.fast.licheng.cloud.view.wheel.WheelView;
import com.fast.licheng.cloud.view.wheel.adapters.ArrayWheelAdapter;

/** 
 * 公用的地址控件 
 */
public class AreaSelectCommon implements View.OnClickListener,OnWheelChangedListener {

	public PopupWindow popupAddress;
	/** 地址选择器控件 */
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	public TextView search_address_popuconfirm_cancel;
	public TextView search_address_popuconfirm_submit;
	/** 当前省，市，县区名称*/
     private String mCurrentProviceName;
     private String mCurrentCityName;
     private String mCurrentDistrictName ;
     private int mCurrentProviceNnm;
     private int mCurrentCityNnm;
	 /**地址选择后的显示*/
	 private String strAddres;
    /** 区域显示 */
	 private int pro = 0;
	 /**
	  * Together with pro and district, these are indices into the ProvincesUtils arrays; cancel
	  * sets all three to -1, so getAddressNum then yields -1,-1,-1.
	  */
	 private int city = 0;
	 private int district = 0;
	 private WindowManager winManager;
	 private int windowWidth;
	 private int windowHeight;
	 private LayoutInflater inflaters;
	 private View search_address_popu;
	 private View home_title_layout;
	 private Context con ;




	public AreaSelectCommon(){

	}

	public AreaSelectCommon(Context cont,WindowManager windowManager) {
		con = cont;
		winManager = windowManager;
		Display display = winManager.getDefaultDisplay();
		windowWidth = display.getWidth();
		windowHeight = display.getHeight();
		inflaters = LayoutInflater.from(con);
		home_title_layout = inflaters.inflate(R.layout.hometitle, null);
		search_address_popu = inflaters.inflate(R.layout.search_address_popu, null);
	}

 	/**
 	 * Must run before initAddressPopu, because the wheels are empty until their adapters are set
 	 * here; the title text is replaced only when non-empty.
 	 */
 	public void setUpViews(String title) {
 		mViewProvince =  search_address_popu.findViewById(R.id.id_province);
 		mViewCity =  search_address_popu.findViewById(R.id.id_city);
 		mViewDistrict =  search_address_popu.findViewById(R.id.id_district);
 		search_address_popuconfirm_cancel = search_address_popu.findViewById(R.id.search_address_popuconfirm_cancel);
 		search_address_popuconfirm_submit = search_address_popu.findViewById(R.id.search_address_popuconfirm_submit);
 		TextView title1 = search_address_popu.findViewById(R.id.search_marry_name);

 		if(title!=null && title.length()>0){
			title1.setText(title);
		}
 		mViewProvince.addChangingListener(this);
 		mViewCity.addChangingListener(this);
 		mViewDistrict.addChangingListener(this);
 		//默认设置为可见的项数是1
 		mViewProvince.setVisibleItems(1);
 		mViewCity.setVisibleItems(1);
 		mViewDistrict.setVisibleItems(1);
 		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(con, ProvincesUtils.province));
 		// Fills the city and district wheels for the first province and sets mCurrentProviceName,
 		// which the address string below needs.
 		updateCities();
 		mCurrentCityName =  ProvincesUtils.city[pro][city];
 		mCurrentDistrictName = ProvincesUtils.county[pro][city][district];
 		strAddres = mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName;
	}

    @Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change runs updateCities, which itself calls updateAreas, so city and
		// district both fall back to index 0; a city change only resets the district.
		district = mViewDistrict.getCurrentItem();
		//被调用时更新的wheelview(组件)为mViewProvince--省
		if (wheel == mViewProvince) {
			updateCities();
		}//被调用时更新的wheelview(组件)为mViewCity--市 
		else if (wheel == mViewCity) {
			updateAreas();
		}//被调用时更新的wheelview(组件)为mViewDistrict--县区
		else if(wheel == mViewDistrict){
			pro = mViewProvince.getCurrentItem();
			city = mViewCity.getCurrentItem();
			district = mViewDistrict.getCurrentItem();
			mCurrentDistrictName =  ProvincesUtils.county[pro][city][district];

		}
		setStrAddres(mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息  
	 */
	private void updateCities() {
		pro=mViewProvince.getCurrentItem();//获取省的位置
		mCurrentProviceName = ProvincesUtils.province[pro];
		mCurrentProviceNnm = pro;
		String cities[] =  ProvincesUtils.city[pro];
		// A null city list becomes one blank entry, so the city wheel still has an item to show.
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(con, cities));
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * 根据当前的市，更新县区WheelView的信息  
	 */
	private void updateAreas() {
		pro = mViewProvince.getCurrentItem();//获取省的位置
		city = mViewCity.getCurrentItem();//获取市的位置 
		mCurrentCityName =  ProvincesUtils.city[pro][city];
		mCurrentCityNnm = pro;
		String areas[] = new String[] { "" };
		// When the province has no district lists, the district wheel gets one blank entry and the
		// district name becomes empty.
		if (ProvincesUtils.county[pro].length > 0) {
			areas =   ProvincesUtils.county[pro][city]; 
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(con, areas));
		mViewDistrict.setCurrentItem(0);
		// Keeps the district name in line with the wheel that was just reset to item 0.
		mCurrentDistrictName = areas[0];
		 
	}
	
	
	public void initAddressPopu(){
		if(popupAddress==null){
			popupAddress = new PopupWindow(search_address_popu, LayoutParams.FILL_PARENT,  LayoutParams.WRAP_CONTENT);
		}
	    popupAddress.setFocusable(true); 
	    popupAddress.setOutsideTouchable(true);
	    ColorDrawable cd = new ColorDrawable(0x000000);  
       popupAddress.setBackgroundDrawable(cd);
       popupAddress.getBackground().setAlpha(100);
	   int x = windowWidth / 5;
	   int y = windowHeight / 2;
	   // Anchored to the decor view of con's window, so con has to be an Activity or the cast
	   // throws ClassCastException.
	   popupAddress.showAtLocation(((Activity) con).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
	   popupAddress.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
	   });  
		 
	}
	
	public void setPopuDismiss(PopupWindow popu){ 
		if(popu!=null){
			popu.dismiss();   
		} 
	} 
	
	

	
	/**
	 * Handles the two popup buttons by id and runs only if this object is registered as their
	 * click listener; submit re-reads all three wheels into pro, city and district.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_address_popuconfirm_cancel: 
			setPopuDismiss(popupAddress);
			setPro(-1);
			setCity(-1);
			setdistrict(-1);
			// Cancel stores the placeholder 请选择 instead of an address.
			setStrAddres("请选择");
			break;
		case R.id.search_address_popuconfirm_submit: 
			setPopuDismiss(popupAddress);
			pro = mViewProvince.getCurrentItem();
			city = mViewCity.getCurrentItem();
			district = mViewDistrict.getCurrentItem();
			setStrAddres(mCurrentProviceName + "-" + mCurrentCityName + "-" + mCurrentDistrictName);
			System.out.println("--------地址StrAddres-----"+pro+"-"+city+"-"+district);
			break;
		default:
			break;
		} 
	} 
	
	public int getPro() {
		return pro;
	}

	public void setPro(int pro) {
		this.pro = pro;
	}
	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}
    public int getdistrict() {
		return district;
	}

	public void setdistrict(int district) {
		this.district = district;
	}
 
	public String getStrAddres() {
		return strAddres;
	}
	//获取地址的编号，省市区
    public String getAddressNum(){
		// Joins the indices with commas, e.g. province 3, city 0, district 2 gives 3,0,2.
		return pro+","+city+","+district;
	}
	
	public void setStrAddres(String strAddres) {
		this.strAddres = strAddres;
	}
}
