// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle), which Maven Central does not serve.
// A plain device with one back and one front camera; binding only records the use cases.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private class Info(override val lensFacing: Int) : CameraInfo
    private class BoundCamera(override val cameraInfo: CameraInfo) : Camera

    val availableCameraInfos: List<CameraInfo> = listOf(
        Info(CameraSelector.LENS_FACING_BACK),
        Info(CameraSelector.LENS_FACING_FRONT),
    )

    private val bound = mutableListOf<UseCase>()

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    /**
     * The lifecycleOwner is never used here, so use cases stay bound until unbind or unbindAll,
     * whereas CameraX also unbinds them when that owner is destroyed.
     */
    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        useCaseGroup: UseCaseGroup,
    ): Camera {
        val info = availableCameraInfos.firstOrNull { it.lensFacing == cameraSelector.lensFacing }
            ?: availableCameraInfos.first().takeIf { cameraSelector.lensFacing == null }
            ?: throw IllegalArgumentException("No available camera can be found")
        bound.addAll(useCaseGroup.useCases.filter { it !in bound })
        return BoundCamera(info)
    }

    fun unbind(vararg useCases: UseCase) {
        bound.removeAll(useCases.toSet())
    }

    fun unbindAll() {
        bound.clear()
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
