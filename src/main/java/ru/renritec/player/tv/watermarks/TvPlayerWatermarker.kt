/*
 * Keeps an API key and a content key together and builds audio watermarking processors that carry
 * both.
 */
package ru.renritec.player.tv.watermarks

import ru.renritec.player.audio_watermarker.AudioWatermarkAudioProcessor
import ru.renritec.player.audio_watermarker.AudioWatermarkErrorHandler

class TvPlayerWatermarker(
    @JvmField val apiKey: String,
    @JvmField val contentKey: Long
) {

    fun makeAudioProcessor(
        statusDelegate: AudioWatermarkErrorHandler?
    ): AudioWatermarkAudioProcessor {
        // Each call constructs a new processor and passes the nullable handler through unchanged.
        return AudioWatermarkAudioProcessor(
            apiKey,
            contentKey,
            statusDelegate
        )
    }
}
