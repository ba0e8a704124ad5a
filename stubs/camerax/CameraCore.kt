// Stand-in for AndroidX CameraX (androidx.camera:camera-core), which Maven Central does not serve.
// A plain device: one back and one front camera; binding records the use cases; no frames are produced.
package androidx.camera.core

import android.util.Rational
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

interface CameraInfo {
    val lensFacing: Int
}

interface Camera {
    val cameraInfo: CameraInfo
}

class CameraSelector private constructor(val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null
        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }
        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_UNKNOWN = -1
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
        const val LENS_FACING_EXTERNAL = 2
    }
}

object MirrorMode {
    const val MIRROR_MODE_OFF = 0
    const val MIRROR_MODE_ON = 1
    const val MIRROR_MODE_ON_FRONT_ONLY = 2
}

abstract class UseCase {
    companion object {
        /** Rounds degrees to the nearest Surface rotation, as CameraX does. */
        @JvmStatic
        fun snapToSurfaceRotation(orientation: Int): Int = when (((orientation % 360) + 360) % 360) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
    }
}

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    /**
     * This only stores the provider and never calls onSurfaceRequested, while CameraX hands the
     * provider a SurfaceRequest once the preview is bound to a camera.
     */
    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}

class ViewPort private constructor(val aspectRatio: Rational, val rotation: Int, val scaleType: Int) {
    class Builder(private val aspectRatio: Rational, private val rotation: Int) {
        private var scaleType = FILL_CENTER
        fun setScaleType(scaleType: Int): Builder = apply { this.scaleType = scaleType }
        fun build(): ViewPort = ViewPort(aspectRatio, rotation, scaleType)
    }

    companion object {
        const val FILL_START = 0
        const val FILL_CENTER = 1
        const val FILL_END = 2
        const val FIT = 3
    }
}

class UseCaseGroup private constructor(val viewPort: ViewPort?, val useCases: List<UseCase>) {
    class Builder {
        private var viewPort: ViewPort? = null
        private val useCases = mutableListOf<UseCase>()
        fun setViewPort(viewPort: ViewPort): Builder = apply { this.viewPort = viewPort }
        fun addUseCase(useCase: UseCase): Builder = apply { useCases.add(useCase) }
        fun build(): UseCaseGroup = UseCaseGroup(viewPort, useCases.toList())
    }
}

class SurfaceRequest(val resolution: android.util.Size) {
    class Result(val resultCode: Int, val surface: Surface) {
        companion object {
            const val RESULT_SURFACE_USED_SUCCESSFULLY = 0
            const val RESULT_REQUEST_CANCELLED = 1
            const val RESULT_INVALID_SURFACE = 2
            const val RESULT_SURFACE_ALREADY_PROVIDED = 3
            const val RESULT_WILL_NOT_PROVIDE_SURFACE = 4
        }
    }

    var isServiced: Boolean = false
        private set

    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Result>) {
        val code = if (isServiced) Result.RESULT_SURFACE_ALREADY_PROVIDED else Result.RESULT_SURFACE_USED_SUCCESSFULLY
        isServiced = true
        // The result is sent at once, while CameraX sends it only after the camera has stopped
        // using the surface.
        executor.execute { resultListener.accept(Result(code, surface)) }
    }

    fun willNotProvideSurface(): Boolean {
        if (isServiced) return false
        isServiced = true
        return true
    }
}
