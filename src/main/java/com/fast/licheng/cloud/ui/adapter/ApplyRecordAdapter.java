/*
 * Lists job application records in a ListView-style widget from a caller-supplied list of
 * ResumeListResponse. Each row shows the position name, company name and refresh time, plus a
 * status text mapped from the enterprise feedback code. Inflated rows are reused through a
 * ViewHolder stored as the view's tag.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ResumeListResponse;

import java.util.List;

public class ApplyRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list object itself, so changes the caller makes show after the adapter is
     * told its data changed.
     */
    private List<ResumeListResponse> recordlist;

    public ApplyRecordAdapter(Context context,List<ResumeListResponse> recordlist) {
        this.context = context;
        this.recordlist=recordlist;

    }

    @Override
    public int getCount() {
        // A null list throws here.
        return recordlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row reports a null item and id 0, so callers cannot look records up through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A fresh view is inflated only when none is offered for reuse. Otherwise the holder saved
        // in the tag is read back.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.applyrecord_item, null);
            viewholder.applypost_name = (TextView) convertView.findViewById(R.id.applypost_name);
            viewholder.applycompany_name = (TextView) convertView.findViewById(R.id.applycompany_name);
            viewholder.apply_time = (TextView) convertView.findViewById(R.id.apply_time);
            viewholder.applypost_state = (TextView) convertView.findViewById(R.id.applypost_state);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.applypost_name.setText(recordlist.get(position).getPositionName());
        viewholder.applycompany_name.setText(recordlist.get(position).getCorporateName());
        viewholder.apply_time.setText(recordlist.get(position).getRefreshTime());
        // Codes 0, 1 and 2 map to three status texts. Any other code sets no text, so the view
        // keeps whatever text it already held.
        int state = recordlist.get(position).getEnterpriseFeedback();
        if (state == 0) {
            viewholder.applypost_state.setText("企业已查看");
        }else if (state == 1){
            viewholder.applypost_state.setText("感兴趣");
        }else if (state == 2){
            viewholder.applypost_state.setText("待反馈");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView applypost_name, applycompany_name, apply_time, applypost_state;


    }
}
