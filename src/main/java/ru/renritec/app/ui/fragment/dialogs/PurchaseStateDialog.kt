/*
 * Shows a purchase status dialog in one of three states: in progress, success or error. The
 * factory stores an optional action and fills the title and description from its arguments or from
 * state-specific string resources. When shown, the dialog always has a close button and, if an
 * action was set, a neutral button that runs it before dismissing; once attached to the window,
 * the button row is re-aligned.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ButtonBarLayout
import kotlinx.android.synthetic.main.dialog_purchase_info.view.*
import ru.renritec.app.R

class PurchaseStateDialog private constructor(
    context: Context
) : BaseMaterialDialog(context) {

    override var customView: View =
        View.inflate(context, R.layout.dialog_purchase_info, null)

    enum class Type {
        PROGRESS, OK, ERROR
    }

    /**
     * PROGRESS hides the image and keeps the spinner; OK and ERROR hide the spinner and keep the
     * image.
     */
    private fun prepareView(type: Type, title: String? = null, description: String? = null) {
        when (type) {
            Type.PROGRESS -> {
                customView?.purchaseImage?.visibility = View.GONE
                customView?.purchaseTitle?.text = title
                    ?: context.getString(R.string.purchase_dlg_title_progress)
                customView?.purchaseDecription?.text = description
                    ?: context.getString(R.string.purchase_dlg_descr_progress)
            }
            Type.OK -> {
                customView?.purchaseProgress?.visibility = View.GONE
                customView?.purchaseTitle?.text = title
                    ?: context.getString(R.string.purchase_dlg_title_ok)
                customView?.purchaseDecription?.text = description
                    ?: context.getString(R.string.purchase_dlg_descr_ok)
            }
            Type.ERROR -> {
                customView?.purchaseProgress?.visibility = View.GONE
                customView?.purchaseTitle?.text = title
                    ?: context.getString(R.string.purchase_dlg_title_error)
                // The error text is a format resource; a null description is inserted as an empty
                // string instead of falling back to a default text.
                customView?.purchaseDecription?.text = context.getString(
                    R.string.purchase_dlg_descr_error,
                    description ?: ""
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Centers the dialog buttons horizontally
        val buttonPanel = findViewById<View>(R.id.buttonPanel) as? ViewGroup
        (buttonPanel?.getChildAt(0) as? ButtonBarLayout)?.gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun show() {
        val typedValue = TypedValue()
        // If the theme lacks this attribute, resourceId stays 0 and AlertDialog.Builder falls back
        // to the context's default alert dialog theme.
        context.theme.resolveAttribute(R.attr.customAlertDialogStyle, typedValue, true)
        val themeId = typedValue.resourceId
        val builder = AlertDialog.Builder(context, themeId)
           .setPositiveButton(R.string.purchase_dlg_btn_close) { _, _ ->
                dismiss()
            }

        // Checked at show time, so the neutral button appears only when the factory received a
        // non-null action.
        if (action != null) {
            builder.setNeutralButton(R.string.purchase_dlg_btn_change_account) { _, _ ->
                 action?.invoke()
                 dismiss()
            }
        }
        val d = builder
            .setView(customView)
            .setCancelable(false)
            .create()
        // The created dialog passes through layoutButtons, which returns it unchanged, before it
        // is stored and shown.
        setDialog(layoutButtons(d))
        getDialog()?.show()
    }

    private fun layoutButtons(alertDialog: AlertDialog): AlertDialog {
        return alertDialog
    }

    protected fun getCenteredTitleThemeOverlay(): Int {
        return R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered
    }

    companion object {

        fun createWithParams(context: Context, type: Type,
                             title: String? = null,
                             description: String? = null,
                             action: (() -> Unit)? = null
        ): PurchaseStateDialog =
            PurchaseStateDialog(context).apply {
                // prepareView is called only here, so each instance's state, title and description
                // are fixed at creation.
                setupAction(action)
                prepareView(type, title, description)
            }

    }
}
