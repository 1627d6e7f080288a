/*
 * Sizes a Material bottom navigation bar by the design mockup's aspect ratio rather than by its
 * content. On each measure pass it derives the bar height from the available width, scales the top
 * and bottom padding by how that height compares with the design height in dp, then hands the base
 * class an exact height spec. Horizontal padding is left as set.
 */
package com.landavan.juhuang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 等比例底部导航控件
 *
 */
class RatioBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080px gives 1080*236/1071 = 237.98, truncated to 237; at
        // density 3 the ratio is 237/321 ≈ 0.738, so the padding becomes top 33px and bottom 79px.
        val maxHeight = (maxWidth * DESIGN_HEIGHT_PX / DESIGN_WIDTH_PX).toInt()
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        // 按实际高度与设计稿高度的比例缩放上下padding
        val ratio = maxHeight / (density * DESIGN_HEIGHT_DP)


        setPadding(
            paddingLeft,
            (DESIGN_PADDING_TOP_DP * density * ratio).toInt(),
            paddingRight,
            (DESIGN_PADDING_BOTTOM_DP * density * ratio).toInt()
        )
        // The parent's height spec is dropped, so layout_height has no effect on the bar's height.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.EXACTLY
            )
        )
    }

    companion object {
        /**
         * 设计稿宽度px
         */
        private const val DESIGN_WIDTH_PX = 1071f

        /**
         * 设计稿高度px
         */
        private const val DESIGN_HEIGHT_PX = 236f

        /**
         * 设计稿高度dp
         */
        private const val DESIGN_HEIGHT_DP = 107f

        /**
         * 设计稿顶部padding dp
         */
        private const val DESIGN_PADDING_TOP_DP = 15f

        /**
         * 设计稿底部padding dp
         */
        private const val DESIGN_PADDING_BOTTOM_DP = 36f
    }
}
