/*
 * Asks the server, through isJoinle from ActionContract, whether the user has joined the activity
 * of the given selection type. The data goes to the callback given at construction only when the
 * status code is 0; any other status leaves the callback uncalled.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsJoinAction;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ActionContract;

public class ActionPresenter extends ActionContract {
    private isjoinCallBack isjoinCallBack;

    public ActionPresenter(isjoinCallBack isjoinCallBack) {
        this.isjoinCallBack = isjoinCallBack;
    }

    //判断是否已经参与看点活动
    public void IsJoinActions(int selectionType) {
        isJoinle(selectionType, new BaseCallBack<BaseResponse<IsJoinAction>>() {
            @Override
            public void onSuccess(BaseResponse<IsJoinAction> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    isjoinCallBack.isjoinact(model.getData());
                }
            }
        });
    }
}
