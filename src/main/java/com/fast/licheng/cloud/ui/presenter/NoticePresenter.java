/*
 * Checks whether the user has already published a marriage-and-dating notice. Unlike the other
 * presenters, it forwards every status code together with the data, so the view itself tells the
 * published and unpublished codes apart.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;

public class NoticePresenter extends NoticeContract {
    private isPublishM isPublishM;

    public NoticePresenter(isPublishM isPublishM) {
        this.isPublishM = isPublishM;
    }

    //是否发布过婚恋交友 0:未发布 341:已发布
    public void isPublishMarry(long userId) {
        getispublishmarr(userId, new BaseCallBack<BaseResponse<IsPublishBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsPublishBean> model) {
                super.onSuccess(model);
                isPublishM.isPublishInterface(model.getStatusCode(), model.getData());
            }
        });
    }
}
