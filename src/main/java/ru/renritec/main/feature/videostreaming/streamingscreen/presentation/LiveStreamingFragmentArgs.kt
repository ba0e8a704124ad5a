// Stream-id argument of LiveStreamingFragment; written from its callers (LiveStreamingFragment, livestreaming.createLiveStreamingFragment).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation

import android.os.Bundle

const val LIVE_STREAMING_FRAGMENT_CLASS =
    "ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingFragment"
const val LIVE_STREAMING_STREAM_ID_KEY = "stream_id"

/**
 * The id of the stream the fragment shows, put in its arguments when it is created.
 */
internal val Bundle.streamId: String
    get() = requireNotNull(getString(LIVE_STREAMING_STREAM_ID_KEY)) { "No stream id in arguments" }
