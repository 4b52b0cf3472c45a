/*
 * Holds two kinds of shared statics. The constants are attribute names under which chat messages
 * carry extra fields, as ChatControl reads and writes them. The mutable fields hold state of the
 * signed-in user that any screen may read or overwrite.
 */
package com.fast.licheng.cloud.control;

/**
 * Chat message attribute / extra keys and the signed-in user's state shared by the screens.
 */
public class ChatglobalDef {
    /**
     * Sender and receiver must use identical key strings; if one is renamed, the other side
     * silently reads its default value.
     */
    public static final String CHAT_EM_MSG_TYPE = "chatEmMsgType";
    public static final String CHECK_TEXT = "checkText";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_VIDEO_ID = "groupVideoId";
    public static final String RED_PACKET_ID = "redPacketId";
    public static final String RED_PACKET_ISsend = "redPacketIsSend";
    public static final String RED_PACKET_MONEY = "redPacketMoney";
    public static final String REMARK_TEXT = "remarkText";
    public static final String TRANSFER_MSG = "transferMsg";
    public static final String USER_HEAD = "userHead";
    public static final String USER_HEAD_FROM = "userHeadFrom";
    public static final String USER_HEAD_TO = "userHeadTo";
    public static final String USER_HOUSE_NUM = "userHouseNum";
    public static final String USER_ID = "userId";
    public static final String USER_ID_TO = "userIdTo";
    public static final String USER_NAME = "userName";
    public static final String USER_NAME_FROM = "userNameFrom";
    public static final String USER_NAME_TO = "userNameTo";
    public static final String USER_PRO_TYPE = "userProType";

    /**
     * The fields from here on are plain mutable statics with no locking; whatever was written last
     * is what every screen reads.
     */
    public static String NIKE_NAME = "";
    public static String QQ_SEX = "";
    public static String WEI_CHAT_SEX = "";
    public static int childrenstate;
    /**
     * Starts at -1, while the other int fields here start at 0.
     */
    public static int managerlevels = -1;
    public static int securityQuestionStatus;
    public static String bindEmail;
    public static String bindPhone;
    public static int GIFT_TYPE;
    /**
     * GroupControl.createGroup writes this value into a community group's extField, so it has to
     * be set before such a group is created.
     */
    public static long communityid;
    public static long propertyid;
    public static int communityidentity;
    public static String communityidtags;
    public static String communityidName;
}
