/*
 * Camera readiness and lens choice, as published by CameraXManager.
 */
package ru.renritec.main.feature.videostreaming.camera

internal data class CameraXState(
    val isPrepared: Boolean = false,
    val isPreparing: Boolean = false,
    val isAvailable: Boolean = true,
    val isFrontCamera: Boolean = true,
    val isCameraSwitchingSupported: Boolean = false,
)
