/*
 * Shows a bottom-anchored confirmation popup with a message and a check mark for a fixed 1800 ms
 * over the context's activity. It sizes the popup from popup_height plus the navigation bar inset
 * when edge-to-edge must be handled. That padding is also passed to the shared slide-and-fade
 * animation, so enter and exit distances match the real height. An activity implementing
 * RenritecPopupEventListener is told when the popup starts showing and when it starts hiding.
 */
package ru.renritec.rutubepopup.checkmark

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import ru.renritec.uikit.notificationpopup.NotificationPopup
import ru.renritec.uikit.notificationpopup.getActivity
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.getSystemNavBarInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

object PopupWithCheckMark {

    fun show(context: Context, msg: String) {

        // Throws IllegalArgumentException when no activity can be found from the context.
        val activity = requireNotNull(context.getActivity())
        val listener = activity as? RenritecPopupEventListener

        val insets = activity.getSystemNavBarInsets()
        val bottomInset = if (isEdgeToEdgeNeedsToBeHandled()) insets?.bottom else null
        // Zero when edge-to-edge does not apply or the inset is unknown.
        val containerPaddingBottom = bottomInset ?: 0
        val height: Int = context.resources.getDimension(R.dimen.popup_height).toInt() + containerPaddingBottom

        NotificationPopup.create()
            .canTouchOutside(true)
            .setLayout(R.layout.layout_popup_text)
            .setDuration(1800)
            .setGravity(Gravity.BOTTOM)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
            .setOnViewInflatedListener { popup ->
                val root = popup.contentView

                val textView: TextView = root.findViewById(R.id.msg)
                textView.text = msg

                // The container gets bottom padding for the navigation bar so the message sits
                // above it.
                root.findViewById<ViewGroup>(R.id.container)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)

            }
            .setEnterAnimation { popup ->
                listener?.onPopupShown()
                // The show callback fires before the slide-in starts; no end action is needed when
                // entering.
                popup.contentView.animate(
                    inAnim = true,
                    containerPaddingBottom = containerPaddingBottom,
                )
            }
            .setExitAnimation { popup ->
                listener?.onPopupHidden()
                // Dismissal waits for the exit animation's end callback, so the view stays on
                // screen until the slide-out finishes.
                popup.contentView.animate(
                    inAnim = false,
                    containerPaddingBottom = containerPaddingBottom,
                    onEnd = popup::dismissWithoutAnimation
                )
            }
            .show(context)
    }
}
