package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MsgSettingBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Setting_Interface;

/**
 * All calls go through getApi, which creates a new Setting_Interface proxy each time. Requests run
 * asynchronously and report only through the callback.
 */
public class SettingConrtract {

    /**
     * 获取设置消息免打扰详情
     * @param findType
     * @param groupId
     * @param callBack
     */
    public void findMsgSetting(int findType,int groupId,BaseCallBack<BaseResponse<MsgSettingBean>> callBack){
        getApi().findMsgSetting(findType,groupId).enqueue(callBack);
    }

    /**
     * 设置消息是否免打扰接口
     * @param category
     * @param newNotice
     * @param showContents
     * @param allDayExempts
     * @param exemptingStartTime
     * @param exemptingEndTime
     * @param shock
     * @param voice
     * @param setup
     * @param groupId
     * @param back
     */
    public void msgSetting(int category, int newNotice,
                           int showContents, int allDayExempts,
                           String exemptingStartTime, String exemptingEndTime,
                           int shock, int voice,
                           int setup, long groupId ,BaseCallBack<BaseResponse> back ){

        // Ten values reach msgSetting purely by position, eight of them int, so swapping two still
        // compiles. groupId is long here but int in findMsgSetting.
        getApi().msgSetting(category,newNotice,showContents,allDayExempts,exemptingStartTime,exemptingEndTime,shock,voice,setup,groupId)
                .enqueue(back);
    }

    /**
     * 设置消息免打扰清除
     * @param callBack
     */
    public void clearTime(BaseCallBack<BaseResponse> callBack){
        getApi().msgSettingClearTime().enqueue(callBack);
    }


    private Setting_Interface getApi(){

        return RetrofitHelper.getInsdance().getRetrofit().create(Setting_Interface.class);
    }
}
