/*
 * Answers device media-capability questions: whether AV1 decoding works, whether 4K works per
 * codec, and the highest resolution mark per codec. Each answer goes through three levels in turn:
 * an in-memory field, then the value saved in MediaSupportStorage, then a live check by
 * CodecSupportCheck or ResolutionSupportCheck, whose result is saved to storage. Once a field is
 * filled, this instance returns it without reading storage again. getMaxResolutionMark ties these
 * together by choosing the AV1 or the AVC/H264 mark.
 */
package ru.renritec.player.mediasupportprovider

import ru.renritec.player.core.engine.tracks.model.QualityResolution

/**
 * Дефолтная имплементация [MediaSupportProvider].
 */
class MediaSupportProviderImpl(
    private val mediaSupportStorage: MediaSupportStorage,
    private val codecSupportCheck: CodecSupportCheck,
    private val resolutionSupportCheck: ResolutionSupportCheck,
) : MediaSupportProvider {

    /**
     * Each field stays null until its first lookup on this instance, so null means "not resolved
     * yet" and not "unsupported".
     */
    private var is4kAV1Supported: Boolean? = null
    private var is4kAVCSupported: Boolean? = null
    private var av1ResolutionMark: String? = null
    private var avcH264ResolutionMark: String? = null
    private var isAv1CodecSupported: Boolean? = null

    /**
     * Both branches return a non-null String, despite the nullable return type. The AV1 mark is
     * chosen whenever the AV1 decoder check passes, with no comparison against the AVC/H264 mark.
     */
    override suspend fun getMaxResolutionMark(): String? {
        return if (isAv1CodecSupported()) {
            getAv1MaxResolutionMark()
        } else {
            getAvcH264MaxResolutionMark()
        }
    }

    override suspend fun isAv1CodecSupported(): Boolean {
        val cashed = isAv1CodecSupported
        if (cashed != null) {
            return cashed
        }
        // A saved value skips the decoder check entirely. The check runs and its result is saved
        // only when storage returns null, meaning the key was never written.
        val fromStorage = mediaSupportStorage.isAv1CodecSupported()
        val decoderSupported: Boolean
        if (fromStorage != null) {
            decoderSupported = fromStorage
        } else {
            decoderSupported = codecSupportCheck.isAv1DecoderSupported()
            mediaSupportStorage.setAv1CodecSupported(decoderSupported)
        }
        // The field is filled on both paths, so later calls return before touching storage.
        isAv1CodecSupported = decoderSupported
        return decoderSupported
    }

    /**
     * Uses the same field, then storage, then check order as isAv1CodecSupported, but with the AV1
     * 4K resolution check. getMaxResolutionMark does not call it.
     */
    suspend fun is4kAv1Supported(): Boolean {
        val cashed = is4kAV1Supported
        if (cashed != null) {
            return cashed
        }
        val fromStorage = mediaSupportStorage.is4kAv1ResolutionSupported()
        val is4kAv1Supported: Boolean
        if (fromStorage != null) {
            is4kAv1Supported = fromStorage
        } else {
            is4kAv1Supported = resolutionSupportCheck.is4kAv1Supported()
            mediaSupportStorage.set4kAv1ResolutionSupported(is4kAv1Supported)
        }
        is4kAV1Supported = is4kAv1Supported
        return is4kAv1Supported
    }

    /**
     * Mirrors is4kAv1Supported for AVC/H264, with its own field and storage key.
     */
    suspend fun is4kAvcH264Supported(): Boolean {
        val cashed = is4kAVCSupported
        if (cashed != null) {
            return cashed
        }
        val saved = mediaSupportStorage.is4kAvcH264ResolutionSupported()
        val is4kAvcH264Supported: Boolean
        if (saved != null) {
            is4kAvcH264Supported = saved
        } else {
            is4kAvcH264Supported = resolutionSupportCheck.is4kAvcH264Supported()
            mediaSupportStorage.set4kAvcH264ResolutionSupported(is4kAvcH264Supported)
        }
        is4kAVCSupported = is4kAvcH264Supported
        return is4kAvcH264Supported
    }

    suspend fun getAv1MaxResolutionMark(): String {
        val cashed = av1ResolutionMark
        if (cashed != null) {
            return cashed
        }
        // Storage holds the raw pixel height rather than the mark, so the height-to-mark mapping
        // runs again on each new instance.
        val fromStorage = mediaSupportStorage.getAv1MaxHeightPixels()
        val resolutionMark: String
        if (fromStorage != null) {
            // If the height matches no QualityResolution, the mark falls back to "0". That "0" is
            // cached like any other mark, so the mapping is not retried on this instance.
            resolutionMark = QualityResolution.getResolutionByHeight(fromStorage)?.mark ?: "0"
        } else {
            val height = resolutionSupportCheck.getAv1MaxResolution().height
            // The height is saved before it is mapped. A height with no matching resolution is
            // still stored and will map to "0" again next time.
            mediaSupportStorage.setAv1MaxHeightPixels(height)
            resolutionMark = QualityResolution.getResolutionByHeight(height)?.mark ?: "0"
        }
        av1ResolutionMark = resolutionMark
        return resolutionMark
    }

    suspend fun getAvcH264MaxResolutionMark(): String {
        val cashed = avcH264ResolutionMark
        if (cashed != null) {
            return cashed
        }
        val fromStorage = mediaSupportStorage.getAvcH264MaxHeightPixels()
        val resolutionMark: String
        if (fromStorage != null) {
            // Same mapping and "0" fallback as the AV1 path, using the AVC/H264 height key.
            resolutionMark = QualityResolution.getResolutionByHeight(fromStorage)?.mark ?: "0"
        } else {
            val height = resolutionSupportCheck.getAvcH264MaxResolution().height
            mediaSupportStorage.setAvcH264MaxHeightPixels(height)
            resolutionMark = QualityResolution.getResolutionByHeight(height)?.mark ?: "0"
        }
        avcH264ResolutionMark = resolutionMark
        return resolutionMark
    }
}
