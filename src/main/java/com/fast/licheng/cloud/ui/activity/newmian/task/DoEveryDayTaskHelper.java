/*
 * Reports one finished task per finishTask call through MainHomeContract.getPtize, passing the
 * stored user id and the caller's task type and order. The callback is a bare BaseCallBack, so
 * nothing here reacts to the reply.
 */
package com.fast.licheng.cloud.ui.activity.newmian.task;

import android.content.Context;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

/**
 * 每日任务: reports a finished daily task (updateTaskState) for the signed-in user.
 */
public class DoEveryDayTaskHelper {
    public DoEveryDayTaskHelper(Context context) {
    }

    public void finishTask(int taskType, int sortTask) {
        new MainHomeContract().getPtize(SharedPreferencesControl.getInstance().getUserId(), taskType, sortTask, new BaseCallBack<BaseResponse>());
    }
}
