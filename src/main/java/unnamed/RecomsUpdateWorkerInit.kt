package unnamed

/** Syncs the TV recommendations channel; the daily worker calls it. */
interface RecomsUpdateWorkerInit {
    suspend fun syncRecommendations()
}
