/*
 * Base observer for app requests: when built with a view, it shows that view's loading dialog in
 * onStart and hides it in onFinish. It logs each item and toasts the error code and message on
 * failure, while onSuccess is left empty for subclasses to override.
 */
package com.landavan.juhuang.network;

import android.util.Log;

import com.landavan.juhuang.bean.GankBaseBean;
import com.landavan.lib_base.view.IBaseView;
import com.landavan.lib_network.AbsRxObserver;
import com.landavan.lib_network.ErrorBean;
import com.landavan.lib_util.utilcode.util.ToastUtils;

public abstract class RxObserver<T> extends AbsRxObserver<T> {
    private IBaseView mIBaseView;

    public RxObserver() {
    }

    public RxObserver(IBaseView baseView) {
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
        // GankBaseBean items log their code; anything else goes through String.valueOf, so a null
        // item logs as null.
        Log.e("onNext", String.valueOf(data instanceof GankBaseBean ? ((GankBaseBean) data).code : data));
    }

    @Override
    public void onSuccess(T data) {

    }


    @Override
    public void onFailure(ErrorBean error) {
        ToastUtils.showShort(error.code() + ":" + error.msg());
    }

}
