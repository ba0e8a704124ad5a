/*
 * Pass-through ProcessorStrategy: configure echoes the input format, process copies remaining
 * input bytes to output, and flush and reset succeed with no work.
 */
package ru.renritec.player.audio_watermarker

import androidx.media3.common.audio.AudioProcessor.AudioFormat

import java.nio.ByteBuffer

/**
 * Байпасная стратегия возвращает данные неизмененным.
 */
public open class BypassStrategy : ProcessorStrategy {

    override fun configure(format: AudioFormat): ResultWrapper<AudioFormat> {
        return ResultWrapper.success(value = format)
    }

    override fun flush(): ResultWrapper<Void> {
        return ResultWrapper(isSuccess = true, value = null, error = null)
    }

    override fun process(input: ByteBuffer, output: ByteBuffer): ResultWrapper<Void> {
        if (input.hasRemaining()) {
            // Throws BufferOverflowException if output has less space than input has remaining;
            // the caller sizes output to match.
            output.put(input)
        }
        return ResultWrapper(isSuccess = true, value = null, error = null)
    }

    override fun reset(): ResultWrapper<Void> {
        return ResultWrapper(isSuccess = true, value = null, error = null)
    }
}
