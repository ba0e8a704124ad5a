/*
 * A frame layout that inflates its own subscribe button and progress indicator and switches
 * between them by subscription state. Click listeners set on this view go to the inner button, and
 * setSubscriptionState records the state and updates which child shows, plus the label and leading
 * icon.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import unnamed.SubscriptionState
import ru.renritec.app.R
import ru.renritec.app.databinding.Tv3SubscribeButtonBinding

class Tv3SubscribeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Binds to children that init inflates into this view, so it must not be read before inflation
     * has run.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { Tv3SubscribeButtonBinding.bind(this) }

    init {
        LayoutInflater.from(context).inflate(R.layout.tv3_subscribe_button, this, true)
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Starts as LOADING, but the children are not updated until setSubscriptionState is first
     * called.
     */
    var currentState: SubscriptionState = SubscriptionState.LOADING
        private set

    /**
     * Overridden so clicks land on the inner button rather than on the frame itself.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        binding.sbSubscribe.setOnClickListener(l)
    }

    fun setSubscriptionState(state: SubscriptionState) {
        currentState = state

        binding.apply {
            this.sbProgress.isVisible = state == SubscriptionState.LOADING
            // Invisible rather than gone, so the button keeps its space and the layout does not
            // resize while loading.
            this.sbSubscribe.isInvisible = state == SubscriptionState.LOADING
            // Label and icon change only outside LOADING, so the previous text stays in place
            // behind the progress indicator.
            if (state != SubscriptionState.LOADING) {
                val isSubscribed = state == SubscriptionState.SUBSCRIBED
                val strResId = if (isSubscribed) R.string.you_are_subscribed else R.string.subscribe
                // Zero as the start drawable clears the check icon when not subscribed.
                val icon = if (isSubscribed) R.drawable.ic_check else 0
                this.sbSubscribe.setText(strResId)
                this.sbSubscribe.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            }
        }
    }

}
