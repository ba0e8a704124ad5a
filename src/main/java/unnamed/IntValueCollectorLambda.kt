package unnamed

/**
 * Requests the page with the given number from the repository's service.
 */
internal class IntValueCollectorLambda(private val repository: PlaylistRepository) {

    /**
     * @param pageNumber The number of the requested page.
     * @return The result of the service call.
     */
    suspend operator fun invoke(pageNumber: Int): Any? {
        // Page size is fixed at 40. The page number is passed through unchanged.
        return repository.service.getFuturePlaylists(page = pageNumber, limit = 40)
    }
}
