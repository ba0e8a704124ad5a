/*
 * A VideoOutput that passes CameraX surface requests on to a requester and reports a fixed media
 * spec built from its constructor values. It keeps the latest request so that a new one can
 * replace an earlier request that was never serviced.
 */
package ru.renritec.main.feature.videostreaming.camera.capture

import android.annotation.SuppressLint
import android.util.Range

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.Observable
import androidx.camera.video.MediaSpec
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.VideoOutput
import androidx.camera.video.VideoSpec

import ru.renritec.main.feature.videostreaming.camera.CameraXVideoCaptureRequester

class CameraXVideoOutput(
    private val surfaceRequester: CameraXVideoCaptureRequester,
    private val quality: Quality,
    private val bitrateRange: Range<Int>,
    private val frameRateRange: Range<Int>,
) : VideoOutput {
    /**
     * Holds the last request passed to the requester. It is null until the first call.
     */
    private var currentSurfaceRequest: SurfaceRequest? = null

    @SuppressLint("RestrictedApi")
    override fun onSurfaceRequested(request: SurfaceRequest) {
        // A repeated request is ignored, so the requester never gets the same request twice.
        if (request == currentSurfaceRequest) {
            return
        }

        // If the previous request was never serviced, it is declined so that CameraX is not left
        // waiting on it once the new request replaces it.
        val isSurfaceReady = currentSurfaceRequest?.isServiced == true
        if (!isSurfaceReady) {
            currentSurfaceRequest?.willNotProvideSurface()
        }

        currentSurfaceRequest = request

        surfaceRequester.onSurfaceRequested(request)
    }

    @SuppressLint("RestrictedApi")
    override fun getMediaSpec(): Observable<MediaSpec> {
        // The spec never changes after construction. QualitySelector.from is given no fallback, so
        // only the given quality is accepted.
        return ConstantObservable.withValue(
            MediaSpec.builder()
                .setVideoSpec(
                    VideoSpec.builder()
                        .setBitrate(bitrateRange)
                        .setFrameRate(frameRateRange)
                        .setQualitySelector(QualitySelector.from(quality))
                        .build()
                )
                .build()
        )
    }
}
