/*
 * Shows a blog's comments in a bottom popup, lets the user post a comment or a reply, and deletes
 * a comment after a confirmation dialog. The constructor builds the view, wraps it in a separate
 * PopupWindow, shows it at once and asks a presenter for page 1. Each loaded page arrives in
 * CommentInterface and is appended to allcommentlist, the list the adapter draws. Posting,
 * deleting and pull-down all clear that list, reset page to 1 and reload, while pull-up increments
 * page and appends. The reply fields replyType, replayId and fatherId are set by tapping a row and
 * reset to 0 after each send.
 */
package com.fast.licheng.cloud.view.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.ui.adapter.BlogDetail_ReplyAdapter;
import com.fast.licheng.cloud.ui.adapter.ChatFaceAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.YunXinImageUtil;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;
import com.fast.licheng.cloud.view.xlistview.XListView;
import com.fast.licheng.cloud.widget.chat.ChatFaceView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCommentPopup extends PopupWindow implements HomeBlogContract.CommentlistView, HomeBlogContract.addCommentView, BlogDetail_ReplyAdapter.ClickCallBack, XListView.Callback, HomeBlogContract.delecomView {
    /**要显示的评论list*/
    private List<BlogCommentListInfo.BlogCommentList> commentList = new ArrayList<>();
    /**上下拉刷新展示的commentlist*/
    private List<BlogCommentListInfo.BlogCommentList> allcommentlist = new ArrayList<>();


    /**
     * commentnum only sets the header title; blogid selects which blog's comments are loaded and
     * is sent with each new comment together with masterId.
     */
    private long commentnum,blogid,masterId;
    private View view;
    private Context context;
    /**
     * Three presenters, each built with this popup as a different view interface, so list, add and
     * delete results each come back through their own callback.
     */
    private HomeBlogPresenter commentlistPre;
    private HomeBlogPresenter addcommentPre;
    private HomeBlogPresenter delecomPre;
    /**
     * The window that is actually shown and dismissed; the PopupWindow this class extends is never
     * configured or shown here.
     */
    private PopupWindow commentPop;
    private InputMethodManager immanager;
    //显示发送内容
    private EditText chat_editmessage;


    /**最外层整个popup*/
    private  RelativeLayout mainrela_comment;
    /**最上面那一条*/
    private RelativeLayout top;
    /**条评论*/
    private TextView pinglun_tiele;
    /**关闭popup*/
    private RelativeLayout close_rela;
    /**无数据提示*/
    private RelativeLayout nocontent_rlea;
    /**无数据提示信息提示*/
    private TextView nocontent_tip;
    private RelativeLayout rela_hideedittext;
    /**表情按钮*/
    private ImageView i_brow;
    /**发送按钮*/
    private Button btn_homeblog_details_comment_send;
    /**表情的所有显示*/
    private ChatFaceView blogface_view;
    /**展示评论*/
    private XListView showmsg_xlist;
    /**
     * Built over allcommentlist, which this class only changes in place with clear and addAll and
     * never reassigns.
     */
    private BlogDetail_ReplyAdapter commentAdapter;
    /**评论类型：0是普通评论，1是回复评论*/
    private int replyType;
    /**
     * 1-based page number sent with each list request; reset to 1 before every full reload.
     */
    private int page = 1;
    /**
     * Sent as replayId with a new comment: the user id of the comment being answered, or 0 for a
     * plain comment.
     */
    private long replayId = 0;
    //评论ID
    private long fatherId = 0;
    //二级ID
    private long secondFatherId = 0;

    public ShowCommentPopup(Context context,long commentnum,long blogid,long masterId){
        this.commentnum=commentnum;
        this.context=context;
        this.blogid=blogid;
        this.masterId=masterId;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.show_msg_list,null);
        commentlistPre=new HomeBlogPresenter((HomeBlogContract.CommentlistView) this);
        addcommentPre=new HomeBlogPresenter((HomeBlogContract.addCommentView) this);
        delecomPre=new HomeBlogPresenter((HomeBlogContract.delecomView) this);
        immanager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        getCommentList();
        mainrela_comment=(RelativeLayout)view.findViewById(R.id.mainrela_comment);
        top=(RelativeLayout)view.findViewById(R.id.top);
        pinglun_tiele=(TextView)view.findViewById(R.id.pinglun_tiele);
        close_rela=(RelativeLayout)view.findViewById(R.id.close_rela);
        chat_editmessage=(EditText)view.findViewById(R.id.chat_editmessage);
        nocontent_rlea=(RelativeLayout)view.findViewById(R.id.nocontent_rlea);
        nocontent_tip=(TextView)view.findViewById(R.id.nocontent_tip);
        rela_hideedittext=(RelativeLayout)view.findViewById(R.id.rela_hideedittext);
        rela_hideedittext.setVisibility(View.GONE);
        i_brow=(ImageView)view.findViewById(R.id.i_brow);
        btn_homeblog_details_comment_send=(Button)view.findViewById(R.id.btn_homeblog_details_comment_send);
        blogface_view=(ChatFaceView)view.findViewById(R.id.blogface_view);
        // A zero count shows the bare title; otherwise the count is prefixed, so 12 gives "12条评论".
        if (commentnum==0){
            pinglun_tiele.setText("评论");
        }else {
            pinglun_tiele.setText(commentnum+"条评论");
        }

        showmsg_xlist=(XListView)view.findViewById(R.id.showmsg_xlist);
        // Passing this popup as the callback routes row taps to onclick1 and delete taps to
        // ondeleclick.
        commentAdapter=new BlogDetail_ReplyAdapter(context,2,allcommentlist,this);
        showmsg_xlist.setAdapter(commentAdapter);
        showmsg_xlist.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Header and footer are enabled but auto load-more is off, so the next page loads only
        // through onFooterTriggerd; CommentInterface hides the footer again when fewer than 10
        // rows are available.
        showmsg_xlist.setfootView(false);
        showmsg_xlist.showHeader(true);
        showmsg_xlist.showFooter(true);
        showmsg_xlist.setIsAutoLoadMore(false);
        showmsg_xlist.setCallback(this);





        commentPop=new PopupWindow();
        commentPop.setContentView(view);
        commentPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside this window can take keyboard input.
        commentPop.setFocusable(true);
        commentPop.setOutsideTouchable(true);
        commentPop.setAnimationStyle(R.style.AnimBottom);

        // Tapping the title bar does nothing but hide the keyboard.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0);
            }
        });

        close_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPop.dismiss();
            }
        });

        // Gaining focus hides the emoji panel, toggles the keyboard and resets replyType to 0, so
        // focusing the box on its own makes the next send a plain comment unless onclick1 sets 1
        // afterwards.
        chat_editmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (blogface_view.getVisibility()==View.VISIBLE){
                        blogface_view.setVisibility(View.GONE);
                    }
                    chat_editmessage.requestFocus();
                    immanager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    replyType=0;
                }
            }
        });
        // Switches between the emoji panel and the keyboard: showing the panel hides the keyboard,
        // and hiding the panel toggles the keyboard back.
        i_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blogface_view.getVisibility()==View.GONE){
                    blogface_view.setVisibility(View.VISIBLE);
                    immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0);

                }else {
                    blogface_view.setVisibility(View.GONE);
                    immanager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
        btn_homeblog_details_comment_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment();
            }
        });
        blogface_view.setFaceCheckCallback(new ChatFaceAdapter.FaceCheckCallback() {
            @Override
            public void faceCheckCallbcak(String str, int FaceId) {
                setBlogFaceToTextview(str, FaceId);
            }
        });
        // The popup is shown during construction, at the bottom center of the screen with no
        // offset, so creating the object is enough to display it.
        commentPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    //设置表情
    private void setBlogFaceToTextview(String key, int value) {

        // The face id is used as an index into YunXinImageUtil.icons, and the bitmap is scaled to
        // 40 by 40 pixels before it is wrapped in a span.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), YunXinImageUtil.icons[value]);
        int a = 40;
        bitmap = Bitmap.createScaledBitmap(bitmap, a, a, true);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannableString = new SpannableString(key);
        // The span covers the whole key, so the field shows the icon while its text still holds
        // the key, which is what comment() sends; EXCLUSIVE_EXCLUSIVE keeps characters typed
        // beside it out of the span.
        spannableString.setSpan(imageSpan, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chat_editmessage.append(spannableString);
    }


    private void comment(){
        // Blank or whitespace-only input is rejected with a toast; otherwise the untrimmed text is
        // sent.
        if (chat_editmessage.getText().toString().trim().isEmpty()){
            ToastUtil.showToast("评论内容不可为空哦");
        }else {
            AddcommentInfo(chat_editmessage.getText().toString());
            chat_editmessage.setText("");
            replyType=0;
            replayId=0;
            fatherId=0;
        }
    }
    private void getCommentList(){
        // Requests the current page for this blog; the rows come back through the list view
        // callback, CommentInterface.
        commentlistPre.BlogCommentList(0,blogid,page,20);
    }

    /**
     * @param content 评论内容
     */
    private void AddcommentInfo(String content) {
        // Request body for a new comment or reply: userId is read from stored preferences, and the
        // reply fields carry whatever onclick1 last set, or 0.
        JSONObject parms = new JSONObject();
        try {
            parms.put("blogId", blogid);
            parms.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            parms.put("masterId", masterId);
            parms.put("content", content);
            parms.put("replyType", replyType);
            parms.put("replayId", replayId);
            parms.put("fatherId", fatherId);
            parms.put("secondFatherId", secondFatherId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("--------评论---------" + parms);
        addcommentPre.AddBlogComments(parms);
    }


    //删除评论
    private void DelBlogComment(long sid,long blogid) {
        delecomPre.deleComBlogs( sid,blogid);
    }


    /**
     * Runs after a comment is added: it closes the emoji panel and the keyboard, then rebuilds the
     * list from page 1.
     */
    @Override
    public void addCommentInterface() {
        blogface_view.setVisibility(View.GONE);
        immanager.hideSoftInputFromWindow(chat_editmessage.getWindowToken(), 0);
        allcommentlist.clear();
        page=1;
        getCommentList();
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void CommentInterface(List<BlogCommentListInfo.BlogCommentList> BlogCommentList) {
        // A non-empty page is appended to the rows already shown, while commentList keeps only
        // this latest page.
        if (BlogCommentList!=null&&BlogCommentList.size()>0){
            nocontent_rlea.setVisibility(View.GONE);
            showmsg_xlist.setVisibility(View.VISIBLE);
            commentList=BlogCommentList;
            allcommentlist.addAll(BlogCommentList);
            showmsg_xlist.showFooter(true);
            // The footer stays only when both the latest page and the whole list hold at least 10
            // rows, so a 15-row first page keeps it and a 6-row page hides it.
            if (commentList.size()<10){
                showmsg_xlist.showFooter(false);
            }
            if (allcommentlist.size()<10){
                showmsg_xlist.showFooter(false);
            }
            commentAdapter.notifyDataSetChanged();
            showmsg_xlist.setfootView(true);
        }else if (allcommentlist.isEmpty()) {
            nocontent_rlea.setVisibility(View.VISIBLE);
            nocontent_tip.setText("暂无评论");
            showmsg_xlist.setVisibility(View.GONE);

        }
    }

    /**
     * 评论adapter中的点击评论回调借口
     * @param position
     */
    @Override
    public void onclick1(int position) {
        // requestFocus runs before replyType is set to 1, so the focus listener's reset to 0 is
        // overwritten; the reply then targets this row's author as replayId and the row's id as
        // fatherId.
        chat_editmessage.requestFocus();
        immanager.showSoftInput(chat_editmessage, 0);
        replyType=1;
        replayId=allcommentlist.get(position).getUserId();
        fatherId=allcommentlist.get(position).getId();
    }

    /**
     * 评论adapter中的点击删除回调借口
     * @param positon
     */
    @Override
    public void ondeleclick(int positon) {
        // The delete uses the row's own id and blog id, and nothing is removed until the dialog is
        // confirmed.
        DeleDialog(allcommentlist.get(positon).getId(),allcommentlist.get(positon).getBlogId());
    }

    /**
     * After a successful delete the list is rebuilt from page 1, as after adding a comment.
     */
    @Override
    public void delecomInterface() {
        ToastUtil.showToast("删除成功");
        allcommentlist.clear();
        page=1;
        getCommentList();
        commentAdapter.notifyDataSetChanged();
    }
    //删除评论
    private void DeleDialog(final long sid, final long blogid) {
        final CommonNotitleDialog deleDialog = new CommonNotitleDialog(context);
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您确定要删除这条评论吗？");
        // Labels are crossed with the listener slots: the ok slot carries the cancel text and only
        // closes the dialog, while the cancel slot carries the confirm text and runs the delete.
        deleDialog.setBtnok("取消");
        deleDialog.setBtncancel("确定");
        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleDialog.dismiss();
            }
        });
        deleDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DelBlogComment(sid,blogid);
                deleDialog.dismiss();
            }
        });
        deleDialog.show();
    }

    @Override
    public void onHeaderTriggerd() {
        // Both pull handlers wait 2000 ms on a Handler bound to the calling thread's looper;
        // pull-down then clears the list and reloads page 1.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                allcommentlist.clear();
                page=1;
                getCommentList();
                commentAdapter.notifyDataSetChanged();
                showmsg_xlist.headerFinished();
            }
        }, 2000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Pull-up advances page before the request, and the new rows are appended in
                // CommentInterface; footerFinished runs right after the request is made.
                page++;
                getCommentList();
                commentAdapter.notifyDataSetChanged();
                showmsg_xlist.footerFinished();
            }
        }, 2000);
    }

}
