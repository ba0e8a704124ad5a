/*
 * Finds decoder infos for AV1 and AVC video on the IO dispatcher and caches them. Both lookups
 * share one mutex, so they never run at the same time.
 */
package unnamed

import android.media.MediaCodecInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import ru.renritec.player.mediasupportprovider.CodecRepository as VideoCodecSource
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VideoCodecProbe : VideoCodecSource {
    val mutex = Mutex()
    /**
     * Null until the first lookup finishes; an empty result is cached too.
     */
    var av1Codecs: List<MediaCodecInfo>? = null
    var avcCodecs: List<MediaCodecInfo>? = null

    // Each list is looked up once under the lock and cached afterwards.
    override suspend fun getAv1DecoderInfos(): List<MediaCodecInfo> {
        return av1Codecs ?: mutex.withLock {
            withContext(Dispatchers.IO) { FindDecodersContinuation("video/av01").run().toList() }
                .also { av1Codecs = it }
        }
    }

    /**
     * Same caching as the AV1 lookup, for the video/avc type.
     */
    override suspend fun getAvcH264DecoderInfos(): List<MediaCodecInfo> {
        return avcCodecs ?: mutex.withLock {
            withContext(Dispatchers.IO) { FindDecodersContinuation("video/avc").run().toList() }
                .also { avcCodecs = it }
        }
    }
}
