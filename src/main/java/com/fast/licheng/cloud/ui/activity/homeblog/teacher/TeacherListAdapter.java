/*
 * Binds a list of teacher records to RecyclerView rows and routes taps on a row to other screens.
 * initData replaces the backing list and redraws it. onBindViewHolder fills each row from one
 * TeacherInfoBean, turning numeric codes into labels through three string arrays loaded once in
 * the constructor. Tapping the row opens LawyerAskActivity with the teacher's user id. Each of the
 * three consult buttons goes through showConsultContentDialog, which opens TeacherShopActivity
 * with the teacher and a zero-based consult type.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.activity.chat.HomePhoneActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.newmian.lawyer.LawyerAskActivity;
import com.fast.licheng.cloud.utils.StringUtil;
import com.fast.licheng.cloud.view.dialog.ConsultDoctorDialog;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.LawyerViewHolder> {
    private Context mContext;
    /**
     * Label arrays indexed directly by the bean's numeric codes: mJobTitles by getTitle, mJobTypes
     * by getTeacherType and mJobStatus by getJobStatus. Each code must be a valid index into its
     * array resource.
     */
    private String[] mJobTitles,mJobTypes,mJobStatus;
    /**
     * Starts as an empty list, so getItemCount returns 0 until initData is called.
     */
    private List<TeacherInfoBean> mHospitals;
    private ConsultDoctorDialog mDialog;

    public TeacherListAdapter(Context context) {
        mContext = context;
        mHospitals = new ArrayList<>();
        mJobTitles = context.getResources().getStringArray(R.array.teacher_level_array);
        mJobTypes = context.getResources().getStringArray(R.array.teachertype_item);
        mJobStatus = context.getResources().getStringArray(R.array.doctor_job_status);
    }

    /**
     * Keeps the caller's list reference rather than building a new list. notifyDataSetChanged
     * rebinds every row because no finer change information is tracked.
     */
    public void initData(List<TeacherInfoBean> hospitals) {
        mHospitals = hospitals;
        notifyDataSetChanged();
    }

    @Override
    public LawyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_info, parent, false);
        return new LawyerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LawyerViewHolder holder, int position) {

        final TeacherInfoBean hospital = mHospitals.get(position);
        // The avatar URL is the storage host prefix joined with the stored cover path. CenterCrop
        // fills the view first, then CircleCrop rounds the result.
        Glide.with(mContext).load(FileHttpHelper.qiniuHostUrl + hospital.getHeadCover())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new CircleCrop()))
                .into(holder.ivCover);
        holder.tvName.setText(hospital.getTeacherName());
        // The id text is the profession name looked up from the type id, followed directly by the
        // house number with no separator.
        holder.tvId.setText(StringUtil.getProName(mContext,hospital.getProTypeId()) + hospital.getHouseNumber());
        holder.tvType.setText(mJobTypes[hospital.getTeacherType()]);
        holder.tvJobTitle.setText(mJobTitles[hospital.getTitle()]);
        holder.tvJobStatus.setText(mJobStatus[hospital. getJobStatus()]);
        holder.tvHelpNum.setText("已帮助" + hospital.getHelpNumber() + "人");
        holder.tvBeGood.setText(hospital.getBeGoodAt());

        // Listeners are set again on every bind, so a recycled holder acts on the teacher now at
        // this position. Each listener captures the final local hospital.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is sent as a string extra, built by concatenating it with an empty
                // string.
                Intent intent = new Intent(mContext, LawyerAskActivity.class);
                intent.putExtra("userId",""+hospital.getUserId());
                mContext.startActivity(intent);
            }
        });
        holder.tvImgConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button codes here are one-based: 3 is image-text, 1 is phone and 2 is video.
                // showConsultContentDialog subtracts one from them.
                showConsultContentDialog(hospital,3);
            }
        });

        holder.tvPhoneConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConsultContentDialog(hospital,1);
            }
        });

        holder.tvVideoConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConsultContentDialog(hospital,2);
            }
        });
    }

    /**
     * No dialog is shown here; the method starts TeacherShopActivity. It passes type minus one, so
     * the value indexes that screen's title array {phone, video, image-text}. For example, the
     * video button passes 2, giving extra type 1, which selects 视频咨询. The image button passes 3,
     * giving 2. The teacher travels as a Serializable under "TeacherBean", the key
     * TeacherShopActivity reads it back from.
     */
    private void showConsultContentDialog(TeacherInfoBean hospital, int type) {
        Intent intent=new Intent(mContext, TeacherShopActivity.class);
        intent.putExtra("type",type-1);
        Bundle bundle=new Bundle();
        bundle.putSerializable("TeacherBean",hospital);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void doConsult(LawyerBean hospital, int type, String content) {
        FriendBean doctorBean = new FriendBean();
        doctorBean.setProType(hospital.getProTypeId());
        doctorBean.setName(hospital.getLvshiName());
        doctorBean.setHead(hospital.getHeadCover());
        doctorBean.setUserId(hospital.getUserId());
        doctorBean.setHouseNumber(hospital.getHouseNumber());
        Intent intent = new Intent(mContext, ActivityChatToFriend.class);
        switch (type) {
            case 1:
                intent = new Intent(mContext, ActivityChatToFriend.class);
                EMMessage message = EMMessage.createTxtSendMessage(content, "" + doctorBean.getUserId());
                message.setAttribute(ChatglobalDef.USER_HEAD_TO, FileHttpHelper.qiniuHostUrl + doctorBean.getHead());
                message.setAttribute(ChatglobalDef.USER_NAME_TO, doctorBean.getName());
                message.setAttribute(ChatglobalDef.USER_ID_TO, doctorBean.getUserId());
                ChatControl.getInstance().sendChatMessage(message);
                break;
            case 2:
                intent = new Intent(mContext, HomePhoneActivity.class);
                break;
            case 3:
                intent = new Intent(mContext, HomeVideoCallActivity.class);
                break;
        }
        intent.putExtra("FRIEND_BEAN", doctorBean);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The size of whichever list initData last supplied, or 0 before any call.
        return mHospitals.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById calls.
     */
    protected class LawyerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public TextView tvName;
        public TextView tvType;
        public TextView tvJobTitle;
        public TextView tvJobStatus;
        public TextView tvId;
        public TextView tvHelpNum;
        public TextView tvBeGood;
        public TextView tvImgConsult;
        public TextView tvPhoneConsult;
        public TextView tvVideoConsult;

        public LawyerViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvType = itemView.findViewById(R.id.tv_type);
            tvJobTitle = itemView.findViewById(R.id.tv_job_title);
            tvJobStatus = itemView.findViewById(R.id.tv_job_status);
            tvId = itemView.findViewById(R.id.tv_id);
            tvHelpNum = itemView.findViewById(R.id.tv_help_num);
            tvBeGood = itemView.findViewById(R.id.tv_be_good);
            tvImgConsult = itemView.findViewById(R.id.tv_img_consult);
            tvPhoneConsult = itemView.findViewById(R.id.tv_phone_consult);
            tvVideoConsult = itemView.findViewById(R.id.tv_video_consult);
        }
    }
}
