/*
 * Bottom-sheet popup for a turned-off subscription. It reads parcelable arguments under the
 * uppercase "ARGS" key and hands them, with a Koin-built SubscriptionTurnedOffViewModel, to
 * SubscriptionTurnedOffContent.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.turnedOff

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup
import ru.renritec.common.universaldialog.main.BasePopupViewModel

import subscriptionturnedoff.SubscriptionTurnedOffViewModel

class SubscriptionTurnedOffPopup : BaseBottomSheetPopup() {

    private val args by lazy(mode = LazyThreadSafetyMode.NONE) {
        // This popup uses uppercase "ARGS", while the recovered and management popups use
        // lowercase "args". A caller using the wrong case makes the assertion throw on first
        // composition.
        requireArguments().getParcelable<TurnedSubscriptionPopupArgs>("ARGS")!!
    }
    override val viewModel: BasePopupViewModel by viewModel<SubscriptionTurnedOffViewModel>()

    override val content: @Composable () -> Unit = {
        SubscriptionTurnedOffContent(args = args, viewModel = viewModel)
    }
    override val header: @Composable () -> Unit = {
        PopupHeader()
    }
}
