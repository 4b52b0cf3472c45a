/*
 * Reward notice dialog. setText picks a message by reward type and colours the amount, while three
 * image buttons either open the reward list screen, open the user's own life-show videos, or just
 * close the dialog. The constructor wires the buttons, and setText fills the money line. The
 * amount is highlighted with spans whose range comes from the length of String.valueOf(money), so
 * each branch's start offset has to equal the length of the fixed prefix before the number.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;

public class BaseMoneyTipDialog extends Dialog {
	private TextView textview_money;
	private Context context;
	private TextView textview;

	/**
	 * Holds the reward type from the last setText call.
	 */
	private int state;
	private ImageView nowsee_btn;
	private ImageView newzuopin_btn;//查看自己的视频作品
	private ImageView baseclose_btn;//关闭
	
	public BaseMoneyTipDialog(Context context) {
		this(context, R.style.Dialog);
		
	}

	public BaseMoneyTipDialog(final Context context, int theme) {
		super(context, theme);
		View v = LayoutInflater.from(getContext()).inflate(R.layout.moneytip_layout, null);
		setContentView(v);
		textview_money = v.findViewById(R.id.textview_money);
		textview = v.findViewById(R.id.textview);
		nowsee_btn =v.findViewById(R.id.nowsee_btn);
		newzuopin_btn =v.findViewById(R.id.newzuopin_btn);
		baseclose_btn =v.findViewById(R.id.baseclose_btn);
		// Both navigation buttons start their activity from the dialog's context and then dismiss,
		// so the dialog does not stay open behind the new screen.
		nowsee_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					//立即查看
				Intent intent=new Intent(context, SystemAwardActivity.class);
				context.startActivity(intent);
				dismiss();
			}
		});
		newzuopin_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
						//查看自己的视频作品
				Intent intent=new Intent(context, MyLiftShowVideoActivity.class);
    			// Passes videotype 1 and the signed-in user's id from SharedPreferencesControl as
    			// extras for MyLiftShowVideoActivity.
    			intent.putExtra("videotype", 1);
				intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
				context.startActivity(intent);
				dismiss();
			}
		});
		baseclose_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	
	}

	/**
	 * @param state 0为红包雨奖励，1为新人红包，2是邀请注册奖励，3是生活圈首发视频奖励，4、5、6是生活圈集攒奖励，
	 *              7、8、9、10是稿费奖励，11、12、13、14是商家入驻奖励
	 * @param money 奖励金额
	 */
	public void setText(int state,double money){
		   this.state = state;
				// Manuscript-fee rewards 7 to 10 show the works button and keep the whole message
				// on one line. The offset is 7, the length of the prefix 您收到稿费奖励, so for money 1.5
				// the text 1.5 (length 3) gets spans from 7 to 10.
				if(state==7 || state==8 || state==9 || state==10){
					newzuopin_btn.setVisibility(View.VISIBLE);
					int length = String.valueOf(money).length();

					SpannableString textStr=new SpannableString("您收到稿费奖励"+money+"元");
					textStr.setSpan(new AbsoluteSizeSpan(20,true), 7, 7+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
					textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 7, 7+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
					textview_money.setText(textStr);
				}else if(state==3){
					// The first-video reward 3 splits the message: the header goes to textview,
					// and the money line starts with the two-character 奖励, hence offset 2.
					newzuopin_btn.setVisibility(View.VISIBLE);
					textview.setVisibility(View.VISIBLE);
					textview.setText("您收到“生活圈首发视频”");
					int length = String.valueOf(money).length();

					SpannableString textStr=new SpannableString("奖励"+money+"元");
					textStr.setSpan(new AbsoluteSizeSpan(20,true), 2, 2+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
					textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 2, 2+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
					textview_money.setText(textStr);
				}else {
					// Every other state hides the works button, and a state not matched by the
					// branches below leaves textview_money unchanged.
					newzuopin_btn.setVisibility(View.GONE);
					if (state == 0) {
						int length = String.valueOf(money).length();

						// Offset 8 matches the eight characters of 您收到红包雨奖励, so money 5.0, printed
						// as three characters, spans 8 to 11.
						SpannableString textStr = new SpannableString("您收到红包雨奖励" + money + "元");
						textStr.setSpan(new AbsoluteSizeSpan(20, true), 8, 8 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
						textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 8, 8 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
						textview_money.setText(textStr);
					} else if (state == 1) {
						int length = String.valueOf(money).length();

						SpannableString textStr = new SpannableString("您收到新人红包" + money + "元");
						textStr.setSpan(new AbsoluteSizeSpan(20, true), 7, 7 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
						textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 7, 7 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
						textview_money.setText(textStr);

					} else if (state == 2) {
						// Invite reward 2 shows the header line, whose text starts with a space,
						// and uses the same offset 2 as state 3.
						textview.setVisibility(View.VISIBLE);
						textview.setText(" 您收到“邀请别人注册”");
						int length = String.valueOf(money).length();

						SpannableString textStr = new SpannableString("奖励" + money + "元");
						textStr.setSpan(new AbsoluteSizeSpan(20, true), 2, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
						textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 2, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
						textview_money.setText(textStr);
					}else if(state == 4 || state==5 || state==6){
						// Life-circle collection rewards 4 to 6 follow the same two-line layout as
						// states 2 and 3.
						textview.setVisibility(View.VISIBLE);
						textview.setText("您收到“生活圈集攒”");
					int length = String.valueOf(money).length();

					SpannableString textStr=new SpannableString("奖励"+money+"元");
					textStr.setSpan(new AbsoluteSizeSpan(20,true), 2, 2+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
					textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 2, 2+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
					textview_money.setText(textStr);
				}else if (state == 11 || state == 12 || state == 13 || state == 14){
						int length = String.valueOf(money).length();
						SpannableString textStr=new SpannableString("您收到商家入驻奖励"+money+"元");
						// Merchant rewards 11 to 14 use offset 9, the length of 您收到商家入驻奖励.
						textStr.setSpan(new AbsoluteSizeSpan(20,true), 9, 9+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
						textStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa200")), 9, 9+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
						textview_money.setText(textStr);
					}
		     }
		}
}
