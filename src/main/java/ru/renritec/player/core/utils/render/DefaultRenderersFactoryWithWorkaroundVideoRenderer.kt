/*
 * Renderers factory that swaps in a custom audio sink when extra audio processors are given, and
 * builds the video renderer list itself. The video list holds a MediaCodec renderer subclass plus
 * optional VP9, AV1 and FFmpeg extension renderers. Each extension is found by reflection, skipped
 * if its class is absent, and placed after or before the MediaCodec renderer according to the
 * extension renderer mode. The subclass refuses codec reuse on two named H.264 decoders whenever
 * the frame aspect ratio changes between formats, which forces a fresh codec. All other reuse
 * decisions are left to the base renderer.
 */
package ru.renritec.player.core.utils.render

import android.content.Context
import android.os.Handler
import androidx.media3.common.Format
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DecoderReuseEvaluation.DISCARD_REASON_APP_OVERRIDE
import androidx.media3.exoplayer.DecoderReuseEvaluation.DISCARD_REASON_WORKAROUND
import androidx.media3.exoplayer.DecoderReuseEvaluation.REUSE_RESULT_NO
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory.ExtensionRendererMode
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import ru.renritec.player.core.utils.PostProcessingAudioProcessorsChain

open class DefaultRenderersFactoryWithWorkaroundVideoRenderer(
    context: Context,
    private val processors: List<AudioProcessor>,
) : DefaultRenderersFactory(context) {
    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
    ): AudioSink? {
        // With no extra processors, the base factory's sink is used. Otherwise each sink gets its
        // own new silence-skipping and Sonic instances, while the instances in the processors list
        // are shared with every sink this factory builds.
        return if (processors.isNotEmpty()) {
            @Suppress("DEPRECATION")
            DefaultAudioSink.Builder(context)
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setAudioProcessorChain(
                    PostProcessingAudioProcessorsChain(
                        postProcessingAudioProcessors = processors,
                        silenceSkippingAudioProcessor = SilenceSkippingAudioProcessor(),
                        sonicAudioProcessor = SonicAudioProcessor(),
                    )
                ).build()
        } else {
            super.buildAudioSink(context, enableFloatOutput, enableAudioTrackPlaybackParams)
        }
    }

    /**
     * Builds the same kind of video renderer list as the base factory, but with
     * WorkaroundMediaCodecVideoRenderer in place of the plain MediaCodec renderer, appended to
     * out.
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: @ExtensionRendererMode Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        // Primitive int and long classes are needed so that getConstructor matches constructors
        // declared with primitive parameters rather than boxed Integer and Long.
        val viRendererClass = Int::class.javaPrimitiveType!!
        val lRendererClass = Long::class.javaPrimitiveType!!

        // The codec adapter factory is taken from the base factory and passed to the replacement
        // renderer.
        val codecAdapterFactory = getCodecAdapterFactory()

        out.add(
            WorkaroundMediaCodecVideoRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            )
        )

        // With extensions off, only the MediaCodec renderer is added.
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
            return
        }

        // The insertion index decides priority. With out empty on entry, ON mode gives index 1, so
        // VP9, AV1 and FFmpeg land at 1, 2 and 3. PREFER mode gives index 0, so they land at 0, 1
        // and 2 and push the MediaCodec renderer to 3.
        var extensionRendererIndex = out.size
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--
        }

        // All three extension blocks follow the same pattern: load the class by name, find the
        // (long, Handler, VideoRendererEventListener, int) constructor, build the renderer with
        // the same arguments, and insert it at the running index.
        try {
            val vp9ExtensionClass = Class.forName("androidx.media3.decoder.vp9.LibvpxVideoRenderer")
            val constructor = vp9ExtensionClass.getConstructor(
                lRendererClass,
                Handler::class.java,
                VideoRendererEventListener::class.java,
                viRendererClass
            )
            val renderer = constructor.newInstance(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            ) as Renderer

            // The index is advanced after each insert so that later extensions keep their relative
            // order behind this one.
            out.add(extensionRendererIndex++, renderer)
        } catch (e: ClassNotFoundException) {
            // Extension is not present.
        } catch (e: Exception) {
            // Any failure other than a missing class, such as a missing constructor, an exception
            // thrown by the constructor or a failed cast, aborts renderer building instead of
            // skipping the extension.
            throw RuntimeException("Error instantiating VP9 extension", e)
        }

        try {
            val av1ExtensionClass =
                Class.forName("androidx.media3.decoder.av1.Libgav1VideoRenderer")
            val constructor = av1ExtensionClass.getConstructor(
                lRendererClass,
                Handler::class.java,
                VideoRendererEventListener::class.java,
                viRendererClass
            )
            val renderer = constructor.newInstance(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            ) as Renderer

            out.add(extensionRendererIndex++, renderer)
        } catch (e: ClassNotFoundException) {
            // Extension is not present.
        } catch (e: Exception) {
            throw RuntimeException("Error instantiating AV1 extension", e)
        }

        try {
            val constructor =
                Class.forName("androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer")
                    .getConstructor(
                        lRendererClass,
                        Handler::class.java,
                        VideoRendererEventListener::class.java,
                        viRendererClass
                    )
            val renderer = constructor.newInstance(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            ) as Renderer
            // The index is not advanced here because FFmpeg is the last extension inserted.
            out.add(extensionRendererIndex, renderer)
        } catch (e: ClassNotFoundException) {
            // Extension is not present.
        } catch (e: Exception) {
            throw RuntimeException("Error instantiating FFmpeg extension", e)
        }
    }

    /**
     * MediaCodec video renderer whose only change is the codec reuse decision. When built by the
     * factory above, it uses the default minimum operating rate of 30.
     */
    @UnstableApi
    class WorkaroundMediaCodecVideoRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        allowedJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler?,
        eventListener: VideoRendererEventListener?,
        maxDroppedFramesToNotify: Int,
        assumedMinimumCodecOperatingRate: Float = 30f
    ) : MediaCodecVideoRenderer(
        /* context = */ context,
        /* codecAdapterFactory = */ codecAdapterFactory,
        /* mediaCodecSelector = */ mediaCodecSelector,
        /* allowedJoiningTimeMs = */ allowedJoiningTimeMs,
        /* enableDecoderFallback = */ enableDecoderFallback,
        /* eventHandler = */ eventHandler,
        /* eventListener = */ eventListener,
        /* maxDroppedFramesToNotify = */ maxDroppedFramesToNotify,
        /* assumedMinimumCodecOperatingRate = */ assumedMinimumCodecOperatingRate
    ) {
        /**
         * Called when the input format changes. A REUSE_RESULT_NO result makes the renderer
         * release the current codec and initialise a new one instead of continuing with it.
         */
        override fun canReuseCodec(
            codecInfo: MediaCodecInfo,
            oldFormat: Format,
            newFormat: Format
        ): DecoderReuseEvaluation {
            if (needsReconfigureDueAspectRatioChangesWorkaround(
                    codecInfo.name,
                    oldFormat,
                    newFormat
                )
            ) {
                // The two discard reasons are bit flags combined with or, so the evaluation
                // reports both a workaround and an app override.
                return DecoderReuseEvaluation(
                    /* decoderName= */ codecInfo.name,
                    /* oldFormat= */ oldFormat,
                    /* newFormat= */ newFormat,
                    REUSE_RESULT_NO,
                    DISCARD_REASON_WORKAROUND or DISCARD_REASON_APP_OVERRIDE
                )
            }

            // Every other codec, and any format change on these codecs that keeps the aspect
            // ratio, falls through to the base reuse rules.
            return super.canReuseCodec(codecInfo, oldFormat, newFormat)
        }

        /**
         * Returns whether this is a broken case when the [MediaCodecVideoRenderer.canReuseCodec] should be overridden.
         *
         * @param codecName The name of the codec to reuse.
         * @param oldFormat The format of the selected media track.
         * @param newFormat The possibly new format of the media track.
         */
        private fun needsReconfigureDueAspectRatioChangesWorkaround(
            codecName: String,
            oldFormat: Format,
            newFormat: Format
        ): Boolean {
            // Only these two decoder names are affected. Any other codec keeps the base behaviour.
            if (codecName != "c2.exynos.h264.decoder" && codecName != "c2.android.avc.decoder") {
                return false
            }
            // For example, 1920x1080 to 1280x720 gives 1.777… on both sides and returns false,
            // while 1920x1080 to 1440x1080 gives 1.777… against 1.333… and returns true. A zero
            // height gives Infinity or NaN, and a NaN on either side always compares unequal, so
            // the result is true.
            val oldAspectRatio = oldFormat.width.toFloat() / oldFormat.height
            val newAspectRatio = newFormat.width.toFloat() / newFormat.height
            return oldAspectRatio != newAspectRatio
        }
    }
}
