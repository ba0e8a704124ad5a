package unnamed

interface HealthApi {

    /**
     * The call returns no value, so only its completion is observable.
     */
    @Endpoint("api/health/live")
    suspend fun checkLive()

}
