/*
 * Builds unstarted animators for views: a fade between fully transparent and fully opaque, and an
 * integer sweep of one chosen margin that relays out the view on every frame. Callers combine and
 * start them.
 */
package ru.renritec.rutubepopup

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

fun View.animateAlpha(fadeIn: Boolean, durationValue: Long): ObjectAnimator {
    val fromAlpha = if (fadeIn) 0f else 1f
    val toAlpha = if (fadeIn) 1f else 0f
    return ObjectAnimator.ofFloat(this, "alpha", fromAlpha, toAlpha).apply {
        duration = durationValue
    }
}

fun View.animateMargin(
    duration: Long,
    margin: Margin,
    from: Int,
    to: Int,
): ValueAnimator? {
    // Throws ClassCastException unless the view's layout params are MarginLayoutParams; this one
    // params object is changed on every frame, so requestLayout is what makes each new value show.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    return ValueAnimator.ofInt(from, to).apply {
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            when (margin) {
                Margin.Left -> layoutParams.leftMargin = value
                Margin.Top -> layoutParams.topMargin = value
                Margin.Right -> layoutParams.rightMargin = value
                Margin.Bottom -> layoutParams.bottomMargin = value
                else -> {}
            }
            requestLayout()
        }
        this.duration = duration
    }
}
