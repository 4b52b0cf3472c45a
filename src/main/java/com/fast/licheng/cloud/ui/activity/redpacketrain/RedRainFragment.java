/*
 * Shows the red-rain intro and asks the server whether the daily task is done. A reply with status
 * 0 and state 1 shows a waiting message; state 0 shows a prompt followed by a tappable link. Other
 * status codes show the server message only when WebStatusCode.getCodeType accepts the code. Both
 * the gofinfish_btn button and the link open EverydayTaskActivity.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TaskfinishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.newmian.task.EverydayTaskActivity;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import retrofit2.Call;

/****
 * 红包雨介绍页，根据任务完成状态显示提示
 */

public class RedRainFragment extends BaseFragment implements View.OnClickListener {

	private TextView gofinfish_btn;
	private TextView redrain_tip;
	/**
	 * Task state taken from the last successful reply. Only 1 and 0 change the tip; any other
	 * value leaves it unchanged.
	 */
	int state;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.redrain_rela, container, false);
		initview(view);
		// Called after initview because the reply writes into redrain_tip.
		redBagfindTask();
		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initview(View view) {
		redrain_tip = view.findViewById(R.id.redrain_tip);
		gofinfish_btn = view.findViewById(R.id.gofinfish_btn);
		gofinfish_btn.setOnClickListener(this);
	}

	/**
	 * 检测是否完成任务
	 */
	private void redBagfindTask() {
		BaseCallBack<BaseResponse<TaskfinishBean>> callBack2 = new BaseCallBack<BaseResponse<TaskfinishBean>>() {

			@Override
			public void onSuccess(BaseResponse<TaskfinishBean> model) {
				super.onSuccess(model);
				// Only status 0 has its data read; any other code skips the state entirely.
				if (model.getStatusCode() == 0) {
					state = model.getData().getState();
					if (state == 1) {
						redrain_tip.setText("已完成任务 等待红包雨");
					} else if (state == 0) {
						getFlagText("未完成任务 ");
					}
				} else if (WebStatusCode.getCodeType(model.getStatusCode())) {
					ToastUtil.showToast(model.getMsg());
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<TaskfinishBean>> call, Throwable t) {
				// Failures only run the base handling; the tip stays unchanged.
				super.onFailure(call, t);
			}

		};
		new RedPacketContract().Taskfinish(callBack2);

	}
	/**
	 * 去做任务 小按钮
	 */
	private SpannableString getFlagText(String string) {
		int start=0;
		String str="去做任务";
		SpannableString ss = new SpannableString(str); 
		int end =str.length();
		// The span keeps the host activity as the context it later starts EverydayTaskActivity
		// from.
		ss.setSpan(new ShuoMClickableSpan(str,getActivity()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		redrain_tip.setText(string);
		redrain_tip.append(ss);
		redrain_tip.setMovementMethod(LinkMovementMethod.getInstance());//设置movenmethod ，否则点击无效
		return ss;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gofinfish_btn) {// 去做任务
			startActivity(new Intent(getActivity(), EverydayTaskActivity.class));
		}
	}
	class ShuoMClickableSpan extends ClickableSpan {
		Context context;
		String string;

		public ShuoMClickableSpan(String string, Context mcontext) {
			this.string = string;
			this.context = mcontext;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super is not called, so only the colour is applied and no underline is drawn.
			ds.setColor(Color.parseColor("#fff798"));
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, EverydayTaskActivity.class);
			context.startActivity(intent);
		}
	}
}
