/*
 * Fetches an element on the IO dispatcher and, only when the result is non-null, marks the view
 * model state loaded, reloads the store and logs a search analytics event from the store's element
 * and communication. The loadCompleted flag is set whether or not anything was fetched.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CommunicationAnalyticsSender(
    private val viewModel: CommunicationPopupViewModel,
) {
    suspend fun send() {
        val loadedData = withContext(Dispatchers.IO) { viewModel.fetchElement() }

        if (loadedData != null) {
            viewModel.state.update { it.copy(isLoaded = true, includeSuggestions = loadedData) }

            with(viewModel.store) {
                reload()

                // Read after reload(); any null field becomes the string "null" through toString.
                val element = element
                val communication = communication

                viewModel.eventLogger.sendEvent(
                    tags = communication?.tags ?: emptyList(),
                    source = AnalyticsSource.POISK,
                    priority = communication?.priority.toString(),
                    footer = communication?.footer.toString(),
                    hiddenScreens = communication?.hiddenScreens ?: emptyList(),
                    communicationId = communication?.communicationId.toString(),
                    elementId = element?.elementId.toString(),
                    sessionId = null,
                    pathname = "/search"
                )
            }
        }
        viewModel.loadCompleted = true
    }
}
