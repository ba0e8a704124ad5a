/*
 * Bottom-sheet popup for subscription management. It reads its parcelable arguments under the
 * lowercase "args" key and passes them to the view model's Koin factory through parametersOf, so
 * only the view model receives them.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.renritec.common.universaldialog.main.BaseBottomSheetPopup

import subscriptionmanagement.SubscriptionManagementViewModel

class SubscriptionManagementPopup : BaseBottomSheetPopup() {

    /**
     * The non-null assertion throws if "args" is missing; the value is first read when Koin builds
     * the view model.
     */
    private val args by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<SubscriptionManagementPopupArgs>("args")!!
    }
    override val viewModel: SubscriptionManagementViewModel by viewModel { parametersOf(args) }

    override val content: @Composable () -> Unit = {
        SubscriptionManagementContent(viewModel = viewModel)
    }
    override val header: @Composable () -> Unit = {
        PopupHeader()
    }
}
