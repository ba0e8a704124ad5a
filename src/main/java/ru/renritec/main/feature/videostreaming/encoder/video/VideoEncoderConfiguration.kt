package ru.renritec.main.feature.videostreaming.encoder.video

/**
 * Video encoder settings; StreamConfigurationResolver builds the camera one and its lower
 * fallbacks. [rotation] is the Surface rotation of the stream.
 */
data class VideoEncoderConfiguration(
    val width: Int,
    val height: Int,
    val rotation: Int,
    val bitrate: Int,
    val frameRate: Int,
    val iFrameInterval: Int,
)
