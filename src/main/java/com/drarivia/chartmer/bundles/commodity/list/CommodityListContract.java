/*
 * Empty view and presenter interfaces that pair the list screen with its presenter.
 */
package com.drarivia.chartmer.bundles.commodity.list;

import com.garrinex.commonlib.base.IBaseView;

public class CommodityListContract {
    interface View extends IBaseView{

    }
    interface Presenter{

    }
}
