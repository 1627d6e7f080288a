package com.landavan.lib_screen.internal;

/**
 * An adapted activity with its own design size.
 */
public interface CustomAdapt extends IAutoAdapt {

    /**
     * true: getSizeInDp() is the design width; false: the design height.
     */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
