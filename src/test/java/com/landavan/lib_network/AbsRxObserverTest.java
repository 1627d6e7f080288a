/*
 * Feeds AbsRxObserver single RxJava events and records what reaches its callbacks. The tests check
 * how each error kind becomes an ErrorBean. An HTTP status error becomes a network error carrying
 * the status and the body's message, and a refused connection becomes a network error with code
 * -1. An ApiException keeps its code and message as an API error. A successful value is followed
 * by onFinish.
 */
package com.landavan.lib_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AbsRxObserverTest {

    /** Records what the observer hands to the screen. */
    private static class Recorder extends AbsRxObserver<String> {
        /**
         * Callback names in arrival order, so the tests can check that onFinish comes after
         * onSuccess or onFailure.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The ErrorBean last passed to onFailure; it stays null if no failure arrives.
         */
        ErrorBean error;

        @Override
        public void onSuccess(String data) {
            events.add("success:" + data);
        }

        @Override
        public void onFailure(ErrorBean error) {
            this.error = error;
            events.add("failure");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Test
    public void httpErrorStatusBecomesNetErrorWithStatusAndServerMessage() {
        // The message is expected to come from the message field of this JSON body, not from the
        // HTTP status line.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"提现通道维护中\"}");
        Recorder observer = new Recorder();

        // An error Observable with no scheduler signals during subscribe, so the assertions can
        // follow immediately.
        Observable.<String>error(new HttpException(Response.error(555, body))).subscribe(observer);

        assertTrue(observer.error.isNetError());
        // The HTTP status 555 becomes the error code.
        assertEquals(555, observer.error.code());
        assertEquals("提现通道维护中", observer.error.msg());
        assertEquals(List.of("failure", "finish"), observer.events);
    }

    @Test
    public void apiErrorCodeKeepsCodeAndMessage() {
        Recorder observer = new Recorder();

        Observable.<String>error(new ApiException(4001, "登录已过期")).subscribe(observer);

        assertEquals(ErrorType.API, observer.error.type());
        assertFalse(observer.error.isNetError());
        assertEquals(4001, observer.error.code());
        assertEquals("登录已过期", observer.error.msg());
    }

    @Test
    public void noConnectionIsNetErrorWithoutStatus() {
        Recorder observer = new Recorder();

        Observable.<String>error(new ConnectException("refused")).subscribe(observer);

        assertTrue(observer.error.isNetError());
        // With no HTTP response there is no status, so the code is -1.
        assertEquals(-1, observer.error.code());
    }

    @Test
    public void successDeliversValueThenFinish() {
        Recorder observer = new Recorder();

        // just emits one value and then completes, which gives onSuccess followed by onFinish.
        Observable.just("ok").subscribe(observer);

        assertEquals(List.of("success:ok", "finish"), observer.events);
    }
}
