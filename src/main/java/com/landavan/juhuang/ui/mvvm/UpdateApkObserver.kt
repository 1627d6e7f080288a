/*
 * Delivers an app-update reply into MVVMMediator.apkModuleDate and closes the mediator's loading
 * dialog on either outcome.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_base.model.UpdateModule
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData

internal class UpdateApkObserver(private val mediator: MVVMMediator) : RxObserver<GankBaseBean<UpdateModule>>() {
    override fun onSuccess(data: GankBaseBean<UpdateModule>?) {
        mediator.hideLoadingDialog()
        // Posts the payload as success without checking isSuccess(), so a null body yields
        // success(null).
        mediator.apkModuleDate.value = ResponseData.success(data?.data)
    }

    override fun onFailure(bean: ErrorBean) {
        mediator.hideLoadingDialog()
        mediator.apkModuleDate.value = ResponseData.error(bean)
    }
}
