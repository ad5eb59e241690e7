/*
 * Empty presenter and view interfaces for the address detail screen.
 */
package com.drarivia.chartmer.bundles.address.detail;

import com.garrinex.commonlib.base.IBaseView;

public class AddressDetailContract {


    interface Presenter {
    }

    interface View extends IBaseView {

    }
}
