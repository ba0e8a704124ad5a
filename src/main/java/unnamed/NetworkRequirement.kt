package unnamed

import androidx.work.NetworkType

/** The network request a work constraint asks for; null asks for none beyond the network type. */
class NetworkRequirement(val request: Any?) {
    companion object {
        @JvmStatic
        val defaultType: NetworkType
            get() = NetworkType.NOT_REQUIRED
    }
}
