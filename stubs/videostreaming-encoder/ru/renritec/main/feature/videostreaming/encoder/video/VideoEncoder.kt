// Stand-in for the stream's H.264/H.265 video encoder (a MediaCodec wrapper of an outside streaming library that Maven
// Central does not serve). It encodes nothing: it finds the device's encoder for a MIME type, takes its configuration
// and reports started/stopped; it makes no input surface.
package ru.renritec.main.feature.videostreaming.encoder.video

import android.media.MediaCodecInfo
import android.media.MediaCodecList

class VideoEncoder {

    var isStarted: Boolean = false
        private set

    private var configuration: VideoEncoderConfiguration? = null

    /** The first of the device's encoders for [mime]; throws when the device has none. */
    fun provideAvailableEncoder(mime: String): MediaCodecInfo =
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.first { info ->
            info.isEncoder && info.supportedTypes.any { it.equals(mime, ignoreCase = true) }
        }

    fun prepare(configuration: VideoEncoderConfiguration, surfaceProvider: VideoEncoderSurfaceProvider) {
        this.configuration = configuration
    }

    fun start() {
        isStarted = configuration != null
    }

    fun stop() {
        isStarted = false
    }
}
