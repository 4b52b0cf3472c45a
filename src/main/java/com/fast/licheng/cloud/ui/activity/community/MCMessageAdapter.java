/*
 * Supplies ListView rows from a list of MCMessageListInfo, recycling row views through a
 * ViewHolder stored as each view's tag. For news type 0 the row shows the content with smileys.
 * For type 1 it shows "回复 name:content", with the prefix in grey and the name in blue. Every row
 * also loads a circle-cropped avatar from RetrofitHelper.imghostUrl plus the user's head path, and
 * shows the name and a formatted time.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.MCMessageListInfo;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.YunXinImageUtil;

import java.util.List;

public class MCMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so later edits to that
     * list appear after notifyDataSetChanged. A null list makes getCount throw.
     */
    private List<MCMessageListInfo> msgList;

    public MCMessageAdapter(Context context, List<MCMessageListInfo> msgList) {
        this.context = context;
        this.msgList = msgList;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View mView;
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Its child views are looked
        // up once and cached in the holder, so reused rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            mView = LayoutInflater.from(context).inflate(R.layout.mcmsg_item, null);
            holder.msg_headimg = (ImageView) mView.findViewById(R.id.msg_headimg);
            holder.msg_nametxt = (TextView) mView.findViewById(R.id.msg_nametxt);
            holder.msg_timetxt = (TextView) mView.findViewById(R.id.msg_timetxt);
            holder.msg_commentimg = (ImageView) mView.findViewById(R.id.msg_commentimg);
            holder.msg_commenttxt = (TextView) mView.findViewById(R.id.msg_commenttxt);
            holder.relamsg_oldcontent = (RelativeLayout) mView.findViewById(R.id.relamsg_oldcontent);
            mView.setTag(holder);
        } else {
            mView = convertView;
            holder = (ViewHolder) mView.getTag();
        }
        // The text below is added with append, so without this reset a recycled row would show the
        // previous row's text followed by the new one. A news type other than 0 or 1 leaves the
        // text empty, and visibility stays as the recycled row left it.
        holder.msg_commenttxt.setText("");
        if (msgList.get(position).getNewsType() == 0) {
            holder.msg_commentimg.setVisibility(View.GONE);
            holder.msg_commenttxt.setVisibility(View.VISIBLE);
            Spannable span2 = Spannable.Factory.getInstance().newSpannable(msgList.get(position).getContent());
            YunXinImageUtil.addSmiles(context, span2);
            holder.msg_commenttxt.append(span2);
        } else if (msgList.get(position).getNewsType() == 1) {
            holder.msg_commentimg.setVisibility(View.GONE);
            holder.msg_commenttxt.setVisibility(View.VISIBLE);
            String str = "回复 " +
                    msgList.get(position).getReplayName() +
                    ":" +
                    msgList.get(position).getContent();
            SpannableString spanStr = new SpannableString(str);
            // With reply name "Ann" and content "hi", the string is "回复 Ann:hi". Range 0–2 greys
            // "回复", index 2 is the space, and range 3–6 colours "Ann". The colon and content keep
            // the default colour.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#4b79aa")),
                    3,
                    msgList.get(position).getReplayName().length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Smiley spans are added to the same spannable after the colour spans, so both kinds
            // of styling appear together in the appended text.
            YunXinImageUtil.addSmiles(context, spanStr);
            holder.msg_commenttxt.append(spanStr);
        }
        // Glide is bound to the application context, so the load follows the app's lifetime rather
        // than a single screen's.
        Glide.with(context.getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + msgList.get(position).getUserHead())
                .apply(new RequestOptions().circleCrop())
                .into(holder.msg_headimg);
        holder.msg_nametxt.setText(msgList.get(position).getUserName());
        // The stored time string is turned into seconds by DateTimeUtils, then into a long, before
        // DateFormatUtils builds the displayed text.
        holder.msg_timetxt.setText(DateFormatUtils.format(DateTimeUtils.timeStrToSecond(msgList.get(position).getTime()).longValue()));

        return mView;
    }

    /**
     * Holds one inflated row's child views so rebinding a recycled row costs no findViewById
     * calls.
     */
    private static class ViewHolder {
        private ImageView msg_headimg;
        private TextView msg_nametxt;
        private TextView msg_timetxt;
        private ImageView msg_commentimg;
        private TextView msg_commenttxt;
        private RelativeLayout relamsg_oldcontent;
    }

}
