/*
 * A review-and-photo screen that lets the user attach up to nine images. Images are not picked
 * here: the trailing grid cell opens ImageListActivity, which sends back paths through a broadcast
 * that NMBroadcastReceiver appends to imgList. The grid's ImgAdapter draws from that same list.
 * The publish button in the title bar opens CommentFinishActivity.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.MyGridView;

import java.io.File;
import java.util.ArrayList;

public class CommentOrderActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Shared by the receiver, which appends paths, and ImgAdapter, which renders them. Insertion
	 * order is display order, and its size decides where the add tile sits.
	 */
	private ArrayList<String> imgList;
	private MyGridView gv_Scrollgridview;
	private ImgAdapter imgadapter;
	private TextView hometitle_fanhui, hometitle_name, hometitle_qita;
	private RelativeLayout address_rela;
	private RatingBar all_rb;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentorder);

		// This can run before imgList is created because broadcasts to a receiver registered
		// without a handler arrive on the main thread. That means they arrive only after onCreate
		// has returned.
		initReceiver();
		imgList = new ArrayList<>();
		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);

		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("评价晒单");
		hometitle_qita = (TextView) findViewById(R.id.hometitle_qita);
		hometitle_qita.setText("发布");
		hometitle_qita.setVisibility(View.VISIBLE);
		hometitle_qita.setOnClickListener(this);

		gv_Scrollgridview = (MyGridView) findViewById(R.id.gv_Scrollgridview);
		imgadapter = new ImgAdapter();
		// This passes the same list back in, so it only triggers an initial notifyDataSetChanged.
		imgadapter.setdata(imgList);
		gv_Scrollgridview.setAdapter(imgadapter);

		all_rb = (RatingBar) findViewById(R.id.all_rb);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hometitle_fanhui:
			finish();
			break;
		case R.id.hometitle_qita:
			// This screen stays on the back stack beneath the finish screen.
			startActivity(new Intent(CommentOrderActivity.this,CommentFinishActivity.class));
			break;
		}

	}

	/**
	 * The grid holds one cell per image path plus a final add tile.
	 */
	class ImgAdapter extends BaseAdapter {

		public ImgAdapter() {

		}

		/**
		 * This replaces the outer activity's list reference rather than holding a copy, so the
		 * receiver and adapter keep working on one list.
		 */
		private void setdata(ArrayList<String> imgList) {
			CommentOrderActivity.this.imgList = imgList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The extra cell is the add tile. For example, 3 paths give 4 cells: positions 0 to 2
			// are images and position 3 is the tile.
			return imgList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return imgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImgHolder imgholder;
			// A recycled cell reuses its holder from the tag, so views are looked up only once per
			// inflated cell.
			if (convertView == null) {
				imgholder = new ImgHolder();
				convertView = LayoutInflater.from(CommentOrderActivity.this).inflate(
						R.layout.homering_publish_selected_img_item, parent, false);
				imgholder.img = (ImageView) convertView.findViewById(R.id.homering_publish_selected_img_item);
				convertView.setTag(imgholder);
			} else {
				imgholder = (ImgHolder) convertView.getTag();
			}
			// Only the position equal to the list size is the add tile, so it always follows the
			// last image.
			if (position == imgList.size()) {
				imgholder.img.setImageResource(R.mipmap.es_btn_212);
				imgholder.img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(CommentOrderActivity.this, ImageListActivity.class);
						startActivity(intent);
					}
				});
			} else {
				if (imgList != null && imgList.size() > 0) {
					String path = imgList.get(position);
					// The path decides the source. A path under /storage/ is loaded as a local
					// file. A path containing image/ is treated as server-relative and joined onto
					// RetrofitHelper.imghostUrl.
					if (path.contains("/storage/")) {
						Glide.with(getApplicationContext()).load(new File(path)).into(imgholder.img);
					} else if (path.contains("image/")) {
						Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + path)
								.into(imgholder.img);
					}
				}
			}

			return convertView;
		}

		class ImgHolder {
			ImageView img;
		}
	}

	/** 动态注册广播 */
	public void initReceiver() {
		// Only broadcasts with this exact action reach NMBroadcastReceiver.
		IntentFilter nmIntentFilter = new IntentFilter();
		nmIntentFilter.addAction("licheng.broadcast.action.image");
		registerReceiver(new NMBroadcastReceiver(), nmIntentFilter);
	}

	public class NMBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
			case "licheng.broadcast.action.image":
				ArrayList<String> imgArray = intent.getStringArrayListExtra("IMAGE_URL");
				// These are the slots left under the nine-image cap. For example, with 7 images
				// held and 5 arriving, totalImg is 2: the first 2 are added, the toast shows, and
				// the other 3 are dropped. With 9 already held, nothing is added but the toast
				// still shows.
				int totalImg = 9 - imgList.size();
				if (imgArray != null && imgArray.size() > 0) {
					if (imgArray.size() > totalImg) {
						for (int i = 0; i < totalImg; i++) {
							imgList.add(imgArray.get(i));
						}
						ToastUtil.showToast("最多可上传9张头像");
					} else {
						imgList.addAll(imgArray);
					}
					// This notifies the grid so the new cells and the shifted add tile are drawn.
					imgadapter.setdata(imgList);

					System.out.println("------imgList------" + imgList.size());
				}
				break;
			}
		}

	}

}
