/*
 * Fetches one page of abnormal records and hands the result to the view. The page number, page
 * size, merchant id and handled flag go into a request body that is posted through
 * UserUnusualService. The reply is unwrapped by RxHelper.handleResult. It then reaches the view
 * through findUnusualListInfoBack. A failure is first passed to onErrors and then reported through
 * findUnusualListInfoError.
 */
package com.drarivia.chartmer.bundles.unusual;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.unusual.module.UnusualList;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class UserUnusualPresenter extends BasePresenter<UserUnusualContract.View> implements UserUnusualContract.Presenter {
    /**
     * The Retrofit service is built once for each presenter and is shared by all of its requests.
     */
    private UserUnusualService service = new RxRetrofit.Builder("https://tms.example:90/tms-service/").build().create(UserUnusualService.class);

    @Override
    public void findUnusualListInfo(String merchant_id, int page_index, int page_size, String is_deal) {
        Map map = new HashMap();
        map.put("merchant_id", merchant_id);
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("is_deal", is_deal);//是否已处理Y:已处理；N：未处理

        // The transformer unwraps BUResponse into UnusualList. It is tied to lifecycleSubject with
        // the DESTROY event.
        Observable.Transformer<BUResponse<UnusualList>, UnusualList> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.findUnusualListInfo(new BURequest()
                .put(map))
                .compose(transformer)
                .subscribe(new Observer<UnusualList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class error handling runs first. After that the view resets its
                        // paging state for the failure.
                        onErrors(null, e);
                        getView().findUnusualListInfoError();
                    }

                    @Override
                    public void onNext(UnusualList data) {
                        // The view decides, from its own isRefreshData flag, whether this page
                        // replaces the list or is appended to it.
                        getView().findUnusualListInfoBack(data);
                    }
                });
    }
}
