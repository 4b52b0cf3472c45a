/*
 * Requests the music list through Video_Interface by forwarding the filter and paging values, then
 * enqueues the call so the result reaches the callback asynchronously.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MusicListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Video_Interface;

public class VideoContract {
    public void getMusicList(int isMine, String keyword, int page, int count, BaseCallBack<BaseResponse<MusicListBean>> callBack) {
        getApi().getMusicList(isMine, keyword, page, count).enqueue(callBack);
    }

    /**
     * Builds the service again on every call; none is cached.
     */
    private Video_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(Video_Interface.class);
    }
}
