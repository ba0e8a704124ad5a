package ru.renritec.player.audio_watermarker

import androidx.media3.common.audio.AudioProcessor.AudioFormat

import java.nio.ByteBuffer

/**
 * The processor calls configure, flush and reset under its lock, but process without it.
 */
interface ProcessorStrategy {

    /**
     * Configure strategy with [format].
     *
     *
     * @param format Audio format input for configure.
     * @return [ResultWrapper] containing audio format for output stream.
     */
    fun configure(format: AudioFormat): ResultWrapper<AudioFormat>

    fun flush(): ResultWrapper<Void>
    fun process(input: ByteBuffer, output: ByteBuffer): ResultWrapper<Void>

    fun reset(): ResultWrapper<Void>
}
