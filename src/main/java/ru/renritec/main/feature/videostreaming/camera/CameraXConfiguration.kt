/*
 * Immutable camera settings holding rotation, video Quality, a frame-rate Range and a
 * stabilization flag, with the front-camera flag defaulting to true.
 */
package ru.renritec.main.feature.videostreaming.camera

import android.util.Range
import androidx.camera.video.Quality

data class CameraXConfiguration(
    val rotation: Int,
    val quality: Quality,
    val frameRateRange: Range<Int>,
    val isStabilizationAvailable: Boolean,
    val isNeedStartFrontCameraIfAvailable : Boolean = true,
)
