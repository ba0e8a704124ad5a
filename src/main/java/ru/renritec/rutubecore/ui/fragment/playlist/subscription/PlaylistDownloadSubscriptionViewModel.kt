/*
 * Starts the paid-subscription purchase flow from the playlist subscription button in a
 * bottom-sheet popup. Both lateinit fields must be set before onButtonClick runs, or reading them
 * throws.
 */
package ru.renritec.rutubecore.ui.fragment.playlist.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint

internal class PlaylistDownloadSubscriptionViewModel : BaseBottomSheetPopupViewModel() {

    lateinit var paidSubscriptionsInteractor: PaidSubscriptionsInteractor
    lateinit var productCode: String

    fun onButtonClick() {
        // The purchase flow runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            paidSubscriptionsInteractor.launchPurchaseFlow(
                entryPointDefinition = SubscriptionEntryPoint.PlaylistSubscriptionButton,
                args = EntryPointArgs(productCode = productCode),
            )
        }
    }
}
