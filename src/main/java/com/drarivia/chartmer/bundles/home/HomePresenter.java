/*
 * Presenter for the home screen. Account lookups, fees, distances and order placement go to an
 * inner PlaceOrderPresenter that reports to this presenter's view, while order detail, car types,
 * picture upload, carry dictionaries and device registration are sent here through HomeService.
 * Each direct request wraps its parameters in a BURequest, unwraps the BUResponse through
 * RxHelper.handleResult tied to the DESTROY event of lifecycleSubject, passes errors to onErrors
 * and hands the payload to the matching view callback only while a view is attached.
 */
package com.drarivia.chartmer.bundles.home;

import android.util.Log;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BURequest;
import com.garrinex.commonlib.http.BUResponse;
import com.garrinex.commonlib.http.base.ActivityLifeCycleEvent;
import com.garrinex.commonlib.http.base.RxHelper;
import com.garrinex.commonlib.http.base.RxRetrofit;
import com.drarivia.chartmer.bundles.account.AccountProvider;
import com.drarivia.chartmer.bundles.login.LoginUtil;
import com.drarivia.chartmer.bundles.login.module.UserInfo;
import com.drarivia.chartmer.bundles.order.module.OrderDetail;
import com.drarivia.chartmer.bundles.order.module.OrderFeeReq;
import com.drarivia.chartmer.bundles.order.module.PlaceOrder;
import com.drarivia.chartmer.bundles.order.placeorder.PlaceOrderPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Retrofit client for the home endpoints, created once when this presenter is constructed.
     */
    private HomeService service = new RxRetrofit.Builder("https://api.example:90/tms-service/").build().create(HomeService.class);
    /**
     * Attached lazily: each delegating method binds it to this presenter's current view on first
     * use, which works because HomeContract.View extends PlaceOrderContract.View, so its results
     * reach the same screen.
     */
    private PlaceOrderPresenter placeOrderPresenter = new PlaceOrderPresenter();

    /**
     * Attach-then-delegate, repeated in every delegating method: the attach check runs first so a
     * call made before any other delegation still has a view to report to.
     */
    @Override
    public void getAccountBasicInfo() {
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.getAccountBasicInfo();

    }

    @Override
    public void getMerchantDriverInfo() {
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.getMerchantDriverInfo();

    }

    @Override
    public void getOrderFee(OrderFeeReq feeReq) {
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.getOrderFee(feeReq);

    }

    @Override
    public void getSaleOrderFee(OrderFeeReq feeReq) {
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.getSaleOrderFee(feeReq);

    }

    /**
     * Stamps the order in place with the current account's cost mode and the logged-in user's
     * group, company, merchant and staff before delegating; both lookups are dereferenced
     * directly, so they must be available. The merchant id is turned into text, e.g. 42 becomes
     * "42".
     */
    @Override
    public void placeOrder(PlaceOrder order) {
        final UserInfo vUserInfo = LoginUtil.getUserInfo();
        order.setCost_mode_id(AccountProvider.getAccount().getCost_mode_id());

        order.setGroup_id(vUserInfo.getGroup_id());
        order.setCompany_id(vUserInfo.getCompany_id());
        order.setMerchant_id("" + vUserInfo.getMerchant_id());
        order.setMerchant_name(vUserInfo.getMerchant_name());
        order.setStaff_id(vUserInfo.getStaff_id());
        order.setStaff_name(vUserInfo.getStaff_name());
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.placeOrder(order);
    }



    /**
     * Same stamping as placeOrder, then delegates to the sale-order request instead; a change to
     * the copied fields has to be made in both methods.
     */
    @Override
    public void saleOrder(PlaceOrder order) {
        final UserInfo vUserInfo = LoginUtil.getUserInfo();
        order.setCost_mode_id(AccountProvider.getAccount().getCost_mode_id());

        order.setGroup_id(vUserInfo.getGroup_id());
        order.setCompany_id(vUserInfo.getCompany_id());
        order.setMerchant_id("" + vUserInfo.getMerchant_id());
        order.setMerchant_name(vUserInfo.getMerchant_name());
        order.setStaff_id(vUserInfo.getStaff_id());
        order.setStaff_name(vUserInfo.getStaff_name());
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.saleOrder(order);
    }


    @Override
    public void getOrderDistance(OrderFeeReq distReq) {
        if (!placeOrderPresenter.isViewAttached()) {
            placeOrderPresenter.attachView(this.getView());
        }
        placeOrderPresenter.getOrderDistance(distReq);
    }

    /**
     * Sends the device registration built from deviceInfo; the view is told only on success and
     * receives no payload.
     */
    @Override
    public void insertUserDeviceInfo(DeviceInfo deviceInfo) {

        Map param = new HashMap();
        // The user id travels as a number: parseLong turns "1001" into 1001 and falls back to 0
        // for null or non-numeric text.
        param.put("send_user_id", parseLong(deviceInfo.getSend_user_id()));
        param.put("user_type", deviceInfo.getUser_type());
        param.put("version", deviceInfo.getVersion());
        param.put("device_id", deviceInfo.getDevice_id());
        param.put("device_type", deviceInfo.getDevice_type());
        param.put("token", deviceInfo.getToken());
        param.put("device_version", deviceInfo.getDevice_version());
        param.put("device_mac", deviceInfo.getDevice_mac());
        // Unwraps BUResponse<JSONObject> into its JSONObject payload; onNext ignores the payload
        // itself.
        Observable.Transformer<BUResponse<JSONObject>, JSONObject> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.insertUserDeviceInfo(new BURequest().put(param))
                .compose(transformer)
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the base presenter's onErrors with no extra context, and
                        // the success callback is not called.
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        // Results that arrive after the view has detached are dropped rather than
                        // delivered.
                        if (getView() != null) {
                            getView().insertUserDeviceInfoSuccess();
                        }
                    }
                });
    }

    @Override
    public void getCarTypeList(long merchant_id) {
        Observable.Transformer<BUResponse<CarTypeList>, CarTypeList> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // The id is sent as text, e.g. 7 becomes "7".
        service.getCarTypeList(new BURequest().put("merchant_id", "" + merchant_id))
                .compose(transformer)
                .subscribe(new Subscriber<CarTypeList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(CarTypeList data) {
                        if (getView() != null) {
                            getView().getCarTypeListBack(data);
                        }
                    }
                });

    }


    /**
     * Looks up one order by its sale number and hands the OrderDetail to onGetOrderDetailBack.
     */
    @Override
    public void getOrderDetail(String sale_no) {

        Observable.Transformer<BUResponse<OrderDetail>, OrderDetail> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.getOrderDetail(new BURequest().put("sale_no", sale_no))
                .compose(transformer)
                .subscribe(new Subscriber<OrderDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("xmx", "onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(OrderDetail data) {
                        if (getView() != null) {
                            getView().onGetOrderDetailBack(data);
                        }
                    }
                });
    }
    /**
     * Lenient conversion that never throws: null returns 0 without parsing, "123" gives 123, and
     * "12a", "" or a value beyond the long range give 0 because the parse exception is caught.
     */
    public static Long parseLong(String str) {
        long ret = 0;
        if(str == null){
            return ret;
        }

        try {
            ret = Long.parseLong(str);
        } catch (NumberFormatException e) {
            // unparsable input falls back to 0
        } catch (Exception e) {
            // any other failure falls back to 0
        }
        return ret;
    }
    /**
     * Uploads one image as base64 text under "pic_content" and passes the returned PicUploadBean
     * to onPicUpLoadBack.
     */
    @Override
    public void pictureUpload(String img_base64) {
        Map param = new HashMap<String, String>();
        param.put("pic_content", img_base64);
        Observable.Transformer<BUResponse<PicUploadBean>, PicUploadBean> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        service.pictureUpload(new BURequest().put(param))
                .compose(transformer)
                .subscribe(new Observer<PicUploadBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrors(null, e);
                    }

                    @Override
                    public void onNext(PicUploadBean data) {
                        if (getView() != null) {
                            getView().onPicUpLoadBack(data);
                        }
                    }
                });
    }

    @Override
    public void getCarryType(String company_id) {
        Observable.Transformer<BUResponse<List<DictionaryBean>>, List<DictionaryBean>> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Dictionary query keyed by code "carry-floor" and the company id; getCarry hits the same
        // endpoint with code "carry", and only the code and the callback differ.
        service.getCarryType(new BURequest().put("code", "carry-floor").put("companyId", company_id))
                .compose(transformer)
                .subscribe(new Subscriber<List<DictionaryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("xmx", "onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(List<DictionaryBean> data) {
                        if (getView() != null) {
                            getView().getCarryTypeBack(data);
                        }
                    }
                });

    }

    @Override
    public void getCarry(String company_id) {
        Observable.Transformer<BUResponse<List<DictionaryBean>>, List<DictionaryBean>> transformer = RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY, lifecycleSubject);
        // Reuses the dictionary endpoint behind service.getCarryType; the "carry" code selects a
        // different list, delivered to getCarryBack.
        service.getCarryType(new BURequest().put("code", "carry").put("companyId", company_id))
                .compose(transformer)
                .subscribe(new Subscriber<List<DictionaryBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("xmx", "onError");
                        onErrors(null, throwable);
                    }

                    @Override
                    public void onNext(List<DictionaryBean> data) {
                        if (getView() != null) {
                            getView().getCarryBack(data);
                        }
                    }
                });

    }
}
