/*
 * Declares empty View and Presenter contracts for SendCarActivity and SendCarPresenter.
 */
package com.drarivia.chartmer.bundles.market.car;

import com.garrinex.commonlib.base.IBaseView;

public class SendCarContract {

    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
