/*
 * Pairs the add-commodity view callback, which receives category groups and their key order, with
 * the presenter request that fetches them for a user id plus extra parameters.
 */
package com.drarivia.chartmer.bundles.commodity.add;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import java.util.List;
import java.util.Map;

public class CommodityAddContract {
    interface View extends IBaseView {
        void onCategoryCallBack(List<String> keys, Map<String, List<Category.CategoryBean>> category);
    }

    interface Presenter {
        void getCategory(String userId, Map<String, String> ext);
    }
}
