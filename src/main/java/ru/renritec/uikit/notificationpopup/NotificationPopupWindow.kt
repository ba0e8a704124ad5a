/*
 * A PopupWindow that animates its appearance and disappearance and doubles as a coroutine scope on
 * the main dispatcher. Showing runs the enter listener, or a default 300 ms alpha fade-in of the
 * content view when none is set. dismiss cancels the scope and runs the exit listener, or a
 * fade-out that closes the window through the base dismiss when it ends. With an exit listener
 * set, the window stays open unless that listener closes it, for example via
 * dismissWithoutAnimation.
 */
package ru.renritec.uikit.notificationpopup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.PopupWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class NotificationPopupWindow(
    view: View,
    width: Int,
    height: Int,
    focusable: Boolean
) :
    PopupWindow(view, width, height, focusable), CoroutineScope {

    /**
     * Both dismiss paths cancel this scope, so coroutines launched on the window stop when it is
     * dismissed.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate)
    override val coroutineContext get() = scope.coroutineContext

    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    private var exitAnimationListener: ((NotificationPopupWindow) -> Unit)? = null
    private var enterAnimationListener: ((NotificationPopupWindow) -> Unit)? = null

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // A set listener returns Unit, never null, so the default fade runs only when no listener
        // is set.
        this.enterAnimationListener?.invoke(this) ?: defaultFadeAnimation(0f, 1f)
    }

    fun setExitAnimation(listener: ((NotificationPopupWindow) -> Unit)?) {
        exitAnimationListener = listener
    }

    fun setEnterAnimation(listener: ((NotificationPopupWindow) -> Unit)?) {
        enterAnimationListener = listener
    }

    override fun dismiss() {
        coroutineContext?.cancel()
        exitAnimationListener?.invoke(this) ?: defaultFadeAnimation(1f, 0f, true)
    }

    fun dismissWithoutAnimation() {
        coroutineContext?.cancel()
        super.dismiss()
    }

    private fun defaultFadeAnimation(
        from: Float,
        to: Float,
        isExitAnimation: Boolean = false
    ) {
        val animation =
            ObjectAnimator.ofFloat(this@NotificationPopupWindow.contentView, "alpha", from, to)
        animation.duration = ANIMATION_DURATION
        if (isExitAnimation) {
            animation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Calls the base PopupWindow dismiss; calling the overridden dismiss here
                    // would start another fade-out.
                    super@NotificationPopupWindow.dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animation.start()
    }
}
