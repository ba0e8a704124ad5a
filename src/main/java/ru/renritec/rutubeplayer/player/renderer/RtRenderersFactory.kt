/*
 * Supplies ExoPlayer with a video renderer whose events also reach an app callback for dropped
 * frames. buildVideoRenderers runs when the player builds its renderers. It adds one
 * MediaCodecVideoRenderer and wraps the player's VideoRendererEventListener in an object that
 * forwards every event unchanged. Only onDroppedFrames does extra work: it passes the frame count
 * to droppedFramesListener after the player's own listener has received it.
 */
package ru.renritec.rutubeplayer.player.renderer

import android.content.Context
import android.os.Handler
import android.view.Surface
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * droppedFramesListener is called from the wrapping listener, which the renderer invokes through
 * eventHandler, with the count from each dropped-frames report.
 */
class RtRenderersFactory(
        context: Context?,
        private val droppedFramesListener: (count: Int) -> Unit
) : DefaultRenderersFactory(context) {

    /**
     * This override does not call super, so this one MediaCodec renderer is the only video
     * renderer the factory adds to out.
     */
    override fun buildVideoRenderers(context: Context,
                                     drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
                                     allowedVideoJoiningTimeMs: Long,
                                     eventHandler: Handler,
                                     eventListener: VideoRendererEventListener,
                                     extensionRendererMode: Int,
                                     out: ArrayList<Renderer>) {
        // The false argument stops clear samples from playing before DRM keys are available. The
        // trailing 1 is the dropped-frame threshold, so a report can come after a single dropped
        // frame rather than after a batch.
        out.add(MediaCodecVideoRenderer(
                        context,
                        MediaCodecSelector.DEFAULT,
                        allowedVideoJoiningTimeMs,
                        drmSessionManager,
                        false,
                        eventHandler,
                        object : VideoRendererEventListener {
                        override fun onDroppedFrames(count: Int, elapsedMs: Long) {
                            eventListener.onDroppedFrames(count, elapsedMs)
                            // This runs after the forwarding call, so the app sees the same count
                            // the player's listener just received.
                            droppedFramesListener(count)
                        }

                        override fun onVideoEnabled(counters: DecoderCounters?) {
                            eventListener.onVideoEnabled(counters)
                        }

                        override fun onVideoSizeChanged(
                                width: Int,
                                height: Int,
                                unappliedRotationDegrees: Int,
                                pixelWidthHeightRatio: Float
                        ) {
                            eventListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
                        }

                        override fun onVideoDisabled(counters: DecoderCounters?) {
                            eventListener.onVideoDisabled(counters)
                        }

                        override fun onVideoDecoderInitialized(
                                decoderName: String?,
                                initializedTimestampMs: Long,
                                initializationDurationMs: Long
                        ) {
                            eventListener.onVideoDecoderInitialized(
                                    decoderName,
                                    initializedTimestampMs,
                                    initializationDurationMs
                            )
                        }

                        override fun onVideoInputFormatChanged(format: Format?) {
                            eventListener.onVideoInputFormatChanged(format)
                        }

                        override fun onRenderedFirstFrame(surface: Surface?) {
                            eventListener.onRenderedFirstFrame(surface)
                        }
                    },
                        1
                )
        )
    }
}
