package unnamed

internal class FetchAdvertisingIdCoroutine(
    private val holder: CoroutineHolder
) {
    suspend fun run() {
        // Any failure, including an uninitialized service, caches null instead of propagating.
        val id = try {
            val service = AdvertisingServiceHolder.service ?: throw IllegalStateException("AdvertisingService not initialized")
            val info = service.getAdvertisingInfo()
            info.id
        } catch (e: Exception) {
            null
        }
        holder.cachedValue = id
        holder.job = null
    }
}
