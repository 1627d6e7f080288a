/*
 * Upload counterpart of RxObserver with the same loading-dialog handling, but it logs each item
 * whole and leaves onSuccess and onFailure empty, so failures show nothing unless a subclass
 * overrides onFailure.
 */
package com.landavan.juhuang.network;

import android.util.Log;

import com.landavan.lib_base.view.IBaseView;
import com.landavan.lib_network.AbsRxObserver;
import com.landavan.lib_network.ErrorBean;

public abstract class RxUploadObserver<T> extends AbsRxObserver<T> {
    /**
     * Null when built with the no-argument constructor, and then no dialog is shown or hidden.
     */
    private IBaseView mIBaseView;

    public RxUploadObserver() {
    }

    public RxUploadObserver(IBaseView baseView) {
        mIBaseView = baseView;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mIBaseView != null) {
            mIBaseView.showLoadingDialog();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mIBaseView != null) {
            mIBaseView.hideLoadingDialog();
        }
    }

    @Override
    public void onNext(T data) {
        super.onNext(data);
        Log.e("onNext", String.valueOf(data));
    }

    @Override
    public void onSuccess(T data) {

    }


    @Override
    public void onFailure(ErrorBean error) {

    }

}
