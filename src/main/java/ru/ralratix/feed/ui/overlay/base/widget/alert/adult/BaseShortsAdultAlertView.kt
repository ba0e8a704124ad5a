/*
 * A FrameLayout that inflates an alert layout, checks that its button, title and subtitle views
 * exist, and forwards button taps to a replaceable ActionCallback. Construction throws
 * NullPointerException naming the missing resource ID if any of the three is absent. The title and
 * subtitle are only checked and are not kept. The callback starts as d_2(8) and can be swapped
 * through setOnClickAction at any time.
 */
package ru.ralratix.feed.ui.overlay.base.widget.alert.adult

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.tracing.perfetto.d_2
import callbacks.ActionCallback
import ru.renritec.app.R
import ru.renritec.multiplatform.core.utils.coroutines.events.Views

class BaseShortsAdultAlertView(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet, 0) {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    @JvmField
    var onClickAction: ActionCallback = d_2(8)

    init {
        // Inflated with attachToRoot false, so this frame supplies the layout params but the child
        // is added explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_base_dialog_alert_adult,
            this,
            false,
        )
        addView(view)
        val button = Views.findChildViewById(view, R.id.baseShortsAlertAdultButton) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.baseShortsAlertAdultButton),
            )
        Views.findChildViewById(view, R.id.baseShortsAlertAdultSubtitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.baseShortsAlertAdultSubtitleTextView),
            )
        Views.findChildViewById(view, R.id.baseShortsAlertAdultTitleTextView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.baseShortsAlertAdultTitleTextView),
            )
        // The listener reads onClickAction at tap time, so a callback replaced later takes effect
        // without registering a new listener.
        button.setOnClickListener {
            onClickAction.invoke()
        }
    }

    fun setOnClickAction(action: ActionCallback) {
        this.onClickAction = action
    }
}
