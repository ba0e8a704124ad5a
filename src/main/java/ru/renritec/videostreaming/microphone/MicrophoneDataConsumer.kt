/*
 * Receives each chunk of recorded PCM bytes with a microsecond timestamp.
 */
package ru.renritec.videostreaming.microphone

interface MicrophoneDataConsumer {

    fun onPCMData(buffer: ByteArray, offset: Int, size: Int, timeStamp: Long)
}
