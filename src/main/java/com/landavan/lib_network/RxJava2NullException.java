/*
 * Unchecked exception signalling a null value where RxJava 2 forbids emitting null.
 */
package com.landavan.lib_network;

public class RxJava2NullException extends RuntimeException {
    public RxJava2NullException() {
        super("RxJava2 cannot send null");
    }

    public RxJava2NullException(String msg) {
        super(msg);
    }
}
