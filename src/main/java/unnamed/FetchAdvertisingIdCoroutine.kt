/*
 * Fetches the advertising client id once and stores it in holder. The stored id is null when the
 * service throws or returns no info.
 */
package unnamed

internal class FetchAdvertisingIdCoroutine(
    private val holder: CoroutineHolder
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val id = try {
            val service = ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService.instance
            val info = service.getAdvertisingClientInfo()
            info?.id
        } catch (e: Exception) {
            null
        }
        holder.cachedValue = id
        // Cleared after the value is stored, whether the fetch succeeded or failed.
        holder.job = null
    }
}
