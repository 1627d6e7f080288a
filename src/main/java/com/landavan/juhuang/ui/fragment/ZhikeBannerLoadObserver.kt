/*
 * Shows the banner container and fills its adapter when a banner load succeeds.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ZhikeBannerDto
import com.landavan.juhuang.network.RxObserver

internal class ZhikeBannerLoadObserver(private val fragment: MeFragment) :
    RxObserver<GankBaseBean<List<ZhikeBannerDto>>>() {
    override fun onSuccess(data: GankBaseBean<List<ZhikeBannerDto>>) {
        // A failed, null or empty result leaves the container as it is.
        if (data.isSuccess && !data.data.isNullOrEmpty()) {
            fragment.binding.zhikeBannerContainer.visibility = View.VISIBLE
            fragment.zhikeBannerAdapter.setData(data.data)
        }
    }
}
