/*
 * Reports AV1 support only on API 29 and above: it asks the provider, cast to VideoCodecProbe, for
 * AV1 decoder infos and returns true at the first one that is hardware accelerated or whose
 * canonical name contains dav1d, compared case-sensitively, and false otherwise.
 */
package unnamed

import android.os.Build
import ru.renritec.player.mediasupportprovider.CodecRepository as CodecProvider
import ru.renritec.player.mediasupportprovider.CodecSupportCheck as CodecCapabilityCheck

class CodecCapabilityChecker(
    @JvmField val provider: CodecProvider
) : CodecCapabilityCheck {

    override suspend fun isAv1DecoderSupported(): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            val codecs = (provider as VideoCodecProbe).getAv1DecoderInfos()
            if (codecs.isNotEmpty()) {
                for (codec in codecs) {
                    if (codec.isHardwareAccelerated) return true
                    val name = codec.canonicalName
                    if (name.contains("dav1d", false)) return true
                }
            }
        }
        return false
    }
}
