/*
 * A dialog fragment that shows a loading state and then reads a Submenu from its arguments. With a
 * submenu, it passes it to SubmenuViewModel and displays TvSubmenuDialog. Without one, it shows a
 * loading-error text. Every emission from the flow built from the view model's dialog events
 * closes the dialog, and any dismissal also notifies the view model.
 */
package ru.renritec.tvsubmenu.submenu

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.v_2
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.q_2

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.universaldialog.tv.TvUniversalDialogFragment
import ru.renritec.mainbottomsheet.R
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel

open class TvSubmenuBottomSheet : TvUniversalDialogFragment() {

    private val viewModel: SubmenuViewModel by viewModel()

    override val mainContent: @Composable () -> Unit = {
        TvSubmenuDialog(viewModel)
    }

    override val fallbackContent: @Composable () -> Unit = {
        LoadingErrorText(R.string.main_bottom_sheet_menu_loading_error)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is notified after the base class has handled the dismissal.
        viewModel.onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showLoading()

        val submenu: Submenu? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { v_2.D(it) as Submenu? }
        } else {
            // Below API 33, the value is read as a Serializable under "arg_submenu" and cast
            // safely, so a missing value or one of the wrong type leads to the fallback content.
            arguments?.getSerializable("arg_submenu") as? Submenu
        }
        if (submenu != null) {
            viewModel.setSubmenu(submenu)
            // The collector runs in the fragment's lifecycleScope, so it stays active until the
            // fragment itself is destroyed, not just its view.
            q_2.z(viewModel.dialogState.events)
                .onEach { dismiss() }
                .launchIn(lifecycleScope)
        } else {
            showFallbackContent()
        }
    }
}
