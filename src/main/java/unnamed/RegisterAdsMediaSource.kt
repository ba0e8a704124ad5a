/*
 * Registers an ad media source and its event listener with the per-video loader session kept by
 * the playback controller. The session is created on first use. If the session already holds a
 * playback state, that state is replayed to the new listener at once.
 */
package unnamed

internal class RegisterAdsMediaSource(
    private val controller: AdsPlaybackController,
    private val videoId: String,
    private val adsMediaSource: AdMediaSource,
    private val eventListener: MediaEventListener
) {
    suspend operator fun invoke(): Unit {
        // Maps this media source to its video before the session lookup.
        controller.loadedAds[adsMediaSource] = VideoKey(videoId)
        // computeIfAbsent builds a session through KeyHandler only when none exists for this
        // video, so later registrations for the same video reuse it. The lookup relies on VideoKey
        // equality because a new key instance is built each time.
        val session = controller.loaders.computeIfAbsent(VideoKey(videoId),
            KeyHandler(
                controller,
                videoId
        )
        )
        session.listeners.add(eventListener)
        // The state is read after the listener has been added, so the replay below uses the
        // session's current last state.
        val state = session.lastState
        AdSdkLog.logger().d("[${session.clientId}] add media3 api, totalApis = ${session.listeners.size}")
        val report = "SSPRU-1830 [${session.clientId}] add media3 api, totalApis = ${session.listeners.size}"
        try {
            DebugEvents.listener?.invoke(report)
        } catch (e: Throwable) {
            // a failing debug listener must not break the registration
        }
        // The Media3EventListener cast is only reached when a state exists; a listener of another
        // type then throws ClassCastException.
        if (state != null) {
            AdSdkLog.logger().d("AdSDK -> Media3 (new api) : " + AdPlaybackStates.adPlaybackStateToString(
                    state
            ))
            (eventListener as Media3EventListener).onAdPlaybackState(state)
        }
    }
}
