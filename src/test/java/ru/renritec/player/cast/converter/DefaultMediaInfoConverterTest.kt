/*
 * Converts a titled HLS MediaItem to Cast MediaInfo and checks four things: the media id becomes
 * the content id, the stream type is buffered, the title is copied into the Cast metadata, and
 * toContentId gives a non-empty id that is the same on every call. The same item flagged as live
 * through its request extras becomes a live stream.
 */
package ru.renritec.player.cast.converter

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.google.android.gms.cast.MediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultMediaInfoConverterTest {

    @Test
    fun hlsItemBecomesCastMediaInfoWithItsOwnContentId() {
        val converter = DefaultMediaInfoConverter()
        val item = MediaItem.Builder()
            .setMediaId("video-1")
            .setUri("https://example.org/video.m3u8")
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaMetadata(MediaMetadata.Builder().setTitle("Title").build())
            .build()

        val info = converter.toMediaInfo(item)

        assertEquals("video-1", info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, info.streamType)
        assertEquals("Title", info.metadata.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
        val uid = converter.toContentId(info)
        assertTrue(uid.isNotEmpty())
        // A second call on the same info must give the same id, so the derived id does not change
        // between calls.
        assertEquals(uid, converter.toContentId(info))

        // buildUpon keeps the id, URI, MIME type and metadata, so the live extra is the only
        // difference from the first item.
        val live = item.buildUpon()
            .setRequestMetadata(
                MediaItem.RequestMetadata.Builder()
                    .setExtras(Bundle().apply { putBoolean("KEY_MEDIA_ITEM_IS_LIVE", true) })
                    .build()
            )
            .build()
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, converter.toMediaInfo(live).streamType)
    }
}
