/*
 * Sends contact, friend-group, chat-room vest, greeting and notification requests through
 * Retrofit. Each method gets a Friend_Interface proxy, calls one endpoint and enqueues the call
 * with the caller's BaseCallBack. Some methods build the proxy inline and others call getApi(),
 * which runs the same expression. JSON arguments become request bodies through
 * RetrofitHelper.getRequestBody or OkhttpHelper.getRequestBody, depending on the method. The two
 * public listener fields are never read or assigned in this class.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AutomaticBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChatRoomUser;
import com.fast.licheng.cloud.http.bean.ChatRoomUserBean;
import com.fast.licheng.cloud.http.bean.ChatRoomVestBean;
import com.fast.licheng.cloud.http.bean.FamilyNote;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GreetingBean;
import com.fast.licheng.cloud.http.bean.GroupAddBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Friend_Interface;

import java.util.List;

import org.json.JSONObject;

public class FriendContract {
    /**
     * Public and not set here, so it stays null until an outside caller assigns it.
     */
    public FriendContract.FriendView friendView;
    /**
     * Like friendView, it holds null until something outside this class assigns it.
     */
    public FriendMakeReslut makeReslut;

    public interface FriendView {
        void onFriendList(List<GroupBean> data);
    }
    /**
     * Signals that an action finished and carries no data, unlike FriendView, which delivers the
     * group list.
     */
    public interface FriendMakeReslut{
        void onResult();
    }
    //通讯录好友列表
    public void findFriendList(int pageIndex, int pageSize, BaseCallBack<BaseResponse<List<GroupBean>>> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .findFriendList(pageIndex,pageSize)
                .enqueue(back);
    }
    /**
     * Wraps its JSON body with RetrofitHelper.getRequestBody, and the reply carries an
     * AutomaticBean.
     */
    public void automaticRecoveryContent(JSONObject jsonObject,BaseCallBack<BaseResponse<AutomaticBean>>back){
        getApi().automaticRecoveryContent( RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }
    //添加好友
    public void addFriend(JSONObject jsonObject, BaseCallBack<BaseResponse> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .addFriend(RetrofitHelper.getRequestBody(jsonObject))
                .enqueue(back);
    }
    //删除好友
    public void deleteFriend(String friendId,BaseCallBack<BaseResponse> back ){
            RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                    .deleteFriend(friendId)
                    .enqueue(back);
    }
    //移动好友
    public void moveFriends(JSONObject jsonObject,BaseCallBack<BaseResponse> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .moveFriend(RetrofitHelper.getRequestBody(jsonObject))
                .enqueue(back);
    }

    //好友分组增加
    public void addGroup(JSONObject jsonObject,BaseCallBack<BaseResponse<GroupAddBean>> back){
        // Of the group operations, only adding returns a payload, a GroupAddBean; deleting and
        // updating a group return a BaseResponse with no payload type.
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .addGroup(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(back);
    }

    //好友分组删除
    public void deleteGroup(long groupId,BaseCallBack<BaseResponse> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .deleteGroup(groupId)
                .enqueue(back);
    }
    //好友分组修改
    public void upDateGroup(JSONObject jsonObject,BaseCallBack<BaseResponse> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .updateGroup(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(back);
    }
    /**
     * Sends the JSON body through OkhttpHelper, and the reply carries no payload type.
     */
    public void updateRemaerkName(JSONObject jsonObject, BaseCallBack<BaseResponse> back){
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .updateRemarkName(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(back);
    }
    //按门牌号查询用户信息
    public void getUsersInfoByHouseNum(String mobile, BaseCallBack<BaseResponse<List<FriendBean>>> callBack) {
        RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class)
                .findUsersInfo(mobile)
                .enqueue(callBack);
    }
    //查询马甲
    public void findChatVest(String screenTeamId,BaseCallBack<BaseResponse<ChatRoomVestBean>> callBack){
        getApi().findChatRoomVest(screenTeamId).enqueue(callBack);
    }
    //设置马甲
    public void setChatVest(JSONObject jsonObject,BaseCallBack<BaseResponse> callBack){
        getApi().setChatRoomVest(OkhttpHelper.getRequestBody(jsonObject)).enqueue(callBack);
    }
    //删除马甲
    public void deleteChatVest(String id,BaseCallBack<BaseResponse> callBack){
        getApi().deleteChatRoomVest(id).enqueue(callBack);
    }
    //群信息
    public void chatRoomMethod(String id,BaseCallBack<BaseResponse<List<ChatRoomUserBean>>> callBack){
        getApi().chatRoomMethod(id).enqueue(callBack);
    }
    //聊天室成员
    public void chattoomMerber(int chatRoomId, BaseCallBack<BaseResponse<ChatRoomUser>> callBack){
        // chatRoomId is an int here, whereas chatRoomMethod takes its id as a String.
        getApi().chattoomMerber(chatRoomId).enqueue(callBack);
    }
    //打招呼消息列表
    public void findGreetingList(String type,int pageIndex, int pageSize,BaseCallBack<BaseResponse<List<GreetingBean>>> back){
        getApi().findGreetingList(type,pageIndex,pageSize).enqueue(back);
    }
    //添加打招呼消息
    public void addGreeting(JSONObject jsonObject,BaseCallBack<BaseResponse> back){
        getApi().addGreeting(RetrofitHelper.getRequestBody(jsonObject)).enqueue(back);
    }
    //查询通知列表
    public void findInforList(String userId, int pageIndex, int pageSize,BaseCallBack<BaseResponse<List<FamilyNote>>> back){
        getApi().findInforList(userId,pageIndex,pageSize).enqueue(back);
    }
    /**
     * Builds a new Friend_Interface proxy on each call through Retrofit.create and keeps nothing
     * between calls.
     */
    public Friend_Interface getApi(){
        return  RetrofitHelper.getInsdance().getRetrofit().create(Friend_Interface.class);
    }
}
