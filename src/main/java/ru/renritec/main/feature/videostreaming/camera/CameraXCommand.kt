/*
 * Sealed set of camera commands that a handler can match exhaustively in a when; only Prepare
 * carries a reply.
 */
package ru.renritec.main.feature.videostreaming.camera

import androidx.camera.core.Preview
import kotlinx.coroutines.CompletableDeferred

internal sealed interface CameraXCommand {
    /**
     * Each Prepare gets its own fresh deferred by default, which the sender can await for a
     * Boolean outcome.
     */
    data class Prepare(
        val configuration: CameraXConfiguration,
        val result: CompletableDeferred<Boolean> = CompletableDeferred()
    ) : CameraXCommand
    data class AttachPreview(val surfaceProvider: Preview.SurfaceProvider): CameraXCommand
    object SwitchCamera : CameraXCommand
    object DetachPreview : CameraXCommand
    object StartVideoCapture : CameraXCommand
    object StopVideoCapture : CameraXCommand
}
