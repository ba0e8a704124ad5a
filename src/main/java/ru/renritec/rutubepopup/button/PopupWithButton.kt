/*
 * Shows a popup with an icon, a message and an action button, built through PopupBuilder and
 * lifted clear of the navigation bar when edge-to-edge handling applies. The activity found from
 * the context may also be a RenritecPopupEventListener, and is then told when the popup is shown
 * and hidden. A local flag shared by the click and dismiss listeners lets a button press suppress
 * onDismissed when breakDismissWithButton is true.
 */
package ru.renritec.rutubepopup.button

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import popup.PopupBuilder
import popup.findActivity
import ru.renritec.rutubepopup.R
import ru.renritec.rutubepopup.RenritecPopupEventListener
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.getSystemNavBarInsets
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

object PopupWithButton {

    /**
     * Показывает popup с кнопкой
     */
    fun show(
        context: Context,
        message: String,
        buttonText: String,
        @DrawableRes iconRes: Int? = null,
        onButtonClicked: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        duration: Long? = null,
        breakDismissWithButton: Boolean? = null,
    ) {
        // Throws IllegalArgumentException when the context leads to no activity, since both the
        // insets and the listener come from it.
        val activity = requireNotNull(context.findActivity())
        val listener = activity as? RenritecPopupEventListener
        val bottomInset = activity.getSystemNavBarInsets()?.bottom
        // The bottom inset counts only under edge-to-edge handling and falls back to 0 when
        // absent; with an inset of 48 and spacing_md of 16, the Y offset becomes 64.
        val offset = (if (isEdgeToEdgeNeedsToBeHandled()) bottomInset else null) ?: 0
        val extraOffset = context.resources.getDimension(R.dimen.spacing_md).toInt()
        PopupBuilder().apply {
            applyDefaults()
            setLayoutRes(R.layout.popup_with_button)
            setOutsideTouchable()
            setYOffset(offset + extraOffset)
            // A null duration falls back to 5_000.
            setDuration(duration ?: 5_000L)
            setAnimated()
            setOnPopupContent { popup ->
                var isUndoDeleteSingleVideoClicked = false
                val contentView = popup.contentView
                contentView.findViewById<ImageView>(R.id.popupWithButton_ivIcon).setImageResource(
                    iconRes ?: R.drawable.ic_rute_success,
                )
                contentView.findViewById<TextView>(R.id.popupWithButton_tvMessage).text = message
                contentView.findViewById<ViewGroup>(R.id.popupWithButton_llContainer)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                contentView.findViewById<Button>(R.id.popupWithButton_btnAction).apply {
                    text = buttonText
                    // Without onButtonClicked no click listener is attached, so pressing the
                    // button does nothing.
                    onButtonClicked?.also {
                        setOnClickListener {
                            onButtonClicked.invoke()
                            // Set before dismiss() so the dismiss listener can tell a button press
                            // from any other dismissal.
                            isUndoDeleteSingleVideoClicked = true
                            popup.dismiss()
                        }
                    }
                }
                popup.setOnDismissListener {
                    // Runs on every dismissal, even when onDismissed is skipped below.
                    listener?.onPopupHidden()
                    onDismissed?.also {
                        // onDismissed is skipped only when breakDismissWithButton is true and the
                        // button was pressed; a null breakDismissWithButton behaves like false.
                        if (breakDismissWithButton == true && isUndoDeleteSingleVideoClicked) return@setOnDismissListener
                        onDismissed.invoke()
                    }
                }
                listener?.onPopupShown()
            }
            show(context)
        }
    }
}
