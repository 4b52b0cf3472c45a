/*
 * Presenter that sends cloud-video requests through the inherited contract methods and passes
 * successful results to one view interface. Each constructor stores exactly one view and leaves
 * the other view fields null. A caller must therefore build the instance with the view that
 * matches the request it will make, or the success callback throws a NullPointerException when it
 * reaches that view. Every callback calls the BaseCallBack super method first. Failures go only to
 * that super handler, and no view is told about them.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CloudInfoBean;
import com.fast.licheng.cloud.http.bean.IsTvVipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.CloudVideoContract;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CloudVideoPresenter extends CloudVideoContract {
    /**
     * Only one of the nine view fields below is non-null on an instance, and the constructor that
     * was used decides which one.
     */
    private CloudVideoContract.videovotecloudView votevideoView;
    private CloudVideoContract.newGearShiftView addgearshift;
    private CloudVideoContract.GearShiftListView gearshiftview;
    private VipOrderView addviporder;

    private CloudPersonView cloudperson;
    private judgeJoinView isjoinView;
    private joincloudView addcloud;
    private uploadcloudView uploadcloudview;
    private CloudVipView iscloudvip;

    /**
     * Sets no view, so any success callback that goes on to call a view would throw on an instance
     * built this way.
     */
    public CloudVideoPresenter() {
    }

    public CloudVideoPresenter(CloudVideoContract.videovotecloudView votevideoView) {
        this.votevideoView = votevideoView;
    }

    public CloudVideoPresenter(newGearShiftView addgearshift) {
        this.addgearshift = addgearshift;
    }

    public CloudVideoPresenter(GearShiftListView gearshiftview) {
        this.gearshiftview = gearshiftview;
    }

    public CloudVideoPresenter(VipOrderView addviporder) {
        this.addviporder = addviporder;
    }

    public CloudVideoPresenter(CloudPersonView cloudperson) {
        this.cloudperson = cloudperson;
    }


    public CloudVideoPresenter(judgeJoinView isjoinView) {
        this.isjoinView = isjoinView;
    }

    public CloudVideoPresenter(joincloudView addcloud) {
        this.addcloud = addcloud;
    }

    public CloudVideoPresenter(uploadcloudView uploadcloudview) {
        this.uploadcloudview = uploadcloudview;
    }

    public CloudVideoPresenter(CloudVipView iscloudvip) {
        this.iscloudvip = iscloudvip;
    }

    /**
     * Sends the join payload built by the caller. The view is notified only on status code 0, and
     * other codes are dropped silently.
     */
    public void addCloudTv(JSONObject json) {
        joinCloudVideo(json, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addcloud.addcloudInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void addCloudVIPOrder(JSONObject json) {
        // Unlike the other requests, this one has no status-code check, so the response data
        // reaches the view whatever the status is.
        addviporder(json, new BaseCallBack<IsTvVipBean>() {
            @Override
            public void onSuccess(IsTvVipBean model) {
                super.onSuccess(model);
                addviporder.viporderInterface(model.getData());
            }

            @Override
            public void onFailure(Call<IsTvVipBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Needs the upload view constructor. Only status 0 triggers the view callback, which receives
     * no data.
     */
    public void uploadvideotv(JSONObject json) {
        uploadCloudvideo(json, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    uploadcloudview.uploadcloudInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Asks about joining for the given selection type and, on status 0, hands the returned
     * IsTvVipBean to the view.
     */
    public void isjoinTv(int selectionType) {
        isjudgeJoin(selectionType, new BaseCallBack<BaseResponse<IsTvVipBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsTvVipBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    isjoinView.judgeJoinInterface(model.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<IsTvVipBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void IsCloudVIP(long userId) {
        isCloudVip(userId, new BaseCallBack<IsTvVipBean>() {
            @Override
            public void onSuccess(IsTvVipBean model) {
                super.onSuccess(model);
                // getData() must hold a decimal integer string. For example, "1" becomes 1, while
                // null or "abc" makes Integer.parseInt throw inside the callback.
                iscloudvip.CloudVipInterface(Integer.parseInt(model.getData()));
            }

            @Override
            public void onFailure(Call<IsTvVipBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public void addcloudGearShift(JSONObject json) {
        newGearShift(json, new BaseCallBack<BaseResponse<IsTvVipBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsTvVipBean> model) {
                super.onSuccess(model);
                // Status 0 passes on the time from the returned bean, and 501 calls the
                // no-gear-shift method. Any other code reaches neither view method.
                if (model.getStatusCode() == 0) {
                    addgearshift.newGearShiftInterface(model.getData().getTime());
                } else if (model.getStatusCode() == 501) {
                    addgearshift.noGearShiftInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<IsTvVipBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * page and count are passed through unchanged. On status 0 only the list inside the
     * CloudInfoBean is forwarded, not the wrapper.
     */
    public void findGearShiftList(int page, int count) {
        getGearShift(page, count, new BaseCallBack<BaseResponse<CloudInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<CloudInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    gearshiftview.GearShiftInterface(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CloudInfoBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Follows the same flow as findGearShiftList, but with selectionType added to the request and
     * results delivered to the cloud-person view.
     */
    public void findCloudlist(int selectionType,int page,int count) {
        getCloudPerson(selectionType,page,count, new BaseCallBack<BaseResponse<CloudInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<CloudInfoBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    cloudperson.CloudPersonInterface(model.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CloudInfoBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Needs the vote view constructor. addVideoVote below also submits through this method.
     */
    public void addVotevideo(JSONObject json) {
        setVideoVote(json, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    votevideoView.videovoteInterface();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Builds the vote payload for the given user, with selectionType fixed at 0 and myId read from
     * SharedPreferencesControl, then submits it through addVotevideo.
     */
    private void addVideoVote(long users) {
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("userId", users);
            userJson.put("selectionType", 0);
            userJson.put("myId", SharedPreferencesControl.getInstance().getUserId2());
        } catch (JSONException e) {
            // A JSONException only prints the stack trace, and the object built so far is still
            // sent.
            e.printStackTrace();
        }
        addVotevideo(userJson);
    }
}
