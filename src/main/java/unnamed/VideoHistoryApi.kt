package unnamed

interface VideoHistoryApi {
    /**
     * Returns Unit, so callers get no page data from this call.
     */
    @o73("api/video/history")
    suspend fun getHistoryPage()
}
