/*
 * Requests that the system UI be hidden or restored for a player frame, and paints bands around
 * the controls child. Each change to the fullscreen, multi-window or controls flag calls
 * updatePaddings. That method passes the decision to the sticky helper for the host activity,
 * clears the padding, and then sets the flag that onDraw checks after an Rx timer. Padding that
 * comes from window insets is saved so it can be used again.
 */
package ru.renritec.rutubeplayer.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import ru.renritec.rutubeplayer.R
import ru.renritec.rutubeplayer.helper.setSystemUiHiddenSticky

/**
 * Класс-заглушка
 */
internal open class SystemNavigationShadowFrameLayoutAlter protected constructor() : FrameLayout(null) {
    private var showPaddings = false
        /**
         * True applies the padding saved from the last insets pass, which therefore must have run
         * first because that rectangle is lateinit; false clears all padding.
         */
        private set(value) {
            field = value
            if (value) {
                setPadding(lastWindowInsetsPadding.left, lastWindowInsetsPadding.top, lastWindowInsetsPadding.right, lastWindowInsetsPadding.bottom)
            } else {
                setPadding(0, 0, 0, 0)
            }
        }

    // True if full screen mode is active
    var isFullscreen: Boolean = false
        set(value) {
            field = value
            updatePaddings()
        }
    // Display is multi-window
    private var isMultiWindow: Boolean = false

    // True if the system UI is visible
    private var isSystemUiVisible: Boolean = false
        set(value) {
            // Invalidates only on a real change, since onDraw depends on this flag; the redraw is
            // only scheduled, so it sees the new value.
            if (field != value) invalidate()
            field = value
        }

    // TRUE if the player control is visible
    private var isPlayerControlsVisible: Boolean = false
    private lateinit var lastWindowInsetsPadding: Rect
    private var disposable: Disposable? = null
    private var child: View? = null
    private lateinit var paint: Paint

    /**
     * Sets the display mode
     * @param multiWindow TRUE if the display is multi-window
     */
    fun setMultiWindow(multiWindow: Boolean) {
        this.isMultiWindow = multiWindow
        updatePaddings()
    }

    /**
     * Sets the visibility of the player controls
     * @param playerControlVisible TRUE if the player control is visible
     */
    fun setPlayerControlsVisible(playerControlVisible: Boolean) {
        this.isPlayerControlsVisible = playerControlVisible
        updatePaddings()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showPaddings || !isSystemUiVisible) return
        // The controls view is looked up by id once and then cached; while it is missing, nothing
        // is drawn and the lookup repeats on the next draw.
        if (child == null) {
            child = findViewById(R.id.amPlayerConstols)
        }
        if (child != null) {
            // A top band is drawn when the child starts below the top. Of the left, right and
            // bottom bands, only the first that applies is drawn, with one pixel of tolerance, so
            // a child whose right edge is 1079 in a 1080-wide view gets no right band.
            if (child!!.top > 0) {
                canvas.drawRect(0f, 0f, width.toFloat(), child!!.top.toFloat(), paint)
            }
            if (child!!.left > 0) {
                canvas.drawRect(0f, child!!.top.toFloat(), child!!.left.toFloat(), height.toFloat(), paint)
            } else if (child!!.right < width - 1) {
                canvas.drawRect(child!!.right.toFloat(), child!!.top.toFloat(), width.toFloat(), height.toFloat(), paint)
            } else if (child!!.bottom < height - 1) {
                canvas.drawRect(0f, child!!.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
            }
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets? {
        val res = super.onApplyWindowInsets(insets)

        //saving padding from window manager
        lastWindowInsetsPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Self-assignment reruns the setter, which reapplies the saved padding when showPaddings
        // is true and clears it otherwise.
        showPaddings = showPaddings
        return res
    }

    private fun updatePaddings() {
        // Hiding is requested only in fullscreen outside multi-window; with no activity in the
        // context chain, the method returns before padding or the flag change.
        val visible = isFullscreen && !isMultiWindow
        val activity = activity ?: return
        // disable system ui if possible
        setSystemUiHiddenSticky(visible, activity)
        showPaddings = false

        // Update the system UI visibility flag, with a delay when entering fullscreen
        if (isSystemUiVisible == visible) return
        // Reached only when the flag differs from the target. Setting it waits 100 ms when the
        // target is true and has no delay otherwise, and any earlier timer still pending is
        // disposed first.
        val timerInterval = if (visible) 100L else 0L
        disposable?.dispose()
        disposable = Single.timer(timerInterval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isSystemUiVisible = visible }
    }

    /**
     * Walks ContextWrapper base contexts until an Activity appears; returns null once it reaches a
     * context that is not a wrapper.
     */
    private val activity: Activity?
        get() {
            var context = context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
}
