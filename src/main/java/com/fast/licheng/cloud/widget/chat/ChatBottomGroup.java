/*
 * Bottom input bar of a chat screen: it inflates a text box, an emoji panel, an "append" panel,
 * voice-record controls and a row of quick-action buttons, and routes every click through one
 * onClick switch. setViewShow is the one place that switches between the ShowType states, and
 * focus changes, list touches and the icon buttons all go through it. The host should call
 * setChatType, setInputMethodManager, setListviews and then initUserName, because ChatType picks
 * which activity the context is cast to and initUserName restores the saved draft and robot
 * session from Realm. Sending deletes the stored draft and sends a text EMMessage through
 * ChatControl; for a robot friend it also fetches a reply and shows it after a delay. saveDraftStr
 * writes or removes the draft and broadcasts a refresh.
 */
package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.AutomaticBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChatDraftBean;
import com.fast.licheng.cloud.http.bean.ChatSessionBean;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.activity.chat.ChatRecordActivity;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.activity.chat.PhoneCallTypeActivity;
import com.fast.licheng.cloud.ui.activity.chat.VideoCallsInviteActivity;
import com.fast.licheng.cloud.ui.activity.chatroom.ChatInRoomActivity;
import com.fast.licheng.cloud.ui.activity.group.GroupMenbersActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorHomeActivity;
import com.fast.licheng.cloud.ui.activity.imagesetting.MediaRecodeActivity;
import com.fast.licheng.cloud.ui.activity.wallet.redPacket.RedPacketSetActivity;
import com.fast.licheng.cloud.ui.adapter.ChatFaceAdapter;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.VoiceRecordHelp;
import com.fast.licheng.cloud.utils.YunXinImageUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.hyphenate.chat.EMMessage;

import io.realm.Realm;

/**
 * 聊天窗口的底部组控件，
 */

public class ChatBottomGroup extends LinearLayout implements View.OnClickListener {

    /**
     * 表情布局
     */
    protected ChatFaceView chatFaceView;
    /**
     * 表情选择 图标
     */
    protected ImageView faceBtn;
    /**
     * 扩展布局
     */
    protected ChatAppendView chatAppendView;
    /**
     * 语音输入 图标
     */
    protected ImageView recordBtn;
    /**
     * 输入框
     */
    protected EditText inputTextView;
    protected View inputView;
    /**
     * 加号 图标
     */
    protected ImageView appendBtn;
    /**
     * 发送
     */
    protected TextView sendMsgBtn;
    /**
     * 聊天聊表
     */
    protected ListView listView;
    /**
     * EditText 焦点 切换
     */
    protected InputMethodManager mng;
    /**
     * Tag
     */
    protected int ChatType;

    /**
     * Set by initUserName. The send path adds its head, name and id to the message when it is
     * non-null, and the red-packet, call, shop, record and "where are you" buttons read it.
     */
    protected FriendBean friendBean;
    /**
     * Conversation key set by initUserName: the EMMessage recipient, the ChatDraftBean lookup key,
     * and the group id passed to calls and the member picker.
     */
    protected String userName;

    /**
     * Quick-action button row. setChatType hides it for ChatType 1 or 2, and setQuckView(true)
     * also hides it; nothing in this class shows it again.
     */
    private View quckView;

    /**
     * Draft record reused by initUserName, the send path and saveDraftStr; the Realm transactions
     * reassign it on their own thread.
     */
    ChatDraftBean bean;


    /**
     * States that setViewShow switches between; currentType holds the last one applied.
     */
    enum ShowType {
        /**
         * 所有都不选择
         */
        NO,
        /**
         * 输入框
         */
        TXT,
        /**
         * 表情
         */
        FACE,
        /**
         * 扩展
         */
        APPEND,

        /**
         * 录音
         */
        RECORD;
    }

    /**
     * Robot session id. It is null until initUserName loads it from ChatSessionBean or the first
     * successful robot reply supplies it. Once set it is sent with every later request and never
     * replaced.
     */
    private String sessionId = null;
    /**
     * btn05 is kept so Glide can load the gift drawable into it in init.
     */
    private ImageView btn05, btn06;

    /**
     * Set true in initUserName once a saved draft is restored. While it is false the "@"
     * check in afterTextChanged does nothing, so the setText of the draft cannot open the member
     * picker.
     */
    boolean draftIndex = false;

    /**
     * Shown only in the RECORD state: speakTv is handed to VoiceRecordHelp in initUserName, and
     * videoTv opens ChatRecordActivity.
     */
    private TextView speakTv, videoTv;


    /**
     * Starts as NO in init and is updated at the end of setViewShow; the delayed panel runnables
     * compare against it.
     */
    protected ShowType currentType;
    /**
     * Must be the hosting activity: onClick and the TextWatcher cast it to ActivityChatToFriend,
     * ChatInGroupActivity or ChatInRoomActivity, depending on ChatType, to start activities for
     * result.
     */
    protected Context context;

    public ChatBottomGroup(Context context) {
        this(context, null);
    }

    public ChatBottomGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBottomGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init so that callbacks registered there, such as setFaceToTextview, can
        // use it later.
        this.context = context;
        init(context);
    }

    protected void init(Context context) {
        // Inflated with attachToRoot true, so the layout's children become children of this
        // LinearLayout and the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_chat_bottom_group, this, true);
        speakTv = findViewById(R.id.speak_tv);
        videoTv = findViewById(R.id.video_tv);
        chatAppendView = findViewById(R.id.chat_append_view);
        chatFaceView = findViewById(R.id.chat_face_view);
        inputView = findViewById(R.id.l_bottom);
        inputTextView = (EditText) findViewById(R.id.chat_editmessage);
        recordBtn = (ImageView) findViewById(R.id.i_speech);
        recordBtn.setOnClickListener(this);
        inputTextView.setOnClickListener(this);
        faceBtn = (ImageView) findViewById(R.id.i_brow);
        faceBtn.setOnClickListener(this);
        appendBtn = (ImageView) findViewById(R.id.i_append);
        appendBtn.setOnClickListener(this);
        sendMsgBtn = (TextView) findViewById(R.id.chat_send);
        sendMsgBtn.setOnClickListener(this);
        quckView = findViewById(R.id.queck_btn_view);

        // The focus listener returns early while mng is null, so focus changes before
        // setInputMethodManager do not switch panels.
        initFocus();
        currentType = ShowType.NO;
        initTextWatcher();
        // A tap in the emoji grid passes the emoji's name and its index, which setFaceToTextview
        // turns into an image span.
        chatFaceView.setFaceCheckCallback(new ChatFaceAdapter.FaceCheckCallback() {
            @Override
            public void faceCheckCallbcak(String name, int resId) {
                setFaceToTextview(name, resId);
            }
        });


        // Each quick-action button dispatches to the same onClick switch.
        findViewById(R.id.chat_btn_01).setOnClickListener(this);
        findViewById(R.id.chat_btn_02).setOnClickListener(this);
        findViewById(R.id.chat_btn_03).setOnClickListener(this);
        findViewById(R.id.chat_btn_04).setOnClickListener(this);
        btn05 = (ImageView) findViewById(R.id.chat_btn_05);
        btn05.setOnClickListener(this);
        findViewById(R.id.chat_btn_06).setOnClickListener(this);

        Glide.with(context).load(R.drawable.gift_chat_btn).into(btn05);

    }

    /**
     * 显示表情
     *
     * @param resId
     */
    private void setFaceToTextview(String name, int resId) {
        // resId is used as an index into YunXinImageUtil.icons, not as a resource id. The decoded
        // bitmap is scaled to a 25dp square so it matches the line height.
        Bitmap originBitmap = BitmapFactory.decodeResource(context.getResources(), YunXinImageUtil.icons[resId]);
        Bitmap emojiBitmap = Bitmap.createScaledBitmap(originBitmap, DisplayUtils.dp2px(context, 25), DisplayUtils.dp2px(context, 25), true);
        ImageSpan imageSpan = new ImageSpan(context, emojiBitmap);
        // The span covers the whole name text. The box shows the image, but getText().toString()
        // still yields the plain name, so a sent message carries the name instead of the picture.
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(imageSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputTextView.append(spannableString);
        inputTextView.append(" ");     //如果想在表情后加空格
    }


    @Override
    public void onClick(View v) {
        // For each feature, ChatType 1 maps to ChatInGroupActivity, 2 to ChatInRoomActivity, and
        // any other value to the one-to-one ActivityChatToFriend.
        switch (v.getId()) {
            case R.id.chat_btn_02:  //媒体传输
                Intent smallVideoIntent = new Intent(context, MediaRecodeActivity.class);
                context.startActivity(smallVideoIntent);
                break;
            case R.id.chat_btn_04:  //发红包
                // The non-short-circuit | on two booleans gives the same result as ||. For group
                // or room chat only a toast is shown; otherwise RedPacketSetActivity starts for
                // result with request code 40.
                if (ChatType == 1 | ChatType == 2) {
                    ToastUtil.showToast("此功能暂未开放");
                } else {
                    Intent intent = new Intent(context, RedPacketSetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FRIEND_BEAN", friendBean);
                    intent.putExtras(bundle);
                    ((ActivityChatToFriend)context).startActivityForResult(intent, 40);
                }

                break;
            case R.id.chat_btn_01:  //语音通话
                if (ChatType == 1 | ChatType == 2) {
                    // For a group or room, the invite screen gets the conversation id as groupId
                    // and a cap of 9 members. A one-to-one chat opens PhoneCallTypeActivity with
                    // the friend bean instead.
                    Intent intent = new Intent(context, VideoCallsInviteActivity.class);
                    intent.putExtra("groupId", userName);
                    intent.putExtra("maxMenber", 9);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PhoneCallTypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FRIEND_BEAN", friendBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.chat_btn_03:  //定位
                Intent intent03 = new Intent(context, LocationGetActivity.class);
                intent03.putExtra("act", 0);
                // The location picker starts for result with request code 20 on the activity that
                // matches ChatType, so the result reaches that activity's onActivityResult.
                if (ChatType == 1) {
                    ((ChatInGroupActivity) context).startActivityForResult(intent03, 20);
                } else if (ChatType == 2) {
                    ((ChatInRoomActivity) context).startActivityForResult(intent03, 20);
                } else {
                    ((ActivityChatToFriend) context).startActivityForResult(intent03, 20);
                }
                break;
            case R.id.chat_send:
                // Sending deletes any stored draft for this conversation. The transaction runs
                // asynchronously, and the instance is closed in both the success and the error
                // callback.
                final Realm sendRealm = Realm.getDefaultInstance();
                sendRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        bean = realm.where(ChatDraftBean.class)
                                .equalTo("userName", userName)
                                .findFirst();
                        if (bean != null) {
                            bean.deleteFromRealm();
                        }
                    }
                }, () -> sendRealm.close(), error -> sendRealm.close());

                // Collapses the keyboard and panels before the message goes out.
                setViewShow(ShowType.NO);
                // The text is read here and again for the robot request, both before setText(null)
                // at the end of this case clears it.
                EMMessage message = EMMessage.createTxtSendMessage(inputTextView.getText().toString(), userName);
                if (friendBean != null) {
                    message.setAttribute(ChatglobalDef.USER_HEAD_TO, friendBean.getHead());
                    message.setAttribute(ChatglobalDef.USER_NAME_TO, friendBean.getName());
                    message.setAttribute(ChatglobalDef.USER_ID_TO, friendBean.getFriendId());
                }
                ChatControl.getInstance().sendChatMessage(message);
                // 调用接口返回机器人聊天
                if (ChatType == 0 && friendBean.getGroupId() == -2) { //判断是否是机器人聊天

                    Log.e("sessionId2", sessionId + "");
                    new ChatPresenter().getBootMsg(friendBean, inputTextView.getText().toString(), sessionId, new BaseCallBack<BaseResponse<AutomaticBean>>() {
                        @Override
                        public void onSuccess(final BaseResponse<AutomaticBean> model) {
                            super.onSuccess(model);
                            if (model.getStatusCode()==0) {
                                // 保存session 机器人回话
                                if (sessionId == null) {
                                    sessionId = model.getData().getSession_id();
                                    Log.e("sessionId1", sessionId);
                                    Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            ChatSessionBean bean = realm.createObject(ChatSessionBean.class);
                                            bean.setFriendId(friendBean.getFriendId());
                                            bean.setUserId(friendBean.getUserId() + "");
                                            bean.setSessionId(sessionId);
                                        }
                                    });
                                }
                                // The runnable is posted on this handler with a 5000 ms delay and
                                // only sends an empty message; handleMessage then builds the
                                // robot's reply from the captured response. The reply therefore
                                // appears 5 s after the answer arrives.
                                final Handler handler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        //创建机器人回复的聊天信息
                                        new ChatPresenter().createBootMessage(model.getData().getRecoveryContent(), friendBean, context);
                                    }
                                };
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        //延时
                                        handler.sendEmptyMessage(0);
                                    }
                                };
                                handler.postDelayed(runnable, 5000);

                            }
                        }
                    });
                }


                // Clearing the box makes the TextWatcher hide the send button and show the append
                // button again.
                inputTextView.setText(null);
                break;

            case R.id.chat_btn_06:  //我在哪
                // Confirming dismisses the dialog and broadcasts the action
                // "cloud_chat_msg_adress_share"; cancelling only dismisses it.
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.setBtnOkText("确定");
                commonDialog.setBtnCancelText("取消");
                commonDialog.setMsgText("是否问" + friendBean.getName() + "在哪里");
                commonDialog.setTitleText("提示");
                commonDialog.setCancelListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setComfirmListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                        context.sendBroadcast(new Intent("cloud_chat_msg_adress_share"));
                    }
                });
                commonDialog.show();
                break;
            case R.id.chat_btn_05:  //逛逛

                // The shop button does nothing in group or room chats.
                if (ChatType == 1
                        | ChatType == 2) {
                    return;
                }
                Intent intent01 = new Intent(context, ShopFloorHomeActivity.class);
                intent01.putExtra("isShowsearch", 1);
                intent01.putExtra("intent_from", 1);
                // Long.parseLong throws NumberFormatException if the friend id is not a decimal
                // number.
                intent01.putExtra("userdid", Long.parseLong(friendBean.getFriendId()));
                intent01.putExtra("userdname", friendBean.getName());
                context.startActivity(intent01);
                break;

            // Pressing the emoji icon while its panel is open collapses to NO; otherwise it opens
            // the panel. The append and speech icons toggle the same way.
            case R.id.i_brow:
                if (currentType == ShowType.FACE) {
                    setViewShow(ShowType.NO);
                } else {
                    setViewShow(ShowType.FACE);
                }
                break;
            case R.id.i_append:
                if (currentType == ShowType.APPEND) {
                    setViewShow(ShowType.NO);
                } else {
                    setViewShow(ShowType.APPEND);
                }
                break;

            case R.id.i_speech:
                if (currentType == ShowType.RECORD) {
                    inputTextView.setVisibility(View.VISIBLE);
                    setViewShow(ShowType.NO);
                } else {
                    setViewShow(ShowType.RECORD);
                }
                break;

            // The video_tv click listener is only set in initUserName, so this case fires only
            // after that call.
            case R.id.video_tv:
                Intent video = new Intent(context, ChatRecordActivity.class);
                Bundle bundle = new Bundle();//创建Bundle对象
                video.putExtra("userName", userName);
                video.putExtra("chatType", ChatType);
                bundle.putSerializable("FRIEND_BEAN", friendBean);
                video.putExtras(bundle);
                context.startActivity(video);
                break;

            default:
                break;
        }
    }

    public void setTopMessage(String msg){
        String inpu = inputTextView.getText().toString();
        Editable editable = inputTextView.getEditableText();
        if(!inpu.contains(msg)){
            int index = inputTextView.getSelectionStart();
            if(index < 0 || index >= editable.length()){
                editable.append(msg+" ");
            }else{
                editable.insert(index, msg+" ");
            }
        }
    }

    /**
     * Gaining focus switches to TXT (keyboard up, list scrolled to the end), and losing focus
     * collapses to NO.
     */
    protected void initFocus() {
        inputTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mng == null) {
                    return;
                }
                if (hasFocus) {
                    setViewShow(ShowType.TXT);
                } else {
                    setViewShow(ShowType.NO);
                }
            }
        });
    }

    public void initTextWatcher() {
        inputTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the append button, and any text swaps it for the send button.
                if (inputTextView.getText() == null || inputTextView.getText().length() == 0) {
                    //改变默认选项
                    sendMsgBtn.setVisibility(GONE);
                    appendBtn.setVisibility(VISIBLE);
                } else {
                    sendMsgBtn.setVisibility(VISIBLE);
                    appendBtn.setVisibility(GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Opens the member picker when a group chat's text ends in "@". draftIndex stays
                // false during the draft restore, so a restored draft ending in "@" does not
                // trigger it. The picker starts for result with request code 30, TYPE_TAG 3 and
                // the group id.
                if (
                        draftIndex && ChatType == 1 && s.length() != 0
                                && inputTextView.getText().toString().endsWith("@")
                ) {
                    //調起群選擇界面
                    Intent intent = new Intent(new Intent(context, GroupMenbersActivity.class));
                    intent.putExtra("TYPE_TAG", 3);
                    intent.putExtra("GROUPID", userName);
                    ((ChatInGroupActivity) context).startActivityForResult(intent, 30);
                }
            }

        });
    }

    /**
     * Appends msg and a space, then moves the cursor to the end so typing continues after it.
     */
    public void addMsg(String msg) {
        inputTextView.append(msg + " ");
        inputTextView.setSelection(inputTextView.getText().length());
    }

    /**
     * Call setChatType first, because the current ChatType is passed to chatAppendView here and
     * also decides the robot-session lookup and the voice helper setup. The Realm reads run
     * synchronously on the calling thread.
     */
    public void initUserName(String userName, FriendBean friend) {
        this.userName = userName;
        friendBean = friend;
        chatAppendView.initUserBean(friend, this.ChatType, userName);

        Realm draftRealm = Realm.getDefaultInstance();
        bean = draftRealm.where(ChatDraftBean.class)
                .equalTo("userName", userName)
                .findFirst();
        if (bean != null && bean.getMsgString() != null) { //如果不为空 赋值
            // Disarms the "@" check so that setText of the restored draft cannot open the member
            // picker.
            draftIndex = false;
            inputTextView.setText(bean.getMsgString());
        }
        // Re-armed whether or not a draft existed, so text the user types later can open the
        // picker.
        draftIndex = true;

        // Only one-to-one chats restore a robot session, matched on the same friendId and userId
        // keys used when it is saved.
        if (ChatType == 0 && friendBean != null) {
            ChatSessionBean chatSessionBean = draftRealm.where(ChatSessionBean.class)
                    .equalTo("friendId", friendBean.getFriendId())
                    .equalTo("userId", String.valueOf(friendBean.getUserId()))
                    .findFirst();
            if (chatSessionBean != null) {
                sessionId = chatSessionBean.getSessionId();
            }
        }
        draftRealm.close();

        //语音
        TextView talkTV = (TextView) this.findViewById(R.id.speak_tv);
        videoTv.setOnClickListener(this);
        VoiceRecordHelp helper = new VoiceRecordHelp(talkTV, context);
        helper.initUserName(userName, friendBean, ChatType);
    }

    public void setInputMethodManager(InputMethodManager mng) {
        this.mng = mng;
    }

    /**
     * Touching the message list collapses the keyboard and panels. Returning false lets the list
     * still receive the touch and scroll.
     */
    public void setListviews(ListView lv) {
        this.listView = lv;
        this.listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setViewShow(ShowType.NO);
                return false;
            }
        });
    }

    /**
     * Every call first resets the bar to its default: keyboard hidden, both icons reset, all
     * panels gone, input box shown. Only then does it show the requested panel. The panel appears
     * 100 ms later. A posted runnable does nothing if the state has changed meanwhile, so a second
     * call within those 100 ms does not show the first call's panel.
     */
    protected void setViewShow(final ShowType newType) {
        //隐藏键盘
        if (newType != ShowType.TXT) {
            // clearFocus fires the focus listener, which calls setViewShow(NO) and sets
            // currentType to NO. The outer call continues afterwards and overwrites currentType
            // with newType at the end, so newType wins.
            if (inputTextView.isFocused()) {
                mng.hideSoftInputFromWindow(inputTextView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                inputTextView.clearFocus();
            }
        }
        //切换图片

        faceBtn.setImageResource(R.mipmap.dh_btn_1024);
        recordBtn.setImageResource(R.mipmap.dh_btn_1023);
        chatFaceView.setVisibility(GONE);
        chatAppendView.setVisibility(GONE);
        speakTv.setVisibility(GONE);                //讲话隐藏
        videoTv.setVisibility(GONE);                 //隐藏会话记录
        inputTextView.setVisibility(VISIBLE);       //输入框显示

        if (newType == ShowType.FACE) {  //如果是表情
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // currentType is assigned at the end of this method, after posting, so by the
                    // time this runs it holds the newest requested state.
                    if (currentType != newType) {
                        return;
                    }
                    faceBtn.setImageResource(R.mipmap.dh_btn_1026);
                    chatFaceView.setVisibility(VISIBLE);
                }
            }, 100);
        } else if (newType == ShowType.APPEND) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentType != newType) {
                        return;
                    }
                    chatAppendView.setVisibility(VISIBLE);
                }
            }, 100);
        } else if (newType == ShowType.RECORD) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentType != newType) {
                        return;
                    }
                    recordBtn.setImageResource(R.mipmap.dh_btn_1026);
                    speakTv.setVisibility(VISIBLE);
                    videoTv.setVisibility(VISIBLE);
                    inputTextView.setVisibility(GONE);
                }
            }, 100);
        } else if (newType == ShowType.TXT) {
            // TXT toggles the soft keyboard and scrolls to the last list item; it relies on
            // setInputMethodManager and setListviews having been called.
            mng.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            listView.setSelection(listView.getCount() - 1);
        }

        // The listener gets true only when everything collapses to NO, and false for any open
        // state, including TXT.
        if (viewChanage != null) {
            if (newType == ShowType.NO) {
                viewChanage.change(true);
            } else {
                viewChanage.change(false);
            }
        }
        // Assigned last, so the delayed runnables and the next toggle see the requested state.
        currentType = newType;
    }

    /**
     * Should run before initUserName. Types 1 and 2 hide the quick-action row; any other value
     * leaves its visibility unchanged.
     */
    public void setChatType(int chatTag) {
        this.ChatType = chatTag;
        if (chatTag == 1
                | chatTag == 2) {   //群聊 聊天室隐藏快捷功能
            quckView.setVisibility(GONE);
        }
    }

    /**
     * true hides the quick-action row; false does nothing.
     */
    public void setQuckView(boolean is) {
        if (is) {
            quckView.setVisibility(GONE);
        }
    }

    /**
     * Non-empty text replaces this conversation's draft, and empty text deletes it. Both paths run
     * an async Realm transaction, close the instance in either callback, and broadcast
     * "licheng.broadcast.action.refrence_message" only on success.
     */
    public void saveDraftStr() {
        if (inputTextView != null && inputTextView.getText().length() > 0) {
            final String draftStr = inputTextView.getText().toString();
            final Realm draftRealm = Realm.getDefaultInstance();
            draftRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    bean = realm.where(ChatDraftBean.class)
                            .equalTo("userName", userName)
                            .findFirst();
                    if (bean != null) {
                        bean.deleteFromRealm();
                    }
                    //创建对象
                    bean = realm.createObject(ChatDraftBean.class);
                    bean.setMsgString(draftStr);
                    bean.setUserName(userName);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    draftRealm.close();
                    //发送通知告知消息界面刷新
                    Intent intent = new Intent("licheng.broadcast.action.refrence_message");
                    context.sendBroadcast(intent);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    draftRealm.close();
                }
            });

        } else {     //草稿对象为空时,判断原来是否存在
            final Realm draftRealm = Realm.getDefaultInstance();
            draftRealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    bean = realm.where(ChatDraftBean.class)
                            .equalTo("userName", userName)
                            .findFirst();
                    if (bean != null) {
                        bean.deleteFromRealm();
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    draftRealm.close();
                    Intent intent = new Intent("licheng.broadcast.action.refrence_message");
                    context.sendBroadcast(intent);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    draftRealm.close();
                }
            });
        }
    }


    public void setViewChanage(OnViewChanage changage) {
        this.viewChanage = changage;
    }

    /**
     * Null until setViewChanage is called; setViewShow skips the notification while it is null.
     */
    private OnViewChanage viewChanage;

    /**
     * setViewShow calls change(true) when it collapses to NO, and change(false) for any other
     * state.
     */
    public interface OnViewChanage {
        /**
         * 界面切換
         *
         * @param isClose
         */
        public void change(boolean isClose);
    }
}
