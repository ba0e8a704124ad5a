// Stand-in for AndroidX CameraX (androidx.camera:camera-video), which Maven Central does not serve.
package androidx.camera.video

import android.util.Range
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.impl.Observable
import androidx.camera.core.resolutionselector.ResolutionSelector

open class Quality private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField val SD: Quality = Quality("SD")
        @JvmField val HD: Quality = Quality("HD")
        @JvmField val FHD: Quality = Quality("FHD")
        @JvmField val UHD: Quality = Quality("UHD")
        @JvmField val LOWEST: Quality = Quality("LOWEST")
        @JvmField val HIGHEST: Quality = Quality("HIGHEST")
    }
}

class QualitySelector private constructor(val qualities: List<Quality>) {
    companion object {
        @JvmStatic
        fun from(quality: Quality): QualitySelector = QualitySelector(listOf(quality))
    }
}

class VideoSpec private constructor(
    val qualitySelector: QualitySelector?,
    val frameRate: Range<Int>?,
    val bitrate: Range<Int>?,
) {
    /**
     * Fields left unset build as null in this stub, whereas the CameraX builder fills automatic
     * defaults for quality, frame rate and bitrate.
     */
    class Builder internal constructor() {
        private var qualitySelector: QualitySelector? = null
        private var frameRate: Range<Int>? = null
        private var bitrate: Range<Int>? = null
        fun setQualitySelector(selector: QualitySelector): Builder = apply { qualitySelector = selector }
        fun setFrameRate(range: Range<Int>): Builder = apply { frameRate = range }
        fun setBitrate(range: Range<Int>): Builder = apply { bitrate = range }
        fun build(): VideoSpec = VideoSpec(qualitySelector, frameRate, bitrate)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class MediaSpec private constructor(val videoSpec: VideoSpec?) {
    class Builder internal constructor() {
        private var videoSpec: VideoSpec? = null
        fun setVideoSpec(videoSpec: VideoSpec): Builder = apply { this.videoSpec = videoSpec }
        fun build(): MediaSpec = MediaSpec(videoSpec)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

interface VideoOutput {
    fun onSurfaceRequested(request: SurfaceRequest)
    fun getMediaSpec(): Observable<MediaSpec>
}

class VideoCapture<T : VideoOutput> private constructor(
    val output: T,
    val mirrorMode: Int,
    val resolutionSelector: ResolutionSelector?,
    val targetRotation: Int,
    val isVideoStabilizationEnabled: Boolean,
) : UseCase() {
    class Builder<T : VideoOutput>(private val output: T) {
        private var mirrorMode = 0
        private var resolutionSelector: ResolutionSelector? = null
        private var targetRotation = 0
        private var stabilization = false
        fun setMirrorMode(mirrorMode: Int): Builder<T> = apply { this.mirrorMode = mirrorMode }
        fun setResolutionSelector(selector: ResolutionSelector): Builder<T> = apply { resolutionSelector = selector }
        fun setTargetRotation(rotation: Int): Builder<T> = apply { targetRotation = rotation }
        fun setVideoStabilizationEnabled(enabled: Boolean): Builder<T> = apply { stabilization = enabled }
        fun build(): VideoCapture<T> = VideoCapture(output, mirrorMode, resolutionSelector, targetRotation, stabilization)
    }
}
