package streamnavigation

import ru.renritec.main.feature.videostreaming.streamingscreen.api.LiveStreamingHost

/** Told when the user's live stream has stopped (written from its implementer, the root activity); the live streaming screen's host. */
interface StreamStateListener : LiveStreamingHost {
    override fun onStreamStopped()
}
