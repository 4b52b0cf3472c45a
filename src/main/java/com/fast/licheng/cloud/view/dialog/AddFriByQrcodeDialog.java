/*
 * Shows the signed-in user's profile card with an add-friend QR code, built entirely in the
 * constructor from the profile bean held by SharedPreferencesControl. The name, gender icon and
 * area-plus-house-number text are set right away. Glide fetches the avatar twice: once into the
 * rounded cover image and once as a raw bitmap. The QR payload is only assembled and encoded once
 * that bitmap arrives, with the avatar framed on the round logo drawable and placed in the middle
 * of the code, so the code appears after the rest of the card.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.ui.zxing.decoding.QRCodeHelp;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.google.zxing.WriterException;

public class AddFriByQrcodeDialog extends Dialog{
	private Context context;
	private ImageView tvCover;
	private TextView tvName;
	private ImageView ivSexTag;
	private TextView tvId;
	private ImageView ivQRCode;
	private ImageView iv_logo;
	private ImageView iv_close;
	/**
	 * The profile is read once in the constructor, and every displayed field and the QR payload
	 * come from it.
	 */
	private MyHomeZhuyeBaseInfoResponse maininfo;
	private Bitmap headBitmap;
	
	public AddFriByQrcodeDialog(final Context context) {
		this(context, R.style.Dialog);
	}

	public AddFriByQrcodeDialog(final Context context, int theme) {
		super(context, theme);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.qrcode_layout, null);
		setContentView(view);
		maininfo = SharedPreferencesControl.getInstance().getmainhomeBean();
		tvCover = view.findViewById(R.id.tv_cover);
		tvName = view.findViewById(R.id.tv_name);
		ivSexTag = view.findViewById(R.id.iv_sex_tag);
		tvId = view.findViewById(R.id.tv_id);
		ivQRCode = view.findViewById(R.id.iv_qr_code);
		iv_logo=view.findViewById(R.id.iv_logo);
		iv_close=view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddFriByQrcodeDialog.this.dismiss();
			}
		});
		Glide.with(context)
				.load(FileHttpHelper.qiniuHostUrl + maininfo.getHead())
				.apply(new RequestOptions().transform(new RoundedCorners(10)))
				.into(tvCover);
		// The same avatar URL is loaded a second time as a Bitmap, because the QR logo step needs
		// pixels rather than a view target.
		Glide.with(context)
				.asBitmap()
				.load(FileHttpHelper.qiniuHostUrl + maininfo.getHead())
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						headBitmap=resource;
						// The payload has seven comma-separated parts: user id, head path, name,
						// house number, proType, the area_pro entry at index proType, and the
						// literal add_friend.
						String s = maininfo.getUserId()+","+
								maininfo.getHead()+","+
								maininfo.getName()+","+
								maininfo.getHouseNumber()+","+
								+maininfo.getProType()+","+context.getResources().getStringArray(R.array.area_pro)[maininfo.getProType()]+","+"add_friend";
						try {
							if(headBitmap!=null){
								ivQRCode.setImageBitmap(
										QRCodeHelp.addLogin(QRCodeHelp.createQRCode(s),
												QRCodeHelp.modifyLogo(QRCodeHelp.drawableToBitamp(context.getResources().getDrawable(R.drawable.logo_round_bg)),headBitmap)
										)
								);
							}else{
								ivQRCode.setImageBitmap(QRCodeHelp.createQRCode(s));
							}
						} catch (WriterException e) {
							// An encoding failure is only logged and toasted, and the QR image
							// view keeps whatever it showed before.
							e.printStackTrace();
							ToastUtil.showToast("二维码生成失败");
						}
					}
				});
		tvName.setText(maininfo.getName());
		ivSexTag.setImageResource(maininfo.getSex() == 2 ? R.mipmap.zc_image_003 :
				R.mipmap.zc_image_002);
		tvId.setText(context.getResources().getStringArray(R.array.area_pro)[maininfo.getProType()] + " " +
				maininfo.getHouseNumber());

	}
}
