/*
 * Audio processor chain for DefaultAudioSink that runs silence skipping first, then Sonic speed
 * and pitch change, then the caller's extra processors in list order. Playback parameters and the
 * skip-silence flag are applied by configuring the two built-in processors and are returned
 * unchanged. Duration and skipped-frame queries are answered from those same two instances.
 */
package ru.renritec.player.core.utils

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.AudioProcessorChain
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor

internal class PostProcessingAudioProcessorsChain(
    postProcessingAudioProcessors: List<AudioProcessor>,
    private val silenceSkippingAudioProcessor: SilenceSkippingAudioProcessor,
    private val sonicAudioProcessor: SonicAudioProcessor,
) : AudioProcessorChain {

    /**
     * The order is fixed at construction, and the two built-in processors always come first, so
     * post-processors receive audio that is already time-stretched and has silence removed.
     */
    private val audioProcessorsChain =
        listOf(silenceSkippingAudioProcessor, sonicAudioProcessor) + postProcessingAudioProcessors

    override fun getAudioProcessors(): Array<AudioProcessor> {
        return audioProcessorsChain.toTypedArray()
    }

    override fun applyPlaybackParameters(playbackParameters: PlaybackParameters): PlaybackParameters {
        sonicAudioProcessor.setSpeed(playbackParameters.speed)
        sonicAudioProcessor.setPitch(playbackParameters.pitch)
        return playbackParameters
    }

    override fun applySkipSilenceEnabled(skipSilenceEnabled: Boolean): Boolean {
        silenceSkippingAudioProcessor.setEnabled(skipSilenceEnabled)
        return skipSilenceEnabled
    }

    override fun getMediaDuration(playoutDuration: Long): Long {
        // While Sonic is inactive it does not stretch time, so playout duration equals media
        // duration and is returned as is.
        return if (sonicAudioProcessor.isActive) {
            sonicAudioProcessor.getMediaDuration(playoutDuration)
        } else {
            playoutDuration
        }
    }

    override fun getSkippedOutputFrameCount(): Long {
        return silenceSkippingAudioProcessor.skippedFrames
    }
}
