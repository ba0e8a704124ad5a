/*
 * Lists the platform's regular decoders for one MIME type on the IO dispatcher and caches each
 * list in its own field after the first lookup. Both getters return the cached list when it is
 * set. Otherwise they query under one shared mutex, so the two lookups never run at the same time.
 */
package ru.renritec.player.mediasupportprovider

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CodecRepositoryImpl : CodecRepository {

    private val decoderInfosMutex = Mutex()
    private var av1DecoderInfos: List<MediaCodecInfo>? = null
    private var avcH264DecoderInfos: List<MediaCodecInfo>? = null

    override suspend fun getAv1DecoderInfos(): List<MediaCodecInfo> {
        av1DecoderInfos?.let { return it }

        return decoderInfosMutex.withLock {
            return getDecoderInfos("video/av01")
                .also { av1DecoderInfos = it }
        }
    }

    override suspend fun getAvcH264DecoderInfos(): List<MediaCodecInfo> {
        avcH264DecoderInfos?.let { return it }

        return decoderInfosMutex.withLock {
            return getDecoderInfos("video/avc")
                .also { avcH264DecoderInfos = it }
        }
    }

    private suspend fun getDecoderInfos(mimeType: String): List<MediaCodecInfo> {
        return withContext(Dispatchers.IO) {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                .filter {
                    // Encoders are dropped, as are codecs that do not declare this MIME type. If
                    // no decoder matches, the empty list is cached like any other result.
                    !it.isEncoder && mimeType in it.supportedTypes
                }
        }
    }
}
