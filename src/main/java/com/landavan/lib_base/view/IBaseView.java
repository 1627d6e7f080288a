/*
 * Declares loading-dialog control and access to the Context and Activity for a view, on top of
 * ILifecycleBinder.
 */
package com.landavan.lib_base.view;

import android.app.Activity;
import android.content.Context;

public interface IBaseView extends ILifecycleBinder {

    /**
     * 进度框带提示语
     */
    void showLoadingDialog(final String message);

    /**
     * 进度框
     */
    void showLoadingDialog();

    /**
     * 隐藏进度框
     */
    void hideLoadingDialog();


    Context getContext();

    Activity getActivity();
}
