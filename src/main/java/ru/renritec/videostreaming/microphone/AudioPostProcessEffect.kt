package ru.renritec.videostreaming.microphone

import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor

/**
 * The platform's pre-processing effects on one recording session (written from MicrophoneManager's
 * calls): each effect is created on the session only where the device offers it, and release frees
 * all of them.
 */
class AudioPostProcessEffect(private val microphoneId: Int) {

    private var echoCanceler: AcousticEchoCanceler? = null
    private var autoGainControl: AutomaticGainControl? = null
    private var noiseSuppressor: NoiseSuppressor? = null

    fun enableEchoCanceler() {
        if (echoCanceler == null && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(microphoneId)?.apply { enabled = true }
        }
    }

    fun enableAutoGainControl() {
        if (autoGainControl == null && AutomaticGainControl.isAvailable()) {
            autoGainControl = AutomaticGainControl.create(microphoneId)?.apply { enabled = true }
        }
    }

    fun enableNoiseSuppressor() {
        if (noiseSuppressor == null && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(microphoneId)?.apply { enabled = true }
        }
    }

    fun release() {
        echoCanceler?.release()
        autoGainControl?.release()
        noiseSuppressor?.release()
        echoCanceler = null
        autoGainControl = null
        noiseSuppressor = null
    }
}
