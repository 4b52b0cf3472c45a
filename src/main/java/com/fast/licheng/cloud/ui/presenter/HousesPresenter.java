/*
 * Presenter for houses screens that adds nothing beyond what HousesContract provides.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.HousesContract;

public class HousesPresenter extends HousesContract {
}
