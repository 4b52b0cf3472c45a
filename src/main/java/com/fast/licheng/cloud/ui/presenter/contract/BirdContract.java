/*
 * Exposes the bird-feeding and egg-smashing endpoints as asynchronous Retrofit calls. Every method
 * obtains the Retrofit instance through RetrofitHelper.getInsdance(), creates a service proxy,
 * sends one request built from its scalar arguments and enqueues it with the given BaseCallBack.
 * All calls but one go to Bird_Interface, and deleotherNotice alone targets Notice_Interface. No
 * state is kept between calls, so they may be made in any order, and each result reaches the
 * caller only through its callback. The nested interfaces at the end receive unwrapped payloads,
 * and this class never calls them.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BirdRecordsResponse;
import com.fast.licheng.cloud.http.bean.BreakEggsBean;
import com.fast.licheng.cloud.http.bean.ChatRoomUserBean;
import com.fast.licheng.cloud.http.bean.EggStateBean;
import com.fast.licheng.cloud.http.bean.FeedBirdNumBean;
import com.fast.licheng.cloud.http.bean.MyPrizeBean;
import com.fast.licheng.cloud.http.bean.NewPrizeResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Bird_Interface;
import com.fast.licheng.cloud.http.method.Notice_Interface;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdPrizeInfo;

import java.util.List;

public class BirdContract {
    /*
    * 获取最新中奖信息*/
    public void getnewprize(int eggType, BaseCallBack<BaseResponse<List<NewPrizeResponse>>> callBack){
        // The response wraps a List directly, the same type that NewPrizeInfo.newprizeInterface
        // takes.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .getbirdprize(eggType)
                .enqueue(callBack);
    }
    /*
    * 查询主播炸蛋锤子状态*/
    public void getBirdEggState(long userId,BaseCallBack<BaseResponse<EggStateBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .getEggStatus(userId)
                .enqueue(callBack);
    }
    /*
    * 添加鸟饲主*/
    public void AddFeedBird(long userId,BaseCallBack<BaseResponse> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .addBirdFeed(userId)
                .enqueue(callBack);
    }
    /*
    * 删除他人通知*/
    public void deleotherNotice(long id ,long userId, BaseCallBack<BaseResponse> callBack){
        // Unlike its neighbours, this builds a Notice_Interface proxy, so changes to this call
        // belong with the notice endpoints.
        RetrofitHelper.getInsdance().getRetrofit().create(Notice_Interface.class)
                .deleothernoti(id,userId)
                .enqueue(callBack);
    }

    /*
    * 获取用户鸟饲主数量*/
    public void feedBirdNum(long userId,BaseCallBack<BaseResponse<FeedBirdNumBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .getbirdnum(userId)
                .enqueue(callBack);
    }
    /*
    * 获取鸟饲主记录*/
    public void getBirdRecords(long userId,int state,int page,int count,BaseCallBack<BaseResponse<List<BirdRecordsResponse>>> callBack){
        // page is not adjusted here, so whatever numbering base the caller uses is what the server
        // receives.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .getBirdRecordsDate(userId,state,page,count)
                .enqueue(callBack);
    }
    /*
    * 获取我的奖品数据*/
    public void findMyPrizelist(long userId ,int eggType,int page,int count, BaseCallBack<BaseResponse<MyPrizeBean>> callBack){
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .getMyprize(userId,eggType,page,count)
                .enqueue(callBack);
    }
    /*
    * 砸蛋*/
    public void breakEggs(long userId, int hitEggType,int issue, BaseCallBack<BaseResponse<BreakEggsBean>> callBack){
        // hitEggType and issue are both int and positional, so swapping them compiles but requests
        // a different egg. The outcome comes back as BreakEggsBean.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .breakeggs(userId,hitEggType,issue)
                .enqueue(callBack);
    }
    /*
    * 删除鸟饲主数据*/
    public void  deleBirdRecords(long id,long userId,BaseCallBack<BaseResponse> callBack){
        // id and userId are both long, so their order (record id first) is not caught by the
        // compiler.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .deleBirdFeed(id,userId)
                .enqueue(callBack);
    }
    /*
    * 获取炸蛋中奖信息*/
    public void findWinningList(int eggType,int issue,int page,int count, BaseCallBack<BaseResponse<BirdPrizeInfo>> callBack){
        // This uses the same eggType and issue pair as breakEggs, then page and count to page
        // through the BirdPrizeInfo result.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .findWinning(eggType,issue,page,count)
                .enqueue(callBack);
    }
    /*随机推荐用户*/
    public void randomPeopleList(BaseCallBack<BaseResponse<List<ChatRoomUserBean>>> callBack){
        // The call takes no arguments and nothing is cached here, so every call requests a fresh
        // list.
        RetrofitHelper.getInsdance().getRetrofit().create(Bird_Interface.class)
                .randomPeople()
                .enqueue(callBack);
    }

    /**
     * Each view interface takes the payload of one request above: NewPrizeInfo for getnewprize,
     * BirdeggState for getBirdEggState, BirdfeedNum for feedBirdNum, BirdRecords for
     * getBirdRecords and randomPeopleView for randomPeopleList.
     */
    public interface NewPrizeInfo{
        void newprizeInterface(List<NewPrizeResponse> newPrizeResponses);
    }
    public interface BirdeggState{
        void eggstateInterface(EggStateBean eggStateBean);
    }
    public interface BirdfeedNum{
        void feedNumInterface(FeedBirdNumBean feedNumBean);
    }
    public interface BirdRecords{
        void feedRecordsInterface(List<BirdRecordsResponse> birdRecordsResponses);
    }
    public interface randomPeopleView{
        void randomPeople(List<ChatRoomUserBean> list);
    }
}
