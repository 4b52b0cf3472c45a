/*
 * Binds TeacherConsultBean records to list rows, and mIsDoctor decides which action a row offers.
 * On the teacher side, a record with a filled prescribed field shows as completed; otherwise it
 * offers an opinion screen opened for result. On the user side, consultationStatus chooses between
 * completed, continue consulting and waiting for the teacher's opinion. The record's type sets
 * both the label text and which call or chat screen the continue action opens. Tapping a row opens
 * the record detail screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.TeacherConsultBean;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.activity.chat.HomePhoneActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.newmian.lawyer.LawyerRecordDetailActivity;
import com.fast.licheng.cloud.ui.activity.newmian.lawyer.LyUpdateRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class TeacherHistoryAdapter extends RecyclerView.Adapter<TeacherHistoryAdapter.RecordViewHolder> {

    /**
     * Per the branch comments, 1 means the teacher side; any other value takes the user-side
     * branch.
     */
    private int mIsDoctor;

    private TeacherHistoryActivity mActivity;
    private List<TeacherConsultBean> mRecords;


    public interface OnItemOptionListener {
        void onItemClick();
    }

    private OnItemOptionListener mListener;

    public TeacherHistoryAdapter(TeacherHistoryActivity activity, int isDoctor) {
        mActivity = activity;
        mRecords = new ArrayList<>();
        mIsDoctor = isDoctor;
    }

    public void setOnItemClickListener(OnItemOptionListener listener) {
        mListener = listener;
    }

    /**
     * Indexed by record.getType(): 0 voice, 1 video, 2 text chat, matching the switch that picks
     * the screen; a type outside 0 to 2 throws ArrayIndexOutOfBoundsException while binding.
     */
    String[] s = {"语音咨询", "视频咨询 ", "图文咨询"};
    int[] duringArray = {5, 15, 30, 60};

    /**
     * Keeps the caller's list reference instead of copying it and redraws every row, so later
     * changes to that list show on the next notify.
     */
    public void initData(List<TeacherConsultBean> hospitals) {
        mRecords = hospitals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    @Override
    public TeacherHistoryAdapter.RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lawyer_record, parent, false);
        return new TeacherHistoryAdapter.RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, final int position) {
        final TeacherConsultBean record = mRecords.get(position);

        // The avatar URL is the FileHttpHelper.qiniuHostUrl prefix followed by the record's head
        // path, cropped to a circle.
        Glide.with(mActivity)
                .load(FileHttpHelper.qiniuHostUrl + record.getHead())
                .apply(new RequestOptions().circleCrop())
                .into(holder.ivCover);
        holder.tvName.setText(record.getName());
        holder.askType.setText("咨询类型:" + s[record.getType()]);
        holder.askMoney.setText("咨询费用:" + record.getMoney() + "元");
        holder.askTime.setText(record.getTime());
        // Both action views start hidden so a recycled row keeps no visibility from its previous
        // record; each branch below reveals at most one of them.
        holder.tvWritingOrders.setVisibility(View.GONE);

        holder.finishTv.setVisibility(View.GONE);

        Glide.with(mActivity)
                .load(FileHttpHelper.qiniuHostUrl + record.getHead())
                .apply(new RequestOptions().circleCrop())
                .into(holder.ivCover);
        holder.tvName.setText(record.getName());


        if (mIsDoctor == 1) {// 老师端：已填写意见则显示已完成，否则可填写意见
            // A non-null, non-empty prescribed value means the teacher's opinion has already been
            // written.
            if (record.getPrescribed() != null && record.getPrescribed().length() != 0) {
                holder.finishTv.setVisibility(View.VISIBLE);
                holder.finishTv.setText("已完成");


            } else {
                holder.tvWritingOrders.setVisibility(View.VISIBLE);
                holder.tvWritingOrders.setText("老师意见");
                holder.tvWritingOrders.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, LyUpdateRecordActivity.class);
                        intent.putExtra("record_info", record);
                        // Request code 100 lets TeacherHistoryActivity reload the list when this
                        // screen returns result code 100.
                        mActivity.startActivityForResult(intent, 100);
                    }
                });
            }
        } else {// 用户端：按咨询状态显示
            // Status 0 is completed, 1 allows continuing and 2 awaits the opinion; any other value
            // leaves both action views hidden.
            if (record.getConsultationStatus() == 0) {//已完成
                holder.finishTv.setVisibility(View.VISIBLE);
                holder.finishTv.setText("已完成");

            } else if (record.getConsultationStatus() == 1) {//可以继续咨询
                holder.tvWritingOrders.setVisibility(View.VISIBLE);
                holder.tvWritingOrders.setText("继续咨询");
                holder.tvWritingOrders.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Rebuilds the chat partner from the record; the teacher id becomes the
                        // friend id as a string.
                        FriendBean friend = new FriendBean();
                        friend.setProType(record.getProTypeId());
                        friend.setName(record.getName());
                        friend.setHead(record.getHead());
                        friend.setFriendId(record.getTeacherId() + "");
                        friend.setHouseNumber(record.getHouseNumber());

                        Intent intent = null;
                        // The consultation type picks the screen: 0 voice call, 1 video call, 2
                        // text chat.
                        switch (record.getType()) {
                            case 0:
                                intent = new Intent(mActivity, HomePhoneActivity.class);
                                break;
                            case 1:
                                intent = new Intent(mActivity, HomeVideoCallActivity.class);
                                break;
                            case 2:
                                intent = new Intent(mActivity, ActivityChatToFriend.class);
                                break;
                        }

                        // The target screen receives the partner, the consultation duration, the
                        // order number and an occupation flag of 1.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FRIEND_BEAN", friend);
                        bundle.putInt("during", record.getDuration());
                        bundle.putString("orderNumber", record.getOrderNumber());
                        bundle.putInt("occupation", 1);

                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                });
            } else if (record.getConsultationStatus() == 2) {// 已填写意见则显示已完成，否则等待老师意见
                if (record.getPrescribed() != null && record.getPrescribed().length() != 0) {
                    holder.finishTv.setVisibility(View.VISIBLE);
                    holder.finishTv.setText("已完成");
                } else {
                    holder.tvWritingOrders.setVisibility(View.VISIBLE);
                    holder.tvWritingOrders.setText("等待老师意见");
                    // Clears any listener left from an earlier record on this recycled view, so
                    // the waiting label does nothing when tapped.
                    holder.tvWritingOrders.setOnClickListener(null);
                    holder.tvWritingOrders.setClickable(false);
                }
            }
        }


        // A tap anywhere on the row opens the detail screen, separate from the action button
        // handled above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, LawyerRecordDetailActivity.class);
                intent.putExtra("record_info", record);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's views once per inflated item so binding does not look them up again.
     */
    protected class RecordViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public TextView tvName;
        private TextView finishTv;
        private TextView askType;
        private TextView askMoney;
        private TextView askTime;
        public TextView tvWritingOrders;


        public RecordViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            askType = (TextView) itemView.findViewById(R.id.ask_type);
            askMoney = (TextView) itemView.findViewById(R.id.ask_money);
            askTime = (TextView) itemView.findViewById(R.id.ask_time);
            tvWritingOrders = (TextView) itemView.findViewById(R.id.tv_writing_orders);
            finishTv = itemView.findViewById(R.id.tv_finish);
        }
    }

    /**
     * An out-of-range position is silently ignored; otherwise the row is removed with animation,
     * and because the list is shared, TeacherHistoryActivity's mRecords loses it too.
     */
    public void removeItem(int pos) {
        try {
            mRecords.remove(pos);
            notifyItemRemoved(pos);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
