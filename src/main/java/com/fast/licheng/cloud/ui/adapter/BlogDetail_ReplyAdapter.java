/*
 * Renders blog comments in a ListView and forwards row and delete taps, by position, to the
 * ClickCallBack given at construction. Each bind turns the comment text into a Spannable and
 * passes it to YunXinImageUtil.addSmiles. The result is shown with the author's name and time. The
 * delete button appears only on comments whose user id equals the signed-in getUserId2.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.utils.YunXinImageUtil;

import java.util.List;

/**
 * Comment rows: name, text with faces, time. Tapping a row replies to it; the own comments have a
 * delete button.
 */
public class BlogDetail_ReplyAdapter extends BaseAdapter {
    private Context context;
    private int type;
    private List<BlogCommentListInfo.BlogCommentList> list;
    private ClickCallBack callBack;

    public interface ClickCallBack {
        void onclick1(int position);

        void ondeleclick(int position);
    }

    public BlogDetail_ReplyAdapter(Context context, int type, List<BlogCommentListInfo.BlogCommentList> list, ClickCallBack callBack) {
        this.context = context;
        this.type = type;
        // The list is used by reference, so changes to the caller's list show after
        // notifyDataSetChanged.
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blog_reply, parent, false);
        }
        BlogCommentListInfo.BlogCommentList comment = list.get(position);
        ((TextView) convertView.findViewById(R.id.reply_name)).setText(comment.getUserName());
        // A null content becomes empty text, so the spannable always wraps a string.
        Spannable content = Spannable.Factory.getInstance().newSpannable(comment.getContent() == null ? "" : comment.getContent());
        YunXinImageUtil.addSmiles(context, content);
        ((TextView) convertView.findViewById(R.id.reply_content)).setText(content);
        ((TextView) convertView.findViewById(R.id.reply_time)).setText(comment.getTime());
        View dele = convertView.findViewById(R.id.reply_dele);
        dele.setVisibility(comment.getUserId() == SharedPreferencesControl.getInstance().getUserId2() ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was created for. callBack must not be null.
        dele.setOnClickListener(v -> callBack.ondeleclick(position));
        convertView.setOnClickListener(v -> callBack.onclick1(position));
        return convertView;
    }
}
