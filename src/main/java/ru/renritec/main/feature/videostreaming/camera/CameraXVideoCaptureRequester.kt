package ru.renritec.main.feature.videostreaming.camera

import androidx.camera.core.SurfaceRequest

/**
 * Single-method callback, usable as a lambda, that is handed a CameraX SurfaceRequest.
 */
fun interface CameraXVideoCaptureRequester {
    fun onSurfaceRequested(request: SurfaceRequest)
}
