/*
 * Presenter that turns screen requests for second-hand listings, orders and shipping addresses
 * into calls on the inherited NoticeUseredContract request methods, then pushes results back to a
 * view. Each public method passes its arguments straight through with a BaseCallBack. On a
 * response, the callback first runs the base handling, then, only for status 0, hands the
 * unwrapped data to one view field. Other statuses and transport failures reach no view. Each
 * instance holds one view, set by whichever constructor was used, so only the methods that report
 * to that view can deliver a result.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.base.UseredphoneDetail;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ExpressResponse;
import com.fast.licheng.cloud.http.bean.LogisticsResponse;
import com.fast.licheng.cloud.http.bean.MyOrStateUsered;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.OrderInfoResponse;
import com.fast.licheng.cloud.http.bean.OrdercountResponse;
import com.fast.licheng.cloud.http.bean.UseredNumBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeUseredContract;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One field per view type from the contract; the overloaded constructors pick which one is filled
 * by the static type of the argument.
 */
public class NoticeUseredPresenter extends NoticeUseredContract {
    /**
     * Each constructor assigns exactly one of these fields, so in any instance every other view
     * field stays null.
     */
    private MainUseredView mainview;
    private detailUseredView detailview;
    private AddUseredView addusered;
    private UpdateUseredView stateview;
    private AllUseredView allusered;
    private MyUseredView myusered;
    private MyOrderView orderview;
    private timeExpandView timeexpandView;
    private deleExpressView deleExpress;
    private addExpressView addExpress;
    private ExpressListView expressList;
    private CountOrderView ordercount;
    private cancelOrderView cancelorderview;
    private DeleOrderView deleorderview;
    private NoticeUseredContract.AddOrdersView addorderview;
    private MyOrderDetailView orderdetailview;
    private sendgoodsOrderView sendgoodsview;
    private takegoodsOrderView takegoodsview;
    private logisticsView logistics;

    private deleUseredView deleview;

    /**
     * Building the presenter with a logisticsView makes logisDetails the only method whose success
     * can reach a view.
     */
    public NoticeUseredPresenter(logisticsView logistic) {
        this.logistics = logistic;
    }

    public NoticeUseredPresenter(takegoodsOrderView takegoodsView) {
        this.takegoodsview = takegoodsView;
    }

    public NoticeUseredPresenter(sendgoodsOrderView sendgoodsView) {
        this.sendgoodsview = sendgoodsView;
    }

    /**
     * Qualified with the contract name, but it refers to the same kind of member view type as the
     * unqualified fields.
     */
    public NoticeUseredPresenter(NoticeUseredContract.AddOrdersView addordersview) {
        this.addorderview = addordersview;
    }

    public NoticeUseredPresenter(MyOrderDetailView orderDetailview) {
        this.orderdetailview = orderDetailview;
    }

    public NoticeUseredPresenter(DeleOrderView deleOrderView) {
        this.deleorderview = deleOrderView;
    }

    public NoticeUseredPresenter(cancelOrderView cancelOrderView) {
        this.cancelorderview = cancelOrderView;
    }

    public NoticeUseredPresenter(CountOrderView countOrderView) {
        this.ordercount = countOrderView;
    }

    public NoticeUseredPresenter(addExpressView addExpressView) {
        this.addExpress = addExpressView;
    }

    public NoticeUseredPresenter(deleExpressView deleExpressView) {
        this.deleExpress = deleExpressView;
    }

    public NoticeUseredPresenter(ExpressListView expressListView) {
        this.expressList = expressListView;
    }

    public NoticeUseredPresenter(timeExpandView timeExpandView) {
        this.timeexpandView = timeExpandView;
    }

    public NoticeUseredPresenter(MyOrderView myOrderView) {
        this.orderview = myOrderView;
    }

    public NoticeUseredPresenter(UpdateUseredView updateUseredView) {
        this.stateview = updateUseredView;
    }

    public NoticeUseredPresenter(MyUseredView myUseredView) {
        this.myusered = myUseredView;
    }

    public NoticeUseredPresenter(AllUseredView allUseredView) {
        this.allusered = allUseredView;
    }

    public NoticeUseredPresenter(deleUseredView deleuseredview) {
        this.deleview = deleuseredview;
    }

    public NoticeUseredPresenter(MainUseredView mainView) {
        this.mainview = mainView;
    }

    public NoticeUseredPresenter(detailUseredView detailUseredView) {
        this.detailview = detailUseredView;
    }

    /**
     * The AddUseredView receives both UseredNoticeAdd and UseredUpdate results, so one presenter
     * built here serves create and edit screens.
     */
    public NoticeUseredPresenter(AddUseredView addUseredView) {
        this.addusered = addUseredView;
    }

    /**
     * Sends the listing JSON as given; on status 0 the server-assigned infoId is read from the
     * response data and passed to the add view.
     */
    public void UseredNoticeAdd(JSONObject jsonObject) {
        addUseredNotice(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                // Base handling runs on every response before the status check, so anything it
                // does happens even when the view is not notified.
                super.onSuccess(model);
                // Only status 0 counts as success here; any other code is dropped without calling
                // the view.
                if (model.getStatusCode() == 0) {
                    addusered.addusered(model.getData().getInfoId());
                }
            }

            // Failures go only to the base callback; the screen receives no call from this
            // presenter and must not wait on one.
            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Same flow as UseredNoticeAdd but reports through updateusered, so this also requires the
     * presenter to be built with an AddUseredView.
     */
    public void UseredUpdate(JSONObject jsonObject) {
        updateUsered(jsonObject, new BaseCallBack<BaseResponse<UseredBackBean>>() {

            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addusered.updateusered(model.getData().getInfoId());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Calls the inherited two-argument UseredDetail overload, not itself; the callback argument is
     * what selects the contract method.
     */
    public void UseredDetail(long id) {
        UseredDetail(id, new BaseCallBack<BaseResponse<UseredphoneDetail>>() {

            @Override
            public void onSuccess(BaseResponse<UseredphoneDetail> model) {
                super.onSuccess(model);
                // Status 0 and status 342 both hand the response data to the detail view, so that
                // view is called for either code.
                if (model.getStatusCode() == 0) {
                    detailview.detailusered(model.getData());
                }else if(model.getStatusCode()==342){
                    detailview.detailusered(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredphoneDetail>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Forwards all fifteen filter, location and paging values in the same order to MainUsered; the
     * listing array goes to the main view unchanged.
     */
    public void MainUseredNotice(int sort, long userId, int province, int city, int district, int minPrice, int maxPrice, int usedSort1, int usedSort2, int usedSort3, double lat, double lon, int give, int page, int count) {
        MainUsered(sort, userId, province, city, district, minPrice, maxPrice, usedSort1, usedSort2, usedSort3, lat, lon, give, page, count, new BaseCallBack<BaseResponse<List<UseredphoneDetail>>>() {

            @Override
            public void onSuccess(BaseResponse<List<UseredphoneDetail>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    mainview.mainusered(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<UseredphoneDetail>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Deletion needs both the listing id and the user id; the view is told only that status 0 came
     * back, with no data.
     */
    public void UseredDele(long id, long userId) {
        deleUseredNotice(id, userId, new BaseCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    deleview.deleusered();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Fetches the user's listing counts and hands the whole UseredNumBean to the view.
     */
    public void getUseredNum(long userId) {
        AllUseredNum(userId, new BaseCallBack<BaseResponse<UseredNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredNumBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    allusered.userednum(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UseredNumBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Paged list of the user's listings filtered by sellType; only the inner list of
     * MyOrStateUsered reaches the view, so any other fields of that wrapper are not passed on.
     */
    public void MyUseredNotice(long userId, int sellType, int page, int count) {
        MyUsered(userId, sellType, page, count, new BaseCallBack<BaseResponse<MyOrStateUsered>>() {

            @Override
            public void onSuccess(BaseResponse<MyOrStateUsered> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    myusered.myusered(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MyOrStateUsered>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Two-argument overload with the same name changes a listing's sellType and reports through
     * the UpdateUseredView, not MyUseredView.
     */
    public void MyUseredNotice(long id, int sellType) {
        UpdateUsestate(id, sellType, new BaseCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    stateview.updatestate();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Paged order list for an identity and ordersType; the list in the response data is passed as
     * is.
     */
    public void OrderNotice(long identity, int ordersType, int page, int count) {
        MainOrder(identity, ordersType, page, count, new BaseCallBack<BaseResponse<List<OrderInfoResponse>>>() {

            @Override
            public void onSuccess(BaseResponse<List<OrderInfoResponse>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    orderview.myOrder(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OrderInfoResponse>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Takes the order infoId as a String, unlike the long used by the other order calls, and
     * passes it unchanged.
     */
    public void OrderUseredDetail(String infoId,long identity) {
        MainOrderDetail(infoId, identity, new BaseCallBack<BaseResponse<OrderInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<OrderInfoResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    orderdetailview.myOrderDetail(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderInfoResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });

    }

    /**
     * Order time extension; success is signalled with no payload.
     */
    public void Expandtime(long infoId, long identity) {
        ExpandtimeOrder(infoId, identity, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    timeexpandView.Expandtime();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Paged address list; only the inner list of ExpressResponse is handed to the view.
     */
    public void OrderExpress(long userId, int page, int count) {
        ExpressOrder(userId, page, count, new BaseCallBack<BaseResponse<ExpressResponse>>() {

            @Override
            public void onSuccess(BaseResponse<ExpressResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    expressList.ExpressList(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ExpressResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Inside this method deleExpress(...) resolves to the inherited request method while
     * deleExpress.deleExpress() uses the field, since Java keeps method and field names apart.
     */
    public void ExpressDele(long id) {
        deleExpress(id, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    deleExpress.deleExpress();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Posts the address JSON as given; the view is only told that status 0 came back.
     */
    public void UseredExpressAdd(JSONObject jsonObject) {
        addExpUsered(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addExpress.addExpress();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Order counts for one identity go to the view as the whole OrdercountResponse.
     */
    public void UseredOrderCount(long identity) {
        CountOrder(identity, new BaseCallBack<BaseResponse<OrdercountResponse>>() {
            @Override
            public void onSuccess(BaseResponse<OrdercountResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ordercount.countOrders(model.getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<OrdercountResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Cancelling needs both the order infoId and the caller's identity.
     */
    public void UseredOrderCancel(long infoId, long identity) {
        cancelOrders(infoId, identity, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    cancelorderview.cancelOrder();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Deletes by order id alone; success carries no payload.
     */
    public void UseredOrderDele(long id) {
        DeleOrders(id, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    deleorderview.DeleOrder();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * On status 0 the new order's infoId from OrderBackBean is passed to the view, so it can be
     * used for a follow-up call such as fetching detail.
     */
    public void UseredorderAdd(JSONObject jsonObject) {
        addOrders(jsonObject, new BaseCallBack<BaseResponse<OrderBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderBackBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addorderview.addOrders(model.getData().getInfoId());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderBackBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Marks an order shipped with the tracking number and carrier name supplied by the caller.
     */
    public void Ordersendgoods(long infoId, String deliverySn, String deliveryName) {
        sendgoodsOrder(infoId, deliverySn, deliveryName, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    sendgoodsview.sendgoodsOrder();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Confirms receipt of an order; success is signalled with no payload.
     */
    public void OrderTakegoods(long infoId) {
        takegoodsOrder(infoId, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    takegoodsview.takegoodsOrder();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * As with ExpressDele, logistics(...) is the inherited request and logistics.logisticsDetail
     * is the field, both sharing one name.
     */
    public void logisDetails(long infoId) {
        logistics(infoId, new BaseCallBack<BaseResponse<LogisticsResponse>>() {
            @Override
            public void onSuccess(BaseResponse<LogisticsResponse> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    logistics.logisticsDetail(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LogisticsResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
