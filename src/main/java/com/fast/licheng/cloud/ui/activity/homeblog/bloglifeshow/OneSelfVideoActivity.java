/*
 * Plays a list of videos in a horizontal pager that shows one page at a time, starting at the
 * tapped index. The list arrives whole through the intent, together with the query that built it.
 * Reaching the last page asks HomeBlogPresenter for the next page, and ShowlistInterface appends
 * the result to the list the adapter shows. Each selected page starts looping playback and reports
 * a view, the page left behind is stopped, and onPause pauses whichever page is current. Report
 * taps open the feedback screen, or the login tip when the user is signed out.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.setting.HelpFeedbackActivity;
import com.fast.licheng.cloud.ui.adapter.VideoRecycShowAdapter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.view.popupwindow.ShowCommentPopup;

import java.util.List;

/**
 * Plays a grid's videos page by page from the tapped one ("showpostion"); the last page loads the
 * next page of the same query (userId, searchType, tags, cityId, lat, lon).
 */
public class OneSelfVideoActivity extends BaseActivity implements HomeBlogContract.ShowListView {
    /**
     * Shared with the adapter, so appending here and then notifying shows the new pages.
     */
    private List<BlogShowList.BlogShow> list;
    private RecyclerView pager;
    private VideoRecycShowAdapter adapter;
    private HomeBlogPresenter showlistPre;
    private long userId;
    private String tags;
    /**
     * page is the last page already loaded; current is the position playing now, which onPause
     * reads.
     */
    private int page, cityId, searchType, current;
    private double lat, lon;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showmainfragment);
        Intent intent = getIntent();
        list = (List<BlogShowList.BlogShow>) intent.getSerializableExtra("myshowlist");
        current = intent.getIntExtra("showpostion", 0);
        userId = intent.getLongExtra("userId", 0);
        tags = intent.getStringExtra("tags");
        lat = intent.getDoubleExtra("lat", 0);
        lon = intent.getDoubleExtra("lon", 0);
        page = intent.getIntExtra("page", 1);
        cityId = intent.getIntExtra("cityId", 0);
        searchType = intent.getIntExtra("searchType", 0);
        // The cast picks the presenter constructor that sends show lists back to this activity.
        showlistPre = new HomeBlogPresenter((HomeBlogContract.ShowListView) this);
        View back = findViewById(R.id.back_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        pager = findViewById(R.id.mainvideo_viewpager);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        pager.setLayoutManager(manager);
        adapter = new VideoRecycShowAdapter(this, list, 2, ChatglobalDef.childrenstate);
        pager.setAdapter(adapter);
        // Jumps to the tapped video before the layout manager reports its first page.
        pager.scrollToPosition(current);
        adapter.setmoreclick(new VideoRecycShowAdapter.MoreCallback() {
            @Override
            public void moreclick(int position) {
                report();
            }

            @Override
            public void openclick(int position) {
                new ShowCommentPopup(OneSelfVideoActivity.this, list.get(position).getCommentCount(), list.get(position).getId(), list.get(position).getUserId());
            }

            @Override
            public void onvideoclick(int position) {
                // The tapped page is on screen, so its holder can be found; each tap toggles
                // playback and the play button together.
                VideoRecycShowAdapter.ShowViewHolder holder = (VideoRecycShowAdapter.ShowViewHolder) pager.findViewHolderForAdapterPosition(position);
                if (holder.show_videopreview.isPlaying()) {
                    holder.show_videopreview.pause();
                    holder.play_btn.setVisibility(View.VISIBLE);
                } else {
                    holder.show_videopreview.start();
                    holder.play_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void publishclick(int position) {
                GotoOtherHouseHelper.goRecordActivity(OneSelfVideoActivity.this);
            }

            @Override
            public void longclick(int position) {
                report();
            }
        });
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Playback waits for this call because the view holders don't exist before the
                // first layout.
                play(current);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // A page that has scrolled well out of view may no longer have a holder, so only a
                // holder that is found is stopped.
                VideoRecycShowAdapter.ShowViewHolder holder = (VideoRecycShowAdapter.ShowViewHolder) pager.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.show_videopreview.stopPlayback();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // On the last page the next page is requested; a list opened with page 1 asks for
                // page 2, and ShowlistInterface appends the reply later.
                if (isBottom) {
                    page++;
                    showlistPre.BlogShowList(userId, searchType, tags, cityId, lat, lon, page, 12);
                }
                play(position);
            }
        });
    }

    private void play(int position) {
        current = position;
        VideoRecycShowAdapter.ShowViewHolder holder = (VideoRecycShowAdapter.ShowViewHolder) pager.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            // Looping keeps the current video replaying until the user swipes away.
            holder.show_videopreview.setLooping(true);
            holder.show_videopreview.start();
            // Each request counts the look on the video it was sent for, even if the user has
            // swiped on before the response arrives.
            new HomeBlogPresenter((HomeBlogContract.LookupdateView) () -> {
                list.get(position).setLookCount(list.get(position).getLookCount() + 1);
                // The row is rebound with payload 200 so it shows the new look count.
                adapter.notifyItemChanged(position, 200);
            }).updateLooks(list.get(position).getUserId(), list.get(position).getId());
        }
    }

    private void report() {
        // Signed-out users see the login tip instead of the feedback form.
        if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
            startActivity(new Intent(this, LoginTipActivity.class));
        } else {
            startActivity(new Intent(this, HelpFeedbackActivity.class).putExtra("action_type", 0).putExtra("opentype", 1));
        }
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // The reply is appended without any reset, because this screen only pages forward.
        list.addAll(showlist);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the current page is paused; nothing restarts it on return, so playback resumes only
        // on a tap or a page change.
        VideoRecycShowAdapter.ShowViewHolder holder = (VideoRecycShowAdapter.ShowViewHolder) pager.findViewHolderForAdapterPosition(current);
        if (holder != null) {
            holder.show_videopreview.pause();
        }
    }
}
