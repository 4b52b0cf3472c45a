/*
 * Abstract fragment base that declares paging, more-toggle and option-dialog hooks for subclasses
 * and gives them a loading dialog created on first show and reused afterwards.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.os.Bundle;

import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.view.dialog.LoadingDialog;

/**
 * Fragment基类
 */

public abstract class MainFragment extends BaseFragment {

    private LoadingDialog loadingDialog;

    public abstract void showMore(boolean show);

    public abstract void showPage(int postion);

    public abstract void showOptionDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoadingView(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show(msg);
    }

    /**
     * Does nothing if showLoadingView was never called, since the dialog only exists after the
     * first show.
     */
    public void hideLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
