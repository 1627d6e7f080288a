/*
 * Shows a short-lived "+amount" label with a coin icon over the activity's content and flies it
 * from one view's position to another's while it scales, then removes it and runs a callback.
 * startCoinFlyAnimation finds both positions relative to the content root, builds and attaches the
 * label with createCoinAmountView, and gets an unstarted animator set from
 * createCoinAmountAnimation before starting it. The listener in that animator set detaches the
 * label and then calls the callback. If any setup step throws, the callback is called from the
 * catch block instead, so the caller is not left waiting.
 */
package com.landavan.juhuang.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil

/**
 * Holds no instance state, and all work goes through the companion functions.
 */
class CoinFlyAnimationHelper {
    companion object {
        /**
         * The label's top-left corner starts at startView's top-left corner and ends at
         * targetView's top-left corner, not at their centers; onAnimationEnd runs once, either
         * after the animation ends or when setup fails.
         */
        fun startCoinFlyAnimation(
            activity: Activity,
            startView: View,
            targetView: View,
            coinAmount: String,
            onAnimationEnd: () -> Unit
        ) {
            try {
                val rootView: ViewGroup = activity.findViewById(android.R.id.content)

                val startLocation = IntArray(2)
                val endLocation = IntArray(2)

                startView.getLocationOnScreen(startLocation)
                targetView.getLocationOnScreen(endLocation)

                // The label is positioned inside the content root, so both points are made
                // relative to it.
                val rootLocation = IntArray(2)
                rootView.getLocationOnScreen(rootLocation)
                // For example, a start view at screen (100, 500) under a content root at screen
                // (0, 80) gives a start point of (100, 420) inside the root.
                for (i in 0..1) {
                    startLocation[i] -= rootLocation[i]
                    endLocation[i] -= rootLocation[i]
                }

                LogUtil.d("CoinFlyAnimation", "起始位置: (${startLocation[0]}, ${startLocation[1]})")
                LogUtil.d("CoinFlyAnimation", "目标位置: (${endLocation[0]}, ${endLocation[1]})")
                LogUtil.d("CoinFlyAnimation", "金币数量: $coinAmount")

                val coinAmountView = createCoinAmountView(activity, rootView, coinAmount)
                val coinAmountAnimation = createCoinAmountAnimation(coinAmountView, startLocation, endLocation, onAnimationEnd)

                coinAmountAnimation.start()

            } catch (e: Exception) {
                // Calls the callback here so that a failed setup still reaches the caller's
                // completion logic.
                LogUtil.e("CoinFlyAnimation", "金币飞行动画执行失败: ${e.message}")
                onAnimationEnd()
            }
        }

        /**
         * 创建金币数量视图（黄色文字 + 金币图标）
         */
        private fun createCoinAmountView(activity: Activity, rootView: ViewGroup, coinAmount: String): LinearLayout {
            // The icon is added before the text, so it sits to the left, with both centered
            // vertically.
            val layout = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = android.view.Gravity.CENTER_VERTICAL
            }

            val coinIcon = ImageView(activity).apply {
                setImageResource(R.drawable.ic_coin)
                // The 24 dp icon size and 4 dp margin are converted to pixels and truncated, so at
                // density 2.0 the icon is 48 px and the gap is 8 px.
                layoutParams = LinearLayout.LayoutParams(
                    (24 * activity.resources.displayMetrics.density).toInt(),
                    (24 * activity.resources.displayMetrics.density).toInt()
                ).apply {
                    marginEnd = (4 * activity.resources.displayMetrics.density).toInt()
                }
            }

            val amountText = TextView(activity).apply {
                text = "+$coinAmount"
                textSize = 16f
                setTextColor(Color.parseColor("#FFD700"))
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }

            layout.addView(coinIcon)
            layout.addView(amountText)

            // The label wraps its content and lands at the root's origin; it reaches its start
            // point only because x and y are set afterwards.
            layout.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // Added as the last child, so it is drawn above the rest of the content while it
            // flies.
            rootView.addView(layout)
            return layout
        }

        /**
         * 创建金币数量动画（黄色文字飞行）
         */
        private fun createCoinAmountAnimation(coinAmountView: LinearLayout, startLocation: IntArray, endLocation: IntArray, onAnimationEnd: () -> Unit): Animator {
            // Setting x and y adjusts translation against the layout position at the root's
            // origin, which puts the label at the root-relative start point.
            coinAmountView.x = startLocation[0].toFloat()
            coinAmountView.y = startLocation[1].toFloat()
            coinAmountView.alpha = 1f
            coinAmountView.scaleX = 1f
            coinAmountView.scaleY = 1f

            val endX = endLocation[0].toFloat()
            val endY = endLocation[1].toFloat()

            val animatorX = ObjectAnimator.ofFloat(coinAmountView, "x", coinAmountView.x, endX)
            val animatorY = ObjectAnimator.ofFloat(coinAmountView, "y", coinAmountView.y, endY)
            // The three scale keyframes split the run into two equal halves: the label grows to
            // 1.5 by the middle, then settles at 1.2.
            val animatorScaleX = ObjectAnimator.ofFloat(coinAmountView, "scaleX", 1f, 1.5f, 1.2f)
            val animatorScaleY = ObjectAnimator.ofFloat(coinAmountView, "scaleY", 1f, 1.5f, 1.2f)

            val animatorSet = AnimatorSet().apply {
                playTogether(animatorX, animatorY, animatorScaleX, animatorScaleY)
                // The duration and interpolator set on the set apply to all four child animators,
                // so movement and scaling share the same 1000 ms and easing.
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()

                addListener(object : AnimatorListenerAdapter() {
                    // Removing the label before the callback means the caller's code runs after
                    // the label is detached; this callback also fires if the set is cancelled.
                    override fun onAnimationEnd(animation: Animator) {
                        (coinAmountView.parent as? ViewGroup)?.removeView(coinAmountView)
                        LogUtil.d("CoinFlyAnimation", "金币飞行动画完成")
                        onAnimationEnd()
                    }
                })
            }

            // Returned unstarted, because the caller starts it.
            return animatorSet
        }

    }
}
