package unnamed

internal object SessionDataRefreshCoroutine {
    suspend fun refreshSessionData(host: DataCollectorHost) {
        // Any exception while collecting is caught; the fallback throws if localSessionData is
        // null.
        try {
            host.sessionFlow.collect(SessionTimeUpdater(host))
        } catch (e: Exception) {
            e.message

            // On failure, only the timestamp of the local session data is refreshed
            val sessionData = host.localSessionData ?: throw UninitializedPropertyAccessException("localSessionData")
            host.config
            // copy keeps every other field unchanged.
            host.localSessionData = sessionData.copy(
                timestamp = TimeProvider.now()
            )
        }
    }
}
