/*
 * Presenter for the list screen; it adds nothing beyond the base presenter.
 */
package com.drarivia.chartmer.bundles.commodity.list;

import com.garrinex.commonlib.base.BasePresenter;

public class CommodityListPresenter extends BasePresenter<CommodityListContract.View> implements CommodityListContract.Presenter{

}
