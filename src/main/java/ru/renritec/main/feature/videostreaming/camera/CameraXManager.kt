/*
 * Binds a CameraX preview and a video capture use case to a lifecycle, driven by commands. Each
 * public call wraps its request in a CameraXCommand and passes it to commandExecutor, whose
 * callback is handleCommand; only prepare waits for a result. Until prepare leaves state prepared
 * and available, every other command is dropped. Commands that add a use case store it in a field
 * and call reloadCamera, which rebinds everything currently held. Commands that remove one unbind
 * only that use case.
 */
package ru.renritec.main.feature.videostreaming.camera

import android.content.Context
import android.util.Rational

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoOutput
import androidx.lifecycle.LifecycleOwner

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.main.feature.videostreaming.camera.capture.createCameraXVideoCapture
import ru.renritec.main.feature.videostreaming.camera.utils.getCameraProvider
import ru.renritec.main.feature.videostreaming.camera.utils.SequenceCommandExecutor

internal class CameraXManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val coroutineScope: CoroutineScope,
    private val surfaceRequester: CameraXVideoCaptureRequester,
) {

    /**
     * Exposed as a mutable flow; prepareInternal replaces the whole value and SwitchCamera flips
     * isFrontCamera.
     */
    val state: MutableStateFlow<CameraXState> = MutableStateFlow(CameraXState())

    /**
     * Reading this before prepare assigns it throws IllegalStateException. Commands reach it only
     * after isCameraAvailable passes, which needs a prepare that got past the assignment.
     */
    private var configuration by Delegates.notNull<CameraXConfiguration>()

    /**
     * Null while no preview is attached; reloadCamera binds whichever of this and videoCapture are
     * non-null.
     */
    private var preview: Preview? = null

    /**
     * Null while not capturing; set by StartVideoCapture and cleared by StopVideoCapture.
     */
    private var videoCapture: VideoCapture<VideoOutput>? = null

    /**
     * Assigned first in prepareInternal, so a failing provider lookup leaves both this and
     * configuration unset and state unprepared.
     */
    private var cameraProvider by Delegates.notNull<ProcessCameraProvider>()

    /**
     * Every public method routes through this executor, and handleCommand is the callback it is
     * given.
     */
    private val commandExecutor = SequenceCommandExecutor<CameraXCommand>(coroutineScope) { command ->
        handleCommand(command)
    }

    suspend fun prepare(configuration: CameraXConfiguration): Boolean {
        // Suspends until handleCommand completes the command's result: true only when preparation
        // found at least one front or back camera.
        return CameraXCommand.Prepare(configuration).also(commandExecutor::execute).result.await()
    }

    fun attachPreview(surfaceProvider: Preview.SurfaceProvider) {
        commandExecutor.execute(CameraXCommand.AttachPreview(surfaceProvider))
    }

    fun detachPreview() {
        commandExecutor.execute(CameraXCommand.DetachPreview)
    }

    fun switchCamera() {
        commandExecutor.execute(CameraXCommand.SwitchCamera)
    }

    fun startVideoCapture() {
        commandExecutor.execute(CameraXCommand.StartVideoCapture)
    }

    fun stopVideoCapture() {
        commandExecutor.execute(CameraXCommand.StopVideoCapture)
    }

    /**
     * Prepare always runs; every other command returns early unless the last prepare ended
     * prepared and available.
     */
    private suspend fun handleCommand(command: CameraXCommand) {
        when (command) {
            is CameraXCommand.Prepare -> {
                prepareInternal(command.configuration)
                command.result.complete(isCameraAvailable(state))
            }

            else -> {
                if (!isCameraAvailable(state)) return
                when (command) {
                    is CameraXCommand.AttachPreview -> {
                        preview = Preview.Builder().build().also { preview ->
                            preview.setSurfaceProvider(command.surfaceProvider)
                        }
                        reloadCamera()
                    }

                    is CameraXCommand.DetachPreview -> {
                        // Unbinds only the preview, so a bound video capture keeps running; no
                        // rebind follows.
                        val preview = preview ?: return
                        this.preview = null
                        cameraProvider.unbind(preview)
                    }

                    is CameraXCommand.SwitchCamera -> {
                        // With fewer than two usable cameras, the lens choice stays as it is.
                        if (!state.value.isCameraSwitchingSupported) return
                        state.update { it.copy(isFrontCamera = !it.isFrontCamera) }
                        reloadCamera()
                    }

                    is CameraXCommand.StartVideoCapture -> {
                        // Replaces any earlier capture use case; reloadCamera's unbindAll drops
                        // the old binding.
                        videoCapture = createCameraXVideoCapture(
                            surfaceRequester = surfaceRequester,
                            configuration = configuration,
                        )
                        reloadCamera()
                    }

                    is CameraXCommand.StopVideoCapture -> {
                        // Like DetachPreview, this unbinds just this use case without rebinding
                        // the preview.
                        val videoCapture = videoCapture ?: return
                        this.videoCapture = null
                        cameraProvider.unbind(videoCapture)
                    }

                    else -> {
                        // NO ACTION
                    }
                }
            }
        }
    }

    private suspend fun prepareInternal(configuration: CameraXConfiguration) {
        // Runs on the main thread; for the whole call, state shows isPreparing true and isPrepared
        // false.
        withContext(Dispatchers.Main.immediate) {
            state.update { it.copy(isPrepared = false, isPreparing = true) }
            // Any exception makes result null, and state resets to defaults with isPrepared false,
            // so later commands are ignored.
            val result = runCatching {
                cameraProvider = context.getCameraProvider()
                this@CameraXManager.configuration = configuration
                // Only front and back lenses count toward availability, the starting lens and
                // switching.
                val availableCameraInfos = cameraProvider.availableCameraInfos.filter {
                    it.lensFacing == CameraSelector.LENS_FACING_FRONT ||
                    it.lensFacing == CameraSelector.LENS_FACING_BACK
                }
                CameraXState(
                    isPreparing = false,
                    isPrepared = true,
                    isAvailable = availableCameraInfos.isNotEmpty(),
                    // Front camera is used when requested and present, or when no back camera exists
                    isFrontCamera = when {
                        // Example: back plus front with the flag set gives front; without it,
                        // back; front only without the flag still gives front, since no back
                        // camera exists.
                        availableCameraInfos.isEmpty() -> false
                        configuration.isNeedStartFrontCameraIfAvailable -> availableCameraInfos.any { cameraInfo ->
                            cameraInfo.lensFacing == CameraSelector.LENS_FACING_FRONT
                        }
                        else -> availableCameraInfos.none { cameraInfo ->
                            cameraInfo.lensFacing == CameraSelector.LENS_FACING_BACK
                        }
                    },
                    isCameraSwitchingSupported = availableCameraInfos.size > 1
                )
            }.getOrNull()
            state.update { result ?: CameraXState() }
        }
    }

    private fun reloadCamera() {
        // Guards direct calls as well as commands, since cameraProvider is unset before a
        // successful prepare.
        if (!isCameraAvailable(state)) return
        val preview = preview
        val videoCapture = videoCapture
        // Elvis binds tighter than ==, so this returns only when both use cases are null.
        if (preview ?: videoCapture == null) return
        // The lens follows isFrontCamera, which prepare set to a facing that exists.
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(
                when {
                    state.value.isFrontCamera -> CameraSelector.LENS_FACING_FRONT
                    else -> CameraSelector.LENS_FACING_BACK
                }
            )
            .build()
        // Both use cases share one 16:9, centre-filled view port, so preview and recording are
        // cropped to the same area.
        val viewPort = ViewPort
            .Builder(Rational(16, 9), ViewPort.FILL_CENTER)
            .setScaleType(ViewPort.FILL_CENTER)
            .build()
        val useCaseGroup = UseCaseGroup
            .Builder()
            .setViewPort(viewPort)
            .attachUseCase(preview)
            .attachUseCase(videoCapture)
            .build()
        // Clearing all bindings first makes this group replace whatever was bound; exceptions from
        // either call are caught and discarded.
        runCatching {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner = lifecycleOwner,
                cameraSelector = cameraSelector,
                useCaseGroup = useCaseGroup,
            )
        }
    }

    private fun UseCaseGroup.Builder.attachUseCase(useCase: UseCase?): UseCaseGroup.Builder {
        // Adds the use case only when non-null, so the group holds just what is currently set.
        return useCase?.let(::addUseCase) ?: this
    }

    private fun isCameraAvailable(flow: StateFlow<CameraXState>): Boolean {
        // Both flags are needed because the default state has isAvailable true but isPrepared
        // false.
        return flow.value.isPrepared && flow.value.isAvailable
    }
}
