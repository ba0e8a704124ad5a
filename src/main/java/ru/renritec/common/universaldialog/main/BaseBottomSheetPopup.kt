/*
 * Gives dialogs a fixed bottom-sheet display strategy and hands each configuration change to the
 * view model that the subclass supplies.
 */
package ru.renritec.common.universaldialog.main

import android.content.res.Configuration
import androidx.lifecycle.viewModelScope
import ru.renritec.common.universaldialog.core.UniversalDialogDisplayStrategyResolver as DisplayStrategyResolver
import kotlinx.coroutines.launch

abstract class BaseBottomSheetPopup : MainUniversalDialogFragment() {

    abstract val viewModel: BaseBottomSheetPopupViewModel

    final override val displayStrategyResolver: DisplayStrategyResolver
        get() = DisplayStrategyResolver.BOTTOM_SHEET

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The property is read once, so the coroutine launched below works on that same instance
        // even if the getter would later return another.
        val viewModel = viewModel
        viewModel.viewModelScope.launch {
            viewModel.onConfigurationChanged(newConfig)
        }
    }

    val isNestedScrollEnabledForBottomSheet: Boolean
        get() = true
}
