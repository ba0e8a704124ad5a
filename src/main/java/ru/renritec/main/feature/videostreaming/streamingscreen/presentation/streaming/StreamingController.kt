// The live streaming screen's hold on the stream; written from its callers (LiveStreamingFragment; the service start as DebugStreamingServiceDelegate does it).
package ru.renritec.main.feature.videostreaming.streamingscreen.presentation.streaming

import android.content.Context
import android.content.Intent
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration
import ru.renritec.main.feature.videostreaming.runtime.service.StreamingServiceStateHolder
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingService

/**
 * Hands the stream's RTMP URL to the streaming service's state holder, whose configuration the
 * service streams with, and starts the service; takes both back when the screen stops the stream.
 */
class StreamingController(context: Context) {

    private val context = context.applicationContext

    fun start(streamRtpUrl: String) {
        StreamingServiceStateHolder.config = StreamConfiguration(streamRtpUrl)
        context.startService(Intent(context, VideoStreamingService::class.java))
    }

    fun stop() {
        StreamingServiceStateHolder.config = StreamConfiguration("")
        context.stopService(Intent(context, VideoStreamingService::class.java))
    }
}
