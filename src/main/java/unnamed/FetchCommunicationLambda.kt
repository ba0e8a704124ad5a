/*
 * Loads the user communication, using slug as the query only when isFromStart is true, and stores
 * its communicationId in pendingCount.
 */
package unnamed

import ru.renritec.app.MainViewModel
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

class FetchCommunicationLambda(private val viewModel: MainViewModel, private val slug: String, private val isFromStart: Boolean) {

    suspend fun invoke() {
        val query = if (isFromStart) slug else null
        val communication: UserCommunication? = viewModel.loadCommunications(query)
        // A null communication sets pendingCount to null.
        viewModel.pendingCount = communication?.communicationId
    }
}
