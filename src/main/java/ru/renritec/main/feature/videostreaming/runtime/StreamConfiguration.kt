/*
 * Holds the settings of one streaming session: the stream URL and an optional backup URL, the
 * retry policy, video and audio encoder parameters, and a fallback strategy. The nested enums
 * attach platform values to each choice, such as a Surface constant and degrees for each rotation,
 * or a MediaFormat MIME type for each video codec. The preset enums feed the secondary
 * constructor, which fills every field from one video preset and one audio preset plus fixed
 * defaults. getApproximateQuality picks the video preset that fits a given frame.
 */
package ru.renritec.main.feature.videostreaming.runtime

import android.media.MediaFormat
import android.view.Surface
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from the primary constructor, so every field is
 * written out, and the secondary constructor's defaults play no part when decoding.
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

    /**
     * surfaceRotation holds the Surface constant, which runs from 0 to 3 in steps of one, and
     * cameraRotation holds the same turn in degrees. For example, ROTATION_90 pairs
     * Surface.ROTATION_90 with 90.
     */
    enum class Rotation(val surfaceRotation: Int, val cameraRotation: Int) {
        ROTATION_0(Surface.ROTATION_0, 0),

        ROTATION_90(Surface.ROTATION_90, 90),

        ROTATION_180(Surface.ROTATION_180, 180),

        ROTATION_270(Surface.ROTATION_270, 270)
    }

    enum class VideoCodec(val mime: String) {

        H264(MediaFormat.MIMETYPE_VIDEO_AVC),

        H265(MediaFormat.MIMETYPE_VIDEO_HEVC)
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
     * Video presets: frame size, frame rate and the bitrate recommended for it (the default
     * bitrate of a stream built from the preset).
     */
    enum class DefaultVideoQuality(
        val width: Int,
        val height: Int,
        val frameRate: Int,
        val recommendedBitrate: Int
    ) {
        SD_30_FPS(854, 480, 30, 2_000_000),
        HD_30_FPS(1280, 720, 30, 4_000_000),
        HD_60_FPS(1280, 720, 60, 6_000_000),
        FHD_30_FPS(1920, 1080, 30, 6_000_000),
        FHD_60_FPS(1920, 1080, 60, 9_000_000),
        QHD_30_FPS(2560, 1440, 30, 13_000_000),
        QHD_60_FPS(2560, 1440, 60, 18_000_000),
        UHD_30_FPS(3840, 2160, 30, 25_000_000),
        UHD_60_FPS(3840, 2160, 60, 35_000_000);

        /**
         * Returns the same value as recommendedBitrate. The secondary constructor reads it to set
         * videoBitrate, for example 6_000_000 for FHD_30_FPS.
         */
        val bitrate: Int
            get() = recommendedBitrate

        companion object {
            /**
             * The largest preset whose frame fits into [width] x [height] (either orientation),
             * the 30 fps one of a size first; null when even the smallest does not fit.
             */
            fun getApproximateQuality(width: Int, height: Int): DefaultVideoQuality? {
                val longSide = maxOf(width, height)
                val shortSide = minOf(width, height)
                // Width is checked against the long side and height against the short side. A
                // portrait 1080 x 1920 frame therefore keeps the SD, HD and FHD presets, and
                // sorting by width descending, then frame rate ascending, yields FHD_30_FPS. An
                // 800 x 480 frame keeps nothing, because SD_30_FPS needs a width of 854, so the
                // result is null.
                return entries
                    .filter { it.width <= longSide && it.height <= shortSide }
                    .sortedWith(compareByDescending<DefaultVideoQuality> { it.width }.thenBy { it.frameRate })
                    .firstOrNull()
            }
        }
    }

    /** Audio presets: bitrate and sample rate. */
    enum class DefaultAudioQuality(
        val bitrate: Int,
        val sampleRate: Int
    ) {
        LOW(64_000, 44_100),
        MEDIUM(128_000, 44_100),
        HIGH(192_000, 48_000)
    }

    /**
     * Given only a URL, this yields 1920 x 1080 video at 30 fps and 6_000_000 bit/s, and audio at
     * 192_000 bit/s and 48_000 Hz. It sets no backup URL, allows Int.MAX_VALUE retries 5_000
     * apart, uses an I-frame interval of 2, turns stabilization and stereo on, and turns the echo
     * canceler and noise suppressor off.
     */
    constructor(
        streamUrl: String,
        videoRotation: Rotation = Rotation.ROTATION_0,
        audioCodec: AudioCodec = AudioCodec.AAC,
        videoCodec: VideoCodec = VideoCodec.H264,
        fallbackStrategy: FallbackStrategy = FallbackStrategy.ADAPT_BY_SYSTEM,
        defaultVideoQuality: DefaultVideoQuality = DefaultVideoQuality.FHD_30_FPS,
        defaultAudioQuality: DefaultAudioQuality = DefaultAudioQuality.HIGH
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
