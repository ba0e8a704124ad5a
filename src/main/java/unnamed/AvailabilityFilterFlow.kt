package unnamed

// Passes on only requests with non-empty text that are not loading and whose status is Available.
class AvailabilityFilterFlow(
    val upstream: i25,
    flow: FilteredRequestFlow
) : i25 {

    override suspend fun b(value: Any?) {
        // A value that is not an MpcRequest throws ClassCastException.
        val request = value as MpcRequest
        val hasText = request.text.length > 0
        val isLoading = request.isLoading
        val isAvailable = request.state.status == ContentStatus.Available

        // Requests failing any check are dropped silently.
        if (hasText && !isLoading && isAvailable) {
            upstream.b(value)
        }
    }
}
