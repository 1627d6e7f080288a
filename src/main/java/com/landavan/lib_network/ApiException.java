package com.landavan.lib_network;

/**
 * An error code returned by the server in a well-formed answer.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
