package ru.renritec.videostreaming.microphone

import android.media.AudioFormat

/**
 * @param sampleRate [AudioRecord#getSampleRate()]
 * @param audioFormat [AudioFormat.ENCODING_PCM_8BIT] Encoding is an 8 bit unsigned integer.
 * [AudioFormat.ENCODING_PCM_16BIT] Encoding is a 16 bit signed integer (short).
 * [AudioFormat.ENCODING_PCM_FLOAT] Encoding is a 32-bit floating point number (float).
 * [AudioFormat.ENCODING_PCM_32BIT] Encoding is a 32 bit signed integer (int).
 * [AudioFormat.ENCODING_PCM_24BIT_PACKED] Encoding is a 24 bit signed integer (int).
 * @param pcmBufferSize Set internal buffer size, 4096 by default. Auto calculated if is 0 or less.
 * @param initialMuted Microphone start muted or not. Not muted, false, by default.
 * @param isStereoEnabled Microphone PCM samples in stereo or mono. Stereo, true, by default.
 *
 * @param isEchoCancelerEnabled Canceling the echo that other microphones pick up.
 * Value false by default
 * @param isNoiseSuppressorEnabled Reduces constant and non-living sounds.
 * Example, low hum of fridge. Value false by default
 * @param isAutoGainControlEnabled Removes volume differences between people.
 * Value false by default
 */
data class MicrophoneConfiguration(
    val sampleRate: Int,
    val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
    val pcmBufferSize: Int = 4096,
    val initialMuted: Boolean = false,
    val isStereoEnabled: Boolean = true,
    val isEchoCancelerEnabled: Boolean = false,
    val isNoiseSuppressorEnabled: Boolean = false,
    val isAutoGainControlEnabled: Boolean = false,
) {

    /**
     * Channel mask passed to both AudioRecord and getMinBufferSize, so the buffer size matches the
     * recorded layout.
     */
    val audioChannel: Int
        get() = if (isStereoEnabled) {
            AudioFormat.CHANNEL_IN_STEREO
        } else {
            AudioFormat.CHANNEL_IN_MONO
        }
}
