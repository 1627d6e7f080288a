package com.landavan.lib_network;

/**
 * What kind of failure an ErrorBean reports.
 */
public enum ErrorType {
    /**
     * No answer from the server (no connection, timeout) or an HTTP error status.
     */
    NETWORK,
    /**
     * The server answered with an error code of its own.
     */
    API,
    /**
     * The answer could not be read.
     */
    PARSE,
    UNKNOWN
}
