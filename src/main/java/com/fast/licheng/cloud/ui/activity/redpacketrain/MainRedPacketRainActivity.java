/*
 * Hosts two tabs in the red_framelayout container: a red-rain intro page (RedRainFragment) and a
 * prize page (WinPrizeFragment). Tapping a tab swaps in a new fragment and recolours both tab
 * backgrounds. clicktype records the current tab and chooses which menu tv_menu opens. The
 * prize-tab menu reads the current WinPrizeFragment's mPrizesResponse and opens prize screens
 * using its first entry.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.PrizeNewBean;
import com.fast.licheng.cloud.ui.activity.newmian.prizes.MyPrizesActivity;
import com.fast.licheng.cloud.ui.activity.newmian.prizes.PrizeWinnersActivity;
import com.fast.licheng.cloud.ui.presenter.contract.PrizesContract;
import com.fast.licheng.cloud.view.popupwindow.RightPopupWindow;

import java.util.List;

public class MainRedPacketRainActivity extends BaseActivity implements View.OnClickListener,PrizesContract.PrizesNewView {
	
	private TextView tv_back,tv_menu;//返回 红包排名 红包记录
	private TextView redrain_type,winprize_type;
	private TextView redrain_tip,gofinfish_btn;
	private FragmentManager mFragmentManager;

	private RedRainFragment redrainfragment;
	private WinPrizeFragment winprizefragment;
	/**
	 * 0 means the red-rain tab and 1 the prize tab. Only onClick changes it. The initial 0 matches
	 * the setTabSelection(0) call made in onCreate.
	 */
	private int clicktype=0;
	private PopupWindow menuPopuw;//弹窗

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before setTabSelection(0) below, because that method begins its
		// transaction on this manager.
		mFragmentManager = getSupportFragmentManager();
		setContentView(R.layout.activity_redpacketrain);
		// Runs after setContentView so that the red_framelayout container exists in the hierarchy.
		setTabSelection(0);
		tv_back = (TextView) this.findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);

		tv_menu = (TextView) this.findViewById(R.id.tv_menu);
		tv_menu.setOnClickListener(this);

		redrain_type = (TextView) this.findViewById(R.id.redrain_type);
		redrain_type.setOnClickListener(this);

		winprize_type = (TextView) this.findViewById(R.id.winprize_type);
		winprize_type.setOnClickListener(this);
		

	}
	
	/**
	 * 用选中的Fragment替换当前显示的Fragment
	 */
	public void setTabSelection(int index) 
	{
		// Each call creates a fresh fragment and replaces the old one, so returning to a tab
		// reloads it, and the field always points at the newest instance. An index other than 0 or
		// 1 commits an empty transaction.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		switch (index) 
		{
		case 0://红包雨
			redrainfragment = new RedRainFragment();
			transaction.replace(R.id.red_framelayout, redrainfragment);
			break;
		case 1://领奖
			winprizefragment = new WinPrizeFragment();
			transaction.replace(R.id.red_framelayout, winprizefragment);
			break;
		
		default:
			break;
		}
		// commitAllowingStateLoss does not throw if the activity state was already saved, but such
		// a change can be lost on restore.
		transaction.commitAllowingStateLoss();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_menu:
			if(clicktype==0) {
				// The red-rain tab's menu comes from the RightPopupWindow helper with two labels
				// and is created anew on every tap.
				new RightPopupWindow().showMenuPopup(MainRedPacketRainActivity.this, tv_menu, "红包排名","红包记录");
			}else if(clicktype==1) {
				showMenuPopup();
			}
			
			break;
		case R.id.redrain_type://红包雨
			clicktype=0;
			setTabSelection(0);
			redrain_type.setBackgroundResource(R.drawable.leftlayer_redrain_click);
			winprize_type.setBackgroundResource(R.drawable.rightlayer_redrain_noclick);
			break;
		case R.id.winprize_type://红包领奖
			clicktype=1;
			setTabSelection(1);
			redrain_type.setBackgroundResource(R.drawable.leftlayer_redrain_noclick);
			winprize_type.setBackgroundResource(R.drawable.rightlayer_redrain_click);
			break;
		
		default:
			break;
		}
	}
	/**
	 * 弹出菜单
	 */
	private void showMenuPopup() {
		// The prize menu is inflated once and then reused. Its listeners look up winprizefragment
		// at click time, so they see whichever instance is current.
		if (menuPopuw == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.prizes_popup, null);
			menuPopuw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuPopuw.setFocusable(true);
			menuPopuw.setOutsideTouchable(true);
			// A non-null background together with outside-touchable lets a touch outside the popup
			// dismiss it.
			menuPopuw.setBackgroundDrawable(new BitmapDrawable());

			view.findViewById(R.id.tv_my_prizes).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Navigation only happens when the response holds at least one entry. The
					// popup is dismissed in every case.
					if(winprizefragment.mPrizesResponse!=null) {
						//跳转我的奖品详情
						if(winprizefragment.mPrizesResponse.getData()!=null) {
							if(winprizefragment.mPrizesResponse.getData().size()>0) {
								Intent intent = new Intent(MainRedPacketRainActivity.this, MyPrizesActivity.class);
								intent.putExtra("time",winprizefragment.mPrizesResponse.getData().get(0).getEndTime());
								startActivity(intent);
							}
						}
					}
					menuPopuw.dismiss();
				}
			});
			view.findViewById(R.id.tv_prizes_list).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(winprizefragment.mPrizesResponse!=null) {
						//跳转往期列表
						if(winprizefragment.mPrizesResponse.getData()!=null) {
							if(winprizefragment.mPrizesResponse.getData().size()>0) {
								Intent intent = new Intent(MainRedPacketRainActivity.this, PrizeWinnersActivity.class);
								// Opens the issue before the first entry's issue; for example, an
								// issue of 8 opens the winners of issue 7.
								intent.putExtra("issue",winprizefragment.mPrizesResponse.getData().get(0).getIssue()-1);
								startActivity(intent);
							}
						}
					}
					menuPopuw.dismiss();
				}
			});
		}
		// Anchored below tv_menu, shifted 10 px right and 10 px up.
		menuPopuw.showAsDropDown(tv_menu, 10, -10);
	}

	/**
	 * The prize-list callback is implemented empty, so this activity ignores it.
	 */
	@Override
	public void PrizesNewList(List<PrizeNewBean.PrizeNew> prizedata, PrizeNewBean data) {

	}
}
