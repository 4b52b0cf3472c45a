/*
 * A LinearLayout panel that, once given a friend, a conversation type and a token, inflates its
 * layout and fills a ViewPager of extra chat actions, with a circle indicator tracking the pages.
 * The constructors build nothing, so the panel stays empty until initUserBean is called.
 */
package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.ui.adapter.ChatAppendPagerAdapter;
import com.fast.licheng.cloud.utils.YunXinImageUtil;
import com.fast.licheng.cloud.widget.CirclePageIndicator;

/**
 * 聊天更多类型面板
 */
public class ChatAppendView extends LinearLayout {
    /**
     * 扩展类型布局面板
     **/
    private View appendParentView;
    private ViewPager appendViewPager;

    /**
     * Chat 扩展类型点布局
     **/
    private CirclePageIndicator appendLindicator;
    private CirclePageIndicator faceLindicator;

    private View faceParentView;
    private ViewPager faceViewPager;

    /**
     * adapter
     */
    private ChatAppendPagerAdapter chatAppendPagerAdapter;

    /**
     * Stored before init runs because the else branch in init reads this.cType to choose the name
     * list.
     */
    private int cType;

    /**
     * box
     */
    private ImageView recoderToInput;
    private ImageView recoderToFace;
    private ImageView recoderToOther;
    private ImageView recoderToColse;


    public ChatAppendView(Context context) {
        this(context, null);
    }

    /**
     * Each call inflates the layout again, so the panel should be set up once. The token must be
     * non-null because init calls equals on it.
     */
    public void initUserBean(FriendBean bean,int cType,String token){
        this.cType=cType;
        init(getContext(), bean,cType,token);
    }

    public ChatAppendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAppendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void init(Context context, FriendBean bean,int cType,String token) {
        // Passing true as the last argument attaches the inflated views directly to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.activity_chat_apend_view, this, true);
        /**初始化 扩展类型 viewPagerIndicator */
        appendLindicator = (CirclePageIndicator) findViewById(R.id.append_indicator);
        appendParentView = findViewById(R.id.chat_append_parent_view);
        appendViewPager = (ViewPager) findViewById(R.id.chat_appenf_vp);
        // A token equal to "59156" selects the second name list, which takes no cType. Any other
        // token gets a list chosen by cType. Both branches pass bean, cType and token on to the
        // adapter.
        if(token.equals("59156")){
            chatAppendPagerAdapter = new ChatAppendPagerAdapter(YunXinImageUtil.getAppendNamesToList2(context),context,bean,cType,token);
        }else {
            chatAppendPagerAdapter = new ChatAppendPagerAdapter(YunXinImageUtil.getAppendNamesToList(context,this.cType),context,bean,cType,token);
        }

        appendViewPager.setAdapter(chatAppendPagerAdapter);
        // The indicator is bound after the adapter is set, so it can read the page count.
        appendLindicator.setViewPager(appendViewPager);
    }


}
