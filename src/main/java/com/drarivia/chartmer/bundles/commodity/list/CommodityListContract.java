package com.drarivia.chartmer.bundles.commodity.list;

import com.garrinex.commonlib.base.IBaseView;

/**
 * Contract between the list view and its presenter. Neither interface declares any methods of its
 * own.
 */
public class CommodityListContract {
    interface View extends IBaseView{

    }
    interface Presenter{

    }
}
