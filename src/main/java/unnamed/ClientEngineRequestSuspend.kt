/*
 * Runs the stored request through the owner only while the owner's Job is active, and otherwise
 * throws ClientEngineClosedException.
 */
package unnamed

import io.ktor.client.engine.ClientEngineClosedException
import kotlinx.coroutines.Job

/**
 * Выполняет запрос и проверяет, что engine ещё жив.
 */
class ClientEngineRequestSuspend(
    private val owner: CoroutineRunner2,
    private val requestData: AdRequest
) {
    suspend fun run(): Any? {
        // A context with no Job counts as inactive, because null is not equal to true.
        return if (owner.coroutineContext[Job]?.isActive == true) {
            owner.process(requestData)
        } else {
            throw ClientEngineClosedException()
        }
    }
}
