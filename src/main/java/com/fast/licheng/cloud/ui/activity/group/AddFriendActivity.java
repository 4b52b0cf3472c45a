/*
 * Collects a contact request for the user passed in the "Friendinfo" extra and sends it as a chat
 * command message. initData must run before init, because init reads friendBean and groupList. The
 * target group defaults to the first group stored in Realm and can be changed through
 * Add_SelectGroupActivity. The title-bar action sends the request with the sender's profile, the
 * chosen group, a remark and a check text. When the launch Intent has ADD_RESULT set to "1" or
 * "2", a one-button dialog shows the outcome and closes the screen on confirm.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.task.DoEveryDayTaskHelper;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.view.dialog.PickDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_group;
	private FriendBean friendBean;
	private List<GroupBean> groupList;
	private long groupId;
	private EditText et_authenty_mynike;
	private EditText et_authenty_remakname;
	PickDialog pickDialog;
	private int checkIndex;
	/**
	 * Request code that onActivityResult matches to recognise the result from
	 * Add_SelectGroupActivity.
	 */
	private final static int BACK_SELECTGROUP = 1000;
	String[] pro_str;
	TextView authentication_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authentication_layout);
		initData();
		init();
	}

	public void init() {
		pro_str = getResources().getStringArray(R.array.area_pro);
		TextView text = ((TextView) findViewById(R.id.hometitle_fanhui));
		text.setText(R.string.callback);
		text.setOnClickListener(v -> finish());

		((TextView) findViewById(R.id.authentication_name)).setText(friendBean
				.getName());
		authentication_data = ((TextView) findViewById(R.id.authentication_data));
		// proType indexes area_pro directly, and the house number is appended with no separator,
		// as in "<area>1234".
		authentication_data.setText((pro_str[friendBean.getProType()])
				+ friendBean.getHouseNumber());

		// When the passed bean has house number 0, the record is fetched by friend id and the
		// label is rewritten once the reply arrives.
		if (friendBean.getHouseNumber() == 0) {
			getFriendInfo(friendBean.getFriendId());
		}
		tv_group = (TextView) findViewById(R.id.tv_authenty_group);
		tv_group.setOnClickListener(this);

		// The first stored group is the default selection, so at least one GroupBean must exist in
		// Realm.
		groupId = groupList.get(0).getGroupId();
		tv_group.setText(groupList.get(0).getGroupName());
		et_authenty_mynike = (EditText) findViewById(R.id.et_authenty_mynike);
		et_authenty_remakname = (EditText) findViewById(R.id.et_authenty_remakname);
		TextView title = (TextView) findViewById(R.id.hometitle_name);
		TextView qita = ((TextView) findViewById(R.id.hometitle_qita));
		qita.setVisibility(View.VISIBLE);
		qita.setText(R.string.yx_a_fri_manage_hometitlmenu);
		qita.setTextColor(getResources().getColor(R.color.black));
		qita.setTag(0);
		title.setText("申请加为联系人");
		qita.setOnClickListener(this);
		ImageView head = (ImageView) findViewById(R.id.authentication_head);
		Glide.with(this)
				.load(FileHttpHelper.qiniuHostUrl + friendBean.getHead())
				.apply(new RequestOptions().circleCrop()).into(head);

		String value = getIntent().getStringExtra("ADD_RESULT");
		// A value of "2" shows the not-ok message and "1" shows the ok message; any other value,
		// or no extra, leaves the form open.
		if (value != null && value.equals("2")) {
			initDialog(getString(R.string.add_friend_not_ok));
		} else if (value != null && value.equals("1")) {
			initDialog(getString(R.string.add_friend_ok));
		}
	}

	private void getFriendInfo(String userId) {
		FriendPresenter presenter = new FriendPresenter();
		presenter.getUsersInfoByHouseNum(userId,
				new BaseCallBack<BaseResponse<List<FriendBean>>>() {
					@Override
					public void onSuccess(BaseResponse<List<FriendBean>> model) {
						super.onSuccess(model);
						// Only status code 0 with a non-empty list updates the label, using the
						// first entry; otherwise the label keeps the values from the passed bean.
						if (model.getStatusCode() == 0
								&& model.getData().size() != 0) {
							FriendBean bean = model.getData().get(0);
							authentication_data.setText(pro_str[bean
									.getProType()] + bean.getHouseNumber());
						}
					}
				});
	}

	public void initDialog(String result) {
		final CommonDialog commonDialog = new CommonDialog(AddFriendActivity.this);
		commonDialog.setTitleText(result);
		commonDialog.setSingleButton(true);
		commonDialog.setBtnOkText("确定");
		commonDialog.setTitleTvGONE();
		commonDialog.setComfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonDialog.dismiss();
				// Confirming both dismisses the dialog and closes the activity.
				finish();
			}
		});
		commonDialog.show();
	}

	public void initData() {
		// The launch Intent must carry a serializable FriendBean under the key Friendinfo.
		friendBean = (FriendBean) getIntent().getExtras().getSerializable(
				"Friendinfo");
		Realm realm = Realm.getDefaultInstance();

		groupList = new ArrayList<>();
		// copyFromRealm returns detached objects, so the list stays readable after the realm is
		// closed on the next line.
		groupList.addAll(realm.copyFromRealm(realm.where(GroupBean.class).findAll()));
		realm.close();

		List<String> strings = new ArrayList<>();
		for (int i = 0; i < groupList.size(); i++) {
			strings.add(groupList.get(i).getGroupName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hometitle_qita:
			sendAddRequest();
			break;
		case R.id.tv_authenty_group:
			Intent intent = new Intent(AddFriendActivity.this,
					Add_SelectGroupActivity.class);
			startActivityForResult(intent, BACK_SELECTGROUP);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case BACK_SELECTGROUP:
			// Only result code 1 from the selector changes the group. The group id is read as an
			// int extra and falls back to the current id when absent.
			if (resultCode == 1) {
				groupId = data.getIntExtra("groupId", (int) groupId);
				tv_group.setText(data.getStringExtra("groupname"));
			}
			break;
		}
	}

	/**
	 * 发送验证好友请求
	 */
	public void sendAddRequest() {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
		// A CMD message shows no text, so the action string and the attributes set below carry the
		// whole request.
		EMCmdMessageBody body = new EMCmdMessageBody(
				"licheng.broadcast.action.add_friend_request");
		String checkText = et_authenty_mynike.getText().toString().trim();
		// The text is trimmed, so a blank or whitespace-only nickname field sends the default
		// check text instead.
		if (checkText.equals("")) {
			checkText = "好友请求";
		}
		message.setAttribute(ChatglobalDef.USER_ID,
				SharedPreferencesControl.getInstance().getUserId());
		message.setAttribute(ChatglobalDef.USER_HEAD,
				SharedPreferencesControl.getInstance().getmainhomeBean()
						.getHead());
		message.setAttribute(ChatglobalDef.USER_HOUSE_NUM,
				SharedPreferencesControl.getInstance().getmainhomeBean()
						.getHouseNumber());
		message.setAttribute(ChatglobalDef.USER_PRO_TYPE,
				SharedPreferencesControl.getInstance().getmainhomeBean().getProType());
		message.setAttribute(ChatglobalDef.USER_NAME,
				SharedPreferencesControl.getInstance().getmainhomeBean().getName());
		message.setAttribute(ChatglobalDef.GROUP_ID, groupId);
		// The remark is sent untrimmed and may be empty.
		message.setAttribute(ChatglobalDef.REMARK_TEXT, et_authenty_remakname
				.getText().toString());
		message.setAttribute(ChatglobalDef.CHECK_TEXT, checkText);

		// Addressed to the friend id from the passed bean.
		message.setTo(friendBean.getFriendId());
		message.addBody(body);
		EMClient.getInstance().chatManager().sendMessage(message);
        ToastUtil.showToast("发送成功");
		// Task 11 is reported and result code 101 is set for the caller before the screen closes.
		// The toast and the report follow the sendMessage call without waiting on its outcome.
		new DoEveryDayTaskHelper(this).finishTask(11, 1);
		setResult(101);
		finish();
	}
}
