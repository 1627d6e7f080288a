package com.landavan.lib_base.mediator;

import com.landavan.lib_base.model.BaseModel;
import com.landavan.lib_base.view.IBaseView;

/**
 * Sits between a screen (mView) and its data model (mModel). Both fields are set by
 * InstanceFactory when the screen is created.
 */
public abstract class BaseMediator<V extends IBaseView, M extends BaseModel> {

    public V mView;

    public M mModel;

    /**
     * Does nothing while no view is attached.
     */
    public void showLoadingDialog() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (mView != null) {
            mView.hideLoadingDialog();
        }
    }
}
