/*
 * Shows a bottom-anchored popup with a message and an optional action button over the activity
 * behind the given context. Its height is the popup_height dimension plus the navigation bar inset
 * when edge-to-edge must be handled. The same padding goes to the enter and exit animations so the
 * slide distance matches the real height. If the activity implements RenritecPopupEventListener,
 * it is told as each animation begins.
 */
package ru.renritec.rutubepopup.alert

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import ru.renritec.uikit.notificationpopup.NotificationPopup
import ru.renritec.uikit.notificationpopup.getActivity
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.rutubepopup.checkmark.animate
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.getSystemNavBarInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

object PopupAlert {

    fun show(
        context: Context,
        msg: String,
        buttonText: String?,
        onButtonClicked: (() -> Unit)?,
        durationMillis: Long?,
    ) {

        // Fails with IllegalArgumentException if no activity can be reached from the context.
        val activity = requireNotNull(context.getActivity())
        val listener = activity as? RenritecPopupEventListener

        val insets = activity.getSystemNavBarInsets()
        // The inset counts only when edge-to-edge handling applies, and a missing inset counts as
        // zero; for example, popup_height 64px with a 48px inset gives a height of 112px.
        val bottomInset = if (isEdgeToEdgeNeedsToBeHandled()) insets?.bottom else null
        val containerPaddingBottom = bottomInset ?: 0
        val height: Int = context.resources.getDimension(R.dimen.popup_height).toInt() + containerPaddingBottom

        // A null durationMillis falls back to 1800 ms.
        NotificationPopup.create()
            .canTouchOutside(true)
            .setLayout(R.layout.layout_popup_alert)
            .setDuration(durationMillis ?: 1800)
            .setGravity(Gravity.BOTTOM)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
            .setOnViewInflatedListener { popup ->
                val root = popup.contentView

                val textView: TextView = root.findViewById(R.id.msg)
                textView.text = msg

                // Bottom padding for the navigation bar keeps the content above it, matching the
                // extra height added above.
                root.findViewById<ViewGroup>(R.id.container)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)

                val button = root.findViewById<Button>(R.id.popupButton)
                // The button is hidden for null or empty text; a click handler is attached only
                // when onButtonClicked is given, and it closes the popup after running.
                button.isVisible = !buttonText.isNullOrEmpty()
                button.text = buttonText
                if (onButtonClicked != null) {
                    button.setOnClickListener {
                        onButtonClicked()
                        popup.dismiss()
                    }
                }

            }
            .setEnterAnimation { popup ->
                listener?.onPopupShown()
                popup.contentView.animate(
                    inAnim = true,
                    containerPaddingBottom = containerPaddingBottom,
                )
            }
            .setExitAnimation { popup ->
                listener?.onPopupHidden()
                // The listener hears about hiding before the slide-out starts, but the popup is
                // removed without a second animation only once this one ends.
                popup.contentView.animate(
                    inAnim = false,
                    containerPaddingBottom = containerPaddingBottom,
                    onEnd = popup::dismissWithoutAnimation
                )
            }
            .show(context)
    }

}
