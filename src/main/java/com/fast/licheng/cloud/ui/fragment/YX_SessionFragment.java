/*
 * Hosts two MessageFragment pages in one container and switches between them with two tab views,
 * showing one page and hiding the other. Every page whose view exists reloads its messages when a
 * tab is picked, when this fragment is shown again, and when the refresh broadcast arrives.
 * ChatPresenter.createBootMessage sends that broadcast after saving a robot reply.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.ui.activity.MainActivity;

/**
 * Conversation list (MainActivity tab 0): a MessageFragment per kind, the one-to-one chats
 * (msgType 1) and the group chats with the group invitations (msgType 2).
 */
public class YX_SessionFragment extends BaseFragment {
    /**
     * Index 0 holds msgType 1 and index 1 holds msgType 2. showPage relies on there being exactly
     * two entries through 1 - index.
     */
    private final MessageFragment[] pages = new MessageFragment[2];
    private String[] actions = {"licheng.broadcast.action.refrence_message"};
    private BaseBroadCase baseBroadCase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx_session, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.session_title);
        TextView back = view.findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> ((MainActivity) getActivity()).setTabSelection(2));
        view.findViewById(R.id.session_tab_chat).setOnClickListener(v -> showPage(0));
        view.findViewById(R.id.session_tab_group).setOnClickListener(v -> showPage(1));
        // After a state restore, the child FragmentManager has already re-created the pages. They
        // are looked up by tag instead of being added again, which would stack duplicates in
        // session_layout.
        boolean restored = getChildFragmentManager().findFragmentByTag("session_page_0") != null;
        for (int i = 0; i < pages.length; i++) {
            if (restored) {
                pages[i] = (MessageFragment) getChildFragmentManager().findFragmentByTag("session_page_" + i);
                continue;
            }
            pages[i] = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("msgType", i + 1);
            pages[i].setArguments(bundle);
        }
        if (!restored) {
            // Both pages are added at once with the second hidden, so switching only toggles
            // visibility and each page keeps its state.
            getChildFragmentManager().beginTransaction().add(R.id.session_layout, pages[0], "session_page_0")
                    .add(R.id.session_layout, pages[1], "session_page_1").hide(pages[1]).commit();
        }
        baseBroadCase = registerBroadcas(actions);
        return view;
    }

    private void showPage(int index) {
        // index is 0 or 1, and 1 - index picks the other page; for example, index 1 shows page 1
        // and hides page 0.
        getChildFragmentManager().beginTransaction().show(pages[index]).hide(pages[1 - index]).commit();
        reload();
    }

    private void reload() {
        for (MessageFragment page : pages) {
            // A page with no view yet is skipped; nothing is queued for it.
            if (page.getView() != null) {
                page.getMsg();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver that registerBroadcas returned in onCreateView.
        getContext().unregisterReceiver(baseBroadCase);
    }
}
