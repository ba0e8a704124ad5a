/*
 * Flags read by MicrophoneManager; isMuted is never changed there.
 */
package ru.renritec.videostreaming.microphone

data class MicrophoneState(
    val isMuted: Boolean = false,
    val isRunning: Boolean = false,
    val isPrepared: Boolean = false,
)
