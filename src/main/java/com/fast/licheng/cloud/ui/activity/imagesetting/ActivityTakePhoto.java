/*
 * Takes one photo with the system camera and lets the user either discard it or send it. If the
 * camera and storage permissions are already held, onCreate sets up the screen and launches the
 * camera at once. Otherwise a dialog asks first, and onPermission does the same setup after the
 * request. startCamera stores the chosen output path in fileName. onActivityResult and the send
 * button both read that path: the first shows a compressed preview, the second makes it the only
 * entry of StaticSelectedImg.tempSelectBitmap, broadcasts the finish action and returns the path
 * under IMAGE_PATH.
 */
package com.fast.licheng.cloud.ui.activity.imagesetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.view.image.BitmapUtil;
import com.fast.licheng.cloud.view.image.StaticSelectedImg;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityTakePhoto extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
	private TextView tv_cancel, tv_send, tv_name, tv_back, tv_ok;
	private ImageView iv_photo, iv_back;
	private String fileName;
	private File file;
	private Uri uri;

	public final static int PHOTOHRAPH = 1;// 照相的requestCode
	public final static String IMAGE_PATH = "image_path";// 返回结果中图片路径的键


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the permissions no layout is set here. Declining the dialog finishes the
		// activity, and agreeing starts the request whose outcome reaches onPermission.
		if (!checkPermissions(PermissionUtils.cameralocalPermission)){
			PermissionUtils.showPermissionDialog("使用拍摄功能需要申请存储权限，相机权限，麦克风权限，您是否同意申请此权限？", this,new PermissionUtils.OnAgreeListener() {
				@Override
				public void onAgress() {
					getPermission(PermissionUtils.cameralocalPermission);
				}

				@Override
				public void unAgress() {
					finish();
				}
			});
		}else {
			setContentView(R.layout.activity_take_photo);
			init();
			// The directory is created before startCamera, because on API 29 and below the photo
			// is written directly inside it.
			file = new File(Environment.getExternalStorageDirectory() + "/licheng");
			if (!file.exists()) {
				file.mkdirs();
			}
			startCamera();
		}
	}

	/**
	 * 打开相机
	 */
	private void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String str = format.format(new Date());
		// The name comes from the time to the second, so two captures within the same second get
		// the same path.
		fileName = Environment.getExternalStorageDirectory() + "/licheng/" + str + ".jpg";
		File file = new File(fileName);
		// Above API 29 the photo goes in the app-specific external directory under a millisecond
		// name, and fileName is replaced so later reads use that path. API 23 and below pass a
		// plain file URI. Versions in between wrap the same path through the FileProvider
		// authority, the package name plus ".file_provider".
		if (Build.VERSION.SDK_INT > 29) {
			File appFile = getExternalFilesDir("");
			if (!appFile.exists()){
				appFile.mkdirs();
			}
			File pictureFile = new File(appFile + File.separator + System.currentTimeMillis() + ".jpg");
			fileName = pictureFile.getAbsolutePath();
			uri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", pictureFile);
		} else if (Build.VERSION.SDK_INT <= 23) {
			uri = Uri.fromFile(file);
		} else {
			uri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", file);
		}
		//设置相机拍照后照片保存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// onActivityResult does not check the request code; it only tests the result code and
		// whether the file at fileName exists.
		startActivityForResult(intent, PHOTOHRAPH);
	}

	private void init() {
		tv_back = (TextView) findViewById(R.id.hometitle_fanhui);
		iv_back = (ImageView) findViewById(R.id.hometitle_fanhui_jiantou);
		tv_name = (TextView) findViewById(R.id.hometitle_name);
		tv_ok = (TextView) findViewById(R.id.hometitle_qita);
		tv_ok.setVisibility(View.GONE);
		tv_cancel = (TextView) findViewById(R.id.tv_takephoto_cancel);
		tv_send = (TextView) findViewById(R.id.tv_takephoto_send);
		iv_photo = (ImageView) findViewById(R.id.iv_takephoto);
		tv_name.setText(R.string.yx_xl_pick_img_txt_scan);
		tv_back.setVisibility(View.INVISIBLE);
		iv_back.setVisibility(View.INVISIBLE);
		tv_cancel.setOnClickListener(this);
		tv_send.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_takephoto_cancel:// 点击左上角取消按钮
			finish();
			break;
		case R.id.tv_takephoto_send:// 点击右上角发送按钮
			// The list is cleared first so that it ends up holding exactly this one photo path.
			StaticSelectedImg.tempSelectBitmap.clear();
			StaticSelectedImg.tempSelectBitmap.add(fileName);
			// 打开关于选择图片的界面 关闭
			sendBroadcast(new Intent("licheng.broadcast.action.finish_about_select_picture_activity"));
			Intent intent = new Intent();
			intent.putExtra(IMAGE_PATH, fileName);
			setResult(RESULT_OK, intent);// 把添加进来的地址返回给发起方
			finish();
			break;
		}
	}

	/****
	 * 接收拍照返回的数据，并压缩后显示在页面上
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		File file = new File(fileName);
		// A cancelled capture, or a camera that wrote no file, closes the screen, so a preview is
		// shown only when there is an image to send.
		if (resultCode == RESULT_OK && file.exists()) {
			Bitmap previewBitmap = BitmapUtil.compressImage(fileName);
			iv_photo.setImageBitmap(previewBitmap); // 缩放后的图
		} else {
			finish();
		}
	}

	/**
	 * The granted branch repeats the setup from onCreate step for step. A denial finishes the
	 * activity without showing any layout.
	 */
	@Override
	public void onPermission(boolean isAllow) {
		if (!isAllow) {
			finish();
		}else {
			setContentView(R.layout.activity_take_photo);
			init();
			file = new File(Environment.getExternalStorageDirectory() + "/licheng");
			if (!file.exists()) {
				file.mkdirs();
			}
			startCamera();
		}
	}
}
