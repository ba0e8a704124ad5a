// Stand-in for the RTMP sender of an outside streaming library that Maven Central does not serve. It sends nothing:
// connect reports connected for the stream URL it is given, disconnect reports disconnected.
package ru.renritec.main.feature.videostreaming.rtmp

class RtmpSender {

    var url: String? = null
        private set

    val isConnected: Boolean get() = url != null

    fun connect(url: String): Boolean {
        this.url = url.takeIf { it.isNotBlank() }
        return isConnected
    }

    fun disconnect() {
        url = null
    }
}
