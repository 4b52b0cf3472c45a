/*
 * Presenter that adds nothing of its own to CommunityContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.CommunityContract;

public class CommunityPresenter extends CommunityContract {

}
