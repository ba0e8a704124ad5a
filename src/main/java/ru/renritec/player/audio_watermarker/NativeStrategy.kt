/*
 * ProcessorStrategy backed by a native instance referenced by a handle. configure creates a fresh
 * instance and configures it, flush resets it, process hands both buffers to it, and reset
 * releases it; flush and process fail with InternalError until configure has run.
 */
package ru.renritec.player.audio_watermarker

import androidx.media3.common.audio.AudioProcessor.AudioFormat

import java.nio.ByteBuffer

public open class NativeStrategy(public val apiKey: String, public val id: Long) : ProcessorStrategy {

    private var _nativePart: Long? = null
    /**
     * Assigning destroys the previous native instance first, so replacing or clearing the handle
     * never leaves the old one alive.
     */
    private var nativePart: Long?
        get() = _nativePart
        set(value) {
            _nativePart?.let { NativeLibraryWrapper.nativeDestroy(nativePart = it) }
            _nativePart = value
        }

    override fun configure(format: AudioFormat): ResultWrapper<AudioFormat> {
        // Each configure replaces any instance from an earlier configure.
        nativePart = NativeLibraryWrapper.nativeCreate(apiKey, id)
        nativePart?.let { nativePart ->
            return NativeLibraryWrapper.nativeOnConfigure(
                nativePart = nativePart,
                inputAudioFormat = format
            )
        }
        return ResultWrapper.success(value = AudioFormat.NOT_SET)
    }

    override fun flush(): ResultWrapper<Void> {
        return nativePart?.let { nativePart ->
            NativeLibraryWrapper.nativeReset(nativePart = nativePart)
        } ?: ResultWrapper.failure(error = AudioWatermarkErrorHandler.Error.InternalError("nativePart of AudioWatermarker not created"))
    }

    override fun process(input: ByteBuffer, output: ByteBuffer): ResultWrapper<Void> {
        return nativePart?.let { nativePart ->
            NativeLibraryWrapper.nativeProcess(
                nativePart = nativePart,
                inputBuffer = input,
                outputBuffer = output
            )
        } ?: ResultWrapper.failure(error = AudioWatermarkErrorHandler.Error.InternalError("nativePart of AudioWatermarker not created"))
    }

    override fun reset(): ResultWrapper<Void> {
        // Clearing the handle through the setter destroys the native instance.
        nativePart = null
        return ResultWrapper(isSuccess = true, value = null, error = null)
    }
}
