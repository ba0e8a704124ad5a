package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TV screen's shutter stays until the current item's first frame: a new item starts unrendered again. */
@RunWith(RobolectricTestRunner::class)
class TvFirstFramePluginTest {

    @Test
    fun aNewItemWaitsForItsOwnFirstFrame() {
        val plugin = TvFirstFramePlugin()
        assertFalse(plugin.isFirstFrameRendered.value)
        plugin.onRenderedFirstFrame()
        assertTrue(plugin.isFirstFrameRendered.value)
        plugin.onMediaItemTransition(MediaItem.fromUri("https://host/v2.m3u8"), Player.MEDIA_ITEM_TRANSITION_REASON_AUTO)
        assertFalse(plugin.isFirstFrameRendered.value)
    }
}
