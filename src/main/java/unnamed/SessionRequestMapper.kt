/*
 * A collector that casts each value to ContentTrackRequest and forwards a SessionRequest with the
 * same videoId and referer to upstream. A value of any other type fails the cast.
 */
package unnamed

internal class SessionRequestMapper(
    private val upstream: FlowCollector2,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val request = value as ContentTrackRequest
        val sessionRequest = SessionRequest(
            videoId = request.videoId,
            referer = request.referer,
            tracks = m8d.b.F().apply {
                // Any track ends the mapping with an error.
                request.tracks.forEach { _ ->
                    ThrowHelper.fail()
                }
            }.F()
        )
        upstream.emit(sessionRequest)
    }
}
