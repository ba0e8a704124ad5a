package ru.renritec.main.feature.videostreaming.encoder.video

import android.view.Surface

/**
 * Receives the encoder's input surface once the encoder has created it.
 */
interface VideoEncoderSurfaceProvider {
    fun onSurfaceProvided(surface: Surface)
}
