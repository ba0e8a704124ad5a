/*
 * Drives Media3CastPlayer against the shared CastContext of the Robolectric application and reads
 * back what its remote media client reports. It checks that a prepared queue loads its first item
 * on the device at the given start position. It also checks that a seek to another index loads
 * that item and moves the player's index.
 */
package ru.renritec.player.cast

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class Media3CastPlayerTest {

    private fun item(id: String) = MediaItem.Builder()
        .setMediaId(id).setUri("http://127.0.0.1/media/$id.m3u8").setMimeType(MimeTypes.APPLICATION_M3U8).build()

    @Test
    fun castSessionPlaysTheQueueOnTheDeviceAndSeeksToTheNextItem() {
        val context = RuntimeEnvironment.getApplication()
        val castContext = CastContext.getSharedInstance(context)
        val player = Media3CastPlayer.Builder(context).buildInternal(castContext)
        // The player is built before the session starts, so it has to pick up a session that
        // begins after it was constructed.
        castContext.sessionManager.startSession(Intent())
        val device = castContext.sessionManager.currentCastSession.remoteMediaClient

        player.setMediaItems(listOf(item("v1"), item("v2")), 0, 5_000L)
        player.prepare()
        // Pending main-looper tasks run only when the test idles the looper, so the device status
        // is read only after idling.
        ShadowLooper.idleMainLooper()
        assertEquals("v1", device.mediaStatus.mediaInfo.contentId)
        // 5_000L is the start position passed to setMediaItems, in milliseconds.
        assertEquals(5_000L, device.approximateStreamPosition)

        player.seekTo(1, 0L)
        ShadowLooper.idleMainLooper()
        assertEquals("v2", device.mediaStatus.mediaInfo.contentId)
        assertEquals(1, player.currentMediaItemIndex)
        player.release()
    }
}
