/*
 * Fetches one page of staff messages and reports it to the view. findMegInfoList packs its
 * arguments into a string map and sends it as a BURequest body. It unwraps the BUResponse through
 * RxHelper.handleResult with the DESTROY event, then routes the page or the failure to the view
 * callbacks.
 */
package com.drarivia.chartmer.bundles.account.user_msg;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.module.UserMsgList;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;

public class UserMsgPresenter extends BasePresenter<UserMsgContract.View> implements UserMsgContract.Presenter {
    private UserMsgService service = null;

    public UserMsgPresenter() {
        service = new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(UserMsgService.class);
    }

    @Override
    public void findMegInfoList(String staff_id, int page_index, int page_size) {
        // All values are sent as strings; page_index 2, for example, becomes "2".
        Map<String,String> map = new HashMap<>() ;
        map.put("staff_id",staff_id);
        map.put("page_index", page_index + "");
        map.put("page_size", page_size + "");
        // The typed transformer emits the bare UserMsgList taken from the BUResponse wrapper, so
        // onNext receives the payload itself.
        Observable.Transformer<BUResponse<UserMsgList>, UserMsgList> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.findMegInfoList(new BURequest().put(map)).compose(transformer).subscribe(new Observer<UserMsgList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onErrors(null,e);
                // The error goes to onErrors first. The view, if still attached, is then told so
                // it can stop its refresh state.
                if(getView() != null) {
                    getView().findMegInfoListBackError();
                }
            }

            @Override
            public void onNext(UserMsgList data) {
                // The view decides whether this page replaces the list or is appended to it.
                getView().findMegInfoListBack(data);
            }
        });
    }
}
