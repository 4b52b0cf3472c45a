/*
 * Wraps the community requests. Each method gets a Community_Interface from getApi, passes its
 * arguments on unchanged and enqueues the call, so the response or failure reaches the given
 * callback asynchronously. Methods taking a JSONObject send it as the body built by
 * OkhttpHelper.getRequestBody, and the others pass ids, filters, page and count as call
 * parameters. No state is kept between calls.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AnnounceLookListInfo;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.bean.JoinCommunityInfo;
import com.fast.licheng.cloud.http.bean.MCMessageListInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Community_Interface;

import org.json.JSONObject;

import java.util.List;

public class CommunityContract {

    //获取公告阅读信息
    public void findLookList(long id, int page, int count, BaseCallBack<BaseResponse<List<AnnounceLookListInfo>>> back) {
        // page and count go to the server as given; no range check is made here.
        getApi().findLook(id, page, count).enqueue(back);
    }

    //获取小区资讯的内容
    public void getInformationinfo(long infoId, BaseCallBack<BaseResponse<CMInformationInfo.CMInformationlist>> back) {
        getApi().findInformation(infoId).enqueue(back);
    }

    //资讯列表
    public void getInformationlistinfo(int noticeType, long communityId, int newsType, int page, int count, BaseCallBack<BaseResponse<CMInformationInfo>> back) {
        getApi().findInformationList(noticeType, communityId, newsType, page, count).enqueue(back);
    }

    //私信列表
    public void findMessageList(int communityType, long communityId, int type, long userId, int page, int count, BaseCallBack<BaseResponse<List<MCMessageListInfo>>> back) {
        getApi().findMessageList(communityType, communityId, type, userId, page, count).enqueue(back);
    }

    //发布、修改、删除资讯
    public void addInformation(JSONObject info, BaseCallBack<BaseResponse> back) {
        // Publishing and editing both send the whole JSON object as the body, while deleting needs
        // only the item id.
        getApi().addInformation(OkhttpHelper.getRequestBody(info)).enqueue(back);
    }

    public void editInformation(JSONObject info, BaseCallBack<BaseResponse> back) {
        getApi().editInformationinfo(OkhttpHelper.getRequestBody(info)).enqueue(back);
    }

    public void delInformation(long id, BaseCallBack<BaseResponse> back) {
        getApi().delNews(id).enqueue(back);
    }

    //用户加入的社区
    public void findJoinCommunity(long userId, BaseCallBack<BaseResponse<JoinCommunityInfo>> back) {
        getApi().findJoinCommunity(userId).enqueue(back);
    }

    public Community_Interface getApi() {
        // A new interface proxy is built on every request from the Retrofit that RetrofitHelper
        // holds, so any change to that Retrofit applies to the next call.
        return RetrofitHelper.getInsdance().getRetrofit().create(Community_Interface.class);
    }
}
