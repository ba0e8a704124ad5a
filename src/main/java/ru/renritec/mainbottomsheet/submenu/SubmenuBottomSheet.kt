/*
 * Dialog whose composable header and body are both driven by one SubmenuViewModel. Once the view
 * exists, it reads a Submenu from the arguments and gives it to the view model. It also forwards
 * back presses and dismissal to the view model. The header close button and the screen's dismiss
 * both route through closeDialog.
 */
package ru.renritec.mainbottomsheet.submenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

private const val SUBMENU_TAG = "arg_submenu"

internal open class SubmenuBottomSheet : MainUniversalDialogFragment() {

    final override val header: @Composable () -> Unit = { SubmenuHeader(viewModel, onCloseButtonClick = ::closeDialog) }

    final override val content: @Composable () -> Unit = { SubmenuScreen(viewModel, onDismiss = ::closeDialog) }

    private val viewModel: SubmenuViewModel by viewModel()

    /**
     * Always returns true, so the back press counts as handled; the view model decides what
     * follows.
     */
    fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The superclass handles the dismissal first, and the view model is notified afterwards.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
        // If the arguments are missing, lack this key, or hold another type, the dialog closes and
        // setSubmenu is skipped.
        val submenu: Submenu = arguments?.getSerializable(SUBMENU_TAG) as? Submenu ?: run {
            closeDialog()
            return
        }

        viewModel.setSubmenu(submenu)
    }

    private fun closeDialog() = markDismissed()

}
