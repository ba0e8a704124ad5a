/*
 * Saves the cached communication count through the owning presenter's data source when run as a
 * coroutine block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CommunicationCountContinuation(
    private val owner: CommunicationPopupPresenter,
    private val cachedCommunicationCount: UserCommunicationCount,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.dataSource.saveCommunicationCount(cachedCommunicationCount)
    }
}
