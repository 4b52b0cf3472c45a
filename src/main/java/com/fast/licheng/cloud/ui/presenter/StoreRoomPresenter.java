/*
 * Adds no members; all behaviour comes from StoreRoomContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;

public class StoreRoomPresenter extends StoreRoomContract {
}
