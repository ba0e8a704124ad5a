package ru.renritec.main.feature.videostreaming.runtime

import kotlinx.serialization.Serializable

/**
 * Only primary-constructor properties are serialized, and none has a default, so every field, even
 * the nullable backupStreamUrl, must be present when decoding. Enums are encoded by constant name.
 */
@Serializable
data class StreamConfiguration(
    val streamUrl: String,
    // backup stream url is optional
    val backupStreamUrl: String?,
    // times to retry connection to stream url
    val retriesCount: Int,
    // delay between retries
    val retriesDelay: Long,
    val videoCodec: VideoCodec,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoBitrate: Int,
    val videoFrameRate: Int,
    val videoRotation: Rotation,
    val videoIFrameInterval: Int,
    val videoStabilizationEnabled: Boolean,
    val audioCodec: AudioCodec,
    val audioBitrate: Int,
    val audioSampleRate: Int,
    val audioEchoCanceler: Boolean,
    val audioStereoEnabled: Boolean,
    val audioNoiseSuppressorEnabled: Boolean,
    val fallbackStrategy: FallbackStrategy
) {

    enum class Rotation {
        ROTATION_0,

        ROTATION_90,

        ROTATION_180,

        ROTATION_270
    }

    enum class VideoCodec {

        H264,

        H265
    }

    enum class AudioCodec {

        AAC,

        OPUS,

        VORBIS
    }

    enum class FallbackStrategy {

        ADAPT_BY_SYSTEM,

        THROW_EXCEPTION
    }

    /**
     * Unset fields come from the quality presets and fixed values: no backup URL, Int.MAX_VALUE
     * retries so reconnecting practically never gives up, 5_000 between retries, I-frame interval
     * 2, stabilization and stereo on, echo canceler and noise suppressor off.
     */
    constructor(
        streamUrl: String,
        videoRotation: Rotation = Rotation.ROTATION_0,
        audioCodec: AudioCodec = AudioCodec.AAC,
        videoCodec: VideoCodec = VideoCodec.H264,
        fallbackStrategy: FallbackStrategy = FallbackStrategy.ADAPT_BY_SYSTEM,
        defaultVideoQuality: VideoQuality = VideoQuality.FHD_30_FPS,
        defaultAudioQuality: AudioQuality = AudioQuality.HIGH
    ) : this(
        streamUrl = streamUrl,
        backupStreamUrl = null,
        retriesCount = Int.MAX_VALUE,
        retriesDelay = 5_000L,
        videoCodec = videoCodec,
        videoWidth = defaultVideoQuality.width,
        videoHeight = defaultVideoQuality.height,
        videoBitrate = defaultVideoQuality.bitrate,
        videoFrameRate = defaultVideoQuality.frameRate,
        videoRotation = videoRotation,
        videoIFrameInterval = 2,
        videoStabilizationEnabled = true,
        audioCodec = audioCodec,
        audioBitrate = defaultAudioQuality.bitrate,
        audioSampleRate = defaultAudioQuality.sampleRate,
        audioEchoCanceler = false,
        audioStereoEnabled = true,
        audioNoiseSuppressorEnabled = false,
        fallbackStrategy = fallbackStrategy
    )
}
