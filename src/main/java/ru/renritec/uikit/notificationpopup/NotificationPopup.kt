/*
 * Collects popup settings through chained setters and then shows a transient notification popup
 * built from them. The instance comes from create(), the setters change fields and return the same
 * instance, and show reads those fields at call time. show inflates the layout, wraps it in a
 * NotificationPopupWindow, applies edge-to-edge insets when required, displays it and schedules
 * its automatic dismissal. Any exception during show makes it return null instead of a window.
 */
package ru.renritec.uikit.notificationpopup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import ru.renritec.uikit.utils.InsetsHandlingRule
import ru.renritec.uikit.utils.handleEdgeToEdge
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

class NotificationPopup private constructor() {

    companion object {
        fun create() = NotificationPopup()
    }

    @LayoutRes
    private var layoutRes: Int = R.layout.popup_default_layout

    private var layoutWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var insetsHandlingRule = InsetsHandlingRule()

    private var gravity: Int = Gravity.CENTER
    /**
     * Delay in milliseconds before the automatic dismiss; the default 1500 closes the popup after
     * 1.5 seconds.
     */
    private var durationPopup: Long = 1500
    private var onViewInflatedListener: ((NotificationPopupWindow) -> Unit)? = null
    private var enterAnimationListener: ((NotificationPopupWindow) -> Unit)? = null
    private var exitAnimationlistener: ((NotificationPopupWindow) -> Unit)? = null

    /**
     * When true, show posts a delayed dismiss on the anchor view.
     */
    private var dismissible = true

    /**
     * Inverted at show time: false makes the popup focusable and outside-touchable.
     */
    private var canTouchOutside = true

    @StyleRes
    private var animStyle: Int? = null

    fun setOnViewInflatedListener(listener: ((NotificationPopupWindow) -> Unit)?): NotificationPopup {
        this.onViewInflatedListener = listener
        return this
    }

    fun setLayout(@LayoutRes layoutRes: Int): NotificationPopup {
        this.layoutRes = layoutRes
        return this
    }

    fun setGravity(gravity: Int): NotificationPopup {
        this.gravity = gravity
        return this
    }

    fun setDuration(duration: Long): NotificationPopup {
        this.durationPopup = duration
        return this
    }

    fun setSize(width: Int, height: Int): NotificationPopup {
        this.layoutWidth = width
        this.layoutHeight = height
        return this
    }

    fun canTouchOutside(canTouchOutside: Boolean): NotificationPopup {
        this.canTouchOutside = canTouchOutside
        return this
    }

    fun setEnterAnimation(listener: ((NotificationPopupWindow) -> Unit)?): NotificationPopup {
        this.enterAnimationListener = listener
        return this
    }

    fun setExitAnimation(listener: ((NotificationPopupWindow) -> Unit)?): NotificationPopup {
        this.exitAnimationlistener = listener
        return this
    }

    fun show(
        context: Context,
        locationX: Int = 0,
        locationY: Int = 0,
        underlyingView: View? = null,
    ): NotificationPopupWindow? = try {
        // The anchor for showing and for the delayed dismiss is the given view, or else the decor
        // view of the Activity behind the context; if neither exists, requireNotNull throws and
        // show returns null.
        val rootViewForInsets = requireNotNull(underlyingView ?: context.getView())
        // Insets are read from the root of the given view's hierarchy, or from the decor view.
        val rootView = requireNotNull(underlyingView?.rootView ?: context.getView())
        val customView: View = LayoutInflater
            .from(context)
            .inflate(this.layoutRes, null)
        val popupWindow =
            NotificationPopupWindow(
                customView, layoutWidth, layoutHeight, false
            ).apply {
                isFocusable = !canTouchOutside
                isOutsideTouchable = !canTouchOutside
                setEnterAnimation(enterAnimationListener)
                setExitAnimation(exitAnimationlistener)
                // The window's animation style is changed only when animStyle is set.
                this@NotificationPopup.animStyle?.let { animationStyle = it }
            }
        if (isEdgeToEdgeNeedsToBeHandled()) {
            popupWindow.setIsClippedToScreen(true)
            customView.handleEdgeToEdge(insetsHandlingRule, rootView.rootWindowInsets)
        }
        popupWindow.showAtLocation(rootViewForInsets, gravity, locationX, locationY)
        // Runs after showAtLocation, so the listener receives a window that is already on screen.
        onViewInflatedListener?.invoke(popupWindow)
        if (dismissible) {
            rootViewForInsets.postDelayed(
                object : Runnable {
                    override fun run() {
                        // dismiss on an already closed or detached popup may throw; such failures
                        // are swallowed.
                        try {
                            popupWindow.dismiss()
                        } catch (e: Exception) {
                            // dismiss failures are ignored
                        }
                    }
                }.also { scheduledDismiss ->
                    if (durationPopup > 0) {
                        rootViewForInsets.addOnAttachStateChangeListener(object :
                            View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {}
                            override fun onViewDetachedFromWindow(v: View) {
                                rootViewForInsets.removeOnAttachStateChangeListener(this)
                                v.removeCallbacks(scheduledDismiss)
                            }
                        })
                    }
                },
                durationPopup
            )
        }
        popupWindow
    } catch (e: Exception) {
        // Null also covers a context with no Activity and a failed inflation.
        null
    }
}
