/*
 * Shows a short message as a popup: a PopupBuilder gets the snack bar layout, a fixed duration,
 * dismissable mode and wrap-content height, and its configure callback then fills the popup's
 * content view with the message and makes the back button close it.
 */
package ru.renritec.rutubepopup.snackbar

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import popup.PopupBuilder
import ru.renritec.rutubepopup.R
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge

object PopupSnackBar {

    @JvmStatic
    fun show(context: Context, msg: String) {
        PopupBuilder().apply {
            applyDefaults()
            setContentLayout(R.layout.tst_snack_bar)
            setDuration(2750L)
            setDismissable()
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            configure { popupWindow ->
                popupWindow.contentView.run {
                    // Only the bottom side is passed to the edge-to-edge padding helper.
                    findViewById<ViewGroup>(R.id.item).updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
                    findViewById<TextView>(R.id.txtMessage).text = msg
                    findViewById<TextView>(R.id.btnBack).setOnClickListener {
                        popupWindow.dismiss()
                    }
                }
            }
        }.show(context)
    }
}
