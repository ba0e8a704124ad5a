/*
 * Loads the paid subscriptions once, when the view model is created. The outcome is published
 * through a state flow that starts as Loading.
 */
package ru.renritec.main.feature.paidsubscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.MainBackRouter
import subscriptions.PaidSubscriptionsRepository

class PaidSubscriptionsViewModel(
    @JvmField val repository: PaidSubscriptionsRepository,
    @JvmField val backRouter: MainBackRouter
) : ViewModel() {
    @JvmField
    val uiState: MutableStateFlow<PaidSubscriptionsUiState> =
        MutableStateFlow(PaidSubscriptionsUiState.Loading)

    init {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared first,
        // and uiState then stays Loading.
        viewModelScope.launch {
            val result = repository.loadSubscriptions()
            // A missing result switches the screen to the empty state
            uiState.update {
                result?.let {
                    PaidSubscriptionsUiState.Content(it)
                } ?: PaidSubscriptionsUiState.Empty
            }
        }
    }

}
