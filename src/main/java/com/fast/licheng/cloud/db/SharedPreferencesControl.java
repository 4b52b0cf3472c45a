/*
 * Stores the app's settings, per-user flags and session values in Android SharedPreferences, so
 * they survive restarts. Static helpers each open a named preferences file in private mode, read
 * one key with a built-in default, or write it and call commit(). Instance methods, reached
 * through the lazily created singleton, keep the login and session values in the base_info file,
 * plus meeting, wallet, welcome-image and dialog state. Gson turns tag lists and the welcome image
 * into JSON strings for storage. Realm supplies a cached home profile that stays in memory until
 * setMaininfo drops it. The shared state is the singleton, the cached default preferences and that
 * profile cache.
 */
package com.fast.licheng.cloud.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;
import com.fast.licheng.cloud.http.bean.IdentityTagListinfo;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.WelcomeImg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * Every getter passes a default for an absent key, so a fresh install reads defaults rather than
 * failing. Every writer uses commit(), which writes to disk synchronously and blocks the calling
 * thread until the write finishes.
 */
public class SharedPreferencesControl {
    /**
     * Holds a detached copy of the first stored MyHomeZhuyeBaseInfoResponse. getmainhomeBean fills
     * it on demand and setMaininfo empties it; because it lives on the singleton, all callers
     * share one copy.
     */
    private MyHomeZhuyeBaseInfoResponse maininfo;
    /**首页直播间凸显的SharedPreferences*/
    private static String livingRoom = "";
    /**首页自动补货的SharedPreferences*/
    private static String homeStore = "";
    /**首页入仓库的SharedPreferences*/
    private static String storageRoom = "";
    /**
     * Starts null and is set once by getPreference; every later call returns this same object,
     * whatever Context it is given.
     */
    public static SharedPreferences mPreference;
    /**
     * Name of the preferences file shared by the session methods: user agent, push client id,
     * tokens, user id, guide, welcome and login flags, state code, login type and account, and the
     * wallet tag.
     */
    private String base_info = "BASE_INFO";
    //当前登录的用户信息
    private String userAngent = "userAngent";
    /**
     * These strings are keys inside the base_info file, not file names. Changing one leaves data
     * saved under the old key unreadable through these methods.
     */
    private String clientId = "clientId";
    private String token = "token";
    private String qiniu_token = "qiniu_token";
    private String myId = "myId";
    //appGuid
    private String guideTag = "isGuide";
    private String welcomeTag = "welcomeTag";
    private String isLogin = "isLogin";
    private String stateCode = "state_code";

    private String loginType = "login_type";
    private String loginTypeAccount = "login_type_account";
    //第一次进入APP时显示标签
    private static String FIRST_SHOW = "FIRST_SHOW";
    /**
     * Key inside the FIRST_SHOW file; saveFirstInfo writes it and getFirstInfo reads it.
     */
    private static String IS_SHOWING = "is_showed";

    /**
     * MAIN_MSG_SETTING names the file. The MAIN_* and CHAT_GROUP_USERNAME_TAG strings after it are
     * keys inside that same file.
     */
    private static String MAIN_MSG_SETTING = "main_msg_setting";
    private static String MAIN_NEW_MSG_NOTICE = "main_new_msg_notice";
    private static String MAIN_MSG_CONTENT_STATE = "main_msg_content_state";
    private static String MAIN_MSG_NOTICE_STATE = "main_msg_notice_state";
    /**
     * The start and end values are stored as text and read back by getMsgNoticeStateAll, which
     * splits them on ":" into an hour and a minute.
     */
    private static String MAIN_MSG_NOTICE_TIME_START = "main_msg_notice_state_start";
    private static String MAIN_MSG_NOTICE_TIME_END = "main_msg_notice_state_end";
    private static String MAIN_MSG_NOTICE_VOICE = "main_msg_notice_voice";
    private static String MAIN_MSG_NOTICE_VIBRATE = "main_msg_notice_vibrate";
    private static String MAIN_GROUP_MSG_SETTING = "main_group_msg_setting";
    private static String CHAT_GROUP_USERNAME_TAG = "chat_group_user_name_show_tag";
    // bot相关
    private static String CLOUD_BOT = "cloud_bot";
    /**
     * Both keys live in the CLOUD_BOT file. Their getters supply fixed defaults until a value has
     * been saved.
     */
    private static String CLOUD_BOT_SPEECKER = "cloud_bot_speecker";
    private static String CLOUD_BOT_SPEECKER_NAME = "cloud_bot_speecker_name";
    //layout的状态
    private static String layoutState = "";
    /**
     * This is a key in the base_info file, written through the instance methods saveWallteTag and
     * getWallteTag.
     */
    private static String BASE_WALLET_TAG ="base_wallet_tag";

    /**
     * Public and non-final, so it is the one shared object only while every caller goes through
     * getInstance.
     */
    public static SharedPreferencesControl instance;

    /**
     * Builds the object on the first call and returns that same object afterwards.
     * isShowGiftButton and changeGiftButton call it themselves to get the current user id.
     */
    public static SharedPreferencesControl getInstance() {
        if (null == instance) {
            instance = new SharedPreferencesControl();
        }
        return instance;
    }


    /**
     * Each string below names its own preferences file. showwelcomevideo and firstshowvideo also
     * serve as the single key inside their file; the others are keyed by user id.
     */
    private static String showwelcomevideo="showwelcomevideo";//欢迎页面的视频是否播放
    private static String firstshowvideo="firstshowvideo";//每次安装APP后是否第一次显示欢迎视频
    private static String everyvideo="everyvideo";//今天是否播放过推荐的视频
    private static String chidrentime="chidrentime";//保持少儿模型的过程中时间结束
    private static String chidrentimefinish="chidrentimefinish";//保持少儿模型的过程中时间结束
    private static String openchidrentip="openchidrentip";//开启少儿模式提示语
    private static String openchidren="openchidren";//是否开启少儿模式
    private static String tveveryvideo="tveveryvideo";//素材管理播放今天是否播放过推荐的视频
    private static String Publishvideo="Publishvideo";//每次切换到发布页面的时候是否播放录制视频

    //保存上次提示用户开启少儿模式的账号信息
    public static String getChidrenTip(Context context, String  userid ) {
        return context.getSharedPreferences(openchidrentip, MODE_PRIVATE).getString(userid, "");
    }
    /**
     * Saves nowdata as text under the user id. getChidrenTip returns an empty string for a user
     * who has nothing saved.
     */
    public static void setChidrenTip(Context context, String userid, String nowdata ) {
        context.getSharedPreferences(openchidrentip, MODE_PRIVATE).edit().putString(userid, nowdata).commit();
    }

    //保存是否开启少儿模式
    public static boolean getChidrenModel(Context context, String  userid ) {
        // Defaults to false, so the mode reads as off for any user who has never been set.
        return context.getSharedPreferences(openchidren, MODE_PRIVATE).getBoolean(userid, false);
    }
    public static void setChidrenModel(Context context, String userid, boolean isopen ) {
        context.getSharedPreferences(openchidren, MODE_PRIVATE).edit().putBoolean(userid, isopen).commit();
    }
    //保存少儿模型过程中时间结束
    public static int getChidrenTime(Context context, String  userid ) {
        // The int is stored per user id and reads as 0 when nothing has been saved.
        return context.getSharedPreferences(chidrentime, MODE_PRIVATE).getInt(userid, 0);
    }
    public static void setChidrenTime(Context context, String userid, int chidrendate ) {
        context.getSharedPreferences(chidrentime, MODE_PRIVATE).edit().putInt(userid, chidrendate).commit();
    }

    //保存少儿模式的时间是否结束
    public static boolean getChidrenTimefinish(Context context, String  userid ) {
        return context.getSharedPreferences(chidrentimefinish, MODE_PRIVATE).getBoolean(userid, false);
    }
    public static void setChidrenTimefinish(Context context, String userid, boolean chidrenagain ) {
        context.getSharedPreferences(chidrentimefinish, MODE_PRIVATE).edit().putBoolean(userid, chidrenagain).commit();
    }


    /**
     * getPublishVideo, getEveryVideo and getEveryTvVideo share one pattern: a string per user id,
     * with an empty-string default. Each uses its own file, so setting one never changes the
     * others.
     */
    public static String getPublishVideo( Context context ,String userid ) {
        return context.getSharedPreferences(Publishvideo, MODE_PRIVATE).getString(userid, "");
    }

    public static void setPublishVideo( Context context ,String userid ,String newtip) {
        context.getSharedPreferences(Publishvideo, MODE_PRIVATE).edit().putString(userid, newtip).commit();
    }

    public static String getEveryVideo( Context context ,String userid ) {
        return context.getSharedPreferences(everyvideo, MODE_PRIVATE).getString(userid, "");
    }

    public static void setEveryVideo( Context context ,String userid ,String newtip) {
        context.getSharedPreferences(everyvideo, MODE_PRIVATE).edit().putString(userid, newtip).commit();
    }

    public static String getEveryTvVideo( Context context ,String userid ) {
        return context.getSharedPreferences(tveveryvideo, MODE_PRIVATE).getString(userid, "");
    }

    public static void setEveryTvVideo( Context context ,String userid ,String newtip) {
        context.getSharedPreferences(tveveryvideo, MODE_PRIVATE).edit().putString(userid, newtip).commit();
    }

    //保存每次安装APP后是否第一次显示欢迎视频
    public static boolean getshowFirstvideo(Context context) {
        // The same string is both the file name and the key. The value is false until
        // setshowFirstvideo stores true.
        return context.getSharedPreferences(firstshowvideo, MODE_PRIVATE).getBoolean(firstshowvideo, false);
    }
    public static void setshowFirstvideo(Context context,boolean isshowfirstvideo) {
        context.getSharedPreferences(firstshowvideo, MODE_PRIVATE).edit().putBoolean(firstshowvideo, isshowfirstvideo).commit();
    }

    /**
     * Stored in its own file under a key equal to the file name. The default is false.
     */
    public static boolean getplaywelcomevideo(Context context) {
        return context.getSharedPreferences(showwelcomevideo, MODE_PRIVATE).getBoolean(showwelcomevideo, false);
    }
    public static void setplaywelcomevideo(Context context,boolean isshowfirstvideo) {
        context.getSharedPreferences(showwelcomevideo, MODE_PRIVATE).edit().putBoolean(showwelcomevideo, isshowfirstvideo).commit();
    }

    //实名认证  获取参数
    public static int getCertifyState(Context context,String userid) {
        // Uses the bare user id as the key in the default preferences file. getInteger or
        // setInteger called with the same name therefore reaches this same entry. The default is
        // 0.
        return getPreference(context).getInt(userid, 0);
    }
    //存储实名认证数据
    public static void setCertifyState(Context context,String userid, int State)  {
        getPreference(context).edit().putInt(userid, State).commit();
    }
    //诊所 父母是否上传类型
    public static int getDoctorState(String userid, Context context) {
        // The user id is both the file name and the key, so this int sits unsuffixed in the same
        // per-user file as the suffixed Speakman, Lawyer and Teacher flags. A missing value reads
        // as 1.
        return context.getSharedPreferences(userid, MODE_PRIVATE).getInt(userid, 1);//1.未上传过图片
    }
    public static void setDoctorState(String userid, Context context,int doctorState) {
        context.getSharedPreferences(userid, MODE_PRIVATE).edit().putInt(userid, doctorState).commit();
    }


    //     新红包提示状态
    private static String redpacket="";
    private static String newred="newred";
    public static int getNewRed(Context context,String userid) {
        // Holds one int per user id in the newred file, with 0 as the default.
        return context.getSharedPreferences(newred, MODE_PRIVATE).getInt(userid, 0);
    }
    public static void setNewRed(Context context,String userid, int isnewred) {
        context.getSharedPreferences(newred, MODE_PRIVATE).edit().putInt(userid, isnewred).commit();
    }
    //红包数量
    public static int getRedpacket (Context context) {
        // The redpacket file holds three keys: redpacketnum, redclicknum and allredclicknum.
        // redPacketClear removes exactly those three.
        return context.getSharedPreferences(redpacket, MODE_PRIVATE).getInt("redpacketnum", 0);
    }
    public static void setRedpacket(Context context, int redNum) {
        context.getSharedPreferences(redpacket, MODE_PRIVATE).edit().putInt("redpacketnum", redNum).commit();
    }
    //红包点击 数量
    public static int getRedclicknum (Context context) {
        return context.getSharedPreferences(redpacket, MODE_PRIVATE).getInt("redclicknum", 0);
    }
    public static void setRedclicknum(Context context, int redNum) {
        context.getSharedPreferences(redpacket, MODE_PRIVATE).edit().putInt("redclicknum", redNum).commit();
    }
    //所有点击 红包的用户
    public static String getallRedclicknum (Context context) {
        // Unlike most string getters here, this one defaults to null, so callers must check for
        // null before using the result.
        return context.getSharedPreferences(redpacket, MODE_PRIVATE).getString("allredclicknum", null);
    }
    public static void setallRedclicknum(Context context, String allredNum) {
        context.getSharedPreferences(redpacket, MODE_PRIVATE).edit().putString("allredclicknum", allredNum).commit();
    }
    /**
     * Chains three removals into one editor, so a single commit resets all three red-packet
     * values. Afterwards the counts read 0 and the list reads null.
     */
    public static void redPacketClear(Context context) {
        context.getSharedPreferences(redpacket, MODE_PRIVATE).edit().remove("redpacketnum").remove("redclicknum").remove("allredclicknum").commit();
    }


//    layout的状态

    public static boolean getLayoutState(Context context) {
        // Defaults to true, so the layout state reads true until something stores false.
        return context.getSharedPreferences(layoutState, MODE_PRIVATE).getBoolean("State", true);
    }
    public static void setLayoutState(Context context, boolean state) {
        context.getSharedPreferences(layoutState, MODE_PRIVATE).edit().putBoolean("State", state).commit();
    }
    public static void LayoutStateClear(Context context) {
        // clear() removes every key in the file named by layoutState, not only "State". Afterwards
        // getLayoutState returns its default of true.
        context.getSharedPreferences(layoutState, MODE_PRIVATE).edit().clear().commit();
    }
//  我的粉丝总数，第一次点进粉丝页面则默认为0，以后的为所有。
    private static String allfansnum="";
    public static int getFansNum(Context context) {
        // Holds a single fans count under "fansnum"; it reads 0 until setFansNum stores a value.
        return context.getSharedPreferences(allfansnum, MODE_PRIVATE).getInt("fansnum", 0);
    }
    public static void setFansNum(Context context, int fanNum) {
        context.getSharedPreferences(allfansnum, MODE_PRIVATE).edit().putInt("fansnum", fanNum).commit();
    }
    //     关注状态
    private static String isAttention="";
    /**
     * Stores one int under "attention", not per user. The value reads 0 until set, or after
     * attenfriendClear.
     */
    public static int getattention(Context context) {
        return context.getSharedPreferences(isAttention, MODE_PRIVATE).getInt("attention", 0);
    }
    public static void setattention(Context context, int state) {
        context.getSharedPreferences(isAttention, MODE_PRIVATE).edit().putInt("attention", state).commit();
    }
    //     好友状态
    private static String isFriends="";
    /**
     * Stores one int under "isfriend", with the same reset behaviour as the attention value.
     */
    public static int getfriend(Context context) {
        return context.getSharedPreferences(isFriends, MODE_PRIVATE).getInt("isfriend", 0);
    }
    public static void setfriend(Context context, int state) {
        context.getSharedPreferences(isFriends, MODE_PRIVATE).edit().putInt("isfriend", state).commit();
    }
    public static void attenfriendClear(Context context) {
        // Clears both files completely, in two commits. After this call, getattention and
        // getfriend both return 0.
        context.getSharedPreferences(isAttention, MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences(isFriends, MODE_PRIVATE).edit().clear().commit();
    }
//     保存是否第一次进入APP
    public static void saveFirstInfo(Context context, boolean isopend) {
        context.getSharedPreferences(FIRST_SHOW, MODE_PRIVATE).edit().putBoolean(IS_SHOWING, isopend).commit();
    }
    public static Boolean getFirstInfo(Context context) {
        // The primitive result is autoboxed, so it is never null. It reads false until
        // saveFirstInfo has run.
        return context.getSharedPreferences(FIRST_SHOW, MODE_PRIVATE).getBoolean(IS_SHOWING, false);
    }

    //     保存是否第一次点击 说话人标识红点 1用户id
    public static boolean getSpeakmantip(Context context,String  tipstateuserid) {
        // The user id names the file, and the key is that id plus "-Speakman". A user who was
        // never set reads false.
        return context.getSharedPreferences(tipstateuserid, MODE_PRIVATE).getBoolean(tipstateuserid + "-Speakman", false);
    }
    public static void setSpeakmantip(Context context, boolean tipstate,String  tipstateuserid) {
        context.getSharedPreferences(tipstateuserid, MODE_PRIVATE).edit().putBoolean(tipstateuserid + "-Speakman", tipstate).commit();
    }


    private static String inputFloors="inputFloors";
    public static int getinputFloor(Context context) {
        // A single int under "inputFloor" that reads 0 until set. cleaninputFloor wipes the whole
        // inputFloors file back to that default.
        return context.getSharedPreferences(inputFloors, MODE_PRIVATE).getInt("inputFloor", 0);
    }
    public static void setinputFloor(Context context, int inputFloor) {
        context.getSharedPreferences(inputFloors, MODE_PRIVATE).edit().putInt("inputFloor", inputFloor).commit();
    }
    public static void cleaninputFloor(Context context) {
        context.getSharedPreferences(inputFloors, MODE_PRIVATE).edit().clear().commit();
    }

    //     送礼物的好友id
    private static String giftfriendid="giftfriendid";
    public static long getGiftFriendid(Context context) {
        // Returns 0 when no friend id has been stored, or after clearGiftFriendid has emptied the
        // file.
        return context.getSharedPreferences(giftfriendid, MODE_PRIVATE).getLong("friendid", 0);
    }
    public static void setGiftFriendid(Context context, long  friendid) {
        context.getSharedPreferences(giftfriendid, android.content.Context.MODE_PRIVATE).edit().putLong("friendid", friendid).commit();
    }
    public static void clearGiftFriendid(Context context) {
        context.getSharedPreferences(giftfriendid, android.content.Context.MODE_PRIVATE).edit().clear().commit();
    }

    //     保存律师是否上传类型
    public static boolean getjoinLawyer(Context context,String Lawyeruserid) {
        // The "-Lawyer" suffix keeps this flag apart from the other keys that getDoctorState,
        // getjoinTeacher and getSpeakmantip write into the same per-user file.
        return context.getSharedPreferences(Lawyeruserid, MODE_PRIVATE).getBoolean(Lawyeruserid + "-Lawyer", false);
    }
    /**
     * Writes the flag that getjoinLawyer reads, into the per-user file under the id plus
     * "-Lawyer".
     */
    public static void setjoinLawyer(Context context, boolean Lawyerstate,String Lawyeruserid) {
        context.getSharedPreferences(Lawyeruserid, MODE_PRIVATE).edit().putBoolean(Lawyeruserid + "-Lawyer", Lawyerstate).commit();
    }


    //     保存老师是否上传类型
    public static boolean getjoinTeacher(Context context,String Teacheruserid) {
        // Reads the same per-user file as the Lawyer flag, but under the "-Teacher" suffix. The
        // default is false.
        return context.getSharedPreferences(Teacheruserid, MODE_PRIVATE).getBoolean(Teacheruserid + "-Teacher", false);
    }
    public static void setjoinTeacher(Context context, boolean Teacherstate,String Teacheruserid) {
        context.getSharedPreferences(Teacheruserid, MODE_PRIVATE).edit().putBoolean(Teacheruserid + "-Teacher", Teacherstate).commit();
    }

    //     保存是否第一次进入 社区编辑页面的提示 1用户userid
    public static  boolean getBlogPublichTip(Context context,String tipstateuserid) {
        // Keeps one boolean per user id in the BlogPublichTip file, false until set.
        return context.getSharedPreferences(BlogPublichTip, MODE_PRIVATE).getBoolean(tipstateuserid, false);
    }
    public static void setBlogPublichTip(Context context, boolean tipstate,String tipstateuserid) {
        context.getSharedPreferences(BlogPublichTip, MODE_PRIVATE).edit().putBoolean(tipstateuserid, tipstate).commit();
    }
    /**
     * Declared after the methods that use it. This works because static field initializers run
     * when the class initializes, before any static method can execute.
     */
    private static String BlogPublichTip="BlogPublichTip";



    //     保存选中的商铺的用户身份id
    private static String storeids="storeids";
    public static long getStoreId(Context context) {
        // Holds one store id under "store". It reads 0 until setStoreId is called.
        return context.getSharedPreferences(storeids, MODE_PRIVATE).getLong("store", 0);
    }
    public static void setStoreId(Context context, long storeId) {
        context.getSharedPreferences(storeids, android.content.Context.MODE_PRIVATE).edit().putLong("store", storeId).commit();
    }

    //     hourly小时工id
    private static String hourlyid="hourly";
    public static long gethourlyid(Context context,String userid) {
        // Keeps one long per user id in the hourly file, with 0 as the default.
        return context.getSharedPreferences(hourlyid, MODE_PRIVATE).getLong(userid, 0);
    }
    public static void sethourlyid(Context context,String userid, long hourly) {
        context.getSharedPreferences(hourlyid, MODE_PRIVATE).edit().putLong(userid, hourly).commit();
    }

    //     商家id
    private static String Businessids="";
    public static long getBusinessid(Context context) {
        // The same string is used as both the file name and the key. The value reads 0 until
        // setBusinessid is called.
        return context.getSharedPreferences(Businessids, MODE_PRIVATE).getLong(Businessids, 0);
    }

    public static void setBusinessid(Context context, long  Businessid) {
        context.getSharedPreferences(Businessids, android.content.Context.MODE_PRIVATE).edit().putLong(Businessids, Businessid).commit();
    }



    //    社区标签保存
    private static String communitytag="communitytag";
    /**
     * Each community id is a key whose value is a JSON array of tags.
     */
    public static List<IdentityTagListinfo.Identitytaginfo> getCommunityTag(Context context, String communityid) {
        SharedPreferences sp=context.getSharedPreferences(communitytag, MODE_PRIVATE);
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the List element type, which Gson needs to
        // rebuild the typed list. When no entry exists, getString returns null and Gson returns
        // null, so callers get null rather than an empty list.
        List<IdentityTagListinfo.Identitytaginfo> beanlist = gson.fromJson(sp.getString(communityid,null),new TypeToken<List<IdentityTagListinfo.Identitytaginfo>>(){}.getType());
        return beanlist;
    }

    /**
     * Serializes the whole list to JSON and replaces any earlier list stored for that community
     * id.
     */
    public static void setCommunityTag(Context context, String communityid, List<IdentityTagListinfo.Identitytaginfo> taglist) {
        SharedPreferences.Editor editor = context.getSharedPreferences(communitytag, context.MODE_PRIVATE).edit();
        Gson gson=new Gson();
        editor.putString(communityid,gson.toJson(taglist));
        editor.commit();
    }
    /**
     * Removes the saved tags of every community at once, since they all share the communitytag
     * file.
     */
    public static void ClearCommunityTag(Context context) {
        context.getSharedPreferences(communitytag, android.content.Context.MODE_PRIVATE).edit().clear().commit();
    }

    //    保存社区标签信息
    public static void putBlogTag(Context context, List<BlogTagListBean.BlogTagBean> blogtagList) {

        // Stores the entire list under the fixed key "blogtaglist", so each call overwrites the
        // previous list.
        SharedPreferences.Editor editor = context.getSharedPreferences("blogtag", Context.MODE_PRIVATE).edit();
        Gson gson=new Gson();
        editor.putString("blogtaglist",gson.toJson(blogtagList));
        editor.commit();
    }
    public  static List<BlogTagListBean.BlogTagBean> getBlogTag(Context context) {
        SharedPreferences sp=context.getSharedPreferences("blogtag", Context.MODE_PRIVATE);
        Gson gson=new Gson();
        // Returns null when putBlogTag has never run, because Gson yields null for a null JSON
        // string.
        List<BlogTagListBean.BlogTagBean> beanlist = gson.fromJson(sp.getString("blogtaglist",null),new TypeToken<List<BlogTagListBean.BlogTagBean>>(){}.getType());
        return beanlist;
    }
    public static SharedPreferences getPreference(Context context) {
        // The first caller's Context decides which default file is cached, and later contexts are
        // ignored. getCertifyState, setInteger, getInteger and both getString overloads
        // all read through this.
        if (mPreference == null) {
            mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return mPreference;
    }
    /**
     * setInteger and getInteger give callers free-form int storage in the default preferences,
     * under any key name they choose.
     */
    public static void setInteger(Context context, String name, int value) {
        getPreference(context).edit().putInt(name, value).commit();
    }

    public static int getInteger(Context context, String name, int default_i) {
        return getPreference(context).getInt(name, default_i);
    }
    /**
     * 通知设置配置文件
     */
    public static void setNewMsgSetting(Context context, boolean b) {
        // The defaults differ across this group. New-message notice, content display, voice and
        // vibrate all default to true; the notice state defaults to false.
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putBoolean(MAIN_NEW_MSG_NOTICE, b).commit();
    }

    public static boolean getNewMsgSetting(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_NEW_MSG_NOTICE, true);
    }

    public static void setMsgContentState(Context context, boolean state) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putBoolean(MAIN_MSG_CONTENT_STATE, state).commit();
    }

    public static boolean getMsgContentState(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_MSG_CONTENT_STATE, true);
    }

    public static void setMsgNoticeState(Context context, boolean state) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putBoolean(MAIN_MSG_NOTICE_STATE, state).commit();
    }

    public static boolean getMsgNoticeState(Context context) {
        // Reads the same flag that getMsgNoticeStateAll checks first. When it is true, that method
        // returns true without looking at the time window.
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_MSG_NOTICE_STATE, false);
    }
    //免打扰模式
    public static boolean getMsgNoticeStateAll(Context context) {
        /**
         * 获取开始和结束的时间
         * 当前时间大于开始，小于结束，不提示
         */
        if (context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_MSG_NOTICE_STATE, false)) {
            // The saved flag alone decides the result here; no times are parsed in this case.
            return true;
        } else {
            String startTime = getMsgNoticeStartTime(context);
            String endTime = getMsgNoticeEndTime(context);
            // Both ends of the window must have been saved. If either is still null, the method
            // returns false.
            if (startTime == null || endTime == null) {
//                没有设置开始或结束时间
                return false;
            } else {
                // Calendar.getInstance uses the device's default time zone and locale, so the
                // window follows local wall-clock time.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int min = calendar.get(Calendar.MINUTE);
                String[] start = startTime.split(":");
                String[] end = endTime.split(":");
                // Each stored time must contain a ":" with an integer on both sides. Otherwise
                // parseInt or the array index throws, and the exception reaches the caller.
                int starthour = Integer.parseInt(start[0]);
                int startmin = Integer.parseInt(start[1]);
                int endhour = Integer.parseInt(end[0]);
                int endmin = Integer.parseInt(end[1]);
                // Minutes since midnight, e.g. 23:05 gives 23*60+5 = 1385. When start equals end,
                // neither branch of the test can hold, so the method returns false.
                int now = hour * 60 + min;
                int newstart = starthour * 60 + startmin;
                int newend = endhour * 60 + endmin;
                // Both ends are exclusive. With start "08:00" (480) and end "12:00" (720), 10:00
                // (600) returns true, but 08:00 and 12:00 themselves return false. A start after
                // the end spans midnight: "22:00" to "07:00" holds at 23:00 and at 06:00.
                if (newstart <= newend ? now > newstart && now < newend : now > newstart || now < newend) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the text exactly as given. It must follow the colon-separated hour and minute form
     * that getMsgNoticeStateAll parses.
     */
    public static void setMsgNoticeStartTime(Context context, String time) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putString(MAIN_MSG_NOTICE_TIME_START, time).commit();
    }

    public static void setMsgNoticeEndTime(Context context, String time) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putString(MAIN_MSG_NOTICE_TIME_END, time).commit();
    }

    public static String getMsgNoticeStartTime(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getString(MAIN_MSG_NOTICE_TIME_START, null);
    }

    public static String getMsgNoticeEndTime(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getString(MAIN_MSG_NOTICE_TIME_END, null);
    }

    public static void setMsgNoticeVoiceState(Context context, boolean state) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putBoolean(MAIN_MSG_NOTICE_VOICE, state).commit();
    }

    public static boolean getMsgNoticeVoiceState(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_MSG_NOTICE_VOICE, true);
    }

    public static void setMsgVibrateState(Context context, boolean state) {
        context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).edit().putBoolean(MAIN_MSG_NOTICE_VIBRATE, state).commit();
    }

    public static boolean getMsgVibrateState(Context context) {
        return context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE).getBoolean(MAIN_MSG_NOTICE_VIBRATE, true);
    }

    public static void setGroupMsgState(Context context, String groupId) {
    }

    /**
     * All group ids are kept in one string, joined with no separator. Enabling a group appends its
     * id, e.g. "AB" with group "C" becomes "ABC".
     */
    public void setNikeNameInGroupState(Context context, boolean state, String groupId) {
        SharedPreferences sharePreference = context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE);
        String s = sharePreference.getString(CHAT_GROUP_USERNAME_TAG, "");
        // String.replace removes every occurrence of the id's text before any re-append. Disabling
        // "A" in "AB" therefore leaves "B", and enabling an id twice stores it once.
        s = s.replace(groupId, "");
        if (state) {
            s += groupId;
        }
        sharePreference.edit().putString(CHAT_GROUP_USERNAME_TAG, s).commit();
    }

    /**
     * Reports true whenever the stored string contains the id as a substring. With nothing saved,
     * the string is empty and the result is false.
     */
    public boolean getNikeNameInGroupState(Context context, String groupId) {
        SharedPreferences sharePreference = context.getSharedPreferences(MAIN_MSG_SETTING, MODE_PRIVATE);
        String s = sharePreference.getString(CHAT_GROUP_USERNAME_TAG, "");
        if (s.contains(groupId)) {
            return true;
        }
        return false;
    }
    public static void setBotSpeecker(Context context, String speeck) {
        context.getSharedPreferences(CLOUD_BOT, MODE_PRIVATE).edit().putString(CLOUD_BOT_SPEECKER, speeck).commit();
    }

    public static String getBotSpeecker(Context context) {
        // Returns the fixed default speaker until setBotSpeecker stores another;
        // getBotSpeeckerName behaves the same way for the name.
        return context.getSharedPreferences(CLOUD_BOT, MODE_PRIVATE).getString(CLOUD_BOT_SPEECKER, "xiaoqian");
    }

    public static void setBotSpeeckerName(Context context, String speeck) {
        context.getSharedPreferences(CLOUD_BOT, MODE_PRIVATE).edit().putString(CLOUD_BOT_SPEECKER_NAME, speeck).commit();
    }

    public static String getBotSpeeckerName(Context context) {
        return context.getSharedPreferences(CLOUD_BOT, MODE_PRIVATE).getString(CLOUD_BOT_SPEECKER_NAME, "小燕普通话");
    }

    /**
     * This overload returns null for a missing key. The three-argument overload lets the caller
     * choose the default instead.
     */
    public static String getString(Context context, String name) {
        return getPreference(context).getString(name, null);

    }

    public static void setString(Context context, String name, String value) {
        getPreference(context).edit().putString(name, value).commit();
    }

    public static String getString(Context context, String name, String defalt) {
        return getPreference(context).getString(name, defalt);
    }

    /**
     * Queries Realm only while the cache is empty. A null result is not cached, so each call
     * queries again until a row exists.
     */
    public MyHomeZhuyeBaseInfoResponse getmainhomeBean() {
        if (maininfo == null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                // findFirst picks the first row Realm returns and yields null when the table is
                // empty.
                maininfo = realm.where(MyHomeZhuyeBaseInfoResponse.class).findFirst();
                if (maininfo != null) {
                    // copyFromRealm makes an unmanaged copy that can still be read after the Realm
                    // is closed below.
                    maininfo = realm.copyFromRealm(maininfo);
                }
            } finally {
                // Closing in finally releases the Realm instance even if the query or the copy
                // throws.
                realm.close();
            }
        }
        return maininfo;
    }

    /**
     * Drops the cached profile so that the next getmainhomeBean call reads it from Realm again.
     */
    public void setMaininfo() {
        this.maininfo = null;
    }

    /**
     * 首页直播间凸显的数据
     */
    public int getLivingRoom(Context context) {
        // These home-screen counters are instance methods, but their file names come from static
        // fields. Each value reads 0 until set.
        return context.getSharedPreferences(livingRoom, MODE_PRIVATE).getInt("LIVEROOM_STATE", 0);
    }

    public void setLivingRoom(int living, Context context) {
        context.getSharedPreferences(livingRoom, MODE_PRIVATE).edit().putInt("LIVEROOM_STATE", living).commit();
    }

    /***
     * 首页自动发货的数据
     */
    public int getHomeStore(Context context) {
        return context.getSharedPreferences(homeStore, MODE_PRIVATE).getInt("HOMESTORE_STSTE", 0);
    }

    public void setHomeStore(int living, Context context) {
        context.getSharedPreferences(homeStore, MODE_PRIVATE).edit().putInt("HOMESTORE_STSTE", living).commit();
    }

    /***
     * 首页需要核对的数据
     */
    public int getStorageRoom(Context context) {
        return context.getSharedPreferences(storageRoom, MODE_PRIVATE).getInt("STORAGE_STATE", 0);
    }

    public void setStorageRoom(int living, Context context) {
        context.getSharedPreferences(storageRoom, MODE_PRIVATE).edit().putInt("STORAGE_STATE", living).commit();
    }
    /**
     * 当前设备和用户的相关信息
     */
    /***
     * User-Agent头的信息
     */
    public String getUserAngent(Context context) {
        // Returns null when no user agent has been stored.
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        String s = sharePreference.getString(userAngent, null);
        return s;
    }

    public void setUserAngent(String user, Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(userAngent, user).commit();
    }

    /**
     * 推送的clientid
     */
    public void savecClientId(String clientStr, Context context) {
        // Stores the push client id in base_info; getClientId returns null until it is saved.
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(clientId, clientStr).commit();
    }

    /**
     * 获取推送的clientid
     */
    public String getClientId(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        String s = sharePreference.getString(clientId, null);
        return s;
    }
    /**
     * 当前用户的id
     */
    public String getUserId() {
        // Takes no Context and reads through BaseApplication.context instead, so that static field
        // must already be assigned. When no id has been saved, the result is "0".
        SharedPreferences sharePreference = BaseApplication.context.
                getSharedPreferences(base_info, MODE_PRIVATE);
        String s = sharePreference.getString(myId, null);
        if (s == null) {
            return "0";
        }
        return s;
    }
    /**
     * 当前用户的id long
     */
    public long getUserId2() {
        // Parses getUserId's string, so an unset id gives 0. A stored id that is not a decimal
        // long makes parseLong throw NumberFormatException.
        return Long.parseLong(getUserId());
    }

    /**
     * qiniu_token
     */
    public void savecQiniuToekn(String tokenStr, Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(qiniu_token, tokenStr).commit();
    }

    /**
     * Writes the id that getUserId and getUserId2 read back.
     */
    public void savecMyId(String tokenStr, Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(myId, tokenStr).commit();
    }

    public String getQiniuToekn(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        String s = sharePreference.getString(qiniu_token, null);
        return s;
    }

    /**
     * token
     */
    public void savecToekn(String tokenStr, Context context) {
        // Saves the token under the token key; getToekn reads it back.
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(token, tokenStr).commit();
    }

    /**
     * 获取token
     */
    public String getToekn(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        String s = sharePreference.getString(token, null);
        if (s == null) {
            // A missing token becomes a fixed non-null string, so callers never receive null from
            // this method.
            return "koken_is_empty";
        }
        return s;
    }
/**
 * guide
 */
    //是否完成了教程
    public void savecGuideTag(final boolean tokenStr, final Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putBoolean(guideTag, tokenStr).commit();
    }

    /**
     * 获取是否完成了教程
     */
    public boolean getGuideTag(final Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        // The guide flag and the welcome flag below both default to false until saved.
        boolean s = sharePreference.getBoolean(guideTag, false);
        return s;
    }
    //是否显示欢迎页面
    public void savecWelcomeTag(boolean has, final Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putBoolean(welcomeTag, has).commit();
    }

    /**
     * 是否显示欢迎页面
     */
    public boolean getWelcomeTag(final Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        boolean s = sharePreference.getBoolean(welcomeTag, false);
        return s;
    }


    /**
     * 当前用户的登录状态
     */
    public void savecLoginState(boolean tokenStr, Context context) {
        // The login flag reads false until savecLoginState stores true.
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putBoolean(isLogin, tokenStr).commit();
    }

    /**
     * 获取当前用户的登录状态
     */
    public boolean getLoginState(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        boolean s = sharePreference.getBoolean(isLogin, false);
        return s;
    }

    /**
     * 当前用户的客户端的状态
     */
    public void savecstateCode(int loginIndex, Context context) {
        // savecstateCode and savecLoginType each store a plain int in base_info; both getters
        // default to 0.
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putInt(stateCode, loginIndex).commit();
    }

    /**
     * 获取当前用户客户端状态
     */
    public int getstateCode(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        int s = sharePreference.getInt(stateCode, 0);
        return s;
    }

    /**
     * 当前用户的登录类型
     */
    public void savecLoginType(int loginIndex, Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putInt(loginType, loginIndex).commit();
    }

    /**
     * 获取当前用户的登录类型
     */
    public int getLoginType(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        int s = sharePreference.getInt(loginType, 0);
        return s;
    }

    /**
     * 当前用户的登录账号
     */
    public void savecLoginTypeAccount(String loginIndex, Context context) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putString(loginTypeAccount, loginIndex).commit();
    }

    /**
     * 获取当前用户的登录账号
     */
    public String getLoginTypeAccount(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        // The login account defaults to an empty string rather than null.
        String s = sharePreference.getString(loginTypeAccount, "");
        return s;
    }
//  是否同意从主页跳入社区
    private static String pullState="PullState";
    public static boolean getPullState (Context context) {
        // Defaults to true, so the switch reads as allowed until setPullState stores false.
        return context.getSharedPreferences(pullState, MODE_PRIVATE).getBoolean("pull", true);
    }
    public static void setPullState(Context context, boolean state) {
        context.getSharedPreferences(pullState, MODE_PRIVATE).edit().putBoolean("pull", state).commit();
    }
//    stepModel  顶部弹框  用户的id
    private static String stepmodel="stepmodel";
    public static int getStepModel(String userid,Context context) {
        // Keeps one int per user id in the stepmodel file; a user never set reads 1.
        return context.getSharedPreferences(stepmodel, MODE_PRIVATE).getInt(userid, 1);
    }
    public static void setStepModel(String userid,Context context, int stepmodelnum) {
        context.getSharedPreferences(stepmodel, MODE_PRIVATE).edit().putInt(userid, stepmodelnum).commit();
    }
    /**
     * 存储钱包标识
     */
    public void saveWallteTag(Context context, boolean state) {
        context.getSharedPreferences(base_info, MODE_PRIVATE).edit().putBoolean(BASE_WALLET_TAG, state).commit();
    }

    public boolean getWallteTag(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences(base_info, MODE_PRIVATE);
        // The wallet flag defaults to true until saveWallteTag stores false.
        boolean s = sharePreference.getBoolean(BASE_WALLET_TAG, true);
        return s;
    }
    public void saveMenber(Context context, String groupID, int count, String conferenceId) {
        // A count of zero or less wipes every group_message key instead of storing anything.
        // Afterwards getMenber and getMenberConferenceId return "" and getMenberCount returns 0.
        if (count <= 0) {
            clearMenber(context);
        } else {
            // Each put uses its own editor and commit, so this branch makes three separate
            // synchronous disk writes.
            SharedPreferences sharePreference = context.getSharedPreferences("group_message", MODE_PRIVATE);
            sharePreference.edit().putString("group_id", groupID).commit();
            sharePreference.edit().putString("conferenceId", conferenceId).commit();
            sharePreference.edit().putInt("joincount", count).commit();
        }
    }

    public void clearMenber(Context context) {
        context.getSharedPreferences("group_message", MODE_PRIVATE).edit().clear().commit();
    }

    public String getMenber(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences("group_message", MODE_PRIVATE);
        String s = sharePreference.getString("group_id", "");
        return s;
    }

    public String getMenberConferenceId(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences("group_message", MODE_PRIVATE);
        String s = sharePreference.getString("conferenceId", "");
        return s;
    }

    public int getMenberCount(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences("group_message", MODE_PRIVATE);
        int s = sharePreference.getInt("joincount", 0);
        return s;
    }

    /**
     * 存储提现信息
     * 1.小程序2.审核中3.普通提现
     *
     * @param context
     * @param state
     */
    public void saveWallteWDType(Context context, int state) {
        context.getSharedPreferences("wallte_withd_info", MODE_PRIVATE).edit().putInt("state", state).commit();
    }
    //提现
    public int getWallteWDType(Context context) {
        SharedPreferences sharePreference = context.getSharedPreferences("wallte_withd_info", MODE_PRIVATE);
        // The type reads 1 until saveWallteWDType stores another value.
        int s = sharePreference.getInt("state", 1);
        return s;
    }
//欢迎页面 图片
    /**
     * @param context
     * @param welcomeImg
     */
    public void saveWelcome(Context context, WelcomeImg welcomeImg) {
        SharedPreferences pre = context.getSharedPreferences("WELCOME_IMAGE", MODE_PRIVATE);
        // Serializes the whole image object to JSON under "info", replacing any earlier one.
        String in = new Gson().toJson(welcomeImg);
        pre.edit().putString("info", in).commit();
    }

    /**
     * 获取欢迎图片
     *
     * @param context
     * @return
     */
    public WelcomeImg getWelcome(Context context) {
        SharedPreferences pre = context.getSharedPreferences("WELCOME_IMAGE", MODE_PRIVATE);
        String in = pre.getString("info", null);
        // Returns null when nothing has been saved; otherwise Gson rebuilds a WelcomeImg from the
        // stored JSON.
        if (in != null) {
            WelcomeImg info = new Gson().fromJson(in, WelcomeImg.class);
            return info;
        }
        return null;
    }

    /**
     * 每台手机只打开程序一次的第一次弹框权限
     *
     * @param permission
     * @param context
     */

    public void savePermisssionInfo(Context context, String permission, boolean isget) {
        SharedPreferences pre = context.getSharedPreferences("cloud_Permissions", MODE_PRIVATE);
        pre.edit().putBoolean(permission, isget).commit();
    }

    public boolean getPermisssionInfo(Context context, String permission) {
        // Each permission string is its own key. A permission that was never recorded reads true.
        return context.getSharedPreferences("cloud_Permissions", MODE_PRIVATE).getBoolean(permission, true);
    }
//直播间添加礼物的按钮
    public void changeGiftButton(Context context, boolean isshow, String showmyid) {
        // showmyid names the file, and the key adds the current user id from getUserId. One file
        // thus keeps a separate flag for each logged-in user.
        context.getSharedPreferences(showmyid, MODE_PRIVATE).edit().
                putBoolean("chat_gitf_btn" + getInstance().getUserId(), isshow).commit();
    }

    public boolean isShowGiftButton(Context context, String showmyid) {
        // Reads the flag for the current user from the file named by showmyid; it defaults to
        // true, so the button shows until changeGiftButton stores false.
        return context.getSharedPreferences(showmyid, MODE_PRIVATE)
                .getBoolean("chat_gitf_btn" + getInstance().getUserId(), true);
    }
//一次性弹框
//    社区仓和社区外仓的用户引导
    private String showposition="showposition";
    private String showlocation="showlocation";
    public void saveshowposition(int start, Context context) {
        // The string is both the file name and the key. showlocation is used the same way by
        // setlocationtip and getlocationtip, and both values default to 0.
        context.getSharedPreferences(showposition, MODE_PRIVATE).edit().putInt(showposition, start).commit();
    }
    public int getshowposition(Context context) {
        return context.getSharedPreferences(showposition, MODE_PRIVATE).getInt(showposition, 0);
    }

    //保存是否第一次进入自己商圈 页面通知用户需要开启权限
    public  void setlocationtip(int start, Context context) {
        context.getSharedPreferences(showlocation, MODE_PRIVATE).edit().putInt(showlocation, start).commit();
    }
    public  int getlocationtip(Context context) {
        return context.getSharedPreferences(showlocation, MODE_PRIVATE).getInt(showlocation, 0);
    }

    //   会员 再次打开 用户购买会员 需要关闭的时候
    private static String openVipdialog="main_vip_dialog";
    public  void addVipDialgTag(Context context, boolean state, String outtime) {
        // The outtime argument names the file, and openVipdialog is the key inside it. A new
        // outtime value therefore starts a fresh file.
        context.getSharedPreferences(outtime, MODE_PRIVATE).edit().putBoolean(openVipdialog, state).commit();
    }
    //打开  会员到期
    public  boolean getVipDialogTag(Context context, String outtime) {
        // Reads true for any outtime value that addVipDialgTag has not yet stored a flag for.
        return context.getSharedPreferences(outtime, MODE_PRIVATE).getBoolean(openVipdialog, true);
    }
}
