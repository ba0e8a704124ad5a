/*
 * Suspends until the process-wide CameraX provider is ready, then returns it.
 */
package ru.renritec.main.feature.videostreaming.camera.utils

import android.content.Context

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.getCameraProvider(): ProcessCameraProvider {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
    return suspendCancellableCoroutine { continuation ->
        cameraProviderFuture.addListener({
            // If the coroutine was already cancelled, the listener does nothing.
            if (continuation.isActive) {
                continuation.resume(cameraProviderFuture.get())
            }
        }, ContextCompat.getMainExecutor(this))
        // Cancelling the coroutine also cancels the pending provider future.
        continuation.invokeOnCancellation {
            cameraProviderFuture.cancel(true)
        }
    }
}
