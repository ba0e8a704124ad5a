/*
 * Builds a Material info dialog about promo codes whose OK button runs a supplied action before
 * dismissing, while Close only dismisses. The factory stores the action and fills the description
 * text right after construction, so the inflated view is ready before show attaches it to a newly
 * created dialog.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.synthetic.main.activate_promo_code_layout.view.*
import ru.renritec.app.R

class PromoCodeInfoDialog private constructor(
    context: Context
) : BaseMaterialDialog(context) {

    override var customView: View? =
        View.inflate(context, R.layout.activate_promo_code_layout, null)

    private fun prepareView() {
        customView?.promoDescription?.text = context.getString(R.string.promo_code_info_link)
        val promoDesc = customView?.promoDescription
        // Colors the "renritec.ru" part of the description like a link
        if (promoDesc != null && !promoDesc.text.isNullOrEmpty() && promoDesc.text.contains("renritec.ru")) {
            val spannable = SpannableString(promoDesc.text)
            // Only the first "renritec.ru" is coloured; 11 is the length of "renritec.ru".
            val startIndexOfLink = promoDesc.text.toString().indexOf("renritec.ru")
            // Only the view's default link colour is applied; no click handling is attached, so
            // the text merely looks like a link.
            spannable.setSpan(
                ForegroundColorSpan(promoDesc.linkTextColors.defaultColor), startIndexOfLink, startIndexOfLink + 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            promoDesc.setText(spannable, TextView.BufferType.NORMAL)
        }
    }

    override fun show() {
        val builder =
            MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_AppTheme_MaterialAlertDialog)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    action?.invoke()
                    dismiss()
                }
                .setNegativeButton(R.string.close) { _, _ ->
                    dismiss()
                }
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        dialog = builder.setView(customView).setCancelable(false).create()
        dialog?.show()
    }

    companion object {

        fun instance(
            context: Context,
            action: () -> Unit
        ): PromoCodeInfoDialog = PromoCodeInfoDialog(context).apply {
            // The action is stored before prepareView runs, and both happen before the caller can
            // call show.
            setupAction(action)
            prepareView()
        }

    }
}
