/*
 * Turns a requested StreamConfiguration into settings for the camera, microphone and audio
 * encoder, plus a ranked list of video encoder options. resolveConfiguration is the only public
 * entry point. It first clamps video size, frame rate and bitrate against the capabilities of the
 * codec that VideoEncoder offers for the requested mime type. It then derives every other piece
 * from that clamped configuration. The class keeps no state besides the encoder, and the
 * microphone step must run before the audio encoder step, which reads its buffer size.
 */
package ru.renritec.main.feature.videostreaming.runtime.utils

import android.media.MediaCodecInfo
import android.util.Range
import android.util.Size

import androidx.camera.video.Quality

import ru.renritec.main.feature.videostreaming.camera.CameraXConfiguration
import ru.renritec.main.feature.videostreaming.encoder.audio.AudioEncoderConfiguration
import ru.renritec.main.feature.videostreaming.encoder.video.VideoEncoder
import ru.renritec.main.feature.videostreaming.encoder.video.VideoEncoderConfiguration
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration
import ru.renritec.videostreaming.microphone.MicrophoneConfiguration

class StreamConfigurationResolver(private val videoEncoder: VideoEncoder) {

    fun resolveConfiguration(configuration: StreamConfiguration): StreamInternalConfiguration {
        // Any exception in this block, including the !! failing on a codec with no video
        // capabilities, is caught, and the request is then used unchanged, so the requested values
        // go forward as given.
        val resolvedConfiguration = runCatching {
            // Бывают телефоны с хардварными проблемами, и там нам не удалось бы
            //  запросить capabilities
            val codec =
                videoEncoder.provideAvailableEncoder(mime = configuration.videoCodec.mime)
            val videoCapabilities = codec.getCapabilitiesForType(configuration.videoCodec.mime)
                .videoCapabilities!!

            resolveVideoConfiguration(configuration, videoCapabilities)
        }.getOrElse { configuration }
        // Built once and reused so that the audio encoder's pcmBufferSize comes from the same
        // microphone settings the stream uses.
        val resolvedMicrophoneConfiguration = resolveMicrophoneConfiguration(resolvedConfiguration)
        return StreamInternalConfiguration(
            configuration = resolvedConfiguration,
            cameraXConfiguration = resolveCameraXConfiguration(resolvedConfiguration),
            microphoneConfiguration = resolvedMicrophoneConfiguration,
            audioEncoderConfiguration = resolveAudioEncoderConfiguration(
                configuration = resolvedConfiguration,
                microphoneConfiguration = resolvedMicrophoneConfiguration
            ),
            availableVideoEncoderConfigurations = resolveAvailableEncoderConfigurations(
                resolvedConfiguration
            )
        )
    }

    private fun resolveVideoConfiguration(
        configuration: StreamConfiguration,
        capabilities: MediaCodecInfo.VideoCapabilities
    ): StreamConfiguration {
        val sourceSize = Size(configuration.videoWidth, configuration.videoHeight)
        // The size is kept only when width and height each fall inside the codec's ranges;
        // otherwise the codec's maximum width and height pick an approximate default quality, with
        // SD_30_FPS when none matches.
        val resolvedSize = if (
            capabilities.supportedWidths.contains(sourceSize.width) &&
            capabilities.supportedHeights.contains(sourceSize.height)
        ) {
            // size supported
            sourceSize
        } else {
            val maxWidthHeight = capabilities.supportedWidths.upper to
                    capabilities.supportedHeights.upper
            val approximateQuality =
                StreamConfiguration.DefaultVideoQuality.getApproximateQuality(
                    maxWidthHeight.first,
                    maxWidthHeight.second
                )
                    ?: StreamConfiguration.DefaultVideoQuality.SD_30_FPS
            Size(
                approximateQuality.width,
                approximateQuality.height
            )
        }
        // An out-of-range frame rate is replaced by the codec's upper bound whether it was too
        // high or too low: with a supported range of 1 to 60, a request of 120 becomes 60, and a
        // request of 0 also becomes 60.
        val resolvedFps = if (
            capabilities.supportedFrameRates.contains(configuration.videoFrameRate)
        ) {
            // fps supported
            configuration.videoFrameRate
        } else {
            capabilities.supportedFrameRates.upper
        }
        // Bitrate follows the same rule and falls back to the top of bitrateRange.
        val resolvedBitrate = if (
            capabilities.bitrateRange.contains(configuration.videoBitrate)
        ) {
            // bitrate supported
            configuration.videoBitrate
        } else {
            capabilities.bitrateRange.upper
        }
        // Only the four video fields change; rotation, audio and every other field are copied as
        // requested.
        return configuration.copy(
            videoWidth = resolvedSize.width,
            videoHeight = resolvedSize.height,
            videoBitrate = resolvedBitrate,
            videoFrameRate = resolvedFps
        )
    }

    /**
     * Returns list of available configurations for streaming with
     * different bitrate, sizes etc.
     */
    private fun resolveAvailableEncoderConfigurations(
        configuration: StreamConfiguration,
        fallbackOnlyLowFrameRate: Boolean = true
    ): List<VideoEncoderConfiguration> {
        // The resolved configuration itself is always in the returned list, and later filters
        // measure every fallback against it.
        val cameraEncoderConfiguration = VideoEncoderConfiguration(
            width = configuration.videoWidth,
            height = configuration.videoHeight,
            rotation = configuration.videoRotation.surfaceRotation,
            bitrate = configuration.videoBitrate,
            frameRate = configuration.videoFrameRate,
            iFrameInterval = configuration.videoIFrameInterval
        )
        // With the default fallbackOnlyLowFrameRate, which the only caller keeps, qualities above
        // MAX_FALLBACK_FRAME_RATE are skipped. Each remaining fallback caps its recommended
        // bitrate and frame rate at the resolved ones: a quality recommending 4000000 against a
        // resolved 2500000 gets 2500000.
        val fallbackConfigurations = StreamConfiguration.DefaultVideoQuality.entries.asSequence().filter { quality ->
            if (fallbackOnlyLowFrameRate) {
                quality.frameRate <= MAX_FALLBACK_FRAME_RATE
            } else {
                true
            }
        }.filter { quality ->
            quality.width < cameraEncoderConfiguration.width && quality.height < cameraEncoderConfiguration.width
        }.map { quality ->
            VideoEncoderConfiguration(
                width = quality.width,
                height = quality.height,
                rotation = cameraEncoderConfiguration.rotation,
                bitrate = quality.recommendedBitrate.takeIf { recommendedBitrate ->
                    recommendedBitrate <= cameraEncoderConfiguration.bitrate
                } ?: cameraEncoderConfiguration.bitrate,
                frameRate = quality.frameRate.takeIf { qualityFrameRate ->
                    qualityFrameRate <= cameraEncoderConfiguration.frameRate
                } ?: cameraEncoderConfiguration.frameRate,
                iFrameInterval = cameraEncoderConfiguration.iFrameInterval
            )
        }
        // Fallbacks must be narrower than the resolved width, so sorting by width descending puts
        // the resolved configuration first; entries of equal width keep their sequence order
        // because the sort is stable.
        return (fallbackConfigurations + cameraEncoderConfiguration).toList()
            .sortedByDescending { it.width }
    }

    private fun resolveCameraXConfiguration(configuration: StreamConfiguration): CameraXConfiguration {
        val approximateQuality =
            StreamConfiguration.DefaultVideoQuality.getApproximateQuality(
                configuration.videoWidth,
                configuration.videoHeight
            )
        // The when lists null and every DefaultVideoQuality entry without an else, so a new entry
        // will not compile until it is mapped here; a size that matches no default asks CameraX
        // for FHD.
        val quality = when (approximateQuality) {
            null -> Quality.FHD
            StreamConfiguration.DefaultVideoQuality.SD_30_FPS -> Quality.SD
            StreamConfiguration.DefaultVideoQuality.HD_30_FPS,
            StreamConfiguration.DefaultVideoQuality.HD_60_FPS -> Quality.HD

            StreamConfiguration.DefaultVideoQuality.FHD_30_FPS,
            StreamConfiguration.DefaultVideoQuality.FHD_60_FPS -> Quality.FHD

            StreamConfiguration.DefaultVideoQuality.QHD_30_FPS,
            StreamConfiguration.DefaultVideoQuality.QHD_60_FPS,
            StreamConfiguration.DefaultVideoQuality.UHD_30_FPS,
            StreamConfiguration.DefaultVideoQuality.UHD_60_FPS -> Quality.UHD
        }
        // Both bounds of the frame rate range equal the resolved frame rate, leaving the camera a
        // single allowed value.
        return CameraXConfiguration(
            rotation = configuration.videoRotation.cameraRotation,
            quality = quality,
            frameRateRange = Range(configuration.videoFrameRate, configuration.videoFrameRate),
            isStabilizationAvailable = configuration.videoStabilizationEnabled
        )
    }

    /**
     * The audio fields are copied straight from the configuration, with no check against device
     * support.
     */
    private fun resolveMicrophoneConfiguration(configuration: StreamConfiguration): MicrophoneConfiguration =
        MicrophoneConfiguration(
            sampleRate = configuration.audioSampleRate,
            isStereoEnabled = configuration.audioStereoEnabled,
            isEchoCancelerEnabled = configuration.audioEchoCanceler,
            isNoiseSuppressorEnabled = configuration.audioNoiseSuppressorEnabled
        )

    private fun resolveAudioEncoderConfiguration(
        configuration: StreamConfiguration,
        microphoneConfiguration: MicrophoneConfiguration
    ): AudioEncoderConfiguration =
        AudioEncoderConfiguration(
            bitrate = configuration.audioBitrate,
            sampleRate = configuration.audioSampleRate,
            stereoMode = configuration.audioStereoEnabled,
            pcmBufferSize = microphoneConfiguration.pcmBufferSize
        )
}

/**
 * Upper frame rate for fallback qualities, applied only when fallbackOnlyLowFrameRate is true.
 */
private const val MAX_FALLBACK_FRAME_RATE = 30
