// The live streaming screen's hold on the stream; written from its caller (LiveStreamingFragment).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming

import android.content.Context
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder

/**
 * Hands the stream's RTMP URL to the streaming service's state holder, whose configuration the
 * service streams with, and takes it back when the screen stops the stream.
 */
class StreamingController(context: Context) {

    fun start(streamRtpUrl: String) {
        StreamingServiceStateHolder.config = StreamConfiguration(streamRtpUrl)
    }

    fun stop() {
        StreamingServiceStateHolder.config = StreamConfiguration("")
    }
}
