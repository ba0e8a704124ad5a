package ru.renritec.mainbottomsheet.submenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import dialogcontext.DialogContext

import kotlinx.coroutines.flow.C
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.universaldialog.main.MainUniversalDialogFragment

private const val SUBMENU_TAG = "arg_submenu"

internal open class SubmenuBottomSheet : MainUniversalDialogFragment() {

    final override val headerContent: @Composable () -> Unit = { SubmenuHeader(viewModel) }

    final override val footerContent: @Composable () -> Unit = { SubmenuFooter(viewModel) }

    private val viewModel: SubmenuViewModel by viewModel()

    final override val coroutineContext: DialogContext by lazy { SubmenuDialogContext() }

    /**
     * Always returns true, so the back press is consumed here and the view model handles it.
     */
    final override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * Super runs first, then the view model is notified.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupDialog()
        // A missing or non-Submenu argument closes the dialog and returns before events are
        // subscribed. setupDialog has already run by then.
        val submenu: Submenu = arguments?.getSerializable(SUBMENU_TAG) as? Submenu ?: run {
            closeDialog()
            return
        }

        viewModel.setSubmenu(submenu)

        viewModel.eventDispatcher.events
            .C()
            .onEach {
                when (it) {
                    // Closes the dialog on this event.
                    SubmenusEvent.SomethingWrong -> closeDialog()
                }
            }
            .launchIn(lifecycleScope)
    }

}
