package ru.renritec.main.feature.videostreaming.encoder.audio

/**
 * Audio encoder settings resolved from the stream and microphone configurations
 * (StreamConfigurationResolver.resolveAudioEncoderConfiguration).
 */
data class AudioEncoderConfiguration(
    val bitrate: Int,
    val sampleRate: Int,
    val stereoMode: Boolean,
    val pcmBufferSize: Int,
)
