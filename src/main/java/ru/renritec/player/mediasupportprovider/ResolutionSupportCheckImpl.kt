/*
 * Answers two questions about the AV1 and H.264 decoders from their MediaCodec capabilities: does
 * some decoder reach the 4K frame size, and which QualityResolution is the largest one fits.
 * Decoder lists come from the codec repository. AV1 queries run only on API 29 or later, where the
 * AV1 MIME constant exists.
 */
package ru.renritec.player.mediasupportprovider

import ru.renritec.player.core.engine.tracks.model.QualityResolution

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Build
import android.util.Size

import kotlin.comparisons.compareBy

internal class ResolutionSupportCheckImpl(
    private val codecRepository: CodecRepository,
    private val codecSupportCheck: CodecSupportCheck,
) : ResolutionSupportCheck {

    override suspend fun is4kAv1Supported(): Boolean {
        if (!codecSupportCheck.isAv1DecoderSupported()) {
            return false
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isCodecSupport4k(
                codecInfos = codecRepository.getAv1DecoderInfos(),
                mime = MediaFormat.MIMETYPE_VIDEO_AV1,
            )
        } else {
            false
        }
    }

    override suspend fun is4kAvcH264Supported(): Boolean {
        return isCodecSupport4k(
            codecInfos = codecRepository.getAvcH264DecoderInfos(),
            mime = MediaFormat.MIMETYPE_VIDEO_AVC,
        )
    }

    override suspend fun getAv1MaxResolution(): QualityResolution {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getMaxSupportedResolution(
                codecInfos = codecRepository.getAv1DecoderInfos(),
                mime = MediaFormat.MIMETYPE_VIDEO_AV1,
            )
        } else {
            DEFAULT_MAX_RESOLUTION
        }
    }

    override suspend fun getAvcH264MaxResolution(): QualityResolution {
        return getMaxSupportedResolution(
            codecInfos = codecRepository.getAvcH264DecoderInfos(),
            mime = MediaFormat.MIMETYPE_VIDEO_AVC,
        )
    }

    private fun isCodecSupport4k(codecInfos: List<MediaCodecInfo>, mime: String): Boolean {
        if (codecInfos.isEmpty()) {
            return false
        }
        return try {
            // A decoder counts only if its width range contains the 4K width and its height range
            // contains the 4K height; the two are checked separately, not as one size.
            codecInfos.any { codecInfo ->
                val videoCapabilities = codecInfo.getCapabilitiesForType(mime).videoCapabilities
                videoCapabilities.supportedHeights.contains(QualityResolution.ULTRA_4K.height) &&
                        videoCapabilities.supportedWidths.contains(QualityResolution.ULTRA_4K.width)
            }
        } catch (e: IllegalArgumentException) {
            // getCapabilitiesForType throws IllegalArgumentException when a codec lacks the MIME
            // type, so one such codec ends the whole check with false.
            false
        }
    }

    private fun getMaxSupportedResolution(
        codecInfos: List<MediaCodecInfo>,
        mime: String,
    ): QualityResolution {
        if (codecInfos.isEmpty()) {
            return DEFAULT_MAX_RESOLUTION
        }
        return try {
            // Keeps the decoder with the widest upper width bound and breaks ties by height, so of
            // 1920x1088 and 1280x2048, 1920x1088 wins.
            val maxCodecResolution =
                codecInfos.map { codecInfo ->
                    val videoCapabilities = codecInfo.getCapabilitiesForType(mime).videoCapabilities
                    val width = videoCapabilities.supportedWidths.upper
                    val height = videoCapabilities.supportedHeights.upper
                    Size(width, height)
                }.maxWith(compareBy(Size::getWidth, Size::getHeight))

            // Walks the qualities from tallest down and picks the first whose width and height
            // both fit inside that size.
            QualityResolution.entries.sortedByDescending { it.height }.find { quality ->
                quality.width <= maxCodecResolution.width && quality.height <= maxCodecResolution.height
            } ?: DEFAULT_MAX_RESOLUTION

        } catch (e: IllegalArgumentException) {
            DEFAULT_MAX_RESOLUTION
        }
    }

    private companion object {

        /**
         * Fallback for an empty decoder list, an AV1 query below API 29, no fitting quality, or a
         * failed capability lookup.
         */
        private val DEFAULT_MAX_RESOLUTION = QualityResolution.FULL_HD
    }

}
