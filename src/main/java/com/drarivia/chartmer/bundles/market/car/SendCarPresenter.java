/*
 * Presenter with no members of its own; it only fills the activity's MVP presenter type.
 */
package com.drarivia.chartmer.bundles.market.car;

import com.garrinex.commonlib.base.BasePresenter;

public class SendCarPresenter extends BasePresenter<SendCarContract.View> implements SendCarContract.Presenter {

}
