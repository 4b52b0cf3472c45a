/*
 * Presenter for lawyer screens that declares no members beyond those of LawyerContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.LawyerContract;

public class LawyerPrsenter extends LawyerContract {
}
