/*
 * Fetches the notification settings for findType and groupId and copies them into
 * SharedPreferencesControl, turning each server flag into a boolean. Nothing is written unless the
 * status is 0 and the data is present.
 */
package com.fast.licheng.cloud.ui.presenter;

import android.content.Context;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MsgSettingBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SettingConrtract;

public class SettingPresenter extends SettingConrtract {

    /**
     * 获取通知设置并保存到本地 (0:开启 1:关闭, as the setting screens send them)
     */
    public void findMessageSetting(int findType, int groupId, final Context context) {
        findMsgSetting(findType, groupId, new BaseCallBack<BaseResponse<MsgSettingBean>>() {
            @Override
            public void onSuccess(BaseResponse<MsgSettingBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    MsgSettingBean bean = model.getData();
                    // newNotice is left local: MainNoticeActivity always sends it as 0
                    SharedPreferencesControl.setMsgContentState(context, bean.getShowContents() == 0);
                    // A flag of 0 stores true and any other value stores false; for example, shock
                    // 0 turns vibration on and shock 1 turns it off.
                    SharedPreferencesControl.setMsgNoticeState(context, bean.getAllDayExempts() == 0);
                    SharedPreferencesControl.setMsgVibrateState(context, bean.getShock() == 0);
                    SharedPreferencesControl.setMsgNoticeVoiceState(context, bean.getVoice() == 0);
                    String start = bean.getExemptingStartTime(), end = bean.getExemptingEndTime();
                    // The literal text null also counts as missing, and if either end is missing
                    // both are cleared. For example, start 22:00 with end null stores no quiet
                    // period.
                    boolean noTime = start == null || end == null || "null".equals(start) || "null".equals(end);
                    SharedPreferencesControl.setMsgNoticeStartTime(context, noTime ? null : start);
                    SharedPreferencesControl.setMsgNoticeEndTime(context, noTime ? null : end);
                }
            }
        });
    }
}
