/*
 * Presenter with no members of its own, which only specializes ESContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.ESContract;

public class ESPresenter extends ESContract {

}
