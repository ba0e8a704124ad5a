/*
 * Loads serial page and serial info data from the API, turning info failures into result objects
 * instead of exceptions.
 */
package unnamed

import java.util.concurrent.CancellationException

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class SerialContentRepository(
    private val api: SerialContentApi
) : NetworkCall {

    override suspend fun execute(serialId: String) = api.fetchSerialPage(serialId).asDomainList()

    suspend fun loadContentInfo(serialId: String): Any {
        val response: Result<Any> = try {
            Result.success(SerialInfoLoaded(api.fetchSerialInfo(serialId)))
        } catch (e: CancellationException) {
            // cancellation is passed on to the caller
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Maps the failure to a result object: a 404 or any other 4xx status, or tx8.d, gives
        // SerialInfoRejected. A 500, tx8.f, no status or any non-network error gives
        // SerialInfoFailed. getOrDefault also covers a failure thrown inside the mapping.
        return response.recoverCatching { error ->
            val status = (error as? NetworkClientException)?.response?.status
            if (status != null && status != tx8.f) {
                if (status == tx8.d || status.value in 400..499) SerialInfoRejected else SerialInfoFailed
            } else {
                SerialInfoFailed
            }
        }.getOrDefault(SerialInfoFailed)
    }
}
