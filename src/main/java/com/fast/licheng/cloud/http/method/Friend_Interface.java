/*
 * Declares, for Retrofit, the HTTP calls a client makes for friend lists and groups, greetings, a
 * chat square, friend comments and notes, and automatic reply content, against the login-api and
 * otherServer-api prefixes. Retrofit builds the implementation from these annotations, and each
 * method returns an unstarted Call that sends nothing until execute or enqueue is invoked; a Call
 * can run only once. Path arguments are turned into strings and placed into URL segments. Write
 * operations take a prebuilt RequestBody that is sent with its own bytes and content type.
 */
package com.fast.licheng.cloud.http.method;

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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Templates have no leading slash, so Retrofit resolves them under the base URL's path and keeps
 * any prefix that base URL carries.
 */
public interface Friend_Interface {
    /**
     * Paging fills two trailing segments, so page 2 and count 20 request
     * login-api/findFriendList/2/20; the items parse as GroupBean.
     */
    @GET("login-api/findFriendList/{page}/{count}")
    Call<BaseResponse<List<GroupBean>>> findFriendList(
            @Path("page") int page,
            @Path("count") int count
    );

    /**
     * userId is a String, so passing null makes Retrofit throw IllegalArgumentException while
     * building the request, and nothing is sent.
     */
    @GET("otherServer-api/findGreetingList/{userId}/{page}/{count}")
    Call<BaseResponse<List<GreetingBean>>> findGreetingList(
            @Path("userId") String userId,
            @Path("page") int page,
            @Path("count") int count);

    /**
     * The raw BaseResponse return gives callers no typed payload, only what BaseResponse itself
     * exposes.
     */
    @POST("otherServer-api/addGreeting")
    Call<BaseResponse> addGreeting(@Body RequestBody body);


    @GET("login-api/findChatSquareUserInfo/{userId}")
    Call<BaseResponse<List<ChatRoomUserBean>>> chatRoomMethod(
            @Path("userId") String userId);

    @GET("login-api/findChatSquare/{userId}")
    Call<BaseResponse<ChatRoomVestBean>> findChatRoomVest(
            @Path("userId") String userId);


    @GET("login-api/initialChatroom/{proTypeId}")
    Call<BaseResponse<ChatRoomUser>> chattoomMerber(
            @Path("proTypeId") int proTypeId
    );

    @PUT("login-api/updateChatSquare")
    Call<BaseResponse> setChatRoomVest(@Body RequestBody body);

    @DELETE("login-api/delChatSquare/{userId}")
    Call<BaseResponse> deleteChatRoomVest(@Path("userId") String userId);

    /**
     * The trailing slash is part of the resolved path, so the PUT goes to moveFriend/ exactly as
     * written.
     */
    @PUT("login-api/moveFriend/")
    Call<BaseResponse> moveFriend(@Body RequestBody body);

    @POST("login-api/addFriendGroup/")
    Call<BaseResponse<GroupAddBean>> addGroup(@Body RequestBody body);

    @PUT("login-api/updateGroupName/")
    Call<BaseResponse> updateGroup(@Body RequestBody body);


    /**
     * groupId is a long written as plain decimal digits, so a value such as 9000000000, beyond int
     * range, reaches the URL intact.
     */
    @DELETE("login-api/delFriendGroup/{groupId}")
    Call<BaseResponse> deleteGroup(@Path("groupId") long groupId);

    @GET("login-api/findInitiateGroupMemberInfo/{houseNumbers}")
    Call<BaseResponse<List<FriendBean>>> findUsersInfo(
            @Path("houseNumbers") String houseNumbers);

    @DELETE("login-api/delFriend/{friendId}")
    Call<BaseResponse> deleteFriend(@Path("friendId") String friendId);

    @POST("login-api/addFriend")
    Call<BaseResponse> addFriend(@Body RequestBody body);

    /**
     * The annotation name, not the Java parameter name, chooses the placeholder, so the friendId
     * argument fills {userId}.
     */
    @GET("otherServer-api/findFCommentList/{userId}/{page}/{count}")
    Call<BaseResponse> findFCommentList(
            @Path("userId") String friendId,
            @Path("page") int page,
            @Path("count") int count);

    @POST("otherServer-api/addFComment")
    Call<BaseResponse> addFComment(@Body RequestBody body);

    @DELETE("otherServer-api/delFComment/{userId}/{ids}")
    Call<BaseResponse> delFComment(@Path("userId") String userId, @Path("ids") String ids);


    @GET("otherServer-api/findInforList//{userId}/{page}/{count}")
    Call<BaseResponse<List<FamilyNote>>> findInforList(
            @Path("userId") String userId,
            @Path("page") int page,
            @Path("count") int count);

    @POST("otherServer-api/addInfor")
    Call<BaseResponse> addInfor(@Body RequestBody body);

    @DELETE("otherServer-api/delInfor/{userId}/{ids}")
    Call<BaseResponse> delInfor(@Path("userId") String userId, @Path("ids") String ids);

    @PUT("login-api/updateRemarkName/")
    Call<BaseResponse> updateRemarkName(@Body RequestBody body);

    /**
     * This is the only body-based write in this interface whose response parses into a typed
     * payload other than a group, here AutomaticBean.
     */
    @POST("login-api/automaticRecoveryContent")
    Call<BaseResponse<AutomaticBean>> automaticRecoveryContent(@Body RequestBody body);
}
