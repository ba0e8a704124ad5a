/*
 * Shows a one-off bottom popup through PopupBuilder: show configures the builder, fills in the
 * message and the optional icons once the popup's content exists, then shows it for the given
 * context. Show and dismiss are reported to the hosting activity when it implements
 * RenritecPopupEventListener.
 */
package ru.renritec.rutubepopup.dismissable

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import popup.PopupBuilder
import popup.findActivity
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

/**
 * A bottom popup with an icon on each side of its message (written from the multiplatform
 * DismissablePopupWithIcon notification the mobile root shows). A tap on the popup runs
 * onClick; the right icon closes it; onDismissed runs whenever it goes.
 */
object PopupDismissableWithIcon {

    fun show(
        context: Context,
        message: String,
        @DrawableRes leftIconRes: Int?,
        @DrawableRes rightIconRes: Int?,
        onClick: (() -> Unit)?,
        onDismissed: (() -> Unit)?,
        duration: Long?,
    ) {
        // Null when the context's activity is not a RenritecPopupEventListener; the popup still
        // shows, but show and dismiss go unreported.
        val listener = context.findActivity() as? RenritecPopupEventListener
        PopupBuilder().apply {
            applyDefaults()
            setLayoutRes(R.layout.popup_dismissable_with_icon)
            setOutsideTouchable()
            setAnimated()
            // A null duration sets none, leaving whatever the builder already holds.
            duration?.let { setDuration(it) }
            setOnShow { listener?.onPopupShown() }
            setOnDismiss {
                // The activity is told before the caller's callback runs.
                listener?.onPopupHidden()
                onDismissed?.invoke()
            }
            setOnPopupContent { popup ->
                val contentView = popup.contentView
                contentView.findViewById<ViewGroup>(R.id.popupDismissable_llContainer)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                contentView.findViewById<TextView>(R.id.popupDismissable_tvMessage).text = message
                contentView.findViewById<ImageView>(R.id.popupDismissable_ivLeft).apply {
                    // A null resource hides the view with GONE instead of leaving an empty image.
                    visibility = if (leftIconRes != null) View.VISIBLE else View.GONE
                    leftIconRes?.let { setImageResource(it) }
                }
                contentView.findViewById<ImageView>(R.id.popupDismissable_ivRight).apply {
                    visibility = if (rightIconRes != null) View.VISIBLE else View.GONE
                    rightIconRes?.let { setImageResource(it) }
                    // The close listener is set even when rightIconRes is null, but the view is
                    // then GONE and cannot be tapped.
                    setOnClickListener { popup.dismiss() }
                }
                // Without onClick the body gets no click listener, so a tap on it neither runs
                // anything nor closes the popup.
                if (onClick != null) {
                    contentView.setOnClickListener {
                        onClick()
                        popup.dismiss()
                    }
                }
            }
            show(context)
        }
    }
}
