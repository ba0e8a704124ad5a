/*
 * Bridges CameraX video capture and the video encoder by holding the latest SurfaceRequest from
 * the camera and the latest Surface from the encoder. Each callback stores its value and then
 * tries to attach, so the surface reaches the request only once both have arrived, in either
 * order. clear releases both and resets the pair.
 */
package ru.renritec.main.feature.videostreaming.runtime.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Surface

import androidx.camera.core.SurfaceRequest
import androidx.core.content.ContextCompat

import ru.renritec.main.feature.videostreaming.camera.CameraXVideoCaptureRequester
import ru.renritec.main.feature.videostreaming.encoder.video.VideoEncoderSurfaceProvider

class VideoCaptureSurfaceConnectionHolder(
    private val context: Context
) : CameraXVideoCaptureRequester,
    VideoEncoderSurfaceProvider {
    private var currentSurfaceRequest: SurfaceRequest? = null
    private var currentSurface: Surface? = null

    override fun onSurfaceRequested(request: SurfaceRequest) {
        currentSurfaceRequest = request
        processSurfaceAttaching()
    }

    override fun onSurfaceProvided(surface: Surface) {
        currentSurface = surface
        processSurfaceAttaching()
    }

    fun clear(){
        currentSurface?.release()
        // Tells CameraX that no surface will come, so a request still pending is not left waiting.
        currentSurfaceRequest?.willNotProvideSurface()
        currentSurface = null
        currentSurfaceRequest = null
    }

    @SuppressLint("RestrictedApi")
    private fun processSurfaceAttaching() {
        val currentSurface = currentSurface ?: return
        val currentSurfaceRequest = currentSurfaceRequest ?: return

        currentSurfaceRequest.provideSurface(
            currentSurface,
            ContextCompat.getMainExecutor(context)
        ) {
            // The surface result is ignored
        }
    }
}
