/*
 * Fades the dialog window's decor view background with colour animations and reports when the
 * fade-out finishes so the caller can close the dialog. Both directions share one animator slot,
 * so starting either one cancels whatever is running. The exit path always tries to reach onEnd:
 * through the end listener, or directly if setting up the animation throws.
 */
package ru.renritec.player.ui.utils.dialog.internal

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import ru.renritec.player.ui.utils.dialog.PlayerDialogFragment

/**
 * Fades the dialog window's decor view background between transparent and
 * fragment.backgroundColor. Each direction plays at most once per controller instance.
 */
internal class PlayerDialogAnimatedController(val fragment: PlayerDialogFragment) {

    /**
     * Set once the enter fade starts and never reset in this class.
     */
    var isShown = false
    private var isExitAnimationStarted = false
    /**
     * Holds whichever animation started last, so the cancel calls can stop the opposite direction.
     */
    var animator: ValueAnimator? = null


    fun startEnterBackgroundAnimation() {
        if (isShown) return

        animator?.cancel()
        isShown = true

        animator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            Color.TRANSPARENT,
            getColorBackgroundColor()
        ).apply {
            // Duration in milliseconds; the exit fade uses the same length but the default
            // interpolator.
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // Looked up on every frame, so a frame is skipped if the dialog or window is
                // already gone.
                val decorView = getDecorView()
                decorView?.setBackgroundColor(it.animatedValue as Int)
            }
            start()
        }
    }

    fun startExitBackgroundAnimation(onEnd: () -> Unit) {
        if (isExitAnimationStarted) return

        animator?.cancel()
        isExitAnimationStarted = true
        // requireContext throws when the fragment is detached; the catch then calls onEnd at once
        // so closing still happens.
        try {
            animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                getColorBackgroundColor(),
                Color.TRANSPARENT
            ).apply {
                duration = 500

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Android also calls onAnimationEnd after cancel, so stopAnimation during the
                    // exit still reaches onEnd.
                    override fun onAnimationEnd(animator: Animator) {
                        // Only notify while the hosting activity is still alive
                        if (fragment.activity?.isDestroyed == false) {
                            onEnd()
                        }
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })

                addUpdateListener {
                    val decorView = getDecorView()
                    decorView?.setBackgroundColor(it.animatedValue as Int)
                }
                start()
            }
        } catch (e: Exception) {
            onEnd()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
    }

    fun applyBackgroundColor(color: Int) {
        getDecorView()?.setBackgroundColor(color)
    }

    private fun getDecorView(): View? {
        return fragment.dialog?.window?.decorView
    }

    /**
     * Resolves the colour resource against the current context on every call.
     */
    private fun getColorBackgroundColor(): Int {
        return ContextCompat.getColor(
            fragment.requireContext(),
            fragment.backgroundColorRes
        )
    }
}
