/*
 * Lets the user pick who receives a shop-floor gift and then either hands the choice back to the
 * caller or sends the gift. Group and friend data are read from the local Realm store and shown in
 * an expandable list, whose adapter reports picks through onchecked and unchecked. Those calls set
 * the shared fields userId, titleText, type and userBean, which the confirm button, the share
 * buttons and the result dialog read later. The launch extra index selects the mode. With 0, the
 * picks go back to the caller through setResult(50). With 1, a FloorOrderInfo extra is sent to the
 * picked friend through ShopFloorPresenter, and on success a chat message is sent and the friend's
 * chat screen opens.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FloorOrderInfo;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.adapter.InviteIntoGroupChatAdapter;
import com.fast.licheng.cloud.ui.adapter.ShopFLoorGiftAdapter;
import com.fast.licheng.cloud.ui.presenter.ShopFloorPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ShopFloorGiftActivity extends BaseActivity implements ShopFLoorGiftAdapter.OncheckedInterface, View.OnClickListener, InviteIntoGroupChatAdapter.OncheckedInterface {
    private TextView backBtn;
    private TextView rightBtn;
    private TextView titletTv;

    private LinearLayout titleHeadView;
    private List<FriendBean> titleIconIist;
    private List<GroupBean> addBookBeanList;
    private ExpandableListView groupChatElv;

    private ShopFLoorGiftAdapter expanadapter;

    private View otherView;

    int index;
    private int isshouye;

    private String shareUrl = "http://share.example/downLoad/index.html?shareCode=";
    View shareView;

    FloorOrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_floor_gift);
        initView();
    }

    public void initView() {
        // The index extra defaults to 0, the return-result mode. The isshouye extra falls back to
        // the field's current value, which is 0 on first creation.
        index = getIntent().getIntExtra("index", 0);
        isshouye = getIntent().getIntExtra("isshouye", isshouye);

        backBtn = findViewById(R.id.hometitle_fanhui);
        backBtn.setText(getResources().getString(R.string.callback));
        backBtn.setOnClickListener(this);
        titletTv = findViewById(R.id.hometitle_name);
        titletTv.setText("选择接收礼物的人");
        rightBtn = findViewById(R.id.hometitle_qita);
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);

        groupChatElv = findViewById(R.id.send_allchart_expandble);
        // The adapter starts with no data and is filled by loadData below, once the Realm query
        // has run.
        expanadapter = new ShopFLoorGiftAdapter(ShopFloorGiftActivity.this, null);
        groupChatElv.setAdapter(expanadapter);
        expanadapter.setCallback(ShopFloorGiftActivity.this);
        titleIconIist = new ArrayList<>();
        titleHeadView = findViewById(R.id.title_icon_view);

        addBookBeanList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the results into plain objects, which is why the list is still
        // usable after realm.close() on the next line. Closing first would leave the adapter
        // holding invalid managed objects.
        addBookBeanList = realm.where(GroupBean.class)
                .findAll();
        addBookBeanList = realm.copyFromRealm(addBookBeanList);
        realm.close();
        expanadapter.loadData(addBookBeanList);

        otherView = findViewById(R.id.other_friend);
        otherView.setOnClickListener(this);

        shareView = findViewById(R.id.share_view);
        findViewById(R.id.tv_weixin).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.my_view).setOnClickListener(this);


        // Order mode hides the "other friend" share entry, so only a direct friend pick can
        // receive an existing order. It also reads the order the gift is sent for.
        if (index == 1) {
            otherView.setVisibility(View.GONE);
            orderInfo = (FloorOrderInfo) getIntent().getExtras().getSerializable("FloorOrderInfo");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                // type is -1 until a pick and after the copy-link action. A friend pick sets 1, the weixin
                // button 2, the qq button 3 and my_view 4.
                if (type == -1) {
                    ToastUtil.showToast2("请选择接收礼物的人");
                    return;
                }

                // On the home-page entry, the confirm button does not act directly. It opens the
                // confirmation dialog in its pick variant (isother 0), whose own button carries
                // out the result or send path.
                if (isshouye == 1) {
                    showReslutDialog(0);
                } else {
                    // Return-result mode: the caller reads isShowsearch, userdid and userdname,
                    // and ChatglobalDef.GIFT_TYPE mirrors the type as shared static state.
                    if (index == 0) {
                        Intent intent = getIntent();
                        ChatglobalDef.GIFT_TYPE = type;
                        intent.putExtra("isShowsearch", type);
                        intent.putExtra("userdid", userId);
                        intent.putExtra("userdname", titleText);
                        setResult(50, intent);

                    } else {
                        // The send call is asynchronous. The finish() below runs at once without
                        // waiting for the server, and the chat screen is only opened when the
                        // response's status code is 0.
                        new ShopFloorPresenter().SFsendOut(orderInfo.getId(), userId, new BaseCallBack<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse model) {
                                super.onSuccess(model);
                                if (model.getStatusCode() == 0) {
                                    sendGiftMsg(orderInfo);
                                    Intent intent = new Intent(ShopFloorGiftActivity.this, ActivityChatToFriend.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("FRIEND_BEAN", userBean);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                    }

                    finish();
                }
                break;


            case R.id.other_friend:
                // Toggles the share panel, which holds the weixin, qq, copy and my_view entries.
                if (shareView.getVisibility() == View.GONE) {
                    shareView.setVisibility(View.VISIBLE);
                } else {
                    shareView.setVisibility(View.GONE);
                }

                break;

            case R.id.tv_copy:
                // Copying the link clears any friend pick. Because type returns to -1, the confirm
                // button then refuses until a new pick is made.
                userId = 0;
                type = -1;
                doCopy();
                break;

            case R.id.tv_weixin:
                // Share choices clear the friend id, so userdid is 0 in the result. The dialog
                // opened here is the order-first variant (isother 1).
                userId = 0;
                type = 2;
                showReslutDialog(1);
                break;

            case R.id.tv_qq:
                userId = 0;
                type = 3;
                showReslutDialog(1);
                break;
            case R.id.my_view:
                // Unlike the other share entries, this one does not reset userId, so a friend id
                // picked earlier is still returned as userdid. It returns immediately without a
                // dialog.
                type = 4;
                Intent intent = getIntent();
                ChatglobalDef.GIFT_TYPE = type;
                intent.putExtra("isShowsearch", type);
                intent.putExtra("userdid", userId);
                intent.putExtra("userdname", titleText);
                setResult(50, intent);
                finish();
                break;
        }
    }

    /**
     * Selection state shared by the pick callbacks, onClick and showReslutDialog. userId is 0 and
     * type is -1 while nothing is picked.
     */
    long userId;
    String titleText;
    int type = -1;
    FriendBean userBean;

    @Override
    public void onchecked(FriendBean friendBean) {
        // The friend id is parsed as a long, so a non-numeric id throws NumberFormatException
        // here. A new pick replaces the previous one outright.
        userId = Long.parseLong(friendBean.getFriendId());
        type = 1;
        titleText = friendBean.getName();
        userBean = friendBean;
    }

    /**
     * Unchecking the current pick clears it, so type goes back to -1 and userId to 0.
     */
    @Override
    public void unchecked(FriendBean friendBean) {
        // Both ids are compared as strings, so only the currently held pick is cleared. Unchecking
        // any other friend leaves the state unchanged.
        if (userBean != null && String.valueOf(friendBean.getFriendId()).equals(String.valueOf(userBean.getFriendId()))) {
            userId = 0;
            type = -1;
            titleText = null;
            userBean = null;
        }
    }


    Dialog dialog;

    /**
     * isother 1 gives the share/order-first wording and isother 0 gives the pick confirmation. In
     * that second case, the title names titleText only when type is 1, for example "…给Alice送礼品吗"
     * after picking Alice. Button 01 keeps the layout's default text when isother is 0 and index
     * is 0.
     */
    public void showReslutDialog(int isother) {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_sf_gift_layout, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView cancelTv = (TextView) dialog.findViewById(R.id.dialog_title_tv);
        if (isother == 1) {
            if (isshouye == 1) {
                cancelTv.setText("请先选择礼品下单后，再送给您的好友");
            }else{
                cancelTv.setText("请先下单后，再送给您的好友");
            }

        } else {
            if (type == 1) {
                cancelTv.setText("你确定要给" + titleText + "送礼品吗");
            } else {
                cancelTv.setText("选择好礼品后再指定具体好友");
            }
        }

        Button llbtn = (Button) dialog.findViewById(R.id.dialog_btn_01);
        if (isother == 1) {
            if (isshouye == 1) {
                llbtn.setText("去选礼品下单");
            }else{
                llbtn.setText("去下单");
            }
        } else {
            if (index == 1) {
                llbtn.setText("确定");
            }
        }
        llbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same two paths as the confirm button in onClick. The activity finishes after
                // either path, whichever mode is active.
                if (index == 0) {
                    Intent intent = getIntent();
                    ChatglobalDef.GIFT_TYPE = type;
                    intent.putExtra("isShowsearch", type);
                    intent.putExtra("userdid", userId);
                    intent.putExtra("userdname", titleText);
                    setResult(50, intent);

                } else {

                    new ShopFloorPresenter().SFsendOut(orderInfo.getId(), userId, new BaseCallBack<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse model) {
                            super.onSuccess(model);
                            if (model.getStatusCode() == 0) {
                                sendGiftMsg(orderInfo);

                                Intent intent = new Intent(ShopFloorGiftActivity.this, ActivityChatToFriend.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("FRIEND_BEAN", userBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });
                }

                finish();
            }
        });

        // The second button only closes the dialog, leaving the selection and the activity as they
        // were.
        View rlbtn = dialog.findViewById(R.id.dialog_btn_02);
        rlbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void doCopy() {
        // The share code comes from the launch extras and is appended to the fixed share URL, then
        // placed on the clipboard as plain text.
        final String share_code = getIntent().getStringExtra("share_code");
        String url = shareUrl + share_code;
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("simple text", url));
        ToastUtil.showToast("分享链接已复制到剪贴板");
    }


    public void sendGiftMsg(FloorOrderInfo carBean) {
        // The message is addressed to userBean's friend id, so a friend must have been picked
        // before this is called.
        EMMessage message = EMMessage.createTxtSendMessage("礼尚往来", "" + userBean.getFriendId());
        message.setAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, "EMCallTypeChatGiftMessage");
        // first goods entry: fields separated by ',' (title, number, image url, specs)
        String[] infos = carBean.getGoods().split(";");
        // Only the first ';'-separated goods entry is used, and that entry needs at least seven
        // ','-separated fields. For example, with f0,f1,f2,f3,f4,f5,f6, the fields map to
        // goodsTitle=f2, number=f3, imgUrl=f5 and specs=f6. Fewer fields throw
        // ArrayIndexOutOfBoundsException.
        String[] infos2 = infos[0].split(",");
        message.setAttribute("imgUrl", infos2[5]);
        message.setAttribute("goodsTitle", infos2[2]);
        message.setAttribute("basicDescribe", "");
        message.setAttribute("number", infos2[3]);
        message.setAttribute("specs", infos2[6]);
        // infoid carries the order number, and the recipient's head, name and id travel as
        // attributes so the chat view can render the gift card.
        message.setAttribute("infoid", carBean.getNo());
        message.setAttribute(ChatglobalDef.USER_HEAD_TO, userBean.getHead());
        message.setAttribute(ChatglobalDef.USER_NAME_TO, userBean.getName());
        message.setAttribute(ChatglobalDef.USER_ID_TO, "" + userBean.getFriendId());
        ChatControl.getInstance().sendChatMessage(message);
    }
}
