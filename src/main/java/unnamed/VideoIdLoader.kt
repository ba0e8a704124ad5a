/*
 * Selects videoId, then runs the initial load, the page load at selectedIndex and the details
 * fetch for selectedKey; a null index or key returns before refreshing is cleared.
 */
package unnamed

class VideoIdLoader(
    private val viewModel: ChannelViewModel,
    private val videoId: String,
) {

    suspend fun run() {
        viewModel.selectedItemId = videoId
        viewModel.loadInitial()
        val index = viewModel.selectedIndex.value ?: return
        viewModel.loadPage(index, videoId)
        val key = viewModel.selectedKey.value ?: return
        viewModel.fetchDetails(key)
        viewModel.setRefreshing(false)
    }
}
