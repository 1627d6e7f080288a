package com.landavan.lib_network;

/**
 * A failed request as the screens show it: its kind, a code (the HTTP status or the server's
 * code, -1 when there is none), a message and the cause.
 */
public class ErrorBean {

    private final ErrorType type;
    private final int code;
    private final String msg;
    private final Throwable throwable;

    public ErrorBean(ErrorType type, int code, String msg, Throwable throwable) {
        this.type = type;
        this.code = code;
        this.msg = msg;
        this.throwable = throwable;
    }

    public ErrorType type() {
        return type;
    }

    public int code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public Throwable throwable() {
        return throwable;
    }

    /**
     * True when the request failed on the way (no connection, timeout, HTTP error status).
     */
    public boolean isNetError() {
        return type == ErrorType.NETWORK;
    }

    @Override
    public String toString() {
        return "ErrorBean{type=" + type + ", code=" + code + ", msg='" + msg + "'}";
    }
}
