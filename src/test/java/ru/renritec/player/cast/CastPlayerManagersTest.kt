/*
 * Drives the cast player through Robolectric against the cast session's remote media client and
 * records listener callbacks as short strings. Setup queues two HLS items with the first starting
 * at 5,000 ms. It then prepares, drains the main looper and clears the events, so each test sees
 * only its own callbacks. After each player call a test idles the main looper, so device status
 * reaches the player before the assertions. deviceGoesIdle edits the status with StatusAccess and
 * pushes it out.
 */
package ru.renritec.player.cast

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.StatusAccess
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The cast player's playback managers through the player, on the in-memory cast device: the state follows the
 * device's play/pause, speed is clamped, a device error is reported and cleared by a new prepare, an ended last item
 * starts the queue again in repeat-all, and an item returned to resumes where it was left.
 */
@RunWith(RobolectricTestRunner::class)
class CastPlayerManagersTest {

    /**
     * Robolectric's application, which backs the shared cast context.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var player: Media3CastPlayer
    private lateinit var device: RemoteMediaClient
    private val events = mutableListOf<String>()

    /**
     * Distinct ids and titles let tests tell items apart by content id on the device and by title
     * on the player.
     */
    private fun item(id: String) = MediaItem.Builder()
        .setMediaId(id).setUri("http://127.0.0.1/media/$id.m3u8").setMimeType(MimeTypes.APPLICATION_M3U8)
        .setMediaMetadata(MediaMetadata.Builder().setTitle("Title $id").build()).build()

    @Before
    fun setUp() {
        val castContext = CastContext.getSharedInstance(context)
        // The player is built from the cast context before the session starts; the remote client
        // is then read from that session.
        player = Media3CastPlayer.Builder(context).buildInternal(castContext)
        castContext.sessionManager.startSession(Intent())
        device = castContext.sessionManager.currentCastSession.remoteMediaClient
        // Every callback appends a string, so the tests compare whole event sequences.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { events += "playing $isPlaying" }
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                events += "speed ${playbackParameters.speed}"
            }
            override fun onPlayerError(error: PlaybackException) { events += "error ${error.errorCode}" }
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                events += "transition ${mediaItem?.mediaId} $reason"
            }
        })
        player.setMediaItems(listOf(item("v1"), item("v2")), 0, 5_000L)
        player.prepare()
        ShadowLooper.idleMainLooper()
        events.clear()
    }

    @After
    fun tearDown() {
        player.release()
    }

    /** The device reports a status of its own (idle for [idleReason]), as the receiver does when an item ends or fails. */
    private fun deviceGoesIdle(idleReason: Int) {
        val status = device.mediaStatus
        // Keeps the current media info and rate and changes only the state, to idle with the given
        // reason.
        StatusAccess.set(status, MediaStatus.PLAYER_STATE_IDLE, idleReason, status.mediaInfo, status.playbackRate)
        // Seeks to the approximate current position, so playback does not move.
        device.seek(MediaSeekOptions.Builder().setPosition(device.approximateStreamPosition).build()) // sends the status
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pausingAndPlayingOnTheDeviceShowInThePlayersState() {
        // Playback is expected to be running straight after setUp.
        assertTrue(player.isPlaying)
        player.pause()
        ShadowLooper.idleMainLooper()
        assertFalse(player.isPlaying)
        assertFalse(player.playWhenReady)
        // Pausing keeps STATE_READY; only isPlaying and playWhenReady drop.
        assertEquals(Player.STATE_READY, player.playbackState)
        player.play()
        ShadowLooper.idleMainLooper()
        assertTrue(device.isPlaying)
        assertTrue(player.isPlaying)
        assertEquals(listOf("playing false", "playing true"), events)
    }

    @Test
    fun aSpeedAboveTwiceIsSentToTheDeviceAsTwice() {
        // 3 is above the cap of 2, so the device and the player both report 2, and the listener
        // fires once with 2.0.
        player.setPlaybackSpeed(3f)
        ShadowLooper.idleMainLooper()
        assertEquals(2.0, device.mediaStatus.playbackRate, 0.0)
        assertEquals(2f, player.playbackParameters.speed)
        assertEquals(listOf("speed 2.0"), events)
    }

    @Test
    fun aDeviceErrorIsReportedAndANewPrepareLoadsTheItemAgain() {
        // An error idle reason first stops playback and then surfaces as a remote error code.
        deviceGoesIdle(MediaStatus.IDLE_REASON_ERROR)
        assertEquals(PlaybackException.ERROR_CODE_REMOTE_ERROR, player.playerError?.errorCode)
        assertEquals(listOf("playing false", "error ${PlaybackException.ERROR_CODE_REMOTE_ERROR}"), events)

        // prepare clears the error and loads v1 again, which the device then plays.
        player.prepare()
        ShadowLooper.idleMainLooper()
        assertNull(player.playerError)
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, device.mediaStatus.playerState)
        assertEquals("v1", device.mediaStatus.mediaInfo.contentId)
        assertTrue(player.isPlaying)
    }

    @Test
    fun anEndedLastItemStartsTheQueueAgainInRepeatAll() {
        player.seekTo(1, 0L)
        player.repeatMode = Player.REPEAT_MODE_ALL
        ShadowLooper.idleMainLooper()
        events.clear()

        // A finished idle on the last item makes the player load v1 and report an automatic
        // transition; membership allows other events around it.
        deviceGoesIdle(MediaStatus.IDLE_REASON_FINISHED)
        assertEquals("v1", device.mediaStatus.mediaInfo.contentId)
        assertEquals(0, player.currentMediaItemIndex)
        assertTrue(events.toString(), "transition v1 ${Player.MEDIA_ITEM_TRANSITION_REASON_AUTO}" in events)
    }

    @Test
    fun anItemReturnedToResumesWhereItWasLeft() {
        // Leaving v1 at 12 s for v2 records where v1 was left.
        player.seekTo(0, 12_000L)
        player.seekTo(1, 0L)
        ShadowLooper.idleMainLooper()
        assertEquals("Title v2", player.mediaMetadata.title)

        // Though this asks for v1's default position, the device is expected back at 12,000 ms.
        player.seekToDefaultPosition(0)
        ShadowLooper.idleMainLooper()
        assertEquals("v1", device.mediaStatus.mediaInfo.contentId)
        assertEquals(12_000L, device.approximateStreamPosition)
        assertEquals("Title v1", player.mediaMetadata.title)
    }
}
