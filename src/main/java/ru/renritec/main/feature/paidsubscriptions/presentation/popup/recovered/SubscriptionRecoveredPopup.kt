/*
 * Bottom-sheet popup for a recovered subscription. It reads parcelable arguments under the
 * lowercase "args" key and passes them, together with a Koin-built SubscriptionRecoveredViewModel,
 * to SubscriptionRecoveredContent.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.recovered

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import paidsubscriptions.SubscriptionRecoveredViewModel

import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.common.universaldialog.main.BasePopupViewModel

class SubscriptionRecoveredPopup : BaseBottomSheetPopup() {

    private val args by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<SubscriptionRecoveredPopupArgs>("args")!!
    }
    /**
     * Declared as BasePopupViewModel to match the base popup's property type, while Koin still
     * creates the concrete SubscriptionRecoveredViewModel.
     */
    override val viewModel: BasePopupViewModel by viewModel<SubscriptionRecoveredViewModel>()

    override val content: @Composable () -> Unit = {
        SubscriptionRecoveredContent(args = args, viewModel = viewModel)
    }
    override val header: @Composable () -> Unit = {
        PopupHeader()
    }
}
