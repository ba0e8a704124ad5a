package ru.renritec.common.universaldialog.kids

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.renritec.common.universaldialog.core.UniversalDialogFragment

/**
 * Universal dialog of the kids design: the window behind the sheet takes the dialog's background colour, and the
 * header's close button dismisses it.
 */
abstract class KidsUniversalDialogFragment : UniversalDialogFragment() {

    @ColorRes
    open val backgroundColor: Int = android.R.color.transparent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), backgroundColor)))
    }

    open fun onCloseButtonClicked() {
        markDismissed()
    }
}
