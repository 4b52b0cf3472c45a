/*
 * Presenter that inherits all behaviour from PartnerBuyContract and adds no members.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.PartnerBuyContract;

public class PartnerBuyPresenter extends PartnerBuyContract {
}
