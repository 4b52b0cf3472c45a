/*
 * Lists the comments of the post given by the intent's blogid in a paged XListView and lets the
 * user comment on the post or reply to a comment. One presenter loads 20 comments per page into
 * allcommentlist through CommentInterface. The other posts the body built by AddcommentInfo, and
 * addCommentInterface then reloads from page 1. The reply state (replyType, replayId, fatherId) is
 * set by focusing the input or tapping a comment, and it is read when send is pressed.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.ui.adapter.BlogDetail_ReplyAdapter;
import com.fast.licheng.cloud.ui.adapter.ChatFaceAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.AnimationUtil;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.YunXinImageUtil;
import com.fast.licheng.cloud.view.xlistview.XListView;
import com.fast.licheng.cloud.widget.chat.ChatFaceView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活秀评论
 */
public class ShowCommentActivity extends BaseActivity implements HomeBlogContract.CommentlistView, HomeBlogContract.addCommentView,
        BlogDetail_ReplyAdapter.ClickCallBack, XListView.Callback {

    private RelativeLayout top;

    private HomeBlogPresenter commentlistPre;
    private HomeBlogPresenter addcommentPre;

    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;
    private XListView showmsg_xlist;
    private BlogDetail_ReplyAdapter commentAdapter;
    private List<BlogCommentListInfo.BlogCommentList> commentList = new ArrayList<>();
    /**
     * The adapter holds this same list, and it collects every comment loaded so far; reloads clear
     * it in place.
     */
    private List<BlogCommentListInfo.BlogCommentList> allcommentlist = new ArrayList<>();
    private int page = 1; // 当前页面

    private EditText chat_editmessage; // 评论框
    private Button btn_homeblog_details_comment_send; // 发送按钮
    private InputMethodManager immanager; // 输入法管理
    private ChatFaceView blogface_view; // 表情控件

    private long blogid; // 博客id
    private long masterId;// 文章主人id

    /**
     * These reply targets are sent with every comment and stay 0 for a reply to the post. Nothing
     * here assigns secondFatherId, so it always goes out as 0.
     */
    private long replayId = 0; // 被回复用户id
    private long fatherId = 0; //父评论id
    private long secondFatherId = 0; // 祖宗级评论id

    private ImageView i_brow;

    private RelativeLayout mainrela_comment, close_rela;
    /**
     * A value of 0 replies to the post and 1 replies to a comment; it is set by the input's focus
     * listener and by onclick1.
     */
    private int replyType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_msg_list);

        // The activity implements both contracts, so the casts choose which one each presenter
        // reports to.
        commentlistPre = new HomeBlogPresenter((HomeBlogContract.CommentlistView) this);
        addcommentPre = new HomeBlogPresenter((HomeBlogContract.addCommentView) this);

        // When an extra is absent, the current field value, 0, is kept.
        blogid = getIntent().getLongExtra("blogid", blogid);
        masterId = getIntent().getLongExtra("masterId", masterId);

        immanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        getCommentList();

        mainrela_comment = (RelativeLayout) findViewById(R.id.mainrela_comment);
        mainrela_comment.setAnimation(AnimationUtil.moveToViewLocation());

        top = (RelativeLayout) findViewById(R.id.top);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0); //关闭软键盘
            }
        });

        close_rela = (RelativeLayout) findViewById(R.id.close_rela);
        close_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainrela_comment.setAnimation(AnimationUtil.moveToViewBottom());
                finish();
            }
        });


        nocontent_rlea = (RelativeLayout) findViewById(R.id.nocontent_rlea);
        nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);

        showmsg_xlist = (XListView) findViewById(R.id.showmsg_xlist);
        commentAdapter = new BlogDetail_ReplyAdapter(this, 2, allcommentlist, this);

        showmsg_xlist.setAdapter(commentAdapter);
        showmsg_xlist.setOverScrollMode(View.OVER_SCROLL_NEVER); // 去除ListView滑动阴影
        showmsg_xlist.setfootView(false);
        showmsg_xlist.showHeader(true);
        showmsg_xlist.showFooter(true);
        showmsg_xlist.setIsAutoLoadMore(false);
        showmsg_xlist.setCallback(this);


        chat_editmessage = (EditText) findViewById(R.id.chat_editmessage);
        chat_editmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On gaining focus, the emoji panel is hidden, the keyboard is shown, and the
                // target resets to the post, while replayId and fatherId keep their last values.
                if (b) {
                    if (blogface_view.getVisibility() == View.VISIBLE) {
                        blogface_view.setVisibility(View.GONE);
                    }
                    chat_editmessage.requestFocus();
                    immanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    replyType = 0; // 回复博客
                }
            }
        });
        i_brow = (ImageView) findViewById(R.id.i_brow);
        i_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This swaps between the emoji panel and the keyboard so they are not both open.
                if (blogface_view.getVisibility() == View.GONE) {
                    blogface_view.setVisibility(View.VISIBLE);
                    immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0); //关闭软键盘
                } else {
                    blogface_view.setVisibility(View.GONE);
                    immanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        btn_homeblog_details_comment_send = (Button) findViewById(R.id.btn_homeblog_details_comment_send);
        btn_homeblog_details_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment();
            }
        });

        blogface_view = (ChatFaceView) findViewById(R.id.blogface_view);
        blogface_view.setFaceCheckCallback(new ChatFaceAdapter.FaceCheckCallback() {
            @Override
            public void faceCheckCallbcak(String textstr, int drawableID) {
                setBlogFaceToTextview(textstr, drawableID); // 显示到被写文字栏
            }
        });
    }

    private void setBlogFaceToTextview(String textstr, int drawableID) {
        // drawableID indexes YunXinImageUtil.icons, and the bitmap is scaled to 40x40 pixels.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), YunXinImageUtil.icons[drawableID]);
        bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, true); // 要根据 width 和 height 来显示位图，则 filter 参数应为 true。
        ImageSpan span = new ImageSpan(this, bitmap);
        SpannableString spannableString = new SpannableString(textstr);
        // The span covers the whole face code, so the field shows the image while
        // getText().toString() still returns the code text that gets sent.
        spannableString.setSpan(span, 0, textstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chat_editmessage.append(spannableString); // 所有的编辑框都可以直接使用编辑框自带的方法——append
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Any exit animation passed in is replaced by 0, and the enter animation is kept.
        super.overridePendingTransition(enterAnim, 0);
    }


    private void comment() {
        // Input that is only whitespace is rejected, but the text sent is not trimmed. The field
        // is cleared once the request is made, before the server answers.
        if (chat_editmessage.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast("评论内容不可为空哦");
        } else {
            AddcommentInfo(chat_editmessage.getText().toString()); // 发布评论
            chat_editmessage.setText("");
        }
    }

    private void getCommentList() {
        commentlistPre.BlogCommentList(0, blogid, page, 20);
    }

    private void AddcommentInfo(String content) {
        // This builds the add-comment request body; userId comes from stored preferences, not from
        // the intent.
        final JSONObject parmer = new JSONObject();
        try {
            parmer.put("blogId", blogid);
            parmer.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            parmer.put("masterId", masterId);
            parmer.put("content", content);
            parmer.put("replyType", replyType); // 回复类型(0:回复博客，1:回复评论)
            parmer.put("replayId", replayId);
            parmer.put("fatherId", fatherId);
            parmer.put("secondFatherId", secondFatherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------评论---------" + parmer);
        addcommentPre.AddBlogComments(parmer);
    }


    @Override
    public void addCommentInterface() {
        blogface_view.setVisibility(View.GONE);
        immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0); // 关闭键盘
        // After a successful post the list reloads from page 1. Calling notifyDataSetChanged right
        // after clear shows an empty list until CommentInterface refills it.
        allcommentlist.clear();
        page = 1;
        getCommentList(); // 刷新列表
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void CommentInterface(List<BlogCommentListInfo.BlogCommentList> data) {
        if (data != null && data.size() > 0) {
            nocontent_rlea.setVisibility(View.GONE);
            showmsg_xlist.setVisibility(View.VISIBLE);

            commentList = data;
            // Each page is appended. For example, a first page of 15 hides the footer because 15 <
            // 20, while two full pages keep it, for a total of 40.
            allcommentlist.addAll(data);

            // The footer is hidden when the last page has fewer than 20 comments or the total
            // loaded has fewer than 10 comments.
            if (commentList.size() < 20) {
                showmsg_xlist.showFooter(false);
            }
            if (allcommentlist.size() < 10) {
                showmsg_xlist.showFooter(false);
            }

            commentAdapter.notifyDataSetChanged();
            showmsg_xlist.setfootView(true);


        } else if (allcommentlist.size() > 0) {
            showmsg_xlist.showFooter(false);
        } else {
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无评论");
            showmsg_xlist.setVisibility(View.GONE);
        }

    }

    @Override
    public void onclick1(int position) {
        // requestFocus runs the focus listener, which sets replyType to 0, so replyType = 1 must
        // come after it. If the field already has focus, the listener does not run.
        chat_editmessage.requestFocus();
        immanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyType = 1; // 回复评论
        // position indexes allcommentlist, the list the adapter shows. The tapped comment's author
        // becomes replayId and its id becomes fatherId.
        replayId = allcommentlist.get(position).getUserId();
        fatherId = allcommentlist.get(position).getId();
    }

    @Override
    public void ondeleclick(int posttion) {

    }

    // 拉去刷新
    @Override
    public void onHeaderTriggerd() {
        // After 2000 ms on the calling thread's looper, the list is cleared and page 1 is
        // requested. headerFinished runs right after the request is sent, and the data arrives
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                allcommentlist.clear();
                page = 1;
                getCommentList();
                commentAdapter.notifyDataSetChanged();
                showmsg_xlist.headerFinished();
            }
        }, 2000);
    }

    // 查看更多
    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page advances before the request, so CommentInterface appends the new page; the
                // footer finishes without waiting for it.
                page++;
                getCommentList();
                commentAdapter.notifyDataSetChanged();
                showmsg_xlist.footerFinished();
            }
        }, 2000);
    }

}
