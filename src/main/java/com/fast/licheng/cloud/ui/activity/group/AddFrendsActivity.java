/*
 * Shows an add-friends screen whose rows open search screens or share an invitation link to a
 * WeChat chat or to QQ. onCreate sets up both share SDKs and a broadcast receiver, then appends a
 * share code built from the stored profile to shareUrl, so every share sent from this screen
 * carries that code. WeChat results arrive either through onNewIntent or through the broadcast
 * receiver, and both paths reach WeixinHandler. QQ results come back through onActivityResult to
 * BaseUiListener. A successful share on either path calls helper.finishTask(6, 1), and the
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.newmian.task.DoEveryDayTaskHelper;
import com.fast.licheng.cloud.ui.activity.newotherhouse.Chuanmen_Accurate_Activity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.Search_Term_FrendActivity;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.wxapi.ConfigureInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class AddFrendsActivity extends BaseActivity implements View.OnClickListener {

	private Tencent mTencent;
	private WeixinHandler weixinHandler;
	private BaseUiListener baseUiListener;
	/**
	 * Created once in registWeiXin and used for the install check, for sending, and for routing
	 * responses to weixinHandler.
	 */
	private IWXAPI mWeixinAPI;
	/**
	 * Holds the zero-padded two-digit proType followed by the house number; onCreate appends it to
	 * shareUrl once.
	 */
	private String shareCode;
	private WeinMsgReceiver weinMsgReceiver;

	private LayoutInflater inflaters;
	private View home_title_layout;
	private TextView text, hometitle_name;
	private RelativeLayout addfrend_addressfrends_layout, addfrend_homesearch_layout,rl_search;
	private RelativeLayout weixin_find_rela, qq_find_rela;
	private int windowWidth, windowHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addresslist_addfrend_layout);

		// Both SDK setups run before any click can reach doShareWeiXin or doShareQQ, which rely on
		// mWeixinAPI, mTencent and baseUiListener being set.
		registWeiXin();
		registTencent();

		initReceiver();

		// A proType below 10 gets a leading zero so it always takes two characters. For example,
		// proType 5 with house number 1234 gives "051234", and proType 12 gives "121234".
		shareCode = SharedPreferencesControl.getInstance().getmainhomeBean().getProType()<10?"0"+SharedPreferencesControl.getInstance().getmainhomeBean().getProType():""+SharedPreferencesControl.getInstance().getmainhomeBean().getProType();
		shareCode += SharedPreferencesControl.getInstance().getmainhomeBean().getHouseNumber();
		// Field initializers run at construction, before onCreate, so shareUrl already holds its
		// prefix here and ends with the share code after this line.
		shareUrl += shareCode;

		// helper must exist before any share result arrives, since both result handlers call
		// finishTask on it.
		helper = new DoEveryDayTaskHelper(this);

		Display display = getWindowManager().getDefaultDisplay();
		windowWidth = display.getWidth();
		windowHeight = display.getHeight();
		inflaters = LayoutInflater.from(this);
		home_title_layout = inflaters.inflate(R.layout.hometitle, null);
		text = (TextView) findViewById(R.id.hometitle_fanhui);
		text.setText(getString(R.string.callback));
		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		rl_search.setOnClickListener(this);

		hometitle_name.setText(getString(R.string.main_popu_add));
		addfrend_addressfrends_layout = (RelativeLayout) findViewById(R.id.addfrend_addressfrends_layout);
		addfrend_homesearch_layout = (RelativeLayout) findViewById(R.id.addfrend_homesearch_layout);
		addfrend_homesearch_layout.setOnClickListener(this);

		text.setOnClickListener(this);
		findViewById(R.id.tr_apply_add).setOnClickListener(this);
		addfrend_addressfrends_layout.setOnClickListener(this);
		weixin_find_rela = (RelativeLayout) findViewById(R.id.weixin_find_rela);
		weixin_find_rela.setOnClickListener(this);
		qq_find_rela = (RelativeLayout) findViewById(R.id.qq_find_rela);
		qq_find_rela.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the exact search screen and closes this one, while the term search below leaves
		// this screen on the back stack.
		case R.id.rl_search:
			startActivity(new Intent(this, Chuanmen_Accurate_Activity.class));
			finish();
			break;
		case R.id.hometitle_fanhui:
			finish();
			break;
		case R.id.addfrend_homesearch_layout:
			startActivity(new Intent(this, Search_Term_FrendActivity.class));
			break;
		case R.id.weixin_find_rela:
			doShareWeiXin();
			break;
		case R.id.qq_find_rela:
			doShareQQ();
			break;
		default:
			break;
		}
	}

	public void initReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("licheng.broadcast.action.notify_weixin_msg");
		weinMsgReceiver = new WeinMsgReceiver();
		// From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts sent from within this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(weinMsgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(weinMsgReceiver, intentFilter);
		}
	}

	class WeinMsgReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast carries the WeChat callback Intent as a parcelable extra named
			// "intent"; handleIntent decodes it and calls weixinHandler.onResp.
			Intent sourceIntent = intent.getParcelableExtra("intent");
			mWeixinAPI.handleIntent(sourceIntent, weixinHandler);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest Intent, and handleIntent then dispatches
		// a WeChat response delivered straight to this activity.
		setIntent(intent);
		mWeixinAPI.handleIntent(intent, weixinHandler);
	}

	private String title = "来云家园找我吧，云家园就是网上的家。";
	private String content = "可以随意串门，有点意思。另外，发短视频作品还给稿费。";
	private String shareUrl = "http://share.example/downLoad/index.html?shareCode=";  //分享的链接

	/** begin 微信 */

	private void doShareWeiXin() {
		// Without the WeChat app installed, the method only shows a toast and sends nothing.
		if (!mWeixinAPI.isWXAppInstalled()) {
			ToastUtil.showToast("您还没有安装微信，请先安装微信...");
			return;
		}

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = content;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.mipmap.icon);
		// The icon is compressed to PNG bytes for the thumbnail, and the decoded bitmap is
		// recycled because it is never drawn.
		msg.thumbData = bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneSession sends the page to a chat rather than to the timeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;

		mWeixinAPI.sendReq(req);
	}

	private DoEveryDayTaskHelper helper;

	/** begin QQ */

	private void doShareQQ() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl",shareUrl);
		params.putString("imageUrl","http://share.example/downLoad/image/logo.png");
		params.putString("appName",getString(R.string.app_name));
		// The result comes back through onActivityResult, which hands it to baseUiListener.
		mTencent.shareToQQ(this, params, baseUiListener);
	}

	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			ToastUtil.showToast(AddFrendsActivity.this.getString(R.string.errcode_success));
			// Makes the same task report as a successful WeChat response in WeixinHandler.onResp.
			helper.finishTask(6, 1);
		}

		@Override
		public void onError(UiError uiError) {
			ToastUtil.showToast(uiError.errorMessage);
		}

		@Override
		public void onCancel() {
			ToastUtil.showToast(AddFrendsActivity.this.getString(R.string.errcode_cancel));
		}

		@Override
		public void onWarning(int code) {

		}

	}

	private void registWeiXin() {
		// The null check keeps a single API object and handler if this runs again, and registerApp
		// is skipped when WeChat is not installed.
		if (mWeixinAPI == null) {
			mWeixinAPI = WXAPIFactory.createWXAPI(this, ConfigureInfo.WX_APP_ID, false);
			weixinHandler = new WeixinHandler();
		}
		if (mWeixinAPI.isWXAppInstalled())
			mWeixinAPI.registerApp(ConfigureInfo.WX_APP_ID);
	}

	private void registTencent() {
		mTencent = Tencent.createInstance(ConfigureInfo.QQ_APP_ID, getApplicationContext());
		mTencent.isReady();
		baseUiListener = new BaseUiListener();
	}

	private String buildTransaction(final String type) {
		// Tags each request with a timestamp, such as "webpage" followed by the current
		// milliseconds; a null type yields just the milliseconds.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private class WeixinHandler implements IWXAPIEventHandler {

		@Override
		public void onReq(BaseReq req) {
		}

		@Override
		public void onResp(BaseResp resp) {
			int result = 0;

			// Maps the SDK error code to a message string, and any code outside the four listed
			// shows the unknown-error text.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				result = R.string.errcode_unsupported;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
			}

			ToastUtil.showToast(AddFrendsActivity.this.getString(result));

			// Only ERR_OK, code 0, counts the share as done.
			if (resp.errCode == 0) {
				helper.finishTask(6, 1);
			}
		}

	}

	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		// The bytes are copied out before close, and closing a ByteArrayOutputStream has no effect
		// on them.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/** end 微信 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwards the QQ share result to baseUiListener, which shows its complete, error or
		// cancel toast.
		Tencent.onActivityResultData(requestCode, resultCode, data,
				baseUiListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReceiver, which runs once in onCreate.
		unregisterReceiver(weinMsgReceiver);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish call in this class, including the back button and the search navigation,
		// closes the screen with no transition animation.
		overridePendingTransition(0, 0);
	}

}
