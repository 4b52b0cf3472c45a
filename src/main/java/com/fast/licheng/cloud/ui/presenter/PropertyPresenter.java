/*
 * Presenter that inherits all behaviour from PropertyContract and adds no members.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.PropertyContract;

public class PropertyPresenter extends PropertyContract {
}
