/*
 * Shows a clickable, padded text button that forwards each click to an action that can be
 * replaced. The text view is required and a missing one fails construction at once. Haptic
 * feedback, padding, background and a LayoutTransition are applied right away if the view is
 * attached, and otherwise on its first attach.
 */
package ru.ralratix.feed.ui.overlay.base.widget.ad.button

import admodels.ShortsAdModel
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.ShortsAdBinding
import overlayad.ShortsAdView
import ru.renritec.app.R

class ShortsAdButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ShortsAdView<ShortsAdModel> {

    /**
     * Each read creates a new ShortsAdModel from two empty strings.
     */
    override val defaultModel: ShortsAdModel
        get() = ShortsAdModel("", "")
    private val binding: ShortsAdBinding
    /**
     * A no-op by default, so a click before setOnClickAction does nothing.
     */
    private var clickAction: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_base_shorts_button_ad, this)

        val textView: TextView? = ViewBindings.findChildViewById(this, R.id.baseShortsButtonAdTextView)

        binding = if (textView == null) {
            val missingId = R.id.baseShortsButtonAdTextView
            // The exception message names the missing resource id.
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        } else {
            ShortsAdBinding(3, textView, this)
        }

        // The listener reads clickAction when a click happens, so setOnClickAction takes effect
        // without registering a new listener.
        setOnClickListener {
            clickAction()
        }
        // A view still in its constructor has no parent yet, so the deferred branch below is the
        // one that normally runs.
        if (isAttachedToWindow) {
            isHapticFeedbackEnabled = true
            resources.getDimensionPixelSize(R.dimen.base_shorts_button_ad_text_padding_horizontal).let {
                val verticalPadding = resources.getDimensionPixelSize(R.dimen.base_shorts_button_ad_text_padding_vertical)
                // The horizontal dimension pads left and right and the vertical one pads top and
                // bottom.
                setPadding(it, verticalPadding, it, verticalPadding)
            }
            setBackgroundResource(R.drawable.base_shorts_background_button_ad)
            layoutTransition = LayoutTransition()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removing itself first means the styling is applied only on the first attach.
                    view.removeOnAttachStateChangeListener(this)
                    isHapticFeedbackEnabled = true
                    resources.getDimensionPixelSize(R.dimen.base_shorts_button_ad_text_padding_horizontal).let {
                        val verticalPadding = resources.getDimensionPixelSize(R.dimen.base_shorts_button_ad_text_padding_vertical)
                        setPadding(it, verticalPadding, it, verticalPadding)
                    }
                    setBackgroundResource(R.drawable.base_shorts_background_button_ad)
                    layoutTransition = LayoutTransition()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Replaces any earlier action; only the latest one runs on click.
     */
    override fun setOnClickAction(action: () -> Unit) {
        clickAction = action
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
