/*
 * Checks how BasePresenter.processException maps a throwable to an ErrorMessage code and text.
 * HTTP errors give 0 with the status, the three parse exceptions give -1 with their message, a
 * refused connection gives 1, an unknown host gives 2, and an RxException gives -2 with its
 * message. A SocketTimeoutException falls outside these cases and yields null.
 */
package com.garrinex.commonlib.base;

import com.garrinex.commonlib.http.base.ErrorMessage;
import com.garrinex.commonlib.http.base.RxException;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * An empty anonymous subclass is enough to call processException.
     */
    private final BasePresenter<Object> presenter = new BasePresenter<Object>() {
    };

    private void assertMapped(Throwable e, int code, String message) {
        ErrorMessage err = presenter.processException(e);
        assertEquals(code, err.getCode());
        assertEquals(message, err.getMessage());
    }

    @Test
    public void mapsEachKnownThrowable() {
        // A 404 with an empty body; only the status code appears in the message.
        assertMapped(new HttpException(Response.error(404, ResponseBody.create(null, ""))), 0, "网络异常: 404");
        assertMapped(new JsonParseException("bad"), -1, "解析错误：bad");
        assertMapped(new JSONException("bad"), -1, "解析错误：bad");
        assertMapped(new android.net.ParseException("bad"), -1, "解析错误：bad");
        assertMapped(new ConnectException("refused"), 1, "连接失败");
        assertMapped(new UnknownHostException("x"), 2, "当前网络不可用，请检查您的设置！");
        assertMapped(new RxException("0x0009", "服务端错误", new Throwable("服务端错误")), -2, "服务端错误");
    }

    @Test
    public void unknownThrowableGivesNull() {
        // A timeout is not among the mapped cases, so no ErrorMessage is produced.
        assertNull(presenter.processException(new SocketTimeoutException("slow")));
    }
}
