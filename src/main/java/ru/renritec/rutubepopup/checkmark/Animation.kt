/*
 * Runs the slide-and-fade used by both popups on an inflated popup view that must contain msg,
 * checkMark and container children. The container's top margin carries it in from below or back
 * out, while the message and check mark fade over the same 400 ms. onEnd, if given, runs when the
 * whole set ends.
 */
package ru.renritec.rutubepopup.checkmark

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import ru.renritec.rutubepopup.Margin
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.animateAlpha
import ru.renritec.rutubepopup.animateMargin

fun View.animate(
    inAnim: Boolean,
    containerPaddingBottom: Int?,
    onEnd: (() -> Unit)? = null,
) {

    val set = AnimatorSet()
    set.interpolator = AccelerateDecelerateInterpolator()

    val r = resources
    val msg = findViewById<View>(R.id.msg)
    val checkMark = findViewById<View>(R.id.checkMark)
    val container = findViewById<ViewGroup>(R.id.container)

    // The slide distance is the full popup height including bottom padding, so a top margin of
    // hPopupPx pushes the content past the popup's bottom edge.
    val hPopupPx = r.getDimension(R.dimen.popup_height).toInt() + (containerPaddingBottom ?: 0)
    val scPX = r.getDimension(R.dimen.popup_padding).toInt()

    val translationYSet = AnimatorSet()
    if (inAnim) {
        // On enter, the margin goes from hPopupPx to 0 in 200 ms, then from 0 to popup_padding in
        // 200 ms; for example, 112→0→16 px, ending at the resting offset.
        val a1 = container.animateMargin(200, Margin.Top, hPopupPx, 0)
        val a2 = container.animateMargin(200, Margin.Top, 0, scPX)
        translationYSet.interpolator = AccelerateInterpolator()
        translationYSet.playSequentially(a1, a2)
    } else {
        // On exit, a single 400 ms move goes from the resting offset back to hPopupPx.
        val a1 = container.animateMargin(400, Margin.Top, scPX, hPopupPx)
        if (a1 != null) {
            a1.interpolator = DecelerateInterpolator()
        }
        translationYSet.play(a1)
    }

    val msgAlphaAnim = msg.animateAlpha(inAnim, 400)

    val checkMarkAlphaAnim = checkMark.animateAlpha(inAnim, 400)

    if (onEnd != null) {
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                onEnd()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
    }

    // All three tracks start together, so the set lasts 400 ms in both directions.
    set.playTogether(translationYSet, msgAlphaAnim, checkMarkAlphaAnim)
    set.start()

}
