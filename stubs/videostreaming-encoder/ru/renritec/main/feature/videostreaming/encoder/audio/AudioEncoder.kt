// Stand-in for the stream's AAC audio encoder (a MediaCodec wrapper of an outside streaming library that Maven Central
// does not serve). It encodes nothing: it takes its configuration and the microphone's PCM data and reports started/stopped.
package ru.renritec.main.feature.videostreaming.encoder.audio

import ru.renritec.videostreaming.microphone.MicrophoneDataConsumer

class AudioEncoder : MicrophoneDataConsumer {

    var isStarted: Boolean = false
        private set

    private var configuration: AudioEncoderConfiguration? = null

    fun prepare(configuration: AudioEncoderConfiguration) {
        this.configuration = configuration
    }

    fun start() {
        isStarted = configuration != null
    }

    fun stop() {
        isStarted = false
    }

    override fun onPCMData(buffer: ByteArray, offset: Int, size: Int, timeStamp: Long) = Unit
}
