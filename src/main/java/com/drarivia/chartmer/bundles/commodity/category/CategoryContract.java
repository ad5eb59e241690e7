/*
 * Declares what the category view receives when a load succeeds or fails, and the presenter call
 * that starts a load for a merchant.
 */
package com.drarivia.chartmer.bundles.commodity.category;

import com.garrinex.commonlib.base.IBaseView;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import java.util.Map;

public class CategoryContract {
    interface View extends IBaseView {
        void onCategoryCallBack(Category inCategory);
        void onCategoryCallBackError();
    }

    interface Presenter {
        void getCategory(String merchant_id, Map<String, String> ext);
    }
}
