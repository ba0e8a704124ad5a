/*
 * Sends the user communication count through the presenter's repository and wraps the outcome, so
 * a failure becomes a FailureResult inside the wrapper instead of being thrown.
 */
package unnamed

import java.util.concurrent.CancellationException

class CommunicationCountLoader(
    private val presenter: CommunicationPopupPresenter,
    private val userCommunicationCount: UserCommunicationCount
) {
    suspend fun load(): ResultWrapper3 = ResultWrapper3(
        try {
            val response = presenter.repository.sendCommunicationCount(userCommunicationCount)
            ResultWrapper3(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            FailureResult(e)
        }
    )
}
