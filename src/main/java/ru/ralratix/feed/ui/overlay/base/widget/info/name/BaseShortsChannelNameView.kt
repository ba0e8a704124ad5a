/*
 * Horizontal channel-name widget for the shorts overlay. The constructor inflates one layout,
 * binds its required text view, and puts a click listener on the inflated root; setOnClickAction
 * replaces the stored callback, which starts as a default action object.
 */
package ru.ralratix.feed.ui.overlay.base.widget.info.name

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.mediarouter.app.c_2

import actions.ActionLambdas

import callback.ActionCallback

import channelname.ChannelNameModel

import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.evtatia.sdk.kassa.payments.databinding.e_2

import widget.ShortsWidget

class BaseShortsChannelNameView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0), ShortsWidget<ChannelNameModel, ActionCallback> {

    private val viewBinding: e_2

    private var onClickAction: ActionCallback = ActionLambdas(29)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        // Inflated without attaching so the root is added as a single child explicitly; that root
        // must be a FrameLayout or the cast below throws.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_base_shorts_channel_name, this, false)
        addView(view)
        // A missing view fails construction with its resource name in the message.
        val channelNameTextView = ViewFinder.findChildViewById(view, R.id.baseShortsChannelNameTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.baseShortsChannelNameTextView)))

        viewBinding = e_2(view as FrameLayout, channelNameTextView)

        view.setOnClickListener(c_2(this, 25))
    }

    /**
     * Each read builds a fresh model with two empty strings and false.
     */
    override val defaultModel: ChannelNameModel
        get() = ChannelNameModel("", "", false)

    override fun setOnClickAction(action: ActionCallback) {
        onClickAction = action
    }
}
