/*
 * Supplies picture-in-picture settings for video streaming: a portrait 9:16 window, a flag for
 * whether PiP is currently active, and the rule for when PiP is required. Mode-change callbacks
 * update the flag, and isRequiredPipMode combines it with the active service's current streaming
 * state.
 */
package ru.renritec.app.ui.fragment.streaming

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.util.Rational

import com.bumptech.glide.d_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import ru.fp.sdk.corext.PipBuilderCompat
import ru.renritec.main.feature.videostreaming.runtime.service.ServiceStateActive
import ru.renritec.main.feature.videostreaming.runtime.service.ServiceStateEmpty
import ru.renritec.main.feature.videostreaming.runtime.service.VideoStreamingConstants
import ru.renritec.multiplatform.core.utils.coroutines.events.toEventFlow
import ru.renritec.player.pip.PipHelper

object VideoStreamingPictureInPictureHelper: PipHelper {
    /**
     * Starts false and holds only the last value reported by handlePictureInPictureModeChanged.
     */
    private val inPictureInPictureMode = MutableStateFlow(false)

    override fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder) {
        d_2.w(context, builder)
        // Portrait 9:16 aspect ratio for the streaming window
        PipBuilderCompat.setAspectRatio(builder, Rational(9, 16))
    }

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        inPictureInPictureMode.value = isInPictureInPictureMode
    }

    override fun isRequiredPipMode(): Boolean {
        // An empty service state or a missing runtime or info yields null, which counts as not
        // streaming.
        val streamingInfo = (VideoStreamingConstants.serviceState.asStateFlow().value as? ServiceStateActive)
            ?.runtime()?.streamingInfoFlow()?.value
        val isStreaming = streamingInfo?.isStreaming()

        // Stays true while already in PiP, even after streaming stops.
        return isStreaming == true || inPictureInPictureMode.value
    }

    // Emits whenever the streaming state of the active service switches on or off
    override val requiredPipModeChangedEvent: Flow<Unit> =
        VideoStreamingConstants.serviceState.asStateFlow()
            .transformLatest { service ->
                when (service) {
                    is ServiceStateEmpty -> emit(false)
                    is ServiceStateActive -> emitAll(service.runtime().streamingInfoFlow().map { it.isStreaming() })
                }
            }.distinctUntilChanged().toEventFlow()

    fun observeOnPipMode() = inPictureInPictureMode.asStateFlow()
}
