package com.landavan.lib_network.state;

/**
 * The stages a request passes through: LOADING, then SUCCESS or FAILURE, then FINISH.
 */
public enum RequestState {
    LOADING,
    SUCCESS,
    FAILURE,
    FINISH
}
