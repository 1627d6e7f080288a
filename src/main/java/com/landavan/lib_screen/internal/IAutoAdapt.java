package com.landavan.lib_screen.internal;

/**
 * Marks an activity whose resources AutoSizeManager adapts to the design size (375 dp wide
 * unless the activity is a CustomAdapt).
 */
public interface IAutoAdapt {
}
