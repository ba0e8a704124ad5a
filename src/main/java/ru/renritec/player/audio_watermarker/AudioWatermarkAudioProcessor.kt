/*
 * Media3 audio processor that routes PCM bytes through a swappable ProcessorStrategy, starting
 * with pass-through and switching to the native watermarking strategy once the native library
 * reports a successful load. That report arrives on a background thread, before or after
 * configuration, so the saved format and the strategy swap share one lock. Every init, configure,
 * flush and process failure goes to the optional error handler.
 */
package ru.renritec.player.audio_watermarker

import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.AudioProcessor.StreamMetadata
import androidx.media3.common.audio.BaseAudioProcessor

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Контроллер водяных знаков для аудио потоков.
 *
 * Работает с байтовыми буферами.
 * Для работы нужны ключ [apiKey] и идентификатор [id].
 * Дополнительно можно отключить модификацию аудио если [enabled] = false.
 * Обработку ошибок можно осуществлять имплиментировав [statusDelegate].
 *
 */
class AudioWatermarkAudioProcessor(
    private val apiKey: String,
    private val id: Long,
    private val statusDelegate: AudioWatermarkErrorHandler? = null,
) : BaseAudioProcessor() {

    /**
     * Starts as pass-through so audio flows unchanged until the native strategy is installed from
     * the load callback.
     */
    private val processingStrategy = AtomicReference<ProcessorStrategy>(BypassStrategy())
    /**
     * Last format given to onConfigure, or NOT_SET after reset; lets a late load callback
     * configure the native strategy itself.
     */
    private var currentFormat: AudioFormat = AudioFormat.NOT_SET
    private val internalEnabled = AtomicBoolean(true)
    var enabled: Boolean
        get() = internalEnabled.get()
        set(value) {
            internalEnabled.set(value)
        }

    init {
        val completion: (result: ResultWrapper<Void>) -> Unit = { result ->
            handleInitResult(result)
        }
        NativeLibraryWrapper.didLoad(completion)
    }

    /**
     * Обрабатывает результат загрузки нативной библиотеки.
     */
    private fun handleInitResult(wrapper: ResultWrapper<Void>) {
        if (wrapper.isSuccess) {
            val strategy = NativeStrategy(apiKey = apiKey, id = id)

            synchronized(this) {
                // Already configured: the native strategy needs the saved format before it can
                // process, so it is configured here and installed only if that succeeds; otherwise
                // pass-through stays.
                if (currentFormat != AudioFormat.NOT_SET) {
                    val configured = strategy.configure(format = currentFormat)
                    if (configured.isSuccess) {
                        processingStrategy.set(strategy)
                    } else {
                        registerError(
                            configured.error,
                            "error during Configuration"
                        ) { AudioWatermarkErrorHandler.Error.InternalError(it) }
                    }
                } else {
                    // Not configured yet: the next onConfigure configures it.
                    processingStrategy.set(strategy)
                }
            }
        } else {
            registerError(
                wrapper.error,
                "error during Init"
            ) { AudioWatermarkErrorHandler.Error.InternalError(it) }
        }
    }

    override fun onConfigure(inputAudioFormat: AudioFormat): AudioFormat {

        val conf = synchronized(this) {
            currentFormat = inputAudioFormat
            processingStrategy.get().configure(inputAudioFormat)
        }
        if (conf.isSuccess) return conf.value!!

        registerError(
            conf.error,
            "error during Configuration"
        ) { AudioWatermarkErrorHandler.Error.Unknown(it) }
        // NOT_SET makes BaseAudioProcessor report the processor as inactive.
        return AudioFormat.NOT_SET
    }

    override fun onFlush(streamMetadata: StreamMetadata) {
        val reset = synchronized(this) {
            processingStrategy.get().flush()
        }
        if (!reset.isSuccess) registerError(
            reset.error,
            "error during Flush"
        ) { AudioWatermarkErrorHandler.Error.Unknown(it) }
    }


    override fun onReset() {
        synchronized(this) {
            processingStrategy.get().reset()
            currentFormat = AudioFormat.NOT_SET
        }
    }

    override fun queueInput(inputBuffer: ByteBuffer) {

        if (inputBuffer.hasRemaining()) {
            val outputBuffer = replaceOutputBuffer(inputBuffer.remaining())

            // Disabled: copy input as-is without touching the strategy.
            if (!enabled) {
                outputBuffer.put(inputBuffer).flip()
                return
            }

            val processing = processingStrategy.get()
            val processed = processing.process(inputBuffer, outputBuffer)
            if (!processed.isSuccess) {
                // On strategy failure the remaining input is copied so the stream continues
                // without a watermark.
                outputBuffer.put(inputBuffer)
                registerError(
                    processed.error,
                    "error during Process"
                ) { AudioWatermarkErrorHandler.Error.Unknown(it) }
            }
            // Marks all input consumed whatever the strategy read; flip then exposes the written
            // bytes for reading.
            inputBuffer.position(inputBuffer.limit())
            outputBuffer.flip()
        }
    }

    /**
     * Sends the strategy's own error when present, else one from the factory whose text is the
     * reified class name plus the operation, e.g. "InternalError error during Init".
     */
    private inline fun <reified T : AudioWatermarkErrorHandler.Error> registerError(
        error: AudioWatermarkErrorHandler.Error?,
        operationName: String,
        fallbackErrorFactory: (String) -> T,
    ) {
        if (error != null) {
            error.description
        }
        statusDelegate?.onError(
            error = error ?: fallbackErrorFactory("${T::class.simpleName} $operationName")
        )
    }

    companion object {

        private const val DTAG = "AudioWatermarker"
    }
}
