/*
 * Connects home-page screens to server requests. Each public method sends a request through a
 * request method this class inherits from MainHomeContract, passing a BaseCallBack that hands the
 * payload to one view callback when the response status code is 0. Each constructor stores only
 * the view it is given (one stores two), so a presenter must be built with the view that the
 * methods it will call report to. The helper methods near the end build a JSONObject keyed with
 * the logged-in user id from SharedPreferencesControl, then delegate to the matching request
 * method. getMainUserbaseinfo also copies four per-room states into public fields, and the
 * getMainUserbaseinfo2 overloads refresh the Realm copy of the user's own home info.
 */
package com.fast.licheng.cloud.ui.presenter;

import android.content.Context;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GraffityListResponse;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.MainPageFootprintsResponse;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.SearchUserResponse;
import com.fast.licheng.cloud.http.bean.UpdateCoverImg;
import com.fast.licheng.cloud.http.bean.UpdateJurisdictionResponse;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.http.bean.UserDetailInfoBean;
import com.fast.licheng.cloud.http.bean.UserHeadInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.FollowCounts;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Nested view types such as MainUserView are used without qualification, so they come from
 * MainHomeContract along with the request methods; all response handling lives in this class.
 */
public class MainHomePresenter extends MainHomeContract {

    /**
     * Per-room state values copied from the home-info response (garden, living room, home store,
     * storage room). They stay 0 until getMainUserbaseinfo sets them, so readers should check them
     * only after that method has reported through mainuserview.
     */
    public int LOCK_GARDEN_STATE = 0;
    public int LOCK_KETING_STATE = 0;
    public int LOCK_JIADIAN_STATE = 0;
    public int LOCK_CHUCANGSHI_STATE = 0;


    public int accessRights = 0;

    /**
     * One view callback per request kind. Each field stays null unless its own constructor was
     * used, and each success handler calls its field directly, so building the presenter with the
     * matching view is a precondition of every method that reports to it.
     */
    private MainUserView mainuserview;
    private BaseUserView baseinfoview;
    private BaseUserInfoView baseuserinfoview;
    private FindUserView findUserView;
    private SearchUserView searchUserView;
    private upUserHeadView upheadview;
    private upUserBaseView upbaseview;
    private upDetailinfoView updetailview;
    private movehouseView movehouseview;
    private addFeedView addfeed;
    private jurisdictionView jdView;
    private addgraffitiView addgraffitiview;
    private FindGraffitiView findgrafview;
    private FindfootView footview;
    private AddFollowView addfollows;
    private deleFollowView delefollows;
    private followcountView countfollows;
    private upUservisit upvisit;
    private updatePosView updatePos;
    private deleWelVideoView delewelvideo;
    private updatenineHeadView updatenine;
    private upjurisdictionView upjdview;

    private Context context;

    /**
     * Leaves every view null. This suits getMainUserbaseinfo2, whose overloads either take the
     * view as an argument or report to no view.
     */
    public MainHomePresenter() {
    }

    public MainHomePresenter(AddFollowView addfollows) {
        this.addfollows = addfollows;
    }

    /**
     * baseuserinfoview is read only by getUserinfo, which shares its request with getUserbaseinfo.
     */
    public MainHomePresenter(BaseUserInfoView baseuserinfoview) {
        this.baseuserinfoview = baseuserinfoview;
    }

    /**
     * baseinfoview receives the results of getUserbaseinfo, getUserhead, getUserDetailinfo and
     * deleteGraffiti, so a presenter built here serves all four.
     */
    public MainHomePresenter(BaseUserView baseinfoview) {
        this.baseinfoview = baseinfoview;
    }

    public MainHomePresenter(FindGraffitiView findgrafview) {
        this.findgrafview = findgrafview;
    }

    /**
     * Sets both search views, so one presenter can run both accurateSearch and searchUser.
     */
    public MainHomePresenter(FindUserView findUserView, SearchUserView searchUserView) {
        this.findUserView = findUserView;
        this.searchUserView = searchUserView;
    }

    public MainHomePresenter(FindfootView footview) {
        this.footview = footview;
    }

    /**
     * mainuserview is the target of getMainUserbaseinfo, getMainCoverimginfo, upVideoWelcome and
     * upMainPagerImgCover. Through the last two it is also the target of UpdateVideoWel and
     * UpdateCoverImg.
     */
    public MainHomePresenter(MainUserView mainuserview) {
        this.mainuserview = mainuserview;
    }

    public MainHomePresenter(SearchUserView searchUserView) {
        this.searchUserView = searchUserView;
    }

    public MainHomePresenter(addFeedView addfeed) {
        this.addfeed = addfeed;
    }

    public MainHomePresenter(addgraffitiView addgraffitiview) {
        this.addgraffitiview = addgraffitiview;
    }

    public MainHomePresenter(deleFollowView delefollows) {
        this.delefollows = delefollows;
    }

    public MainHomePresenter(deleWelVideoView delewelvideo) {
        this.delewelvideo = delewelvideo;
    }

    public MainHomePresenter(followcountView countfollows) {
        this.countfollows = countfollows;
    }

    /**
     * jdView receives the results of getJurisdiction and findJurisdiction; updates report instead
     * to upjdview, which has its own constructor.
     */
    public MainHomePresenter(jurisdictionView jdView) {

        this.jdView = jdView;
    }

    public MainHomePresenter(movehouseView movehouseview) {
        this.movehouseview = movehouseview;
    }

    public MainHomePresenter(upDetailinfoView updetailview) {
        this.updetailview = updetailview;
    }


    public MainHomePresenter(upUserBaseView upbaseview) {
        this.upbaseview = upbaseview;
    }

    public MainHomePresenter(upUserHeadView upheadview) {
        this.upheadview = upheadview;
    }

    /**
     * upvisit is the target of both upUservisitinfo and UpdateVisit.
     */
    public MainHomePresenter(upUservisit upvisit) {
        this.upvisit = upvisit;
    }

    public MainHomePresenter(updatePosView updatePos) {
        this.updatePos = updatePos;
    }

    /**
     * updatenine is the target of upnineUsershead and therefore of UpdateNineheadImg.
     */
    public MainHomePresenter(updatenineHeadView updatenine) {
        this.updatenine = updatenine;
    }

    /**
     * upjdview is the target of upUserJurisdiction and therefore of UpdateJurisdiction.
     */
    public MainHomePresenter(upjurisdictionView upjdview) {
        this.upjdview = upjdview;
    }

    /**
     * TODO  主页详情
     *
     * @param userId
     */

    public void getMainUserbaseinfo(final long userId) {
        // Chooses the data source by comparing userId with the logged-in id returned by
        // getUserId2. Another user's home is fetched from the server, while the user's own home is
        // read from the locally cached bean without any request.
        if (userId != SharedPreferencesControl.getInstance().getUserId2()) {
            // The result arrives asynchronously, so the LOCK_* fields keep their previous values
            // until onSuccess runs.
            getMainHomeUserInfo(userId, new BaseCallBack<BaseResponse<MyHomeZhuyeBaseInfoResponse>>() {
                @Override
                public void onSuccess(final BaseResponse<MyHomeZhuyeBaseInfoResponse> model) {
                    super.onSuccess(model);
                    // Only code 0 updates the fields and the view. Codes 123 and 124 are
                    // broadcast, and any other code is dropped without effect.
                    if (model.getStatusCode() == 0) {

                        LOCK_GARDEN_STATE = model.getData().getGarden();
                        LOCK_KETING_STATE = model.getData().getLivingRoom();
                        LOCK_JIADIAN_STATE = model.getData().getHomeStore();
                        LOCK_CHUCANGSHI_STATE = model.getData().getStorageRoom();

                        // An isNewUser value of 0 triggers showNewUserRedp first; in every case
                        // userinfo still receives the full bean afterwards.
                        if (model.getData().getIsNewUser() == 0) {
                            mainuserview.showNewUserRedp();
                        } else {
                            model.getData().getIsNewUser();
                        }
                        mainuserview.userinfo(model.getData());

                    } else if (model.getStatusCode() == 123 || model.getStatusCode() == 124) {
                        // Posts the status message and the code joined into one String on the
                        // default EventBus; for example, message "msg" with code 124 becomes
                        // "msg124". Subscribers therefore see the combined text, not a separate
                        // code.
                        EventBus.getDefault().post(model.getStatusMsg() + model.getStatusCode());

                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<MyHomeZhuyeBaseInfoResponse>> call, Throwable t) {
                    // Failures reach only BaseCallBack's own handling; mainuserview is not told.
                    super.onFailure(call, t);

                }
            });
        } else {

            // The cached bean is dereferenced at once, so this branch requires getmainhomeBean to
            // return a stored bean. The same four fields and view calls follow as in the network
            // branch.
            MyHomeZhuyeBaseInfoResponse homeInfo = SharedPreferencesControl.getInstance().getmainhomeBean();
            LOCK_GARDEN_STATE = homeInfo.getGarden();
            LOCK_KETING_STATE = homeInfo.getLivingRoom();
            LOCK_JIADIAN_STATE = homeInfo.getHomeStore();
            LOCK_CHUCANGSHI_STATE = homeInfo.getStorageRoom();

            if (homeInfo.getIsNewUser() == 0) {
                mainuserview.showNewUserRedp();
            } else {
                homeInfo.getIsNewUser();
            }
            mainuserview.userinfo(homeInfo);

        }
    }

    /**
     * Fetches home info from the server for any user and hands it to the view passed in, not to a
     * stored field. When the id is the logged-in user's and data is present, the Realm copy is
     * replaced first. Unlike the one-argument overload, codes 123 and 124 are not broadcast here.
     */
    public void getMainUserbaseinfo2(final long userId, MainHomeContract.MainUserView2 mainUserView) {
        getMainHomeUserInfo(userId, new BaseCallBack<BaseResponse<MyHomeZhuyeBaseInfoResponse>>() {
            @Override
            public void onSuccess(final BaseResponse<MyHomeZhuyeBaseInfoResponse> model) {
                super.onSuccess(model);

                if (model.getStatusCode() == 0) {
                    MyHomeZhuyeBaseInfoResponse bean = model.getData();
                    // Caching is limited to the user's own home. A null bean skips the cache but
                    // still reaches userinfo below.
                    if (userId == SharedPreferencesControl.getInstance().getUserId2() && bean != null) {
                        // Both completion lambdas capture this Realm instance, so it is closed
                        // after the async transaction ends, whether the transaction succeeds or
                        // fails.
                        final Realm homeRealm = Realm.getDefaultInstance();
                        homeRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deleting every stored MyHomeZhuyeBaseInfoResponse before copying
                                // means this path leaves at most one such object in Realm.
                                realm.where(MyHomeZhuyeBaseInfoResponse.class).findAll().deleteAllFromRealm();
                                realm.copyToRealm(model.getData());
                                // setMaininfo runs inside the transaction body, on Realm's
                                // background thread, and before the commit.
                                SharedPreferencesControl.getInstance().setMaininfo();
                            }
                        }, () -> homeRealm.close(), error -> homeRealm.close());
                    }

                    // Runs right after the transaction is scheduled, so the view may receive the
                    // bean before the Realm write has finished.
                    mainUserView.userinfo(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MyHomeZhuyeBaseInfoResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Runs the same request and Realm refresh as the two-argument overload but reports to no view.
     * The only effects are the cache update and the EventBus broadcast for codes 123 and 124.
     */
    public void getMainUserbaseinfo2(final long userId) {
        getMainHomeUserInfo(userId, new BaseCallBack<BaseResponse<MyHomeZhuyeBaseInfoResponse>>() {
            @Override
            public void onSuccess(final BaseResponse<MyHomeZhuyeBaseInfoResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    MyHomeZhuyeBaseInfoResponse bean = model.getData();
                    if (userId == SharedPreferencesControl.getInstance().getUserId2() && bean != null) {
                        final Realm homeRealm = Realm.getDefaultInstance();
                        homeRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.where(MyHomeZhuyeBaseInfoResponse.class).findAll().deleteAllFromRealm();
                                realm.copyToRealm(model.getData());
                                SharedPreferencesControl.getInstance().setMaininfo();
                            }
                        }, () -> homeRealm.close(), error -> homeRealm.close());
                    }
                } else if (model.getStatusCode() == 123 || model.getStatusCode() == 124) {
                    EventBus.getDefault().post(model.getStatusMsg() + model.getStatusCode());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MyHomeZhuyeBaseInfoResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Requests the cover images for the given user and delivers them to mainuserview.homeimginfo
     * when the code is 0.
     */
    public void getMainCoverimginfo(long userId) {
        getHomeImgInfo(userId, new BaseCallBack<BaseResponse<HomeImgInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeImgInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    mainuserview.homeimginfo(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<HomeImgInfoBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * TODO  首页成员列表
     *
     * @param userId
     */
    public void getUserbaseinfo(long userId) {

        // Runs the same request as getUserinfo; the two differ only in the view they report to
        // (baseinfoview here, baseuserinfoview there).
        getUsersBaseInfo(userId, new BaseCallBack<BaseResponse<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    baseinfoview.baseuserinfo(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserBaseInfoBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void getUserinfo(long userId) {

        getUsersBaseInfo(userId, new BaseCallBack<BaseResponse<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    baseuserinfoview.baseuserinfo(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserBaseInfoBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * TODO  首页成员列表(头像)
     *
     * @param userId
     */
    public void getUserhead(long userId) {
        // Delivers the head-image info to baseinfoview, the same view that getUserbaseinfo and
        // getUserDetailinfo use.
        getUsersheadInfo(userId, new BaseCallBack<BaseResponse<UserHeadInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserHeadInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    baseinfoview.headuserinfo(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserHeadInfoBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  修改首页头像
     *
     * @param object
     */
    public void upnineUsershead(JSONObject object) {
        // Sends the JSON body exactly as given, usually as built by UpdateNineheadImg. Success is
        // reported only through updatenine.
        updateUsershead(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    updatenine.updatenineHead();

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  首页成员列表(详细信息)
     *
     * @param userId
     */
    public void getUserDetailinfo(long userId) {
        // Delivers the detail info to baseinfoview.detailuserinfo, so the presenter must come from
        // the BaseUserView constructor.
        getUsersdetailInfo(userId, new BaseCallBack<BaseResponse<UserDetailInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    baseinfoview.detailuserinfo(model.getData());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserDetailInfoBean>> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * TODO  更新用户欢迎模块视频，
     *
     * @param object
     */
    public void upVideoWelcome(JSONObject object) {

        // Sends the body as given, usually as built by UpdateVideoWel, and reports success to
        // mainuserview.upwelcomevideos.
        UpdateWelcomeVideo(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    mainuserview.upwelcomevideos();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  删除首页欢迎视频
     *
     * @param userId
     */
    public void deleWelcomeVideo(long userId) {
        // Deletes by user id alone and reports to delewelvideo, which has its own constructor.
        deleWelVideo(userId, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    delewelvideo.deleWelVideoInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  修改主页四张图片
     *
     * @param object
     */
    public void upMainPagerImgCover(JSONObject object) {
        // Sends the body as given, usually as built by UpdateCoverImg, and reports success to
        // mainuserview.upmainimgcover.
        UpMainPagerCover(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    mainuserview.upmainimgcover();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * TODO  个人中心页用户头像和欢迎语音
     *
     * @param object
     */
    public void upUsershead(JSONObject object) {
        // Reports to upheadview. This is separate from upnineUsershead, which posts to a different
        // request method and reports to updatenine.
        UpUserHead(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    upheadview.upheadInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  更新个人基本信息
     *
     * @param object
     */
    public void upUserBaseinfo(JSONObject object) {
        // Sends the caller's JSON unchanged and reports success to upbaseview.
        upBaseuserinfo(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    upbaseview.upbaseinfoInterface();

                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  更新个人detail信息
     *
     * @param object
     */
    public void upUserdetailinfo(JSONObject object) {
        // Sends the caller's JSON unchanged and reports success to updetailview.
        upDetailuserinfo(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    updetailview.updetailInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  获取权限
     *
     * @param userId
     */
    public void getJurisdiction(long userId) {
        // Passes the response data unchanged to jdView.jurisdiction when the code is 0.
        getUserJurisdiction(userId, new BaseCallBack<BaseResponse<UpdateJurisdictionResponse>>() {
            @Override
            public void onSuccess(BaseResponse<UpdateJurisdictionResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    jdView.jurisdiction(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UpdateJurisdictionResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  更新用户权限、
     *
     * @param object
     */
    public void upUserJurisdiction(JSONObject object) {
        // Sends the body as given, usually as built by UpdateJurisdiction, and reports success to
        // upjdview.
        UpJurisdiction(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    upjdview.updatejurisdiction();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  添加涂鸦
     *
     * @param object
     */
    public void addGraffiti(JSONObject object) {
        // Reports success to addgraffitiview. Deleting a graffiti reports to baseinfoview instead.
        addHeadGraffiti(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    addgraffitiview.addgraffiti();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  删除涂鸦
     *
     * @param userId
     */
    public void deleteGraffiti(long userId) {
        // Success goes to baseinfoview.delegraffiti, not to either graffiti view, so this method
        // needs the BaseUserView constructor.
        deleteHeadGraffiti(userId, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    baseinfoview.delegraffiti();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * TODO  更新用户访问量
     *
     * @param object
     */
    public void upUservisitinfo(JSONObject object) {
        updateUservisit(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Writes a marker line to standard output before the view callback runs.
                    System.out.println("-----更新用户访问量------");
                    upvisit.upuservisitInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  更新用户访问量
     *
     * @param userId
     */
    public void UpdateVisit(long userId) {
        // Builds {"userId": userId}. If put throws, the trace is printed and the object is still
        // sent as it stands.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        upUservisitinfo(object);
    }

    /**
     * TODO 好友涂鸦列表
     *
     * @param userId
     * @param page
     * @param count
     */
    public void findGraffitilist(long userId, int page, int count) {
        // getData().getList() is read directly, so a code-0 response must carry a data object;
        // page and count are passed through unchanged for paging.
        getGraffitilist(userId, page, count, new BaseCallBack<BaseResponse<GraffityListResponse>>() {
            @Override
            public void onSuccess(BaseResponse<GraffityListResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    findgrafview.findgraffiti(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GraffityListResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  地图足迹列表
     *
     * @param userId
     * @param isOnlineType
     * @param findType
     * @param page
     * @param count
     */
    public void findFootslists(long userId, int isOnlineType, int findType, int page, int count) {
        getfootslist(userId, isOnlineType, findType, page, count, new BaseCallBack<BaseResponse<MainPageFootprintsResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MainPageFootprintsResponse> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Calls size() before forwarding, so a code-0 response must carry both a data
                    // object and a list.
                    System.out.println("-----getList----" + model.getData().getList().size());
                    footview.findfoot(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MainPageFootprintsResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * TODO  精确搜索用户
     *
     * @param type
     * @param string
     */
    public void accurateSearch(int type, final String string) {
        accurateSearchUser(type, string, new BaseCallBack<BaseResponse<UserBaseInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserBaseInfoBean> model) {
                super.onSuccess(model);
                // Requires both code 0 and the exact message "success". There is no onFailure
                // override, so failures take BaseCallBack's default handling and findUserView is
                // not called.
                if (model.getStatusCode() == 0 && model.getStatusMsg().equals("success")) {
                    findUserView.onFind(model.getData());

                }
            }
        });

    }

    /**
     * TODO 搜索
     *
     * @param name                  名字关键词
     * @param beginAge              开始年龄
     * @param endAge                结束年龄
     * @param sex                   性别
     * @param province              省
     * @param city                  市
     * @param district              地区
     * @param studyrank             学历
     * @param maritalstatus         婚姻状况
     * @param talkToSomeoneStatus   是否单身
     * @param chatnteractionStatus  社交观念
     * @param page                  当前页
     * @param count                 一页多少条数据
     */
    public void searchUser(String name, int beginAge,
                           int endAge, int sex, int province,
                           int city, int district, int studyrank,
                           int maritalstatus, int talkToSomeoneStatus,
                           int chatnteractionStatus, int page,
                           int count) {
        // All filter arguments pass straight to the request in the same order, with page and count
        // selecting the slice of results.
        fuzzySearchUser(name, beginAge, endAge, sex, province, city, district, studyrank, maritalstatus,
                talkToSomeoneStatus, chatnteractionStatus, page, count, new BaseCallBack<BaseResponse<SearchUserResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<SearchUserResponse> model) {
                        super.onSuccess(model);
                        // Has no status-code check: the data is forwarded for every response that
                        // reaches onSuccess, whatever its code.
                        searchUserView.onFind(model.getData());
                    }
                });
    }


    /**
     * TODO  搬家
     *
     * @param homeNumber
     * @param targetPassword
     * @param password
     * @param houseMoving
     */
    public void MovingHouseSet(String homeNumber, String targetPassword, String password, int houseMoving) {
        // Passes the four values in order to the request and reports success to movehouseview.
        MovingHouse(homeNumber, targetPassword, password, houseMoving, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    movehouseview.movehouseInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  反馈
     *
     * @param object
     */
    public void AddFeedBack(JSONObject object) {
        // Sends the feedback JSON unchanged and reports success to addfeed.
        addFeed(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {

                    addfeed.addFeedInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  关注
     *
     * @param object
     */
    public void addFollows(JSONObject object) {
        // Reports to addfollows, while unfollowing reports to delefollows; each needs its own
        // constructor.
        addAttention(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addfollows.AddFollowInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  取消关注
     *
     * @param userId
     * @param followUserId
     */
    public void deleFollows(long userId, long followUserId) {
        // Identifies the relation by both ids and reports success to delefollows.
        deleteFollow(userId, followUserId, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    delefollows.deleFollowInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * TODO  统计关注人和粉丝数
     *
     * @param userId
     */
    public void CountsFollows(long userId) {
        // Hands the FollowCounts data to countfollows.followcount when the code is 0.
        countFollow(userId, new BaseCallBack<BaseResponse<FollowCounts>>() {
            @Override
            public void onSuccess(BaseResponse<FollowCounts> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    countfollows.followcount(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FollowCounts>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    //*****************************************工具********************************************


    /**
     * TODO  修改主页四张图片
     *
     * @param coverimg
     */
    public void UpdateCoverImg(UpdateCoverImg coverimg) {

        // userId always comes from SharedPreferences, so this edits only the logged-in user's
        // covers. Each of the four cover keys takes the matching getter of the bean.
        JSONObject object = new JSONObject();
        try {


            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("gardenCover", coverimg.getGardenCover());
            object.put("livingRoomCover", coverimg.getLivingRoomCover());
            object.put("homeStoreCover", coverimg.getHomeStoreCover());
            object.put("storageRoomCover", coverimg.getStorageRoomCover());


        } catch (JSONException e) {
            // On JSONException the trace is printed and the partly built object is still sent
            // below.
            e.printStackTrace();
        }

        // Reports through mainuserview.upmainimgcover, so the presenter must have been built with
        // MainUserView.
        upMainPagerImgCover(object);
    }

    /**
     * TODO 首页视频
     *
     * @param welcomeVideoPath
     * @param welcomeVideoCoverPath
     */
    public void UpdateVideoWel(String welcomeVideoPath, String welcomeVideoCoverPath) {
        // Sends the two paths under the logged-in user id, then delegates to upVideoWelcome, which
        // reports to mainuserview.
        JSONObject object = new JSONObject();
        try {

            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("welcomeVideoPath", welcomeVideoPath);
            object.put("welcomeVideoCoverPath", welcomeVideoCoverPath);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        upVideoWelcome(object);
    }

    /**
     * TODO  获取用户权限
     *
     * @param userId
     */
    public void findJurisdiction(long userId) {
        // Delegates with the same id, so the result goes to jdView.
        getJurisdiction(userId);

    }

    /**
     * TODO 更新用户权限
     *
     * @param roomType
     * @param statetype
     */
    public void UpdateJurisdiction(int roomType, int statetype) {
        // roomType selects the one key that carries statetype: 1 garden, 2 livingRoom, 3
        // homeStore, 4 storageRoom, 5 accessRights, 6 switchLamp. For example, roomType 2 with
        // statetype 1 sends {"userId": own id, "livingRoom": 1}, and any roomType outside 1–6
        // sends only userId. The LOCK_* fields are not changed here; they change only when home
        // info is loaded.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            switch (roomType) {
                case 1: {
                    object.put("garden", statetype);
                    break;
                }
                case 2: {
                    object.put("livingRoom", statetype);
                    break;
                }
                case 3: {
                    object.put("homeStore", statetype);
                    break;
                }
                case 4: {
                    object.put("storageRoom", statetype);
                    break;
                }
                case 5: {
                    object.put("accessRights", statetype);
                    break;
                }
                case 6: {
                    object.put("switchLamp", statetype);
                    break;
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Prints the assembled request body to standard output before sending.
        System.out.println("-------锁jsonObject-----" + object);

        upUserJurisdiction(object);
    }

    /**
     * TODO  更新九宫格图片
     *
     * @param bean
     */
    public void UpdateNineheadImg(UserHeadInfoBean bean) {

        // Builds the body from the bean's imageUrl and delImageUrls under the logged-in id,
        // putting whatever those getters return.
        JSONObject object = new JSONObject();

        try {

            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("imageUrl", bean.getImageUrl());
            object.put("delImageUrls", bean.getDelImageUrls());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------九张jsonObject----" + object);
        // Reports through updatenine, so this needs the updatenineHeadView constructor.
        upnineUsershead(object);
    }


    /**
     * TODO  首页成员排序
     *
     * @param object
     */
    public void updatePositionS(JSONObject object) {

        // updatePos(...) here is the inherited request method, while updatePos.updatePos() below
        // calls the view field of the same name; Java tells them apart by call syntax.
        updatePos(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    updatePos.updatePos();
                }
            }


            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

}
