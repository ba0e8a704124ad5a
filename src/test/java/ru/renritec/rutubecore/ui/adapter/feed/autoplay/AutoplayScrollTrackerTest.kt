package ru.renritec.rutubecore.ui.adapter.feed.autoplay

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed's autoplay stops when the playing cell leaves the fully visible range, through the app's event bus. */
@RunWith(RobolectricTestRunner::class)
class AutoplayScrollTrackerTest {

    @Test
    fun playingItemScrolledOutOfViewStopsAutoplay() {
        var stops = 0
        val tracker = AutoplayScrollTracker(
            object : AutoplayScrollTracker.IPlayPositionHolder {
                override val playItemPosition = 5
            }
        ) { stops++ }
        tracker.subscribe()
        try {
            // Item 5 is still fully visible: nothing stops.
            tracker.postEvent(AutoplayScrollTracker.ScrollEvent(3, 6))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, stops)
            // Scrolled on to 6..8: item 5 is out of view and autoplay stops.
            tracker.postEvent(AutoplayScrollTracker.ScrollEvent(6, 8))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, stops)
        } finally {
            tracker.unsubscribe()
        }
    }
}
