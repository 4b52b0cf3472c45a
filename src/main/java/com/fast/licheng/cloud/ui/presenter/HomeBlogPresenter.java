/*
 * Blog and video calls for the home feed, each sent asynchronously through the Retrofit service
 * that getApi from HomeBlogContract returns. Every method enqueues one request and, when the
 * status code is 0, calls one method on one view field. Other status codes and failed requests
 * reach only BaseCallBack's own handling. The constructor ties each presenter to one view kind, so
 * a screen that needs several kinds must create several presenters.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogCommentListInfo;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.BlogTagBean;
import com.fast.licheng.cloud.http.bean.FirendAndFollowStatus;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;

import org.json.JSONObject;

/**
 * Each constructor sets one view; only the methods of that view report back, on status 0.
 */
public class HomeBlogPresenter extends HomeBlogContract {
    private ShowListView showListView;
    private LookupdateView lookupdateView;
    private FiFollStatusView fiFollStatusView;
    private deleblogVIew deleblogVIew;
    private CommentlistView commentlistView;
    private addCommentView addCommentView;
    private delecomView delecomView;
    private BlogTagView blogTagView;

    /**
     * Leaves every view null, so none of the methods below may be called on this instance, because
     * each one reports to its view on status 0.
     */
    public HomeBlogPresenter() {
    }

    public HomeBlogPresenter(ShowListView showListView) {
        this.showListView = showListView;
    }

    public HomeBlogPresenter(LookupdateView lookupdateView) {
        this.lookupdateView = lookupdateView;
    }

    public HomeBlogPresenter(FiFollStatusView fiFollStatusView) {
        this.fiFollStatusView = fiFollStatusView;
    }

    public HomeBlogPresenter(deleblogVIew deleblogVIew) {
        this.deleblogVIew = deleblogVIew;
    }

    public HomeBlogPresenter(CommentlistView commentlistView) {
        this.commentlistView = commentlistView;
    }

    public HomeBlogPresenter(addCommentView addCommentView) {
        this.addCommentView = addCommentView;
    }

    public HomeBlogPresenter(delecomView delecomView) {
        this.delecomView = delecomView;
    }

    public HomeBlogPresenter(BlogTagView blogTagView) {
        this.blogTagView = blogTagView;
    }

    //视频列表
    public void BlogShowList(long userId, int searchType, String tags, int cityId, double lat, double lon, int page, int count) {
        // searchType, tags, cityId and the coordinates filter the feed, and page and count page
        // it. Only the list inside the data reaches the view.
        getApi().findblogshow(userId, searchType, tags, cityId, lat, lon, page, count).enqueue(new BaseCallBack<BaseResponse<BlogShowList>>() {
            @Override
            public void onSuccess(BaseResponse<BlogShowList> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    showListView.ShowlistInterface(model.getData().getList());
                }
            }
        });
    }

    //更新浏览
    public void updateLooks(long userId, long blogId) {
        // Records that userId viewed blogId; the view learns only that the call succeeded.
        getApi().updateLook(userId, blogId).enqueue(new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    lookupdateView.LookupdateInterface();
                }
            }
        });
    }

    //好友及关注状态
    public void blogfriStatus(long userId) {
        // The whole status object for userId is passed on to the view.
        getApi().FirendAndFollowStatus(userId).enqueue(new BaseCallBack<BaseResponse<FirendAndFollowStatus>>() {
            @Override
            public void onSuccess(BaseResponse<FirendAndFollowStatus> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    fiFollStatusView.FiFollStatusInterface(model.getData());
                }
            }
        });
    }

    //删除视频
    public void deleHomeBlogs(long userId, long blogId) {
        // deleblogInterface runs only after the server accepts the delete with status 0.
        getApi().delBlog(userId, blogId).enqueue(new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    deleblogVIew.deleblogInterface();
                }
            }
        });
    }

    //评论列表
    public void BlogCommentList(int type, long blogId, int page, int count) {
        // type selects the kind of comment list for blogId. As with the feed, only the list inside
        // the data is forwarded.
        getApi().findCommentList(type, blogId, page, count).enqueue(new BaseCallBack<BaseResponse<BlogCommentListInfo>>() {
            @Override
            public void onSuccess(BaseResponse<BlogCommentListInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    commentlistView.CommentInterface(model.getData().getList());
                }
            }
        });
    }

    //添加评论
    public void AddBlogComments(JSONObject jsonObject) {
        // The caller builds the whole JSON body, and RetrofitHelper.getRequestBody wraps it for
        // the request.
        getApi().addblogComment(RetrofitHelper.getRequestBody(jsonObject)).enqueue(new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    addCommentView.addCommentInterface();
                }
            }
        });
    }

    //删除评论
    public void deleComBlogs(long id, long blogId) {
        // id is the comment and blogId is the blog it belongs to.
        getApi().delblogComment(id, blogId).enqueue(new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    delecomView.delecomInterface();
                }
            }
        });
    }

    //我喜欢的标签
    public void BlogTagInfo(long userId) {
        // Forwards the whole tag bean for userId.
        getApi().likeTaglist(userId).enqueue(new BaseCallBack<BaseResponse<BlogTagBean>>() {
            @Override
            public void onSuccess(BaseResponse<BlogTagBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    blogTagView.TagInterface(model.getData());
                }
            }
        });
    }
}
