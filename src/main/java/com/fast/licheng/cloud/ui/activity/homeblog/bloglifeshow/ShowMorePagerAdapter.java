/*
 * Builds the two pages of a video's more menu as four-column grids of text buttons. Each button
 * maps to an action number, and a tap reports that number together with its page index.
 * instantiateItem chooses the labels and numbers from the page, from isdoctor (set through
 * getisdoctor), and from the friend and follow flags given to the constructor, so getisdoctor must
 * be called before the pages are built. VpGridAdapter holds one page's arrays and forwards taps to
 * the shared MoreVpCallback.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The video "more" menu in two pages: page 0 acts on the author, page 1 shares or saves. A button
 * reports moreVpCallbcak(action, page). The teacher player (getisdoctor(3)) has "找老师" first, which
 * moves the other actions up by one.
 */
public class ShowMorePagerAdapter extends PagerAdapter {
    private Context context;
    private VpGridAdapter.MoreVpCallback callback;
    private int isFriend, isFollow, isdoctor;

    public ShowMorePagerAdapter(Context context, VpGridAdapter.MoreVpCallback callback, int isFriend, int isFollow) {
        this.context = context;
        this.callback = callback;
        this.isFriend = isFriend;
        this.isFollow = isFollow;
    }

    public void getisdoctor(int isdoctor) {
        this.isdoctor = isdoctor;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // s is 1 only when isdoctor is 3. With s = 1, page 1 maps 微信 to 8, 朋友圈 to 7, QQ to 1, QQ空间
        // to 9 and 保存本地 to 2; with s = 0 these are 7, 6, 0, 8 and 1.
        int s = isdoctor == 3 ? 1 : 0;
        // Only the value 1 shows the done label; any other value offers the add action.
        String friend = isFriend == 1 ? "已为好友" : "加好友", follow = isFollow == 1 ? "已关注" : "加关注";
        String[] names;
        int[] actions;
        if (position == 1) {
            names = new String[]{"微信", "朋友圈", "QQ", "QQ空间", "保存本地"};
            actions = new int[]{7 + s, 6 + s, s, 8 + s, 1 + s};
        } else if (s == 1) {
            names = new String[]{"找老师", friend, "串门", follow, "举报", "儿童模式", "屏蔽"};
            actions = new int[]{0, 1, 2, 3, 4, 5, 6};
        } else {
            // On this page 屏蔽 is 4 and 儿童模式 is 5, while the s = 1 page gives 儿童模式 5 and 屏蔽 6, so a
            // receiver must read an action number together with the page and isdoctor.
            names = new String[]{friend, "串门", follow, "举报", "屏蔽", "儿童模式"};
            actions = new int[]{0, 1, 2, 3, 4, 5};
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setAdapter(new VpGridAdapter(context, names, actions, position, callback));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public static class VpGridAdapter extends BaseAdapter {
        private Context context;
        private String[] names;
        private int[] actions;
        private int page;
        private MoreVpCallback callback;

        public interface MoreVpCallback {
            void moreVpCallbcak(int action, int page);
        }

        VpGridAdapter(Context context, String[] names, int[] actions, int page, MoreVpCallback callback) {
            this.context = context;
            this.names = names;
            this.actions = actions;
            this.page = page;
            this.callback = callback;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new TextView is created on every call, and convertView is not reused.
            TextView item = new TextView(context);
            item.setText(names[position]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 30, 0, 30);
            // The click reports the action number from actions, not the grid position, plus the
            // page this grid was built for.
            item.setOnClickListener(v -> callback.moreVpCallbcak(actions[position], page));
            return item;
        }
    }
}
