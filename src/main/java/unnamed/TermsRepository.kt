package unnamed

internal class TermsRepository(
    val service: AdvertDisableResultMapper
) {
    /**
     * Any failed fetch becomes null rather than an exception.
     */
    suspend fun loadTerms(id: String, clientType: String): AdvertDisable? {
        return service.fetchAdvertDisable(
            id = id,
            clientType = clientType
        ).getOrNull()
    }
}
