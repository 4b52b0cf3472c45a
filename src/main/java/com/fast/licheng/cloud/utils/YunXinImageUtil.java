/*
 * Face names and icon ids are parallel arrays, and index i pairs a bracketed name with its mipmap.
 * createFaceDatas exposes those indexes as face ids, and addSmiles uses the same index to cover
 * each name found in a text with its icon. The action lists choose one of three fixed name arrays
 * by chat kind and wrap each name in an item that shares one icon.
 */
package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ChatAppend;
import com.fast.licheng.cloud.http.bean.ChatFace;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat faces (a name such as "[微笑]" shown as its icon) and the chat's extra actions.
 */
public class YunXinImageUtil {
    public static final String[] faceNames = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[惊讶]", "[害羞]", "[点赞]", "[爱心]"};
    /**
     * icons must keep the same length and order as faceNames, because addSmiles indexes both
     * arrays with i.
     */
    public static final int[] icons = {R.mipmap.yx_face_0, R.mipmap.yx_face_1, R.mipmap.yx_face_2, R.mipmap.yx_face_3,
            R.mipmap.yx_face_4, R.mipmap.yx_face_5, R.mipmap.yx_face_6, R.mipmap.yx_face_7};
    private static final String[] appendNames = {"照片", "拍摄", "文件", "位置", "名片", "转账", "红包", "视频聊天", "家园电话", "礼尚往来", "你在哪"};
    private static final String[] groupAppendNames = {"照片", "拍摄", "文件", "位置", "红包"};
    private static final String[] serviceAppendNames = {"照片", "拍摄", "文件"};

    public static List<ChatFace> createFaceDatas() {
        List<ChatFace> list = new ArrayList<>();
        for (int i = 0; i < faceNames.length; i++) {
            ChatFace face = new ChatFace();
            face.setFaceId(i);
            face.setFaceName(faceNames[i]);
            list.add(face);
        }
        return list;
    }

    /**
     * Puts each face name in the text under its icon.
     */
    public static void addSmiles(Context context, Spannable spannable) {
        // Positions are found in a string snapshot; adding spans leaves the text unchanged, so the
        // positions stay valid.
        String text = spannable.toString();
        for (int i = 0; i < faceNames.length; i++) {
            // Searching again from start + 1 finds every occurrence, so "[微笑][微笑]" gets two spans.
            for (int start = text.indexOf(faceNames[i]); start >= 0; start = text.indexOf(faceNames[i], start + 1)) {
                spannable.setSpan(new ImageSpan(context, icons[i]), start, start + faceNames[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Group chats (type 1, 2) get fewer actions than a chat with one friend.
     */
    public static List<ChatAppend> getAppendNamesToList(Context context, int chatType) {
        // Types 1 and 2 both take the group list; any other type, including 0, takes the full
        // one-to-one list.
        return toAppends(chatType == 1 || chatType == 2 ? groupAppendNames : appendNames);
    }

    /**
     * The service account's chat.
     */
    public static List<ChatAppend> getAppendNamesToList2(Context context) {
        return toAppends(serviceAppendNames);
    }

    private static List<ChatAppend> toAppends(String[] names) {
        List<ChatAppend> list = new ArrayList<>();
        for (String name : names) {
            ChatAppend append = new ChatAppend();
            append.setId(R.mipmap.chat_append_icon);
            append.setName(name);
            list.add(append);
        }
        return list;
    }
}
