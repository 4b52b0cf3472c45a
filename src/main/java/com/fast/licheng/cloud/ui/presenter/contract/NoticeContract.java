/*
 * Covers general notices, marriage entries, lost-matter entries, and collect and look records
 * through Notice_Interface. The first three each have add, update, delete, list and detail calls,
 * and there are also refresh, lost-status and top-placement actions. Every request method builds a
 * proxy from RetrofitHelper.getInsdance(), converts any JSONObject with
 * OkhttpHelper.getRequestBody and enqueues the call, so results come only through the supplied
 * BaseCallBack. The class keeps no fields. Its many nested interfaces are listener types for
 * callers; no method of this class calls any of them.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.bean.MainNoticeResponse;
import com.fast.licheng.cloud.http.bean.MarriageInfoBean;
import com.fast.licheng.cloud.http.bean.NoticeFindCollectAndScanListResponse;
import com.fast.licheng.cloud.http.bean.NoticeMissinginfoBean;
import com.fast.licheng.cloud.http.bean.OtherNoticeBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Notice_Interface;

import java.util.List;

import org.json.JSONObject;

public class NoticeContract {
    public NoticeContract() {
    }

    /**
     * Its method takes the same element type, MainNoticeResponse, that the getmainNoticelist
     * callback carries, but this class never calls it.
     */
    public interface MainNoticeInter {
        void MainNoticeInterface(List<MainNoticeResponse> noticeList);
    }

    /**
     * regionId is the only filter here; unlike the other list calls, this one sends no page or
     * count.
     */
    public void getmainNoticelist(long regionId, BaseCallBack<BaseResponse<List<MainNoticeResponse>>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getHomenotice(regionId).enqueue(info);
    }


    /**
     * Add and update for notices, marriage entries and lost matter all return a UseredBackBean.
     * They differ only in which Notice_Interface method gets the converted JSON.
     */
    public void addOtherNotice(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).addothernotice(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);
    }

    public void updateOtherNotice(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).updateothernotice(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);

    }

    /**
     * The notice, marriage and lost-matter deletes each take the entry id and then the owner's
     * user id. Both are long, so swapping them still compiles; keep this order.
     */
    public void deleotherNotice(long cityNoticeId, long cityNoticeUserId, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).deleothernoti(cityNoticeId, cityNoticeUserId).enqueue(back);
    }


    public void getOtherNoticelist(long userId, int page, int count, BaseCallBack<BaseResponse<OtherNoticeBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getothernotice(userId, page, count).enqueue(info);

    }

    public void getOtherNoticedateil(long cityNoticeId, BaseCallBack<BaseResponse<OtherNoticeBean.OtherNotice>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getothernoticedetail(cityNoticeId).enqueue(info);

    }

    /**
     * Only the user id is sent; the IsPublishBean result reaches the callback.
     */
    public void getispublishmarr(long cityMarriageUserId, BaseCallBack<BaseResponse<IsPublishBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).ispublishLove(cityMarriageUserId).enqueue(info);
    }

    public void addMarriage(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).addmarriage(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);

    }

    public void updateMarriage(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).updatemarriage(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);
    }

    public void deleMarriNotice(long cityMarriageId, long cityMarriageUserId, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).delelove(cityMarriageId, cityMarriageUserId).enqueue(back);
    }


    /**
     * screen and sort go to getmarriage as given, along with userId and paging.
     */
    public void getMarriagelist(long userId, int screen, int sort, int page, int count, BaseCallBack<BaseResponse<MarriageInfoBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getmarriage(userId, screen, sort, page, count).enqueue(info);
    }

    public void getMarriagedateil(long cityMarriageId, BaseCallBack<BaseResponse<MarriageInfoBean.MarriageInfo>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getmarriagedetail(cityMarriageId).enqueue(info);

    }


    public void addLostMatter(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).addlostMatter(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);

    }

    public void updateLostMatter(JSONObject news, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).updatelostMatter(OkhttpHelper.getRequestBody(news)).enqueue(mDefult);

    }

    public void delelostNotice(long cityLostId, long cityLostUserId, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).deleMissing(cityLostId, cityLostUserId).enqueue(back);

    }

    /**
     * Ten values go positionally to getlostMatter. beginAge and endAge bound the age range, and
     * missingSex and searchType are further int filters. Because all but userId are int, a
     * misordered argument compiles silently.
     */
    public void getLostMatterlist(long userId, int province, int city, int district, int beginAge, int endAge, int missingSex, int searchType, int page, int count, BaseCallBack<BaseResponse<NoticeMissinginfoBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getlostMatter(userId, province, city, district, beginAge, endAge, missingSex, searchType, page, count).enqueue(info);
    }

    public void getLostMatterdateil(long id, BaseCallBack<BaseResponse<NoticeMissinginfoBean.NoticeMissinginfo>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).getlostMatterdetail(id).enqueue(info);

    }


    public void addNoticeCollect(JSONObject news, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).addcollect(OkhttpHelper.getRequestBody(news)).enqueue(back);

    }

    /**
     * The collection ids are one String sent together with userId; deleNoticeLook has the same
     * shape for look records.
     */
    public void deleNoticecollect(long userId, String merchantDiscountCollectionIds, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).delecollect(userId, merchantDiscountCollectionIds).enqueue(back);

    }

    /**
     * getNoticecollect and getNoticeLook both return NoticeFindCollectAndScanListResponse, so the
     * same result type serves both lists.
     */
    public void getNoticecollect(long userId, int page, int count, BaseCallBack<BaseResponse<NoticeFindCollectAndScanListResponse>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).findcollect(userId, page, count).enqueue(info);
    }


    public void addNoticeLook(JSONObject news, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).addLook(OkhttpHelper.getRequestBody(news)).enqueue(back);
    }

    public void deleNoticeLook(long userId, String merchantDiscountScanIds, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).deleLook(userId, merchantDiscountScanIds).enqueue(back);
    }

    /**
     * The parameter is named merchantDiscountUserId, but it fills the same leading user-id slot
     * for findLook that userId fills for findcollect.
     */
    public void getNoticeLook(long merchantDiscountUserId, int page, int count, BaseCallBack<BaseResponse<NoticeFindCollectAndScanListResponse>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).findLook(merchantDiscountUserId, page, count).enqueue(info);
    }

    /**
     * afficheType is sent along with the notice id and owner id; setNoticeTop also takes it.
     */
    public void Noticerefresh(long cityNoticeId, long cityNoticeUserId, int afficheType, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).refreshNotice(cityNoticeId, cityNoticeUserId, afficheType).enqueue(back);
    }

    /**
     * afficheStatus goes to updatelost as an int; this class does not check its values.
     */
    public void UpdateLoststate(long cityLostId, long cityLostUserId, int afficheStatus, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).updatelost(cityLostId, cityLostUserId, afficheStatus).enqueue(back);
    }

    /**
     * affiche_front_place_type comes between the owner id and afficheType. Both are int, so their
     * order must match setTopstate.
     */
    public void setNoticeTop(long cityNoticeId, long cityNoticeUserId, int affiche_front_place_type, int afficheType, BaseCallBack<BaseResponse> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class).setTopstate(cityNoticeId, cityNoticeUserId, affiche_front_place_type, afficheType).enqueue(info);

    }


    /**
     * A no-argument signal that carries no response data; updateNotistate, TopNoticestate and the
     * delete and add-collect or add-look listeners have the same shape.
     */
    public interface refreshNoti {
        void refreshInterface();
    }


    public interface updateNotistate {
        void updatestateInterface();
    }


    public interface TopNoticestate {
        void settopInterface();
    }

    /**
     * Takes the inner MarriageInfo items, not the MarriageInfoBean wrapper that getMarriagelist
     * delivers.
     */
    public interface MarriageInfo {
        void MarriageInfoInterface(List<MarriageInfoBean.MarriageInfo> marriageInfolist);
    }

    public interface Marriagedetail {
        void MarriagedetailInterface(MarriageInfoBean.MarriageInfo merchantDiscountDetailBean);
    }

    /**
     * Pairs the add and update outcomes, each carrying a long id; addLostMatter and addOtherNot
     * repeat this two-method shape.
     */
    public interface addMarriage {
        void addMarriageInterface(long id);

        void updateMarriageInterface(long id);
    }

    public interface Marrinoticedele {
        void MarrideleInterface();
    }

    /**
     * Passes an int isCount together with the IsPublishBean that getispublishmarr yields.
     */
    public interface isPublishM {
        void isPublishInterface(int isCount, IsPublishBean isPublishBean);
    }

    /**
     * Takes the inner NoticeMissinginfo items rather than the NoticeMissinginfoBean wrapper
     * returned by getLostMatterlist.
     */
    public interface LostMatterInfo {
        void LostInfoInterface(List<NoticeMissinginfoBean.NoticeMissinginfo> lostInfolist);
    }

    public interface LostMatterdetail {
        void LostdetailInterface(NoticeMissinginfoBean.NoticeMissinginfo marriageInfoBean);
    }


    public interface addLostMatter {
        void addLostInterface(long id);

        void updateLostInterface(long id);
    }

    public interface lostnoticedele {
        void lostdeleInterface();
    }

    /**
     * Takes the inner OtherNotice items rather than the OtherNoticeBean wrapper returned by
     * getOtherNoticelist.
     */
    public interface OtherNotInfo {
        void OtherInfoInterface(List<OtherNoticeBean.OtherNotice> priceListDiscountCenterlist);
    }

    public interface OtherNotdetail {
        void OtherdetailInterface(OtherNoticeBean.OtherNotice priceListDiscountlist);
    }

    public interface addOtherNot {
        void addOtherInterface(long id);

        void updateOtherInterface(long id);
    }

    public interface Othernoticedele {
        void OtherdeleInterface();
    }

    public interface Delecollection {
        void delecollInterface();
    }

    /**
     * Its element type, NoticeFindCollectAndScanList, is shared with lookListInfo because the
     * collect and look lists come back as the same response type.
     */
    public interface CollectionInfo {
        void CollelistInterface(List<NoticeFindCollectAndScanListResponse.NoticeFindCollectAndScanList> temp);
    }

    public interface Delelooks {
        void delelookInterface();
    }


    public interface lookListInfo {
        void lookInterface(List<NoticeFindCollectAndScanListResponse.NoticeFindCollectAndScanList> temp);
    }

    public interface Addcollection {
        void addcollInterface();
    }

    public interface Addlooks {
        void addlookInterface();
    }
}
