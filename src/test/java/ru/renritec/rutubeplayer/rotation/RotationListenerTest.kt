/*
 * Feeds raw orientation angles into a RotationListener and records which Orientation changes it
 * reports through onRotationChanged.
 */
package ru.renritec.rutubeplayer.rotation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubecore.rotation.Orientation

@RunWith(RobolectricTestRunner::class)
class RotationListenerTest {

    @Test
    fun firstReadingIsTheBaselineAndGapsAreIgnored() {
        val seen = mutableListOf<Orientation>()
        val listener = object : RotationListener(RuntimeEnvironment.getApplication(), 0) {
            override fun onRotationChanged(orientation: Orientation) {
                seen += orientation
            }
        }
        // Traced: 10 sets the baseline with no callback, 90 reports ROTATION_90, 45 reports
        // nothing, 180 reports ROTATION_180, 185 repeats it and is dropped, -1 is ignored, and 300
        // reports ROTATION_270.
        listOf(10, 90, 45, 180, 185, -1, 300).forEach(listener::onOrientationChanged)
        assertEquals(listOf(Orientation.ROTATION_90, Orientation.ROTATION_180, Orientation.ROTATION_270), seen)
    }
}
