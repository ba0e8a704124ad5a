package ru.renritec.rutubeplayer.player.controller

import android.content.Context
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The player controller's audio focus, made as `RenritecPlayerController.audioFocusManager` makes it over the device's
 * AudioManager: the player asks for focus when it plays, a lost focus pauses it and a regained one resumes it; a muted
 * player neither asks nor listens.
 */
@RunWith(RobolectricTestRunner::class)
class AudioFocusManagerTest {

    private val audioManager =
        RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Test
    fun lossPausesGainResumesDuckingIsIgnoredAndAbandonReleasesTheSameRequest() {
        val changes = mutableListOf<Boolean>()
        val manager = AudioFocusManager(audioManager = audioManager, onFocusChangeListener = { changes += it })

        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, manager.requestAudioFocus())
        val request = shadowOf(audioManager).lastAudioFocusRequest
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint)
        val listener = request.listener
        listOf(
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
        ).forEach { listener.onAudioFocusChange(it) }
        assertEquals(listOf(false, true, false), changes)

        manager.abandonAudioFocus()
        assertSame(request.audioFocusRequest, shadowOf(audioManager).lastAbandonedAudioFocusRequest)
    }

    @Test
    fun aMutedPlayerAsksForNoFocus() {
        val manager = AudioFocusManager(audioManager = audioManager, useMuted = true, onFocusChangeListener = {})

        assertEquals(-1, manager.requestAudioFocus())
        assertNull(shadowOf(audioManager).lastAudioFocusRequest)
    }
}
