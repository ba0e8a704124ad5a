/*
 * Turns a screen category into a concrete view animation and runs it on a view, either entering or
 * leaving. animate picks a circular reveal on Lollipop and later, and otherwise a slide or fade.
 * It returns early unless the view is still attached. It then takes the reveal centre and slide
 * distance from the ClickInfo's window rectangle and click point, and hands a wrapped end callback
 * to one private helper. Each helper builds its animator, attaches the callback only when one is
 * given, and starts it at once.
 */
package ru.renritec.app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.ViewAnimationUtils
import androidx.annotation.RequiresApi
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

object AnimationUtils {

    /**
     * Duration in milliseconds shared by the fade and slide helpers; the reveal uses its own 320
     * ms.
     */
    private val DURATION_DOUBLE = 250L

    /**
     * Animates the "alpha" property by name from 0 to 1, so the view jumps to transparent before
     * fading in, whatever its current alpha.
     */
    private fun fadeIn(view: View?, onFinish: (() -> Unit)? = null) {
        val fadeInAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        fadeInAnimation.apply {
            duration = DURATION_DOUBLE
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
            onFinish?.let { finish ->
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finish()
                    }
                })
            }
        }.start()
    }

    private fun fadeOut(view: View?, onFinish: (() -> Unit)? = null) {
        val fadeOutAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        fadeOutAnimation.apply {
            duration = DURATION_DOUBLE
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
            onFinish?.let { finish ->
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finish()
                    }
                })
            }
        }.start()
    }

    /**
     * Grows or shrinks a circular clip centred at (cx, cy) in the view's own coordinates; it
     * changes no alpha or visibility itself.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun revealAnimation(
        view: View,
        cx: Int,
        cy: Int,
        startRadius: Float,
        endRadius: Float,
        onFinish: (() -> Unit)? = null
    ) {
        val anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius)
        anim.apply {
            duration = 320
            interpolator = FastOutSlowInInterpolator()
            onFinish?.let { finish ->
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finish()
                    }
                })
            }
        }.start()
    }

    /**
     * Moves the view in from half the width to its rest position while fading in; for example,
     * width 1080 starts at translationX 540. Width 0 gives a pure fade.
     */
    private fun slideIn(view: View, width: Int, onFinish: (() -> Unit)? = null) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "translationX", width / 2f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            )
            duration = DURATION_DOUBLE
            onFinish?.let { finish ->
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finish()
                    }
                })
            }
        }.start()
    }

    /**
     * Mirror of slideIn: drifts right by half the width while fading to transparent.
     */
    private fun slideOut(view: View, width: Int, onFinish: (() -> Unit)? = null) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0f, width / 2f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            )
            duration = DURATION_DOUBLE
            onFinish?.let { finish ->
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        finish()
                    }
                })
            }
        }.start()
    }

    fun animate(screenAnimType: ScreenAnimType?, view: View?, clickInfo: ClickInfo?, isAttachedToWindow: AtomicBoolean, enter: Boolean = true, onFinish: (() -> Unit)? = null) {
        // DEFAULT falls back to a slide below Lollipop, while AUTH_SCREEN and DIALOG fall back to
        // a fade. A null category keeps NONE.
        val animType = AnimType.NONE
            .let {
                if (screenAnimType == ScreenAnimType.DEFAULT) {
                    if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        return@let AnimType.REVEAL
                    else return@let if (enter) AnimType.SLIDE_IN else AnimType.SLIDE_OUT
                } else if (screenAnimType == ScreenAnimType.AUTH_SCREEN) {
                    if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        return@let AnimType.REVEAL
                    else return@let if (enter) AnimType.FADE_IN else AnimType.FADE_OUT
                } else if (screenAnimType == ScreenAnimType.DIALOG) {
                    if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        return@let AnimType.REVEAL
                    else return@let if (enter) AnimType.FADE_IN else AnimType.FADE_OUT
                }
                it
            }
        // Since && binds tighter than ||, the view's own attach state is checked only on Lollipop
        // and later. Returning here means onFinish is never called.
        if (view == null || !isAttachedToWindow.get() || SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !view.isAttachedToWindow) {
            return
        }

        // A reveal only clips and never touches alpha, so an entering view must already be visible
        // and opaque for it to show.
        if (enter) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
        }

        // On exit, the wrapper leaves the view at alpha 0 after a reveal, which restores the full
        // view once its clip ends. No wrapper, and so no alpha reset, is made when onFinish is
        // null.
        val finishListener: (() -> Unit)? = if (onFinish == null) {
            onFinish
        } else {
            {
                if (!enter) {
                    view.alpha = 0f
                }
                onFinish()
            }
        }

        // Without ClickInfo an empty Rect is used, so width and height are 0: the reveal radius
        // becomes 0 and the slide distance none.
        val window = clickInfo?.window?.rect ?: Rect()
        val width = window.width()
        val height = window.height()

        var xShift = clickInfo?.x ?: 0
        var yShift = clickInfo?.y ?: 0

        // The window offset is subtracted only when the result stays non-negative. For example, x
        // 300 with left 100 becomes 200, while x 50 with left 100 stays 50.
        if (xShift - window.left >= 0) {
            xShift -= window.left
        }
        if (yShift - window.top >= 0) {
            yShift -= window.top
        }

        when (animType) {
            AnimType.REVEAL -> {
                // The longer side of the window is used as the radius; for example, 1080×1920
                // gives 1920.
                val maxRadius = max(width, height).toFloat()
                val finalRadius: Float
                val initialRadius: Float
                if (enter) {
                    initialRadius = 0f
                    finalRadius = maxRadius
                } else {
                    initialRadius = maxRadius
                    finalRadius = 0f
                }
                revealAnimation(
                    view,
                    xShift,
                    yShift,
                    initialRadius,
                    finalRadius,
                    finishListener
                )
            }
            AnimType.FADE_IN -> fadeIn(view, finishListener)
            AnimType.FADE_OUT -> fadeOut(view, finishListener)
            AnimType.SLIDE_IN -> slideIn(view, width, finishListener)
            AnimType.SLIDE_OUT -> slideOut(view, width, finishListener)
            else -> finishListener?.invoke()
        }

    }

}
