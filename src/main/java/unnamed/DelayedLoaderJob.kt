/*
 * Waits half a second, then selects channel id on the view model, clears its content and reloads
 * the channel while the refreshing flag is set.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DelayedLoaderJob(private val viewModel: ChannelViewModel, private val id: Int) {

    public suspend fun run() {
        delay(500L.milliseconds)
        viewModel.loadingState.update { false }
        viewModel.selectedIndex.update { id }
        viewModel.contentState.update { EmptyState }
        viewModel.setRefreshing(true)
        viewModel.loadChannel(id, viewModel.selectedItemId)
        val selectedKey = viewModel.selectedKey.value
        // If no key is selected after loading, loading is cancelled instead of fetching details.
        if (selectedKey == null) {
            viewModel.cancelLoading()
        } else {
            viewModel.fetchDetails(selectedKey)
        }
        viewModel.setRefreshing(false)
    }
}
