package com.landavan.lib_network;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Request observer: onStart when subscribed, onSuccess for each value, onFailure with an
 * ErrorBean when the request fails, and onFinish after completion or failure.
 */
public abstract class AbsRxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    /**
     * Called when the request is subscribed, before any result; subclasses show progress here.
     */
    protected void onStart() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(toErrorBean(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * Called once the request has ended, whether it succeeded or failed.
     */
    public void onFinish() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ErrorBean error);

    /**
     * An HTTP error status keeps its status as the code and takes the message of a JSON error
     * body ("message" or "msg") when there is one.
     */
    static ErrorBean toErrorBean(Throwable e) {
        if (e instanceof ApiException) {
            return new ErrorBean(ErrorType.API, ((ApiException) e).getCode(), e.getMessage(), e);
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new ErrorBean(ErrorType.NETWORK, http.code(), httpMessage(http), e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            return new ErrorBean(ErrorType.PARSE, -1, "数据解析错误", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ErrorBean(ErrorType.NETWORK, -1, "网络连接超时", e);
        }
        if (e instanceof IOException) {
            return new ErrorBean(ErrorType.NETWORK, -1, "网络连接失败，请检查网络", e);
        }
        String message = e.getMessage();
        return new ErrorBean(ErrorType.UNKNOWN, -1, message != null ? message : "未知错误", e);
    }

    private static String httpMessage(HttpException http) {
        try {
            ResponseBody body = http.response() != null ? http.response().errorBody() : null;
            if (body != null) {
                JSONObject json = new JSONObject(body.string());
                String message = json.optString("message", json.optString("msg", ""));
                if (!message.isEmpty()) {
                    return message;
                }
            }
        } catch (IOException | JSONException ignored) {
            // Not a JSON body: the status line below is used.
        }
        return "服务器错误(" + http.code() + ")";
    }
}
