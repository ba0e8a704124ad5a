package streamnavigation

/** Told when the user's live stream has stopped (written from its implementer, the root activity). */
interface StreamStateListener {
    fun onStreamStopped()
}
