/*
 * Wraps an inflated purchase layout whose button, progress bar and empty view are shown one at a
 * time by a ViewSwitcher keyed by STATE, which starts on the button. setPurchaseState maps each
 * PurchaseUIState to one of them and to the view's own visibility. The button's background comes
 * from a theme attribute resolved in init.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ru.renritec.app.R
import ru.renritec.app.manager.purchase.PurchaseUIState
import ru.renritec.app.utils.clickWithDebounce as debouncedClickListener
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcher

class PurchaseButton(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private var clickListener: (() -> Unit)? = null
    private val button: Button
    private val progress: ProgressBar
    private val nihil: View

    private var backgroundDrawable = 0
    private var selectedTextColor = 0

    private enum class STATE {
        BUTTON, LOADING, NOTHING
    }

    private val viewSwitcher: ViewSwitcher<STATE>

    /**
     * A null typeface keeps the current one.
     */
    fun alternateTypeFace(typeface: Typeface?) {
        typeface?.also { button.typeface = it }
    }

    fun getClickListener(): (() -> Unit)? {
        return clickListener
    }

    fun setClickListener(clickListener: (() -> Unit)?) {
        this.clickListener = clickListener
    }

    /**
     * IN_PROGRESS shows the spinner, and NONE resets the button to its caption, unselected state
     * and themed background. Every other state hides the whole view.
     */
    fun setPurchaseState(state: PurchaseUIState) {
        if (state === PurchaseUIState.IN_PROGRESS) {
            viewSwitcher.switchTo(STATE.LOADING)
            visibility = VISIBLE
        } else {
            if (state === PurchaseUIState.NONE) {
                viewSwitcher.switchTo(STATE.BUTTON)
                visibility = VISIBLE
                button.setText(R.string.purchase_btn_caption)
                button.isSelected = false
                button.setBackgroundResource(backgroundDrawable)
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                viewSwitcher.switchTo(STATE.NOTHING)
                visibility = if (state === PurchaseUIState.PURCHASED) GONE else GONE
            }
        }
    }

    fun updateBackgroundDrawable(newDrawable: Int) {
        backgroundDrawable = newDrawable
        // A selected button gets no background resource, but the new drawable is still stored for
        // the next NONE state.
        button.setBackgroundResource(if (button.isSelected) 0 else backgroundDrawable)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.purchase_button, this, true)
        button = findViewById(R.id.pcSubscribe)
        progress = findViewById(R.id.pcProgress)
        nihil = findViewById(R.id.pcEmptyStateView)
        viewSwitcher = ViewSwitcher<STATE>(
            mapOf(
                STATE.LOADING to progress,
                STATE.BUTTON to button,
                STATE.NOTHING to nihil
            ),
            STATE.BUTTON
        )
        // clickListener is read at click time, so setClickListener works after construction.
        button.debouncedClickListener {
            clickListener?.invoke()
        }

        // If the theme does not resolve the attribute, resourceId stays 0, and
        // setBackgroundResource(0) clears the background.
        TypedValue().also {
            this.context.theme.resolveAttribute(R.attr.subscribeButtonBackground, it, true)
            backgroundDrawable = it.resourceId
        }

        TypedValue().also {
            this.context.theme.resolveAttribute(R.attr.textColor, it, true)
            selectedTextColor = it.resourceId
        }
    }
}
