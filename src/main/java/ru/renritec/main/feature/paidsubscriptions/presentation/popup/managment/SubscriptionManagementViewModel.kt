/*
 * Handles the subscription management popup. The back action closes the popup through the injected
 * BackRouter. The back-arrow action builds a Management screen from the injected
 * SubscriptionManagementArgs and writes it into the view state. The args and router are injected
 * fields, so they must be set before any handler runs.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.popup.managment

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.main.navigation.args.SubscriptionManagementArgs

class SubscriptionManagementViewModel() : BaseBottomSheetPopupViewModel() {

    @Inject
    lateinit var args: SubscriptionManagementArgs

    @Inject
    lateinit var backRouter: BackRouter

    private lateinit var viewState: MutableStateFlow<ViewState>

    internal fun onBackClick() {
        backRouter.back()
    }

    internal fun onTurnOffClick() {
        val productCode = args.productCode
    }

    internal fun onBackArrowClick() {
        // Each call replaces the whole state with a new Management screen copied field by field
        // from args.
        viewState.value = ViewState(
            Screen.Management(
                productName = args.productName,
                billingPeriodExpired = args.billingPeriodExpired,
                nextPaymentValue = args.nextPaymentValue,
            )
        )
    }

    internal fun onConfirmTurnOffClick(buttonText: String) {
        val productCode = args.productCode
    }

}
