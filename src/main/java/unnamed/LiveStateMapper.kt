/*
 * Maps each LiveStatus value one-to-one onto the matching LiveState and stores the result in the
 * repository.
 */
package unnamed

class LiveStateMapper(
    private val repository: LiveStatusRepository,
) {
    suspend operator fun invoke(status: LiveStatus) {
        repository.liveState = when (status) {
            LiveStatus.NotLive -> LiveState.NotLive
            LiveStatus.Live -> LiveState.Live
            LiveStatus.LiveWithDvr -> LiveState.LiveWithDvr
        }
    }
}
