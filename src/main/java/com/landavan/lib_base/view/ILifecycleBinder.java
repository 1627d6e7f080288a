package com.landavan.lib_base.view;

import androidx.lifecycle.LifecycleOwner;

/**
 * A view whose lifecycle requests can be bound to (RxLife.bindLifecycle). Activities and
 * fragments already provide getLifecycle().
 */
public interface ILifecycleBinder extends LifecycleOwner {
}
