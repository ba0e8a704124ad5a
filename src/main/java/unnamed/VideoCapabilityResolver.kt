package unnamed

import android.media.MediaCodecInfo
import android.os.Build
import android.util.Size
import ru.renritec.player.mediasupportprovider.CodecSupportCheck as CodecSettings
import ru.renritec.player.core.engine.tracks.model.QualityResolution as VideoResolution

class VideoCapabilityResolver(
    private val capabilitySource: VideoCodecProbe,
    codecSettings: CodecSettings
) : CodecResolutionProvider {

    // Queries AV1 decoder capabilities and returns the highest supported resolution
    override suspend fun queryAv1Resolution(): VideoResolution {
        // AV1 is not probed below API 29; the default cap is returned.
        if (Build.VERSION.SDK_INT < 29) {
            return defaultResolutionCap
        }
        val codecs = capabilitySource.getAv1DecoderInfos()
        return findMaxResolution("video/av01", codecs)
    }

    // Queries AVC decoder capabilities and returns the highest supported resolution
    override suspend fun queryAvcResolution(): VideoResolution {
        return findMaxResolution("video/avc", capabilitySource.getAvcH264DecoderInfos())
    }

    companion object {
        val defaultResolutionCap = VideoResolution.FULL_HD

        // Resolves the highest known resolution that fits the largest size the given codecs support
        fun findMaxResolution(mime: String, codecInfos: List<MediaCodecInfo>): VideoResolution {
            // No decoder means the default cap.
            if (codecInfos.isEmpty()) {
                return defaultResolutionCap
            }

            try {
                // Map codecs to their maximum supported video sizes
                val supportedSizes = codecInfos.map { info ->
                    val videoCaps = info.getCapabilitiesForType(mime).videoCapabilities
                        ?: throw NullPointerException("videoCapabilities for $mime is null")
                    Size(videoCaps.supportedWidths.upper, videoCaps.supportedHeights.upper)
                }

                // Width decides first and height only breaks ties, so 4096×2160 outranks
                // 3840×2304.
                val sizeComparator = compareBy<Size>(
                    { it.width },
                    { it.height }
                )

                val largestSize = supportedSizes.maxWith(sizeComparator)

                // Find the highest known resolution that fits within the max size
                val bestMatch = VideoResolution.entries.sortedWith(
                    compareByDescending<VideoResolution> { it.width }
                ).firstOrNull { res ->
                    res.width <= largestSize.width && res.height <= largestSize.height
                }

                return bestMatch ?: defaultResolutionCap
            } catch (e: IllegalArgumentException) {
                return defaultResolutionCap
            }
        }
    }
}
