/*
 * Shows a bottom popup with a title over a message through PopupBuilder, reporting show and hide
 * to the hosting activity when it implements RenritecPopupEventListener.
 */
package ru.renritec.rutubepopup.titled

import android.content.Context
import android.widget.TextView
import popup.PopupBuilder
import popup.findActivity
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import android.view.ViewGroup

/**
 * A bottom popup with a title over its message (written from its caller, the mobile root
 * activity's titled popup notification). A tap runs the action and closes the popup.
 */
object PopupWithTitle {

    fun show(
        context: Context,
        title: String,
        message: String,
        action: (() -> Unit)?,
    ) {
        // Null when the activity is not a RenritecPopupEventListener; the popup still shows,
        // unreported.
        val listener = context.findActivity() as? RenritecPopupEventListener
        PopupBuilder().apply {
            applyDefaults()
            setLayoutRes(R.layout.popup_with_title)
            setOutsideTouchable()
            setAnimated()
            setOnShow { listener?.onPopupShown() }
            setOnDismiss { listener?.onPopupHidden() }
            setOnPopupContent { popup ->
                val contentView = popup.contentView
                // Bottom edge-to-edge padding on the container, the same as in the icon popup.
                contentView.findViewById<ViewGroup>(R.id.popupWithTitle_llContainer)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                contentView.findViewById<TextView>(R.id.popupWithTitle_tvTitle).text = title
                contentView.findViewById<TextView>(R.id.popupWithTitle_tvMessage).text = message
                // With a null action the body has no click listener; when one is set, it runs
                // before the popup is dismissed.
                if (action != null) {
                    contentView.setOnClickListener {
                        action()
                        popup.dismiss()
                    }
                }
            }
            // Called last, so every callback is registered before the popup appears.
            show(context)
        }
    }
}
