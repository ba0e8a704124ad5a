/*
 * Fetches default communications for the slug and shows only the first; a null or empty result
 * shows nothing.
 */
package unnamed

class CommunicationLoader(
    private val viewModel: CommunicationsViewModel,
    private val slug: String,
) {
    suspend fun load() {
        val communications = viewModel.accountStore.fetchDefault(slug)
        if (!communications.isNullOrEmpty()) {
            viewModel.showUserCommunication(communications.first())
        }
    }
}
