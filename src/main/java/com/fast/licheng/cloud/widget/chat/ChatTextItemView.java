/*
 * Shows a text message's body as the row content, and turns rows marked as red packets into click
 * targets. A click asks the wallet service for the packet. On success it shows the packet's text,
 * its amount and any receive time in a dialog; otherwise it shows the server's status message in a
 * toast.
 */
package com.fast.licheng.cloud.widget.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.BaseAdapter;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RedPacketBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.presenter.contract.WalletContract;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class ChatTextItemView extends ChatItemView {
    public ChatTextItemView(Context context, EMMessage message, int position, BaseAdapter adapter, String userId) {
        super(context, message, position, adapter, userId);
    }

    /** A red packet's row opens it: the server takes the money into the receiver's wallet. */
    @Override
    public void setUpView(EMMessage message, int position, EMMessage prevMessage) {
        super.setUpView(message, position, prevMessage);
        // A row counts as a packet only when its message-type attribute equals the packet marker.
        // A missing packet-id attribute then leaves it a plain text row.
        final String packetId = "EMCallTypeRedPacket".equals(message.getStringAttribute(ChatglobalDef.CHAT_EM_MSG_TYPE, null))
                ? message.getStringAttribute(ChatglobalDef.RED_PACKET_ID, null) : null;
        // setUpView can run again for another message, so the listener and clickability are reset
        // every time. The null branch keeps a row that used to show a packet from opening it
        // later.
        setOnClickListener(packetId == null ? null : v -> openRedPacket(packetId));
        setClickable(packetId != null);
    }

    private void openRedPacket(String packetId) {
        new WalletContract().getReadPacketInfo(packetId, new BaseCallBack<BaseResponse<RedPacketBean>>() {
            @Override
            public void onSuccess(BaseResponse<RedPacketBean> model) {
                super.onSuccess(model);
                // Status 0 is success; any other code shows the server's message instead.
                if (model.getStatusCode() == 0) {
                    RedPacketBean packet = model.getData();
                    // The amount is formatted by the pay screen's helper and followed by 元. A
                    // non-null receive time adds a second line with that time.
                    new AlertDialog.Builder(getContext()).setTitle(packet.getContent())
                            .setMessage(PayMethodActivity.doubleToString(packet.getMoney()) + "元" + (packet.getReceiveTime() == null ? "" : "\n已领取 " + packet.getReceiveTime()))
                            .setPositiveButton("确定", null).show();
                } else {
                    ToastUtil.showToast(model.getStatusMsg());
                }
            }
        });
    }

    @Override
    protected CharSequence getContent(EMMessage message) {
        // The cast assumes a text body.
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
