/*
 * Android View that hosts the focusable traffic monitor for D-pad and keyboard navigation. The
 * outer FrameLayout is not focusable, so focus lands on the inner ComposeView, and its key
 * listener feeds handleWidgetKeyEvent. Enter or centre toggles a move mode. In move mode the arrow
 * keys push the widget to a frame edge by rewriting its layout gravity, and Back or loss of focus
 * ends it. The move and focus flags are snapshot state read by the composable, so each change
 * redraws it, while the traffic figures come from the shared holder delegate.
 */
package ru.renritec.common.traffic.monitor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import ru.renritec.common.traffic.monitor.ui.FocusableTrafficMonitor

public class FocusableTrafficMonitorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TrafficMonitorViewDataHolder by TrafficMonitorViewDataHolder.Delegate,
    TrafficMonitorView {

    /**
     * Used when the child's gravity is -1, FrameLayout's unspecified value, so masking starts from
     * defined bits.
     */
    private val defaultGravity = Gravity.START or Gravity.TOP
    private val directionKeys = setOf(
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_DOWN
    )

    private val widgetView = ComposeView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
        isFocusable = true
        isFocusableInTouchMode = true
        // Losing focus also ends move mode, so the arrow keys return to normal focus navigation.
        setOnFocusChangeListener { _, hasFocus ->
            isWidgetFocused = hasFocus
            if (!hasFocus) {
                isWidgetMoveMode = false
            }
        }
        setContent {
            FocusableTrafficMonitor(
                totalDl = inBytes,
                totalUl = outBytes,
                recentTraffic = points,
                isMoveMode = isWidgetMoveMode,
                isFocused = isWidgetFocused,
            )
        }
    }

    /**
     * The private setters mean only key handling and the focus listener change these flags.
     */
    var isWidgetMoveMode by mutableStateOf(false)
        private set
    var isWidgetFocused by mutableStateOf(false)
        private set

    init {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false

        widgetView.setOnKeyListener { _, keyCode, event ->
            handleWidgetKeyEvent(keyCode, event)
        }
        addView(widgetView)
    }

    /**
     * Only key-down events count. Returning false passes the key on. Outside move mode, the arrow
     * keys move focus as usual. In move mode, the arrow keys are consumed and other keys except
     * Back pass through.
     */
    fun handleWidgetKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                isWidgetMoveMode = !isWidgetMoveMode
                true
            }

            else -> {
                if (!isWidgetMoveMode) {
                    return false
                }

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    isWidgetMoveMode = false
                    return true
                }

                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> moveWidget(Gravity.TOP)
                    KeyEvent.KEYCODE_DPAD_DOWN -> moveWidget(Gravity.BOTTOM)
                    KeyEvent.KEYCODE_DPAD_LEFT -> moveWidget(Gravity.START)
                    KeyEvent.KEYCODE_DPAD_RIGHT -> moveWidget(Gravity.END)
                }

                return isDirectional(keyCode)
            }
        }
    }

    /**
     * Replaces only the vertical or only the horizontal gravity bits: from TOP|START, DOWN gives
     * BOTTOM|START and RIGHT gives TOP|END.
     */
    fun moveWidget(targetGravity: Int) {
        val params = widgetView.layoutParams as LayoutParams
        val newGravity = when (targetGravity) {
            Gravity.TOP, Gravity.BOTTOM -> {
                when (params.gravity) {
                    -1 -> defaultGravity
                    else -> params.gravity
                } and Gravity.VERTICAL_GRAVITY_MASK.inv() or targetGravity
            }

            Gravity.START, Gravity.END -> {
                when (params.gravity) {
                    -1 -> defaultGravity
                    else -> params.gravity
                } and Gravity.HORIZONTAL_GRAVITY_MASK.inv() or targetGravity
            }
            else -> {
                // Other targets keep the current gravity, resolving an unset one to the default
                when (params.gravity) {
                    -1 -> defaultGravity
                    else -> params.gravity
                }
            }
        }
        params.gravity = newGravity
        // Setting the layout params again asks for a new layout with the changed gravity.
        widgetView.layoutParams = params
    }

    fun isDirectional(code: Int) = directionKeys.contains(code)
}
