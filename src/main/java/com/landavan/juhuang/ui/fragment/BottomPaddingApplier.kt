/*
 * Sets the content container's bottom padding to the navigation view's height plus the banner's
 * height, keeping content clear of both; it is called as a no-argument function.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import android.widget.FrameLayout

/**
 * 内容容器（容器1）根据底部控件（navView + bannerContainer）实际高度动态设置 paddingBottom
 */
internal class BottomPaddingApplier(
    private val navView: View,
    private val bannerContainer: View,
    private val container: FrameLayout
) : () -> Unit {
    override fun invoke() {
        val navH = navView.height
        val bannerH = bannerContainer.height
        val pad = navH + bannerH
        // Skips until navView has a measured height, and when the padding already matches; for
        // example, nav 150 plus banner 0 sets 150, and a repeat call changes nothing.
        if (navH > 0 && pad > 0 && container.paddingBottom != pad) {
            container.setPadding(
                container.paddingStart,
                container.paddingTop,
                container.paddingEnd,
                pad
            )
        }
    }
}
