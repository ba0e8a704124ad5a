package popup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.renritec.uikit.notificationpopup.NotificationPopupWindow

/**
 * Builds the bottom popups of the rutubepopup family and of the mobile root activity (written from
 * its callers: PopupWithButton, PopupWithButtonAndProgress, PopupSnackBar and the root's progress
 * snackbar). The popup is a uikit [NotificationPopupWindow] over the activity's decor view; it
 * closes itself after the duration.
 */
class PopupBuilder {
    @LayoutRes
    private var layoutRes: Int = 0
    private var duration: Long = DEFAULT_DURATION
    private var gravity: Int = Gravity.BOTTOM
    private var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var yOffset: Int = 0
    private var outsideTouchable = false
    private var dismissable = false
    private var animated = false
    private var onPopupContent: ((NotificationPopupWindow) -> Unit)? = null
    private var onShow: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /** Full width at the bottom of the screen, wrapped height, the default duration. */
    fun applyDefaults() {
        gravity = Gravity.BOTTOM
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        duration = DEFAULT_DURATION
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun setContentLayout(@LayoutRes layoutRes: Int) = setLayoutRes(layoutRes)

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setYOffset(yOffset: Int) {
        this.yOffset = yOffset
    }

    /** Touches outside the popup reach the screen below it. */
    fun setOutsideTouchable() {
        outsideTouchable = true
    }

    /** A touch outside the popup closes it. */
    fun setDismissable() {
        dismissable = true
    }

    /** The popup fades in and out; without this it appears and goes at once. */
    fun setAnimated() {
        animated = true
    }

    /** Runs once the popup is on screen, with the window, to fill its views. */
    fun setOnPopupContent(block: (NotificationPopupWindow) -> Unit) {
        onPopupContent = block
    }

    fun configure(block: (NotificationPopupWindow) -> Unit) = setOnPopupContent(block)

    fun setOnShow(block: () -> Unit) {
        onShow = block
    }

    fun setOnDismiss(block: () -> Unit) {
        onDismiss = block
    }

    /**
     * Shows the popup [yOffset] pixels from the screen edge of its gravity. Returns null when the
     * context leads to no activity.
     */
    fun show(context: Context, yOffset: Int = this.yOffset): NotificationPopupWindow? {
        val activity = context.findActivity() ?: return null
        val anchor = activity.window.decorView
        val contentView = LayoutInflater.from(activity).inflate(layoutRes, null)
        val window = NotificationPopupWindow(contentView, width, height, false).apply {
            isFocusable = dismissable
            isOutsideTouchable = dismissable || !outsideTouchable
            if (!animated) {
                setEnterAnimation { }
                setExitAnimation { it.dismissWithoutAnimation() }
            }
        }
        onDismiss?.let { callback -> window.setOnDismissListener { callback() } }
        window.showAtLocation(anchor, gravity, 0, yOffset)
        onShow?.invoke()
        onPopupContent?.invoke(window)
        if (duration > 0) {
            contentView.postDelayed({ if (window.isShowing) window.dismiss() }, duration)
        }
        return window
    }

    private companion object {
        const val DEFAULT_DURATION = 2_000L
    }
}

/** The activity behind a context, unwrapping context wrappers; null for none. */
fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}

