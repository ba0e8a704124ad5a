/*
 * A compound view that inflates purchase_button and uses a ViewStateSwitcher to move between a
 * progress bar, a subscribe button and an empty view, starting on the button. Callers drive it
 * through setPurchaseState, which maps each PurchaseUIState to one of those views and also sets
 * the visibility of the whole layout. Taps on the button are debounced and forwarded to
 * clickListener. The button background is resolved once from the theme at construction and
 * reapplied each time the NONE state is set.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import ru.renritec.app.manager.purchase.PurchaseUIState

import ru.renritec.app.R
import ru.renritec.core.utils.clickWithDebounce

import stateswitcher.ViewStateSwitcher

import viewstate.ViewState

/**
 * Кнопка подписки/покупки
 */
internal class PurchaseButton : RelativeLayout {
    private val subscribeButton: Button

    private val emptyStateView: View

    private val stateMachine: ViewStateSwitcher<ViewState>

    @DrawableRes
    private val backgroundResId: Int

    var clickListener: (() -> Unit)? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.purchase_button, this, true)

        subscribeButton = findViewById(R.id.pcSubscribe)
        emptyStateView = findViewById(R.id.pcEmptyStateView)

        // The map ties each ViewState to the child it switches to, and BUTTON is the state the
        // switcher starts in.
        stateMachine = ViewStateSwitcher(
            mapOf(
                ViewState.LOADING to findViewById<ProgressBar>(R.id.pcProgress),
                ViewState.BUTTON to subscribeButton,
                ViewState.NOTHING to emptyStateView
            ),
            ViewState.BUTTON
        )

        subscribeButton.clickWithDebounce(600L) {
            // clickListener is read at click time, so it can be set or replaced after
            // construction. Taps go through clickWithDebounce with 600 ms.
            clickListener?.invoke()
        }

        TypedValue().also { typedValue ->
            this.context.theme.resolveAttribute(
                R.attr.subscribeButtonBackground, typedValue, true
            )
            // If the theme does not define subscribeButtonBackground, resourceId stays 0, and
            // setBackgroundResource(0) in the NONE branch then removes the background instead of
            // setting one.
            backgroundResId = typedValue.resourceId
        }

        TypedValue().also { typedValue ->
            this.context.theme.resolveAttribute(
                R.attr.textColor, typedValue, true
            )
        }
    }

    fun setPurchaseState(state: PurchaseUIState) {
        when (state) {
            PurchaseUIState.IN_PROGRESS -> {
                stateMachine.setState(ViewState.LOADING, true)
                // The layout is made visible again because an earlier state outside IN_PROGRESS
                // and NONE may have set it to GONE.
                setVisibility(View.VISIBLE)
            }

            PurchaseUIState.NONE -> {
                stateMachine.setState(ViewState.BUTTON, true)

                setVisibility(View.VISIBLE)

                // Each NONE call restores the caption, the unselected state, the theme background
                // and no compound drawables, so the button looks the same whatever was set on it
                // before.
                subscribeButton.apply {
                    setText(R.string.purchase_btn_caption)
                    setSelected(false)
                    setBackgroundResource(backgroundResId)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

            }

            else -> {
                // Every state other than IN_PROGRESS and NONE goes here, and GONE also frees the
                // space the view took in its parent.
                stateMachine.setState(ViewState.NOTHING, true)
                setVisibility(View.GONE)
            }
        }
    }
}
