/*
 * Loads a merchant's category data for the category view over Retrofit, using RxJava 1
 * subscribers. The request goes through RxHelper.handleResult together with the DESTROY lifecycle
 * event and lifecycleSubject, and the result goes to onCategoryCallBack. Failures go to
 * onCategoryCallBackError, and both callbacks are skipped when no view is attached.
 */
package com.drarivia.chartmer.bundles.commodity.category;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.commodity.CommodityService;
import com.drarivia.chartmer.bundles.commodity.module.Category;

import java.util.Map;

import rx.Subscriber;

public class CategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {

    /**
     * The service is built once for each presenter instance, with a fixed base URL.
     */
    private CommodityService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build()
            .create(CommodityService.class);

    @Override
    public void getCategory(String merchant_id, Map<String, String> ext) {
        // Only merchant_id is put into the request; the ext map is not added.
        service.getCategory(new BURequest().put("merchant_id", merchant_id))
                .compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject))
                .subscribe(new Subscriber<Category>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Skips the callback when getView() returns null, such as after the view
                        // has detached.
                        if (getView() != null) {
                            getView().onCategoryCallBackError();
                        }
                    }

                    @Override
                    public void onNext(Category category) {
                        if (getView() != null) {
                            getView().onCategoryCallBack(category);
                        }
                    }
                });
    }
}
