/*
 * Runs friend actions through request methods inherited from FriendContract and tells a view when
 * they succeed. The views friendView and makeReslut are inherited fields, each filled by its own
 * constructor. Every wrapper overrides only onSuccess, so failures get BaseCallBack's default
 * handling. moveFriend builds its own JSON body, sends it through a separate FriendContract
 * instance, and broadcasts a refresh event when the move succeeds.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendPresenter extends FriendContract {

    /**
     * Sets only friendView, so only getFriendList can report a result from this instance.
     */
    public FriendPresenter(FriendView friendView) {
        this.friendView = friendView;
    }

    /**
     * Sets only makeReslut, the view deleteFriends reports to.
     */
    public FriendPresenter(FriendContract.FriendMakeReslut makeReslut){
        this.makeReslut = makeReslut;
    }

    public FriendPresenter() {

    }

    /**
     * Sends the given JSON through the contract's two-argument addFriend. On success only the base
     * handling runs and no view is told.
     */
    public void addFriend(JSONObject object, PushFriendBean bean){
        addFriend(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);

            }
        });
    }

    /**
     * 获取好友列表
     * @param page
     * @param count
     */
    public void getFriendList(int page,int count){
        // Groups come back as a List<GroupBean> and reach friendView only when the status is 0.
        findFriendList(page, count, new BaseCallBack<BaseResponse<List<GroupBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GroupBean>> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    friendView.onFriendList(model.getData());
                }
            }
        });
    }

    /**
     * 删除朋友
     * @param id
     */
    public void deleteFriends(String id){
        // Deletion is reported through makeReslut.onResult(), with no data.
        deleteFriend(id, new BaseCallBack<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0 ){
                    makeReslut.onResult();
                }
            }
        });
    }

    /**
     * 移动好友分组
     * @param friendId
     * @param group
     */
    public void moveFriend(String friendId,long group){
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whichever keys were
        // added before it.
        try {
            // The current user id is read from the SharedPreferencesControl singleton rather than
            // passed in by the caller.
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
            object.put("friendId", friendId);
            object.put("groupId", group);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request goes through a new FriendContract rather than this instance, so this
        // presenter's view fields are not involved.
        FriendContract contract = new FriendContract();
        contract.moveFriends(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    // Only a target group of -4 shows the toast; moves into any other group
                    // succeed silently.
                    if(group == -4){
                        ToastUtil.showToast("转入成功");
                    }
                    // Every successful move posts this string on the default EventBus so that
                    // subscribers can reload the friend list.
                    EventBus.getDefault().post("refrence_friend_list");
                }
            }
        });
    }
}
