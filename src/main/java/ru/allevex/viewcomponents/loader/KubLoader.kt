/*
 * Spins a LoaderView without stopping. A linear ObjectAnimator turns "rotation" from 0 to 360
 * degrees each second. It starts when the view is attached and is cancelled on detach, so it does
 * not run while the view is off screen.
 */
package ru.allevex.viewcomponents.loader

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import unnamed.LoaderView

class KubLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LoaderView(context, attrs) {
    private val rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 1000L
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rotationAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator.cancel()
    }
}
