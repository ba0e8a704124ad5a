package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VideoCodecProbe : VideoCodecSource {
    /**
     * Both loaders share this one mutex, so an AV1 lookup and an AVC lookup never run at the same
     * time.
     */
    val mutex = Mutex()
    var av1Codecs: List<*>? = null
    var avcCodecs: List<*>? = null

    // Each list is looked up once under the lock and cached afterwards.
    override suspend fun loadAv1Codecs(): List<*> {
        return av1Codecs ?: mutex.withLock {
            withContext(SharedDispatchers.background, FindDecodersContinuation("video/av01", null))
                .also { av1Codecs = it }
        }
    }

    override suspend fun loadAvcCodecs(): List<*> {
        return avcCodecs ?: mutex.withLock {
            withContext(SharedDispatchers.background, FindDecodersContinuation("video/avc", null))
                .also { avcCodecs = it }
        }
    }
}
