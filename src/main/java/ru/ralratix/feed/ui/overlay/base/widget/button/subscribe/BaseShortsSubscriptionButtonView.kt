/*
 * A LinearLayout that inflates the subscribe-button layout into itself and requires its progress
 * bar and text view. It wraps those two views and itself in a dv_2 binding, and sends taps to a
 * replaceable ActionCallback. Styling (haptic feedback, padding from dimens, the subscribe
 * background and a LayoutTransition) is applied at once if the view is already attached. Otherwise
 * an AttachStateListener registered on this view takes over. Titles and background IDs are fixed
 * at construction.
 */
package ru.ralratix.feed.ui.overlay.base.widget.button.subscribe

import actions.DefaultAction
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import attach.AttachStateListener
import callbacks.ActionCallback
import npi.spay.dv_2
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.Views
import subscription.SubscriptionButton
import subscriptionmodel.SubscriptionButtonModel

class BaseShortsSubscriptionButtonView(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet, 0), SubscriptionButton<ActionCallback> {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    /**
     * Resolved once when the view is built, so configuration changes only show up if the view is
     * recreated.
     */
    @JvmField
    val subscribeTitle: String = resources.getString(R.string.base_shorts_button_subscribe_title_subscribe)

    @JvmField
    val subscribedTitle: String = resources.getString(R.string.base_shorts_button_subscribe_title_subscribed)

    /**
     * Drawable resource IDs, not drawables; the initial styling applies the same drawable ID as
     * subscribeBackground.
     */
    @JvmField
    val subscribedBackground = R.drawable.base_shorts_background_button_subscribed

    @JvmField
    val subscribeBackground = R.drawable.base_shorts_background_button_subscribe

    @JvmField
    val binding: dv_2

    /**
     * Starts false, and nothing in this class changes it.
     */
    @JvmField
    var subscribed: Boolean = false

    /**
     * Read by the click listener at tap time, so swapping it through setOnClickAction needs no new
     * listener.
     */
    @JvmField
    var onClickAction: ActionCallback = DefaultAction(1)

    init {
        // Inflated straight into this layout, so the lookups below search from this and the found
        // views live inside it.
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_base_shorts_button_subscribe, this)
        val progressBar = Views.findChildViewById(this, R.id.baseShortsButtonSubscribeProgressbar) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.baseShortsButtonSubscribeProgressbar),
            )
        val textView = Views.findChildViewById(this, R.id.baseShortsButtonSubscribeTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.baseShortsButtonSubscribeTextView),
            )
        // Assigned only after both lookups succeed, because a missing view throws before this
        // line.
        binding = dv_2(this, progressBar, textView, 3)
        setOnClickListener { onClickAction.invoke() }
        // A view under construction is normally not yet attached, so the else branch is the usual
        // path.
        if (isAttachedToWindow) {
            isHapticFeedbackEnabled = true
            val paddingHorizontal = resources
                .getDimensionPixelSize(R.dimen.base_shorts_button_subscribe_padding_horizontal)
            val paddingVertical = resources
                .getDimensionPixelSize(R.dimen.base_shorts_button_subscribe_padding_vertical)
            // The same horizontal padding goes on left and right, and the same vertical padding on
            // top and bottom.
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            setBackgroundResource(R.drawable.base_shorts_background_button_subscribe)
            // Animates children being added, removed or changing visibility inside this layout.
            layoutTransition = LayoutTransition()
        } else {
            // Styling is applied once the view gets attached.
            addOnAttachStateChangeListener(
                AttachStateListener(
                    this,
                    0,
                    this,
                ),
            )
        }
    }

    override fun setOnClickAction(onClickAction: ActionCallback) {
        this.onClickAction = onClickAction
    }

    /**
     * Empty titles and false, independent of the resource titles loaded above.
     */
    override fun getDefaultModel(): SubscriptionButtonModel = SubscriptionButtonModel("", "", false)
}
