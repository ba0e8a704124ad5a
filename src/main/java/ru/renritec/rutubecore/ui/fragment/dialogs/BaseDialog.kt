/*
 * Runs a dialog fragment with optional enter and exit transitions. The settings come from a
 * serialized TransitionAnimationParams in the fragment arguments. Dismissal, including the back
 * button, goes through dismiss(), which either closes at once or plays the exit animation first.
 * On enter, the view is hidden and attach and layout listeners are registered.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import dialoganim.AttachStateChangeListener
import dialoganim.LayoutChangeListener

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.app.ui.animation.AnimationUtils
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.rutubecore.ui.fragment.base.RtMvpAppCompatDialogFragment

open class BaseDialog : RtMvpAppCompatDialogFragment() {
    /**
     * Shared flag handed to the exit animation call; exposed as a plain Java field.
     */
    @JvmField
    val dismissing = AtomicBoolean()

    /**
     * Re-read from arguments on every access; null when the key is missing or holds another type.
     */
    val animationParams: TransitionAnimationParams?
        get() = arguments?.getSerializable("SCREEN_ANIMATION_START_COORDINATES")
            ?.let { it as? TransitionAnimationParams }

    /**
     * Checked again after the animation ends, because the activity may be gone by then.
     */
    private fun dismissIfAttached() {
        if (activity != null) {
            super.dismissAllowingStateLoss()
        }
    }

    final override fun dismiss() {
        val animationParams = animationParams
        // With no params or with animateExit false, the dialog closes immediately with no
        // animation.
        if (animationParams == null || !animationParams.animateExit) {
            if (activity != null) {
                super.dismissAllowingStateLoss()
            }
        } else {
            AnimationUtils.animate(
                animationParams.animType,
                view,
                animationParams.clickInfo,
                dismissing,
                false
            ) {
                dismissIfAttached()
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the theme's dialog style attribute when present, otherwise the default style
        val typedValue = TypedValue()
        val styleRes = context?.theme
            ?.takeIf { it.resolveAttribute(2130968701, typedValue, true) }
            ?.let { typedValue.resourceId }
        setStyle(
            STYLE_NORMAL,
            styleRes ?: 2131951947
        )
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses are routed to dismiss() so that the exit animation also plays for them.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                this@BaseDialog.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animationParams = animationParams
        if (animationParams != null && animationParams.animateEnter) {
            // The view starts fully transparent, and the listeners that receive this dialog are
            // added only when animateEnter is true.
            view.alpha = 0f
            view.addOnAttachStateChangeListener(
                AttachStateChangeListener(this)
            )
            view.addOnLayoutChangeListener(
                LayoutChangeListener(this)
            )
        }
    }
}
