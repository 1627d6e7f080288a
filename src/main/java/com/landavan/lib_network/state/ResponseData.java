/*
 * Wraps one request stage for a screen. The private constructor and four factories decide which
 * fields are set for each state; LOADING and FINISH carry neither data nor an error. All fields
 * are final, so a value never changes after it is created. The two error factories differ only in
 * whether the caller builds the ErrorBean.
 */
package com.landavan.lib_network.state;

import com.landavan.lib_network.ErrorBean;
import com.landavan.lib_network.ErrorType;

/**
 * One stage of a request as posted to a screen: its state, and the data on SUCCESS or the error
 * on FAILURE.
 */
public class ResponseData<T> {

    public final RequestState state;

    /**
     * Null in every state except SUCCESS, and success(null) also leaves it null, so test isSuccess
     * rather than data to learn the state.
     */
    public final T data;

    public final ErrorBean error;

    private ResponseData(RequestState state, T data, ErrorBean error) {
        this.state = state;
        this.data = data;
        this.error = error;
    }

    public static <T> ResponseData<T> success(T data) {
        return new ResponseData<>(RequestState.SUCCESS, data, null);
    }

    public static <T> ResponseData<T> error(ErrorBean error) {
        return new ResponseData<>(RequestState.FAILURE, null, error);
    }

    /**
     * Builds the ErrorBean from its four parts, e.g. error(ErrorType.NETWORK, 404, msg, e).
     */
    public static <T> ResponseData<T> error(ErrorType type, int code, String msg, Throwable throwable) {
        return error(new ErrorBean(type, code, msg, throwable));
    }

    public static <T> ResponseData<T> loading() {
        return new ResponseData<>(RequestState.LOADING, null, null);
    }

    public static <T> ResponseData<T> finish() {
        return new ResponseData<>(RequestState.FINISH, null, null);
    }

    public boolean isSuccess() {
        return state == RequestState.SUCCESS;
    }

    /**
     * Only FAILURE counts here; for LOADING and FINISH both isSuccess and isFailure are false.
     */
    public boolean isFailure() {
        return state == RequestState.FAILURE;
    }
}
