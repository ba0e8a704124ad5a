/*
 * Loads tariff information on the IO dispatcher, then publishes it into the view model's state
 * together with the source's current items, clearing the error flag.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class ContentStateRefresher(
    private val viewModel: PaymentViewModel,
) {

    suspend operator fun invoke() {
        val tariffInformation = withContext(Dispatchers.IO) {
            viewModel.purchaseUseCase.computeTariffInformation()
        }

        viewModel.stateFlow.update { state ->
            val items = (viewModel.source.items ?: ItemLists.EMPTY).toMutableList()
            // The default theme config is appended only when there are items, so an empty list
            // stays empty.
            if (items.isNotEmpty()) {
                items.add(CompatHelpers.createDefaultThemeConfig())
            }
            state.copy(
                error = false,
                items = items.toItemList(),
                information = tariffInformation,
            )
        }
    }
}
