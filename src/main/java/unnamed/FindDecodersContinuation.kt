/*
 * Lists every decoder on the device whose supported types include exactly the given format string;
 * encoders are excluded.
 */
package unnamed

import android.media.MediaCodecInfo
import android.media.MediaCodecList

class FindDecodersContinuation(private val format: String) {

    suspend fun run(): Collection<MediaCodecInfo> {
        return MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filter { info ->
            !info.isEncoder && info.supportedTypes.contains(format)
        }
    }

}
