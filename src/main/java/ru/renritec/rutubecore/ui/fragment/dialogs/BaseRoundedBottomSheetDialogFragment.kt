/*
 * Base bottom-sheet dialog fragment that opens its sheet at full height and already expanded. The
 * dialog takes the theme from getTheme, and the sizing runs in a show listener, once the dialog's
 * view tree contains the sheet container.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.renritec.rutubecore.R

open class BaseRoundedBottomSheetDialogFragment : MvpBottomSheetDialogFragment() {

    @StyleRes
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragmentTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())

        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            // look for bottomsheet view in the dialog's view tree
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the material sheet container is not found, the dialog keeps its default height
            // and state. skipCollapsed makes a drag down from expanded hide the sheet rather than
            // stop at the collapsed height.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                setupFullHeight(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }

        return dialog
    }

    /**
     * Assigning the params back, instead of only mutating them, makes the view request a fresh
     * layout at the MATCH_PARENT height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
