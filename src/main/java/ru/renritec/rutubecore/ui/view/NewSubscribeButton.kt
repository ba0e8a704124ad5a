/*
 * A subscribe control that inflates its own layout and switches between loading, subscribed and
 * unsubscribed looks, with an optional bell icon beside the title. The view binding is built when
 * first used, after init has inflated the layout into this view. setSubscriptionState drives the
 * title, spinner and button background. It reuses the themed background id that init resolves.
 * setBellState controls the bell on its own, and setup wires clicks on the title and the bell to
 * caller callbacks.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.ViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.SubscribeButtonNewBinding
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

open class NewSubscribeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * In edit mode the binding is created at once. Otherwise binding is deferred until the first
     * read of binding, which in init comes after inflation.
     */
    private val bindingDelegate: ViewBindingProperty<ViewGroup, SubscribeButtonNewBinding> =
        if (isInEditMode) {
            EagerViewBindingProperty(SubscribeButtonNewBinding.bind(this))
        } else {
            LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup ->
                SubscribeButtonNewBinding.bind(viewGroup)
            }
        }

    private val binding: SubscribeButtonNewBinding by bindingDelegate

    /**
     * Resource id resolved from the theme's subscribeButtonBackground attribute, kept so the
     * unsubscribed state can restore it after loading or subscribed states clear the background.
     * It stays 0 if the attribute does not resolve.
     */
    @DrawableRes
    private var backgroundDrawable: Int = 0

    init {
        // attachToRoot is true, so the inflated views become children of this view, where the
        // binding looks them up.
        LayoutInflater.from(context).inflate(R.layout.subscribe_button_new, this, true)
        val outValue = TypedValue()
        context.theme.resolveAttribute(R.attr.subscribeButtonBackground, outValue, true)
        backgroundDrawable = outValue.resourceId
        binding.button.setBackgroundResource(backgroundDrawable)
    }

    fun setBellState(isSelected: Boolean?) {
        // Null hides the bell entirely. True shows the selected bell icon and false shows the
        // plain one.
        if (isSelected == null) {
            binding.bell.isVisible = false
        } else {
            binding.bell.isVisible = true
            binding.bell.setImageDrawable(ContextCompat.getDrawable(context,
                if (isSelected) R.drawable.ic_bell_selected_38 else R.drawable.ic_bell_38))
        }
    }

    open fun setSubscriptionState(state: SubscribableState) {
        // INVISIBLE rather than GONE keeps the title's space so the layout does not jump while the
        // spinner shows. The bell is hidden here and the other branch never shows it again, so
        // callers must call setBellState afterwards.
        if (state == SubscribableState.LOADING) {
            binding.title.visibility = View.INVISIBLE
            binding.button.setBackgroundResource(android.R.color.transparent)
            binding.progress.visibility = View.VISIBLE
            setBellState(null)
        } else {
            binding.progress.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
            // Every state other than LOADING and SUBSCRIBED is shown as not subscribed. The
            // subscribed look gets a transparent background and isSelected true, while the
            // unsubscribed look gets the themed background.
            val isSubscribed = (state == SubscribableState.SUBSCRIBED)
            binding.title.setText(if (isSubscribed) R.string.you_are_subscribed else R.string.subscribe)
            binding.button.isSelected = isSubscribed
            binding.button.setBackgroundResource(
                if (!isSubscribed) backgroundDrawable else android.R.color.transparent)
        }
    }

    /**
     * Clicks go to the title and bell views, not to the button view. A null callback still
     * consumes the click but does nothing, and calling setup again replaces both listeners.
     */
    fun setup(subscribeClickListener: (() -> Unit)?, bellClickListener: (() -> Unit)?) {
        binding.title.setOnClickListener { subscribeClickListener?.invoke() }
        binding.bell.setOnClickListener { bellClickListener?.invoke() }
    }

}
