/*
 * Adds no members; all behaviour comes from TourismContract.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.TourismContract;

public class TourismPresenter extends TourismContract {
}
