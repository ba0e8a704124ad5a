/*
 * Builds a CameraX VideoCapture use case whose output is a CameraXVideoOutput instead of a
 * recorder, so each surface CameraX asks for is handed to the given requester. Mirroring, target
 * resolution, rotation and stabilization are set here. Quality, bitrate and frame rate pass
 * through to the output, which reports them as its media spec.
 */
package ru.renritec.main.feature.videostreaming.camera.capture

import android.annotation.SuppressLint
import android.util.Range
import android.util.Size

import androidx.camera.core.MirrorMode
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.video.Quality
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoOutput

import ru.renritec.main.feature.videostreaming.camera.CameraXConfiguration
import ru.renritec.main.feature.videostreaming.camera.CameraXVideoCaptureRequester

/**
 * With the defaults, the frame rate is held at exactly 30 and the bitrate range spans every
 * non-negative Int.
 */
@SuppressLint("RestrictedApi")
fun createCameraXVideoCapture(
    surfaceRequester: CameraXVideoCaptureRequester,
    quality: Quality = Quality.FHD,
    bitrateRange: Range<Int> = Range<Int>(0, Int.MAX_VALUE),
    frameRateRange: Range<Int> = Range<Int>(30, 30),
    configuration: CameraXConfiguration,
): VideoCapture<VideoOutput> {
    // The strategy aims for a 1080x1920 portrait size and falls back to the closest larger size
    // first, then a smaller one. Mirroring is applied only for the front camera.
    val videoCapture = VideoCapture
        .Builder(
            CameraXVideoOutput(
                surfaceRequester = surfaceRequester,
                quality = quality,
                bitrateRange = bitrateRange,
                frameRateRange = frameRateRange,
            )
        )
        .setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY)
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(1080, 1920),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                    )
                )
                .build()
        )
        .setTargetRotation(UseCase.snapToSurfaceRotation(configuration.rotation))
        .setVideoStabilizationEnabled(configuration.isStabilizationAvailable)
        .build()

    // The builder yields a VideoCapture typed by CameraXVideoOutput. Generic types are erased, so
    // this cast only widens the type parameter and performs no runtime check.
    @Suppress("UNCHECKED_CAST")
    return videoCapture as VideoCapture<VideoOutput>
}
