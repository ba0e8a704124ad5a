/*
 * Loads details for the selected channel and then clears the owner's refreshing flag.
 */
package unnamed

class SelectChannelLambda(
    private val owner: ChannelViewModel,
    private val selectedChannelId: String
) {

    suspend operator fun invoke() {
        owner.fetchDetails(selectedChannelId)
        // Runs only after fetchDetails returns, so an exception there leaves refreshing unchanged.
        owner.setRefreshing(false)
    }

}
