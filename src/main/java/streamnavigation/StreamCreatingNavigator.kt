package streamnavigation

/**
 * Opens the live-stream screens (written from its implementer, the root activity): creating a
 * stream, and watching a running one.
 */
interface StreamCreatingNavigator {
    fun openStreamCreatingFragment()

    fun openLiveStreamingFragment(videoId: String)
}
