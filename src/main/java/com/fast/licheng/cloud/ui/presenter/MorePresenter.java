/*
 * Presenter for the more screen that declares no members beyond those of MoreContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.MoreContract;

public class MorePresenter extends MoreContract {
}
