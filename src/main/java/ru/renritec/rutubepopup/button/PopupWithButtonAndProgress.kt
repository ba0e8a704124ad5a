/*
 * Shows a popup with a message, an optional progress bar and an action button, configured through
 * PopupBuilder with a fixed Y offset of -2 and no navigation bar inset added. The button always
 * runs onButtonClicked and then dismisses the popup.
 */
package ru.renritec.rutubepopup.button

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import popup.PopupBuilder
import ru.renritec.rutubepopup.R
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

object PopupWithButtonAndProgress {

    /**
     * Показывает popup с кнопкой и полосой загрузки
     */
    fun show(
        context: Context,
        message: String,
        buttonText: String,
        onButtonClicked: () -> Unit,
        isProgressVisible: Boolean? = null,
        duration: Long? = null,
    ) {
        PopupBuilder().apply {
            applyDefaults()
            setLayoutRes(R.layout.popup_progress_with_button)
            // A null duration falls back to 5_000.
            setDuration(duration ?: 5_000L)
            setOutsideTouchable()
            setYOffset(-2)
            setOnPopupContent { popupWindow ->
                val contentView = popupWindow.contentView
                contentView.findViewById<ViewGroup>(R.id.popupWithButton_llContainer)
                    .updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                contentView.findViewById<ProgressBar>(R.id.popupWithButton_pb).apply {
                    // Null counts as true, so the progress bar shows unless false is passed
                    // explicitly.
                    visibility = if (isProgressVisible ?: true) View.VISIBLE else View.GONE
                }
                contentView.findViewById<TextView>(R.id.popupWithButton_tvMessage).text = message
                contentView.findViewById<TextView>(R.id.popupWithButton_btnAction).apply {
                    text = buttonText
                    setOnClickListener {
                        onButtonClicked.invoke()
                        // Called after onButtonClicked, so the callback runs while the popup is
                        // still showing.
                        popupWindow.dismiss()
                    }
                }
            }
            show(context)
        }
    }
}
