/*
 * Checks that PlaybackLockerImpl counts named locks on a plain ExoPlayer: two locks pause it,
 * releasing one leaves it paused, and releasing the last with startPlayback sets playWhenReady
 * again and clears isLockedAsStateFlow.
 */
package ru.renritec.player.plugins.playback.locker.core

import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackLockerImplTest {

    @Test
    fun playbackResumesOnlyWhenTheLastLockIsReleased() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val locker = PlaybackLockerImpl(player)
        player.play()

        locker.lock("ad")
        locker.lock("dialog")
        // play() had set playWhenReady, so false here shows that locking cleared it.
        assertFalse(player.playWhenReady)
        assertTrue(locker.isLockedAsStateFlow.value)

        locker.unlock("ad", startPlayback = true)
        // The dialog lock is still held, so startPlayback on the ad's unlock does not resume.
        assertFalse(player.playWhenReady)

        locker.unlock("dialog", startPlayback = true)
        assertTrue(player.playWhenReady)
        assertEquals(false, locker.isLockedAsStateFlow.value)

        locker.release()
        player.release()
    }
}
