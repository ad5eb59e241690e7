/*
 * Fetches the merchant's commodity categories through CommodityService and hands them to the view
 * grouped by goods type name. The request carries merchant_id plus every entry of ext. RxHelper
 * turns each BUResponse into its Category and binds the subscription to the lifecycle's DESTROY
 * event. onNext regroups the list and then calls onCategoryCallBack. Errors go to onErrors with a
 * null first argument.
 */
package com.drarivia.chartmer.bundles.commodity.add;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.commodity.CommodityService;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CommodityAddPresenter extends BasePresenter<CommodityAddContract.View> implements CommodityAddContract.Presenter {
    private CommodityService service =
            new RxRetrofit.Builder("https://merchant-api.example:90/tms-service/").
                    build().create(CommodityService.class);

    /**
     * Groups keyed by goods type name; the LinkedHashMap keeps groups in the order their first
     * member arrived, which matches the order in keys.
     */
    private Map<String, List<Category.CategoryBean>> catogeries = new LinkedHashMap<>();
    private List<String> keys = new ArrayList<>();

    @Override
    public void getCategory(String merchant_id, Map<String, String> ext) {
        this.service.getCategory(new BURequest().put("merchant_id", merchant_id).put(ext))
                .compose(RxHelper.<Category>handleResult(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject))
                .subscribe(new Subscriber<Category>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(Category category) {
                        // Only a non-empty list replaces the groups. An empty or missing list
                        // keeps the previous ones, yet the view is still notified below.
                        if (category != null && category.getData_list() != null && category.getData_list().size() > 0) {
                            catogeries.clear();
                            for (Category.CategoryBean categoryBean : category.getData_list()) {

                                if (catogeries.get(categoryBean.getGoods_type_name()) == null)
                                    catogeries.put(categoryBean.getGoods_type_name(), new ArrayList<Category.CategoryBean>());

                                catogeries.get(categoryBean.getGoods_type_name()).add(categoryBean);

                                // keys records each goods type name once, in first-seen order, and
                                // is kept across responses rather than cleared.
                                if (!keys.contains(categoryBean.getGoods_type_name()))
                                    keys.add(categoryBean.getGoods_type_name());
                            }
                        }

                        // Skips the callback when no view is attached.
                        if (getView() != null)
                            getView().onCategoryCallBack(keys, catogeries);
                    }
                });
    }
}
