/*
 * Tests RxHelper.handleResult, which unwraps a BUResponse. Ecode "0x0000" emits res_data (null if
 * absent) on the main thread and completes. Any other ecode fails with an RxException carrying the
 * ecode and emsg, which BasePresenter maps to -2. The DESTROY event on the lifecycle subject ends
 * the stream without a value. Responses are parsed with RxRetrofit.GSON, and the run helper pumps
 * the main looper until the subscriber completes or errors.
 */
package com.garrinex.commonlib.http.base;

import android.os.Looper;

import com.garrinex.commonlib.base.BasePresenter;
import com.garrinex.commonlib.http.BUResponse;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {

    private static <T> BUResponse<T> parse(String json, TypeToken<BUResponse<T>> type) {
        // Uses the app's own Gson so its adapters apply, including the one that makes res_data a
        // real JSONObject.
        return RxRetrofit.GSON.fromJson(json, type.getType());
    }

    private static <T> TestSubscriber<T> run(BUResponse<T> response, PublishSubject<ActivityLifeCycleEvent> subject)
            throws InterruptedException {
        TestSubscriber<T> ts = new TestSubscriber<>();
        // DESTROY is the event that ends the stream; the subject may be null.
        Observable.just(response).compose(RxHelper.<T>handleResult(ActivityLifeCycleEvent.DESTROY, subject)).subscribe(ts);
        // the result is posted to the main looper from the I/O thread
        for (int i = 0; i < 250 && ts.getCompletions() == 0 && ts.getOnErrorEvents().isEmpty(); i++) {
            Thread.sleep(20);
            // Up to 250 rounds of 20 ms, about 5 s, each running what the I/O thread has posted so
            // far.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ts;
    }

    @Test
    public void successEmitsPayloadOnMainThread() throws Exception {
        BUResponse<Map<String, Object>> response = parse("{\"ecode\":\"0x0000\",\"emsg\":\"成功\",\"res_data\":{\"name\":\"a\"}}",
                new TypeToken<BUResponse<Map<String, Object>>>() {
                });
        TestSubscriber<Map<String, Object>> ts = run(response, PublishSubject.<ActivityLifeCycleEvent>create());
        ts.assertNoErrors();
        ts.assertCompleted();
        assertEquals("a", ts.getOnNextEvents().get(0).get("name"));
        // The value must arrive on the main looper's thread, not the I/O thread.
        assertEquals(Looper.getMainLooper().getThread(), ts.getLastSeenThread());
    }

    @Test
    public void successWithoutPayloadEmitsNullAndWorksWithoutSubject() throws Exception {
        // With no res_data and no subject, exactly one null value is emitted before completion.
        TestSubscriber<JSONObject> ts = run(parse("{\"ecode\":\"0x0000\",\"emsg\":\"成功\"}",
                new TypeToken<BUResponse<JSONObject>>() {
                }), null);
        ts.assertCompleted();
        ts.assertValueCount(1);
        assertNull(ts.getOnNextEvents().get(0));
    }

    @Test
    public void failureBecomesRxExceptionThatBasePresenterMaps() throws Exception {
        TestSubscriber<Object> ts = run(parse("{\"ecode\":\"0x0009\",\"emsg\":\"服务端错误\"}",
                new TypeToken<BUResponse<Object>>() {
                }), null);
        ts.assertNoValues();
        // The first error must be an RxException with the server's ecode and emsg.
        RxException e = (RxException) ts.getOnErrorEvents().get(0);
        assertEquals("0x0009", e.getEcode());
        assertEquals("服务端错误", e.getMessage());
        ErrorMessage err = new BasePresenter<Object>() {
        }.processException(e);
        assertEquals(-2, err.getCode());
        assertEquals("服务端错误", err.getMessage());
    }

    @Test
    public void stopsAtTheLifecycleEvent() throws Exception {
        PublishSubject<ActivityLifeCycleEvent> subject = PublishSubject.create();
        TestSubscriber<Object> ts = new TestSubscriber<>();
        // Subscribes directly, not through run, so events can be pushed before the looper is
        // drained.
        Observable.just(parse("{\"ecode\":\"0x0000\",\"emsg\":\"\",\"res_data\":1}", new TypeToken<BUResponse<Object>>() {
        })).compose(RxHelper.<Object>handleResult(ActivityLifeCycleEvent.DESTROY, subject)).subscribe(ts);
        // PAUSE is not the stop event, so the stream must still be open.
        subject.onNext(ActivityLifeCycleEvent.PAUSE);
        assertTrue(ts.getCompletions() == 0);
        subject.onNext(ActivityLifeCycleEvent.DESTROY);
        // The sleep and idle give any posted payload a chance to arrive. No value and a completion
        // show that DESTROY cut it off.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        ts.assertNoValues();
        ts.assertCompleted();
    }

    @Test
    public void jsonObjectPayloadDeserializes() throws Exception {
        BUResponse<JSONObject> response = parse("{\"ecode\":\"0x0000\",\"emsg\":\"\",\"res_data\":{\"k\":\"v\",\"n\":[1,2]}}",
                new TypeToken<BUResponse<JSONObject>>() {
                });
        // res_data parses into an org.json JSONObject whose nested array keeps its two items.
        assertEquals("v", response.getRes_data().getString("k"));
        assertEquals(2, response.getRes_data().getJSONArray("n").length());
    }
}
