/*
 * Presenter that inherits all behaviour from QiangGiftContract and adds no members.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.presenter.contract.QiangGiftContract;

public class QiangGiftPreseter extends QiangGiftContract {
}
