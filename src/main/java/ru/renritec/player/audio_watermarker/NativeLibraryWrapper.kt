/*
 * Loads the native watermarker library once, on an IO coroutine started when the object is first
 * accessed, and exposes the JNI entry points it provides. The load result is kept in a deferred so
 * every didLoad caller, whether callback or suspend form, gets the same success or failure however
 * early or late it asks.
 */
package ru.renritec.player.audio_watermarker

import androidx.media3.common.audio.AudioProcessor.AudioFormat

import java.nio.ByteBuffer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NativeLibraryWrapper {

    // Результат загрузки нативной библиотеки, ожидаемый всеми вызовами didLoad.
    private val loadResultDeferred = CompletableDeferred<ResultWrapper<Void>>()

    init {
        startLibraryLoading()
    }

    private fun loadLibrary(): ResultWrapper<Void> {
        // Catches Throwable because a missing or incompatible library surfaces as an Error such as
        // UnsatisfiedLinkError, not an Exception.
        try {
            System.loadLibrary("watermarker")
        } catch (e: Throwable) {
            return ResultWrapper.failure(
                error = AudioWatermarkErrorHandler.Error.InternalError("Could not load library : ${e.message}")
            )
        }
        return ResultWrapper(isSuccess = true)
    }

    private fun startLibraryLoading() {
        CoroutineScope(Dispatchers.IO).launch {
            loadResultDeferred.complete(loadLibrary())
        }
    }

    /**
     * The callback runs on a Default dispatcher thread, not the caller's thread.
     */
    fun didLoad(completion: (result: ResultWrapper<Void>) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            val result = loadResultDeferred.await()
            completion(result)
        }
    }

    suspend fun didLoad(): ResultWrapper<Void> {
        return loadResultDeferred.await()
    }

    @JvmStatic
    external fun nativeCreate(apiKey: String?, id: Long): Long

    @JvmStatic
    external fun nativeDestroy(nativePart: Long)

    @JvmStatic
    external fun nativeOnConfigure(nativePart: Long, inputAudioFormat: AudioFormat?): ResultWrapper<AudioFormat>

    @JvmStatic
    external fun nativeProcess(
        nativePart: Long,
        inputBuffer: ByteBuffer?,
        outputBuffer: ByteBuffer?
    ): ResultWrapper<Void>?

    @JvmStatic
    external fun nativeReset(nativePart: Long): ResultWrapper<Void>?
}
