package com.drarivia.chartmer.bundles.commodity.list;

import com.garrinex.commonlib.base.BasePresenter;

/**
 * Presenter for the list screen. It adds no behaviour beyond BasePresenter.
 */
public class CommodityListPresenter extends BasePresenter<CommodityListContract.View> implements CommodityListContract.Presenter{

}
