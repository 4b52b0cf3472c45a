/*
 * Bridges hourly-worker screens to network requests: each public method passes its arguments and a
 * BaseCallBack to a request method inherited from HourlyContract, and that callback forwards the
 * response payload to one view interface. Each constructor stores only the view it receives, so an
 * instance serves only the methods whose callback uses that view. A response reaches the view only
 * when its status code is 0. Other status codes and request failures stop at the BaseCallBack
 * superclass handling.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CollectHwBean;
import com.fast.licheng.cloud.http.bean.HwWorkBean;
import com.fast.licheng.cloud.http.bean.HwWorkerBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HourlyContract;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class HourlyPresenter extends HourlyContract {
    /**
     * These are the view receivers, and each public method below hands its result to exactly one
     * of them.
     */
    private hourlylistView hourlylist;
    private addhourlyView addhourlys;
    private updatehourlyView updatehourlys;
    private hourlyinfoView hourlyinfo;
    private hourlytypelistView hourlytypelist;
    private addhourlyCollectView addhourlyCollect;
    private CollectHourlyListView CollectHourlyList;
    private addhourlyorderView addhourlyorder;
    private updateStatusView updatebusiness;




    /**
     * Each constructor stores the single view it is given and leaves every other view field null.
     */
    public HourlyPresenter(addhourlyorderView addhourlyorderView){
        this.addhourlyorder=addhourlyorderView;
    }


    public HourlyPresenter(CollectHourlyListView collectHourlyListView){
        this.CollectHourlyList=collectHourlyListView;
    }


    public HourlyPresenter(addhourlyCollectView addhourlyCollectViews){
        this.addhourlyCollect=addhourlyCollectViews;
    }


    public HourlyPresenter(hourlytypelistView hourlytypelist){
        this.hourlytypelist=hourlytypelist;
    }

    /**
     * Sets no view field, and each method below hands its status-0 result to a view field, so an
     * instance built this way has no receiver for those results.
     */
    public HourlyPresenter(){
    }

    public HourlyPresenter(updateStatusView updateStatusViews){
        this.updatebusiness=updateStatusViews;
    }


    public HourlyPresenter(updatehourlyView updatehourlyViews){
        this.updatehourlys=updatehourlyViews;
    }

    public HourlyPresenter(hourlyinfoView hourlyinfoView){
        this.hourlyinfo=hourlyinfoView;
    }

    public HourlyPresenter(hourlylistView hourlylists){
        this.hourlylist=hourlylists;
    }

    public HourlyPresenter(addhourlyView addhourlys){
        this.addhourlys=addhourlys;
    }



    /**
     * Sends the JSON body through addHourly and, on status 0, passes the returned infoId to the
     * addhourlyView, so the instance must have been built with an addhourlyView.
     */
    public void HourlysAdd(JSONObject jsonObject) {
        addHourly(jsonObject,new BaseCallBack<BaseResponse<UseredBackBean>>(){
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                // super.onSuccess runs before the status check, so its handling applies to every
                // successful response whatever its status code.
                super.onSuccess(model);
                // Status code 0 marks success, and any other code ends here without a view call.
                if(model.getStatusCode()==0){
                    addhourlys.addhourlyInter(model.getData().getInfoId());
                }

            }

            // Only the superclass failure handling runs, and the view is never told about the
            // failure.
            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow as HourlysAdd but goes through updateHour and delivers the infoId to
     * the updatehourlyView.
     */
    public void HourlysUpdate(JSONObject jsonObject) {
        updateHour(jsonObject,new BaseCallBack<BaseResponse<UseredBackBean>>(){
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    updatehourlys.updatehourlyInter(model.getData().getInfoId());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends a status change through BusinessStatus, and because the raw BaseResponse payload is
     * not read, the view callback takes no arguments.
     */
    public void BusinessUpdate(JSONObject jsonObject) {
        BusinessStatus(jsonObject,new BaseCallBack<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    updatebusiness.updateStatusInter();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Forwards every argument to hourlyListinfo in the same order, and on status 0 hands the whole
     * HwWorkerBean list to the hourlylistView.
     */
    public void Hourlyslist(int watchVideos,int sortType, String name, int type, double lat,double lon, int page, int count) {
        hourlyListinfo(watchVideos,sortType,name,type,lat,lon,page,count,new BaseCallBack<BaseResponse<List<HwWorkerBean>>>(){
            @Override
            public void onSuccess(BaseResponse<List<HwWorkerBean>> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    // This debug print to standard output runs before the view call.
                    System.out.println("--------model.getData().getData()-----"+model.getData());
                    hourlylist.hourlylistInter(model.getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<HwWorkerBean>>> call, Throwable t) {
                System.out.println("--------model-----");
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Fetches one worker by userId and type and hands the resulting HwWorkerBean to the
     * hourlyinfoView.
     */
    public void HourlysInfo(long userId, int type) {
        hourlyinfo(userId,type,new BaseCallBack<BaseResponse<HwWorkerBean>>(){
            @Override
            public void onSuccess(BaseResponse<HwWorkerBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    // The print calls getAddress() on the data before the view is called, so a
                    // status-0 response here must carry non-null data.
                    System.out.println("--------model.getData().getData()-----"+model.getData().getAddress());
                    hourlyinfo.hourlyInfoInter(model.getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<HwWorkerBean>> call, Throwable t) {
                System.out.println("--------model-----");
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Unlike the other list calls, this response wraps the list in an HwWorkBean, and only its
     * getList() result reaches the hourlytypelistView.
     */
    public void Hourlystypelist(int type, long workerId, int page ,int count) {
        hourlytypeList(type,workerId,page,count,new BaseCallBack<BaseResponse<HwWorkBean>>(){
            @Override
            public void onSuccess(BaseResponse<HwWorkBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    System.out.println("--------model.getData().getData()-----"+model.getData());
                    hourlytypelist.hourlytypelistInter(model.getData().getList());

                }

            }

            @Override
            public void onFailure(Call<BaseResponse<HwWorkBean>> call, Throwable t) {
                System.out.println("--------model-----");
                super.onFailure(call, t);
            }
        });
    }

    public void HourlysAddCollect(JSONObject jsonObject) {
        CollectaddHourly(jsonObject,new BaseCallBack<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);

                // As in BusinessUpdate, success is signalled to the addhourlyCollectView without
                // any data.
                if(model.getStatusCode()==0){
                    addhourlyCollect.addhourlyCollectInter();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Forwards the user, coordinates and paging values to CollectList and, on status 0, passes the
     * CollectHwBean list to the CollectHourlyListView.
     */
    public void CollectHourlyslist(long userId,double latitude, double longitude,int start, int pageSize) {
        CollectList(userId,latitude,longitude,start,pageSize,new BaseCallBack<BaseResponse<List<CollectHwBean>>>(){
            @Override
            public void onSuccess(BaseResponse<List<CollectHwBean>> model) {
                super.onSuccess(model);

                if(model.getStatusCode()==0){
                    System.out.println("--------model.getData().getData()-----"+model.getData());
                    CollectHourlyList.CollectHourlyListInter(model.getData());
                }


            }

            @Override
            public void onFailure(Call<BaseResponse<List<CollectHwBean>>> call, Throwable t) {
                System.out.println("--------model-----");
                super.onFailure(call, t);
            }


        });
    }

    /**
     * Creates an order from the JSON body and reports the infoId of the returned OrderBackBean to
     * the addhourlyorderView.
     */
    public void HourlysorderAdd(JSONObject jsonObject) {
        orderaddHourly(jsonObject,new BaseCallBack<BaseResponse<OrderBackBean>>(){
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);

                if(model.getStatusCode()==0){
                    addhourlyorder.addhourlyorderInter(model.getData().getInfoId());
                }


            }

            @Override
            public void onFailure(Call<BaseResponse<OrderBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }


        });
    }


}
